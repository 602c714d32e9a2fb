/*
 * Names IDE window-type codes as plain int constants, which get no type checking against the other
 * enumerations.
 */
package VBIDE;

public interface vbext_WindowType {
   // enumeration values for enumeration 'vbext_WindowType'
   static public final int vbext_wt_CodeWindow = 0x0;
   static public final int vbext_wt_Designer = 0x1;
   static public final int vbext_wt_Browser = 0x2;
   static public final int vbext_wt_Watch = 0x3;
   static public final int vbext_wt_Locals = 0x4;
   static public final int vbext_wt_Immediate = 0x5;
   static public final int vbext_wt_ProjectWindow = 0x6;
   static public final int vbext_wt_PropertyWindow = 0x7;
   static public final int vbext_wt_Find = 0x8;
   static public final int vbext_wt_FindReplace = 0x9;
   static public final int vbext_wt_Toolbox = 0xa;
   static public final int vbext_wt_LinkedWindowFrame = 0xb;
   static public final int vbext_wt_MainWindow = 0xc;
   /**
    * The codes run from 0 through 0xc without gaps, then jump to 0xf for ToolWindow. Because 0xd
    * and 0xe have no constant here, an int may match none of these names.
    */
   static public final int vbext_wt_ToolWindow = 0xf;
}

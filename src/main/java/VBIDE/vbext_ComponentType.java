/*
 * Lists component-type codes as int constants. The values 1, 2, 3, 0xb and 0x64 are not
 * contiguous, so they cannot serve as array indices or loop bounds.
 */
package VBIDE;

public interface vbext_ComponentType {
   // enumeration values for enumeration 'vbext_ComponentType'
   static public final int vbext_ct_StdModule = 0x1;
   static public final int vbext_ct_ClassModule = 0x2;
   static public final int vbext_ct_MSForm = 0x3;
   static public final int vbext_ct_ActiveXDesigner = 0xb;
   static public final int vbext_ct_Document = 0x64;
}

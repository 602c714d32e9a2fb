package VBIDE;

/**
 * Plain int constants: 0 normal, 1 minimized and 2 maximized.
 */
public interface vbext_WindowState {
   // enumeration values for enumeration 'vbext_WindowState'
   static public final int vbext_ws_Normal = 0x0;
   static public final int vbext_ws_Minimize = 0x1;
   static public final int vbext_ws_Maximize = 0x2;
}

package VBIDE;

/**
 * Plain int constants for the three modes: run, break and design.
 */
public interface vbext_VBAMode {
   // enumeration values for enumeration 'vbext_VBAMode'
   static public final int vbext_vm_Run = 0x0;
   static public final int vbext_vm_Break = 0x1;
   static public final int vbext_vm_Design = 0x2;
}

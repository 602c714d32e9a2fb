package VBIDE;

/**
 * Plain int constants: 0 means none and 1 means locked.
 */
public interface vbext_ProjectProtection {
   // enumeration values for enumeration 'vbext_ProjectProtection'
   static public final int vbext_pp_none = 0x0;
   static public final int vbext_pp_locked = 0x1;
}

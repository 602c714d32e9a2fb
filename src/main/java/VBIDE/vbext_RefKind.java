package VBIDE;

/**
 * Plain int constants. 0 is a type library reference and 1 a project reference.
 */
public interface vbext_RefKind {
   // enumeration values for enumeration 'vbext_RefKind'
   static public final int vbext_rk_TypeLib = 0x0;
   static public final int vbext_rk_Project = 0x1;
}

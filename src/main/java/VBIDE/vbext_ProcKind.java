/*
 * Lists procedure-kind codes as consecutive int constants, from 0 (Proc) through 3 (Get).
 */
package VBIDE;

public interface vbext_ProcKind {
   // enumeration values for enumeration 'vbext_ProcKind'
   static public final int vbext_pk_Proc = 0x0;
   static public final int vbext_pk_Let = 0x1;
   static public final int vbext_pk_Set = 0x2;
   static public final int vbext_pk_Get = 0x3;
}

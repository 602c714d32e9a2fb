package VBIDE;

/**
 * Plain int constants. 0 selects procedure view, 1 the full module.
 */
public interface vbext_CodePaneview {
   // enumeration values for enumeration 'vbext_CodePaneview'
   static public final int vbext_cv_ProcedureView = 0x0;
   static public final int vbext_cv_FullModuleView = 0x1;
}

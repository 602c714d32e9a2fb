package VBIDE;

/**
 * Event sink. idClick is the dispatch id of Click. Handled and CancelDefault arrive as ObjectRef
 * holders.
 */
public interface _dispCommandBarControlEvents {
	  public static final java.util.HashMap mthsMap = new java.util.HashMap();
	  public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{0002E131-0000-0000-C000-000000000046}");
	  
   public final static int idClick = 1;
   void Click(java.lang.Object CtrlObj, com.develop.jawin.DispatchPtr cancelDefault, com.develop.jawin.ObjectRef Handled, com.develop.jawin.ObjectRef CancelDefault) throws com.develop.jawin.COMException;
}

package VBIDE;

/**
 * Event sink. idClick is the dispatch id of Click. As in the other sinks, the event source comes
 * first, then Click's own CommandBarControl, Handled and CancelDefault; the last two arrive as
 * ObjectRef holders.
 */
public interface _dispCommandBarControlEvents {
	  public static final java.util.HashMap mthsMap = new java.util.HashMap();
	  public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{0002E131-0000-0000-C000-000000000046}");
	  
   public final static int idClick = 1;
   void Click(java.lang.Object source, com.develop.jawin.DispatchPtr CommandBarControl, com.develop.jawin.ObjectRef Handled, com.develop.jawin.ObjectRef CancelDefault) throws com.develop.jawin.COMException;
}

/*
 * Event sink with two callbacks. Dispatch id 1 maps to ItemAdded and 2 maps to ItemRemoved, and
 * each callback is given the event source and the affected Reference.
 */
package VBIDE;

public interface _dispReferencesEvents {
	  public static final java.util.HashMap mthsMap = new java.util.HashMap();
	  public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{0002E118-0000-0000-C000-000000000046}");
	  
   public final static int idItemAdded = 1;
   void ItemAdded(java.lang.Object source, VBIDE.Reference Reference) throws com.develop.jawin.COMException;
   public final static int idItemRemoved = 2;
   void ItemRemoved(java.lang.Object source, VBIDE.Reference Reference) throws com.develop.jawin.COMException;
}

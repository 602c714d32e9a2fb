/*
 * Declares the same two callbacks as _dispReferencesEvents under a different interface GUID, but
 * numbered from 0: idItemAdded is 0 and idItemRemoved is 1. The two sets of ids therefore must not
 * be mixed.
 */
package VBIDE;

public interface _dispReferences_Events {
	  public static final java.util.HashMap mthsMap = new java.util.HashMap();
	  public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{CDDE3804-2064-11CF-867F-00AA005FF34A}");
	  
   public final static int idItemAdded = 0;
   void ItemAdded(java.lang.Object source, VBIDE.Reference bstrNewReference) throws com.develop.jawin.COMException;
   public final static int idItemRemoved = 1;
   void ItemRemoved(java.lang.Object source, VBIDE.Reference bstrNewReference) throws com.develop.jawin.COMException;
}

/*
 * Wraps a collection of list galleries. It gives the count, an enumerator, and the Application and
 * Parent objects, and Item returns one gallery as a ListGallery wrapper.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListGalleries extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{00020995-0000-0000-C000-000000000046}");
/**
 * This runs after proxyIID only because of declaration order.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, ListGalleries.class);
public int getGuidToken() { return iidToken; }
public ListGalleries() throws com.develop.jawin.COMException { } public ListGalleries(String progid) throws com.develop.jawin.COMException { super(progid); } public ListGalleries(IUnknown other) throws com.develop.jawin.COMException { super(other); } public ListGalleries(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
public IUnknown get_NewEnum() throws com.develop.jawin.COMException { return (IUnknown)get("_NewEnum"); }
/**
 * The Count reply is cast to Integer and unboxed, so a null reply throws NullPointerException.
 */
public int getCount() throws com.develop.jawin.COMException { return ((Integer)get("Count")).intValue(); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
/**
 * Unlike Item in ListEntries, Index here is an int boxed into an Integer, so only a numeric
 * position can be passed.
 */
public ListGallery Item(int Index) throws com.develop.jawin.COMException { Object[] _params = {new Integer(Index)}; return new ListGallery((DispatchPtr)invokeN("Item", _params, 1)); }
}

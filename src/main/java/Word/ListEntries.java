/*
 * Wraps a collection of list entries. Count and _NewEnum describe the collection, Item and Add
 * return each result as a new ListEntry wrapper, and Clear empties it through a plain invoke.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListEntries extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{00020924-0000-0000-C000-000000000046}");
public static final int iidToken = IdentityManager.registerProxy(proxyIID, ListEntries.class);
public int getGuidToken() { return iidToken; }
public ListEntries() throws com.develop.jawin.COMException { } public ListEntries(String progid) throws com.develop.jawin.COMException { super(progid); } public ListEntries(IUnknown other) throws com.develop.jawin.COMException { super(other); } public ListEntries(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
/**
 * The enumerator is returned as a raw IUnknown, with no wrapper.
 */
public IUnknown get_NewEnum() throws com.develop.jawin.COMException { return (IUnknown)get("_NewEnum"); }
public int getCount() throws com.develop.jawin.COMException { return ((Integer)get("Count")).intValue(); }
/**
 * Index is taken as an Object and passed without conversion, unlike ListGalleries.Item, which
 * boxes an int. The returned pointer is cast to DispatchPtr and wrapped.
 */
public ListEntry Item(Object Index) throws com.develop.jawin.COMException { Object[] _params = {Index}; return new ListEntry((DispatchPtr)invokeN("Item", _params, 1)); }
/**
 * Name is sent as the single argument, and the new entry's pointer comes back wrapped in a
 * ListEntry.
 */
public ListEntry Add(String Name) throws com.develop.jawin.COMException { Object[] _params = {Name}; return new ListEntry((DispatchPtr)invokeN("Add", _params, 1)); }
public void Clear() throws com.develop.jawin.COMException { invoke("Clear"); }
}

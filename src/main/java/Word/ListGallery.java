/*
 * Wraps one list gallery. ListTemplates is returned as a wrapper, and Modified and Reset both take
 * an int index boxed into an Integer.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListGallery extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{00020994-0000-0000-C000-000000000046}");
public static final int iidToken = IdentityManager.registerProxy(proxyIID, ListGallery.class);
public int getGuidToken() { return iidToken; }
public ListGallery() throws com.develop.jawin.COMException { } public ListGallery(String progid) throws com.develop.jawin.COMException { super(progid); } public ListGallery(IUnknown other) throws com.develop.jawin.COMException { super(other); } public ListGallery(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
/**
 * Each call wraps a freshly fetched pointer in a new ListTemplates.
 */
public ListTemplates getListTemplates() throws com.develop.jawin.COMException { return new ListTemplates((DispatchPtr)get("ListTemplates")); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
/**
 * Modified is a property that takes a parameter, so it is read through getN with the boxed index
 * rather than plain get. The reply must be a Boolean.
 */
public boolean getModified(int Index) throws com.develop.jawin.COMException { return ((Boolean)getN("Modified", new Object[] {new Integer(Index)})).booleanValue(); }
/**
 * Reset sends the same boxed index as a one-element array with count 1.
 */
public void Reset(int Index) throws com.develop.jawin.COMException { Object[] _params = {new Integer(Index)}; invokeN("Reset", _params, 1); }
}

/*
 * Wraps one list entry. Index and Name are read by property name, Name can be reassigned through
 * put, and Delete sends a removal with no arguments.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListEntry extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{00020923-0000-0000-C000-000000000046}");
/**
 * This depends on proxyIID above being initialized first.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, ListEntry.class);
public int getGuidToken() { return iidToken; }
public ListEntry() throws com.develop.jawin.COMException { } public ListEntry(String progid) throws com.develop.jawin.COMException { super(progid); } public ListEntry(IUnknown other) throws com.develop.jawin.COMException { super(other); } public ListEntry(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
public int getIndex() throws com.develop.jawin.COMException { return ((Integer)get("Index")).intValue(); }
/**
 * The String cast passes a null reply through as null.
 */
public String getName() throws com.develop.jawin.COMException { return (String)get("Name"); }
/**
 * A String is passed to put directly, with no boxing.
 */
public void setName(String rhs) throws com.develop.jawin.COMException { put("Name", rhs);}
public void Delete() throws com.develop.jawin.COMException { invoke("Delete"); }
}

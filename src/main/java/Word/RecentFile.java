/*
 * Wraps one entry of a recent-files list as a late-bound COM dispatch proxy. Each getter reads a
 * named property through DispatchPtr.get and casts the reply, the setter boxes its argument for
 * put, and Open and Delete call methods by name. Loading the class registers it with Jawin's
 * IdentityManager under proxyIID, so the token in iidToken exists before any instance is built.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

// OBJID:         {00020964-0000-0000-C000-000000000046}

public class RecentFile extends com.develop.jawin.DispatchPtr {

  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020964-0000-0000-C000-000000000046}");
  /**
   * Static fields initialise in textual order, so recentFileClass is still null here and the
   * ternary loads and stores it. An initialiser added to that later field would overwrite the
   * stored value after registration.
   */
  public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
            (RecentFile.recentFileClass == null) ? (RecentFile.recentFileClass = loadClass("Word.RecentFile")) : RecentFile.recentFileClass);
  public int getGuidToken() { return iidToken; }
  public RecentFile() throws COMException { super(); }
  public RecentFile(String progid) throws COMException { super(progid); }
  public RecentFile(IUnknown other) throws COMException { super(other); }
  public RecentFile(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException {
    return new _Application((DispatchPtr) get("Application"));
  }

  public int getCreator() throws COMException {
    // A null reply fails here with a NullPointerException and a non-Integer reply with a
    // ClassCastException, rather than with a COMException.
    return ((Integer) (get("Creator"))).intValue();
  }

  public DispatchPtr getParent() throws COMException {
    return (DispatchPtr) get("Parent");
  }

  public String getName() throws COMException {
    return (String) get("Name");
  }

  public int getIndex() throws COMException {
    return ((Integer) (get("Index"))).intValue();
  }

  public boolean getReadOnly() throws COMException {
    return ((Boolean) (get("ReadOnly"))).booleanValue();
  }

  public void setReadOnly(boolean newReadOnly) throws COMException {
    put("ReadOnly", new Boolean(newReadOnly));
  }

  public String getPath() throws COMException {
    return (String) get("Path");
  }

  public _Document Open() throws COMException {
    // The reply of the Open call is cast to DispatchPtr and wrapped in a new _Document proxy.
    return new _Document((DispatchPtr) invoke("Open"));
  }

  public void Delete() throws COMException {
    invoke("Delete");
  }

  static Class recentFileClass;
  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}

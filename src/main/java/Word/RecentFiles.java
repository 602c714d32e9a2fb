/*
 * Exposes a recent-files collection through late-bound dispatch calls. Count and the Maximum limit
 * are read and written as boxed Integers. Item and Add call methods by name with a one-element
 * argument array, and their replies are wrapped in new RecentFile proxies. Static initialisation
 * registers the class under proxyIID and keeps the token in iidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

// OBJID:         {00020963-0000-0000-C000-000000000046}

public class RecentFiles extends com.develop.jawin.DispatchPtr {

  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020963-0000-0000-C000-000000000046}");
  public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
            (RecentFiles.recentFilesClass == null) ? (RecentFiles.recentFilesClass = loadClass("Word.RecentFiles")) : RecentFiles.recentFilesClass);
  public int getGuidToken() { return iidToken; }
  public RecentFiles() throws COMException { super(); }
  public RecentFiles(String progid) throws COMException { super(progid); }
  public RecentFiles(IUnknown other) throws COMException { super(other); }
  public RecentFiles(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException {
    return new _Application((DispatchPtr) get("Application"));
  }

  public int getCreator() throws COMException {
    return ((Integer) (get("Creator"))).intValue();
  }

  public DispatchPtr getParent() throws COMException {
    return (DispatchPtr) get("Parent");
  }

  public IUnknown get_NewEnum() throws COMException {
    // The enumerator comes back as a raw IUnknown rather than a typed proxy, so using it is left
    // to the caller.
    return (IUnknown) get("_NewEnum");
  }

  public int getCount() throws COMException {
    return ((Integer) (get("Count"))).intValue();
  }

  public int getMaximum() throws COMException {
    return ((Integer) (get("Maximum"))).intValue();
  }

  public void setMaximum(int newMaximum) throws COMException {
    // The int is boxed into an Integer because put takes Object values.
    put("Maximum", new Integer(newMaximum));
  }

  public RecentFile Item(int Index) throws COMException {
    // The last argument to invokeN is the number of arguments in the array. For example, Item(2)
    // sends one boxed Integer 2 with count 1 and wraps the reply as a RecentFile.
    return new RecentFile((DispatchPtr) invokeN("Item", new Object[]{new Integer(Index)}, 1));
  }

  public RecentFile Add(Object Document) throws COMException {
    // Document is passed unchanged and unboxed, so whatever object the caller supplies goes
    // straight to invokeN as the single argument.
    return new RecentFile((DispatchPtr) invokeN("Add", new Object[]{Document}, 1));
  }

  static Class recentFilesClass;
  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}

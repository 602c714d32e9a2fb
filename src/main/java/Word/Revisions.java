/*
 * Exposes a collection of revisions. Count and the enumerator are read as properties, and Item
 * fetches one entry by index and wraps it in a new Revision. AcceptAll and RejectAll act on the
 * whole collection with single argument-less calls. Like its siblings, the class registers with
 * IdentityManager when it is initialised.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

// OBJID:         {00020980-0000-0000-C000-000000000046}

public class Revisions extends com.develop.jawin.DispatchPtr {

  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020980-0000-0000-C000-000000000046}");
  public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
            (Revisions.revisionsClass == null) ? (Revisions.revisionsClass = loadClass("Word.Revisions")) : Revisions.revisionsClass);
  public int getGuidToken() { return iidToken; }
  public Revisions() throws COMException { super(); }
  public Revisions(String progid) throws COMException { super(progid); }
  public Revisions(IUnknown other) throws COMException { super(other); }
  public Revisions(GUID ClsID) throws COMException { super(ClsID); }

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
    // The enumerator is returned as a bare IUnknown, with no typed proxy around it.
    return (IUnknown) get("_NewEnum");
  }

  public int getCount() throws COMException {
    return ((Integer) (get("Count"))).intValue();
  }

  public Revision Item(int Index) throws COMException {
    // The cast to DispatchPtr makes Revision(IUnknown) the constructor chosen among its four
    // overloads. Item(1) sends one boxed Integer with count 1.
    return new Revision((DispatchPtr) invokeN("Item", new Object[]{new Integer(Index)}, 1));
  }

  public void AcceptAll() throws COMException {
    // AcceptAll and RejectAll send no arguments and drop any reply.
    invoke("AcceptAll");
  }

  public void RejectAll() throws COMException {
    invoke("RejectAll");
  }

  static Class revisionsClass;
  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}

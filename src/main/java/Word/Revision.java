/*
 * Wraps a single tracked revision as a dispatch proxy. Author, date, type, index and its Range are
 * read by property name, and Accept and Reject are invoked as argument-less methods. The class
 * registers itself under proxyIID during static initialisation.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

import java.util.Date;

// OBJID:         {00020981-0000-0000-C000-000000000046}

public class Revision extends com.develop.jawin.DispatchPtr {

  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020981-0000-0000-C000-000000000046}");
  public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
            (Revision.revisionClass == null) ? (Revision.revisionClass = loadClass("Word.Revision")) : Revision.revisionClass);
  public int getGuidToken() { return iidToken; }
  public Revision() throws COMException { super(); }
  public Revision(String progid) throws COMException { super(progid); }
  public Revision(IUnknown other) throws COMException { super(other); }
  public Revision(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException {
    return new _Application((DispatchPtr) get("Application"));
  }

  public int getCreator() throws COMException {
    return ((Integer) (get("Creator"))).intValue();
  }

  public DispatchPtr getParent() throws COMException {
    return (DispatchPtr) get("Parent");
  }

  public String getAuthor() throws COMException {
    return (String) get("Author");
  }

  public Date getDate() throws COMException {
    // The cast succeeds only if the bridge returns this property as a java.util.Date; any other
    // reply type raises ClassCastException.
    return (Date) get("Date");
  }

  public Range getRange() throws COMException {
    // Each read wraps the returned pointer in a new Range, so repeated calls give separate Java
    // objects.
    return new Range((DispatchPtr) get("Range"));
  }

  public int getType() throws COMException {
    return ((Integer) (get("Type"))).intValue();
  }

  public int getIndex() throws COMException {
    return ((Integer) (get("Index"))).intValue();
  }

  public void Accept() throws COMException {
    // Accept and Reject both call invoke with no arguments and ignore any reply.
    invoke("Accept");
  }

  public void Reject() throws COMException {
    invoke("Reject");
  }

  static Class revisionClass;
  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}

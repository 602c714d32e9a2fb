/*
 * Gives Java code typed access to a COM dispatch object through calls made by name. Each getter
 * reads one named property with get. It then casts the value and either unboxes it or wraps it in
 * another proxy class. Delete calls the named method through invoke. The static fields tie the
 * interface GUID to this class once, during class initialization.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Footnote Object
*/

public class Footnote extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{0002093F-0000-0000-C000-000000000046}");
  /**
   * Static initializers run in textual order, so proxyIID is already set when this line runs.
   * footnoteClass has no initializer of its own, so the value assigned here is kept. During its
   * own initialization, Class.forName on this class returns the class without starting
   * initialization again.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Footnote.footnoteClass != null ? Footnote.footnoteClass : (footnoteClass = classForName("Word.Footnote")));
  public int getGuidToken() { return iidToken; }

  public Footnote() throws COMException { super(); }
  public Footnote(String progid) throws COMException { super(progid); }
  public Footnote(IUnknown other) throws COMException { super(other); }
  public Footnote(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * The Application result is cast to DispatchPtr and passed to the _Application wrapper.
   */
  public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
  public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
  public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
  public Range getRange() throws COMException { return new Range((DispatchPtr)get("Range")); }
  public Range getReference() throws COMException { return new Range((DispatchPtr)get("Reference")); }
  public int getIndex() throws COMException { return ((Integer)get("Index")).intValue(); }
   
  public void Delete() throws COMException {invoke("Delete"); }

  static Class footnoteClass;

  /**
   * Convert a class name to a Class object.
   */
  static Class classForName (String className)
  {
    try
      {
        return Class.forName(className);
      }
    catch (ClassNotFoundException e)
      {
        // A missing class becomes an Error rather than a checked exception, so the static
        // initializer can call this method without a try block.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

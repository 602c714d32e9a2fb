package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word _Font object (character formatting); callers only wrap and pass it on, so no members are mapped.
*/

public class _Font extends DispatchPtr
{
  /**
   * The interface ID for _Font. IID derived from the sibling IID sequence ({00020952} is the free slot between Table 0951 and _ParagraphFormat 0953, matching coclass Font 09F5 next to ParagraphFormat 09F4); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{00020952-0000-0000-C000-000000000046}");
  /**
   * During class initialization fontClass is still null here, so this branch loads the class by
   * name and caches it. The field's declaration has no initializer, so the cached value is kept
   * when initialization reaches it.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, _Font.fontClass != null ? _Font.fontClass : (fontClass = classForName("Word._Font")));
  public int getGuidToken() { return iidToken; }

  public _Font() throws COMException { super(); }
  public _Font(String progid) throws COMException { super(progid); }
  public _Font(IUnknown other) throws COMException { super(other); }
  public _Font(GUID ClsID) throws COMException { super(ClsID); }

  static Class fontClass;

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
        // The checked exception is rethrown as an Error, so a failed lookup makes static
        // initialization of this class fail.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

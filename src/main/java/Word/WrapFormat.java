package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word WrapFormat object; callers only wrap and pass it on, so no members are mapped.
*/

public class WrapFormat extends DispatchPtr
{
  /**
   * The interface ID for WrapFormat. Placeholder IID: unverified guess (free slot in the sibling sequence); the real one could not be derived.
   */
  public static final GUID proxyIID = new GUID("{000209C3-0000-0000-C000-000000000046}");
  /**
   * Runs when WrapFormat initializes and wrapFormatClass is still null. The class is loaded,
   * cached and registered with proxyIID in one expression.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, WrapFormat.wrapFormatClass != null ? WrapFormat.wrapFormatClass : (wrapFormatClass = classForName("Word.WrapFormat")));
  public int getGuidToken() { return iidToken; }

  public WrapFormat() throws COMException { super(); }
  public WrapFormat(String progid) throws COMException { super(progid); }
  public WrapFormat(IUnknown other) throws COMException { super(other); }
  public WrapFormat(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * An initializer on this field would run after iidToken and overwrite the class cached there.
   */
  static Class wrapFormatClass;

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
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

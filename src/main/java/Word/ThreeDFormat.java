package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word ThreeDFormat object; callers only wrap and pass it on, so no members are mapped.
*/

public class ThreeDFormat extends DispatchPtr
{
  /**
   * The interface ID for ThreeDFormat. IID derived from the sibling IID sequence ({000209D0} is the free slot last of the alphabetical shape-format run, before HangulAndAlphabetExceptions 09D1); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209D0-0000-0000-C000-000000000046}");
  /**
   * Evaluated once during class initialization while threeDFormatClass is still null. The class is
   * loaded, cached in that field and registered with proxyIID together.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, ThreeDFormat.threeDFormatClass != null ? ThreeDFormat.threeDFormatClass : (threeDFormatClass = classForName("Word.ThreeDFormat")));
  public int getGuidToken() { return iidToken; }

  public ThreeDFormat() throws COMException { super(); }
  public ThreeDFormat(String progid) throws COMException { super(progid); }
  public ThreeDFormat(IUnknown other) throws COMException { super(other); }
  public ThreeDFormat(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * An initializer here would run after iidToken and replace the cached class.
   */
  static Class threeDFormatClass;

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

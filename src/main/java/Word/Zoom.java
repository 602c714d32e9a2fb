package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Zoom object; callers only wrap and pass it on, so no members are mapped.
*/

public class Zoom extends DispatchPtr
{
  /**
   * The interface ID for Zoom. IID derived from the sibling IID sequence ({000209A6} is the free slot after View 09A5); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209A6-0000-0000-C000-000000000046}");
  /**
   * zoomClass is null at this point of static initialization, so the class is loaded, cached in
   * the field and registered under proxyIID in one step.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Zoom.zoomClass != null ? Zoom.zoomClass : (zoomClass = classForName("Word.Zoom")));
  public int getGuidToken() { return iidToken; }

  public Zoom() throws COMException { super(); }
  public Zoom(String progid) throws COMException { super(progid); }
  public Zoom(IUnknown other) throws COMException { super(other); }
  public Zoom(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * Kept without an initializer so the value stored while computing iidToken survives.
   */
  static Class zoomClass;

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

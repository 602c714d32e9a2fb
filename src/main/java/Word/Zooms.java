package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Zooms collection; callers only wrap and pass it on, so no members are mapped.
*/

public class Zooms extends DispatchPtr
{
  /**
   * The interface ID for Zooms. IID derived from the sibling IID sequence ({000209A7} is the free slot after View 09A5 and Zoom 09A6); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209A7-0000-0000-C000-000000000046}");
  /**
   * Loads Zooms, caches it in zoomsClass and registers it with proxyIID while the field still
   * holds its default null. This happens once per class load.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Zooms.zoomsClass != null ? Zooms.zoomsClass : (zoomsClass = classForName("Word.Zooms")));
  public int getGuidToken() { return iidToken; }

  public Zooms() throws COMException { super(); }
  public Zooms(String progid) throws COMException { super(progid); }
  public Zooms(IUnknown other) throws COMException { super(other); }
  public Zooms(GUID ClsID) throws COMException { super(ClsID); }

  static Class zoomsClass;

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
        // Turns the checked exception into an Error that can be thrown from inside a static field
        // initializer.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

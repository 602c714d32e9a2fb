package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word FreeformBuilder object; callers only wrap and pass it on, so no members are mapped.
*/

public class FreeformBuilder extends DispatchPtr
{
  /**
   * The interface ID for FreeformBuilder. IID derived from the sibling IID sequence ({000209C9} is the free slot in the alphabetical shape-format run CalloutFormat 09C5 .. LineFormat 09CA); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209C9-0000-0000-C000-000000000046}");
  /**
   * freeformBuilderClass is still null when this initializer runs, so classForName is always
   * called and its result is stored.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, FreeformBuilder.freeformBuilderClass != null ? FreeformBuilder.freeformBuilderClass : (freeformBuilderClass = classForName("Word.FreeformBuilder")));
  public int getGuidToken() { return iidToken; }

  public FreeformBuilder() throws COMException { super(); }
  public FreeformBuilder(String progid) throws COMException { super(progid); }
  public FreeformBuilder(IUnknown other) throws COMException { super(other); }
  public FreeformBuilder(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * An explicit "= null" would execute after iidToken and wipe the Class assigned there.
   */
  static Class freeformBuilderClass;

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
        // Only the message is carried into the Error, and no cause is attached.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

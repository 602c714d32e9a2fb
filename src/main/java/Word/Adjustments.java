package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Adjustments object; callers only wrap and pass it on, so no members are mapped.
*/

public class Adjustments extends DispatchPtr
{
  /**
   * The interface ID for Adjustments. IID derived from the sibling IID sequence ({000209C4} is the free slot first of the alphabetical shape-format run, before CalloutFormat 09C5); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209C4-0000-0000-C000-000000000046}");
  /**
   * This runs during class initialization, before adjustmentsClass has any value, so classForName
   * is always called here.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Adjustments.adjustmentsClass != null ? Adjustments.adjustmentsClass : (adjustmentsClass = classForName("Word.Adjustments")));
  public int getGuidToken() { return iidToken; }

  public Adjustments() throws COMException { super(); }
  public Adjustments(String progid) throws COMException { super(progid); }
  public Adjustments(IUnknown other) throws COMException { super(other); }
  public Adjustments(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * There is no initializer, so the Class assigned by the iidToken initializer is kept.
   */
  static Class adjustmentsClass;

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
        // Only the message is kept, and the original exception is not chained.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

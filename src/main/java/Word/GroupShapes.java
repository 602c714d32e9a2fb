package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word GroupShapes collection; callers only wrap and pass it on, so no members are mapped.
*/

public class GroupShapes extends DispatchPtr
{
  /**
   * The interface ID for GroupShapes. Placeholder IID: unverified guess (free slot in the sibling sequence); the real one could not be derived.
   */
  public static final GUID proxyIID = new GUID("{000209B6-0000-0000-C000-000000000046}");
  /**
   * groupShapesClass is unset when this static initializer runs, so the class is always looked up
   * here.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, GroupShapes.groupShapesClass != null ? GroupShapes.groupShapesClass : (groupShapesClass = classForName("Word.GroupShapes")));
  public int getGuidToken() { return iidToken; }

  public GroupShapes() throws COMException { super(); }
  public GroupShapes(String progid) throws COMException { super(progid); }
  public GroupShapes(IUnknown other) throws COMException { super(other); }
  public GroupShapes(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * Keep this without an initializer so the value stored by iidToken survives.
   */
  static Class groupShapesClass;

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
        // The original exception is not kept as cause, only its message.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

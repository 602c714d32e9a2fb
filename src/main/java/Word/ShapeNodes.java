package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word ShapeNodes collection; callers only wrap and pass it on, so no members are mapped.
*/

public class ShapeNodes extends DispatchPtr
{
  /**
   * The interface ID for ShapeNodes. IID derived from the sibling IID sequence ({000209CE} is the free slot in the alphabetical shape-format run ShadowFormat 09CC .. HangulAndAlphabetExceptions 09D1); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209CE-0000-0000-C000-000000000046}");
  /**
   * shapeNodesClass is still null when this initializer runs, so classForName is always called and
   * its result is cached.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, ShapeNodes.shapeNodesClass != null ? ShapeNodes.shapeNodesClass : (shapeNodesClass = classForName("Word.ShapeNodes")));
  public int getGuidToken() { return iidToken; }

  public ShapeNodes() throws COMException { super(); }
  public ShapeNodes(String progid) throws COMException { super(progid); }
  public ShapeNodes(IUnknown other) throws COMException { super(other); }
  public ShapeNodes(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * "= null" here would run after iidToken and discard the Class it assigned.
   */
  static Class shapeNodesClass;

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
        // The Error carries only the message of the ClassNotFoundException.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

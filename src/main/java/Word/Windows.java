package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Windows collection; callers only wrap and pass it on, so no members are mapped.
*/

public class Windows extends DispatchPtr
{
  /**
   * The interface ID for Windows. IID derived from the sibling IID sequence ({00020961} is the free slot between Pane 0960 and Window 0962); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{00020961-0000-0000-C000-000000000046}");
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Windows.windowsClass != null ? Windows.windowsClass : (windowsClass = classForName("Word.Windows")));
  public int getGuidToken() { return iidToken; }

  public Windows() throws COMException { super(); }
  public Windows(String progid) throws COMException { super(progid); }
  public Windows(IUnknown other) throws COMException { super(other); }
  public Windows(GUID ClsID) throws COMException { super(ClsID); }

  static Class windowsClass;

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

package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word TextFrame object; callers only wrap and pass it on, so no members are mapped.
*/

public class TextFrame extends DispatchPtr
{
  /**
   * The interface ID for TextFrame. Placeholder IID: unverified guess (free slot in the sibling sequence); the real one could not be derived.
   */
  public static final GUID proxyIID = new GUID("{000209B2-0000-0000-C000-000000000046}");
  /**
   * Runs once when the class initializes, while textFrameClass is still null. The class is loaded,
   * cached and registered with proxyIID before any constructor can run.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, TextFrame.textFrameClass != null ? TextFrame.textFrameClass : (textFrameClass = classForName("Word.TextFrame")));
  /**
   * All instances hand back the same static token, so every TextFrame shares one identity with
   * IdentityManager.
   */
  public int getGuidToken() { return iidToken; }

  public TextFrame() throws COMException { super(); }
  public TextFrame(String progid) throws COMException { super(progid); }
  public TextFrame(IUnknown other) throws COMException { super(other); }
  public TextFrame(GUID ClsID) throws COMException { super(ClsID); }

  static Class textFrameClass;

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

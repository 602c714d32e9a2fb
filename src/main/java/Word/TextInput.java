package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word TextInput object (text form field); callers only wrap and pass it on, so no members are mapped.
*/

public class TextInput extends DispatchPtr
{
  /**
   * The interface ID for TextInput. IID derived from the sibling IID sequence ({00020927} is the free slot between CheckBox 0926 and FormField 0928); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{00020927-0000-0000-C000-000000000046}");
  /**
   * textInputClass still holds its default null at this point of static initialization, so this
   * expression assigns it and registers the proxy in the same step.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, TextInput.textInputClass != null ? TextInput.textInputClass : (textInputClass = classForName("Word.TextInput")));
  public int getGuidToken() { return iidToken; }

  public TextInput() throws COMException { super(); }
  public TextInput(String progid) throws COMException { super(progid); }
  public TextInput(IUnknown other) throws COMException { super(other); }
  public TextInput(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * Must stay without an initializer; one would run after iidToken and overwrite the class stored
   * there.
   */
  static Class textInputClass;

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

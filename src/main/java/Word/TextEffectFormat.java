package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word TextEffectFormat object; callers only wrap and pass it on, so no members are mapped.
*/

public class TextEffectFormat extends DispatchPtr
{
  /**
   * The interface ID for TextEffectFormat. IID derived from the sibling IID sequence ({000209CF} is the free slot in the alphabetical shape-format run ShadowFormat 09CC .. HangulAndAlphabetExceptions 09D1); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209CF-0000-0000-C000-000000000046}");
  /**
   * Registration needs the Class object before textEffectFormatClass would be assigned in textual
   * order. This expression loads it, caches it in the field and passes it to registerProxy in one
   * step.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, TextEffectFormat.textEffectFormatClass != null ? TextEffectFormat.textEffectFormatClass : (textEffectFormatClass = classForName("Word.TextEffectFormat")));
  public int getGuidToken() { return iidToken; }

  public TextEffectFormat() throws COMException { super(); }
  public TextEffectFormat(String progid) throws COMException { super(progid); }
  public TextEffectFormat(IUnknown other) throws COMException { super(other); }
  public TextEffectFormat(GUID ClsID) throws COMException { super(ClsID); }

  static Class textEffectFormatClass;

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
        // Rethrown as an Error because a checked exception cannot escape a static initializer. A
        // class that cannot be found then fails initialization of TextEffectFormat.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

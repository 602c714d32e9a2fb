package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Words collection; callers only wrap and pass it on, so no members are mapped.
*/

public class Words extends DispatchPtr
{
  /**
   * The interface ID for Words. IID derived from the sibling IID sequence ({0002095C} is the free slot between Sentences 095B and Characters 095D); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{0002095C-0000-0000-C000-000000000046}");
  /**
   * wordsClass is null when this runs, so the class is loaded, stored in the field and registered
   * in a single expression, as in the other wrappers.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Words.wordsClass != null ? Words.wordsClass : (wordsClass = classForName("Word.Words")));
  public int getGuidToken() { return iidToken; }

  public Words() throws COMException { super(); }
  public Words(String progid) throws COMException { super(progid); }
  public Words(IUnknown other) throws COMException { super(other); }
  public Words(GUID ClsID) throws COMException { super(ClsID); }

  static Class wordsClass;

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
        // Checked exceptions cannot leave a static initializer, so the failure is rethrown as an
        // Error.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

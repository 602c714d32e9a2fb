package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word TextRetrievalMode object; callers only wrap and pass it on, so no members are mapped.
*/

public class TextRetrievalMode extends DispatchPtr
{
  /**
   * The interface ID for TextRetrievalMode. Placeholder IID: unverified guess (free slot in the sibling sequence); the real one could not be derived.
   */
  public static final GUID proxyIID = new GUID("{00020939-0000-0000-C000-000000000046}");
  /**
   * Static fields initialize top to bottom, so textRetrievalModeClass is null here. The assignment
   * inside the conditional both caches the class and supplies it to registerProxy.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, TextRetrievalMode.textRetrievalModeClass != null ? TextRetrievalMode.textRetrievalModeClass : (textRetrievalModeClass = classForName("Word.TextRetrievalMode")));
  public int getGuidToken() { return iidToken; }

  public TextRetrievalMode() throws COMException { super(); }
  public TextRetrievalMode(String progid) throws COMException { super(progid); }
  public TextRetrievalMode(IUnknown other) throws COMException { super(other); }
  public TextRetrievalMode(GUID ClsID) throws COMException { super(ClsID); }

  static Class textRetrievalModeClass;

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
        // The checked ClassNotFoundException becomes NoClassDefFoundError so this method can be
        // called from a static field initializer.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

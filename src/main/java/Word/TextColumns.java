package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word TextColumns collection; callers only wrap and pass it on, so no members are mapped.
*/

public class TextColumns extends DispatchPtr
{
  /**
   * The interface ID for TextColumns. IID derived from the sibling IID sequence ({00020973} is the free slot after PageSetup 0971 and LineNumbering 0972); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{00020973-0000-0000-C000-000000000046}");
  /**
   * Static initializers run in textual order, so textColumnsClass is still null here. The
   * conditional loads the class, stores it in that field and registers it under proxyIID in one
   * expression.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, TextColumns.textColumnsClass != null ? TextColumns.textColumnsClass : (textColumnsClass = classForName("Word.TextColumns")));
  public int getGuidToken() { return iidToken; }

  public TextColumns() throws COMException { super(); }
  public TextColumns(String progid) throws COMException { super(progid); }
  public TextColumns(IUnknown other) throws COMException { super(other); }
  public TextColumns(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * Left without an initializer, since one would run after iidToken and reset the cached class.
   */
  static Class textColumnsClass;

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

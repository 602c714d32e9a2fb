package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word ConnectorFormat object; callers only wrap and pass it on, so no members are mapped.
*/

public class ConnectorFormat extends DispatchPtr
{
  /**
   * The interface ID for ConnectorFormat. IID derived from the sibling IID sequence ({000209C7} is the free slot in the alphabetical shape-format run CalloutFormat 09C5 .. LineFormat 09CA); not checked against the Word type library.
   */
  public static final GUID proxyIID = new GUID("{000209C7-0000-0000-C000-000000000046}");
  /**
   * connectorFormatClass is still null when this initializer runs, so classForName is always
   * called and its result is cached.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, ConnectorFormat.connectorFormatClass != null ? ConnectorFormat.connectorFormatClass : (connectorFormatClass = classForName("Word.ConnectorFormat")));
  public int getGuidToken() { return iidToken; }

  public ConnectorFormat() throws COMException { super(); }
  public ConnectorFormat(String progid) throws COMException { super(progid); }
  public ConnectorFormat(IUnknown other) throws COMException { super(other); }
  public ConnectorFormat(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * Leave this uninitialized, because "= null" would run after iidToken and clear the Class it
   * stored.
   */
  static Class connectorFormatClass;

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
        // Only the message is copied into the Error, and the cause is not attached.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

/*
 * Wraps the COM collection of file converters. Count and an enumerator are read as properties, one
 * integer setting can be read and written, and Item looks up a single entry and wraps it in a
 * FileConverter proxy. As in the other proxies, loading the class registers it against proxyIID
 * and keeps the token for getGuidToken.
 */
package Word;

public class FileConverters extends com.develop.jawin.DispatchPtr {

  static Class fileConvertersClass;
  public static final int iidToken;
  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002099A-0000-0000-C000-000000000046}");

  // Registers this proxy class for its interface id
  static
  {
    // The ternary caches the looked-up Class in fileConvertersClass before passing it to
    // registerProxy with this class's interface id.
    iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, (fileConvertersClass == null ? (fileConvertersClass = lookupClass("Word.FileConverters")) : fileConvertersClass));
  }

  public int getGuidToken()
  {
    return iidToken;
  }

  /** Instantiates a new dispatch pointer. */
  public FileConverters() throws com.develop.jawin.COMException
  {
  }

  /* Instantiates a new dispatch pointer from the specified ProgID */
  public FileConverters(String progid) throws com.develop.jawin.COMException
  {
    super(progid);
  }

  /* Instantiates a new dispatch pointer from an old one */
  public FileConverters(com.develop.jawin.IUnknown src) throws com.develop.jawin.COMException
  {
    super(src);
  }

  /** Instantiates a new dispatch pointer from a CLSID. */
  public FileConverters(com.develop.jawin.GUID clsID) throws com.develop.jawin.COMException
  {
    super(clsID);
  }
  ///////////////////////////////////////////////////////////////////////////
  //
  //		SERVER FUNCTIONS
  //
  ///////////////////////////////////////////////////////////////////////////

  public _Application getApplication() throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("Application");
    return new _Application(obj);
  }

  public int getCreator() throws com.develop.jawin.COMException
  {
    return ((Integer)get("Creator")).intValue();
  }

  public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException
  {
    return (com.develop.jawin.DispatchPtr)get("Parent");
  }

  public int getCount() throws com.develop.jawin.COMException
  {
    return ((Integer)get("Count")).intValue();
  }

  public com.develop.jawin.IUnknown get_NewEnum() throws com.develop.jawin.COMException
  {
    // Returns the raw enumerator pointer, not wrapped in any typed proxy.
    return (com.develop.jawin.IUnknown)get("_NewEnum");
  }

  public int getConvertMacWordChevrons() throws com.develop.jawin.COMException
  {
    // Read as an Integer; the setter below boxes the same type for put.
    return ((Integer)get("ConvertMacWordChevrons")).intValue();
  }

  public void setConvertMacWordChevrons(int convertMacWordChevrons) throws com.develop.jawin.COMException
  {
    put("ConvertMacWordChevrons",new Integer(convertMacWordChevrons));
  }

  public FileConverter Item(Object Index) throws com.develop.jawin.COMException
  {
    // Index is passed unchanged as an Object, so its runtime type decides what the server
    // receives; the returned pointer is wrapped in a new FileConverter.
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)invokeN("Item", new Object[] {Index} , 1);
    return new FileConverter(obj);
  }


  /**
   * Resolves the class for registration and rethrows a missing class as NoClassDefFoundError.
   */
  static Class lookupClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

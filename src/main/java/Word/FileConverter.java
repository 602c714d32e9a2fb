/*
 * Wraps a COM dispatch interface that describes one file converter, reading its properties through
 * get calls by name on the DispatchPtr base. The static block registers the class against proxyIID
 * once when it loads, and getGuidToken reports that token. There are no setters or invoke calls
 * here: each server member only reads a value and casts it to String, Integer or Boolean.
 */
package Word;

public class FileConverter extends com.develop.jawin.DispatchPtr {

  static Class fileConverterClass;
  public static final int iidToken;
  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020999-0000-0000-C000-000000000046}");

  // Registers this proxy class for its interface id
  static
  {
    // registerProxy ties proxyIID to this class; the token it returns is kept in iidToken.
    iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, (fileConverterClass == null ? (fileConverterClass = lookupClass("Word.FileConverter")) : fileConverterClass));
  }

  public int getGuidToken()
  {
    return iidToken;
  }

  /** Instantiates a new dispatch pointer. */
  public FileConverter() throws com.develop.jawin.COMException
  {
  }

  /* Instantiates a new dispatch pointer from the specified ProgID */
  public FileConverter(String progid) throws com.develop.jawin.COMException
  {
    super(progid);
  }

  /* Instantiates a new dispatch pointer from an old one */
  public FileConverter(com.develop.jawin.IUnknown src) throws com.develop.jawin.COMException
  {
    super(src);
  }

  /** Instantiates a new dispatch pointer from a CLSID. */
  public FileConverter(com.develop.jawin.GUID clsID) throws com.develop.jawin.COMException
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

  public String getFormatName() throws com.develop.jawin.COMException
  {
    return (String)get("FormatName");
  }

  public String getClassName() throws com.develop.jawin.COMException
  {
    return (String)get("ClassName");
  }

  public int getSaveFormat() throws com.develop.jawin.COMException
  {
    // SaveFormat and OpenFormat arrive as Integer values; a null result would make intValue throw
    // NullPointerException.
    return ((Integer)get("SaveFormat")).intValue();
  }

  public int getOpenFormat() throws com.develop.jawin.COMException
  {
    return ((Integer)get("OpenFormat")).intValue();
  }

  public boolean getCanSave() throws com.develop.jawin.COMException
  {
    // Boolean properties are cast and unboxed the same way, so any result that is not a Boolean
    // throws ClassCastException.
    return ((Boolean)get("CanSave")).booleanValue();
  }

  public boolean getCanOpen() throws com.develop.jawin.COMException
  {
    return ((Boolean)get("CanOpen")).booleanValue();
  }

  public String getPath() throws com.develop.jawin.COMException
  {
    return (String)get("Path");
  }

  public String getName() throws com.develop.jawin.COMException
  {
    return (String)get("Name");
  }

  public String getExtensions() throws com.develop.jawin.COMException
  {
    // Extensions comes back as one String exactly as received; splitting it, if needed, is up to
    // the caller.
    return (String)get("Extensions");
  }


  /**
   * Turns a ClassNotFoundException into NoClassDefFoundError, so a failed lookup stops class
   * initialization.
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

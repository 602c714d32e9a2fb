/*
 * Wraps a COM dispatch interface for one field object, so that each Java call becomes a property
 * get, a property put or a method invoke by name through the jawin DispatchPtr base. Loading the
 * class runs the static block, which registers the class against proxyIID and keeps the returned
 * token for getGuidToken. Getters cast the untyped result to Integer, Boolean, String or
 * DispatchPtr. Object results are wrapped again in typed proxies such as Range, so getNext and
 * getPrevious can walk from field to field. Setters box primitives before the put.
 */
package Word;

public class Field extends com.develop.jawin.DispatchPtr {

  /**
   * Holds the Class used for registration; the static block's ternary fills it on first use and
   * reuses it after that.
   */
  static Class fieldClass;
  public static final int iidToken;
  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002092F-0000-0000-C000-000000000046}");

  // Registers this proxy class for its interface id
  static
  {
    // registerProxy links proxyIID with this class and returns the token that getGuidToken later
    // reports.
    iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, (fieldClass == null ? (fieldClass = lookupClass("Word.Field")) : fieldClass));
  }

  /**
   * Returns the token stored when the class loaded, the same value for every instance.
   */
  public int getGuidToken()
  {
    return iidToken;
  }

  /** Instantiates a new dispatch pointer. */
  public Field() throws com.develop.jawin.COMException
  {
  }

  /* Instantiates a new dispatch pointer from the specified ProgID */
  public Field(String progid) throws com.develop.jawin.COMException
  {
    super(progid);
  }

  /* Instantiates a new dispatch pointer from an old one */
  public Field(com.develop.jawin.IUnknown src) throws com.develop.jawin.COMException
  {
    super(src);
  }

  /** Instantiates a new dispatch pointer from a CLSID. */
  public Field(com.develop.jawin.GUID clsID) throws com.develop.jawin.COMException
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
    // The untyped property value is cast to DispatchPtr and then wrapped through the IUnknown
    // constructor, so callers get the typed _Application proxy.
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("Application");
    return new _Application(obj);
  }

  public int getCreator() throws com.develop.jawin.COMException
  {
    // The value must come back as an Integer; a null or differently typed result makes the cast or
    // the unboxing throw at runtime instead of giving a default.
    return ((Integer)get("Creator")).intValue();
  }

  public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException
  {
    return (com.develop.jawin.DispatchPtr)get("Parent");
  }

  public Range getCode() throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("Code");
    return new Range(obj);
  }

  public void setCode(Range code) throws com.develop.jawin.COMException
  {
    // Passes the Range proxy object itself as the property value.
    put("Code", code);
  }

  public int getType() throws com.develop.jawin.COMException
  {
    return ((Integer)get("Type")).intValue();
  }

  public boolean getLocked() throws com.develop.jawin.COMException
  {
    return ((Boolean)get("Locked")).booleanValue();
  }

  public void setLocked(boolean locked) throws com.develop.jawin.COMException
  {
    // The primitive is boxed in a Boolean because put takes an object value.
    put("Locked",new Boolean(locked));
  }

  public int getKind() throws com.develop.jawin.COMException
  {
    return ((Integer)get("Kind")).intValue();
  }

  public Range getResult() throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("Result");
    return new Range(obj);
  }

  public void setResult(Range result) throws com.develop.jawin.COMException
  {
    put("Result", result);
  }

  public String getData() throws com.develop.jawin.COMException
  {
    return (String)get("Data");
  }

  public void setData(String data) throws com.develop.jawin.COMException
  {
    put("Data", data);
  }

  public Field getNext() throws com.develop.jawin.COMException
  {
    // Each call builds a new Field wrapper around the returned pointer, so repeated calls give
    // distinct Java objects.
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("Next");
    return new Field(obj);
  }

  public Field getPrevious() throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("Previous");
    return new Field(obj);
  }

  public int getIndex() throws com.develop.jawin.COMException
  {
    return ((Integer)get("Index")).intValue();
  }

  public boolean getShowCodes() throws com.develop.jawin.COMException
  {
    return ((Boolean)get("ShowCodes")).booleanValue();
  }

  public void setShowCodes(boolean showCodes) throws com.develop.jawin.COMException
  {
    put("ShowCodes",new Boolean(showCodes));
  }

  public LinkFormat getLinkFormat() throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("LinkFormat");
    return new LinkFormat(obj);
  }

  public OLEFormat getOLEFormat() throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("OLEFormat");
    return new OLEFormat(obj);
  }

  public InlineShape getInlineShape() throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)super.get("InlineShape");
    return new InlineShape(obj);
  }


  public void Select() throws com.develop.jawin.COMException
  {
    invoke("Select");
  }

  public boolean Update() throws com.develop.jawin.COMException
  {
    // Unlike the void actions around it, Update reads the invoke result and unboxes it as a
    // Boolean.
    return ((Boolean)invoke("Update")).booleanValue();
  }

  public void Unlink() throws com.develop.jawin.COMException
  {
    invoke("Unlink");
  }

  public void UpdateSource() throws com.develop.jawin.COMException
  {
    invoke("UpdateSource");
  }

  public void DoClick() throws com.develop.jawin.COMException
  {
    invoke("DoClick");
  }

  public void Copy() throws com.develop.jawin.COMException
  {
    invoke("Copy");
  }

  public void Cut() throws com.develop.jawin.COMException
  {
    invoke("Cut");
  }

  public void Delete() throws com.develop.jawin.COMException
  {
    invoke("Delete");
  }

  /**
   * Resolves a class by name for the static registration. A missing class is rethrown as
   * NoClassDefFoundError, an Error, so class initialization fails instead of leaving iidToken
   * unset.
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

/*
 * Wraps the COM collection of field objects, using the same name-based calls as Field. The static
 * block registers the class against proxyIID when it loads. Count, Locked and the enumerator are
 * read as properties. Item and the Add overloads call invokeN with an argument array and a count,
 * then wrap the returned pointer in a new Field. Locked travels here as an Integer, not as a
 * Boolean as on a single field.
 */
package Word;

public class Fields extends com.develop.jawin.DispatchPtr {

  static Class fieldsClass;
  public static final int iidToken;
  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020930-0000-0000-C000-000000000046}");

  // Registers this proxy class for its interface id
  static
  {
    // Same registration as in Field but with this class's own interface id, so each proxy class
    // holds its own token.
    iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, (fieldsClass == null ? (fieldsClass = lookupClass("Word.Fields")) : fieldsClass));
  }

  public int getGuidToken()
  {
    return iidToken;
  }

  /** Instantiates a new dispatch pointer. */
  public Fields() throws com.develop.jawin.COMException
  {
  }

  /* Instantiates a new dispatch pointer from the specified ProgID */
  public Fields(String progid) throws com.develop.jawin.COMException
  {
    super(progid);
  }

  /* Instantiates a new dispatch pointer from an old one */
  public Fields(com.develop.jawin.IUnknown src) throws com.develop.jawin.COMException
  {
    super(src);
  }

  /** Instantiates a new dispatch pointer from a CLSID. */
  public Fields(com.develop.jawin.GUID clsID) throws com.develop.jawin.COMException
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

  public int getLocked() throws com.develop.jawin.COMException
  {
    // Locked is unboxed from an Integer, so a Boolean result would fail the cast.
    return ((Integer)get("Locked")).intValue();
  }

  public void setLocked(int locked) throws com.develop.jawin.COMException
  {
    // Boxes the int as an Integer for put.
    put("Locked",new Integer(locked));
  }

  public com.develop.jawin.IUnknown get_NewEnum() throws com.develop.jawin.COMException
  {
    // Returns the enumerator's raw IUnknown without wrapping it; walking the enumerator is left to
    // the caller.
    return (com.develop.jawin.IUnknown)get("_NewEnum");
  }

  public Field Item(int Index) throws com.develop.jawin.COMException
  {
    // Index is boxed as an Integer and sent as the only argument; the count 1 matches the array
    // length.
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)invokeN("Item", new Object[] {new Integer(Index)} , 1);
    return new Field(obj);
  }

  public void ToggleShowCodes() throws com.develop.jawin.COMException
  {
    invoke("ToggleShowCodes");
  }

  public int Update() throws com.develop.jawin.COMException
  {
    // Update here unboxes an Integer result, whereas Field.Update unboxes a Boolean.
    return ((Integer)invoke("Update")).intValue();
  }

  public void Unlink() throws com.develop.jawin.COMException
  {
    invoke("Unlink");
  }

  public void UpdateSource() throws com.develop.jawin.COMException
  {
    invoke("UpdateSource");
  }

  public Field Add(Range Range)
                   throws com.develop.jawin.COMException
  {
    // Only the Range goes into the array with a count of 1, so Type and Text are left out of the
    // call instead of being passed as null.
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)invokeN("Add", new Object[] {Range} , 1);
    return new Field(obj);
  }

  public Field Add(Range Range,
                   Object Type)
                   throws com.develop.jawin.COMException
  {
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)invokeN("Add", new Object[] {Range,Type} , 2);
    return new Field(obj);
  }

  public Field Add(Range Range,
                   Object Type,
                   Object Text)
                   throws com.develop.jawin.COMException
  {
    // Sends all three arguments in the order Range, Type, Text with a count of 3; Type and Text
    // are passed as the objects given.
    com.develop.jawin.DispatchPtr obj = (com.develop.jawin.DispatchPtr)invokeN("Add", new Object[] {Range,Type,Text} , 3);
    return new Field(obj);
  }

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

/*
 * Proxies one AutoText entry. Name and Value can be read and written through get and put, Index
 * and StyleName can only be read, and Delete and Insert are invoked by name. AutoTextEntries.Item,
 * Add and AppendToSpike create instances of it from a dispatch pointer. The class registers
 * proxyIID with IdentityManager when it loads.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class AutoTextEntry
  extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020936-0000-0000-C000-000000000046}");
  /**
   * Same registration idiom as the sibling proxies: the field is filled via its qualified name,
   * and its later declaration has no initializer to reset it.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
    AutoTextEntry.autoTextEntryClass == null ? (AutoTextEntry.autoTextEntryClass = classForName("Word.AutoTextEntry")) : AutoTextEntry.autoTextEntryClass);
  static Class autoTextEntryClass;
  
  public int getGuidToken()
  {
    return iidToken;
  }
  
  public AutoTextEntry()
    throws COMException
  {}
  
  public AutoTextEntry(String progid)
    throws COMException
  {
    super(progid);
  }
  
  public AutoTextEntry(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  public AutoTextEntry(GUID ClsID)
    throws COMException
  {
    super(ClsID);
  }
  
  public _Application getApplication()
    throws COMException
  {
    return new _Application((DispatchPtr)get("Application"));
  }
  
  public int getCreator()
    throws COMException
  {
    return ((Integer)get("Creator")).intValue();
  }
  
  public DispatchPtr getParent()
    throws COMException
  {
    return (DispatchPtr)get("Parent");
  }
  
  /**
   * Index and StyleName are read-only here; only Name and Value have setters.
   */
  public int getIndex()
    throws COMException
  {
    return ((Integer)get("Index")).intValue();
  }
  
  public String getName()
    throws COMException
  {
    return (String)get("Name");
  }
  
  public void setName(String newName)
    throws COMException
  {
    put("Name", newName);
  }
  
  public String getStyleName()
    throws COMException
  {
    return (String)get("StyleName");
  }
  
  public String getValue()
    throws COMException
  {
    return (String)get("Value");
  }
  
  public void setValue(String newValue)
    throws COMException
  {
    put("Value", newValue);
  }
  
  /**
   * No arguments are sent, so plain invoke is used.
   */
  public void Delete()
    throws COMException
  {
    invoke("Delete");
  }
  
  /**
   * The only method in this class that returns a proxy. The Where range goes in a one-element
   * array, and the server's result is wrapped in a fresh Range.
   */
  public Range Insert(Range Where)
    throws COMException
  {
    return new Range((DispatchPtr)invokeN("Insert", new Object[] { Where }, 1));
  }
  
  static Class classForName(String className)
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

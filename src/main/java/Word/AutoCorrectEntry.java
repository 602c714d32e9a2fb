/*
 * Proxies a single autocorrect entry. Name and Value can be read and written, Index and RichText
 * can only be read, and Delete and Apply forward to the server by name. AutoCorrectEntries.Item,
 * Add and AddRichText produce instances of it through the IUnknown constructor. Registration with
 * IdentityManager runs once, when the class loads.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class AutoCorrectEntry
  extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020947-0000-0000-C000-000000000046}");
  /**
   * Same registration idiom as the other proxies: the field is filled through its qualified name
   * and kept because its declaration below has no initializer.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
    AutoCorrectEntry.autoCorrectEntryClass == null ? (AutoCorrectEntry.autoCorrectEntryClass = classForName("Word.AutoCorrectEntry")) : AutoCorrectEntry.autoCorrectEntryClass);
  static Class autoCorrectEntryClass;
  
  public int getGuidToken()
  {
    return iidToken;
  }
  
  public AutoCorrectEntry()
    throws COMException
  {}
  
  public AutoCorrectEntry(String progid)
    throws COMException
  {
    super(progid);
  }
  
  public AutoCorrectEntry(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  public AutoCorrectEntry(GUID ClsID)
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
   * Index and RichText have getters only; no setter exists for either.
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
  
  /**
   * Name and Value are passed to put as Strings with no conversion or check in Java.
   */
  public void setName(String newName)
    throws COMException
  {
    put("Name", newName);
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
  
  public boolean getRichText()
    throws COMException
  {
    return ((Boolean)get("RichText")).booleanValue();
  }
  
  /**
   * Delete takes no arguments, so it uses invoke rather than invokeN.
   */
  public void Delete()
    throws COMException
  {
    invoke("Delete");
  }
  
  /**
   * Passes the Range proxy as the only argument, with a count of 1 matching the array length.
   */
  public void Apply(Range Range)
    throws COMException
  {
    invokeN("Apply", new Object[] { Range }, 1);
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

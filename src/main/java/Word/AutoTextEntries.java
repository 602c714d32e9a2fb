/*
 * Wraps a Word automation collection of AutoText entries. Count and _NewEnum come from get, while
 * Item, Add and AppendToSpike go through invokeN. Each of those three returns a new AutoTextEntry
 * around the dispatch pointer the server sends back. proxyIID is registered with IdentityManager
 * once, when the class loads.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class AutoTextEntries
  extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020937-0000-0000-C000-000000000046}");
  /**
   * Registers this class against proxyIID. autoTextEntriesClass is filled here through its
   * qualified name and keeps the value because its own declaration has no initializer.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
    AutoTextEntries.autoTextEntriesClass == null ? (AutoTextEntries.autoTextEntriesClass = classForName("Word.AutoTextEntries")) : AutoTextEntries.autoTextEntriesClass);
  static Class autoTextEntriesClass;
  
  public int getGuidToken()
  {
    return iidToken;
  }
  
  public AutoTextEntries()
    throws COMException
  {}
  
  public AutoTextEntries(String progid)
    throws COMException
  {
    super(progid);
  }
  
  public AutoTextEntries(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  public AutoTextEntries(GUID ClsID)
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
  
  public IUnknown get_NewEnum()
    throws COMException
  {
    return (IUnknown)get("_NewEnum");
  }
  
  public int getCount()
    throws COMException
  {
    return ((Integer)get("Count")).intValue();
  }
  
  /**
   * Index is passed through untyped, in a one-element array with count 1.
   */
  public AutoTextEntry Item(Object Index)
    throws COMException
  {
    return new AutoTextEntry((DispatchPtr)invokeN("Item", new Object[] { Index }, 1));
  }
  
  /**
   * Unlike AutoCorrectEntries.Add, which takes two Strings, this Add takes a Name and a Range
   * proxy.
   */
  public AutoTextEntry Add(String Name, Range Range)
    throws COMException
  {
    return new AutoTextEntry((DispatchPtr)invokeN("Add", new Object[] { Name, Range }, 2));
  }
  
  /**
   * Sends only the Range and wraps whatever entry the server returns as an AutoTextEntry.
   */
  public AutoTextEntry AppendToSpike(Range Range)
    throws COMException
  {
    return new AutoTextEntry((DispatchPtr)invokeN("AppendToSpike", new Object[] { Range }, 1));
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

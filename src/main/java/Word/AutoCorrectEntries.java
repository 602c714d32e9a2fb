/*
 * Wraps a Word automation collection of autocorrect entries. Count and _NewEnum are read through
 * get, while Item, Add and AddRichText call invokeN and wrap each returned dispatch pointer in a
 * new AutoCorrectEntry. Static initialization registers proxyIID with IdentityManager in the same
 * way as AutoCorrect.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class AutoCorrectEntries
  extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020948-0000-0000-C000-000000000046}");
  /**
   * Fills autoCorrectEntriesClass through the qualified reference before passing it on; the later
   * declaration has no initializer, so it does not overwrite the value.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
    AutoCorrectEntries.autoCorrectEntriesClass == null ? (AutoCorrectEntries.autoCorrectEntriesClass = classForName("Word.AutoCorrectEntries")) : AutoCorrectEntries.autoCorrectEntriesClass);
  static Class autoCorrectEntriesClass;
  
  public int getGuidToken()
  {
    return iidToken;
  }
  
  public AutoCorrectEntries()
    throws COMException
  {}
  
  public AutoCorrectEntries(String progid)
    throws COMException
  {
    super(progid);
  }
  
  public AutoCorrectEntries(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  public AutoCorrectEntries(GUID ClsID)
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
   * Returns the enumerator as a plain IUnknown, with no typed wrapper around it.
   */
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
   * Index is typed Object and passed through untouched in a one-element array, with 1 as the
   * argument count. Which index forms are accepted is decided by the server.
   */
  public AutoCorrectEntry Item(Object Index)
    throws COMException
  {
    return new AutoCorrectEntry((DispatchPtr)invokeN("Item", new Object[] { Index }, 1));
  }
  
  /**
   * Name and Value go in that order, with count 2. The new entry comes back already wrapped.
   */
  public AutoCorrectEntry Add(String Name, String Value)
    throws COMException
  {
    return new AutoCorrectEntry((DispatchPtr)invokeN("Add", new Object[] { Name, Value }, 2));
  }
  
  /**
   * The Range proxy itself is placed in the argument array, after Name.
   */
  public AutoCorrectEntry AddRichText(String Name, Range Range)
    throws COMException
  {
    return new AutoCorrectEntry((DispatchPtr)invokeN("AddRichText", new Object[] {Name, Range }, 2));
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

/*
 * Wraps a Word automation collection of bookmarks. Count, DefaultSorting and ShowHidden are read
 * through get, and the last two can also be written with put. Item and Add wrap the server's
 * result in a new Bookmark, and Exists unboxes a Boolean answer. proxyIID is registered with
 * IdentityManager once, at class load.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Bookmarks
  extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020967-0000-0000-C000-000000000046}");
  /**
   * Registers this class against proxyIID. bookmarksClass is assigned here through its qualified
   * name and kept, because its own declaration has no initializer.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
    Bookmarks.bookmarksClass == null ? (Bookmarks.bookmarksClass = classForName("Word.Bookmarks")) : Bookmarks.bookmarksClass);
  static Class bookmarksClass;
  
  public int getGuidToken()
  {
    return iidToken;
  }
  
  public Bookmarks()
    throws COMException
  {}
  
  public Bookmarks(String progid)
    throws COMException
  {
    super(progid);
  }
  
  public Bookmarks(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  public Bookmarks(GUID ClsID)
    throws COMException
  {
    super(ClsID);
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
   * DefaultSorting is a raw int. The setter boxes any value without checking it in Java.
   */
  public int getDefaultSorting()
    throws COMException
  {
    return ((Integer)get("DefaultSorting")).intValue();
  }
  
  public void setDefaultSorting(int newDefaultSorting)
    throws COMException
  {
    put("DefaultSorting", new Integer(newDefaultSorting));
  }
  
  public boolean getShowHidden()
    throws COMException
  {
    return ((Boolean)get("ShowHidden")).booleanValue();
  }
  
  public void setShowHidden(boolean newShowHidden)
    throws COMException
  {
    put("ShowHidden", new Boolean(newShowHidden));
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
   * Index is typed Object and sent through unchanged in a one-element array with count 1.
   */
  public Bookmark Item(Object Index)
    throws COMException
  {
    return new Bookmark((DispatchPtr)invokeN("Item", new Object[] { Index }, 1));
  }
  
  /**
   * Add takes only a Name; the server decides which text the bookmark covers.
   */
  public Bookmark Add(String Name)
    throws COMException
  {
    return new Bookmark((DispatchPtr)invokeN("Add", new Object[] { Name }, 1));
  }
  
  /**
   * invokeN's result is cast to Boolean and unboxed. A caller can test a name this way before
   * calling Item or Add with it.
   */
  public boolean Exists(String Name)
    throws COMException
  {
    return ((Boolean)invokeN("Exists", new Object[] { Name }, 1)).booleanValue();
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

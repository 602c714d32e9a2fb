/*
 * Proxies one Word bookmark over late-bound dispatch. Its Start and End positions are read and
 * written as ints, its Name, Range, Empty, Column and StoryType are read-only, and Select, Delete
 * and Copy are invoked by name. Bookmarks.Item and Bookmarks.Add create instances from a dispatch
 * pointer. The class registers proxyIID with IdentityManager once, when it loads.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Bookmark
  extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020968-0000-0000-C000-000000000046}");
  /**
   * Fills bookmarkClass through its qualified name for registerProxy. The declaration below has no
   * initializer, so the assigned Class is kept.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
    Bookmark.bookmarkClass == null ? (Bookmark.bookmarkClass = classForName("Word.Bookmark")) : Bookmark.bookmarkClass);
  static Class bookmarkClass;
  
  public int getGuidToken()
  {
    return iidToken;
  }
  
  public Bookmark()
    throws COMException
  {}
  
  public Bookmark(String progid)
    throws COMException
  {
    super(progid);
  }
  
  public Bookmark(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  public Bookmark(GUID ClsID)
    throws COMException
  {
    super(ClsID);
  }
  
  public String getName()
    throws COMException
  {
    return (String)get("Name");
  }
  
  /**
   * Each call wraps the Range pointer in a new Range object.
   */
  public Range getRange()
    throws COMException
  {
    return new Range((DispatchPtr)get("Range"));
  }
  
  public boolean getEmpty()
    throws COMException
  {
    return ((Boolean)get("Empty")).booleanValue();
  }
  
  /**
   * Start and End are plain ints boxed for put; Java makes no check that Start is at most End
   * before the call, so any such rule is left to the server.
   */
  public int getStart()
    throws COMException
  {
    return ((Integer)get("Start")).intValue();
  }
  
  public void setStart(int newStart)
    throws COMException
  {
    put("Start", new Integer(newStart));
  }
  
  public int getEnd()
    throws COMException
  {
    return ((Integer)get("End")).intValue();
  }
  
  public void setEnd(int newEnd)
    throws COMException
  {
    put("End", new Integer(newEnd));
  }
  
  public boolean getColumn()
    throws COMException
  {
    return ((Boolean)get("Column")).booleanValue();
  }
  
  /**
   * StoryType is returned as a raw int with no mapping to named values.
   */
  public int getStoryType()
    throws COMException
  {
    return ((Integer)get("StoryType")).intValue();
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
   * Select and Delete send no arguments and so use invoke.
   */
  public void Select()
    throws COMException
  {
    invoke("Select");
  }
  
  public void Delete()
    throws COMException
  {
    invoke("Delete");
  }
  
  /**
   * Returns a separate Bookmark proxy for the copy under the new Name; this object still refers to
   * the original.
   */
  public Bookmark Copy(String Name)
    throws COMException
  {
    return new Bookmark((DispatchPtr)invokeN("Copy", new Object[] { Name }, 1));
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

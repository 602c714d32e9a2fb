/*
 * Gives typed access to a COM collection of frames. Count, the parent and a raw enumerator are
 * read by name with get. Item and Add call named methods through invokeN and wrap each result in a
 * new Frame. Delete is an argument-less invoke. The interface GUID is registered during class
 * initialization.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Frames Object
*/

public class Frames extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{0002092B-0000-0000-C000-000000000046}");
  /**
   * framesClass is declared later with no initializer, so it is null here and is filled by the
   * lookup before registration.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Frames.framesClass != null ? Frames.framesClass : (framesClass = classForName("Word.Frames")));
  public int getGuidToken() { return iidToken; }

  public Frames() throws COMException { super(); }
  public Frames(String progid) throws COMException { super(progid); }
  public Frames(IUnknown other) throws COMException { super(other); }
  public Frames(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
  public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
  public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
  public IUnknown get_NewEnum() throws COMException { return (IUnknown)get("_NewEnum"); }
  public int getCount() throws COMException { return ((Integer)get("Count")).intValue(); }
   
  /**
   * The index is boxed as the only argument, and the count passed to invokeN matches the array
   * length. No range check is made against getCount.
   */
  public Frame Item(int Index) throws COMException {return new Frame((DispatchPtr)invokeN("Item", new Object[] {new Integer(Index)}, 1)); }

  /**
   * Add passes the Range wrapper as its only argument and wraps the returned pointer in a new
   * Frame.
   */
  public Frame Add(Range Range) throws COMException {return new Frame((DispatchPtr)invokeN("Add", new Object[] {Range}, 1)); }

  public void Delete() throws COMException {invoke("Delete"); }

  static Class framesClass;

  /**
   * Convert a class name to a Class object.
   */
  static Class classForName (String className)
  {
    try
      {
        return Class.forName(className);
      }
    catch (ClassNotFoundException e)
      {
        // Class initialization cannot throw a checked exception, so the lookup failure is rethrown
        // as an Error.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

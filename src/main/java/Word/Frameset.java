/*
 * Gives typed access to a COM frameset object. Its size, border, scrollbar and link properties are
 * read with get and written with put, boxed as Integer, Float, Boolean or String. ParentFrameset,
 * ChildFramesetItem and AddNewFrame return new Frameset wrappers, so one class covers moves up and
 * down a nested structure. ChildFramesetItem is the one property read with an argument, through
 * getN. The interface GUID is registered once, during class initialization.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Frameset Object
*/

public class Frameset extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{000209E2-0000-0000-C000-000000000046}");
  /**
   * This runs after proxyIID is set. framesetClass has no initializer, so the class stored here is
   * not reset later.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Frameset.framesetClass != null ? Frameset.framesetClass : (framesetClass = classForName("Word.Frameset")));
  public int getGuidToken() { return iidToken; }

  public Frameset() throws COMException { super(); }
  public Frameset(String progid) throws COMException { super(progid); }
  public Frameset(IUnknown other) throws COMException { super(other); }
  public Frameset(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
  public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
  public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
  public IUnknown get_NewEnum() throws COMException { return (IUnknown)get("_NewEnum"); }
  /**
   * Each call wraps the parent in a new Frameset, so comparing wrappers with == does not tell
   * whether two calls reached the same object.
   */
  public Frameset getParentFrameset() throws COMException { return new Frameset((DispatchPtr)get("ParentFrameset")); }
  public int getType() throws COMException { return ((Integer)get("Type")).intValue(); }
  public int getWidthType() throws COMException { return ((Integer)get("WidthType")).intValue(); }
  public void setWidthType(int newWidthType) throws COMException { put("WidthType", new Integer(newWidthType)); }
  public int getHeightType() throws COMException { return ((Integer)get("HeightType")).intValue(); }
  public void setHeightType(int newHeightType) throws COMException { put("HeightType", new Integer(newHeightType)); }
  /**
   * Width and Height are int values here, unlike the float Width and Height of a Frame, so the
   * getters and setters use Integer boxing.
   */
  public int getWidth() throws COMException { return ((Integer)get("Width")).intValue(); }
  public void setWidth(int newWidth) throws COMException { put("Width", new Integer(newWidth)); }
  public int getHeight() throws COMException { return ((Integer)get("Height")).intValue(); }
  public void setHeight(int newHeight) throws COMException { put("Height", new Integer(newHeight)); }
  public int getChildFramesetCount() throws COMException { return ((Integer)get("ChildFramesetCount")).intValue(); }
  /**
   * Reads an indexed property with getN, passing the boxed index as its only argument. The index
   * is not checked against getChildFramesetCount before the call.
   */
  public Frameset getChildFramesetItem(int Index) throws COMException { return new Frameset((DispatchPtr)getN("ChildFramesetItem", new Object[] {new Integer(Index)})); }
  /**
   * The border width is a float and the border colour an int; neither is checked before put.
   */
  public float getFramesetBorderWidth() throws COMException { return ((Float)get("FramesetBorderWidth")).floatValue(); }
  public void setFramesetBorderWidth(float newFramesetBorderWidth) throws COMException { put("FramesetBorderWidth", new Float(newFramesetBorderWidth)); }
  public int getFramesetBorderColor() throws COMException { return ((Integer)get("FramesetBorderColor")).intValue(); }
  public void setFramesetBorderColor(int newFramesetBorderColor) throws COMException { put("FramesetBorderColor", new Integer(newFramesetBorderColor)); }
  public int getFrameScrollbarType() throws COMException { return ((Integer)get("FrameScrollbarType")).intValue(); }
  public void setFrameScrollbarType(int newFrameScrollbarType) throws COMException { put("FrameScrollbarType", new Integer(newFrameScrollbarType)); }
  public boolean getFrameResizable() throws COMException { return ((Boolean)get("FrameResizable")).booleanValue(); }
  public void setFrameResizable(boolean newFrameResizable) throws COMException { put("FrameResizable", new Boolean(newFrameResizable)); }
  /**
   * String properties use a plain cast, so a null from get is returned as null.
   */
  public String getFrameName() throws COMException { return (String)get("FrameName"); }
  public void setFrameName(String newFrameName) throws COMException { put("FrameName", newFrameName); }
  public boolean getFrameDisplayBorders() throws COMException { return ((Boolean)get("FrameDisplayBorders")).booleanValue(); }
  public void setFrameDisplayBorders(boolean newFrameDisplayBorders) throws COMException { put("FrameDisplayBorders", new Boolean(newFrameDisplayBorders)); }
  public String getFrameDefaultURL() throws COMException { return (String)get("FrameDefaultURL"); }
  public void setFrameDefaultURL(String newFrameDefaultURL) throws COMException { put("FrameDefaultURL", newFrameDefaultURL); }
  public boolean getFrameLinkToFile() throws COMException { return ((Boolean)get("FrameLinkToFile")).booleanValue(); }
  public void setFrameLinkToFile(boolean newFrameLinkToFile) throws COMException { put("FrameLinkToFile", new Boolean(newFrameLinkToFile)); }
   
  /**
   * Passes Where as one boxed int, with an argument count of 1, and wraps the result as a Frameset
   * rather than a Frame.
   */
  public Frameset AddNewFrame(int Where) throws COMException {return new Frameset((DispatchPtr)invokeN("AddNewFrame", new Object[] {new Integer(Where)}, 1)); }

  /**
   * Delete takes no arguments and goes through invoke.
   */
  public void Delete() throws COMException {invoke("Delete"); }

  static Class framesetClass;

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
        // A missing class is rethrown as an Error so that the static initializer can use this
        // method.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

/*
 * Gives typed access to a COM frame object. Size, position and distance values travel as Float.
 * Rule and relative-position values travel as int, and flags travel as Boolean. Each getter casts
 * the result of get and unboxes it, and each setter boxes its argument for put. Shading, Borders
 * and Range come back wrapped in new proxy objects, and the four argument-less actions go through
 * invoke. The interface GUID is registered once, while the class initializes.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Frame Object
*/

public class Frame extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{0002092A-0000-0000-C000-000000000046}");
  /**
   * This runs after proxyIID because static initializers follow textual order. frameClass has no
   * initializer, so the value assigned here stays in place.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Frame.frameClass != null ? Frame.frameClass : (frameClass = classForName("Word.Frame")));
  public int getGuidToken() { return iidToken; }

  public Frame() throws COMException { super(); }
  public Frame(String progid) throws COMException { super(progid); }
  public Frame(IUnknown other) throws COMException { super(other); }
  public Frame(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
  public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
  public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
  /**
   * HeightRule and WidthRule travel as int values and are not checked here; any range rule is left
   * to the COM side.
   */
  public int getHeightRule() throws COMException { return ((Integer)get("HeightRule")).intValue(); }
  public void setHeightRule(int newHeightRule) throws COMException { put("HeightRule", new Integer(newHeightRule)); }
  public int getWidthRule() throws COMException { return ((Integer)get("WidthRule")).intValue(); }
  public void setWidthRule(int newWidthRule) throws COMException { put("WidthRule", new Integer(newWidthRule)); }
  /**
   * The getter casts to Float, so a property stored as another numeric type would throw
   * ClassCastException rather than being converted. The paired setter boxes a float for put.
   */
  public float getHorizontalDistanceFromText() throws COMException { return ((Float)get("HorizontalDistanceFromText")).floatValue(); }
  public void setHorizontalDistanceFromText(float newHorizontalDistanceFromText) throws COMException { put("HorizontalDistanceFromText", new Float(newHorizontalDistanceFromText)); }
  public float getHeight() throws COMException { return ((Float)get("Height")).floatValue(); }
  public void setHeight(float newHeight) throws COMException { put("Height", new Float(newHeight)); }
  public float getHorizontalPosition() throws COMException { return ((Float)get("HorizontalPosition")).floatValue(); }
  public void setHorizontalPosition(float newHorizontalPosition) throws COMException { put("HorizontalPosition", new Float(newHorizontalPosition)); }
  /**
   * LockAnchor is unboxed from Boolean, so a null result throws NullPointerException.
   */
  public boolean getLockAnchor() throws COMException { return ((Boolean)get("LockAnchor")).booleanValue(); }
  public void setLockAnchor(boolean newLockAnchor) throws COMException { put("LockAnchor", new Boolean(newLockAnchor)); }
  public int getRelativeHorizontalPosition() throws COMException { return ((Integer)get("RelativeHorizontalPosition")).intValue(); }
  public void setRelativeHorizontalPosition(int newRelativeHorizontalPosition) throws COMException { put("RelativeHorizontalPosition", new Integer(newRelativeHorizontalPosition)); }
  public int getRelativeVerticalPosition() throws COMException { return ((Integer)get("RelativeVerticalPosition")).intValue(); }
  public void setRelativeVerticalPosition(int newRelativeVerticalPosition) throws COMException { put("RelativeVerticalPosition", new Integer(newRelativeVerticalPosition)); }
  public float getVerticalDistanceFromText() throws COMException { return ((Float)get("VerticalDistanceFromText")).floatValue(); }
  public void setVerticalDistanceFromText(float newVerticalDistanceFromText) throws COMException { put("VerticalDistanceFromText", new Float(newVerticalDistanceFromText)); }
  public float getVerticalPosition() throws COMException { return ((Float)get("VerticalPosition")).floatValue(); }
  public void setVerticalPosition(float newVerticalPosition) throws COMException { put("VerticalPosition", new Float(newVerticalPosition)); }
  public float getWidth() throws COMException { return ((Float)get("Width")).floatValue(); }
  public void setWidth(float newWidth) throws COMException { put("Width", new Float(newWidth)); }
  public boolean getTextWrap() throws COMException { return ((Boolean)get("TextWrap")).booleanValue(); }
  public void setTextWrap(boolean newTextWrap) throws COMException { put("TextWrap", new Boolean(newTextWrap)); }
  /**
   * Shading is read-only here: each call wraps the property in a new Shading proxy.
   */
  public Shading getShading() throws COMException { return new Shading((DispatchPtr)get("Shading")); }
  public Borders getBorders() throws COMException { return new Borders((DispatchPtr)get("Borders")); }
  /**
   * setBorders passes the Borders wrapper object itself to put. It is the only sub-object in this
   * class with a setter.
   */
  public void setBorders(Borders newBorders) throws COMException  { put("Borders", newBorders); }
  /**
   * The Range comes back wrapped in a new proxy on every call.
   */
  public Range getRange() throws COMException { return new Range((DispatchPtr)get("Range")); }
   
  /**
   * Delete, Select, Copy and Cut take no arguments and return nothing, so each is a single invoke
   * by name.
   */
  public void Delete() throws COMException {invoke("Delete"); }
  public void Select() throws COMException {invoke("Select"); }
  public void Copy() throws COMException {invoke("Copy"); }
  public void Cut() throws COMException {invoke("Cut"); }

  static Class frameClass;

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
        // This turns the checked ClassNotFoundException into an Error, which the static
        // initializer of iidToken can propagate.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

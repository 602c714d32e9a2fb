/*
 * Proxies one table row through late-bound dispatch. Height, indent and spacing travel as boxed
 * Floats, while rules, alignment and flags travel as boxed Integers. Object-valued properties such
 * as Cells, Borders, Shading and the neighbouring rows are wrapped in fresh proxy instances on
 * each read. Methods such as Select, Delete, SetHeight and ConvertToText are invoked by name, with
 * invokeN given the exact argument count. Class loading registers Row under proxyIID before any
 * instance exists.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

// OBJID:         {00020950-0000-0000-C000-000000000046}

public class Row extends com.develop.jawin.DispatchPtr {

  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020950-0000-0000-C000-000000000046}");
  public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
            (Row.rowClass == null) ? (Row.rowClass = loadClass("Word.Row")) : Row.rowClass);
  public int getGuidToken() { return iidToken; }
  public Row() throws COMException { super(); }
  public Row(String progid) throws COMException { super(progid); }
  public Row(IUnknown other) throws COMException { super(other); }
  public Row(GUID ClsID) throws COMException { super(ClsID); }

  public Range getRange() throws COMException {
    return new Range((DispatchPtr) get("Range"));
  }

  public _Application getApplication() throws COMException {
    return new _Application((DispatchPtr) get("Application"));
  }

  public int getCreator() throws COMException {
    return ((Integer) (get("Creator"))).intValue();
  }

  public DispatchPtr getParent() throws COMException {
    return (DispatchPtr) get("Parent");
  }

  public int getAllowBreakAcrossPages() throws COMException {
    // AllowBreakAcrossPages and HeadingFormat come back as Integers, so they are exposed as int
    // rather than boolean.
    return ((Integer) (get("AllowBreakAcrossPages"))).intValue();
  }

  public void setAllowBreakAcrossPages(int newAllowBreakAcrossPages) throws COMException {
    put("AllowBreakAcrossPages", new Integer(newAllowBreakAcrossPages));
  }

  public int getAlignment() throws COMException {
    return ((Integer) (get("Alignment"))).intValue();
  }

  public void setAlignment(int newAlignment) throws COMException {
    put("Alignment", new Integer(newAlignment));
  }

  public int getHeadingFormat() throws COMException {
    return ((Integer) (get("HeadingFormat"))).intValue();
  }

  public void setHeadingFormat(int newHeadingFormat) throws COMException {
    put("HeadingFormat", new Integer(newHeadingFormat));
  }

  public float getSpaceBetweenColumns() throws COMException {
    // The reply must be a Float; a Double or any other Number fails the cast with
    // ClassCastException.
    return ((Float) (get("SpaceBetweenColumns"))).floatValue();
  }

  public void setSpaceBetweenColumns(float newSpaceBetweenColumns) throws COMException {
    put("SpaceBetweenColumns", new Float(newSpaceBetweenColumns));
  }

  public float getHeight() throws COMException {
    return ((Float) (get("Height"))).floatValue();
  }

  public void setHeight(float newHeight) throws COMException {
    put("Height", new Float(newHeight));
  }

  public int getHeightRule() throws COMException {
    return ((Integer) (get("HeightRule"))).intValue();
  }

  public void setHeightRule(int newHeightRule) throws COMException {
    put("HeightRule", new Integer(newHeightRule));
  }

  public float getLeftIndent() throws COMException {
    return ((Float) (get("LeftIndent"))).floatValue();
  }

  public void setLeftIndent(float newLeftIndent) throws COMException {
    put("LeftIndent", new Float(newLeftIndent));
  }

  public boolean getIsLast() throws COMException {
    // IsLast and IsFirst are read-only here and unbox a Boolean reply, so a null reply throws
    // NullPointerException.
    return ((Boolean) (get("IsLast"))).booleanValue();
  }

  public boolean getIsFirst() throws COMException {
    return ((Boolean) (get("IsFirst"))).booleanValue();
  }

  public int getIndex() throws COMException {
    return ((Integer) (get("Index"))).intValue();
  }

  public Cells getCells() throws COMException {
    return new Cells((DispatchPtr) get("Cells"));
  }

  public Borders getBorders() throws COMException {
    return new Borders((DispatchPtr) get("Borders"));
  }

  public void setBorders(Borders newBorders) throws COMException {
    // The Borders proxy is passed to put as is, without being wrapped or boxed.
    put("Borders", newBorders);
  }

  public Shading getShading() throws COMException {
    return new Shading((DispatchPtr) get("Shading"));
  }

  public Row getNext() throws COMException {
    // Next and Previous each build a new Row around the returned pointer, so walking through rows
    // creates one Java proxy per step.
    return new Row((DispatchPtr) get("Next"));
  }

  public Row getPrevious() throws COMException {
    return new Row((DispatchPtr) get("Previous"));
  }

  public void Select() throws COMException {
    invoke("Select");
  }

  public void Delete() throws COMException {
    invoke("Delete");
  }

  public void SetLeftIndent(float LeftIndent,int RulerStyle) throws COMException {
    // SetLeftIndent is a dispatch method, separate from the LeftIndent property written by
    // setLeftIndent. Its two arguments go into the array in parameter order with count 2; for
    // example, (36.0f, 1) sends Float 36.0 and then Integer 1.
    invokeN("SetLeftIndent", new Object[]{new Float(LeftIndent), new Integer(RulerStyle)}, 2);
  }

  public void SetHeight(float RowHeight,int HeightRule) throws COMException {
    // This method call sends height and rule together in one invokeN, whereas setHeight and
    // setHeightRule each issue their own put.
    invokeN("SetHeight", new Object[]{new Float(RowHeight), new Integer(HeightRule)}, 2);
  }

  public Range ConvertToTextOld() throws COMException {
    return new Range((DispatchPtr) invoke("ConvertToTextOld"));
  }

  public Range ConvertToText() throws COMException {
    // This overload sends no separator through invoke; the overload below sends one Separator
    // object.
    return new Range((DispatchPtr) invoke("ConvertToText"));
  }

  public Range ConvertToText(Object Separator) throws COMException {
    // Separator is an Object and is passed without boxing, so a string or a boxed number goes
    // through unchanged as the single argument.
    return new Range((DispatchPtr) invokeN("ConvertToText", new Object[]{Separator}, 1));
  }

  public int getNestingLevel() throws COMException {
    // NestingLevel has a getter only and unboxes an Integer reply.
    return ((Integer) (get("NestingLevel"))).intValue();
  }

  public String getID() throws COMException {
    return (String) get("ID");
  }

  public void setID(String newID) throws COMException {
    // ID is written as a plain string through put, and no check is made here on its content.
    put("ID", newID);
  }

  static Class rowClass;
  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}

/*
 * Proxies one Word border over late-bound dispatch. Visible, ColorIndex, LineStyle, LineWidth,
 * ArtStyle, ArtWidth and Color can each be read and written through get and put, Inside is
 * read-only, and there are no methods beyond property access. The class registers proxyIID with
 * IdentityManager when it loads, keeping the token that getGuidToken returns.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Border
    extends DispatchPtr {
  public static final GUID proxyIID = new GUID("{0002093B-0000-0000-C000-000000000046}");
  /**
   * Runs once at class load. borderClass is filled through its qualified name before registerProxy
   * gets it; the plain declaration below leaves that value in place.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Border.borderClass == null ? (Border.borderClass = classForName("Word.Border")) : Border.borderClass);
  static Class borderClass;

  public int getGuidToken() {
    return iidToken;
  }

  public Border()
      throws COMException {
  }

  public Border(String progid)
      throws COMException {
    super(progid);
  }

  public Border(IUnknown other)
      throws COMException {
    super(other);
  }

  public Border(GUID ClsID)
      throws COMException {
    super(ClsID);
  }

  public _Application getApplication()
      throws COMException {
    return new _Application((DispatchPtr)get("Application"));
  }

  public int getCreator()
      throws COMException {
    return ((Integer)get("Creator")).intValue();
  }

  public DispatchPtr getParent()
      throws COMException {
    return (DispatchPtr)get("Parent");
  }

  /**
   * Visible is the only Boolean property with a setter; it is unboxed on read and boxed anew on
   * write.
   */
  public boolean getVisible()
      throws COMException {
    return ((Boolean)get("Visible")).booleanValue();
  }

  public void setVisible(boolean newVisible)
      throws COMException {
    put("Visible", new Boolean(newVisible));
  }

  /**
   * ColorIndex and Color are two separate int properties. Neither setter checks its value in Java,
   * and setting one does nothing to the other in this code.
   */
  public int getColorIndex()
      throws COMException {
    return ((Integer)get("ColorIndex")).intValue();
  }

  public void setColorIndex(int newColorIndex)
      throws COMException {
    put("ColorIndex", new Integer(newColorIndex));
  }

  /**
   * Inside has a getter only.
   */
  public boolean getInside()
      throws COMException {
    return ((Boolean)get("Inside")).booleanValue();
  }

  /**
   * LineStyle and LineWidth are passed as boxed ints with no range check before put.
   */
  public int getLineStyle()
      throws COMException {
    return ((Integer)get("LineStyle")).intValue();
  }

  public void setLineStyle(int newLineStyle)
      throws COMException {
    put("LineStyle", new Integer(newLineStyle));
  }

  public int getLineWidth()
      throws COMException {
    return ((Integer)get("LineWidth")).intValue();
  }

  public void setLineWidth(int newLineWidth)
      throws COMException {
    put("LineWidth", new Integer(newLineWidth));
  }

  /**
   * ArtStyle and ArtWidth follow the same unchecked int pattern as LineStyle and LineWidth.
   */
  public int getArtStyle()
      throws COMException {
    return ((Integer)get("ArtStyle")).intValue();
  }

  public void setArtStyle(int newArtStyle)
      throws COMException {
    put("ArtStyle", new Integer(newArtStyle));
  }

  public int getArtWidth()
      throws COMException {
    return ((Integer)get("ArtWidth")).intValue();
  }

  public void setArtWidth(int newArtWidth)
      throws COMException {
    put("ArtWidth", new Integer(newArtWidth));
  }

  public int getColor()
      throws COMException {
    return ((Integer)get("Color")).intValue();
  }

  public void setColor(int newColor)
      throws COMException {
    put("Color", new Integer(newColor));
  }

  /**
   * Turns a ClassNotFoundException during registration into NoClassDefFoundError, an Error that
   * class initialization rethrows without wrapping.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

/*
 * Wraps a COM dispatch object for line formatting, pairing most getters with a setter that writes
 * the same property name through put. Integer properties are boxed as Integer and floating
 * properties as Float on the way out, and unboxed on the way back, so each int or float getter
 * expects exactly that boxed type from get. The two colors, BackColor and ForeColor, are read-only
 * and come back as ColorFormat proxies. Class initialization registers the proxy identifier with
 * IdentityManager and stores the token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class LineFormat extends DispatchPtr {
    public static final GUID	proxyIID	= new GUID("{000209CA-0000-0000-C000-000000000046}");
    /**
     * Relies on lineFormatClass being declared later without an initializer, so lookupClass sets
     * it here and nothing resets it.
     */
    public static final int	iidToken	= IdentityManager.registerProxy(proxyIID, LineFormat.lineFormatClass == null ? (LineFormat.lineFormatClass = lookupClass("Word.LineFormat")) : LineFormat.lineFormatClass);
    public int getGuidToken() { return iidToken;}


  public LineFormat() throws COMException {
  }

  public LineFormat (String progid)throws COMException {
    super(progid);
  }

  public LineFormat (IUnknown other) throws COMException {
    super(other);
  }

  public LineFormat (GUID ClsID) throws COMException {
    super(ClsID);
  }

    public _Application getApplication() throws COMException
    {
       return (new _Application((DispatchPtr)get("Application")));
    }

    public int getCreator() throws COMException
    {
       return ((Integer)(get("Creator"))).intValue();
    }

    public DispatchPtr getParent() throws COMException
    {
       return ((DispatchPtr)(get("Parent")));
    }

    public ColorFormat getBackColor() throws COMException
    {
       // Builds a new ColorFormat wrapper on every call; neither color has a setter.
       return (new ColorFormat((DispatchPtr)get("BackColor")));
    }

    public int getBeginArrowheadLength() throws COMException
    {
       return ((Integer)(get("BeginArrowheadLength"))).intValue();
    }

    public void setBeginArrowheadLength(int newBeginArrowheadLength) throws COMException
    {
       // Boxes the int before put; the begin and end arrowhead setters all follow this pattern,
       // each with its own property name.
       put("BeginArrowheadLength", new Integer(newBeginArrowheadLength));
    }

    public int getBeginArrowheadStyle() throws COMException
    {
       return ((Integer)(get("BeginArrowheadStyle"))).intValue();
    }

    public void setBeginArrowheadStyle(int newBeginArrowheadStyle) throws COMException
    {
       put("BeginArrowheadStyle", new Integer(newBeginArrowheadStyle));
    }

    public int getBeginArrowheadWidth() throws COMException
    {
       return ((Integer)(get("BeginArrowheadWidth"))).intValue();
    }

    public void setBeginArrowheadWidth(int newBeginArrowheadWidth) throws COMException
    {
       put("BeginArrowheadWidth", new Integer(newBeginArrowheadWidth));
    }

    public int getDashStyle() throws COMException
    {
       return ((Integer)(get("DashStyle"))).intValue();
    }

    public void setDashStyle(int newDashStyle) throws COMException
    {
       put("DashStyle", new Integer(newDashStyle));
    }

    public int getEndArrowheadLength() throws COMException
    {
       return ((Integer)(get("EndArrowheadLength"))).intValue();
    }

    public void setEndArrowheadLength(int newEndArrowheadLength) throws COMException
    {
       put("EndArrowheadLength", new Integer(newEndArrowheadLength));
    }

    public int getEndArrowheadStyle() throws COMException
    {
       return ((Integer)(get("EndArrowheadStyle"))).intValue();
    }

    public void setEndArrowheadStyle(int newEndArrowheadStyle) throws COMException
    {
       put("EndArrowheadStyle", new Integer(newEndArrowheadStyle));
    }

    public int getEndArrowheadWidth() throws COMException
    {
       return ((Integer)(get("EndArrowheadWidth"))).intValue();
    }

    public void setEndArrowheadWidth(int newEndArrowheadWidth) throws COMException
    {
       put("EndArrowheadWidth", new Integer(newEndArrowheadWidth));
    }

    public ColorFormat getForeColor() throws COMException
    {
       return (new ColorFormat((DispatchPtr)get("ForeColor")));
    }

    public int getPattern() throws COMException
    {
       return ((Integer)(get("Pattern"))).intValue();
    }

    public void setPattern(int newPattern) throws COMException
    {
       put("Pattern", new Integer(newPattern));
    }

    public int getStyle() throws COMException
    {
       return ((Integer)(get("Style"))).intValue();
    }

    public void setStyle(int newStyle) throws COMException
    {
       put("Style", new Integer(newStyle));
    }

    public float getTransparency() throws COMException
    {
       // Unboxes a Float, so a Double or Integer result would raise ClassCastException.
       return ((Float)(get("Transparency"))).floatValue();
    }

    public void setTransparency(float newTransparency) throws COMException
    {
       // Boxes the value as Float so the put argument matches the Float that the getter casts to.
       put("Transparency", new Float(newTransparency));
    }

    public int getVisible() throws COMException
    {
       // Visible is carried as an int, not a boolean, in both directions.
       return ((Integer)(get("Visible"))).intValue();
    }

    public void setVisible(int newVisible) throws COMException
    {
       put("Visible", new Integer(newVisible));
    }

    public float getWeight() throws COMException
    {
       // Weight uses the same Float cast as Transparency.
       return ((Float)(get("Weight"))).floatValue();
    }

    public void setWeight(float newWeight) throws COMException
    {
       put("Weight", new Float(newWeight));
    }

    // Class lookup used for proxy registration
    static Class lineFormatClass;
    /**
     * Rethrows a missing class as NoClassDefFoundError with the same message, so the static
     * registration fails as an Error.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}

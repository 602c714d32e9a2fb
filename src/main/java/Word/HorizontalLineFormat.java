/*
 * Wraps a COM horizontal-line format object as four read-write properties. PercentWidth travels as
 * a boxed Float, NoShade as a Boolean, and Alignment and WidthType as Integer codes. Each getter
 * reads its property through get and unboxes it, and each setter boxes its argument and writes it
 * with put.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word HorizontalLineFormat objects.
**/
public class HorizontalLineFormat
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{000209DE-0000-0000-C000-000000000046}");
    /**
     * Registers this class for proxyIID during class initialization, and fills cachedClass, which
     * has no initializer to reset it.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HorizontalLineFormat.cachedClass == null) ? (HorizontalLineFormat.cachedClass = classForName("Word.HorizontalLineFormat")) : HorizontalLineFormat.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HorizontalLineFormat()
        throws COMException
    {
    }

    public HorizontalLineFormat(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HorizontalLineFormat (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HorizontalLineFormat(GUID clsid)
        throws COMException
    {
    	super(clsid); // delegate to super
    }

    public _Application getApplication () throws COMException
    {
        return new _Application((DispatchPtr) get("Application"));
    }

    public int getCreator () throws COMException
    {
        return ((java.lang.Integer) get("Creator")).intValue();
    }

    public DispatchPtr getParent () throws COMException
    {
        return (DispatchPtr) get("Parent");
    }

    public float getPercentWidth () throws COMException
    {
        // Requires the property to come back as a Float; a Double or Integer would make the cast
        // fail with ClassCastException.
        return ((java.lang.Float) get("PercentWidth")).floatValue();
    }

    public void setPercentWidth (float newPercentWidth) throws COMException
    {
        // Boxed as Float so the value leaves with the type getPercentWidth expects back. For
        // example, setPercentWidth(50f) sends a Float with value 50.0.
        put("PercentWidth", new Float(newPercentWidth));
    }

    public boolean getNoShade () throws COMException
    {
        return ((java.lang.Boolean) get("NoShade")).booleanValue();
    }

    public void setNoShade (boolean newNoShade) throws COMException
    {
        put("NoShade", new Boolean(newNoShade));
    }

    public int getAlignment () throws COMException
    {
        // The int is returned exactly as COM supplies it; this class defines no constants for its
        // values.
        return ((java.lang.Integer) get("Alignment")).intValue();
    }

    public void setAlignment (int newAlignment) throws COMException
    {
        put("Alignment", new Integer(newAlignment));
    }

    public int getWidthType () throws COMException
    {
        return ((java.lang.Integer) get("WidthType")).intValue();
    }

    public void setWidthType (int newWidthType) throws COMException
    {
        // Boxed to Integer the same way as setAlignment, so getWidthType can cast it back.
        put("WidthType", new Integer(newWidthType));
    }

    /*
     * Returns the java.lang.Class object associated with the class or
     * interface with the specified name.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Rethrown as an Error because the static initializer of iidToken cannot throw the
            // checked ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

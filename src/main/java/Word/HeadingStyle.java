/*
 * Wraps one COM heading-style entry. Style is read and written as an untyped Object passed
 * straight through get and put. Level travels as a boxed Short, and Delete invokes the COM method
 * with no arguments.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word HeadingStyle objects.
**/
public class HeadingStyle
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{0002098B-0000-0000-C000-000000000046}");
    /**
     * Registers this class under proxyIID when the class initializes, storing the Class in
     * cachedClass on the way.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HeadingStyle.cachedClass == null) ? (HeadingStyle.cachedClass = classForName("Word.HeadingStyle")) : HeadingStyle.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HeadingStyle()
        throws COMException
    {
    }

    public HeadingStyle(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HeadingStyle (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HeadingStyle(GUID clsid)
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

    public java.lang.Object getStyle () throws COMException
    {
        // No cast is applied, so whatever type COM returns reaches the caller unchanged and must
        // be tested there.
        return get("Style");
    }

    public void setStyle (java.lang.Object newStyle) throws COMException
    {
        put("Style", newStyle);
    }

    public short getLevel () throws COMException
    {
        // Level must come back as a Short; an Integer here would fail the cast with
        // ClassCastException.
        return ((java.lang.Short) get("Level")).shortValue();
    }

    public void setLevel (short newLevel) throws COMException
    {
        // Boxed as Short so the value goes out with the same Java type that getLevel casts back
        // to.
        put("Level", new Short(newLevel));
    }

    public void Delete () throws COMException
    {
        invoke("Delete");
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
            // Converted to an Error because static initializers cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

/*
 * Wraps a COM header or footer object. Reads pass a property name to get and then either unbox the
 * result (Index, IsHeader, Exists, LinkToPrevious) or wrap the returned dispatch pointer in Range,
 * PageNumbers or Shapes. Setters box the Java value and send it through put. Registration with
 * IdentityManager happens when the class is initialized.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word HeaderFooter objects.
**/
public class HeaderFooter
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{00020985-0000-0000-C000-000000000046}");
    /**
     * Uses proxyIID, which is initialized first by text order, and fills cachedClass, which has no
     * initializer that could overwrite it.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HeaderFooter.cachedClass == null) ? (HeaderFooter.cachedClass = classForName("Word.HeaderFooter")) : HeaderFooter.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HeaderFooter()
        throws COMException
    {
    }

    public HeaderFooter(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HeaderFooter (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HeaderFooter(GUID clsid)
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

    public Range getRange () throws COMException
    {
        // Each call returns a new Range wrapper built from the property as read at that moment.
        return new Range((DispatchPtr) get("Range"));
    }

    public int getIndex () throws COMException
    {
        return ((java.lang.Integer) get("Index")).intValue();
    }

    public boolean getIsHeader () throws COMException
    {
        // Throws ClassCastException if the value is not a Boolean and NullPointerException if it
        // is null, because it unboxes without checking.
        return ((java.lang.Boolean) get("IsHeader")).booleanValue();
    }

    public boolean getExists () throws COMException
    {
        return ((java.lang.Boolean) get("Exists")).booleanValue();
    }

    public void setExists (boolean newExists) throws COMException
    {
        // The primitive is boxed because put takes an object. new Boolean allocates a fresh
        // instance on each call rather than reusing Boolean.TRUE or Boolean.FALSE.
        put("Exists", new Boolean(newExists));
    }

    public PageNumbers getPageNumbers () throws COMException
    {
        return new PageNumbers((DispatchPtr) get("PageNumbers"));
    }

    public boolean getLinkToPrevious () throws COMException
    {
        return ((java.lang.Boolean) get("LinkToPrevious")).booleanValue();
    }

    public void setLinkToPrevious (boolean newLinkToPrevious) throws COMException
    {
        // Sent the same way as setExists. No Java-side copy is kept, so getLinkToPrevious asks COM
        // again.
        put("LinkToPrevious", new Boolean(newLinkToPrevious));
    }

    public Shapes getShapes () throws COMException
    {
        return new Shapes((DispatchPtr) get("Shapes"));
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
            // Converted to an Error so the static initializer calling it needs no checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

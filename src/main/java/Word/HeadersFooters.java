/*
 * Wraps a COM collection of HeaderFooter objects with read-only access. Count and _NewEnum are
 * read as properties. Item forwards an int index to the COM Item method and wraps the returned
 * dispatch pointer in a new HeaderFooter.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word HeadersFooters objects.
**/
public class HeadersFooters
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{00020984-0000-0000-C000-000000000046}");
    /**
     * Runs once at class initialization, after proxyIID is set. cachedClass is filled here and
     * keeps its value since it has no initializer.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HeadersFooters.cachedClass == null) ? (HeadersFooters.cachedClass = classForName("Word.HeadersFooters")) : HeadersFooters.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HeadersFooters()
        throws COMException
    {
    }

    public HeadersFooters(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HeadersFooters (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HeadersFooters(GUID clsid)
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

    public IUnknown get_NewEnum () throws COMException
    {
        return (IUnknown) get("_NewEnum");
    }

    public int getCount () throws COMException
    {
        return ((java.lang.Integer) get("Count")).intValue();
    }

    public HeaderFooter Item (int Index) throws COMException
    {
        // The int is boxed to an Integer before going into the argument array. For example,
        // Item(1) sends one Integer argument with value 1, and the trailing 1 is the argument
        // count.
        return new HeaderFooter((DispatchPtr) invokeN("Item", new Object[] {new Integer(Index)} , 1)); // 1 args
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
            // Rethrown as an Error so the static initializer of iidToken can call this without
            // handling a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

/*
 * Wraps a COM collection of HeadingStyle objects. Item takes an int index, and Add takes a style
 * object and a short level. Both call the COM method of the same name and wrap the returned
 * dispatch pointer in a new HeadingStyle. Count and _NewEnum are plain property reads.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word HeadingStyles objects.
**/
public class HeadingStyles
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{0002098A-0000-0000-C000-000000000046}");
    /**
     * Runs at class initialization after proxyIID is set, and fills cachedClass, which nothing
     * resets later.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HeadingStyles.cachedClass == null) ? (HeadingStyles.cachedClass = classForName("Word.HeadingStyles")) : HeadingStyles.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HeadingStyles()
        throws COMException
    {
    }

    public HeadingStyles(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HeadingStyles (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HeadingStyles(GUID clsid)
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

    public HeadingStyle Item (int Index) throws COMException
    {
        // Boxes Index into an Integer before the call. For example, Item(2) sends one Integer
        // argument with value 2.
        return new HeadingStyle((DispatchPtr) invokeN("Item", new Object[] {new Integer(Index)} , 1)); // 1 args
    }

    public HeadingStyle Add (java.lang.Object Style, short Level) throws COMException
    {
        // Style is passed as given, while Level is boxed to Short, matching HeadingStyle.setLevel.
        // The final 2 is the number of array entries. For example, Add(s, (short) 3) sends s first
        // and a Short with value 3 second.
        return new HeadingStyle((DispatchPtr) invokeN("Add", new Object[] {Style, new Short(Level)} , 2)); // 2 args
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
            // Turned into an Error so the static initializer that calls it needs no checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

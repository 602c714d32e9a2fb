/*
 * Wraps a COM collection whose elements are HangulAndAlphabetException objects. Besides the common
 * Application, Creator and Parent properties, it exposes Count and the _NewEnum enumerator. Item
 * and Add call the COM method with one argument and wrap the returned dispatch pointer in a new
 * HangulAndAlphabetException. The class registers itself with IdentityManager under its own
 * proxyIID when it is first initialized.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word exception objects collections.
**/
public class HangulAndAlphabetExceptions
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{000209D1-0000-0000-C000-000000000046}");
    /**
     * Same ordering as any static initializer: proxyIID is set before this line, and cachedClass,
     * having no initializer, keeps the class stored here.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HangulAndAlphabetExceptions.cachedClass == null) ? (HangulAndAlphabetExceptions.cachedClass = classForName("Word.HangulAndAlphabetExceptions")) : HangulAndAlphabetExceptions.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HangulAndAlphabetExceptions()
        throws COMException
    {
    }

    public HangulAndAlphabetExceptions(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HangulAndAlphabetExceptions (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HangulAndAlphabetExceptions(GUID clsid)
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
        // Returns the raw IUnknown read from the _NewEnum property without wrapping or casting it
        // further.
        return (IUnknown) get("_NewEnum");
    }

    public int getCount () throws COMException
    {
        return ((java.lang.Integer) get("Count")).intValue();
    }

    public HangulAndAlphabetException Item (java.lang.Object Index) throws COMException
    {
        // Index is passed to COM as given, so the caller chooses its Java type. The last argument
        // to invokeN is the number of array entries sent. The DispatchPtr result is handed to the
        // IUnknown constructor of the element wrapper.
        return new HangulAndAlphabetException((DispatchPtr) invokeN("Item", new Object[] {Index} , 1)); // 1 args
    }

    public HangulAndAlphabetException Add (java.lang.String Name) throws COMException
    {
        // Name is sent as the single argument of the COM Add method, and the result is wrapped the
        // same way as in Item.
        return new HangulAndAlphabetException((DispatchPtr) invokeN("Add", new Object[] {Name} , 1)); // 1 args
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
            // Converted to an Error so the static initializer that calls this method needs no
            // checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

/*
 * Wraps one COM automation object as a DispatchPtr so Java code can read its Application, Creator,
 * Parent, Index and Name properties and call Delete. Loading the class registers it with
 * IdentityManager under proxyIID. Each accessor passes a property or method name to get or invoke,
 * then casts the result or wraps it in another wrapper.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word exception objects.
**/
public class HangulAndAlphabetException
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{000209D2-0000-0000-C000-000000000046}");
    /**
     * Runs during class initialization after proxyIID is set, because static fields initialize in
     * text order. The ternary fills cachedClass here, and since cachedClass has no initializer of
     * its own, the stored class is not reset afterwards.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HangulAndAlphabetException.cachedClass == null) ? (HangulAndAlphabetException.cachedClass = classForName("Word.HangulAndAlphabetException")) : HangulAndAlphabetException.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HangulAndAlphabetException()
        throws COMException
    {
    }

    public HangulAndAlphabetException(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HangulAndAlphabetException (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HangulAndAlphabetException(GUID clsid)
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
        // Unboxes without checks: a non-Integer result throws ClassCastException and a null result
        // throws NullPointerException.
        return ((java.lang.Integer) get("Creator")).intValue();
    }

    public DispatchPtr getParent () throws COMException
    {
        return (DispatchPtr) get("Parent");
    }

    public int getIndex () throws COMException
    {
        return ((java.lang.Integer) get("Index")).intValue();
    }

    public java.lang.String getName () throws COMException
    {
        return (java.lang.String) get("Name");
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
            // Rethrown as an Error because the caller is the static initializer of iidToken, which
            // cannot throw the checked ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

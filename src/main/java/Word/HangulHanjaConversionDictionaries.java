/*
 * Wraps a COM collection of Dictionary objects. Reads return new Dictionary wrappers around
 * dispatch pointers, taken either from the ActiveCustomDictionary and BuiltinDictionary properties
 * or from the Item and Add methods. setActiveCustomDictionary writes a Dictionary wrapper back
 * through put. Count, Maximum and _NewEnum are read as plain values, and ClearAll is invoked with
 * no arguments.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word HangulHanjaConversionDictionaries objects.
**/
public class HangulHanjaConversionDictionaries
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{000209E0-0000-0000-C000-000000000046}");
    /**
     * Registers this class for proxyIID at initialization. The ternary stores the Class in
     * cachedClass the first time, and nothing later resets it.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (HangulHanjaConversionDictionaries.cachedClass == null) ? (HangulHanjaConversionDictionaries.cachedClass = classForName("Word.HangulHanjaConversionDictionaries")) : HangulHanjaConversionDictionaries.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public HangulHanjaConversionDictionaries()
        throws COMException
    {
    }

    public HangulHanjaConversionDictionaries(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public HangulHanjaConversionDictionaries (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public HangulHanjaConversionDictionaries(GUID clsid)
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

    public int getMaximum () throws COMException
    {
        // Like getCount, this expects the property as an Integer; any other type causes a
        // ClassCastException here.
        return ((java.lang.Integer) get("Maximum")).intValue();
    }

    public Dictionary getActiveCustomDictionary () throws COMException
    {
        // Each call builds a fresh Dictionary wrapper, so two calls yield two distinct Java
        // objects.
        return new Dictionary((DispatchPtr) get("ActiveCustomDictionary"));
    }

    public void setActiveCustomDictionary (Dictionary newActiveCustomDictionary) throws COMException
    {
        // The wrapper object itself is passed to put, so a Dictionary obtained from Item, Add or
        // getActiveCustomDictionary can be written back here.
        put("ActiveCustomDictionary", newActiveCustomDictionary);
    }

    public Dictionary getBuiltinDictionary () throws COMException
    {
        return new Dictionary((DispatchPtr) get("BuiltinDictionary"));
    }

    public Dictionary Item (java.lang.Object Index) throws COMException
    {
        // Index goes to COM with its Java type unchanged, and the 1 tells invokeN that one array
        // entry is sent.
        return new Dictionary((DispatchPtr) invokeN("Item", new Object[] {Index} , 1)); // 1 args
    }

    public Dictionary Add (java.lang.String FileName) throws COMException
    {
        // FileName is sent as the single argument of the COM Add method, and the result is wrapped
        // like Item's.
        return new Dictionary((DispatchPtr) invokeN("Add", new Object[] {FileName} , 1)); // 1 args
    }

    public void ClearAll () throws COMException
    {
        invoke("ClearAll");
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
            // Turned into an Error because static initializers cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

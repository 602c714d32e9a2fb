/*
 * Wraps a COM hyperlink object. Most members are property accessors that pass a name to get or put
 * and either cast the result to String, Integer or Boolean or wrap a returned dispatch pointer in
 * Range or Shape. Delete, Follow, AddToFavorites and CreateNewDocument are forwarded with invoke
 * or invokeN. Follow has six overloads that send zero to five leading arguments in the fixed order
 * NewWindow, AddHistory, ExtraInfo, Method, HeaderInfo, so callers supply only the arguments they
 * need.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
    Wrapper class for Microsoft Word Hyperlink objects.
**/
public class Hyperlink
    extends DispatchPtr
{
    public final static GUID  proxyIID = new GUID("{0002099D-0000-0000-C000-000000000046}");
    /**
     * Runs at class initialization after proxyIID is set. The ternary stores the Class in
     * cachedClass, which has no initializer to overwrite it.
     */
    public final static int    iidToken = IdentityManager.registerProxy(proxyIID,
                (Hyperlink.cachedClass == null) ? (Hyperlink.cachedClass = classForName("Word.Hyperlink")) : Hyperlink.cachedClass);

    static Class cachedClass;

    public int getGuidToken() { return iidToken; }

    // Ole Automation based constructors
    public Hyperlink()
        throws COMException
    {
    }

    public Hyperlink(String progid)
        throws COMException
    {
    	super(progid); // delegate to super
    }

    public Hyperlink (IUnknown unknown)
        throws COMException
    {
    	super(unknown); // delegate to super
    }

    public Hyperlink(GUID clsid)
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

    public java.lang.String getName () throws COMException
    {
        return (java.lang.String) get("Name");
    }

    public java.lang.String getAddressOld () throws COMException
    {
        // Only a getter exists for AddressOld, unlike Address, which also has setAddress.
        return (java.lang.String) get("AddressOld");
    }

    public int getType () throws COMException
    {
        // Type arrives as an Integer code and is unboxed without checks, so a null or non-Integer
        // result throws.
        return ((java.lang.Integer) get("Type")).intValue();
    }

    public Range getRange () throws COMException
    {
        return new Range((DispatchPtr) get("Range"));
    }

    public Shape getShape () throws COMException
    {
        // Each call builds a new Shape wrapper around the pointer returned for the Shape property.
        return new Shape((DispatchPtr) get("Shape"));
    }

    public java.lang.String getSubAddressOld () throws COMException
    {
        return (java.lang.String) get("SubAddressOld");
    }

    public boolean getExtraInfoRequired () throws COMException
    {
        // Unboxed without checks; a null result would throw NullPointerException.
        return ((java.lang.Boolean) get("ExtraInfoRequired")).booleanValue();
    }

    public void Delete () throws COMException
    {
        invoke("Delete");
    }

    public void Follow () throws COMException
    {
        // This form uses invoke with no argument array at all, rather than invokeN with an empty
        // one.
        invoke("Follow");
    }

    public void Follow (java.lang.Object NewWindow) throws COMException
    {
        // Only NewWindow is sent; the later parameters are left out of the call entirely instead
        // of being sent as null.
        invokeN("Follow", new Object[] {NewWindow} , 1); // 1 args
    }

    public void Follow (java.lang.Object NewWindow, java.lang.Object AddHistory) throws COMException
    {
        invokeN("Follow", new Object[] {NewWindow, AddHistory} , 2); // 2 args
    }

    public void Follow (java.lang.Object NewWindow, java.lang.Object AddHistory, java.lang.Object ExtraInfo) throws COMException
    {
        // Arguments keep their declared order, and the count given to invokeN matches the array
        // length. For example, Follow(w, h, x) sends three values with w first.
        invokeN("Follow", new Object[] {NewWindow, AddHistory, ExtraInfo} , 3); // 3 args
    }

    public void Follow (java.lang.Object NewWindow, java.lang.Object AddHistory, java.lang.Object ExtraInfo, java.lang.Object Method) throws COMException
    {
        invokeN("Follow", new Object[] {NewWindow, AddHistory, ExtraInfo, Method} , 4); // 4 args
    }

    public void Follow (java.lang.Object NewWindow, java.lang.Object AddHistory, java.lang.Object ExtraInfo, java.lang.Object Method, java.lang.Object HeaderInfo) throws COMException
    {
        // The longest form sends all five values. To pass HeaderInfo, the caller must also pass
        // the four arguments before it.
        invokeN("Follow", new Object[] {NewWindow, AddHistory, ExtraInfo, Method, HeaderInfo} , 5); // 5 args
    }

    public void AddToFavorites () throws COMException
    {
        invoke("AddToFavorites");
    }

    public void CreateNewDocument (java.lang.String FileName, boolean EditNow, boolean Overwrite) throws COMException
    {
        // Both flags are boxed to Boolean, and FileName goes first among the three arguments.
        invokeN("CreateNewDocument", new Object[] {FileName, new Boolean(EditNow), new Boolean(Overwrite)} , 3); // 3 args
    }

    public java.lang.String getAddress () throws COMException
    {
        return (java.lang.String) get("Address");
    }

    public void setAddress (java.lang.String newAddress) throws COMException
    {
        // Writes the Address property with the string as given. getAddress reads it back from COM
        // on each call, since nothing is cached here.
        put("Address", newAddress);
    }

    public java.lang.String getSubAddress () throws COMException
    {
        return (java.lang.String) get("SubAddress");
    }

    public void setSubAddress (java.lang.String newSubAddress) throws COMException
    {
        put("SubAddress", newSubAddress);
    }

    public java.lang.String getEmailSubject () throws COMException
    {
        return (java.lang.String) get("EmailSubject");
    }

    public void setEmailSubject (java.lang.String newEmailSubject) throws COMException
    {
        put("EmailSubject", newEmailSubject);
    }

    public java.lang.String getScreenTip () throws COMException
    {
        return (java.lang.String) get("ScreenTip");
    }

    public void setScreenTip (java.lang.String newScreenTip) throws COMException
    {
        put("ScreenTip", newScreenTip);
    }

    public java.lang.String getTextToDisplay () throws COMException
    {
        return (java.lang.String) get("TextToDisplay");
    }

    public void setTextToDisplay (java.lang.String newTextToDisplay) throws COMException
    {
        put("TextToDisplay", newTextToDisplay);
    }

    public java.lang.String getTarget () throws COMException
    {
        return (java.lang.String) get("Target");
    }

    public void setTarget (java.lang.String newTarget) throws COMException
    {
        // Like the other string setters, the value goes straight to put with no local check.
        put("Target", newTarget);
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

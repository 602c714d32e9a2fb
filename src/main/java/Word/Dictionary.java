/*
 * Wraps a dispatch pointer to one dictionary. Getters fetch named properties through
 * DispatchPtr.get and unbox or cast them, two setters box a primitive before put, and Delete
 * invokes the method of that name. The static block registers the interface GUID with
 * IdentityManager when the class initializes, and getGuidToken returns the token it gets back.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//***********************************************************************
//Class name: Word.Dictionary
//IID: {000209AD-0000-0000-C000-000000000046}
//***********************************************************************

public class Dictionary extends DispatchPtr
{
    public final static GUID proxyIID = new GUID("{000209AD-0000-0000-C000-000000000046}");
    public final static int iidToken;

    public int  getGuidToken() { return iidToken; }

    public Dictionary() throws COMException
    { super(); }
    
    public Dictionary(String progid) throws COMException
    { super(progid); }
    
    public Dictionary(IUnknown other) throws COMException
    { super(other); }
    
    public Dictionary(GUID ClsID) throws COMException
    { super(ClsID); }

    //get properties...
    public _Application getApplication() throws COMException 
    { return new _Application((DispatchPtr)  get("Application")); }
    public int getCreator() throws COMException 
    { return ((Integer)  get("Creator")).intValue(); }
    public DispatchPtr getParent() throws COMException 
    { return (DispatchPtr) get("Parent"); }
    public String getName() throws COMException 
    { return (String) get("Name"); }
    public String getPath() throws COMException 
    { return (String) get("Path"); }
    public int getLanguageID() throws COMException 
    { return ((Integer)  get("LanguageID")).intValue(); }
    /**
     * Boolean properties are cast and then unboxed, so a null result throws NullPointerException
     * and a value of another type throws ClassCastException.
     */
    public boolean getReadOnly() throws COMException 
    { return ((Boolean)  get("ReadOnly")).booleanValue(); }
    public int getType() throws COMException 
    { return ((Integer)  get("Type")).intValue(); }
    public boolean getLanguageSpecific() throws COMException 
    { return ((Boolean)  get("LanguageSpecific")).booleanValue(); }
    
    //put properties...
    public void setLanguageID(int newLanguageID) throws COMException 
    { put("LanguageID", new Integer(newLanguageID)); }
    /**
     * The primitive is boxed because put takes an object value; setLanguageID above does the same
     * with Integer.
     */
    public void setLanguageSpecific(boolean newLanguageSpecific) throws COMException 
    { put("LanguageSpecific", new Boolean(newLanguageSpecific)); }
    
    //methods...
    public void Delete() throws COMException 
    { invoke("Delete"); }

    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // NoClassDefFoundError is an Error, so when it is raised from the static initializer
            // it propagates unwrapped and leaves the class unusable for later access.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	static Class dictionaryClass = null;

    static
    {
        dictionaryClass = dictionaryClass == null ? loadClass("Word.Dictionary") : dictionaryClass;
        // Runs once during class initialization, so registration happens before any constructor or
        // getGuidToken call on this class.
        iidToken = IdentityManager.registerProxy(proxyIID, dictionaryClass);
    }
}

/*
 * Wraps a dispatch pointer to an e-mail author object, reading its properties by name through
 * DispatchPtr.get and returning its style as a Style wrapper. The interface GUID is registered
 * with IdentityManager during class initialization, and getGuidToken returns the token from that
 * call.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//***********************************************************************
//Class name: Word.EmailAuthor
//IID: {000209D7-0000-0000-C000-000000000046}
//***********************************************************************

public class EmailAuthor extends DispatchPtr
{
    public final static GUID proxyIID = new GUID("{000209D7-0000-0000-C000-000000000046}");
    public final static int iidToken;

    public int  getGuidToken() { return iidToken; }

    public EmailAuthor() throws COMException
    { super(); }
    
    public EmailAuthor(String progid) throws COMException
    { super(progid); }
    
    public EmailAuthor(IUnknown other) throws COMException
    { super(other); }
    
    public EmailAuthor(GUID ClsID) throws COMException
    { super(ClsID); }

    //get properties...
    public _Application getApplication() throws COMException 
    { return new _Application((DispatchPtr)  get("Application")); }
    /**
     * Creator is cast to Integer and unboxed, so a null or differently typed value throws at
     * runtime.
     */
    public int getCreator() throws COMException 
    { return ((Integer)  get("Creator")).intValue(); }
    public DispatchPtr getParent() throws COMException 
    { return (DispatchPtr) get("Parent"); }
    /**
     * A new Style wrapper is created on each call around the pointer that get returns; a result
     * that is not a dispatch pointer fails at the cast.
     */
    public Style getStyle() throws COMException 
    { return new Style((DispatchPtr)  get("Style")); }

    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	static Class emailAuthorClass = null;

    static
    {
        emailAuthorClass = emailAuthorClass == null ? loadClass("Word.EmailAuthor") : emailAuthorClass;
        // Runs once when the class initializes, before any instance can be constructed.
        iidToken = IdentityManager.registerProxy(proxyIID, emailAuthorClass);
    }
}

/*
 * Wraps a dispatch pointer to an e-mail object with four properties, which it only reads, fetched
 * by name through DispatchPtr.get; the last is returned as an EmailAuthor wrapper. Class
 * initialization registers the interface GUID with IdentityManager and keeps the token that
 * getGuidToken returns.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//***********************************************************************
//Class name: Word.Email
//IID: {000209DD-0000-0000-C000-000000000046}
//***********************************************************************

public class Email extends DispatchPtr
{
    public final static GUID proxyIID = new GUID("{000209DD-0000-0000-C000-000000000046}");
    public final static int iidToken;

    public int  getGuidToken() { return iidToken; }

    public Email() throws COMException
    { super(); }
    
    public Email(String progid) throws COMException
    { super(progid); }
    
    public Email(IUnknown other) throws COMException
    { super(other); }
    
    public Email(GUID ClsID) throws COMException
    { super(ClsID); }

    //get properties...
    public _Application getApplication() throws COMException 
    { return new _Application((DispatchPtr)  get("Application")); }
    public int getCreator() throws COMException 
    { return ((Integer)  get("Creator")).intValue(); }
    public DispatchPtr getParent() throws COMException 
    { return (DispatchPtr) get("Parent"); }
    /**
     * Builds a new EmailAuthor around each returned pointer, so two calls give two distinct
     * wrapper objects.
     */
    public EmailAuthor getCurrentEmailAuthor() throws COMException 
    { return new EmailAuthor((DispatchPtr)  get("CurrentEmailAuthor")); }

    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Converts the checked exception into an Error so it can escape the static initializer
            // that calls this method.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	static Class emailClass = null;

    static
    {
        // The field holds null at this point, so the class is looked up by name.
        emailClass = emailClass == null ? loadClass("Word.Email") : emailClass;
        iidToken = IdentityManager.registerProxy(proxyIID, emailClass);
    }
}

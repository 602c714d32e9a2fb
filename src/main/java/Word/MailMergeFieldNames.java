package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Collection of MailMergeFieldName objects
 */
public class MailMergeFieldNames extends DispatchPtr
{
    /** The proxy's GUID {0002091C-0000-0000-C000-000000000046} */
    public static final GUID proxyIID = new GUID("{0002091C-0000-0000-C000-000000000046}");

    /**
     * This registers the wrapper class for proxyIID the first time the class is initialized.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
        MailMergeFieldNames.mailMergeFieldNamesClass == null ? MailMergeFieldNames.mailMergeFieldNamesClass = classForName("Word.MailMergeFieldNames"):
        MailMergeFieldNames.mailMergeFieldNamesClass
    );
    /**
     * Only the expression above assigns this field. Adding an initializer here would reset it
     * after registration.
     */
    static Class mailMergeFieldNamesClass;

    /**
     * Return the interface token, for use by IdentityManager
     */
    public int getGuidToken() {
        return iidToken;
    }

    public MailMergeFieldNames() throws COMException {}
    public MailMergeFieldNames(String progid) throws COMException { super(progid); }
    public MailMergeFieldNames(IUnknown other) throws COMException { super(other); }
	public MailMergeFieldNames(GUID clsid) throws COMException { super(clsid); }

	/**
	 * Returns the Application object.
	 * @return The Application object
	 * @throws COMException
	 */
	public _Application getApplication() throws COMException
	{
		return new _Application ( (DispatchPtr) get("Application") );
	}

	/**
	 * Returns a 32-bit integer that represents the application in which this object was created.
	 * @return An integer value
	 * @throws COMException
	 */
	public int getCreator() throws COMException
	{
		Object me = get("Creator");
		return ( (Integer)me ).intValue();
	}

	/**
	 * Returns the parent object for the specified object. Read-only.
	 * @return The Parent object
	 * @throws COMException
	 */
	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr) get("Parent");
	}

	/**
	 * Returns an enumerator over the collection.
	 * @return The enumerator
	 * @throws COMException
	 */
	public IUnknown get_NewEnum() throws COMException
	{
		// The enumerator is returned as a raw IUnknown and is neither wrapped nor iterated here.
		return (IUnknown) get("_NewEnum");
	}

	/**
	 * Returns the number of objects in the collection.
	 * @return An integer value
	 * @throws COMException
	 */
	public int getCount() throws COMException
	{
		Object me = get("Count");
		// A null or non-Integer Count throws rather than yielding 0.
		return ( (Integer)me ).intValue();
	}

	/**
	 * Returns a single object from the collection.
	 * @return The MailMergeFieldName object
	 * @throws COMException
	 */
	public MailMergeFieldName Item(Object index) throws COMException
	{
		// The index is passed through as given, with no conversion. The last argument to invokeN
		// is the argument count and must equal the array length.
		return new MailMergeFieldName ( (DispatchPtr) invokeN("Item", new Object[] { index }, 1) );
	}


    /**
     * Helper method for converting a String class name to a Class
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            // A mismatch between the string and the real class name surfaces here as
            // NoClassDefFoundError.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

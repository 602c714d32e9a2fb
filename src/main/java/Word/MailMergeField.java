package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * A merge field
 */
public class MailMergeField extends DispatchPtr
{
    /** The proxy's GUID {0002091E-0000-0000-C000-000000000046} */
    public static final GUID proxyIID = new GUID("{0002091E-0000-0000-C000-000000000046}");

    /**
     * This runs when the class is initialized. The cache field below is still null at this point,
     * so the class is looked up by name and registered with IdentityManager against proxyIID.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
        MailMergeField.mailMergeFieldClass == null ? MailMergeField.mailMergeFieldClass = classForName("Word.MailMergeField"):
        MailMergeField.mailMergeFieldClass
    );
    /**
     * Leave this field without an initializer. An initializer would run after the registration
     * above and overwrite the class stored there.
     */
    static Class mailMergeFieldClass;

    /**
     * Return the interface token, for use by IdentityManager
     */
    public int getGuidToken() {
        return iidToken;
    }

    public MailMergeField() throws COMException {}
    public MailMergeField(String progid) throws COMException { super(progid); }
    /**
     * The accessors below use this form to wrap the DispatchPtr values that get returns.
     */
    public MailMergeField(IUnknown other) throws COMException { super(other); }
	public MailMergeField(GUID clsid) throws COMException { super(clsid); }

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
	 * Returns a 32-bit integer that indicates the application in which this object was created.
	 * @return An integer value 
	 * @throws COMException
	 */
	public int getCreator() throws COMException
	{
		Object me = get("Creator");
		// A null result throws NullPointerException, and a non-Integer result throws
		// ClassCastException. No default value is returned.
		return ( (Integer)me ).intValue();
	}

	/**
	 * Returns the parent object for the specified object.
	 * @return The Parent object 
	 * @throws COMException
	 */
	public DispatchPtr getParent() throws COMException
	{
		// This is kept as a plain DispatchPtr because no wrapper type is chosen for the parent
		// here.
		return (DispatchPtr) get("Parent");
	}

	/**
	 * Returns a value that indicates the type of the field.
	 * @throws COMException
	 */
	public int getType() throws COMException
	{
		Object me = get("Type");
		return ( (Integer)me ).intValue();
	}

	/**
	 * Returns whether the field is locked.
	 * @throws COMException
	 */
	public boolean getLocked() throws COMException
	{
		Object me = get("Locked");
		return ( (Boolean)me ).booleanValue();
	}

	/**
	 * Sets whether the field is locked.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setLocked(boolean param) throws COMException
	{
		put("Locked", new Boolean(param) );
	}

	/**
	 * Returns the range that contains the field code.
	 * @throws COMException
	 */
	public Range getCode() throws COMException
	{
		return new Range ( (DispatchPtr) get("Code") );
	}

	/**
	 * Sets the range that contains the field code.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setCode(Range param) throws COMException
	{
		put("Code", param);
	}

	/**
	 * Returns the next merge field.
	 * @throws COMException
	 */
	public MailMergeField getNext() throws COMException
	{
		// Each call builds a new wrapper, so repeated calls never return the same Java object.
		return new MailMergeField ( (DispatchPtr) get("Next") );
	}

	/**
	 * Returns the previous merge field.
	 * @throws COMException
	 */
	public MailMergeField getPrevious() throws COMException
	{
		return new MailMergeField ( (DispatchPtr) get("Previous") );
	}

	/**
	 * Selects the object.
	 * @throws COMException
	 */
	public void Select() throws COMException
	{
		invoke("Select");
	}

	/**
	 * Copies the field to the Clipboard.
	 * @throws COMException
	 */
	public void Copy() throws COMException
	{
		invoke("Copy");
	}

	/**
	 * Cuts the field to the Clipboard.
	 * @throws COMException
	 */
	public void Cut() throws COMException
	{
		invoke("Cut");
	}

	/**
	 * Deletes the field.
	 * @throws COMException
	 */
	public void Delete() throws COMException
	{
		invoke("Delete");
	}


    /**
     * Helper method for converting a String class name to a Class
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            // This is rethrown as an Error because a checked exception cannot leave the static
            // initializer that calls this method. If the class or package is renamed without
            // updating the string, loading fails here.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

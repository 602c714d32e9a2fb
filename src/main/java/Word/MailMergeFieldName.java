package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Descriptor for a merge field
 */
public class MailMergeFieldName extends DispatchPtr
{
    /** The proxy's GUID {0002091B-0000-0000-C000-000000000046} */
    public static final GUID proxyIID = new GUID("{0002091B-0000-0000-C000-000000000046}");

    /**
     * Registration happens at class load. The string passed to classForName must match this
     * class's package and name.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
        MailMergeFieldName.mailMergeFieldNameClass == null ? MailMergeFieldName.mailMergeFieldNameClass = classForName("Word.MailMergeFieldName"):
        MailMergeFieldName.mailMergeFieldNameClass
    );
    /**
     * There is no initializer, so the value set during the registration above survives.
     */
    static Class mailMergeFieldNameClass;

    /**
     * Return the interface token, for use by IdentityManager
     */
    public int getGuidToken() {
        return iidToken;
    }

    public MailMergeFieldName() throws COMException {}
    public MailMergeFieldName(String progid) throws COMException { super(progid); }
    public MailMergeFieldName(IUnknown other) throws COMException { super(other); }
	public MailMergeFieldName(GUID clsid) throws COMException { super(clsid); }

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
		// A null result fails on unboxing, and a non-Integer result fails on the cast.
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
	 * Returns the name of the merge field. Read-only.
	 * @return The field name
	 * @throws COMException
	 */
	public String getName() throws COMException
	{
		// This is only a cast. A null result is returned as null, and a non-String result throws
		// ClassCastException.
		return (String) get("Name");
	}

	/**
	 * Returns the position of the field name in its collection. Read-only.
	 * @return The index
	 * @throws COMException
	 */
	public int getIndex() throws COMException
	{
		Object me = get("Index");
		return ( (Integer)me ).intValue();
	}


    /**
     * Helper method for converting a String class name to a Class
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            // This is converted to an Error so it can propagate out of static initialization.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Exposes the properties and methods for building and printing mailing labels.
 */
public class MailingLabel extends DispatchPtr
{
    /** The proxy's GUID {00020917-0000-0000-C000-000000000046} */
    public static final GUID proxyIID = new GUID("{00020917-0000-0000-C000-000000000046}");

    /**
     * This registration runs during class initialization, while the cache field is still null.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
        MailingLabel.mailingLabelClass == null ? MailingLabel.mailingLabelClass = classForName("Word.MailingLabel"):
        MailingLabel.mailingLabelClass
    );
    /**
     * Giving this field an initializer would reset it after the registration above.
     */
    static Class mailingLabelClass;

    /**
     * Return the interface token, for use by IdentityManager
     */
    public int getGuidToken() {
        return iidToken;
    }

    public MailingLabel() throws COMException {}
    public MailingLabel(String progid) throws COMException { super(progid); }
    public MailingLabel(IUnknown other) throws COMException { super(other); }
	public MailingLabel(GUID clsid) throws COMException { super(clsid); }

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
	 * Returns a value that indicates whether Microsoft Word prints a bar code when it prints mailing labels.
	 * @throws COMException
	 */
	public boolean getDefaultPrintBarCode() throws COMException
	{
		Object me = get("DefaultPrintBarCode");
		// A null or non-Boolean result throws rather than defaulting to false.
		return ( (Boolean)me ).booleanValue();
	}

	/**
	 * Sets a value that indicates whether Microsoft Word prints a bar code when it prints mailing labels.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setDefaultPrintBarCode(boolean param) throws COMException
	{
		// The value is boxed into a Boolean because put takes an Object.
		put("DefaultPrintBarCode", new Boolean(param) );
	}

	/**
	 * Returns the default laser printer tray.
	 * @throws COMException
	 */
	public int getDefaultLaserTray() throws COMException
	{
		Object me = get("DefaultLaserTray");
		// A null or non-Integer result throws. The tray number is returned unchecked.
		return ( (Integer)me ).intValue();
	}

	/**
	 * Sets the default laser printer tray.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setDefaultLaserTray(int param) throws COMException
	{
		// The tray number is passed through without any range check.
		put("DefaultLaserTray", new Integer(param) );
	}

	/**
	 * Returns the custom labels.
	 * @return The CustomLabels collection
	 * @throws COMException
	 */
	public CustomLabels getCustomLabels() throws COMException
	{
		// Each call wraps the returned object in a new CustomLabels instance.
		return new CustomLabels ( (DispatchPtr) get("CustomLabels") );
	}

	/**
	 * Returns the default label name.
	 * @throws COMException
	 */
	public String getDefaultLabelName() throws COMException
	{
		return (String) get("DefaultLabelName");
	}

	/**
	 * Sets the default label name.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setDefaultLabelName(String param) throws COMException
	{
		put("DefaultLabelName", param);
	}

	/**
	 * Creates a new document containing mailing labels.
	 * @throws COMException
	 */
	public _Document CreateNewDocument() throws COMException
	{
		// The no-argument form uses invoke rather than invokeN with an empty array.
		return new _Document ( (DispatchPtr) invoke("CreateNewDocument") );
	}

	/**
	 * Creates a new document containing mailing labels.
	 * @throws COMException
	 */
	public _Document CreateNewDocument(Object Name) throws COMException
	{
		// Name and the later arguments are typed Object, so each can be of any type the callee
		// accepts. The shorter overloads omit trailing arguments rather than passing placeholders.
		return new _Document ( (DispatchPtr) invokeN("CreateNewDocument", new Object[] { Name }, 1) );
	}

	/**
	 * Creates a new document containing mailing labels.
	 * @throws COMException
	 */
	public _Document CreateNewDocument(Object Name ,Object Address) throws COMException
	{
		return new _Document ( (DispatchPtr) invokeN("CreateNewDocument", new Object[] { Name,Address }, 2) );
	}

	/**
	 * Creates a new document containing mailing labels.
	 * @throws COMException
	 */
	public _Document CreateNewDocument(Object Name ,Object Address ,Object AutoText) throws COMException
	{
		return new _Document ( (DispatchPtr) invokeN("CreateNewDocument", new Object[] { Name,Address,AutoText }, 3) );
	}

	/**
	 * Creates a new document containing mailing labels.
	 * @throws COMException
	 */
	public _Document CreateNewDocument(Object Name ,Object Address ,Object AutoText ,Object ExtractAddress) throws COMException
	{
		// The argument count passed to invokeN must match the array length, here 4.
		return new _Document ( (DispatchPtr) invokeN("CreateNewDocument", new Object[] { Name,Address,AutoText,ExtractAddress }, 4) );
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut() throws COMException
	{
		// Any value the call returns is discarded, and the same holds for every PrintOut overload.
		invoke("PrintOut");
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut(Object Name) throws COMException
	{
		invokeN("PrintOut", new Object[] { Name }, 1);
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut(Object Name ,Object Address) throws COMException
	{
		invokeN("PrintOut", new Object[] { Name,Address }, 2);
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut(Object Name ,Object Address ,Object ExtractAddress) throws COMException
	{
		invokeN("PrintOut", new Object[] { Name,Address,ExtractAddress }, 3);
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut(Object Name ,Object Address ,Object ExtractAddress ,Object LaserTray) throws COMException
	{
		invokeN("PrintOut", new Object[] { Name,Address,ExtractAddress,LaserTray }, 4);
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut(Object Name ,Object Address ,Object ExtractAddress ,Object LaserTray ,Object SingleLabel) throws COMException
	{
		// SingleLabel comes fifth, so using it requires supplying Name, Address, ExtractAddress
		// and LaserTray as well.
		invokeN("PrintOut", new Object[] { Name,Address,ExtractAddress,LaserTray,SingleLabel }, 5);
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut(Object Name ,Object Address ,Object ExtractAddress ,Object LaserTray ,Object SingleLabel ,Object Row) throws COMException
	{
		invokeN("PrintOut", new Object[] { Name,Address,ExtractAddress,LaserTray,SingleLabel,Row }, 6);
	}

	/**
	 * Prints mailing labels.
	 * @throws COMException
	 */
	public void PrintOut(Object Name ,Object Address ,Object ExtractAddress ,Object LaserTray ,Object SingleLabel ,Object Row ,Object Column) throws COMException
	{
		// Row and Column come last, so they can only be given together with every earlier
		// argument.
		invokeN("PrintOut", new Object[] { Name,Address,ExtractAddress,LaserTray,SingleLabel,Row,Column }, 7);
	}


    /**
     * Helper method for converting a String class name to a Class
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            // If the string in the registration does not name a loadable class, class
            // initialization fails here.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

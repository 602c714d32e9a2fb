package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * A mail message
 */
public class MailMessage extends DispatchPtr
{
    /** The proxy's GUID {000209BA-0000-0000-C000-000000000046} */
    public static final GUID proxyIID = new GUID("{000209BA-0000-0000-C000-000000000046}");

    /**
     * This runs once, when the class is initialized, and looks the class up by its string name.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
        MailMessage.mailMessageClass == null ? MailMessage.mailMessageClass = classForName("Word.MailMessage"):
        MailMessage.mailMessageClass
    );
    /**
     * Do not add an initializer here. It would run after the registration above and replace the
     * stored class.
     */
    static Class mailMessageClass;

    /**
     * Return the interface token, for use by IdentityManager
     */
    public int getGuidToken() {
        // Every instance returns the same token, fixed at class load.
        return iidToken;
    }

    public MailMessage() throws COMException {}
    public MailMessage(String progid) throws COMException { super(progid); }
    public MailMessage(IUnknown other) throws COMException { super(other); }
	public MailMessage(GUID clsid) throws COMException { super(clsid); }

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
		// Casting then unboxing means a null result gives NullPointerException and any other type
		// gives ClassCastException.
		return ( (Integer)me ).intValue();
	}

	/**
	 * Returns the parent object for the specified object.
	 * @return The Parent object 
	 * @throws COMException
	 */
	public DispatchPtr getParent() throws COMException
	{
		// The parent is returned unwrapped as a DispatchPtr.
		return (DispatchPtr) get("Parent");
	}

	/**
	 * Checks the recipient names.
	 * @throws COMException
	 */
	public void CheckName() throws COMException
	{
		// Each action method forwards to invoke with no arguments and ignores any returned value.
		invoke("CheckName");
	}

	/**
	 * Deletes the message.
	 * @throws COMException
	 */
	public void Delete() throws COMException
	{
		// Once this call succeeds, the Java wrapper still exists, but further calls depend on what
		// the automation side allows.
		invoke("Delete");
	}

	/**
	 * Displays the Move dialog box.
	 * @throws COMException
	 */
	public void DisplayMoveDialog() throws COMException
	{
		invoke("DisplayMoveDialog");
	}

	/**
	 * Displays the properties of the message.
	 * @throws COMException
	 */
	public void DisplayProperties() throws COMException
	{
		invoke("DisplayProperties");
	}

	/**
	 * Displays the Select Names dialog box.
	 * @throws COMException
	 */
	public void DisplaySelectNamesDialog() throws COMException
	{
		invoke("DisplaySelectNamesDialog");
	}

	/**
	 * Forwards the message.
	 * @throws COMException
	 */
	public void Forward() throws COMException
	{
		invoke("Forward");
	}

	/**
	 * Goes to the next message.
	 * @throws COMException
	 */
	public void GoToNext() throws COMException
	{
		invoke("GoToNext");
	}

	/**
	 * Goes to the previous message.
	 * @throws COMException
	 */
	public void GoToPrevious() throws COMException
	{
		invoke("GoToPrevious");
	}

	/**
	 * Replies to the sender of the message.
	 * @throws COMException
	 */
	public void Reply() throws COMException
	{
		invoke("Reply");
	}

	/**
	 * Replies to all recipients of the message.
	 * @throws COMException
	 */
	public void ReplyAll() throws COMException
	{
		invoke("ReplyAll");
	}

	/**
	 * Shows or hides the message header.
	 * @throws COMException
	 */
	public void ToggleHeader() throws COMException
	{
		invoke("ToggleHeader");
	}


    /**
     * Helper method for converting a String class name to a Class
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            // A mismatch between the class and the string in the registration fails here as
            // NoClassDefFoundError.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

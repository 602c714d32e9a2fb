package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

import java.util.Date;

/**
 * Contains the From and To information for e-mail when distributing a document
 */
public class Mailer extends DispatchPtr
{
    /** The proxy's GUID {000209BD-0000-0000-C000-000000000046} */
    public static final GUID proxyIID = new GUID("{000209BD-0000-0000-C000-000000000046}");

    /**
     * The class is registered for proxyIID when it is first initialized, using the name string
     * passed to classForName.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
        Mailer.mailerClass == null ? Mailer.mailerClass = classForName("Word.Mailer"):
        Mailer.mailerClass
    );
    /**
     * There is no initializer, so the class stored during registration is not overwritten.
     */
    static Class mailerClass;

    /**
     * Return the interface token, for use by IdentityManager
     */
    public int getGuidToken() {
        return iidToken;
    }

    public Mailer() throws COMException {}
    public Mailer(String progid) throws COMException { super(progid); }
    public Mailer(IUnknown other) throws COMException { super(other); }
	public Mailer(GUID clsid) throws COMException { super(clsid); }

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
	 * Returns the blind carbon copy recipients for the Mailer object.
	 * @throws COMException
	 */
	public Object getBCCRecipients() throws COMException
	{
		// The cast to Object has no effect, so callers receive whatever object get produced and
		// must inspect its runtime type.
		return (Object) get("BCCRecipients");
	}

	/**
	 * Sets the blind carbon copy recipients for the Mailer object.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setBCCRecipients(Object param) throws COMException
	{
		// The parameter is passed to put without conversion. The recipient setters all accept any
		// Object.
		put("BCCRecipients", param);
	}

	/**
	 * Returns the carbon copy recipients for the Mailer object.
	 * @throws COMException
	 */
	public Object getCCRecipients() throws COMException
	{
		return (Object) get("CCRecipients");
	}

	/**
	 * Sets the carbon copy recipients for the Mailer object.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setCCRecipients(Object param) throws COMException
	{
		put("CCRecipients", param);
	}

	/**
	 * Returns the recipients for the Mailer object.
	 * @throws COMException
	 */
	public Object getRecipients() throws COMException
	{
		return (Object) get("Recipients");
	}

	/**
	 * Sets the recipients for the Mailer object.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setRecipients(Object param) throws COMException
	{
		put("Recipients", param);
	}

	/**
	 * Returns the enclosures for the Mailer object.
	 * @throws COMException
	 */
	public Object getEnclosures() throws COMException
	{
		return (Object) get("Enclosures");
	}

	/**
	 * Sets the enclosures for the Mailer object.
	 * @param param The value to be used
	 * @throws COMException
	 */
	public void setEnclosures(Object param) throws COMException
	{
		put("Enclosures", param);
	}

	/**
	 * Returns the sender of the e-mail.
	 * @throws COMException
	 */
	public String getSender() throws COMException
	{
		// A null result is returned as null, and a non-String result throws ClassCastException.
		return (String) get("Sender");
	}

	/**
	 * Returns the date and time the e-mail message was sent.
	 * @throws COMException
	 */
	public Date getSendDateTime() throws COMException
	{
		// Throws ClassCastException unless get yields a java.util.Date. Null passes through.
		return (Date) get("SendDateTime");
	}

	/**
	 * Returns a Boolean indicating whether e-mail has been received.
	 * @throws COMException
	 */
	public boolean getReceived() throws COMException
	{
		Object me = get("Received");
		// A null Received value throws NullPointerException on unboxing.
		return ( (Boolean)me ).booleanValue();
	}

	/**
	 * Returns the subject of the e-mail.
	 * @throws COMException
	 */
	public String getSubject() throws COMException
	{
		return (String) get("Subject");
	}

	/**
	 * Sets the subject of the e-mail.
	 * @param param The subject
	 * @throws COMException
	 */
	public void setSubject(String param) throws COMException
	{
		// Sender and SendDateTime have no setters here, while Subject does.
		put("Subject", param);
	}


    /**
     * Helper method for converting a String class name to a Class
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            // This is rethrown as an Error so it can leave the static initializer above.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

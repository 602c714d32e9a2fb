/*
 * Wraps a single entry of a corrections-exception list as a late-bound proxy. Its index and name
 * are read through get, and Delete goes through invoke. Loading the class registers proxyIID with
 * IdentityManager once, and that token is shared by all instances. Instances are also produced by
 * the Item and Add methods of the collection proxy in this package.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class OtherCorrectionsException extends com.develop.jawin.DispatchPtr {

	/**
	 * Constructor from IUnknown interface
	 */
	public OtherCorrectionsException(IUnknown iunk) throws COMException { super(iunk); }

	/**
	 * Constructor from CLSID or ProgID
	 */
	public OtherCorrectionsException(GUID clsID) throws COMException { super(clsID); }
	public OtherCorrectionsException(String progID) throws COMException { super(progID); }

	/**
	 * IID of interface
	 */
	public static final GUID proxyIID			= new GUID("{000209E1-0000-0000-C000-000000000046}");
	/**
	 * The field declared below is still null when this runs, so the ternary loads and stores the
	 * class before it is registered against proxyIID.
	 */
	public static final int iidToken			= IdentityManager.
		registerProxy(proxyIID,
			OtherCorrectionsException.otherCorrectionsExceptionClass == null ? (OtherCorrectionsException.otherCorrectionsExceptionClass = classForName("Word.OtherCorrectionsException")) : OtherCorrectionsException.otherCorrectionsExceptionClass);
	static Class otherCorrectionsExceptionClass;

	/**
	 * GuidToken
	 */
	public int getGuidToken()
	{
		return iidToken;
	}

	/**
	 * Constructors
	 */
	public OtherCorrectionsException() throws COMException { super(); }

	/**
	 * Properties
	 */
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
	public int getCreator() throws COMException { return ((java.lang.Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
	/**
	 * Throws ClassCastException if the property is not returned as an Integer.
	 */
	public int getIndex() throws COMException { return ((java.lang.Integer)get("Index")).intValue(); }
	public String getName() throws COMException { return (java.lang.String)get("Name"); }

	/**
	 * Methods
	 */
	public void Delete() throws COMException { invoke("Delete"); }

	/**
	 * Throw error if class not found
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Converted to an Error so that the static field initializer calling this needs no
			// checked exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

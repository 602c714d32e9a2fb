/*
 * Wraps a single page-number item as a late-bound proxy. Its index and alignment are read and
 * written through get and put as boxed Integers, and Select, Copy, Cut and Delete send method
 * names through invoke with no arguments. IdentityManager registration happens once at class load,
 * and getGuidToken returns the shared token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class PageNumber extends com.develop.jawin.DispatchPtr {

	/**
	 * Constructor from IUnknown interface
	 */
	public PageNumber(IUnknown iunk) throws COMException { super(iunk); }

	/**
	 * Constructor from CLSID or ProgID
	 */
	public PageNumber(GUID clsID) throws COMException { super(clsID); }
	public PageNumber(String progID) throws COMException { super(progID); }

	/**
	 * IID of interface
	 */
	public static final GUID proxyIID			= new GUID("{00020987-0000-0000-C000-000000000046}");
	public static final int iidToken			= IdentityManager.
		registerProxy(proxyIID,
			PageNumber.pageNumberClass == null ? (PageNumber.pageNumberClass = classForName("Word.PageNumber")) : PageNumber.pageNumberClass);
	static Class pageNumberClass;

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
	public PageNumber() throws COMException { super(); }

	/**
	 * Properties
	 */
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
	public int getCreator() throws COMException { return ((java.lang.Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
	public int getIndex() throws COMException { return ((java.lang.Integer)get("Index")).intValue(); }
	/**
	 * Alignment is a plain int code; its values are defined by the underlying object, and this
	 * proxy does not check them.
	 */
	public int getAlignment() throws COMException { return ((java.lang.Integer)get("Alignment")).intValue(); }
	/**
	 * Boxes the int because put accepts only Object values.
	 */
	public void setAlignment(int newAlignment) throws COMException { put("Alignment", new java.lang.Integer(newAlignment)); }

	/**
	 * Methods
	 */
	public void Select() throws COMException { invoke("Select"); }
	public void Copy() throws COMException { invoke("Copy"); }
	public void Cut() throws COMException { invoke("Cut"); }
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
			// Rethrown as an Error so that a failed class lookup can escape the static
			// initializer.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** Dispatch proxy for <code>Browser</code>.
	 * <p>GUID: {0002092E-0000-0000-C000-000000000046}</p>
	 */
public 
class Browser extends DispatchPtr
{
/**
 * This GUID is declared above iidToken so that it is non-null when registerProxy runs.
 */
public static final GUID proxyIID = new GUID("{0002092E-0000-0000-C000-000000000046}");
static Class browserClass;
/**
 * The proxy is registered once during static initialization. The browserClass cache is always null
 * at this point, so loadClass is always called.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, browserClass==null?(browserClass=loadClass("Word.Browser")):browserClass);
/**	Derived from DispatchPtr. Returns the IDispatch token associated with a specific type Java runtime will return correctly the instance of this proxy
	given the token
	*/
public int getGuidToken() { return iidToken; }
/**	Default constructor.
 	*/
 	public Browser() throws COMException { super(); }
/** Constructor taking a String ProgID or CLSID as argument
 	*/
 	public Browser(String progid) throws COMException { super(progid); }
/**	Constructor for this class. It calls peer's constructor
	*/
 	public Browser(IUnknown other) throws COMException { super(other); }
/**	Constructor for this class. It instantiate a GUID and wraps it into a proxy
	*/
 	public Browser(GUID ClsID) throws COMException { super(ClsID); }
/**	Calls the getter for property <code>Application</code>.
	 *
	 */
	public _Application getApplication() throws COMException  {
		// Each call returns a fresh _Application wrapper around the dispatch pointer.
		return new _Application((DispatchPtr)get("Application"));
	}
/**	Calls the getter for property <code>Creator</code>.
	 *
	 */
	public int getCreator() throws COMException  {
		return ((Integer)get("Creator")).intValue();
	}
/**	Calls the getter for property <code>Parent</code>.
	 *
	 */
	public DispatchPtr getParent() throws COMException  {
		return (DispatchPtr)get("Parent");
	}
/**	Calls the getter for property <code>Target</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getTarget() throws COMException  {
		// The cast requires an Integer reply. A null reply throws NullPointerException.
		return ((Integer)get("Target")).intValue();
	}
/**	Invokes method <code>Next</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void Next() throws COMException {
		// This call takes no arguments. Any failure comes back as COMException.
		invoke("Next");
	}
/**	Calls the setter for property <code>Target</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setTarget(int newTarget) throws COMException {
		// Target is boxed as an Integer so that it mirrors the int returned by getTarget.
		put("Target", new Integer(newTarget));
	}
/**	Invokes method <code>Previous</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void Previous() throws COMException {
		invoke("Previous");
	}
/**	Loads the named class, turning a missing class into a NoClassDefFoundError
	*/
	static Class loadClass(String className) {
		try
		{
			// A missing class becomes NoClassDefFoundError, which is unchecked, so the static
			// field initializer can call this method.
			return Class.forName(className);
		} catch (ClassNotFoundException E) { throw new NoClassDefFoundError(E.getMessage()); }
	}

}

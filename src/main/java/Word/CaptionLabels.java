package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** Dispatch proxy for <code>CaptionLabels</code>.
	 * <p>GUID: {00020978-0000-0000-C000-000000000046}</p>
	 */
public 
class CaptionLabels extends DispatchPtr
{
/**
 * This GUID is declared ahead of iidToken so that registration receives a non-null value.
 */
public static final GUID proxyIID = new GUID("{00020978-0000-0000-C000-000000000046}");
static Class captionLabelsClass;
/**
 * The cache is always null at this point, so loadClass runs, and a missing class stops class
 * initialization.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, captionLabelsClass==null?(captionLabelsClass=loadClass("Word.CaptionLabels")):captionLabelsClass);
/**	Derived from DispatchPtr. Returns the IDispatch token associated with a specific type Java runtime will return correctly the instance of this proxy
	given the token
	*/
public int getGuidToken() { return iidToken; }
/**	Default constructor.
 	*/
 	public CaptionLabels() throws COMException { super(); }
/** Constructor taking a String ProgID or CLSID as argument
 	*/
 	public CaptionLabels(String progid) throws COMException { super(progid); }
/**	Constructor for this class. It calls peer's constructor
	*/
 	public CaptionLabels(IUnknown other) throws COMException { super(other); }
/**	Constructor for this class. It instantiate a GUID and wraps it into a proxy
	*/
 	public CaptionLabels(GUID ClsID) throws COMException { super(ClsID); }
/**	Calls the getter for property <code>Application</code>.
	 *
	 */
	public _Application getApplication() throws COMException  {
		// Each call produces a new _Application wrapper.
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
/**	Calls the getter for property <code>_NewEnum</code>.
	 *
	 */
	public com.develop.jawin.IUnknown get_NewEnum() throws COMException  {
		// The enumerator is returned as a raw IUnknown for the caller to iterate.
		return (com.develop.jawin.IUnknown)get("_NewEnum");
	}
/**	Calls the getter for property <code>Count</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getCount() throws COMException  {
		// A null or non-Integer Count throws instead of defaulting to 0.
		return ((Integer)get("Count")).intValue();
	}
/**	Invokes method <code>Item</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public CaptionLabel Item(Object Index) throws COMException  {
		// Index is forwarded without conversion, so a number or a String is passed as given, and
		// null is passed through as null. A new CaptionLabel wrapper is built for each call.
		return new CaptionLabel((DispatchPtr)invokeN("Item", new Object[]{Index}, 1));
	}
/**	Invokes method <code>Add</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public CaptionLabel Add(String Name) throws COMException  {
		// Name is passed as the single argument. The returned pointer is wrapped in a new
		// CaptionLabel.
		return new CaptionLabel((DispatchPtr)invokeN("Add", new Object[]{Name}, 1));
	}
/**	Loads the named class, turning a missing class into a NoClassDefFoundError
	*/
	static Class loadClass(String className) {
		try
		{
			// The class is looked up by its fully qualified name. Keep this string in step with
			// the package and class.
			return Class.forName(className);
		} catch (ClassNotFoundException E) { throw new NoClassDefFoundError(E.getMessage()); }
	}

}

package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** Dispatch proxy for <code>CalloutFormat</code>.
	 * <p>GUID: {000209C5-0000-0000-C000-000000000046}</p>
	 */
public 
class CalloutFormat extends DispatchPtr
{
/**
 * This field must precede iidToken in the source, or registration would see a null GUID.
 */
public static final GUID proxyIID = new GUID("{000209C5-0000-0000-C000-000000000046}");
static Class calloutFormatClass;
/**
 * This runs once at class initialization. A missing class aborts initialization with
 * NoClassDefFoundError.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, calloutFormatClass==null?(calloutFormatClass=loadClass("Word.CalloutFormat")):calloutFormatClass);
/**	Derived from DispatchPtr. Returns the IDispatch token associated with a specific type Java runtime will return correctly the instance of this proxy
	given the token
	*/
public int getGuidToken() { return iidToken; }
/**	Default constructor.
 	*/
 	public CalloutFormat() throws COMException { super(); }
/** Constructor taking a String ProgID or CLSID as argument
 	*/
 	public CalloutFormat(String progid) throws COMException { super(progid); }
/**	Constructor for this class. It calls peer's constructor
	*/
 	public CalloutFormat(IUnknown other) throws COMException { super(other); }
/**	Constructor for this class. It instantiate a GUID and wraps it into a proxy
	*/
 	public CalloutFormat(GUID ClsID) throws COMException { super(ClsID); }
/**	Calls the getter for property <code>Application</code>.
	 *
	 */
	public _Application getApplication() throws COMException  {
		// A new _Application wrapper is created on every call.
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
/**	Calls the getter for property <code>Accent</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getAccent() throws COMException  {
		// Accent is carried as an int, so the Integer cast fails on any other reply type.
		return ((Integer)get("Accent")).intValue();
	}
/**	Calls the setter for property <code>Accent</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setAccent(int newAccent) throws COMException {
		put("Accent", new Integer(newAccent));
	}
/**	Calls the getter for property <code>Angle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getAngle() throws COMException  {
		return ((Integer)get("Angle")).intValue();
	}
/**	Calls the setter for property <code>Angle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setAngle(int newAngle) throws COMException {
		put("Angle", new Integer(newAngle));
	}
/**	Calls the getter for property <code>AutoAttach</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getAutoAttach() throws COMException  {
		return ((Integer)get("AutoAttach")).intValue();
	}
/**	Calls the setter for property <code>AutoAttach</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setAutoAttach(int newAutoAttach) throws COMException {
		put("AutoAttach", new Integer(newAutoAttach));
	}
/**	Calls the getter for property <code>AutoLength</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getAutoLength() throws COMException  {
		// AutoLength is read-only here. To change the length, use AutomaticLength or CustomLength.
		return ((Integer)get("AutoLength")).intValue();
	}
/**	Calls the getter for property <code>Border</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getBorder() throws COMException  {
		return ((Integer)get("Border")).intValue();
	}
/**	Calls the setter for property <code>Border</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setBorder(int newBorder) throws COMException {
		put("Border", new Integer(newBorder));
	}
/**	Calls the getter for property <code>Drop</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public float getDrop() throws COMException  {
		// Drop comes back as a Float, unlike the Integer properties, so a Double or Integer reply
		// throws ClassCastException. Drop has no setter; use CustomDrop or PresetDrop instead.
		return ((Float)get("Drop")).floatValue();
	}
/**	Calls the getter for property <code>DropType</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getDropType() throws COMException  {
		// DropType is read-only here. To set it, use PresetDrop.
		return ((Integer)get("DropType")).intValue();
	}
/**	Calls the getter for property <code>Gap</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public float getGap() throws COMException  {
		return ((Float)get("Gap")).floatValue();
	}
/**	Calls the setter for property <code>Gap</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setGap(float newGap) throws COMException {
		// The value is boxed as a Float to match the type that getGap reads back.
		put("Gap", new Float(newGap));
	}
/**	Calls the getter for property <code>Length</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public float getLength() throws COMException  {
		// Length is read-only here. To set it, use CustomLength.
		return ((Float)get("Length")).floatValue();
	}
/**	Calls the getter for property <code>Type</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getType() throws COMException  {
		return ((Integer)get("Type")).intValue();
	}
/**	Calls the setter for property <code>Type</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setType(int newType) throws COMException {
		put("Type", new Integer(newType));
	}
/**	Invokes method <code>AutomaticLength</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void AutomaticLength() throws COMException {
		invoke("AutomaticLength");
	}
/**	Invokes method <code>CustomDrop</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void CustomDrop(float Drop) throws COMException {
		// One Float argument is passed, as the count 1 states.
		invokeN("CustomDrop", new Object[]{new Float(Drop)}, 1);
	}
/**	Invokes method <code>CustomLength</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void CustomLength(float Length) throws COMException {
		// One Float argument is passed, which keeps the same type that getLength reads.
		invokeN("CustomLength", new Object[]{new Float(Length)}, 1);
	}
/**	Invokes method <code>PresetDrop</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void PresetDrop(int DropType) throws COMException {
		// DropType is boxed as an Integer to match the type that getDropType returns.
		invokeN("PresetDrop", new Object[]{new Integer(DropType)}, 1);
	}
/**	Loads the named class, turning a missing class into a NoClassDefFoundError
	*/
	static Class loadClass(String className) {
		try
		{
			// The class is resolved by its fully qualified name. This string must track the
			// package and class name.
			return Class.forName(className);
		} catch (ClassNotFoundException E) { throw new NoClassDefFoundError(E.getMessage()); }
	}

}

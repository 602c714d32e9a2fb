package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** Dispatch proxy for <code>CaptionLabel</code>.
	 * <p>GUID: {00020979-0000-0000-C000-000000000046}</p>
	 */
public 
class CaptionLabel extends DispatchPtr
{
/**
 * This GUID must be declared above iidToken for static initialization to see it.
 */
public static final GUID proxyIID = new GUID("{00020979-0000-0000-C000-000000000046}");
static Class captionLabelClass;
/**
 * This is the one-time registration during class initialization. The class cache is still null
 * here, so loadClass always runs.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, captionLabelClass==null?(captionLabelClass=loadClass("Word.CaptionLabel")):captionLabelClass);
/**	Derived from DispatchPtr. Returns the IDispatch token associated with a specific type Java runtime will return correctly the instance of this proxy
	given the token
	*/
public int getGuidToken() { return iidToken; }
/**	Default constructor.
 	*/
 	public CaptionLabel() throws COMException { super(); }
/** Constructor taking a String ProgID or CLSID as argument
 	*/
 	public CaptionLabel(String progid) throws COMException { super(progid); }
/**	Constructor for this class. It calls peer's constructor
	*/
 	public CaptionLabel(IUnknown other) throws COMException { super(other); }
/**	Constructor for this class. It instantiate a GUID and wraps it into a proxy
	*/
 	public CaptionLabel(GUID ClsID) throws COMException { super(ClsID); }
/**	Calls the getter for property <code>Application</code>.
	 *
	 */
	public _Application getApplication() throws COMException  {
		// Each call wraps the result in a new _Application object.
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
/**	Calls the getter for property <code>Name</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public String getName() throws COMException  {
		// A null reply passes through as null, because casting null to String does not throw.
		return (String)get("Name");
	}
/**	Calls the getter for property <code>BuiltIn</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getBuiltIn() throws COMException  {
		// BuiltIn has no setter here, and unboxing throws NullPointerException on a null reply.
		return ((Boolean)get("BuiltIn")).booleanValue();
	}
/**	Calls the getter for property <code>ID</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getID() throws COMException  {
		// ID is read-only here. A non-Integer reply throws ClassCastException.
		return ((Integer)get("ID")).intValue();
	}
/**	Calls the getter for property <code>IncludeChapterNumber</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getIncludeChapterNumber() throws COMException  {
		return ((Boolean)get("IncludeChapterNumber")).booleanValue();
	}
/**	Calls the setter for property <code>IncludeChapterNumber</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setIncludeChapterNumber(boolean newIncludeChapterNumber) throws COMException {
		// The value is boxed as a Boolean to match the type that getIncludeChapterNumber reads.
		put("IncludeChapterNumber", new Boolean(newIncludeChapterNumber));
	}
/**	Calls the getter for property <code>NumberStyle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getNumberStyle() throws COMException  {
		return ((Integer)get("NumberStyle")).intValue();
	}
/**	Calls the setter for property <code>NumberStyle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setNumberStyle(int newNumberStyle) throws COMException {
		put("NumberStyle", new Integer(newNumberStyle));
	}
/**	Calls the getter for property <code>ChapterStyleLevel</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getChapterStyleLevel() throws COMException  {
		// ChapterStyleLevel is read and written as an int. No range is checked on this side.
		return ((Integer)get("ChapterStyleLevel")).intValue();
	}
/**	Calls the setter for property <code>ChapterStyleLevel</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setChapterStyleLevel(int newChapterStyleLevel) throws COMException {
		put("ChapterStyleLevel", new Integer(newChapterStyleLevel));
	}
/**	Calls the getter for property <code>Separator</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getSeparator() throws COMException  {
		return ((Integer)get("Separator")).intValue();
	}
/**	Calls the setter for property <code>Separator</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setSeparator(int newSeparator) throws COMException {
		// Separator is passed as a plain int. No range is checked before the call.
		put("Separator", new Integer(newSeparator));
	}
/**	Calls the getter for property <code>Position</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getPosition() throws COMException  {
		return ((Integer)get("Position")).intValue();
	}
/**	Calls the setter for property <code>Position</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setPosition(int newPosition) throws COMException {
		put("Position", new Integer(newPosition));
	}
/**	Invokes method <code>Delete</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void Delete() throws COMException {
		// After this call, the remote object this proxy refers to is deleted, while the Java
		// wrapper remains usable as an object.
		invoke("Delete");
	}
/**	Loads the named class, turning a missing class into a NoClassDefFoundError
	*/
	static Class loadClass(String className) {
		try
		{
			// Any ClassNotFoundException is rethrown as NoClassDefFoundError, keeping only the
			// message.
			return Class.forName(className);
		} catch (ClassNotFoundException E) { throw new NoClassDefFoundError(E.getMessage()); }
	}

}

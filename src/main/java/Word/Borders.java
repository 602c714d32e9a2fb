package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** Dispatch proxy for <code>Borders</code>.
	 * <p>GUID: {0002093C-0000-0000-C000-000000000046}</p>
	 */
public 
class Borders extends DispatchPtr
{
/**
 * This field must stay above iidToken. Static initializers run in textual order, so moving it
 * below would pass null to registerProxy.
 */
public static final GUID proxyIID = new GUID("{0002093C-0000-0000-C000-000000000046}");
/**
 * This cache is still null when iidToken is initialized, because nothing assigns it earlier, so
 * the first load always goes through loadClass.
 */
static Class bordersClass;
/**
 * This runs once at class initialization and ties proxyIID to this class in IdentityManager. A
 * missing class surfaces here as NoClassDefFoundError, since loadClass throws an Error that class
 * initialization rethrows unwrapped.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, bordersClass==null?(bordersClass=loadClass("Word.Borders")):bordersClass);
/**	Derived from DispatchPtr. Returns the IDispatch token associated with a specific type Java runtime will return correctly the instance of this proxy
	given the token
	*/
public int getGuidToken() { return iidToken; }
/**	Default constructor.
 	*/
 	public Borders() throws COMException { super(); }
/** Constructor taking a String ProgID or CLSID as argument
 	*/
 	public Borders(String progid) throws COMException { super(progid); }
/**	Constructor for this class. It calls peer's constructor
	*/
 	public Borders(IUnknown other) throws COMException { super(other); }
/**	Constructor for this class. It instantiate a GUID and wraps it into a proxy
	*/
 	public Borders(GUID ClsID) throws COMException { super(ClsID); }
/**	Calls the getter for property <code>Application</code>.
	 *
	 */
	public _Application getApplication() throws COMException  {
		// Every call builds a new _Application wrapper around the returned pointer, so two calls
		// never yield the same Java object. The cast fails with ClassCastException if the property
		// returns something that is not a DispatchPtr.
		return new _Application((DispatchPtr)get("Application"));
	}
/**	Calls the getter for property <code>Creator</code>.
	 *
	 */
	public int getCreator() throws COMException  {
		// The cast assumes the property arrives as an Integer. Any other type throws
		// ClassCastException, and a null result throws NullPointerException at intValue.
		return ((Integer)get("Creator")).intValue();
	}
/**	Calls the getter for property <code>Parent</code>.
	 *
	 */
	public DispatchPtr getParent() throws COMException  {
		// The pointer is returned untyped because the parent's interface is not fixed here.
		// Callers must wrap or cast it themselves.
		return (DispatchPtr)get("Parent");
	}
/**	Calls the getter for property <code>_NewEnum</code>.
	 *
	 */
	public com.develop.jawin.IUnknown get_NewEnum() throws COMException  {
		// The enumerator is handed back as a bare IUnknown. Iterating it is left to the caller.
		return (com.develop.jawin.IUnknown)get("_NewEnum");
	}
/**	Calls the getter for property <code>Count</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getCount() throws COMException  {
		// A null or non-Integer reply fails here rather than returning 0.
		return ((Integer)get("Count")).intValue();
	}
/**	Calls the getter for property <code>Enable</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getEnable() throws COMException  {
		// Enable is read as an int, not a boolean, so it must be written back through
		// setEnable(int) with the same type.
		return ((Integer)get("Enable")).intValue();
	}
/**	Calls the setter for property <code>Enable</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setEnable(int newEnable) throws COMException {
		// The value is boxed as an Integer so the dispatch call receives a 32-bit integer
		// argument.
		put("Enable", new Integer(newEnable));
	}
/**	Calls the getter for property <code>DistanceFromTop</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getDistanceFromTop() throws COMException  {
		return ((Integer)get("DistanceFromTop")).intValue();
	}
/**	Calls the setter for property <code>DistanceFromTop</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setDistanceFromTop(int newDistanceFromTop) throws COMException {
		put("DistanceFromTop", new Integer(newDistanceFromTop));
	}
/**	Calls the getter for property <code>Shadow</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getShadow() throws COMException  {
		// This unboxing throws NullPointerException if the property comes back null.
		return ((Boolean)get("Shadow")).booleanValue();
	}
/**	Calls the setter for property <code>Shadow</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setShadow(boolean newShadow) throws COMException {
		// The value is boxed as a Boolean so put sends a boolean value rather than an integer.
		put("Shadow", new Boolean(newShadow));
	}
/**	Calls the getter for property <code>InsideLineStyle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getInsideLineStyle() throws COMException  {
		return ((Integer)get("InsideLineStyle")).intValue();
	}
/**	Calls the setter for property <code>InsideLineStyle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setInsideLineStyle(int newInsideLineStyle) throws COMException {
		put("InsideLineStyle", new Integer(newInsideLineStyle));
	}
/**	Calls the getter for property <code>OutsideLineStyle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getOutsideLineStyle() throws COMException  {
		return ((Integer)get("OutsideLineStyle")).intValue();
	}
/**	Calls the setter for property <code>OutsideLineStyle</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setOutsideLineStyle(int newOutsideLineStyle) throws COMException {
		put("OutsideLineStyle", new Integer(newOutsideLineStyle));
	}
/**	Calls the getter for property <code>InsideLineWidth</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getInsideLineWidth() throws COMException  {
		return ((Integer)get("InsideLineWidth")).intValue();
	}
/**	Calls the setter for property <code>InsideLineWidth</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setInsideLineWidth(int newInsideLineWidth) throws COMException {
		put("InsideLineWidth", new Integer(newInsideLineWidth));
	}
/**	Calls the getter for property <code>OutsideLineWidth</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getOutsideLineWidth() throws COMException  {
		return ((Integer)get("OutsideLineWidth")).intValue();
	}
/**	Calls the setter for property <code>OutsideLineWidth</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setOutsideLineWidth(int newOutsideLineWidth) throws COMException {
		put("OutsideLineWidth", new Integer(newOutsideLineWidth));
	}
/**	Calls the getter for property <code>InsideColorIndex</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getInsideColorIndex() throws COMException  {
		return ((Integer)get("InsideColorIndex")).intValue();
	}
/**	Calls the setter for property <code>InsideColorIndex</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setInsideColorIndex(int newInsideColorIndex) throws COMException {
		put("InsideColorIndex", new Integer(newInsideColorIndex));
	}
/**	Calls the getter for property <code>OutsideColorIndex</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getOutsideColorIndex() throws COMException  {
		return ((Integer)get("OutsideColorIndex")).intValue();
	}
/**	Calls the setter for property <code>OutsideColorIndex</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setOutsideColorIndex(int newOutsideColorIndex) throws COMException {
		put("OutsideColorIndex", new Integer(newOutsideColorIndex));
	}
/**	Calls the getter for property <code>DistanceFromLeft</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getDistanceFromLeft() throws COMException  {
		return ((Integer)get("DistanceFromLeft")).intValue();
	}
/**	Calls the setter for property <code>DistanceFromLeft</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setDistanceFromLeft(int newDistanceFromLeft) throws COMException {
		put("DistanceFromLeft", new Integer(newDistanceFromLeft));
	}
/**	Calls the getter for property <code>DistanceFromBottom</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getDistanceFromBottom() throws COMException  {
		return ((Integer)get("DistanceFromBottom")).intValue();
	}
/**	Calls the setter for property <code>DistanceFromBottom</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setDistanceFromBottom(int newDistanceFromBottom) throws COMException {
		put("DistanceFromBottom", new Integer(newDistanceFromBottom));
	}
/**	Calls the getter for property <code>DistanceFromRight</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getDistanceFromRight() throws COMException  {
		return ((Integer)get("DistanceFromRight")).intValue();
	}
/**	Calls the setter for property <code>DistanceFromRight</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setDistanceFromRight(int newDistanceFromRight) throws COMException {
		put("DistanceFromRight", new Integer(newDistanceFromRight));
	}
/**	Calls the getter for property <code>AlwaysInFront</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getAlwaysInFront() throws COMException  {
		return ((Boolean)get("AlwaysInFront")).booleanValue();
	}
/**	Calls the setter for property <code>AlwaysInFront</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setAlwaysInFront(boolean newAlwaysInFront) throws COMException {
		put("AlwaysInFront", new Boolean(newAlwaysInFront));
	}
/**	Calls the getter for property <code>SurroundHeader</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getSurroundHeader() throws COMException  {
		return ((Boolean)get("SurroundHeader")).booleanValue();
	}
/**	Calls the setter for property <code>SurroundHeader</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setSurroundHeader(boolean newSurroundHeader) throws COMException {
		put("SurroundHeader", new Boolean(newSurroundHeader));
	}
/**	Calls the getter for property <code>SurroundFooter</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getSurroundFooter() throws COMException  {
		return ((Boolean)get("SurroundFooter")).booleanValue();
	}
/**	Calls the setter for property <code>SurroundFooter</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setSurroundFooter(boolean newSurroundFooter) throws COMException {
		put("SurroundFooter", new Boolean(newSurroundFooter));
	}
/**	Calls the getter for property <code>JoinBorders</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getJoinBorders() throws COMException  {
		return ((Boolean)get("JoinBorders")).booleanValue();
	}
/**	Calls the setter for property <code>JoinBorders</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setJoinBorders(boolean newJoinBorders) throws COMException {
		put("JoinBorders", new Boolean(newJoinBorders));
	}
/**	Calls the getter for property <code>HasHorizontal</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getHasHorizontal() throws COMException  {
		// This property is read-only here, because there is no matching setter.
		return ((Boolean)get("HasHorizontal")).booleanValue();
	}
/**	Calls the getter for property <code>HasVertical</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getHasVertical() throws COMException  {
		// This property is also read-only, because there is no matching setter.
		return ((Boolean)get("HasVertical")).booleanValue();
	}
/**	Calls the getter for property <code>DistanceFrom</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getDistanceFrom() throws COMException  {
		return ((Integer)get("DistanceFrom")).intValue();
	}
/**	Calls the setter for property <code>DistanceFrom</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setDistanceFrom(int newDistanceFrom) throws COMException {
		put("DistanceFrom", new Integer(newDistanceFrom));
	}
/**	Calls the getter for property <code>EnableFirstPageInSection</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getEnableFirstPageInSection() throws COMException  {
		return ((Boolean)get("EnableFirstPageInSection")).booleanValue();
	}
/**	Calls the setter for property <code>EnableFirstPageInSection</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setEnableFirstPageInSection(boolean newEnableFirstPageInSection) throws COMException {
		put("EnableFirstPageInSection", new Boolean(newEnableFirstPageInSection));
	}
/**	Calls the getter for property <code>EnableOtherPagesInSection</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public boolean getEnableOtherPagesInSection() throws COMException  {
		return ((Boolean)get("EnableOtherPagesInSection")).booleanValue();
	}
/**	Calls the setter for property <code>EnableOtherPagesInSection</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setEnableOtherPagesInSection(boolean newEnableOtherPagesInSection) throws COMException {
		put("EnableOtherPagesInSection", new Boolean(newEnableOtherPagesInSection));
	}
/**	Invokes method <code>Item</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public Border Item(int Index) throws COMException  {
		// Index is always boxed as an Integer, and only one argument is passed, as the count 1
		// states. A new Border wrapper is made per call.
		return new Border((DispatchPtr)invokeN("Item", new Object[]{new Integer(Index)}, 1));
	}
/**	Invokes method <code>ApplyPageBordersToAllSections</code>.
	 * <p>For the meaning of this method please refer to the product specification
	 */
	public void ApplyPageBordersToAllSections() throws COMException {
		// This call takes no arguments and returns nothing.
		invoke("ApplyPageBordersToAllSections");
	}
/**	Calls the getter for property <code>InsideColor</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getInsideColor() throws COMException  {
		// InsideColor is a separate property from InsideColorIndex, and each is read and written
		// on its own.
		return ((Integer)get("InsideColor")).intValue();
	}
/**	Calls the setter for property <code>InsideColor</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setInsideColor(int newInsideColor) throws COMException {
		put("InsideColor", new Integer(newInsideColor));
	}
/**	Calls the getter for property <code>OutsideColor</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public int getOutsideColor() throws COMException  {
		return ((Integer)get("OutsideColor")).intValue();
	}
/**	Calls the setter for property <code>OutsideColor</code>.
	 * <p>For the meaning of this property please refer to the product specification
	 */
	public void setOutsideColor(int newOutsideColor) throws COMException {
		put("OutsideColor", new Integer(newOutsideColor));
	}
/**	Loads the named class, turning a missing class into a NoClassDefFoundError
	*/
	static Class loadClass(String className) {
		try
		{
			// The class is resolved by its fully qualified name, so renaming the package or class
			// without updating the string breaks initialization.
			return Class.forName(className);
		} catch (ClassNotFoundException E) { throw new NoClassDefFoundError(E.getMessage()); }
	}

}

/*
 * Typed proxy over a COM collection of _VBComponent objects belonging to a _VBProject. New members
 * come from Add with an int type, Import with a file name or AddCustom with a ProgId. Each of
 * these returns the new member wrapped as a _VBComponent, and Remove takes one back. Count, Item
 * and _NewEnum give read access, and proxyIID is registered once in the static initializer.
 */
package VBIDE;

public class _VBComponents extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{EEE0091C-E393-11D1-BB03-00C04FB6C4A6}");
	static Class cachedClass = null;

	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._VBComponents")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _VBComponents() throws com.develop.jawin.COMException {}

	public _VBComponents(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _VBComponents(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _VBComponents(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public _VBProject getParent() throws com.develop.jawin.COMException
	{
		return new _VBProject((com.develop.jawin.DispatchPtr)get("Parent"));
	}

	public int getCount() throws com.develop.jawin.COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	//
	// Method accessors
	//

	public _VBComponent Item(Object index) throws com.develop.jawin.COMException
	{
		// index goes through unchanged; the reply is cast to DispatchPtr and wrapped, the same
		// path the add methods below take.
		return new _VBComponent((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] {index},1));
	}

	public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException
	{
		return (com.develop.jawin.IUnknown)invoke("_NewEnum");
	}

	public void Remove(_VBComponent VBComponent) throws com.develop.jawin.COMException
	{
		// The component proxy is placed in the argument array as is.
		invokeN("Remove",new Object[] {VBComponent},1);
	}

	public _VBComponent Add(int ComponentType) throws com.develop.jawin.COMException
	{
		// ComponentType is boxed into an Integer for invokeN; no check on its value is made here,
		// so any int reaches the COM side.
		return new _VBComponent((com.develop.jawin.DispatchPtr)invokeN("Add",new Object[] {new Integer(ComponentType)},1));
	}

	public _VBComponent Import(String FileName) throws com.develop.jawin.COMException
	{
		// Import and AddCustom share this shape: one String argument, a count of one, and the
		// reply cast to DispatchPtr and rewrapped.
		return new _VBComponent((com.develop.jawin.DispatchPtr)invokeN("Import",new Object[] {FileName},1));
	}

	public _VBComponent AddCustom(String ProgId) throws com.develop.jawin.COMException
	{
		return new _VBComponent((com.develop.jawin.DispatchPtr)invokeN("AddCustom",new Object[] {ProgId},1));
	}

	//
	// Loads the proxy class by name for registration
	//
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch(ClassNotFoundException e) {
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}
}

/*
 * Typed proxy over a COM collection of Window objects that can grow and shrink. Add and Remove
 * pass a Window proxy straight through invokeN, while Item and Parent wrap their replies as Window
 * proxies. Count and _NewEnum expose the size and raw enumeration. The static initializer
 * registers proxyIID once when the class loads.
 */
package VBIDE;

public class _LinkedWindows extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E16C-0000-0000-C000-000000000046}");
	static Class cachedClass = null;

	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._LinkedWindows")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _LinkedWindows() throws com.develop.jawin.COMException {}

	public _LinkedWindows(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _LinkedWindows(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _LinkedWindows(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	public Window getParent() throws com.develop.jawin.COMException
	{
		return new Window((com.develop.jawin.DispatchPtr)get("Parent"));
	}

	public int getCount() throws com.develop.jawin.COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	//
	// Method accessors
	//

	public Window Item(Object index) throws com.develop.jawin.COMException
	{
		// The reply is cast to DispatchPtr before any Window is built, so a reply of another type
		// raises ClassCastException here.
		return new Window((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] {index},1));
	}

	public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException
	{
		return (com.develop.jawin.IUnknown)invoke("_NewEnum");
	}

	public void Remove(Window Window) throws com.develop.jawin.COMException
	{
		// The Window proxy goes into the argument array as is, with a count of one matching that
		// array; Add below has the same shape.
		invokeN("Remove",new Object[] {Window},1);
	}

	public void Add(Window Window) throws com.develop.jawin.COMException
	{
		invokeN("Add",new Object[] {Window},1);
	}

	//
	// Loads the proxy class by name for registration
	//
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch(ClassNotFoundException e) {
			// Rethrown as an Error because checked exceptions cannot leave the static initializer
			// that computes iidToken.
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}
}

/*
 * Typed proxy over a COM collection of code panes. Count, Item and _NewEnum give access to the
 * members, and Current can be read or replaced. Item and Current results are rewrapped as
 * _CodePane proxies, while Parent and VBE both come back as VBE proxies. Registration of proxyIID
 * happens once in the static initializer.
 */
package VBIDE;

public class _CodePanes extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E172-0000-0000-C000-000000000046}");
	static Class cachedClass = null;

	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._CodePanes")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _CodePanes() throws com.develop.jawin.COMException {}

	public _CodePanes(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _CodePanes(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _CodePanes(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public VBE getParent() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("Parent"));
	}

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	public int getCount() throws com.develop.jawin.COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	public _CodePane getCurrent() throws com.develop.jawin.COMException
	{
		return new _CodePane((com.develop.jawin.DispatchPtr)get("Current"));
	}

	public void setCurrent(_CodePane newCurrent) throws com.develop.jawin.COMException
	{
		// The proxy itself is passed as the value, so put receives a dispatch object rather than a
		// primitive; no wrapping or unwrapping happens here.
		put("Current",newCurrent
		);
	}

	//
	// Method accessors
	//

	public _CodePane Item(Object index) throws com.develop.jawin.COMException
	{
		// index is an untyped Object passed through unchanged, so any boxing or type choice is
		// left to the caller; the reply is cast to DispatchPtr before being rewrapped.
		return new _CodePane((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] {index},1));
	}

	public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException
	{
		// Returned as a raw IUnknown; this class offers no typed wrapper for the enumerator.
		return (com.develop.jawin.IUnknown)invoke("_NewEnum");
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

/*
 * Typed proxy over a COM collection of Property objects, reached from _VBComponent.getProperties.
 * Items come back as Property proxies, Application and VBE as their own typed proxies. Count and
 * _NewEnum give the size and raw enumeration. The static initializer binds proxyIID to this class
 * once, using the cachedClass field declared just before iidToken.
 */
package VBIDE;

import com.develop.jawin.DispatchPtr;

public class _Properties extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E188-0000-0000-C000-000000000046}");
	static Class cachedClass = null;

	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._Properties")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _Properties() throws com.develop.jawin.COMException {}

	public _Properties(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _Properties(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _Properties(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public Application getApplication() throws com.develop.jawin.COMException
	{
		return new Application((com.develop.jawin.DispatchPtr)get("Application"));
	}

	public DispatchPtr getParent() throws com.develop.jawin.COMException
	{
		// Unlike the other getters, Parent is returned as a bare DispatchPtr with no typed
		// wrapper, so callers must wrap it themselves if they know its interface.
		return (com.develop.jawin.DispatchPtr)get("Parent");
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

	public Property Item(Object index) throws com.develop.jawin.COMException
	{
		// index passes through without conversion, and Item's reply is cast and rewrapped as a
		// Property proxy.
		return new Property((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] {index},1));
	}

	public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException
	{
		// The enumerator comes back as a plain IUnknown cast from invoke's reply, with no typed
		// wrapper.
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

/*
 * Wraps a COM collection of Variable objects. Count and the enumerator are read by property name,
 * while Item and Add call the named methods with one argument and wrap the returned dispatch
 * pointer in a new Variable proxy, so each lookup yields a fresh Java wrapper even for the same
 * member. The static block registers the class for proxyIID on first load.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** <p>Variables dispatch proxy.</p> */
public class Variables extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{00020965-0000-0000-C000-000000000046}");@Override
	public int getGuidToken() { return iidToken; }
	public static final int iidToken;
	static {
		// register this proxy class for the interface IID
		iidToken = IdentityManager.registerProxy(proxyIID, Variables.cachedClass != null ? Variables.cachedClass : (cachedClass = classForName("Word.Variables")));
	}
	static Class cachedClass;
public Variables() throws COMException {}
public Variables(String progid) throws COMException {
	super(progid);
}
public Variables(IUnknown pIUnknown) throws COMException {
	super(pIUnknown);
}
public Variables(GUID clsid) throws COMException {
	super(clsid);
}
	public IUnknown get_NewEnum() throws COMException {
		return (IUnknown)get("_NewEnum");
	}
	public int getCount() throws COMException {
		// Unboxes an Integer; a null or non-Integer result throws instead of returning a default.
		return ((Integer)get("Count")).intValue();
	}
	public _Application getApplication() throws COMException {
		return new _Application((DispatchPtr)get("Application"));
	}
	public int getCreator() throws COMException {
		return ((Integer)get("Creator")).intValue();
	}
	public DispatchPtr getParent() throws COMException {
		return (DispatchPtr)get("Parent");
	}
	public Variable Item(Object index) throws COMException {
		return new Variable((DispatchPtr)invokeN("Item", new Object[]{index}, 1));
	}
	/**
	 * Nothing here checks the name; whatever the COM side does with it decides the result.
	 */
	public Variable Add(String name) throws COMException {
		return new Variable((DispatchPtr)invokeN("Add", new Object[]{name}, 1));
	}
static Class classForName(String name) {
	try {
		 return Class.forName(name);
	 } catch(ClassNotFoundException x) {
		 throw new NoClassDefFoundError(x.getMessage());
	 }
}
}

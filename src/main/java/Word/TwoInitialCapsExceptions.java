/*
 * Wraps a COM collection object whose members are TwoInitialCapsException proxies. Count and the
 * enumerator come back as raw values, while Item and Add hand back the member as a new
 * TwoInitialCapsException wrapper around the returned dispatch pointer. As in the other proxies
 * here, every call is a late-bound request by name to the COM side, and the static block registers
 * the class for proxyIID when it is first loaded.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** <p>TwoInitialCapsExceptions dispatch proxy.</p> */
public class TwoInitialCapsExceptions extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{00020944-0000-0000-C000-000000000046}");@Override
	public int getGuidToken() { return iidToken; }
	public static final int iidToken;
	static {
		// register this proxy class for the interface IID
		iidToken = IdentityManager.registerProxy(proxyIID, TwoInitialCapsExceptions.cachedClass != null ? TwoInitialCapsExceptions.cachedClass : (cachedClass = classForName("Word.TwoInitialCapsExceptions")));
	}
	static Class cachedClass;
public TwoInitialCapsExceptions() throws COMException {}
public TwoInitialCapsExceptions(String progid) throws COMException {
	super(progid);
}
public TwoInitialCapsExceptions(IUnknown pIUnknown) throws COMException {
	super(pIUnknown);
}
public TwoInitialCapsExceptions(GUID clsid) throws COMException {
	super(clsid);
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
	public IUnknown get_NewEnum() throws COMException {
		return (IUnknown)get("_NewEnum");
	}
	public int getCount() throws COMException {
		return ((Integer)get("Count")).intValue();
	}
	/**
	 * The index is passed as an Object, so the caller chooses its type; a ClassCastException
	 * follows if the result isn't a DispatchPtr.
	 */
	public TwoInitialCapsException Item(Object index) throws COMException {
		return new TwoInitialCapsException((DispatchPtr)invokeN("Item", new Object[]{index}, 1));
	}
	public TwoInitialCapsException Add(String name) throws COMException {
		return new TwoInitialCapsException((DispatchPtr)invokeN("Add", new Object[]{name}, 1));
	}
/**
 * Turns the checked ClassNotFoundException into an error so the static initializer, which cannot
 * throw checked exceptions, can call it.
 */
static Class classForName(String name) {
	try {
		 return Class.forName(name);
	 } catch(ClassNotFoundException x) {
		 throw new NoClassDefFoundError(x.getMessage());
	 }
}
}

/*
 * Wraps one COM automation object behind IDispatch and turns a few of its properties and its
 * delete method into typed Java calls. Each accessor asks the object for the property by name
 * through the inherited DispatchPtr calls and casts or wraps the answer, so nothing is cached on
 * the Java side. The static block links proxyIID to this class once, at class initialization, and
 * getGuidToken returns the token it got.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** <p>TwoInitialCapsException dispatch proxy.</p> */
public class TwoInitialCapsException extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{00020943-0000-0000-C000-000000000046}");@Override
	public int getGuidToken() { return iidToken; }
	/**
	 * Set once in the static block below; cachedClass is still null when that block runs, so
	 * classForName always supplies the class.
	 */
	public static final int iidToken;
	static {
		// register this proxy class for the interface IID
		iidToken = IdentityManager.registerProxy(proxyIID, TwoInitialCapsException.cachedClass != null ? TwoInitialCapsException.cachedClass : (cachedClass = classForName("Word.TwoInitialCapsException")));
	}
	static Class cachedClass;
public TwoInitialCapsException() throws COMException {}
public TwoInitialCapsException(String progid) throws COMException {
	super(progid);
}
public TwoInitialCapsException(IUnknown pIUnknown) throws COMException {
	super(pIUnknown);
}
public TwoInitialCapsException(GUID clsid) throws COMException {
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
	public int getIndex() throws COMException {
		return ((Integer)get("Index")).intValue();
	}
	public String getName() throws COMException {
		return (String)get("Name");
	}
	public void Delete() throws COMException {
		invoke("Delete");
	}
static Class classForName(String name) {
	try {
		 return Class.forName(name);
	 } catch(ClassNotFoundException x) {
		 throw new NoClassDefFoundError(x.getMessage());
	 }
}
}

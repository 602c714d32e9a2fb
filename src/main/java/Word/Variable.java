/*
 * Wraps one COM object that carries a name and a string value, with a setter for the value and a
 * delete method. Reads and writes go through the inherited DispatchPtr get and put by property
 * name, so each call reaches the COM object and nothing is stored in Java. The class is registered
 * for proxyIID once, in its static block.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** <p>Variable dispatch proxy.</p> */
public class Variable extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{00020966-0000-0000-C000-000000000046}");@Override
	public int getGuidToken() { return iidToken; }
	public static final int iidToken;
	static {
		// register this proxy class for the interface IID
		iidToken = IdentityManager.registerProxy(proxyIID, Variable.cachedClass != null ? Variable.cachedClass : (cachedClass = classForName("Word.Variable")));
	}
	/**
	 * Declared without an initializer, so it keeps the value the earlier static block wrote into
	 * it instead of being reset to null.
	 */
	static Class cachedClass;
public Variable() throws COMException {}
public Variable(String progid) throws COMException {
	super(progid);
}
public Variable(IUnknown pIUnknown) throws COMException {
	super(pIUnknown);
}
public Variable(GUID clsid) throws COMException {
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
	public String getName() throws COMException {
		return (String)get("Name");
	}
	/**
	 * Casts the property to String; any other returned type throws ClassCastException, while a
	 * null passes straight through.
	 */
	public String getValue() throws COMException {
		return (String)get("Value");
	}
	public void setValue(String rhs) throws COMException {
		put("Value", rhs);
	}
	public int getIndex() throws COMException {
		return ((Integer)get("Index")).intValue();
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

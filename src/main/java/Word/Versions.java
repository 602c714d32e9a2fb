/*
 * Wraps a COM collection of Version objects and a few collection-wide settings. Count, the
 * enumerator and AutoVersion are read and written by property name; Item takes an int position,
 * boxes it and wraps the returned pointer in a new Version proxy. Save comes in two overloads, one
 * with no arguments and one passing a comment through as an Object. The static block registers the
 * class for proxyIID once.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** <p>Versions dispatch proxy.</p> */
public class Versions extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{000209B3-0000-0000-C000-000000000046}");@Override
	public int getGuidToken() { return iidToken; }
	public static final int iidToken;
	static {
		// register this proxy class for the interface IID
		iidToken = IdentityManager.registerProxy(proxyIID, Versions.cachedClass != null ? Versions.cachedClass : (cachedClass = classForName("Word.Versions")));
	}
	static Class cachedClass;
public Versions() throws COMException {}
public Versions(String progid) throws COMException {
	super(progid);
}
public Versions(IUnknown pIUnknown) throws COMException {
	super(pIUnknown);
}
public Versions(GUID clsid) throws COMException {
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
	public int getAutoVersion() throws COMException {
		return ((Integer)get("AutoVersion")).intValue();
	}
	/**
	 * Boxes the int with no range check, so the COM side decides which values it accepts.
	 */
	public void setAutoVersion(int rhs) throws COMException {
		put("AutoVersion", new Integer(rhs));
	}
	public Version Item(int index) throws COMException {
		return new Version((DispatchPtr)invokeN("Item", new Object[]{new Integer(index)}, 1));
	}
	public void Save() throws COMException {
		invoke("Save");
	}
	/**
	 * Sends the comment as its single argument, leaving its type to the caller.
	 */
	public void Save(Object comment) throws COMException {
		invokeN("Save", new Object[]{comment}, 1);
	}
static Class classForName(String name) {
	try {
		 return Class.forName(name);
	 } catch(ClassNotFoundException x) {
		 throw new NoClassDefFoundError(x.getMessage());
	 }
}
}

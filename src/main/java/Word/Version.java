/*
 * Wraps one COM object exposing read-only text, date and index properties and three action
 * methods. The getters read properties by name through the inherited DispatchPtr get and cast
 * them. Open is the only action that returns a value, wrapped in a _Document proxy; OpenOld and
 * Delete return nothing. Registration for proxyIID happens once in the static block.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

import java.util.Date;

/** <p>Version dispatch proxy.</p> */
public class Version extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{000209B4-0000-0000-C000-000000000046}");@Override
	public int getGuidToken() { return iidToken; }
	public static final int iidToken;
	static {
		// register this proxy class for the interface IID
		iidToken = IdentityManager.registerProxy(proxyIID, Version.cachedClass != null ? Version.cachedClass : (cachedClass = classForName("Word.Version")));
	}
	static Class cachedClass;
public Version() throws COMException {}
public Version(String progid) throws COMException {
	super(progid);
}
public Version(IUnknown pIUnknown) throws COMException {
	super(pIUnknown);
}
public Version(GUID clsid) throws COMException {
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
	public String getSavedBy() throws COMException {
		return (String)get("SavedBy");
	}
	public String getComment() throws COMException {
		return (String)get("Comment");
	}
	/**
	 * Cast to java.util.Date; if the COM side returns another type, the cast throws
	 * ClassCastException.
	 */
	public Date getDate() throws COMException {
		return (Date)get("Date");
	}
	public int getIndex() throws COMException {
		return ((Integer)get("Index")).intValue();
	}
	public void OpenOld() throws COMException {
		invoke("OpenOld");
	}
	public void Delete() throws COMException {
		invoke("Delete");
	}
	/**
	 * Uses invoke rather than get, so Open is called as a method; the result must be a DispatchPtr
	 * for the cast to succeed.
	 */
	public _Document Open() throws COMException {
		return new _Document((DispatchPtr)invoke("Open"));
	}
static Class classForName(String name) {
	try {
		 return Class.forName(name);
	 } catch(ClassNotFoundException x) {
		 throw new NoClassDefFoundError(x.getMessage());
	 }
}
}

/*
 * Wraps a dispatch pointer to a drop-down form field. It reads properties by name through
 * DispatchPtr.get, writes Default and Value through put, and returns the entry list as a
 * ListEntries wrapper. Class initialization registers the interface GUID with IdentityManager, and
 * getGuidToken returns the stored token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//***********************************************************************
// Class name: Word.DropDown
// IID: {00020925-0000-0000-C000-000000000046}
//***********************************************************************

public class DropDown extends DispatchPtr {
	public final static GUID proxyIID = new GUID(
			"{00020925-0000-0000-C000-000000000046}");
	public final static int iidToken;

	public int getGuidToken() {
		return iidToken;
	}

	public DropDown() throws COMException {
		super();
	}

	public DropDown(String progid) throws COMException {
		super(progid);
	}

	public DropDown(IUnknown other) throws COMException {
		super(other);
	}

	public DropDown(GUID ClsID) throws COMException {
		super(ClsID);
	}

	// get properties...
	public _Application getApplication() throws COMException {
		return new _Application((DispatchPtr) get("Application"));
	}

	public int getCreator() throws COMException {
		return ((Integer) get("Creator")).intValue();
	}

	public DispatchPtr getParent() throws COMException {
		return (DispatchPtr) get("Parent");
	}

	public boolean getValid() throws COMException {
		// Valid is cast to Boolean and then unboxed, so a null result throws NullPointerException.
		return ((Boolean) get("Valid")).booleanValue();
	}

	public int getDefault() throws COMException {
		return ((Integer) get("Default")).intValue();
	}

	public int getValue() throws COMException {
		return ((Integer) get("Value")).intValue();
	}

	public ListEntries getListEntries() throws COMException {
		// Each call wraps a fresh ListEntries around the pointer returned for the property; no
		// instance is kept between calls.
		return new ListEntries((DispatchPtr) get("ListEntries"));
	}

	// put properties...
	public void setDefault(int newDefault) throws COMException {
		// The int is boxed to Integer because put takes an object value.
		put("Default", new Integer(newDefault));
	}

	public void setValue(int newValue) throws COMException {
		put("Value", new Integer(newValue));
	}

	// resolves a class by name, turning a missing class into a NoClassDefFoundError
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class dropDownClass = null;

	static {
		// Because dropDownClass is null when this runs, the class is loaded by name, and
		// Class.forName returns this class without re-running its initializer.
		dropDownClass = dropDownClass == null ? loadClass("Word.DropDown")
				: dropDownClass;
		iidToken = IdentityManager.registerProxy(proxyIID, dropDownClass);
	}
}

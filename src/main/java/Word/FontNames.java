package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * <p>Title: Word Server Java Object Model</p>
 * <p>Description: Java Server Object Model generated for Microsoft Word Type
 * library. Jawin is used as a bridge to connect Java and COM. </p>
 */
public class FontNames extends DispatchPtr {
	/**
	 * Must match the server's interface identifier for the proxy to be used.
	 */
	public static final GUID proxyIID = new GUID ("{0002096F-0000-0000-C000-000000000046}");
	/**
	 * Registered once at class initialisation, with the class lookup stored in fontNamesClass.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, FontNames.fontNamesClass == null ? (FontNames.fontNamesClass = classForName("Word.FontNames")) : FontNames.fontNamesClass);
	public int getGuidToken() { return iidToken; }

	public FontNames() throws COMException { }
	public FontNames(String progid) throws COMException { super(progid); }
	public FontNames(IUnknown other) throws COMException { super(other); }
	public FontNames(GUID ClsID) throws COMException { super(ClsID); }

public IUnknown get_NewEnum() throws COMException {
	return (IUnknown)get("_NewEnum");
} 

public int getCount() throws COMException {
	return ((Integer)get("Count")).intValue();
}


public _Application getApplication() throws COMException {
	return new _Application((DispatchPtr) get("Application"));
}


public int getCreator() throws COMException {
	return ((Integer)get("Creator")).intValue();
}


public DispatchPtr getParent() throws COMException {
	return (DispatchPtr) get("Parent");
}


/**
 * Items here are plain strings, not proxies; the int index is boxed to Integer before the call.
 */
public String Item(int Index) throws COMException {
	return (String) invokeN("Item", new Object[] {new Integer(Index)}, 1);
}

/**
 * Converts a string class name into its class.
 */
static Class classForName(String className) {
	// Fails with NoClassDefFoundError when the named class cannot be loaded.
	try{ return Class.forName(className); } 
	catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
}

/**
 * Class variable use to speed up reflection.
 */
static Class fontNamesClass ;


}

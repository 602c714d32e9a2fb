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
public class FirstLetterExceptions extends DispatchPtr {
	/**
	 * Identifier of the collection interface; it is distinct from the one used for single entries.
	 */
	public static final GUID proxyIID = new GUID ("{00020946-0000-0000-C000-000000000046}");
	/**
	 * Registered once when the class initialises, and the resulting token is then returned by
	 * getGuidToken.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, FirstLetterExceptions.firstLetterExceptionsClass == null ? (FirstLetterExceptions.firstLetterExceptionsClass = classForName("Word.FirstLetterExceptions")) : FirstLetterExceptions.firstLetterExceptionsClass);
	public int getGuidToken() { return iidToken; }

	public FirstLetterExceptions() throws COMException { }
	public FirstLetterExceptions(String progid) throws COMException { super(progid); }
	public FirstLetterExceptions(IUnknown other) throws COMException { super(other); }
	public FirstLetterExceptions(GUID ClsID) throws COMException { super(ClsID); }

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
 * Raw enumerator for iterating over the collection; the caller must query it for the enumeration
 * interface.
 */
public IUnknown get_NewEnum() throws COMException {
	return (IUnknown)get("_NewEnum");
} 

public int getCount() throws COMException {
	return ((Integer)get("Count")).intValue();
}


/**
 * Index is passed untyped, so the server alone decides which key kinds it accepts.
 */
public FirstLetterException Item(Object Index) throws COMException {
	return new FirstLetterException((DispatchPtr) invokeN("Item", new Object[] {Index}, 1));
}

/**
 * Adds an entry named Name and returns a new proxy wrapping the added item.
 */
public FirstLetterException Add(String Name) throws COMException {
	return new FirstLetterException((DispatchPtr) invokeN("Add", new Object[] {Name}, 1));
}

/**
 * Converts a string class name into its class.
 */
static Class classForName(String className) {
	try{ return Class.forName(className); } 
	catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
}

/**
 * Class variable use to speed up reflection.
 */
static Class firstLetterExceptionsClass ;


}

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
public class FirstLetterException extends DispatchPtr {
	/**
	 * Must match the server's interface identifier, or this proxy is not chosen for the objects it
	 * wraps.
	 */
	public static final GUID proxyIID = new GUID ("{00020945-0000-0000-C000-000000000046}");
	/**
	 * Registration runs once at class initialisation and keeps the lookup result in
	 * firstLetterExceptionClass.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, FirstLetterException.firstLetterExceptionClass == null ? (FirstLetterException.firstLetterExceptionClass = classForName("Word.FirstLetterException")) : FirstLetterException.firstLetterExceptionClass);
	public int getGuidToken() { return iidToken; }

	public FirstLetterException() throws COMException { }
	public FirstLetterException(String progid) throws COMException { super(progid); }
	public FirstLetterException(IUnknown other) throws COMException { super(other); }
	public FirstLetterException(GUID ClsID) throws COMException { super(ClsID); }

public _Application getApplication() throws COMException {
	return new _Application((DispatchPtr) get("Application"));
}


public int getCreator() throws COMException {
	return ((Integer)get("Creator")).intValue();
}


public DispatchPtr getParent() throws COMException {
	return (DispatchPtr) get("Parent");
}


public int getIndex() throws COMException {
	return ((Integer)get("Index")).intValue();
}


public String getName() throws COMException {
	return (String)get("Name");
} 

/**
 * Removes this entry on the server; the Java object stays in memory but should not be used
 * afterwards.
 */
public void Delete() throws COMException 	{
	invoke("Delete");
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
static Class firstLetterExceptionClass ;


}

/*
 * Wraps a COM collection whose items come back as TableOfAuthoritiesCategory proxies. It reads the
 * Application, Creator, Parent, enumerator and Count properties through get and looks up single
 * items through invokeN. Loading the class registers its interface identifier with
 * IdentityManager, in the same way as the other collection wrappers.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * TablesOfAuthoritiesCategories dual interface.
 */
public class TablesOfAuthoritiesCategories extends DispatchPtr
{


	public final static GUID proxyIID = new GUID("{00020976-0000-0000-C000-000000000046}");
	/**
	 * proxyClass is null during class initialization, so loadClass runs and stores the class
	 * before registerProxy receives it.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, (TablesOfAuthoritiesCategories.proxyClass == null) ?(TablesOfAuthoritiesCategories.proxyClass = loadClass("Word.TablesOfAuthoritiesCategories")):TablesOfAuthoritiesCategories.proxyClass);
	public int getGuidToken() { return iidToken; }
	/**
	 * Has no initializer, so it keeps the value assigned during the registration above.
	 */
	static Class proxyClass;
public TablesOfAuthoritiesCategories() throws COMException
	{}
public TablesOfAuthoritiesCategories(String progid) throws COMException
	{ super(progid); }
public TablesOfAuthoritiesCategories(IUnknown unk) throws COMException
	{ super(unk); }
public TablesOfAuthoritiesCategories(GUID id) throws COMException
	{ super(id);}
 public _Application getApplication() throws COMException{
	return (new _Application((DispatchPtr)get("Application")));
}
 public int getCreator() throws COMException{
	// Requires the Creator property to arrive as a non-null Integer for the cast and unboxing.
	return ((Integer)get("Creator")).intValue();
}
 public DispatchPtr getParent() throws COMException{
	return (DispatchPtr)get("Parent");
}
 public IUnknown get_NewEnum() throws COMException{
	return (IUnknown)get("_NewEnum");
}
 public int getCount() throws COMException{
	return ((Integer)get("Count")).intValue();
}
 /**
  * Index is an Object passed on without boxing, so the caller chooses the type of the key sent to
  * the server.
  */
 public TableOfAuthoritiesCategory Item(Object Index) throws COMException {
	return (new TableOfAuthoritiesCategory((DispatchPtr)invokeN("Item",new Object[] {Index},1)));
}
/**
 * A missing class becomes NoClassDefFoundError, which makes initialization of this class fail.
 */
static Class loadClass(String name) {
	try {return Class.forName(name);}
	catch (java.lang.ClassNotFoundException ex) { throw new java.lang.NoClassDefFoundError(ex.getMessage());}
}
}

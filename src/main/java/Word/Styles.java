/*
 * Wraps a Word styles collection behind Jawin's late-bound dispatch. Each accessor reads a named
 * property with get, or calls a named method with invokeN. It then unboxes the result or wraps a
 * returned DispatchPtr in a typed proxy such as Style or _Application. Loading the class registers
 * it with IdentityManager under its interface ID, and getGuidToken reports the resulting token for
 * every instance.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Styles extends DispatchPtr
{
	public static final GUID proxyIID = new GUID( "{0002092D-0000-0000-C000-000000000046}" );
	public int getGuidToken() { return iidToken; }
	/**
	 * Static initializers run in textual order, so this assigns wordStylesClass before its
	 * declaration below is reached. That declaration has no initializer, so the value written here
	 * stays in place.
	 */
	public static final int iidToken = IdentityManager.registerProxy( proxyIID, (Styles.wordStylesClass==null? Styles.wordStylesClass=classForName("Word.Styles"): Styles.wordStylesClass ) );
	static Class wordStylesClass;
	public Styles() throws COMException {}
	public Styles(String progid) throws COMException { super(progid); }
	public Styles(IUnknown other) throws COMException { super(other); }
	public Styles(GUID ClsID) throws COMException { super(ClsID); }


	public _Application getApplication() throws COMException { return new _Application( (DispatchPtr) get("Application") ); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public IUnknown get_NewEnum() throws COMException { return (IUnknown) get("_NewEnum"); }
	public int getCount() throws COMException { return ((Integer)get("Count")).intValue(); }
	/**
	 * Index is passed to invokeN unchanged as an Object, and the count 1 matches the length of the
	 * argument array.
	 */
	public Style Item(Object Index) throws COMException { return new Style( (DispatchPtr) invokeN("Item", new Object[]{Index}, 1) ); }
	public Style Add(String Name) throws COMException { return new Style( (DispatchPtr) invokeN("Add", new Object[]{Name}, 1) ); }

	static Class classForName(String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException ex ) {
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}
}

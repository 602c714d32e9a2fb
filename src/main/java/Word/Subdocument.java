/*
 * Exposes one Word subdocument through late-bound dispatch calls made by property or method name.
 * Integer and Boolean results are unboxed, and returned dispatch pointers are wrapped in Range,
 * _Document or _Application proxies. Setters box primitives before calling put, and the class
 * registers itself with IdentityManager when first loaded.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Subdocument extends DispatchPtr
{
	public static final GUID proxyIID = new GUID( "{00020989-0000-0000-C000-000000000046}" );
	public int getGuidToken() { return iidToken; }
	public static final int iidToken = IdentityManager.registerProxy( proxyIID, (Subdocument.subdocumentClass==null? Subdocument.subdocumentClass=classForName("Word.Subdocument"): Subdocument.subdocumentClass ) );
	static Class subdocumentClass;
	public Subdocument() throws COMException {}
	public Subdocument(String progid) throws COMException { super(progid); }
	public Subdocument(IUnknown other) throws COMException { super(other); }
	public Subdocument(GUID ClsID) throws COMException { super(ClsID); }


	public _Application getApplication() throws COMException { return new _Application( (DispatchPtr) get("Application") ); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public boolean getLocked() throws COMException { return ((Boolean)get("Locked")).booleanValue(); }
	/**
	 * The boolean is boxed because put sends its value as an Object; getLocked reads the same
	 * named property back.
	 */
	public void setLocked( boolean newLocked ) throws COMException { put("Locked", new Boolean(newLocked) ); }
	public Range getRange() throws COMException { return new Range( (DispatchPtr) get("Range") ); }
	public String getName() throws COMException { return (String)get("Name"); }
	public String getPath() throws COMException { return (String)get("Path"); }
	public boolean getHasFile() throws COMException { return ((Boolean)get("HasFile")).booleanValue(); }
	public int getLevel() throws COMException { return ((Integer)get("Level")).intValue(); }
	public void Delete() throws COMException { invoke("Delete"); }
	/**
	 * The Range argument is handed to invokeN as is, and the count 1 matches the length of the
	 * argument array.
	 */
	public void Split( Range Range ) throws COMException { invokeN("Split", new Object[]{Range}, 1); }
	/**
	 * Wraps the dispatch pointer that the Open call returns in a new _Document proxy.
	 */
	public _Document Open() throws COMException { return new _Document( (DispatchPtr) invoke("Open") ); }

	static Class classForName(String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException ex ) {
			// Rethrowing as an Error lets the static iidToken initializer call this without
			// handling a checked exception.
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}
}

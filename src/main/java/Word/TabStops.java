/*
 * Exposes Word's tab-stop collection. Item, Add, Before and After each take the dispatch pointer
 * returned by the named method and wrap it in a TabStop proxy. ClearAll is a plain invoke with no
 * arguments.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class TabStops extends DispatchPtr
{
	public static final GUID proxyIID = new GUID( "{00020955-0000-0000-C000-000000000046}" );
	public int getGuidToken() { return iidToken; }
	public static final int iidToken = IdentityManager.registerProxy( proxyIID, (TabStops.tabStopsClass==null? TabStops.tabStopsClass=classForName("Word.TabStops"): TabStops.tabStopsClass ) );
	static Class tabStopsClass;
	public TabStops() throws COMException {}
	public TabStops(String progid) throws COMException { super(progid); }
	public TabStops(IUnknown other) throws COMException { super(other); }
	public TabStops(GUID ClsID) throws COMException { super(ClsID); }


	public IUnknown get_NewEnum() throws COMException { return (IUnknown) get("_NewEnum"); }
	public int getCount() throws COMException { return ((Integer)get("Count")).intValue(); }
	public _Application getApplication() throws COMException { return new _Application( (DispatchPtr) get("Application") ); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	/**
	 * Index is sent unchanged as an Object. Before and After differ: their float positions are
	 * boxed to Float first.
	 */
	public TabStop Item( Object Index ) throws COMException { return new TabStop( (DispatchPtr) invokeN("Item", new Object[]{Index}, 1) ); }
	public TabStop Add( float Position ) throws COMException { return new TabStop( (DispatchPtr) invokeN("Add", new Object[]{new Float(Position)}, 1) ); }
	/**
	 * Alignment is optional; the one-argument overload omits it and passes a count of 1 to
	 * invokeN.
	 */
	public TabStop Add( float Position, Object Alignment ) throws COMException { return new TabStop( (DispatchPtr) invokeN("Add", new Object[]{new Float(Position), Alignment}, 2) ); }
	public void ClearAll() throws COMException { invoke("ClearAll"); }
	/**
	 * Before and After take a float position instead of an Index, boxing it to Float before the
	 * call.
	 */
	public TabStop Before( float Position ) throws COMException { return new TabStop( (DispatchPtr) invokeN("Before", new Object[]{new Float(Position)}, 1) ); }
	public TabStop After( float Position ) throws COMException { return new TabStop( (DispatchPtr) invokeN("After", new Object[]{new Float(Position)}, 1) ); }

	static Class classForName(String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException ex ) {
			// NoClassDefFoundError is unchecked, so the static iidToken initializer can call
			// classForName directly.
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}
}

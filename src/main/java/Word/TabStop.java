/*
 * Wraps one Word tab stop. Alignment, leader and position are read and written as named dispatch
 * properties, with ints boxed as Integer and the position boxed as Float. Neighbouring stops are
 * reached through Next and Previous, and each is wrapped in a new TabStop proxy. Clear acts on
 * this stop through a plain method call.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class TabStop extends DispatchPtr
{
	public static final GUID proxyIID = new GUID( "{00020954-0000-0000-C000-000000000046}" );
	public int getGuidToken() { return iidToken; }
	/**
	 * Registers the proxy class under proxyIID at class load; getGuidToken hands the returned
	 * token to every instance.
	 */
	public static final int iidToken = IdentityManager.registerProxy( proxyIID, (TabStop.tabStopClass==null? TabStop.tabStopClass=classForName("Word.TabStop"): TabStop.tabStopClass ) );
	static Class tabStopClass;
	public TabStop() throws COMException {}
	public TabStop(String progid) throws COMException { super(progid); }
	public TabStop(IUnknown other) throws COMException { super(other); }
	public TabStop(GUID ClsID) throws COMException { super(ClsID); }


	public _Application getApplication() throws COMException { return new _Application( (DispatchPtr) get("Application") ); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public int getAlignment() throws COMException { return ((Integer)get("Alignment")).intValue(); }
	public void setAlignment( int newAlignment ) throws COMException { put("Alignment", new Integer(newAlignment) ); }
	public int getLeader() throws COMException { return ((Integer)get("Leader")).intValue(); }
	public void setLeader( int newLeader ) throws COMException { put("Leader", new Integer(newLeader) ); }
	/**
	 * The property value is cast to Float, so a result of another boxed type would raise a
	 * ClassCastException here.
	 */
	public float getPosition() throws COMException { return ((Float)get("Position")).floatValue(); }
	public void setPosition( float newPosition ) throws COMException { put("Position", new Float(newPosition) ); }
	public boolean getCustomTab() throws COMException { return ((Boolean)get("CustomTab")).booleanValue(); }
	/**
	 * Each call builds a fresh proxy, so two calls yield distinct Java objects even when they
	 * refer to the same stop.
	 */
	public TabStop getNext() throws COMException { return new TabStop( (DispatchPtr) get("Next") ); }
	public TabStop getPrevious() throws COMException { return new TabStop( (DispatchPtr) get("Previous") ); }
	public void Clear() throws COMException { invoke("Clear"); }

	static Class classForName(String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException ex ) {
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}
}

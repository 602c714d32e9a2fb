/*
 * Reads and writes host-environment properties through Word's system object using named dispatch
 * calls. Simple getters unbox Integer or Boolean results or cast them to String. ProfileString and
 * PrivateProfileString are indexed properties: their section, key and optional file name travel as
 * an argument array to getN and putN. Because this class is named System and lives in package
 * Word, an unqualified System inside that package resolves to it rather than to java.lang.System.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class System extends DispatchPtr
{
	public static final GUID proxyIID = new GUID( "{00020935-0000-0000-C000-000000000046}" );
	public int getGuidToken() { return iidToken; }
	public static final int iidToken = IdentityManager.registerProxy( proxyIID, (System.systemClass==null? System.systemClass=classForName("Word.System"): System.systemClass ) );
	static Class systemClass;
	public System() throws COMException {}
	public System(String progid) throws COMException { super(progid); }
	public System(IUnknown other) throws COMException { super(other); }
	public System(GUID ClsID) throws COMException { super(ClsID); }


	public _Application getApplication() throws COMException { return new _Application( (DispatchPtr) get("Application") ); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public String getOperatingSystem() throws COMException { return (String)get("OperatingSystem"); }
	public String getProcessorType() throws COMException { return (String)get("ProcessorType"); }
	public String getVersion() throws COMException { return (String)get("Version"); }
	/**
	 * The value is cast to Integer and unboxed into an int. A result of another type raises a
	 * ClassCastException, and a null raises a NullPointerException, before the caller sees it.
	 */
	public int getFreeDiskSpace() throws COMException { return ((Integer)get("FreeDiskSpace")).intValue(); }
	public int getCountry() throws COMException { return ((Integer)get("Country")).intValue(); }
	public String getLanguageDesignation() throws COMException { return (String)get("LanguageDesignation"); }
	public int getHorizontalResolution() throws COMException { return ((Integer)get("HorizontalResolution")).intValue(); }
	public int getVerticalResolution() throws COMException { return ((Integer)get("VerticalResolution")).intValue(); }
	public String getProfileString( String Section, String Key ) throws COMException { return (String)getN("ProfileString", new Object[]{Section, Key}); }
	/**
	 * The same Section and Key array used by getProfileString selects the entry, and the new
	 * string is passed separately as the value to store.
	 */
	public void setProfileString( String Section, String Key, String newProfileString ) throws COMException { putN("ProfileString", new Object[]{Section, Key}, newProfileString ); }
	public String getPrivateProfileString( String FileName, String Section, String Key ) throws COMException { return (String)getN("PrivateProfileString", new Object[]{FileName, Section, Key}); }
	/**
	 * FileName joins Section and Key as a third index, so reads and writes for one entry must pass
	 * the same three strings in the same order.
	 */
	public void setPrivateProfileString( String FileName, String Section, String Key, String newPrivateProfileString ) throws COMException { putN("PrivateProfileString", new Object[]{FileName, Section, Key}, newPrivateProfileString ); }
	public boolean getMathCoprocessorInstalled() throws COMException { return ((Boolean)get("MathCoprocessorInstalled")).booleanValue(); }
	public String getComputerType() throws COMException { return (String)get("ComputerType"); }
	public String getMacintoshName() throws COMException { return (String)get("MacintoshName"); }
	public boolean getQuickDrawInstalled() throws COMException { return ((Boolean)get("QuickDrawInstalled")).booleanValue(); }
	public int getCursor() throws COMException { return ((Integer)get("Cursor")).intValue(); }
	/**
	 * Boxes the int as an Integer because put takes an Object value.
	 */
	public void setCursor( int newCursor ) throws COMException { put("Cursor", new Integer(newCursor) ); }
	public void MSInfo() throws COMException { invoke("MSInfo"); }
	public void Connect( String Path ) throws COMException { invokeN("Connect", new Object[]{Path}, 1); }
	/**
	 * Each Connect overload adds one optional argument, and the count passed to invokeN always
	 * equals the array length.
	 */
	public void Connect( String Path, Object Drive ) throws COMException { invokeN("Connect", new Object[]{Path, Drive}, 2); }
	public void Connect( String Path, Object Drive, Object Password ) throws COMException { invokeN("Connect", new Object[]{Path, Drive, Password}, 3); }

	static Class classForName(String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException ex ) {
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}
}

/*
 * Exposes an object-format interface as a late-bound Java proxy. Each getter passes a property
 * name to the inherited get, casts the result to the Java type it expects, and unwraps it. Each
 * setter boxes its argument for put, and each action sends a method name through invoke or
 * invokeN. Loading the class registers its interface IID with IdentityManager once, and every
 * instance reports the resulting token. Nothing is cached in the proxy, so each call reaches the
 * underlying object, and a failure there comes back as COMException.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Extends DispatchPtr so that the named get, put, invoke and invokeN calls below use the base
 * class's dispatch handling.
 */
public class OLEFormat extends com.develop.jawin.DispatchPtr {

	/**
	 * Constructor from IUnknown interface
	 */
	public OLEFormat(IUnknown iunk) throws COMException { super(iunk); }

	/**
	 * Constructor from CLSID or ProgID
	 */
	public OLEFormat(GUID clsID) throws COMException { super(clsID); }
	/**
	 * The GUID and ProgID constructors hand the identifier straight to DispatchPtr with no further
	 * setup here.
	 */
	public OLEFormat(String progID) throws COMException { super(progID); }

	/**
	 * IID of interface
	 */
	public static final GUID proxyIID			= new GUID("{00020933-0000-0000-C000-000000000046}");
	/**
	 * Runs during class initialization. The ternary fills oleFormatClass first, because that field
	 * is declared below and is still null at this point. It then registers the class against
	 * proxyIID so the returned token can be held in a final field.
	 */
	public static final int iidToken			= IdentityManager.
		registerProxy(proxyIID,
			OLEFormat.oleFormatClass == null ? (OLEFormat.oleFormatClass = classForName("Word.OLEFormat")) : OLEFormat.oleFormatClass);
	/**
	 * Must stay without an initializer, since an explicit assignment here would run after the
	 * registration above and replace the Class object it stored.
	 */
	static Class oleFormatClass;

	/**
	 * GuidToken
	 */
	public int getGuidToken()
	{
		// Every instance returns the same value, because it is computed once when the class loads.
		return iidToken;
	}

	/**
	 * Constructors
	 */
	public OLEFormat() throws COMException { super(); }

	/**
	 * Properties
	 */
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
	/**
	 * Unboxing assumes the property comes back as an Integer; any other type raises
	 * ClassCastException, and a null result would raise NullPointerException.
	 */
	public int getCreator() throws COMException { return ((java.lang.Integer)get("Creator")).intValue(); }
	/**
	 * Returned as a bare DispatchPtr, so a caller must wrap it in a typed proxy to reach specific
	 * members.
	 */
	public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
	public String getClassType() throws COMException { return (java.lang.String)get("ClassType"); }
	public void setClassType(String newClassType) throws COMException { put("ClassType", newClassType); }
	public boolean getDisplayAsIcon() throws COMException { return ((java.lang.Boolean)get("DisplayAsIcon")).booleanValue(); }
	/**
	 * The boolean is boxed because put takes an Object value.
	 */
	public void setDisplayAsIcon(boolean newDisplayAsIcon) throws COMException { put("DisplayAsIcon", new java.lang.Boolean(newDisplayAsIcon)); }
	public String getIconName() throws COMException { return (java.lang.String)get("IconName"); }
	public void setIconName(String newIconName) throws COMException { put("IconName", newIconName); }
	public String getIconPath() throws COMException { return (java.lang.String)get("IconPath"); }
	public int getIconIndex() throws COMException { return ((java.lang.Integer)get("IconIndex")).intValue(); }
	public void setIconIndex(int newIconIndex) throws COMException { put("IconIndex", new java.lang.Integer(newIconIndex)); }
	public String getIconLabel() throws COMException { return (java.lang.String)get("IconLabel"); }
	public void setIconLabel(String newIconLabel) throws COMException { put("IconLabel", newIconLabel); }
	public String getLabel() throws COMException { return (java.lang.String)get("Label"); }
	/**
	 * Returns the raw dispatch pointer for the Object property without wrapping it in a typed
	 * proxy.
	 */
	public DispatchPtr _getObject() throws COMException { return (DispatchPtr)get("Object"); }
	public String getProgID() throws COMException { return (java.lang.String)get("ProgID"); }

	/**
	 * Methods
	 */
	public void Activate() throws COMException { invoke("Activate"); }
	public void Edit() throws COMException { invoke("Edit"); }
	public void Open() throws COMException { invoke("Open"); }
	public void DoVerb() throws COMException { invoke("DoVerb"); }
	/**
	 * The count passed to invokeN equals the length of the argument array in every call in this
	 * class.
	 */
	public void DoVerb(Object VerbIndex) throws COMException { invokeN("DoVerb", new Object[] {VerbIndex},1); }
	public void ConvertTo() throws COMException { invoke("ConvertTo"); }
	public void ConvertTo(Object ClassType) throws COMException { invokeN("ConvertTo", new Object[] {ClassType},1); }
	/**
	 * The ConvertTo overloads send between zero and five arguments in declared order, so omitted
	 * trailing parameters are left off the call rather than sent as null; the two-argument form
	 * sends ClassType and DisplayAsIcon with a count of 2.
	 */
	public void ConvertTo(Object ClassType, Object DisplayAsIcon) throws COMException { invokeN("ConvertTo", new Object[] {ClassType, DisplayAsIcon},2); }
	public void ConvertTo(Object ClassType, Object DisplayAsIcon, Object IconFileName) throws COMException { invokeN("ConvertTo", new Object[] {ClassType, DisplayAsIcon, IconFileName},3); }
	public void ConvertTo(Object ClassType, Object DisplayAsIcon, Object IconFileName, Object IconIndex) throws COMException { invokeN("ConvertTo", new Object[] {ClassType, DisplayAsIcon, IconFileName, IconIndex},4); }
	public void ConvertTo(Object ClassType, Object DisplayAsIcon, Object IconFileName, Object IconIndex, Object IconLabel) throws COMException { invokeN("ConvertTo", new Object[] {ClassType, DisplayAsIcon, IconFileName, IconIndex, IconLabel},5); }
	/**
	 * Unlike DoVerb and ConvertTo, this takes a typed String and has no zero-argument form.
	 */
	public void ActivateAs(String ClassType) throws COMException { invokeN("ActivateAs", new Object[] {ClassType},1); }

	/**
	 * Throw error if class not found
	 */
	static Class classForName(String className)
	{
		try
		{
			// Called only from the static initializer with this class's own name, so the lookup
			// finds the class that is already being loaded.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Rethrown as an Error because the static field initializer that calls this cannot
			// throw the checked ClassNotFoundException. The message is kept but the cause is not
			// attached.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

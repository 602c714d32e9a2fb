package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.Application"  (dispatch only) */
public class Application extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E158-0000-0000-C000-000000000046}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * Registers this proxy class against its interface id once, when the class is initialized.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, Application.applicationClass == null ? (Application.applicationClass = classForName("VBIDE.Application")) : Application.applicationClass);
	public Application() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE.Application. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public Application(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public Application(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public Application(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Prop = Version */
	public String getVersion() throws com.develop.jawin.COMException{
		// The cast assumes the Version property is returned as a String.
		return (String) get("Version");
	}
	//set once while registering the proxy
	static Class applicationClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

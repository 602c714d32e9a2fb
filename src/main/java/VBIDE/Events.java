package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.Events"  (dispatch only) */
public class Events extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E167-0000-0000-C000-000000000046}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * Registers this proxy class with its interface id once, at class initialization; the cached
	 * class literal is reused afterwards.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, Events.eventsClass == null ? (Events.eventsClass = classForName("VBIDE.Events")) : Events.eventsClass);
	public Events() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE.Events. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public Events(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public Events(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public Events(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Prop = ReferencesEvents Type = Object */
	public com.develop.jawin.IUnknown getReferencesEvents(VBIDE._VBProject VBProject) throws com.develop.jawin.COMException{
		// The result is handed back as a raw IUnknown, not a typed proxy; callers must attach
		// their own wrapper.
		return (com.develop.jawin.IUnknown)getN("ReferencesEvents", new Object[]{VBProject});
	}
	/** Prop = CommandBarEvents Type = Object */
	public com.develop.jawin.IUnknown getCommandBarEvents(com.develop.jawin.DispatchPtr CommandBarControl) throws com.develop.jawin.COMException{
		// Same parameterized pattern: the control is passed as the single index argument and the
		// raw IUnknown is returned.
		return (com.develop.jawin.IUnknown)getN("CommandBarEvents", new Object[]{CommandBarControl});
	}
	//set once while registering the proxy
	static Class eventsClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE._AddIns"  (dispatch only) */
public class _AddIns extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{DA936B62-AC8B-11D1-B6E5-00A0C90F2744}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * Registers this proxy class with its interface id once, at class initialization; the cached
	 * class literal is reused afterwards.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, _AddIns.addInsClass == null ? (_AddIns.addInsClass = classForName("VBIDE._AddIns")) : _AddIns.addInsClass);
	public _AddIns() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE._AddIns. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public _AddIns(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public _AddIns(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public _AddIns(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Method = Item ReturnType = AddIn Args = (Object index) */
	public VBIDE.AddIn Item(Object index) throws com.develop.jawin.COMException{
		// The index is passed as an untyped Object, and the 1 matches the argument count; the
		// result is wrapped in a new AddIn proxy.
		return new AddIn((com.develop.jawin.DispatchPtr) invokeN("Item", new Object[]{index}, 1));
	}
	/** Prop = VBE */
	public VBIDE.VBE getVBE() throws com.develop.jawin.COMException{
		return new VBE((com.develop.jawin.DispatchPtr) get("VBE"));
	}
	/** Prop = Parent */
	public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException{
		// The parent is returned as a raw dispatch pointer without a typed wrapper.
		return (com.develop.jawin.DispatchPtr) get("Parent");
	}
	/** Prop = Count */
	public int getCount() throws com.develop.jawin.COMException{
		// Unboxing assumes Count arrives as an Integer.
		return ((Integer) get("Count")).intValue();
	}
	/** Method = _NewEnum ReturnType = com.develop.jawin.IUnknown Args = () */
	public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException{
		// Returns the enumerator as a raw IUnknown; callers must query it themselves.
		return (com.develop.jawin.IUnknown) invoke("_NewEnum");
	}
	/** Method = Update ReturnType = void Args = () */
	public void Update() throws com.develop.jawin.COMException{
		invoke("Update");
	}
	//set once while registering the proxy
	static Class addInsClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

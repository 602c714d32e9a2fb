package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.AddIn"  (dispatch only) */
public class AddIn extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{DA936B64-AC8B-11D1-B6E5-00A0C90F2744}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * The class literal is cached in a static field so registration resolves the class only once;
	 * the token returned here is what getGuidToken reports for every instance.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, AddIn.addInClass == null ? (AddIn.addInClass = classForName("VBIDE.AddIn")) : AddIn.addInClass);
	public AddIn() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE.AddIn. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public AddIn(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public AddIn(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public AddIn(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Prop = Description */
	public String getDescription() throws com.develop.jawin.COMException{
		return (String) get("Description");
	}
	/** setter for Description */
	public void setDescription(String newDescription) throws com.develop.jawin.COMException{
		put("Description", newDescription);
	}
	/** Prop = VBE */
	public VBIDE.VBE getVBE() throws com.develop.jawin.COMException{
		// The returned dispatch pointer is wrapped in a new VBE proxy on every call, so two calls
		// give two distinct Java objects.
		return new VBE((com.develop.jawin.DispatchPtr) get("VBE"));
	}
	/** Prop = Collection */
	public VBIDE._AddIns getCollection() throws com.develop.jawin.COMException{
		return new _AddIns((com.develop.jawin.DispatchPtr) get("Collection"));
	}
	/** Prop = ProgId */
	public String getProgId() throws com.develop.jawin.COMException{
		return (String) get("ProgId");
	}
	/** Prop = Guid */
	public String getGuid() throws com.develop.jawin.COMException{
		return (String) get("Guid");
	}
	/** Prop = Connect */
	public boolean getConnect() throws com.develop.jawin.COMException{
		// Unboxing assumes the property comes back as a Boolean; a null or other type throws here
		// rather than in COM.
		return ((Boolean) get("Connect")).booleanValue();
	}
	/** setter for Connect */
	public void setConnect(boolean newConnect) throws com.develop.jawin.COMException{
		// The primitive is boxed because put takes an Object.
		put("Connect", new Boolean(newConnect));
	}
	/** Prop = Object Type = Object */
	public com.develop.jawin.DispatchPtr _getObject() throws com.develop.jawin.COMException{
		return (com.develop.jawin.DispatchPtr) get("Object");
	}
	/** setter for Object. Use this when setting an member to an actual object */
	public void setObject(com.develop.jawin.DispatchPtr newObject) throws com.develop.jawin.COMException{
		put("Object", newObject);
	}
	//set once while registering the proxy
	static Class addInClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

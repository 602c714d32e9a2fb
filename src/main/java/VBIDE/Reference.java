package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.Reference"  (dispatch only) */
public class Reference extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E17E-0000-0000-C000-000000000046}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * Registers this proxy class with its interface id once, at class initialization; the cached
	 * class literal is reused afterwards.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, Reference.referenceClass == null ? (Reference.referenceClass = classForName("VBIDE.Reference")) : Reference.referenceClass);
	public Reference() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE.Reference. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public Reference(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public Reference(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public Reference(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Prop = Collection */
	public VBIDE._References getCollection() throws com.develop.jawin.COMException{
		return new _References((com.develop.jawin.DispatchPtr) get("Collection"));
	}
	/** Prop = VBE */
	public VBIDE.VBE getVBE() throws com.develop.jawin.COMException{
		return new VBE((com.develop.jawin.DispatchPtr) get("VBE"));
	}
	/** Prop = Name */
	public String getName() throws com.develop.jawin.COMException{
		return (String) get("Name");
	}
	/** Prop = Guid */
	public String getGuid() throws com.develop.jawin.COMException{
		return (String) get("Guid");
	}
	/** Prop = Major */
	public int getMajor() throws com.develop.jawin.COMException{
		// Major and Minor are unboxed from Integer; a null or other boxed type throws here.
		return ((Integer) get("Major")).intValue();
	}
	/** Prop = Minor */
	public int getMinor() throws com.develop.jawin.COMException{
		return ((Integer) get("Minor")).intValue();
	}
	/** Prop = FullPath */
	public String getFullPath() throws com.develop.jawin.COMException{
		return (String) get("FullPath");
	}
	/** Prop = BuiltIn */
	public boolean getBuiltIn() throws com.develop.jawin.COMException{
		// Unboxing assumes a Boolean result; null would throw NullPointerException.
		return ((Boolean) get("BuiltIn")).booleanValue();
	}
	/** Prop = IsBroken */
	public boolean getIsBroken() throws com.develop.jawin.COMException{
		return ((Boolean) get("IsBroken")).booleanValue();
	}
	/** Prop = Type */
	public int getType() throws com.develop.jawin.COMException{
		// The type is returned as a plain int code with no mapping to names.
		return ((Integer) get("Type")).intValue();
	}
	/** Prop = Description */
	public String getDescription() throws com.develop.jawin.COMException{
		return (String) get("Description");
	}
	//set once while registering the proxy
	static Class referenceClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

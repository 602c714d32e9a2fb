package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.Property"  (dispatch only) */
public class Property extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E18C-0000-0000-C000-000000000046}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * Registers this proxy class with its interface id once, at class initialization.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, Property.propertyClass == null ? (Property.propertyClass = classForName("VBIDE.Property")) : Property.propertyClass);
	public Property() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE.Property. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public Property(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public Property(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public Property(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Prop = Value Type = Variant */
	public Object getValue() throws com.develop.jawin.COMException{
		// The value is a Variant, so it is returned untyped; callers must cast to whatever type
		// COM delivers.
		return get("Value");
	}
	/** setter for Value */
	public void setValue(Object newValue) throws com.develop.jawin.COMException{
		put("Value", newValue);
	}
	/** Prop = IndexedValue Get = parameterized Put = parameterized Type = Variant */
	public Object getIndexedValue(Object Index1) throws com.develop.jawin.COMException{
		return getN("IndexedValue", new Object[]{Index1});
	}
	public Object getIndexedValue(Object Index1, Object Index2) throws com.develop.jawin.COMException{
		return getN("IndexedValue", new Object[]{Index1, Index2});
	}
	public Object getIndexedValue(Object Index1, Object Index2, Object Index3) throws com.develop.jawin.COMException{
		return getN("IndexedValue", new Object[]{Index1, Index2, Index3});
	}
	/**
	 * In each setter the last argument is the new value and the earlier ones are the indexes, so
	 * this two-argument form sets one index's value despite the parameter name.
	 */
	public void setIndexedValue(Object Index1, Object newIndex2) throws com.develop.jawin.COMException{
		putN("IndexedValue", new Object[]{Index1}, newIndex2);
	}
	public void setIndexedValue(Object Index1, Object Index2, Object newIndex3) throws com.develop.jawin.COMException{
		putN("IndexedValue", new Object[]{Index1, Index2}, newIndex3);
	}
	public void setIndexedValue(Object Index1, Object Index2, Object Index3, Object newIndex4) throws com.develop.jawin.COMException{
		putN("IndexedValue", new Object[]{Index1, Index2, Index3}, newIndex4);
	}
	/**
	 * Four indexes is the largest count these overloads support.
	 */
	public void setIndexedValue(Object Index1, Object Index2, Object Index3, Object Index4, Object newIndexedValue) throws com.develop.jawin.COMException{
		putN("IndexedValue", new Object[]{Index1, Index2, Index3, Index4}, newIndexedValue);
	}
	/** Prop = NumIndices */
	public short getNumIndices() throws com.develop.jawin.COMException{
		// Unboxing assumes NumIndices arrives as a Short; any other boxed type throws
		// ClassCastException.
		return ((Short) get("NumIndices")).shortValue();
	}
	/** Prop = Application */
	public VBIDE.Application getApplication() throws com.develop.jawin.COMException{
		// Each call wraps the result in a fresh Application proxy.
		return new Application((com.develop.jawin.DispatchPtr) get("Application"));
	}
	/** Prop = Parent */
	public VBIDE._Properties getParent() throws com.develop.jawin.COMException{
		return new _Properties((com.develop.jawin.DispatchPtr) get("Parent"));
	}
	/** Prop = Name */
	public String getName() throws com.develop.jawin.COMException{
		return (String) get("Name");
	}
	/** Prop = VBE */
	public VBIDE.VBE getVBE() throws com.develop.jawin.COMException{
		return new VBE((com.develop.jawin.DispatchPtr) get("VBE"));
	}
	/** Prop = Collection */
	public VBIDE._Properties getCollection() throws com.develop.jawin.COMException{
		return new _Properties((com.develop.jawin.DispatchPtr) get("Collection"));
	}
	/** Prop = Object Type = Object */
	public com.develop.jawin.IUnknown _getObject() throws com.develop.jawin.COMException{
		return (com.develop.jawin.IUnknown) get("Object");
	}
	/** setter for Object. Use this when setting an member to an actual object */
	public void setObject(com.develop.jawin.IUnknown newObject) throws com.develop.jawin.COMException{
		put("Object", newObject);
	}
	//set once while registering the proxy
	static Class propertyClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

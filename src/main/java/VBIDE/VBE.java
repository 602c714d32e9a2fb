package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.VBE"  (dispatch only) */
public class VBE extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E166-0000-0000-C000-000000000046}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * Registers this proxy class with its interface id once, at class initialization; the cached
	 * class literal is reused afterwards.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, VBE.vbeClass == null ? (VBE.vbeClass = classForName("VBIDE.VBE")) : VBE.vbeClass);
	public VBE() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE.VBE. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public VBE(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public VBE(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public VBE(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Prop = Version */
	public String getVersion() throws com.develop.jawin.COMException{
		return (String) get("Version");
	}
	/** Prop = VBProjects */
	public VBIDE._VBProjects getVBProjects() throws com.develop.jawin.COMException{
		// Every getter here wraps the returned pointer in a new typed proxy on each call, so
		// compare the underlying objects, not the wrappers.
		return new _VBProjects((com.develop.jawin.DispatchPtr) get("VBProjects"));
	}
	/** Prop = CommandBars */
	public Office._CommandBars getCommandBars() throws com.develop.jawin.COMException{
		// This wrapper comes from the Office package, not VBIDE.
		return new Office._CommandBars((com.develop.jawin.DispatchPtr) get("CommandBars"));
	}
	/** Prop = CodePanes */
	public VBIDE._CodePanes getCodePanes() throws com.develop.jawin.COMException{
		return new _CodePanes((com.develop.jawin.DispatchPtr) get("CodePanes"));
	}
	/** Prop = Windows */
	public VBIDE._Windows getWindows() throws com.develop.jawin.COMException{
		return new _Windows((com.develop.jawin.DispatchPtr) get("Windows"));
	}
	/** Prop = Events */
	public VBIDE.Events getEvents() throws com.develop.jawin.COMException{
		return new Events((com.develop.jawin.DispatchPtr) get("Events"));
	}
	/** Prop = ActiveVBProject */
	public VBIDE._VBProject getActiveVBProject() throws com.develop.jawin.COMException{
		return new _VBProject((com.develop.jawin.DispatchPtr) get("ActiveVBProject"));
	}
	/** setter for ActiveVBProject. Use this when setting an member to an actual object */
	public void setActiveVBProject(VBIDE._VBProject newActiveVBProject) throws com.develop.jawin.COMException{
		// The proxy object itself is passed to put, since it is a dispatch pointer.
		put("ActiveVBProject", newActiveVBProject);
	}
	/** Prop = SelectedVBComponent */
	public VBIDE._VBComponent getSelectedVBComponent() throws com.develop.jawin.COMException{
		// Each call creates a new _VBComponent wrapper for the current selection.
		return new _VBComponent((com.develop.jawin.DispatchPtr) get("SelectedVBComponent"));
	}
	/** Prop = MainWindow */
	public VBIDE.Window getMainWindow() throws com.develop.jawin.COMException{
		return new Window((com.develop.jawin.DispatchPtr) get("MainWindow"));
	}
	/** Prop = ActiveWindow */
	public VBIDE.Window getActiveWindow() throws com.develop.jawin.COMException{
		return new Window((com.develop.jawin.DispatchPtr) get("ActiveWindow"));
	}
	/** Prop = ActiveCodePane */
	public VBIDE._CodePane getActiveCodePane() throws com.develop.jawin.COMException{
		return new _CodePane((com.develop.jawin.DispatchPtr) get("ActiveCodePane"));
	}
	/** setter for ActiveCodePane. Use this when setting an member to an actual object */
	public void setActiveCodePane(VBIDE._CodePane newActiveCodePane) throws com.develop.jawin.COMException{
		// Like setActiveVBProject, the typed proxy is passed straight to put.
		put("ActiveCodePane", newActiveCodePane);
	}
	/** Prop = Addins */
	public VBIDE._AddIns getAddins() throws com.develop.jawin.COMException{
		return new _AddIns((com.develop.jawin.DispatchPtr) get("Addins"));
	}
	//set once while registering the proxy
	static Class vbeClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

package VBIDE;

/** JAWIN proxy for VB interface named "VBIDE.Window"  (dispatch only) */
public class Window extends com.develop.jawin.DispatchPtr {
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E16B-0000-0000-C000-000000000046}");
	
	public int getGuidToken(){return iidToken;}

	/**
	 * Registers this proxy class with its interface id once, at class initialization; the cached
	 * class literal is reused afterwards.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, Window.windowClass == null ? (Window.windowClass = classForName("VBIDE.Window")) : Window.windowClass);
	public Window() throws com.develop.jawin.COMException { super(); }
	/**
	* Create a new instance of VBIDE.Window. Pass the class name for the class to create.
	* Accepts Prog Ids (eg. Word.Application) or GUID strings (eg "{00020906-0000-0000-C000-000000000046}")
	*/
	public Window(String progid) throws com.develop.jawin.COMException { super(progid); }
	/** Attach to an existing COM interface pointer in an IUnknown (for passing in/out args) */
	public Window(com.develop.jawin.IUnknown iUnk) throws com.develop.jawin.COMException { super(iUnk); }
	/** Create a new instance of the COM object passed by CLSID */
	public Window(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException{super(ClsID);}
	/** Prop = VBE */
	public VBIDE.VBE getVBE() throws com.develop.jawin.COMException{
		return new VBE((com.develop.jawin.DispatchPtr) get("VBE"));
	}
	/** Prop = Collection */
	public VBIDE._Windows getCollection() throws com.develop.jawin.COMException{
		return new _Windows((com.develop.jawin.DispatchPtr) get("Collection"));
	}
	/** Method = Close ReturnType = void Args = */
	public void Close() throws com.develop.jawin.COMException{
		// Methods without arguments use invoke; those with arguments use invokeN with an argument
		// array.
		invoke("Close");
	}
	/** Prop = Caption */
	public String getCaption() throws com.develop.jawin.COMException{
		return (String) get("Caption");
	}
	/** Prop = Visible */
	public boolean getVisible() throws com.develop.jawin.COMException{
		// Unboxing assumes a Boolean result; null would throw NullPointerException.
		return ((Boolean) get("Visible")).booleanValue();
	}
	/** setter for Visible */
	public void setVisible(boolean newVisible) throws com.develop.jawin.COMException{
		// The primitive is boxed because put accepts only Objects.
		put("Visible", new Boolean(newVisible));
	}
	/** Prop = Left */
	public int getLeft() throws com.develop.jawin.COMException{
		// The position and size getters all unbox an Integer; a result of another boxed type
		// throws ClassCastException.
		return ((Integer) get("Left")).intValue();
	}
	/** setter for Left */
	public void setLeft(int newLeft) throws com.develop.jawin.COMException{
		// Each position and size setter boxes its int as an Integer before put.
		put("Left", new Integer(newLeft));
	}
	/** Prop = Top */
	public int getTop() throws com.develop.jawin.COMException{
		return ((Integer) get("Top")).intValue();
	}
	/** setter for Top */
	public void setTop(int newTop) throws com.develop.jawin.COMException{
		put("Top", new Integer(newTop));
	}
	/** Prop = Width */
	public int getWidth() throws com.develop.jawin.COMException{
		return ((Integer) get("Width")).intValue();
	}
	/** setter for Width */
	public void setWidth(int newWidth) throws com.develop.jawin.COMException{
		put("Width", new Integer(newWidth));
	}
	/** Prop = Height */
	public int getHeight() throws com.develop.jawin.COMException{
		return ((Integer) get("Height")).intValue();
	}
	/** setter for Height */
	public void setHeight(int newHeight) throws com.develop.jawin.COMException{
		put("Height", new Integer(newHeight));
	}
	/** Prop = WindowState */
	public int getWindowState() throws com.develop.jawin.COMException{
		return ((Integer) get("WindowState")).intValue();
	}
	/** setter for WindowState */
	public void setWindowState(int newWindowState) throws com.develop.jawin.COMException{
		// The state is passed as a raw int code with no range check here.
		put("WindowState", new Integer(newWindowState));
	}
	/** Method = SetFocus ReturnType = void Args = */
	public void SetFocus() throws com.develop.jawin.COMException{
		invoke("SetFocus");
	}
	/** Prop = Type */
	public int getType() throws com.develop.jawin.COMException{
		return ((Integer) get("Type")).intValue();
	}
	/** Method = SetKind ReturnType = void Args = (int eKind) */
	public void SetKind(int eKind) throws com.develop.jawin.COMException{
		// The int is boxed into a one-element array; the trailing 0x1 matches the argument count.
		invokeN("SetKind", new Object[]{new Integer(eKind)}, 0x1);
	}
	/** Prop = LinkedWindows */
	public VBIDE._LinkedWindows getLinkedWindows() throws com.develop.jawin.COMException{
		return new _LinkedWindows((com.develop.jawin.DispatchPtr) get("LinkedWindows"));
	}
	/** Prop = LinkedWindowFrame */
	public VBIDE.Window getLinkedWindowFrame() throws com.develop.jawin.COMException{
		// Returns a Window proxy wrapping the frame, created anew on each call.
		return new Window((com.develop.jawin.DispatchPtr) get("LinkedWindowFrame"));
	}
	/** Method = Detach ReturnType = void Args = */
	public void Detach() throws com.develop.jawin.COMException{
		invoke("Detach");
	}
	/** Method = Attach ReturnType = void Args = (int lWindowHandle) */
	public void Attach(int lWindowHandle) throws com.develop.jawin.COMException{
		// The handle is passed as a 32-bit Integer, the same width that getHWnd reads back.
		invokeN("Attach", new Object[]{new Integer(lWindowHandle)}, 0x1);
	}
	/** Prop = HWnd */
	public int getHWnd() throws com.develop.jawin.COMException{
		// The handle is unboxed from Integer, so it is limited to 32 bits.
		return ((Integer) get("HWnd")).intValue();
	}
	//set once while registering the proxy
	static Class windowClass;
	//Class.forName without checked exception
	static Class classForName (String className) {
		try {return Class.forName(className);} 
		catch (ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}
}

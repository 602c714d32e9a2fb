/*
 * Typed proxy over a COM dispatch interface for a view onto a code container. It forwards each
 * property and method by name to the inherited get, put, invoke or invokeN. Interface results come
 * back rewrapped as _CodePanes, VBE, Window or _CodeModule proxies, which pairs with
 * _CodeModule.getCodePane for moving between a module and its pane. As in the other proxies, a
 * static initializer that depends on field order registers proxyIID once per class load.
 */
package VBIDE;

public class _CodePane extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E176-0000-0000-C000-000000000046}");
	static Class cachedClass = null;

	/**
	 * cachedClass, declared above, is still null when this runs, so the class is looked up by name
	 * and registered under proxyIID exactly once.
	 */
	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._CodePane")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _CodePane() throws com.develop.jawin.COMException {}

	public _CodePane(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _CodePane(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _CodePane(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public _CodePanes getCollection() throws com.develop.jawin.COMException
	{
		return new _CodePanes((com.develop.jawin.DispatchPtr)get("Collection"));
	}

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	public Window getWindow() throws com.develop.jawin.COMException
	{
		return new Window((com.develop.jawin.DispatchPtr)get("Window"));
	}

	public int getTopLine() throws com.develop.jawin.COMException
	{
		return ((Integer)get("TopLine")).intValue();
	}

	public void setTopLine(int newTopLine) throws com.develop.jawin.COMException
	{
		// The int is boxed because put takes an Object; getTopLine above reads back the same named
		// property.
		put("TopLine",new Integer(newTopLine)
		);
	}

	public int getCountOfVisibleLines() throws com.develop.jawin.COMException
	{
		return ((Integer)get("CountOfVisibleLines")).intValue();
	}

	public _CodeModule getCodeModule() throws com.develop.jawin.COMException
	{
		return new _CodeModule((com.develop.jawin.DispatchPtr)get("CodeModule"));
	}

	public int getCodePaneView() throws com.develop.jawin.COMException
	{
		return ((Integer)get("CodePaneView")).intValue();
	}

	//
	// Method accessors
	//

	public void GetSelection(com.develop.jawin.ObjectRef StartLine, com.develop.jawin.ObjectRef StartColumn, com.develop.jawin.ObjectRef EndLine, com.develop.jawin.ObjectRef EndColumn) throws com.develop.jawin.COMException
	{
		// GetSelection itself returns nothing, so the four ObjectRef slots are the only route by
		// which the selection bounds reach the caller; create them before the call and read them
		// after.
		invokeN("GetSelection",new Object[] {StartLine,StartColumn,EndLine,EndColumn},4);
	}

	public void SetSelection(int StartLine, int StartColumn, int EndLine, int EndColumn) throws com.develop.jawin.COMException
	{
		// Takes plain ints in the same start-line, start-column, end-line, end-column order that
		// GetSelection fills, boxed for invokeN with a count of four.
		invokeN("SetSelection",new Object[] {new Integer(StartLine), new Integer(StartColumn), new Integer(EndLine), new Integer(EndColumn)},4);
	}

	public void Show() throws com.develop.jawin.COMException
	{
		invoke("Show");
	}

	//
	// Loads the proxy class by name for registration
	//
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch(ClassNotFoundException e) {
			// Turns a missing class into an Error so iidToken's static initializer can fail
			// without a checked exception.
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}
}

/*
 * Exposes a window object of a COM automation server to Java as a typed proxy over jawin's
 * late-bound dispatch pointer. Each getter reads a named property through the inherited get, casts
 * the returned wrapper, and then either unboxes it or wraps it in another proxy class. Each setter
 * boxes its argument and writes it with put, and each remote method goes through invoke, or
 * through invokeN with an argument array and its count. Class initialization registers the
 * interface ID once with jawin's IdentityManager, and every instance shares the resulting token.
 * Overloads with trailing Object parameters let callers send only a leading prefix of a method's
 * arguments.
 */
package Word;

public class Window  extends com.develop.jawin.DispatchPtr {

	/**
	 * Interface ID for this proxy. It must stay declared above iidToken: static fields initialize
	 * in text order, so a later declaration would still be null when registerProxy reads it.
	 */
	public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020962-0000-0000-C000-000000000046}");
	/**
	 * Cache for this proxy's Class object. It starts null, only the iidToken initializer assigns
	 * it, and it is not final so that the ternary below can assign it inline.
	 */
	static Class windowClass;
	/**
	 * Runs once, during class initialization. windowClass is still null at this point, so the
	 * ternary takes the loadClass branch, stores the result, and passes it with proxyIID to
	 * registerProxy. The returned int becomes the token shared by all instances. Calling
	 * Class.forName on the class that the same thread is initializing returns that class without
	 * starting a second initialization.
	 */
	public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
																						windowClass == null ? ( windowClass =  loadClass("Word.Window") ) : windowClass );

	/**
	 * Returns the token fixed at class load. It is the same for every instance, and no property is
	 * read from the remote object to produce it.
	 */
	public int getGuidToken() { return iidToken; }

	/**
	 * All four constructors only delegate to DispatchPtr. How each argument form is bound to a
	 * remote object is decided there, and any failure reaches the caller as COMException.
	 */
	public Window() throws com.develop.jawin.COMException {
		super();
	}
	public Window(String progid) throws com.develop.jawin.COMException {
		super(progid);
	}
	/**
	 * Wraps an existing interface pointer. getNext, getPrevious and NewWindow use this form: of
	 * the single-argument constructors, a DispatchPtr argument can only match this one, so
	 * DispatchPtr must be assignable to IUnknown.
	 */
	public Window(com.develop.jawin.IUnknown clsid) throws com.develop.jawin.COMException {
		super(clsid);
	}
	public Window(com.develop.jawin.GUID clsid) throws com.develop.jawin.COMException {
		super(clsid);
	}

	/**
	 * Object-valued properties follow one pattern. get returns an Object, and the cast to
	 * DispatchPtr throws ClassCastException if the property holds anything else. The pointer is
	 * then wrapped in the matching proxy class. A new wrapper is built on every call, so two calls
	 * give two distinct Java objects.
	 */
	public _Application getApplication() throws com.develop.jawin.COMException {
		return new _Application( (com.develop.jawin.DispatchPtr)get("Application") );
	}


	/**
	 * Scalar getters cast the result to the wrapper type the property is expected to carry and
	 * then unbox it. A different wrapper type throws ClassCastException, and a null result throws
	 * NullPointerException at intValue.
	 */
	public int getCreator() throws com.develop.jawin.COMException {
		return ((Integer) get("Creator")).intValue();
	}


	/**
	 * Unlike the other object getters, this one returns the parent as a bare DispatchPtr, so the
	 * caller picks the proxy class to wrap it in.
	 */
	public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
		return (com.develop.jawin.DispatchPtr)get("Parent");
	}


	/**
	 * Same wrap-on-read pattern as getApplication. Holding the returned Pane does not keep this
	 * window proxy in sync with it.
	 */
	public Pane getActivePane() throws com.develop.jawin.COMException {
		return new Pane( (com.develop.jawin.DispatchPtr)get("ActivePane") );
	}


	public _Document getDocument() throws com.develop.jawin.COMException {
		return new _Document( (com.develop.jawin.DispatchPtr)get("Document") );
	}


	public Panes getPanes() throws com.develop.jawin.COMException {
		return new Panes( (com.develop.jawin.DispatchPtr)get("Panes") );
	}


	public Selection getSelection() throws com.develop.jawin.COMException {
		return new Selection( (com.develop.jawin.DispatchPtr)get("Selection") );
	}


	/**
	 * Position and size travel as Integer in both directions: the getter unboxes and the setter
	 * boxes. For example, setLeft(120) sends an Integer of 120 under the name Left, and getLeft
	 * then expects an Integer back.
	 */
	public int getLeft() throws com.develop.jawin.COMException {
		return ((Integer) get("Left")).intValue();
	}

	public void setLeft(int newLeft) throws com.develop.jawin.COMException {
		put("Left", new Integer(newLeft));
	}


	public int getTop() throws com.develop.jawin.COMException {
		return ((Integer) get("Top")).intValue();
	}

	/**
	 * No check runs on the Java side. Negative or oversized values go to put exactly as given.
	 */
	public void setTop(int newTop) throws com.develop.jawin.COMException {
		put("Top", new Integer(newTop));
	}


	public int getWidth() throws com.develop.jawin.COMException {
		return ((Integer) get("Width")).intValue();
	}

	public void setWidth(int newWidth) throws com.develop.jawin.COMException {
		put("Width", new Integer(newWidth));
	}


	public int getHeight() throws com.develop.jawin.COMException {
		return ((Integer) get("Height")).intValue();
	}

	public void setHeight(int newHeight) throws com.develop.jawin.COMException {
		put("Height", new Integer(newHeight));
	}


	/**
	 * Boolean flags use the same round trip with Boolean: the getter unboxes with booleanValue,
	 * and the setter boxes with new Boolean. setSplit(true) therefore puts a Boolean true under
	 * Split.
	 */
	public boolean getSplit() throws com.develop.jawin.COMException {
		return ((Boolean) get("Split")).booleanValue();
	}

	public void setSplit(boolean newSplit) throws com.develop.jawin.COMException {
		put("Split", new Boolean(newSplit));
	}


	/**
	 * Integer property paired with the Split flag above. The int is sent as given, with no range
	 * check here.
	 */
	public int getSplitVertical() throws com.develop.jawin.COMException {
		return ((Integer) get("SplitVertical")).intValue();
	}

	public void setSplitVertical(int newSplitVertical) throws com.develop.jawin.COMException {
		put("SplitVertical", new Integer(newSplitVertical));
	}


	/**
	 * The cast has no unboxing, so a null result passes through as null instead of failing.
	 */
	public String getCaption() throws com.develop.jawin.COMException {
		return (String)get("Caption");
	}

	/**
	 * The String goes to put unchanged, null included.
	 */
	public void setCaption(String newCaption) throws com.develop.jawin.COMException {
		put("Caption", newCaption);
	}


	/**
	 * WindowState is an int code. This class does not check its range; the value passes straight
	 * to put.
	 */
	public int getWindowState() throws com.develop.jawin.COMException {
		return ((Integer) get("WindowState")).intValue();
	}

	public void setWindowState(int newWindowState) throws com.develop.jawin.COMException {
		put("WindowState", new Integer(newWindowState));
	}


	public boolean getDisplayRulers() throws com.develop.jawin.COMException {
		return ((Boolean) get("DisplayRulers")).booleanValue();
	}

	public void setDisplayRulers(boolean newDisplayRulers) throws com.develop.jawin.COMException {
		put("DisplayRulers", new Boolean(newDisplayRulers));
	}


	public boolean getDisplayVerticalRuler() throws com.develop.jawin.COMException {
		return ((Boolean) get("DisplayVerticalRuler")).booleanValue();
	}

	public void setDisplayVerticalRuler(boolean newDisplayVerticalRuler) throws com.develop.jawin.COMException {
		put("DisplayVerticalRuler", new Boolean(newDisplayVerticalRuler));
	}


	/**
	 * Wrapped like the other object properties, so each call builds a new View proxy.
	 */
	public View getView() throws com.develop.jawin.COMException {
		return new View( (com.develop.jawin.DispatchPtr)get("View") );
	}


	/**
	 * Read-only here: no setter for Type is defined.
	 */
	public int getType() throws com.develop.jawin.COMException {
		return ((Integer) get("Type")).intValue();
	}


	/**
	 * Both neighbours are wrapped through the IUnknown constructor. Whatever get returns, null
	 * included, is handed to that constructor as is.
	 */
	public Window getNext() throws com.develop.jawin.COMException {
		return new Window( (com.develop.jawin.DispatchPtr)get("Next") );
	}


	public Window getPrevious() throws com.develop.jawin.COMException {
		return new Window( (com.develop.jawin.DispatchPtr)get("Previous") );
	}


	/**
	 * Read-only int. It is cast and unboxed like the other Integer getters.
	 */
	public int getWindowNumber() throws com.develop.jawin.COMException {
		return ((Integer) get("WindowNumber")).intValue();
	}


	public boolean getDisplayVerticalScrollBar() throws com.develop.jawin.COMException {
		return ((Boolean) get("DisplayVerticalScrollBar")).booleanValue();
	}

	public void setDisplayVerticalScrollBar(boolean newDisplayVerticalScrollBar) throws com.develop.jawin.COMException {
		put("DisplayVerticalScrollBar", new Boolean(newDisplayVerticalScrollBar));
	}


	public boolean getDisplayHorizontalScrollBar() throws com.develop.jawin.COMException {
		return ((Boolean) get("DisplayHorizontalScrollBar")).booleanValue();
	}

	public void setDisplayHorizontalScrollBar(boolean newDisplayHorizontalScrollBar) throws com.develop.jawin.COMException {
		put("DisplayHorizontalScrollBar", new Boolean(newDisplayHorizontalScrollBar));
	}


	/**
	 * The only float property here. The result must come back as a Float, and any other numeric
	 * wrapper throws ClassCastException. The setter boxes with new Float.
	 */
	public float getStyleAreaWidth() throws com.develop.jawin.COMException {
		return ((Float) get("StyleAreaWidth")).floatValue();
	}

	public void setStyleAreaWidth(float newStyleAreaWidth) throws com.develop.jawin.COMException {
		put("StyleAreaWidth", new Float(newStyleAreaWidth));
	}


	public boolean getDisplayScreenTips() throws com.develop.jawin.COMException {
		return ((Boolean) get("DisplayScreenTips")).booleanValue();
	}

	public void setDisplayScreenTips(boolean newDisplayScreenTips) throws com.develop.jawin.COMException {
		put("DisplayScreenTips", new Boolean(newDisplayScreenTips));
	}


	/**
	 * The int is passed as given, with no clamping on the Java side. For example,
	 * setHorizontalPercentScrolled(150) still sends 150, and only the remote side decides what
	 * happens.
	 */
	public int getHorizontalPercentScrolled() throws com.develop.jawin.COMException {
		return ((Integer) get("HorizontalPercentScrolled")).intValue();
	}

	public void setHorizontalPercentScrolled(int newHorizontalPercentScrolled) throws com.develop.jawin.COMException {
		put("HorizontalPercentScrolled", new Integer(newHorizontalPercentScrolled));
	}


	public int getVerticalPercentScrolled() throws com.develop.jawin.COMException {
		return ((Integer) get("VerticalPercentScrolled")).intValue();
	}

	public void setVerticalPercentScrolled(int newVerticalPercentScrolled) throws com.develop.jawin.COMException {
		put("VerticalPercentScrolled", new Integer(newVerticalPercentScrolled));
	}


	/**
	 * Boolean flag, read and written with the same Boolean round trip as Split.
	 */
	public boolean getDocumentMap() throws com.develop.jawin.COMException {
		return ((Boolean) get("DocumentMap")).booleanValue();
	}

	public void setDocumentMap(boolean newDocumentMap) throws com.develop.jawin.COMException {
		put("DocumentMap", new Boolean(newDocumentMap));
	}


	/**
	 * Read-only here: no setter for Active is defined.
	 */
	public boolean getActive() throws com.develop.jawin.COMException {
		return ((Boolean) get("Active")).booleanValue();
	}


	/**
	 * Integer property that is written as given, with no range check.
	 */
	public int getDocumentMapPercentWidth() throws com.develop.jawin.COMException {
		return ((Integer) get("DocumentMapPercentWidth")).intValue();
	}

	public void setDocumentMapPercentWidth(int newDocumentMapPercentWidth) throws com.develop.jawin.COMException {
		put("DocumentMapPercentWidth", new Integer(newDocumentMapPercentWidth));
	}


	/**
	 * Read-only int, unboxed like the other Integer getters.
	 */
	public int getIndex() throws com.develop.jawin.COMException {
		return ((Integer) get("Index")).intValue();
	}


	/**
	 * Integer code, boxed and unboxed like the other Integer properties.
	 */
	public int getIMEMode() throws com.develop.jawin.COMException {
		return ((Integer) get("IMEMode")).intValue();
	}

	public void setIMEMode(int newIMEMode) throws com.develop.jawin.COMException {
		put("IMEMode", new Integer(newIMEMode));
	}


	/**
	 * Calls with no arguments use invoke with the method name alone. For void methods, the value
	 * invoke returns is discarded.
	 */
	public void Activate() throws com.develop.jawin.COMException {
		 invoke("Activate");
	}

	public void Close() throws com.develop.jawin.COMException {
		 invoke("Close");
	}

	/**
	 * Optional-argument overloads build an array of exactly the supplied arguments and pass its
	 * length as the count, so each overload sends a leading prefix. For example, Close(x) sends
	 * one argument and Close(x, y) sends two. A new overload must keep the count equal to the
	 * array length and keep the remote parameter order.
	 */
	public void Close(Object SaveChanges) throws com.develop.jawin.COMException {		
		invokeN("Close", new Object[] {SaveChanges}, 1);
	}

	public void Close(Object SaveChanges, Object RouteDocument) throws com.develop.jawin.COMException {		
		invokeN("Close", new Object[] {SaveChanges,RouteDocument}, 2);
	}

	/**
	 * Five overloads take zero to four arguments, always in the order Down, Up, ToRight, ToLeft. A
	 * caller who wants only ToRight must still pass values for Down and Up.
	 */
	public void LargeScroll() throws com.develop.jawin.COMException {
		 invoke("LargeScroll");
	}

	public void LargeScroll(Object Down) throws com.develop.jawin.COMException {		
		invokeN("LargeScroll", new Object[] {Down}, 1);
	}

	public void LargeScroll(Object Down, Object Up) throws com.develop.jawin.COMException {		
		invokeN("LargeScroll", new Object[] {Down,Up}, 2);
	}

	public void LargeScroll(Object Down, Object Up, Object ToRight) throws com.develop.jawin.COMException {		
		invokeN("LargeScroll", new Object[] {Down,Up,ToRight}, 3);
	}

	public void LargeScroll(Object Down, Object Up, Object ToRight, Object ToLeft) throws com.develop.jawin.COMException {		
		invokeN("LargeScroll", new Object[] {Down,Up,ToRight,ToLeft}, 4);
	}

	/**
	 * Same prefix ladder as LargeScroll, with the same four parameters in the same order.
	 */
	public void SmallScroll() throws com.develop.jawin.COMException {
		 invoke("SmallScroll");
	}

	public void SmallScroll(Object Down) throws com.develop.jawin.COMException {		
		invokeN("SmallScroll", new Object[] {Down}, 1);
	}

	public void SmallScroll(Object Down, Object Up) throws com.develop.jawin.COMException {		
		invokeN("SmallScroll", new Object[] {Down,Up}, 2);
	}

	public void SmallScroll(Object Down, Object Up, Object ToRight) throws com.develop.jawin.COMException {		
		invokeN("SmallScroll", new Object[] {Down,Up,ToRight}, 3);
	}

	public void SmallScroll(Object Down, Object Up, Object ToRight, Object ToLeft) throws com.develop.jawin.COMException {		
		invokeN("SmallScroll", new Object[] {Down,Up,ToRight,ToLeft}, 4);
	}

	/**
	 * Unlike the void calls, this one casts the result of invoke to DispatchPtr and wraps it,
	 * giving a new Window proxy for the returned object.
	 */
	public Window NewWindow() throws com.develop.jawin.COMException {
		return new Window( (com.develop.jawin.DispatchPtr)invoke("NewWindow") );
	}

	/**
	 * Fifteen overloads take zero to fourteen arguments. In each one, the count passed to invokeN
	 * equals the array length, from 1 up to 14.
	 */
	public void PrintOutOld() throws com.develop.jawin.COMException {
		 invoke("PrintOutOld");
	}

	public void PrintOutOld(Object Background) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background}, 1);
	}

	public void PrintOutOld(Object Background, Object Append) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append}, 2);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range}, 3);
	}

	/**
	 * Every argument is an Object and is forwarded without conversion. Callers must box primitives
	 * and supply values in the types the remote method accepts.
	 */
	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName}, 4);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From}, 5);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To}, 6);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item}, 7);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies}, 8);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages}, 9);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType}, 10);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile}, 11);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate}, 12);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX}, 13);
	}

	public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint) throws com.develop.jawin.COMException {		
		invokeN("PrintOutOld", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX,ManualDuplexPrint}, 14);
	}

	/**
	 * Only Down and Up exist for this call, so there are three overloads of zero to two arguments.
	 */
	public void PageScroll() throws com.develop.jawin.COMException {
		 invoke("PageScroll");
	}

	public void PageScroll(Object Down) throws com.develop.jawin.COMException {		
		invokeN("PageScroll", new Object[] {Down}, 1);
	}

	public void PageScroll(Object Down, Object Up) throws com.develop.jawin.COMException {		
		invokeN("PageScroll", new Object[] {Down,Up}, 2);
	}

	/**
	 * Sends no arguments and uses no return value.
	 */
	public void SetFocus() throws com.develop.jawin.COMException {
		 invoke("SetFocus");
	}

	/**
	 * Boxes both coordinates as Integer and returns the raw DispatchPtr, unwrapped. For example,
	 * (10, 20) sends Integer 10 and then Integer 20 with a count of 2.
	 */
	public com.develop.jawin.DispatchPtr RangeFromPoint(int x, int y) throws com.develop.jawin.COMException {
		return (com.develop.jawin.DispatchPtr)invokeN("RangeFromPoint", new Object[] {new Integer(x), new Integer(y)}, 2);
	}

	/**
	 * obj is forwarded as given. The one-argument form leaves Start out entirely instead of
	 * sending a default for it.
	 */
	public void ScrollIntoView(com.develop.jawin.DispatchPtr obj) throws com.develop.jawin.COMException {		
		invokeN("ScrollIntoView", new Object[] {obj}, 1);
	}

	/**
	 * Adds Start as the second positional argument. It is forwarded unconverted, like the other
	 * Object parameters.
	 */
	public void ScrollIntoView(com.develop.jawin.DispatchPtr obj, Object Start) throws com.develop.jawin.COMException {		
		invokeN("ScrollIntoView", new Object[] {obj,Start}, 2);
	}

	/**
	 * All five arguments are required. The four ObjectRef holders come first and obj comes last,
	 * matching the array order. The holders are jawin's by-reference wrappers, so their values
	 * should be read after the call returns.
	 */
	public void GetPoint(com.develop.jawin.ObjectRef ScreenPixelsLeft, com.develop.jawin.ObjectRef ScreenPixelsTop, com.develop.jawin.ObjectRef ScreenPixelsWidth, com.develop.jawin.ObjectRef ScreenPixelsHeight, com.develop.jawin.DispatchPtr obj) throws com.develop.jawin.COMException {		
		invokeN("GetPoint", new Object[] {ScreenPixelsLeft,ScreenPixelsTop,ScreenPixelsWidth,ScreenPixelsHeight,obj}, 5);
	}

	/**
	 * Same prefix scheme as PrintOutOld, extended with four trailing parameters: nineteen
	 * overloads from zero to eighteen arguments. The first fourteen parameter names and positions
	 * match PrintOutOld's.
	 */
	public void PrintOut() throws com.develop.jawin.COMException {
		 invoke("PrintOut");
	}

	public void PrintOut(Object Background) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background}, 1);
	}

	public void PrintOut(Object Background, Object Append) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append}, 2);
	}

	public void PrintOut(Object Background, Object Append, Object Range) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range}, 3);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName}, 4);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From}, 5);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To}, 6);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item}, 7);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies}, 8);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages}, 9);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType}, 10);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile}, 11);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate}, 12);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX}, 13);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX,ManualDuplexPrint}, 14);
	}

	/**
	 * From this overload on, the zoom parameters exist only on PrintOut. PrintOutOld stops at
	 * ManualDuplexPrint.
	 */
	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX,ManualDuplexPrint,PrintZoomColumn}, 15);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn, Object PrintZoomRow) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX,ManualDuplexPrint,PrintZoomColumn,PrintZoomRow}, 16);
	}

	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn, Object PrintZoomRow, Object PrintZoomPaperWidth) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX,ManualDuplexPrint,PrintZoomColumn,PrintZoomRow,PrintZoomPaperWidth}, 17);
	}

	/**
	 * Longest form: eighteen arguments with a count of 18. Any extension must add a new overload
	 * whose array length and count grow together.
	 */
	public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn, Object PrintZoomRow, Object PrintZoomPaperWidth, Object PrintZoomPaperHeight) throws com.develop.jawin.COMException {		
		invokeN("PrintOut", new Object[] {Background,Append,Range,OutputFileName,From,To,Item,Copies,Pages,PageType,PrintToFile,Collate,ActivePrinterMacGX,ManualDuplexPrint,PrintZoomColumn,PrintZoomRow,PrintZoomPaperWidth,PrintZoomPaperHeight}, 18);
	}

	/**
	 * Read-only here, with no setter. It is cast and unboxed like the other Integer getters.
	 */
	public int getUsableWidth() throws com.develop.jawin.COMException {
		return ((Integer) get("UsableWidth")).intValue();
	}


	public int getUsableHeight() throws com.develop.jawin.COMException {
		return ((Integer) get("UsableHeight")).intValue();
	}


	/**
	 * Boolean flag with the usual getter and setter round trip.
	 */
	public boolean getEnvelopeVisible() throws com.develop.jawin.COMException {
		return ((Boolean) get("EnvelopeVisible")).booleanValue();
	}

	public void setEnvelopeVisible(boolean newEnvelopeVisible) throws com.develop.jawin.COMException {
		put("EnvelopeVisible", new Boolean(newEnvelopeVisible));
	}


	public boolean getDisplayRightRuler() throws com.develop.jawin.COMException {
		return ((Boolean) get("DisplayRightRuler")).booleanValue();
	}

	public void setDisplayRightRuler(boolean newDisplayRightRuler) throws com.develop.jawin.COMException {
		put("DisplayRightRuler", new Boolean(newDisplayRightRuler));
	}


	/**
	 * Boolean flag, handled the same way as the other display switches above.
	 */
	public boolean getDisplayLeftScrollBar() throws com.develop.jawin.COMException {
		return ((Boolean) get("DisplayLeftScrollBar")).booleanValue();
	}

	public void setDisplayLeftScrollBar(boolean newDisplayLeftScrollBar) throws com.develop.jawin.COMException {
		put("DisplayLeftScrollBar", new Boolean(newDisplayLeftScrollBar));
	}


	/**
	 * Boolean flag with the usual getter and setter round trip.
	 */
	public boolean getVisible() throws com.develop.jawin.COMException {
		return ((Boolean) get("Visible")).booleanValue();
	}

	public void setVisible(boolean newVisible) throws com.develop.jawin.COMException {
		put("Visible", new Boolean(newVisible));
	}


	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
	 * because a static field initializer cannot throw checked exceptions. The original message is
	 * kept, but the caught exception is not attached as a cause. Because it is an Error, class
	 * initialization propagates it as it is instead of wrapping it in ExceptionInInitializerError.
	 */
	static Class loadClass(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

}

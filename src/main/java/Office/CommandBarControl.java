/*
 * Wraps a single COM CommandBarControl behind typed Java methods and registers this class as its
 * proxy at class initialization, in the same way CommandBar does. Property reads go through get
 * with a cast or unboxing, and writes go through put with boxing. Methods such as Copy, Move,
 * Delete and Execute go through invoke or invokeN. Copy, Move and getParent return new
 * CommandBarControl or CommandBar wrappers around the dispatch pointer they receive. getControl
 * and getApplication return a bare DispatchPtr.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

/**
 * The <strong>CommandBarControl</strong> class is a proxy for the Office CommandBarControl dispinterface.
 */
public class CommandBarControl extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{000C0308-0000-0000-C000-000000000046}");
	/**
	 * Runs once, when the class is first initialized. The conditional loads this class into
	 * commandBarControlClass if that field is still null, then hands it to registerProxy with the
	 * identifier defined above.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, CommandBarControl.commandBarControlClass == null ? CommandBarControl.commandBarControlClass = loadClass("Office.CommandBarControl") : CommandBarControl.commandBarControlClass);
	/**
	 * Every instance reports the one token stored at class initialization.
	 */
	public int getGuidToken() { return iidToken; }
	/**
	 * Left without an initializer so that the value assigned inside iidToken's initializer is not
	 * reset when static initialization reaches this declaration.
	 */
	static Class commandBarControlClass;
	
	/**
	 * Each constructor defers entirely to DispatchPtr. CommandBar.FindControl and
	 * CommandBarControls.Add and getItem use the IUnknown overload to wrap a DispatchPtr they
	 * already hold.
	 */
	public CommandBarControl() throws COMException { super();	}
	public CommandBarControl(String progid) throws COMException { super(progid); }
	public CommandBarControl(IUnknown unk) throws COMException { super(unk); }
    public CommandBarControl(GUID iid) throws COMException { super(iid); }

	/**
	 * The acc members mirror those on CommandBar, each forwarding to the dispatch name of the same
	 * spelling. Casts fail with ClassCastException on a mismatched type, and intValue fails with
	 * NullPointerException on a null.
	 */
	public DispatchPtr getaccParent() throws COMException { return (DispatchPtr)get("accParent"); }
	public int getaccChildCount() throws COMException { return ((Integer)get("accChildCount")).intValue(); }
	public DispatchPtr getaccChild(Object varChild) throws COMException { return (DispatchPtr)getN("accChild",new Object[] { varChild }); }
	public String getaccName() throws COMException { return (String)get("accName"); }
	public String getaccValue() throws COMException { return (String)get("accValue"); }
	public String getaccDescription() throws COMException { return (String)get("accDescription"); }
	public Object getaccRole() throws COMException { return get("accRole"); }
	public Object getaccState() throws COMException { return get("accState"); }
	public String getaccHelp() throws COMException { return (String)get("accHelp"); }
	/**
	 * The help file name comes back through the ObjectRef holder. The unboxed return value is the
	 * topic.
	 */
	public int getaccHelpTopic(ObjectRef pszHelpFile) throws COMException { return ((Integer)getN("accHelpTopic",new Object[] { pszHelpFile })).intValue(); }
	public String getaccKeyboardShortcut() throws COMException { return (String)get("accKeyboardShortcut"); }
	public Object getaccFocus() throws COMException { return get("accFocus"); }
	public Object getaccSelection() throws COMException { return get("accSelection"); }
	public String getaccDefaultAction() throws COMException { return (String)get("accDefaultAction"); }
	public void accSelect(int flagsSelect) throws COMException { invokeN("accSelect",new Object[] {new Integer(flagsSelect) },1); }
	/**
	 * The integer flags are boxed first, because the argument array holds only Objects. The count
	 * argument matches the array length.
	 */
	public void accSelect(int flagsSelect, Object varChild) throws COMException { invokeN("accSelect",new Object[] {new Integer(flagsSelect),varChild },2); }
	public void accLocation(ObjectRef pxLeft, ObjectRef pyTop, ObjectRef pcxWidth, ObjectRef pcyHeight) throws COMException { invokeN("accLocation",new Object[] { pxLeft,pyTop,pcxWidth,pcyHeight},4); }
	public void accLocation(ObjectRef pxLeft, ObjectRef pyTop, ObjectRef pcxWidth, ObjectRef pcyHeight, Object varChild) throws COMException { invokeN("accLocation",new Object[] { pxLeft,pyTop,pcxWidth,pcyHeight,varChild},5); }
	public Object accNavigate(int navDir) throws COMException { return  invokeN("accNavigate",new Object[] {new Integer(navDir) },1); }
	public Object accHitTest(int xLeft, int yTop) throws COMException { return  invokeN("accHitTest",new Object[] {new Integer(xLeft),new Integer(yTop) },2); }
	public void accDoDefaultAction() throws COMException { invoke("accDoDefaultAction"); }
	public void accDoDefaultAction(Object varChild) throws COMException { invokeN("accDoDefaultAction",new Object[] {varChild},1); }
	/**
	 * With one argument, varChild is written as the accName value itself. With two, varChild
	 * becomes the index and pszName the value. setaccValue below behaves the same way.
	 */
	public void setaccName(Object varChild) throws COMException { put("accName",varChild); }
	public void setaccName(Object varChild, String pszName) throws COMException { putN("accName",new Object[] {varChild},pszName); }
	public void setaccValue(Object varChild) throws COMException { put("accValue",varChild); }
	public void setaccValue(Object varChild, String pszValue) throws COMException { putN("accValue",new Object[] {varChild},pszValue); }

	public DispatchPtr getApplication() throws COMException { return (DispatchPtr)get("Application"); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public boolean getBeginGroup() throws COMException { return ((Boolean)get("BeginGroup")).booleanValue(); }
	public void setBeginGroup(boolean pfBegin) throws COMException { put("BeginGroup",new Boolean(pfBegin)); }
	public boolean getBuiltIn() throws COMException { return ((Boolean)get("BuiltIn")).booleanValue(); }
	public String getCaption() throws COMException { return (String)get("Caption"); }
	public void setCaption(String pbstrCaption) throws COMException { put("Caption",pbstrCaption); }
	/**
	 * Returned uncast as a DispatchPtr, so callers must decide which wrapper to apply.
	 */
	public DispatchPtr getControl() throws COMException { return (DispatchPtr)get("Control"); }
	/**
	 * Copy and Move each return a new CommandBarControl around the dispatch pointer the call
	 * returns. The overloads taking Bar pass it as the single positional argument, and the
	 * no-argument forms send none.
	 */
	public CommandBarControl Copy() throws COMException { return new CommandBarControl((DispatchPtr)invoke("Copy")); }
	public CommandBarControl Copy(Object Bar) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("Copy",new Object[] {Bar},1)); }
	public void Delete() throws COMException { invoke("Delete"); }
	/**
	 * Temporary is forwarded untouched as the one positional argument. Its meaning is left to the
	 * COM side.
	 */
	public void Delete(Object Temporary) throws COMException { invokeN("Delete",new Object[] {Temporary},1); }
	public String getDescriptionText() throws COMException { return (String)get("DescriptionText"); }
	public void setDescriptionText(String pbstrText) throws COMException { put("DescriptionText",pbstrText); }
	public boolean getEnabled() throws COMException { return ((Boolean)get("Enabled")).booleanValue(); }
	public void setEnabled(boolean pfEnabled) throws COMException { put("Enabled",new Boolean(pfEnabled)); }
	/**
	 * Invoked with no arguments and no return value. Any failure on the COM side surfaces only as
	 * a COMException.
	 */
	public void Execute() throws COMException { invoke("Execute"); }
	public int getHeight() throws COMException { return ((Integer)get("Height")).intValue(); }
	public void setHeight(int pdy) throws COMException { put("Height",new Integer(pdy)); }
	public int getHelpContextId() throws COMException { return ((Integer)get("HelpContextId")).intValue(); }
	public void setHelpContextId(int pdwContextId) throws COMException { put("HelpContextId",new Integer(pdwContextId)); }
	public String getHelpFile() throws COMException { return (String)get("HelpFile"); }
	public void setHelpFile(String pbstrHelpFileName) throws COMException { put("HelpFile",pbstrHelpFileName); }
	public int getId() throws COMException { return ((Integer)get("Id")).intValue(); }
	public int getIndex() throws COMException { return ((Integer)get("Index")).intValue(); }
	public int getInstanceId() throws COMException { return ((Integer)get("InstanceId")).intValue(); }
	public CommandBarControl Move() throws COMException { return new CommandBarControl((DispatchPtr)invoke("Move")); }
	public CommandBarControl Move(Object Bar) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("Move",new Object[] {Bar},1)); }
	/**
	 * Left, Top, Id, Index and Type have getters only in this class, so position along those axes
	 * cannot be written through this wrapper.
	 */
	public int getLeft() throws COMException { return ((Integer)get("Left")).intValue(); }
	public int getOLEUsage() throws COMException { return ((Integer)get("OLEUsage")).intValue(); }
	public void setOLEUsage(int pdwOLEUsage) throws COMException { put("OLEUsage",new Integer(pdwOLEUsage)); }
	public String getOnAction() throws COMException { return (String)get("OnAction"); }
	/**
	 * The string is stored as given, with no check on its form before it reaches put.
	 */
	public void setOnAction(String pbstrEvent) throws COMException { put("OnAction",pbstrEvent); }
	/**
	 * Unlike CommandBar.getParent, which returns a bare DispatchPtr, this one wraps the result
	 * directly in a CommandBar.
	 */
	public CommandBar getParent() throws COMException { return new CommandBar((DispatchPtr)get("Parent")); }
	public String getParameter() throws COMException { return (String)get("Parameter"); }
	public void setParameter(String pbstrParameter) throws COMException { put("Parameter",pbstrParameter); }
	public int getPriority() throws COMException { return ((Integer)get("Priority")).intValue(); }
	public void setPriority(int pnPri) throws COMException { put("Priority",new Integer(pnPri)); }
	public void Reset() throws COMException { invoke("Reset"); }
	public void SetFocus() throws COMException { invoke("SetFocus"); }
	public String getTag() throws COMException { return (String)get("Tag"); }
	public void setTag(String pbstrTag) throws COMException { put("Tag",pbstrTag); }
	public String getTooltipText() throws COMException { return (String)get("TooltipText"); }
	public void setTooltipText(String pbstrText) throws COMException { put("TooltipText",pbstrText); }
	public int getTop() throws COMException { return ((Integer)get("Top")).intValue(); }
	public int getType() throws COMException { return ((Integer)get("Type")).intValue(); }
	public boolean getVisible() throws COMException { return ((Boolean)get("Visible")).booleanValue(); }
	public void setVisible(boolean pfVisible) throws COMException { put("Visible",new Boolean(pfVisible)); }
	public int getWidth() throws COMException { return ((Integer)get("Width")).intValue(); }
	public void setWidth(int pdx) throws COMException { put("Width",new Integer(pdx)); }
	/**
	 * Read-only here, with no matching setter, and unboxed like the other boolean getters.
	 */
	public boolean getIsPriorityDropped() throws COMException { return ((Boolean)get("IsPriorityDropped")).booleanValue(); }
	/**
	 * Each Reserved method invokes its dispatch name with no arguments and discards any result.
	 */
	public void Reserved1() throws COMException { invoke("Reserved1"); }
	public void Reserved2() throws COMException { invoke("Reserved2"); }
	public void Reserved3() throws COMException { invoke("Reserved3"); }
	public void Reserved4() throws COMException { invoke("Reserved4"); }
	public void Reserved5() throws COMException { invoke("Reserved5"); }
	public void Reserved6() throws COMException { invoke("Reserved6"); }
	public void Reserved7() throws COMException { invoke("Reserved7"); }

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, which can escape the
	 * static initializer that calls it and is rethrown there without wrapping.
	 */
	static Class loadClass(String className) {
		try { return Class.forName(className); } 
		catch(ClassNotFoundException cnf) { throw new NoClassDefFoundError(cnf.getMessage()); }
	}
}

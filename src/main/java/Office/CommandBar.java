/*
 * Wraps a COM CommandBar object behind typed Java methods and registers this class as its proxy
 * the first time the class is used. Each getter reads one named dispatch property through get or
 * getN and casts or unboxes the result. Each setter boxes its argument for put or putN. Each
 * action method calls invoke or invokeN with a positional argument array. Results that are
 * themselves toolbar objects come back as CommandBarControls or CommandBarControl wrappers. The
 * other results come back as a bare DispatchPtr.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

/**
 * The <strong>CommandBar</strong> class is a proxy for the Office CommandBar dispinterface.
 */
public class CommandBar extends DispatchPtr {
	/**
	 * IdentityManager pairs this interface identifier with the class. It must stay above iidToken,
	 * because static initializers run in textual order and iidToken reads it.
	 */
	public static final GUID proxyIID = new GUID("{000C0304-0000-0000-C000-000000000046}");
	/**
	 * Registration runs once, during class initialization. If commandBarClass is still null, the
	 * conditional first stores the result of loadClass in it, and then passes the same Class to
	 * registerProxy.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, CommandBar.commandBarClass == null ? CommandBar.commandBarClass = loadClass("Office.CommandBar") : CommandBar.commandBarClass);
	/**
	 * Returns the token obtained at class initialization, so every instance reports the same
	 * value.
	 */
	public int getGuidToken() { return iidToken; }
	/**
	 * Has no initializer on purpose. The assignment made while iidToken is initialized therefore
	 * survives, whereas an explicit initializer here would run later and overwrite it.
	 */
	static Class commandBarClass;
	
	/**
	 * The four constructors hand their argument straight to DispatchPtr. getControls in this class
	 * and the getParent methods of the other two classes build a CommandBar by passing an existing
	 * DispatchPtr to the IUnknown overload.
	 */
	public CommandBar() throws COMException { super();	}
	public CommandBar(String progid) throws COMException { super(progid); }
	public CommandBar(IUnknown unk) throws COMException { super(unk); }
    public CommandBar(GUID iid) throws COMException { super(iid); }

	/**
	 * Each acc member forwards to the dispatch name of the same spelling. A returned value of an
	 * unexpected type fails with ClassCastException at the cast. A null reaching a boxed getter
	 * such as getaccChildCount fails with NullPointerException at intValue.
	 */
	public DispatchPtr getaccParent() throws COMException { return (DispatchPtr)get("accParent"); }
	public int getaccChildCount() throws COMException { return ((Integer)get("accChildCount")).intValue(); }
	/**
	 * varChild goes to getN as the single index argument of the property, not as a value to store.
	 */
	public DispatchPtr getaccChild(Object varChild) throws COMException { return (DispatchPtr)getN("accChild",new Object[] { varChild }); }
	public String getaccName() throws COMException { return (String)get("accName"); }
	public String getaccValue() throws COMException { return (String)get("accValue"); }
	public String getaccDescription() throws COMException { return (String)get("accDescription"); }
	/**
	 * Role and state are returned as plain Object, with no cast, so the caller must inspect the
	 * runtime type.
	 */
	public Object getaccRole() throws COMException { return get("accRole"); }
	public Object getaccState() throws COMException { return get("accState"); }
	public String getaccHelp() throws COMException { return (String)get("accHelp"); }
	/**
	 * pszHelpFile is an ObjectRef holder passed by reference. The topic number is the unboxed
	 * return value.
	 */
	public int getaccHelpTopic(ObjectRef pszHelpFile) throws COMException { return ((Integer)getN("accHelpTopic",new Object[] { pszHelpFile })).intValue(); }
	public String getaccKeyboardShortcut() throws COMException { return (String)get("accKeyboardShortcut"); }
	public Object getaccFocus() throws COMException { return get("accFocus"); }
	public Object getaccSelection() throws COMException { return get("accSelection"); }
	public String getaccDefaultAction() throws COMException { return (String)get("accDefaultAction"); }
	/**
	 * The last invokeN argument matches the array length in every call in this class. Paired
	 * overloads let a caller omit trailing optional arguments, such as varChild, instead of
	 * passing a placeholder.
	 */
	public void accSelect(int flagsSelect) throws COMException { invokeN("accSelect",new Object[] {new Integer(flagsSelect) },1); }
	public void accSelect(int flagsSelect, Object varChild) throws COMException { invokeN("accSelect",new Object[] {new Integer(flagsSelect),varChild },2); }
	/**
	 * Returns nothing. The four ObjectRef holders are handed over as arguments so that the
	 * location can be written back into them.
	 */
	public void accLocation(ObjectRef pxLeft, ObjectRef pyTop, ObjectRef pcxWidth, ObjectRef pcyHeight) throws COMException { invokeN("accLocation",new Object[] { pxLeft,pyTop,pcxWidth,pcyHeight},4); }
	public void accLocation(ObjectRef pxLeft, ObjectRef pyTop, ObjectRef pcxWidth, ObjectRef pcyHeight, Object varChild) throws COMException { invokeN("accLocation",new Object[] { pxLeft,pyTop,pcxWidth,pcyHeight,varChild},5); }
	public Object accNavigate(int navDir) throws COMException { return  invokeN("accNavigate",new Object[] {new Integer(navDir) },1); }
	public Object accHitTest(int xLeft, int yTop) throws COMException { return  invokeN("accHitTest",new Object[] {new Integer(xLeft),new Integer(yTop) },2); }
	public void accDoDefaultAction() throws COMException { invoke("accDoDefaultAction"); }
	public void accDoDefaultAction(Object varChild) throws COMException { invokeN("accDoDefaultAction",new Object[] {varChild},1); }
	/**
	 * The one-argument form sends varChild itself as the new accName value, with no index. The
	 * two-argument form uses varChild as the index and pszName as the value. setaccValue follows
	 * the same split.
	 */
	public void setaccName(Object varChild) throws COMException { put("accName",varChild); }
	public void setaccName(Object varChild, String pszName) throws COMException { putN("accName",new Object[] {varChild},pszName); }
	public void setaccValue(Object varChild) throws COMException { put("accValue",varChild); }
	public void setaccValue(Object varChild, String pszValue) throws COMException { putN("accValue",new Object[] {varChild},pszValue); }

	public DispatchPtr getApplication() throws COMException { return (DispatchPtr)get("Application"); }
	/**
	 * Unboxed the same way as the other int getters, so it needs the property to arrive as an
	 * Integer.
	 */
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public boolean getBuiltIn() throws COMException { return ((Boolean)get("BuiltIn")).booleanValue(); }
	public String getContext() throws COMException { return (String)get("Context"); }
	public void setContext(String pbstrContext) throws COMException { put("Context",pbstrContext); }
	/**
	 * Wraps the returned dispatch pointer in a CommandBarControls, so callers can go on to Add,
	 * Item or Count without casting.
	 */
	public CommandBarControls getControls() throws COMException { return new CommandBarControls((DispatchPtr)get("Controls")); }
	public void Delete() throws COMException { invoke("Delete"); }
	public boolean getEnabled() throws COMException { return ((Boolean)get("Enabled")).booleanValue(); }
	/**
	 * Boolean and int setters box their primitive because put takes an Object.
	 */
	public void setEnabled(boolean pfEnabled) throws COMException { put("Enabled",new Boolean(pfEnabled)); }
	/**
	 * Each FindControl overload forwards only the criteria it receives, in Type, Id, Tag, Visible
	 * order. A caller who wants to filter by Tag alone must still pass some value for Type and Id.
	 * Every result is wrapped in a new CommandBarControl.
	 */
	public CommandBarControl FindControl() throws COMException { return new CommandBarControl((DispatchPtr)invoke("FindControl")); }
	public CommandBarControl FindControl(Object Type) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("FindControl",new Object[] {Type},1)); }
	public CommandBarControl FindControl(Object Type, Object Id) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("FindControl",new Object[] {Type,Id},2)); }
	public CommandBarControl FindControl(Object Type, Object Id, Object Tag) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("FindControl",new Object[] {Type,Id,Tag},3)); }
	public CommandBarControl FindControl(Object Type, Object Id, Object Tag, Object Visible) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("FindControl",new Object[] {Type,Id,Tag,Visible},4)); }
	public int getHeight() throws COMException { return ((Integer)get("Height")).intValue(); }
	public void setHeight(int pdy) throws COMException { put("Height",new Integer(pdy)); }
	public int getIndex() throws COMException { return ((Integer)get("Index")).intValue(); }
	public int getInstanceId() throws COMException { return ((Integer)get("InstanceId")).intValue(); }
	public int getLeft() throws COMException { return ((Integer)get("Left")).intValue(); }
	public void setLeft(int pdx) throws COMException { put("Left",new Integer(pdx)); }
	public String getName() throws COMException { return (String)get("Name"); }
	public void setName(String pbstrName) throws COMException { put("Name",pbstrName); }
	public String getNameLocal() throws COMException { return (String)get("NameLocal"); }
	public void setNameLocal(String pbstrName) throws COMException { put("NameLocal",pbstrName); }
	/**
	 * Unlike getControls, the parent is returned as a bare DispatchPtr, because its concrete kind
	 * is not fixed here.
	 */
	public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
	public int getPosition() throws COMException { return ((Integer)get("Position")).intValue(); }
	public void setPosition(int ppos) throws COMException { put("Position",new Integer(ppos)); }
	public int getRowIndex() throws COMException { return ((Integer)get("RowIndex")).intValue(); }
	public void setRowIndex(int plRow) throws COMException { put("RowIndex",new Integer(plRow)); }
	public int getProtection() throws COMException { return ((Integer)get("Protection")).intValue(); }
	public void setProtection(int pId) throws COMException { put("Protection",new Integer(pId)); }
	public void Reset() throws COMException { invoke("Reset"); }
	public void ShowPopup() throws COMException { invoke("ShowPopup"); }
	/**
	 * The x and y coordinates are passed as Object so that either one can be left out by choosing
	 * a shorter overload.
	 */
	public void ShowPopup(Object x) throws COMException { invokeN("ShowPopup",new Object[] {x},1); }
	public void ShowPopup(Object x, Object y) throws COMException { invokeN("ShowPopup",new Object[] {x,y},2); }
	public int getTop() throws COMException { return ((Integer)get("Top")).intValue(); }
	public void setTop(int pdy) throws COMException { put("Top",new Integer(pdy)); }
	public int getType() throws COMException { return ((Integer)get("Type")).intValue(); }
	public boolean getVisible() throws COMException { return ((Boolean)get("Visible")).booleanValue(); }
	public void setVisible(boolean pfVisible) throws COMException { put("Visible",new Boolean(pfVisible)); }
	public int getWidth() throws COMException { return ((Integer)get("Width")).intValue(); }
	public void setWidth(int pdx) throws COMException { put("Width",new Integer(pdx)); }
	public boolean getAdaptiveMenu() throws COMException { return ((Boolean)get("AdaptiveMenu")).booleanValue(); }
	public void setAdaptiveMenu(boolean pfEnable) throws COMException { put("AdaptiveMenu",new Boolean(pfEnable)); }

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError so that it can be
	 * thrown from a static initializer. Because it is an Error, class initialization rethrows it
	 * unwrapped.
	 */
	static Class loadClass(String className) {
		try { return Class.forName(className); } 
		catch(ClassNotFoundException cnf) { throw new NoClassDefFoundError(cnf.getMessage()); }
	}
}

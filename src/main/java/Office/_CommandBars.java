/*
 * Wraps a COM command-bar collection together with its global display options. Bars are created
 * with Add and AddEx and looked up with getItem. FindControl returns one control and FindControls
 * returns a CommandBarControls collection. Each returned pointer is wrapped in a new typed proxy.
 * Boolean and int options are read with get and written with put as boxed Boolean and Integer. The
 * overloads of one method differ only in how many leading arguments they pass.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

public class _CommandBars extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000C0302-0000-0000-C000-000000000046}");
	/**
	 * commandBarsClass is declared below with no initializer, so it is null here; the ternary
	 * loads and caches the class before registering.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,_CommandBars.commandBarsClass==null?(_CommandBars.commandBarsClass=classForName("Office._CommandBars")):_CommandBars.commandBarsClass);

	public int getGuidToken()
	{
		return iidToken;
	}

	public _CommandBars() throws COMException
	{
		super();
	}

	public _CommandBars(String progid) throws COMException
	{
		super(progid);
	}

	public _CommandBars(IUnknown other) throws COMException
	{
		super(other);
	}

	public _CommandBars(GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	public DispatchPtr getApplication() throws COMException
	{
		return (DispatchPtr)get("Application");
	}

	public int getCreator() throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}

	/**
	 * The pointer read from ActionControl is wrapped in a new CommandBarControl, so the caller
	 * gets a typed proxy rather than a raw DispatchPtr.
	 */
	public CommandBarControl getActionControl() throws COMException
	{
		return new CommandBarControl((DispatchPtr)get("ActionControl"));
	}

	public CommandBar getActiveMenuBar() throws COMException
	{
		return new CommandBar((DispatchPtr)get("ActiveMenuBar"));
	}

	/**
	 * The no-argument form calls invoke with no array. The other overloads pass one to three
	 * arguments in the fixed order Name, Position, MenuBar, so supplying MenuBar also requires
	 * Name and Position.
	 */
	public CommandBar Add() throws COMException
	{
		return new CommandBar((DispatchPtr)invoke("Add"));
	}

	public CommandBar Add(Object Name) throws COMException
	{
		return new CommandBar((DispatchPtr)invokeN("Add",new Object[] {Name},1));
	}

	public CommandBar Add(Object Name,Object Position) throws COMException
	{
		return new CommandBar((DispatchPtr)invokeN("Add",new Object[] {Name,Position},2));
	}

	public CommandBar Add(Object Name,Object Position,Object MenuBar) throws COMException
	{
		return new CommandBar((DispatchPtr)invokeN("Add",new Object[] {Name,Position,MenuBar},3));
	}

	public int getCount() throws COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	public boolean getDisplayTooltips() throws COMException
	{
		// Every boolean option follows one pattern: the getter casts the reply to Boolean and
		// unboxes it, throwing ClassCastException on any other type, and the setter boxes with new
		// Boolean.
		return ((Boolean)get("DisplayTooltips")).booleanValue();
	}
	public void setDisplayTooltips(boolean newDisplayTooltips) throws COMException
	{
		put("DisplayTooltips",new Boolean(newDisplayTooltips));
	}

	public boolean getDisplayKeysInTooltips() throws COMException
	{
		return ((Boolean)get("DisplayKeysInTooltips")).booleanValue();
	}
	public void setDisplayKeysInTooltips(boolean newDisplayKeysInTooltips) throws COMException
	{
		put("DisplayKeysInTooltips",new Boolean(newDisplayKeysInTooltips));
	}

	public CommandBarControl FindControl() throws COMException
	{
		return new CommandBarControl((DispatchPtr)invoke("FindControl"));
	}

	/**
	 * Type, Id and Tag are accepted as Object and passed unconverted; as with Add, a later
	 * argument can only be given together with all earlier ones.
	 */
	public CommandBarControl FindControl(Object Type) throws COMException
	{
		return new CommandBarControl((DispatchPtr)invokeN("FindControl",new Object[] {Type},1));
	}

	public CommandBarControl FindControl(Object Type,Object Id) throws COMException
	{
		return new CommandBarControl((DispatchPtr)invokeN("FindControl",new Object[] {Type,Id},2));
	}

	public CommandBarControl FindControl(Object Type,Object Id,Object Tag) throws COMException
	{
		return new CommandBarControl((DispatchPtr)invokeN("FindControl",new Object[] {Type,Id,Tag},3));
	}

	/**
	 * Index is an Object passed unconverted to the parameterized Item property through getN.
	 */
	public CommandBar getItem(Object Index) throws COMException
	{
		return new CommandBar((DispatchPtr)getN("Item",new Object[] {Index}));
	}

	public boolean getLargeButtons() throws COMException
	{
		return ((Boolean)get("LargeButtons")).booleanValue();
	}
	public void setLargeButtons(boolean newLargeButtons) throws COMException
	{
		put("LargeButtons",new Boolean(newLargeButtons));
	}

	public int getMenuAnimationStyle() throws COMException
	{
		return ((Integer)get("MenuAnimationStyle")).intValue();
	}
	/**
	 * The int is boxed as Integer with no range check, so any value reaches the COM side.
	 */
	public void setMenuAnimationStyle(int newMenuAnimationStyle) throws COMException
	{
		put("MenuAnimationStyle",new Integer(newMenuAnimationStyle));
	}

	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown)get("_NewEnum");
	}

	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr)get("Parent");
	}

	public void ReleaseFocus() throws COMException
	{
		invoke("ReleaseFocus");
	}

	/**
	 * pbstrName goes into the argument array as an ObjectRef holder rather than a plain value; the
	 * int result is the property reply, unboxed from Integer.
	 */
	public int getIdsString(int ids,ObjectRef pbstrName) throws COMException
	{
		return ((Integer)getN("IdsString",new Object[] {new Integer(ids),pbstrName})).intValue();
	}

	/**
	 * Same shape as getIdsString, with tmc in place of ids.
	 */
	public int getTmcGetName(int tmc,ObjectRef pbstrName) throws COMException
	{
		return ((Integer)getN("TmcGetName",new Object[] {new Integer(tmc),pbstrName})).intValue();
	}

	public boolean getAdaptiveMenus() throws COMException
	{
		return ((Boolean)get("AdaptiveMenus")).booleanValue();
	}
	public void setAdaptiveMenus(boolean newAdaptiveMenus) throws COMException
	{
		put("AdaptiveMenus",new Boolean(newAdaptiveMenus));
	}

	/**
	 * Same argument-prefix overloads as FindControl, but the reply is wrapped as a
	 * CommandBarControls collection.
	 */
	public CommandBarControls FindControls() throws COMException
	{
		return new CommandBarControls((DispatchPtr)invoke("FindControls"));
	}

	public CommandBarControls FindControls(Object Type) throws COMException
	{
		return new CommandBarControls((DispatchPtr)invokeN("FindControls",new Object[] {Type},1));
	}

	public CommandBarControls FindControls(Object Type,Object Id) throws COMException
	{
		return new CommandBarControls((DispatchPtr)invokeN("FindControls",new Object[] {Type,Id},2));
	}

	public CommandBarControls FindControls(Object Type,Object Id,Object Tag) throws COMException
	{
		return new CommandBarControls((DispatchPtr)invokeN("FindControls",new Object[] {Type,Id,Tag},3));
	}

	/**
	 * AddEx takes up to four arguments, TbidOrName, Position, MenuBar and Temporary, as Objects
	 * without conversion; each overload passes a leading prefix of them.
	 */
	public CommandBar AddEx() throws COMException
	{
		return new CommandBar((DispatchPtr)invoke("AddEx"));
	}

	public CommandBar AddEx(Object TbidOrName) throws COMException
	{
		return new CommandBar((DispatchPtr)invokeN("AddEx",new Object[] {TbidOrName},1));
	}

	public CommandBar AddEx(Object TbidOrName,Object Position) throws COMException
	{
		return new CommandBar((DispatchPtr)invokeN("AddEx",new Object[] {TbidOrName,Position},2));
	}

	public CommandBar AddEx(Object TbidOrName,Object Position,Object MenuBar) throws COMException
	{
		return new CommandBar((DispatchPtr)invokeN("AddEx",new Object[] {TbidOrName,Position,MenuBar},3));
	}

	public CommandBar AddEx(Object TbidOrName,Object Position,Object MenuBar,Object Temporary) throws COMException
	{
		return new CommandBar((DispatchPtr)invokeN("AddEx",new Object[] {TbidOrName,Position,MenuBar,Temporary},4));
	}

	public boolean getDisplayFonts() throws COMException
	{
		return ((Boolean)get("DisplayFonts")).booleanValue();
	}
	public void setDisplayFonts(boolean newDisplayFonts) throws COMException
	{
		put("DisplayFonts",new Boolean(newDisplayFonts));
	}

	static Class commandBarsClass;

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, so the static initializer needs
	 * no try block.
	 */
	static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}

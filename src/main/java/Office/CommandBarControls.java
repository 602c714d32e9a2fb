/*
 * Wraps a COM CommandBarControls collection and registers this class as its proxy during class
 * initialization. Count and Item give indexed access, and _NewEnum supplies an enumerator. Add and
 * Item wrap each element they return in a new CommandBarControl. getParent wraps the owner in a
 * CommandBar, which links the three proxies in both directions.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * The <strong>CommandBarControls</strong> class is a proxy for the Office CommandBarControls dispinterface.
 */
public class CommandBarControls extends DispatchPtr {
	public static final GUID proxyIID = new GUID("{000C0306-0000-0000-C000-000000000046}");
	/**
	 * On first initialization, loads this class into commandBarControlsClass if that field is
	 * null, then registers it with the identifier above.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, CommandBarControls.commandBarControlsClass == null ? CommandBarControls.commandBarControlsClass = loadClass("Office.CommandBarControls") : CommandBarControls.commandBarControlsClass);
	public int getGuidToken() { return iidToken; }
	/**
	 * Has no initializer, so the Class assigned during iidToken's initialization remains in place.
	 */
	static Class commandBarControlsClass;
	
	public CommandBarControls() throws COMException { super();	}
	public CommandBarControls(String progid) throws COMException { super(progid); }
	public CommandBarControls(IUnknown unk) throws COMException { super(unk); }
    public CommandBarControls(GUID iid) throws COMException { super(iid); }

	public DispatchPtr getApplication() throws COMException { return (DispatchPtr)get("Application"); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	/**
	 * The Add overloads forward Type, Id, Parameter and Before positionally. Omitted trailing
	 * arguments are simply not sent, and the count always matches the array length.
	 */
	public CommandBarControl Add() throws COMException { return new CommandBarControl((DispatchPtr)invoke("Add")); }
	public CommandBarControl Add(Object Type) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("Add",new Object[] {Type},1)); }
	public CommandBarControl Add(Object Type, Object Id) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("Add",new Object[] {Type,Id},2)); }
	public CommandBarControl Add(Object Type, Object Id, Object Parameter) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("Add",new Object[] {Type,Id,Parameter},3)); }
	public CommandBarControl Add(Object Type, Object Id, Object Parameter, Object Before) throws COMException { return new CommandBarControl((DispatchPtr)invokeN("Add",new Object[] {Type,Id,Parameter,Before},4)); }
	public int getCount() throws COMException { return ((Integer)get("Count")).intValue(); }
	/**
	 * Index is passed through getN as Object, so callers may supply whatever key type the
	 * collection accepts.
	 */
	public CommandBarControl getItem(Object Index) throws COMException { return new CommandBarControl((DispatchPtr)getN("Item",new Object[] {Index})); }
	/**
	 * Returns the enumerator as a raw IUnknown, with no wrapper applied.
	 */
	public IUnknown get_NewEnum() throws COMException { return (IUnknown)get("_NewEnum"); }
	public CommandBar getParent() throws COMException { return new CommandBar((DispatchPtr)get("Parent")); }

	/**
	 * Raises NoClassDefFoundError instead of the checked exception, so that a failure escapes
	 * class initialization unwrapped.
	 */
	static Class loadClass(String className) {
		try { return Class.forName(className); } 
		catch(ClassNotFoundException cnf) { throw new NoClassDefFoundError(cnf.getMessage()); }
	}
}

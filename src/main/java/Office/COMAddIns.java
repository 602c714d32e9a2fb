/*
 * Gives access to a collection of add-ins. getCount reports its size, and Item passes its Object
 * index unchanged as the single argument and wraps the result as a COMAddIn. get_NewEnum returns
 * the raw enumerator. Update and SetAppModal are sent as method calls with zero and one argument.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class COMAddIns extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{000C0339-0000-0000-C000-000000000046}");
	/**
	 * registerProxy receives this class as loaded by name, which also fills cachedClass.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, COMAddIns.cachedClass != null ? COMAddIns.cachedClass :
(cachedClass = loadClass("Office.COMAddIns")));
	static Class cachedClass;

	public int getGuidToken() { return iidToken; }

	public COMAddIns() throws COMException{}

	public COMAddIns(String progid) throws COMException{super(progid);}

	public COMAddIns(IUnknown other) throws COMException{super(other);}

	public COMAddIns(GUID ClsID) throws COMException{super(ClsID);}

	// Properties
	public DispatchPtr getApplication() throws COMException
	{ return (DispatchPtr)get("Application");}

	public int getCreator() throws COMException
	{ return ((Integer) get("Creator")).intValue();}

	public int getCount() throws COMException
	{ return ((Integer) get("Count")).intValue();}

	/**
	 * The enumerator is returned as a bare IUnknown, and a result of any other type throws
	 * ClassCastException.
	 */
	public IUnknown get_NewEnum() throws COMException
	{ return (IUnknown)get("_NewEnum");}

	public DispatchPtr getParent() throws COMException
	{ return (DispatchPtr)get("Parent");}

	// Methods
	public COMAddIn Item(Object Index) throws COMException
	{	return new COMAddIn((DispatchPtr)invokeN("Item", new Object[] {Index}, 1));}

	public void Update() throws COMException
	{invoke("Update");}

	/**
	 * The flag is boxed into a Boolean and sent as the single argument with a count of 1.
	 */
	public void SetAppModal(boolean varfModal) throws COMException
	{invokeN("SetAppModal", new Object[] {new Boolean(varfModal)}, 1);}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

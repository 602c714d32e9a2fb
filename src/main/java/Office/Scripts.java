/*
 * Wraps a COM collection of Script objects. Item and Add invoke COM methods and wrap the returned
 * pointer in a new Script. Count and _NewEnum give the size and an IUnknown enumerator, and Delete
 * invokes deletion on the collection.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Scripts extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000C0340-0000-0000-C000-000000000046}");
	/**
	 * scriptsClass is still null when this runs, so the ternary loads the class and caches it
	 * before registering.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,Scripts.scriptsClass==null?(Scripts.scriptsClass=classForName("Office.Scripts")):Scripts.scriptsClass);

	public int getGuidToken()
	{
		return iidToken;
	}

	public Scripts() throws COMException
	{
		super();
	}

	public Scripts(String progid) throws COMException
	{
		super(progid);
	}

	public Scripts(IUnknown other) throws COMException
	{
		super(other);
	}

	public Scripts(GUID ClsID) throws COMException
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

	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr)get("Parent");
	}

	public int getCount() throws COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown)get("_NewEnum");
	}

	/**
	 * Index is an Object passed to invokeN unchanged; Item is invoked here as a method, not read
	 * as a parameterized property the way the other collections read it.
	 */
	public Script Item(Object Index) throws COMException
	{
		return new Script((DispatchPtr)invokeN("Item",new Object[] {Index},1));
	}

	public Script Add(DispatchPtr Anchor,int Location,int Language,String Id,String Extended,String ScriptText) throws COMException
	{
		// Six arguments in fixed order: Anchor, then Location and Language boxed as Integer, then
		// Id, Extended and ScriptText. The count 6 equals the array length.
		return new Script((DispatchPtr)invokeN("Add",new Object[] {Anchor,new Integer(Location),new Integer(Language),Id,Extended,ScriptText},6));
	}

	public void Delete() throws COMException
	{
		invoke("Delete");
	}

	static Class scriptsClass;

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

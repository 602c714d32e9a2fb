/*
 * Wraps a COM collection of PropertyTest entries, with count, indexed lookup, add, remove and an
 * IUnknown enumerator. getItem passes the index as a boxed Integer to the Item property and wraps
 * the returned pointer in a PropertyTest. Add and Remove invoke COM methods with explicit argument
 * counts.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class PropertyTests extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000C0334-0000-0000-C000-000000000046}");
	/**
	 * propertyTestsClass is still null at this point, so the ternary loads and caches the class
	 * before it is registered.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,PropertyTests.propertyTestsClass==null?(PropertyTests.propertyTestsClass=classForName("Office.PropertyTests")):PropertyTests.propertyTestsClass);

	public int getGuidToken()
	{
		return iidToken;
	}

	public PropertyTests() throws COMException
	{
		super();
	}

	public PropertyTests(String progid) throws COMException
	{
		super(progid);
	}

	public PropertyTests(IUnknown other) throws COMException
	{
		super(other);
	}

	public PropertyTests(GUID ClsID) throws COMException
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

	public PropertyTest getItem(int Index) throws COMException
	{
		// Each call builds a fresh PropertyTest around the returned pointer; no wrapper is kept
		// between calls.
		return new PropertyTest((DispatchPtr)getN("Item",new Object[] {new Integer(Index)}));
	}

	public int getCount() throws COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	public void Add(String Name,int Condition,Object Value,Object SecondValue,int Connector) throws COMException
	{
		// The count 5 equals the array length; Value and SecondValue go through as plain Objects,
		// while Condition and Connector are boxed as Integer.
		invokeN("Add",new Object[] {Name,new Integer(Condition),Value,SecondValue,new Integer(Connector)},5);
	}

	public void Remove(int Index) throws COMException
	{
		invokeN("Remove",new Object[] {new Integer(Index)},1);
	}

	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown)get("_NewEnum");
	}

	static Class propertyTestsClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
	 * run inside a static field initializer.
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

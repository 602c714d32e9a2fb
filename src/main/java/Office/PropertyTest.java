/*
 * Wraps a COM dispatch object that exposes read-only name, condition, value, second value and
 * connector properties as typed getters. Each getter reads the property by name through the
 * inherited get and casts the reply to the Java type it returns. When the class initializes, its
 * interface GUID is registered with IdentityManager, and the token that comes back is what
 * getGuidToken reports.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class PropertyTest extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000C0333-0000-0000-C000-000000000046}");
	/**
	 * propertyTestClass is declared further down with no initializer, so it is still null here;
	 * the ternary loads the class once and stores it before registering.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,PropertyTest.propertyTestClass==null?(PropertyTest.propertyTestClass=classForName("Office.PropertyTest")):PropertyTest.propertyTestClass);

	public int getGuidToken()
	{
		return iidToken;
	}

	public PropertyTest() throws COMException
	{
		super();
	}

	public PropertyTest(String progid) throws COMException
	{
		super(progid);
	}

	public PropertyTest(IUnknown other) throws COMException
	{
		super(other);
	}

	public PropertyTest(GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	public DispatchPtr getApplication() throws COMException
	{
		return (DispatchPtr)get("Application");
	}

	/**
	 * The cast and unboxing throw ClassCastException if the reply is not an Integer, and
	 * NullPointerException if get returns null.
	 */
	public int getCreator() throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}

	public String getName() throws COMException
	{
		return (String)get("Name");
	}

	public int getCondition() throws COMException
	{
		return ((Integer)get("Condition")).intValue();
	}

	public Object getValue() throws COMException
	{
		return get("Value");
	}

	public Object getSecondValue() throws COMException
	{
		return get("SecondValue");
	}

	public int getConnector() throws COMException
	{
		return ((Integer)get("Connector")).intValue();
	}

	static Class propertyTestClass;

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

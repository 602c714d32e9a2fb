/*
 * Wraps a COM collection of statistics, each of which is returned as a ReadabilityStatistic proxy.
 * Count and the enumerator are read-only properties. Item forwards its index to the collection's
 * Item method without converting it. The interface is registered with IdentityManager once at
 * class load.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ReadabilityStatistics extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000209AE-0000-0000-C000-000000000046}");
	/**
	 * Static fields initialize in order, so the cache is null here; class$ fills it, and
	 * registerProxy returns the token for getGuidToken.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, ReadabilityStatistics.readabilityStatisticsClass == null ? (ReadabilityStatistics.readabilityStatisticsClass = class$("Word.ReadabilityStatistics")) : ReadabilityStatistics.readabilityStatisticsClass);
	static Class readabilityStatisticsClass;

	public int getGuidToken() { return iidToken; }

	// Constructors
	public ReadabilityStatistics()
		throws COMException
	{
		super();
	}
	public ReadabilityStatistics(String progID)
		throws COMException
	{
		super(progID);
	}
	public ReadabilityStatistics(IUnknown other)
		throws COMException
	{
		super(other);
	}
	public ReadabilityStatistics(GUID guid)
		throws COMException
	{
		super(guid);
	}

	// Properties
	public _Application getApplication()
		throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}

	public int getCreator()
		throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}

	public DispatchPtr getParent()
		throws COMException
	{
		return (DispatchPtr)get("Parent");
	}

	public IUnknown get_NewEnum()
		throws COMException
	{
		// Returned as IUnknown; any iteration must be driven by the caller.
		return (IUnknown)get("_NewEnum");
	}

	public int getCount()
		throws COMException
	{
		// Pairs with Item for indexed access, for example reading items by index up to this count.
		return ((Integer)get("Count")).intValue();
	}

	// Methods
	public ReadabilityStatistic Item(Object Index)
		throws COMException
	{
		// Unlike the int-indexed collections, the index is passed as the caller's Object with no
		// boxing, so the caller picks its type, for example an Integer. Each result is wrapped in
		// a new ReadabilityStatistic.
		return new ReadabilityStatistic((DispatchPtr)invokeN("Item", new Object[] {Index}, 1));
	}

	// Class COM Utility routine

	static Class class$(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException cnfe)
		{
			// Only the message of the lookup failure survives in the thrown error.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}

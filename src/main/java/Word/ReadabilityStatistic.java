/*
 * Wraps a single COM statistic object that exposes a name and a numeric value, both read-only
 * here. Each getter reads a named property through the dispatch pointer held by DispatchPtr and
 * casts the result. Registration with IdentityManager happens once when the class loads.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ReadabilityStatistic extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000209AF-0000-0000-C000-000000000046}");
	/**
	 * readabilityStatisticClass is still null when this runs, so class$ loads the class, caches
	 * it, and registerProxy returns the token.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, ReadabilityStatistic.readabilityStatisticClass == null ? (ReadabilityStatistic.readabilityStatisticClass = class$("Word.ReadabilityStatistic")) : ReadabilityStatistic.readabilityStatisticClass);
	static Class readabilityStatisticClass;

	public int getGuidToken() { return iidToken; }

	// Constructors
	public ReadabilityStatistic()
		throws COMException
	{
		super();
	}
	public ReadabilityStatistic(String progID)
		throws COMException
	{
		super(progID);
	}
	public ReadabilityStatistic(IUnknown other)
		throws COMException
	{
		super(other);
	}
	public ReadabilityStatistic(GUID guid)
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

	public String getName()
		throws COMException
	{
		// Cast to String, so a non-string result raises ClassCastException; a null passes the cast
		// and is returned as null.
		return (String)get("Name");
	}

	public float getValue()
		throws COMException
	{
		// Cast to Float and unboxed; a null result raises NullPointerException at floatValue.
		return ((Float)get("Value")).floatValue();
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
			// Rethrown unchecked so the static initializer can use this helper.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}

/*
 * Exposes one index's settings as Java getters and setters, each reading or writing a named COM
 * property through the inherited get and put. Setters box primitives into Integer or Boolean
 * before put. Getters cast and unbox the returned object, so a property that comes back as another
 * type raises ClassCastException. Delete and Update invoke methods with no arguments on the same
 * pointer.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Index extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{0002097D-0000-0000-C000-000000000046}");
	/**
	 * Same registration pattern as the other proxies: indexClass has no initializer and is still
	 * null here, so the ternary loads and caches the class before pairing it with the GUID.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Index.indexClass == null ?  (Index.indexClass = classForName("Word.Index")) : Index.indexClass);

	public int getGuidToken() { return iidToken; }
	
	static Class indexClass;
	
	/**
	 * The no-argument constructor does nothing beyond DispatchPtr's default constructor. The other
	 * three forward a ProgID, an existing interface or a class ID to the matching DispatchPtr
	 * constructor.
	 */
	public 	Index()	throws COMException { };
	public 	Index(String progid)	throws COMException { super(progid); };
	public 	Index(IUnknown other)	throws COMException { super(other); }
	public 	Index(GUID ClsID)	throws COMException { super(ClsID); }

	public _Application getApplication() throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}
	
	public int getCreator() throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}
	
	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr)get("Parent");
	}
	
	public int getHeadingSeparator() throws COMException
	{
		return ((Integer)get("HeadingSeparator")).intValue();
	}
	
	/**
	 * The int is sent as-is inside a new Integer; no range check happens on the Java side, and the
	 * same holds for every int setter in this class.
	 */
	public void setHeadingSeparator(int newHeadingSeparator) throws COMException
	{
		put("HeadingSeparator", new Integer(newHeadingSeparator));
	}
	
	public boolean getRightAlignPageNumbers() throws COMException
	{
		return ((Boolean)get("RightAlignPageNumbers")).booleanValue();
	}
	
	/**
	 * A boolean is boxed into Boolean, so getRightAlignPageNumbers expects a Boolean back when it
	 * casts.
	 */
	public void setRightAlignPageNumbers(boolean newRightAlignPageNumbers) throws COMException
	{
		put("RightAlignPageNumbers", new Boolean(newRightAlignPageNumbers));
	}
	
	public int getType() throws COMException
	{
		return ((Integer)get("Type")).intValue();
	}
	
	public void setType(int newType) throws COMException
	{
		put("Type", new Integer(newType));
	}
	
	public int getNumberOfColumns() throws COMException
	{
		return ((Integer)get("NumberOfColumns")).intValue();
	}
	
	public void setNumberOfColumns(int newNumberOfColumns) throws COMException
	{
		put("NumberOfColumns", new Integer(newNumberOfColumns));
	}
	
	/**
	 * Builds a fresh Range wrapper on every call, so two calls give two distinct Java objects.
	 */
	public Range getRange() throws COMException
	{
		return new Range((DispatchPtr)get("Range"));
	}
	
	public int getTabLeader() throws COMException
	{
		return ((Integer)get("TabLeader")).intValue();
	}
	
	public void setTabLeader(int newTabLeader) throws COMException
	{
		put("TabLeader", new Integer(newTabLeader));
	}
	
	public boolean getAccentedLetters() throws COMException
	{
		return ((Boolean)get("AccentedLetters")).booleanValue();
	}
	
	public void setAccentedLetters(boolean newAccentedLetters) throws COMException
	{
		put("AccentedLetters", new Boolean(newAccentedLetters));
	}
	
	public int getSortBy() throws COMException
	{
		return ((Integer)get("SortBy")).intValue();
	}
	
	public void setSortBy(int newSortBy) throws COMException
	{
		put("SortBy", new Integer(newSortBy));
	}
	
	public int getFilter() throws COMException
	{
		return ((Integer)get("Filter")).intValue();
	}
	
	public void setFilter(int newFilter) throws COMException
	{
		put("Filter", new Integer(newFilter));
	}
	
	public void Delete() throws COMException
	{
		invoke("Delete");
	}
	
	/**
	 * Like Delete, this discards whatever invoke returns.
	 */
	public void Update() throws COMException
	{
		invoke("Update");
	}
	
	public int getIndexLanguage() throws COMException
	{
		return ((Integer)get("IndexLanguage")).intValue();
	}
	
	public void setIndexLanguage(int newIndexLanguage) throws COMException
	{
		put("IndexLanguage", new Integer(newIndexLanguage));
	}
	
	/**
	 * Same helper as in the other proxy classes. It turns a class that cannot be found into
	 * NoClassDefFoundError while the class is being initialized.
	 */
	static Class classForName(String className)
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

package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * A single category of citation in the table of authorities settings. Contained by a TableOfAuthoritiesCategories collection.
 * <br><br><table>
 *	<tr><td><b>Also see:</b><td><a href="TableOfAuthoritiesCategory.html">TableOfAuthoritiesCategory</a> Interface<br><a href="TableOfAuthoritiesCategory.html">TableOfAuthoritiesCategory</a> Members
 * </table><p>
 */public class TableOfAuthoritiesCategory extends DispatchPtr
{
	/**
	 * Interface ID registered for this wrapper in the initializer below.
	 */
	public final static GUID proxyIID		= new GUID("{00020977-0000-0000-C000-000000000046}");
	/**
	 * Runs at class initialization. The cache field is still null here, so loadClass runs once and
	 * its result is stored.
	 */
	public final static int iidToken		= IdentityManager.registerProxy(proxyIID, (TableOfAuthoritiesCategory.tableOfAuthoritiesCategoryClass != null) ? TableOfAuthoritiesCategory.tableOfAuthoritiesCategoryClass : (TableOfAuthoritiesCategory.tableOfAuthoritiesCategoryClass = loadClass("Word.TableOfAuthoritiesCategory")));
	/**
	 * Has no initializer, so the class stored by the line above is not overwritten.
	 */
	static Class tableOfAuthoritiesCategoryClass;
	
	public int getGuidToken()				{ return iidToken; }
	
	public TableOfAuthoritiesCategory()
		throws COMException
	{}
	
	/**
	 * Creates the COM object named by the given ProgID.
	 */
	public TableOfAuthoritiesCategory(String progid)
		throws COMException
	{
		super(progid);
	}
	
	/**
	 * Wraps an existing interface pointer.
	 */
	public TableOfAuthoritiesCategory(IUnknown other)
		throws COMException
	{
		super(other);
	}

	public TableOfAuthoritiesCategory(GUID ClsID)
		throws COMException
	{
		super(ClsID);
	}

		
	/**
	  * Returns the top-level application from which the object can be accessed.
	  * @return New <a href="_Application.html">_Application</a> object.*/
	public _Application getApplication()
		throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}
		
	/**
	  * Returns the creator of the object.
	  * @return Integer that is the 4-character creator code.*/
	public int getCreator()
		throws COMException
	{
		// Cast to Integer and unboxed. A null value throws NullPointerException.
		return ((Integer)get("Creator")).intValue();
	}
		
	/**
	  * Returns the parent of a <a href="TableOfAuthoritiesCategory.html">TableOfAuthoritiesCategory</a> object.
	  * @return DispatchPtr pointing to the parent object.*/
	public DispatchPtr getParent()
		throws COMException
	{
		// Returned untyped; callers wrap it themselves.
		return (DispatchPtr)get("Parent");
	}
		
	/**
	  * Returns the name of the category of citation to be included in a table of authorities.
	  * @return String that identifies the category of citation to be included in a table of authorities.*/
	public String getName()
		throws COMException
	{
		return (String)get("Name");
	}
		
	/**
	  * Sets the name of the category of citation to be included in a table of authorities.
	  * @param New value as String that identifies the category of citation to be included in a table of authorities.*/
	public void setName(String newName)
		throws COMException
	{
		// Passed unchanged, so empty or duplicate names are only checked on the COM side.
		put("Name", newName);
	}
		
	/**
	  * Returns the index number of the category of citation included in a table of authorities.
	  * @return Integer that identifies the category of citation to be included in a table of authorities.*/
	public int getIndex()
		throws COMException
	{
		// Read-only: no setter exists for the index.
		return ((Integer)get("Index")).intValue();
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError for use during static initialization.
	 */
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

package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * A collection of all the Table objects in a document, header, footer, or cell. Contained by Document, Header, Footer, Range, and Cell objects.
 * <br><br><table>
 *	<tr><td><b>Also see:</b><td><a href="Tables.html">Tables</a> Interface<br><a href="Tables.html">Tables</a> Members
 * </table><p>
 */public class Tables extends DispatchPtr
{
	/**
	 * Interface ID registered for this collection wrapper.
	 */
	public final static GUID proxyIID		= new GUID("{0002094D-0000-0000-C000-000000000046}");
	/**
	 * Registers the class once at class initialization and caches it in the field below.
	 */
	public final static int iidToken		= IdentityManager.registerProxy(proxyIID, (Tables.tablesClass != null) ? Tables.tablesClass : (Tables.tablesClass = loadClass("Word.Tables")));
	/**
	 * Has no initializer, so the stored class is kept.
	 */
	static Class tablesClass;
	
	public int getGuidToken()				{ return iidToken; }
	
	public Tables()
		throws COMException
	{}
	
	public Tables(String progid)
		throws COMException
	{
		super(progid);
	}
	
	public Tables(IUnknown other)
		throws COMException
	{
		super(other);
	}

	public Tables(GUID ClsID)
		throws COMException
	{
		super(ClsID);
	}

	/**
	  * Returns an enumerator over the tables in the collection.
*/
	public IUnknown get_NewEnum()
		throws COMException
	{
		// Returned as a raw IUnknown; callers must query it for an enumerator interface
		// themselves.
		return (IUnknown)get("_NewEnum");
	}
		
	/**
	  * Returns the number of items in a collection.
	  * @return Integer that is the number of items in a collection.*/
	public int getCount()
		throws COMException
	{
		// Cast to Integer and unboxed. A null value throws NullPointerException.
		return ((Integer)get("Count")).intValue();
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
		return ((Integer)get("Creator")).intValue();
	}
		
	/**
	  * Returns the parent of a Tables collection.
	  * @return DispatchPtr pointing to the parent object.
	*/
	public DispatchPtr getParent()
		throws COMException
	{
		return (DispatchPtr)get("Parent");
	}
		
	/**
	  * Returns an individual member of a collection by position.
	  * @param Index Integer that identifies the member to return.
	  * @return New <a href="Table.html">Table</a> object.*/
	public Table Item(int Index)
		throws COMException
	{
		// The index is sent unchecked, so an out-of-range value fails on the COM side as a
		// COMException. The final argument 1 must match the array length.
		return new Table((DispatchPtr)invokeN("Item", new Object[] {new Integer(Index)}, 1));
	}
	/**
	  * Returns a Table object.
	  * @param Range<a href="Range.html">Range</a> Specifies where the table will be created.
	  * @param NumRows Integer Specifies the number of table rows.
	  * @param NumColumns Integer Specifies the number of table columns.
	 */public Table AddOld(Range Range, int NumRows, int NumColumns)
		throws COMException
	{
		// The final argument 3 matches the three values in the array. Row and column counts are
		// sent without any check.
		return new Table((DispatchPtr)invokeN("AddOld", new Object[] {Range, new Integer(NumRows), new Integer(NumColumns)}, 3));
	}
	/**
	  * Returns a Table object.
	  * @param Range<a href="Range.html">Range</a> Specifies where the table will be created.
	  * @param NumRows Integer Specifies the number of table rows.
	  * @param NumColumns Integer Specifies the number of table columns.
	 */public Table Add(Range Range, int NumRows, int NumColumns)
		throws COMException
	{
		// Same arguments as AddOld, but it calls the Add method instead.
		return new Table((DispatchPtr)invokeN("Add", new Object[] {Range, new Integer(NumRows), new Integer(NumColumns)}, 3));
	}
	/**
	  * Returns a Table object.
	  * @param Range<a href="Range.html">Range</a> Specifies where the table will be created.
	  * @param NumRows Integer Specifies the number of table rows.
	  * @param NumColumns Integer Specifies the number of table columns.
	  * @param DefaultTableBehavior WdDefaultTableBehavior Specifies the width of the columns in the new table.
	 */public Table Add(Range Range, int NumRows, int NumColumns, Object DefaultTableBehavior)
		throws COMException
	{
		// DefaultTableBehavior is sent as given, without conversion. The count rises to 4 to cover
		// the extra value.
		return new Table((DispatchPtr)invokeN("Add", new Object[] {Range, new Integer(NumRows), new Integer(NumColumns), DefaultTableBehavior}, 4));
	}
		
	/**
	  * Returns the level of table nesting. The return value is 0 if the selection, range, or cell isn't within a table; 1 if it's within a table that isn't itself within another table; 2 if it's within a table within a table; and so on.
	  * @return Integer Indicates whether the selection, range, or cell is within a table.*/
	public int getNestingLevel()
		throws COMException
	{
		// Cast to Integer and unboxed. A result of 0 means the object is not inside a table.
		return ((Integer)get("NestingLevel")).intValue();
	}

	/**
	 * Turns the checked exception into an Error so the method can be called from a static
	 * initializer.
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

package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * A single table of authorities in a document.
 * <br><br><table>
 *	<tr><td><b>Also see:</b><td><a href="TableOfAuthorities.html">TableOfAuthorities</a> Interface<br><a href="TableOfAuthorities.html">TableOfAuthorities</a> Members
 * </table><p>
 */public class TableOfAuthorities extends DispatchPtr
{
	/**
	 * Interface ID that identifies this wrapper to IdentityManager. It is paired with this class
	 * in the registration below.
	 */
	public final static GUID proxyIID		= new GUID("{00020911-0000-0000-C000-000000000046}");
	/**
	 * Runs while the class initializes, so this wrapper is registered before any instance exists.
	 * The class field is still null at this point because it is declared further down, so
	 * loadClass runs once and its result is cached in that field. A lookup failure here makes
	 * class initialization fail.
	 */
	public final static int iidToken		= IdentityManager.registerProxy(proxyIID, (TableOfAuthorities.tableOfAuthoritiesClass != null) ? TableOfAuthorities.tableOfAuthoritiesClass : (TableOfAuthorities.tableOfAuthoritiesClass = loadClass("Word.TableOfAuthorities")));
	/**
	 * Declared after iidToken and given no initializer, so the value stored during iidToken's
	 * initialization is kept.
	 */
	static Class tableOfAuthoritiesClass;
	
	/**
	 * Returns the token obtained when the class was registered. Every instance of this class
	 * returns the same value.
	 */
	public int getGuidToken()				{ return iidToken; }
	
	/**
	 * Leaves all setup to the DispatchPtr no-argument constructor.
	 */
	public TableOfAuthorities()
		throws COMException
	{}
	
	/**
	 * Creates the COM object named by the given ProgID. Any failure arrives as a COMException.
	 */
	public TableOfAuthorities(String progid)
		throws COMException
	{
		super(progid);
	}
	
	/**
	 * Wraps an existing COM interface. Other wrappers' getters use this form to turn the result of
	 * get into a typed object.
	 */
	public TableOfAuthorities(IUnknown other)
		throws COMException
	{
		super(other);
	}

	/**
	 * Creates the COM object named by the given class ID.
	 */
	public TableOfAuthorities(GUID ClsID)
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
		// The property value must be a DispatchPtr; otherwise the cast throws ClassCastException.
		return new _Application((DispatchPtr)get("Application"));
	}
		
	/**
	  * Returns the creator of the object.
	  * @return Integer that is the 4-character creator code.*/
	public int getCreator()
		throws COMException
	{
		// The property value is cast to Integer before unboxing. A null value throws
		// NullPointerException, and a value of another type throws ClassCastException.
		return ((Integer)get("Creator")).intValue();
	}
		
	/**
	  * Returns the parent of a <a href="TableOfAuthorities.html">TableOfAuthorities</a> object.
	  * @return DispatchPtr pointing to the parent object.*/
	public DispatchPtr getParent()
		throws COMException
	{
		// Returned untyped because the parent may be of more than one kind. Callers must wrap it
		// in the right class themselves.
		return (DispatchPtr)get("Parent");
	}
		
	/**
	  * Returns True when the separate citations of the same source in a table of authorities are being replaced and indicated by the word Passim.
	  * @return Boolean that indicates whether the separate citations of the same source in a table of authorities are being replaced and indicated by the word Passim.*/
	public boolean getPassim()
		throws COMException
	{
		// The property value is cast to Boolean. A null value throws NullPointerException.
		return ((Boolean)get("Passim")).booleanValue();
	}
		
	/**
	  * Returns True when the separate citations of the same source in a table of authorities are being replaced and indicated by the word Passim.
	  * @param New value as Boolean that indicates whether the separate citations of the same source in a table of authorities are being replaced and indicated by the word Passim.*/
	public void setPassim(boolean newPassim)
		throws COMException
	{
		// The primitive is boxed because put takes an Object.
		put("Passim", new Boolean(newPassim));
	}
		
	/**
	  * Returns True to apply the formatting of the first character in the citation to the tab character and page number for the entry in the table of authorities. 
	  * @return Boolean that indicates whether to apply the formatting of the first character in the citation to the tab character and page number for the entry in the table of authorities.*/
	public boolean getKeepEntryFormatting()
		throws COMException
	{
		// Same cast-and-unbox pattern as getPassim, so the same null and type rules apply.
		return ((Boolean)get("KeepEntryFormatting")).booleanValue();
	}
		
	/**
	  * Returns True to apply the formatting of the first character in the citation to the tab character and page number for the entry in the table of authorities. 
	  * @param New value as Boolean that indicates whether to apply the formatting of the first character in the citation to the tab character and page number for the entry in the table of authorities.*/
	public void setKeepEntryFormatting(boolean newKeepEntryFormatting)
		throws COMException
	{
		// Boxed for put, as in setPassim.
		put("KeepEntryFormatting", new Boolean(newKeepEntryFormatting));
	}
		
	/**
	  * Returns the category of citation included in the table of authorities. Can be a WdTableOfAuthoritiesCategory constant or the index number of the citation category.
	  * @return Integer that indicates the category of citation included in the table of authorities.*/
	public int getCategory()
		throws COMException
	{
		// Whether the value is a category constant or an index number, it comes back as the same
		// int.
		return ((Integer)get("Category")).intValue();
	}
		
	/**
	  * Returns the category of citation included in the table of authorities. Can be a WdTableOfAuthoritiesCategory constant or the index number of the citation category.
	  * @param New value as Integer that indicates the category of citation included in the table of authorities.*/
	public void setCategory(int newCategory)
		throws COMException
	{
		// The int is sent unchecked, so an out-of-range category is only rejected by the COM side,
		// as a COMException.
		put("Category", new Integer(newCategory));
	}
		
	/**
	  * Returns the bookmark name of the range in the active document that will be used to create the table of authorities.
	  * @return String that indicates the bookmark name of the range in the active document that will be used to create the table of authorities.*/
	public String getBookmark()
		throws COMException
	{
		// Cast only, with no unboxing, so a null property value is returned as null.
		return (String)get("Bookmark");
	}
		
	/**
	  * Returns the bookmark name of the range in the active document that will be used to create the table of authorities.
	  * @param New value as String that indicates the bookmark name of the range in the active document that will be used to create the table of authorities.*/
	public void setBookmark(String newBookmark)
		throws COMException
	{
		// The string is passed to put unchanged, including null or an empty string.
		put("Bookmark", newBookmark);
	}
		
	/**
	  * Returns the string used as the separator between the page number and the sequence number in the table of authorities.
	  * @return String that indicates the string used as the separator between the page number and the sequence number in the table of authorities.*/
	public String getSeparator()
		throws COMException
	{
		// Cast only, so a null value is returned as null.
		return (String)get("Separator");
	}
		
	/**
	  * Returns the string used as the separator between the page number and the sequence number in the table of authorities.
	  * @param New value as String that indicates the string used as the separator between the page number and the sequence number in the table of authorities.*/
	public void setSeparator(String newSeparator)
		throws COMException
	{
		// Passed to put unchanged.
		put("Separator", newSeparator);
	}
		
	/**
	  * Returns the name of a sequence of characters that exist in the text of the marked citation and appear immediately before the sequence number. The sequence number appears adjacent to the page number for an entry in the table of authorities.
	  * @return String that indicates the name of a sequence of characters that exist in the text of the marked citation and appear immediately before the sequence number.*/
	public String getIncludeSequenceName()
		throws COMException
	{
		// Cast only, so a null value is returned as null.
		return (String)get("IncludeSequenceName");
	}
		
	/**
	  * Returns the name of a sequence of characters that exist in the text of the marked citation and appear immediately before the sequence number. The sequence number appears adjacent to the page number for an entry in the table of authorities.
	  * @param New value as String that indicates the name of a sequence of characters that exist in the text of the marked citation and appear immediately before the sequence number.*/
	public void setIncludeSequenceName(String newIncludeSequenceName)
		throws COMException
	{
		// Passed to put unchanged.
		put("IncludeSequenceName", newIncludeSequenceName);
	}
		
	/**
	  * Returns the characters used as the separator between citations of the same source in a table of authorities.
	  * @return String that indicates the characters used as the separator between citations of the same source in a table of authorities.*/
	public String getEntrySeparator()
		throws COMException
	{
		// Cast only, so a null value is returned as null.
		return (String)get("EntrySeparator");
	}
		
	/**
	  * Returns the characters used as the separator between citations of the same source in a table of authorities.
	  * @param New value as String that indicates the characters used as the separator between citations of the same source in a table of authorities.*/
	public void setEntrySeparator(String newEntrySeparator)
		throws COMException
	{
		// Passed to put unchanged.
		put("EntrySeparator", newEntrySeparator);
	}
		
	/**
	  * Returns the separator used between the first and last page numbers for an entry in a table of authorities.
	  * @return String that indicates the separator used between the first and last page numbers for an entry in a table of authorities.*/
	public String getPageRangeSeparator()
		throws COMException
	{
		// Cast only, so a null value is returned as null.
		return (String)get("PageRangeSeparator");
	}
		
	/**
	  * Returns the separator used between the first and last page numbers for an entry in a table of authorities.
	  * @param New value as String that indicates the separator used between the first and last page numbers for an entry in a table of authorities.*/
	public void setPageRangeSeparator(String newPageRangeSeparator)
		throws COMException
	{
		// Passed to put unchanged.
		put("PageRangeSeparator", newPageRangeSeparator);
	}
		
	/**
	  * Returns True to include the name of the citation category in the table of authorities. The name of the citation category appears as a separate paragraph preceding each main section of the table of authorities.
	  * @return Boolean that indicates whether to include the name of the citation category in the table of authorities.*/
	public boolean getIncludeCategoryHeader()
		throws COMException
	{
		// Cast to Boolean and unboxed. A null value throws NullPointerException.
		return ((Boolean)get("IncludeCategoryHeader")).booleanValue();
	}
		
	/**
	  * Returns True to include the name of the citation category in the table of authorities. The name of the citation category appears as a separate paragraph preceding each main section of the table of authorities.
	  * @param New value as Boolean that indicates whether to include the name of the citation category in the table of authorities.*/
	public void setIncludeCategoryHeader(boolean newIncludeCategoryHeader)
		throws COMException
	{
		// Boxed for put.
		put("IncludeCategoryHeader", new Boolean(newIncludeCategoryHeader));
	}
		
	/**
	  * Returns the separator placed between consecutive page numbers for a citation.
	  * @return String that indicates the separator placed between consecutive page numbers for a citation.*/
	public String getPageNumberSeparator()
		throws COMException
	{
		// Cast only, so a null value is returned as null.
		return (String)get("PageNumberSeparator");
	}
		
	/**
	  * Returns the separator placed between consecutive page numbers for a citation.
	  * @param New value as String that indicates the separator placed between consecutive page numbers for a citation.*/
	public void setPageNumberSeparator(String newPageNumberSeparator)
		throws COMException
	{
		// Passed to put unchanged.
		put("PageNumberSeparator", newPageNumberSeparator);
	}
		
	/**
	  * Returns a Range object that represents the portion of the document that's contained in the table of authorities.
	  * @return New <a href="Range.html">Range</a> object.*/
	public Range getRange()
		throws COMException
	{
		// Each call builds a new Range wrapper around whatever dispatch pointer the property
		// returns.
		return new Range((DispatchPtr)get("Range"));
	}
		
	/**
	  * Returns the tab leader character for a table of authorities. Can be any WdTabLeader constant.
	  * @return Integer that indicates the tab leader character for a table of authorities. Can be any WdTabLeader constant.*/
	public int getTabLeader()
		throws COMException
	{
		// Cast to Integer and unboxed. The constant is not checked on this side.
		return ((Integer)get("TabLeader")).intValue();
	}
		
	/**
	  * Returns the tab leader character for a table of authorities. Can be any WdTabLeader constant.
	  * @param New value as Integer that indicates the tab leader character for a table of authorities. Can be any WdTabLeader constant.*/
	public void setTabLeader(int newTabLeader)
		throws COMException
	{
		// Sent unchecked, so an invalid constant only fails on the COM side.
		put("TabLeader", new Integer(newTabLeader));
	}

	/**
	  * Deletes the table of authorities.
	 */
	public void Delete()
		throws COMException
	{
		// Takes no arguments. After the call, this wrapper still refers to the deleted object.
		invoke("Delete");
	}
	
	/**
	  * Updates a table of authorities to reflect the current document text.
	 */
	public void Update()
		throws COMException
	{
		// Takes no arguments. Any COM failure comes back as a COMException.
		invoke("Update");
	}

	/**
	 * Converts the checked ClassNotFoundException into an Error. This lets the method be called
	 * from a static field initializer, which cannot throw checked exceptions.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Only the message is carried over; the original exception is not attached as the
			// cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

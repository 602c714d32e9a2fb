package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * A table of contents in a document. Contained by a TablesOfContents collection.
 * <br><br><table>
 *	<tr><td><b>Also see:</b><td><a href="TableOfContents.html">TableOfContents</a> Interface<br><a href="TableOfContents.html">TableOfContents</a> Members
 * </table><p>
 */public class TableOfContents extends DispatchPtr
{
	/**
	 * Interface ID registered for this wrapper.
	 */
	public final static GUID proxyIID		= new GUID("{00020913-0000-0000-C000-000000000046}");
	/**
	 * Registers the class once at class initialization and caches the loaded class in the field
	 * declared below.
	 */
	public final static int iidToken		= IdentityManager.registerProxy(proxyIID, (TableOfContents.tableOfContentsClass != null) ? TableOfContents.tableOfContentsClass : (TableOfContents.tableOfContentsClass = loadClass("Word.TableOfContents")));
	/**
	 * Has no initializer, so the class stored by the line above is kept.
	 */
	static Class tableOfContentsClass;
	
	public int getGuidToken()				{ return iidToken; }
	
	public TableOfContents()
		throws COMException
	{}
	
	/**
	 * Creates the COM object named by the given ProgID.
	 */
	public TableOfContents(String progid)
		throws COMException
	{
		super(progid);
	}
	
	/**
	 * Wraps an existing interface pointer.
	 */
	public TableOfContents(IUnknown other)
		throws COMException
	{
		super(other);
	}

	public TableOfContents(GUID ClsID)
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
		return ((Integer)get("Creator")).intValue();
	}
		
	/**
	  * Returns the parent of a <a href="TableOfContents.html">TableOfContents</a> object.
	  * @return DispatchPtr pointing to the parent object.*/
	public DispatchPtr getParent()
		throws COMException
	{
		return (DispatchPtr)get("Parent");
	}
		
	/**
	  * Returns True if the headings in a document have an associated heading style.
	  * @return Boolean that indicates whether the headings in a document have an associated heading style.*/
	public boolean getUseHeadingStyles()
		throws COMException
	{
		// Cast to Boolean and unboxed. A null value throws NullPointerException.
		return ((Boolean)get("UseHeadingStyles")).booleanValue();
	}
		
	/**
	  * Returns True if the headings in a document have an associated heading style.
	  * @param New value as Boolean that indicates whether the headings in a document have an associated heading style.*/
	public void setUseHeadingStyles(boolean newUseHeadingStyles)
		throws COMException
	{
		put("UseHeadingStyles", new Boolean(newUseHeadingStyles));
	}
		
	/**
	  * Returns True if a table of contents is generated from TC fields.
	  * @return Boolean that indicates whether a table of contents is generated from TC fields.*/
	public boolean getUseFields()
		throws COMException
	{
		return ((Boolean)get("UseFields")).booleanValue();
	}
		
	/**
	  * Returns True if a table of contents is generated from TC fields.
	  * @param New value as Boolean that indicates whether a table of contents is generated from TC fields.*/
	public void setUseFields(boolean newUseFields)
		throws COMException
	{
		put("UseFields", new Boolean(newUseFields));
	}
		
	/**
	  * Returns or sets a value that represents the upper-bound level of a table of contents. Can be an integer from 1 through 9.
	  * @return Integer that represents the upper-bound level of a table of contents. Can be an integer from 1 through 9.*/
	public int getUpperHeadingLevel()
		throws COMException
	{
		// Cast to Integer and unboxed. The 1 to 9 range is not checked on this side.
		return ((Integer)get("UpperHeadingLevel")).intValue();
	}
		
	/**
	  * Returns or sets a value that represents the upper-bound level of a table of contents. Can be an integer from 1 through 9.
	  * @param New value as Integer that represents the upper-bound level of a table of contents. Can be an integer from 1 through 9.*/
	public void setUpperHeadingLevel(int newUpperHeadingLevel)
		throws COMException
	{
		// Sent unchecked. A value outside 1 to 9, or one inconsistent with the lower level, only
		// fails on the COM side.
		put("UpperHeadingLevel", new Integer(newUpperHeadingLevel));
	}
		
	/**
	  * Returns or sets a value that represents the lower-bound level of a table of contents. Can be an integer from 1 through 9.
	  * @return Integer that represents the lower-bound level of a table of contents. Can be an integer from 1 through 9.*/
	public int getLowerHeadingLevel()
		throws COMException
	{
		return ((Integer)get("LowerHeadingLevel")).intValue();
	}
		
	/**
	  * Returns or sets a value that represents the lower-bound level of a table of contents. Can be an integer from 1 through 9.
	  * @param New value as Integer that represents the lower-bound level of a table of contents. Can be an integer from 1 through 9.*/
	public void setLowerHeadingLevel(int newLowerHeadingLevel)
		throws COMException
	{
		// Sent unchecked, like setUpperHeadingLevel. Nothing here keeps the upper and lower levels
		// in order.
		put("LowerHeadingLevel", new Integer(newLowerHeadingLevel));
	}
		
	/**
	  * Returns the identifier for the TC fields used in building a table of contents.
	  * @return String that sets the identifier for the TC fields used in building a table of contents.*/
	public String getTableID()
		throws COMException
	{
		// Cast only, so a null value is returned as null.
		return (String)get("TableID");
	}
		
	/**
	  * Returns the identifier for the TC fields used in building a table of contents.
	  * @param New value as String that sets the identifier for the TC fields used in building a table of contents.*/
	public void setTableID(String newTableID)
		throws COMException
	{
		// Passed to put unchanged.
		put("TableID", newTableID);
	}
		
	/**
	  * Returns a HeadingStyles collection.
	  * @return New <a href="HeadingStyles.html">HeadingStyles</a> object.*/
	public HeadingStyles getHeadingStyles()
		throws COMException
	{
		// Each call creates a new HeadingStyles wrapper around the returned pointer.
		return new HeadingStyles((DispatchPtr)get("HeadingStyles"));
	}
		
	/**
	  * Returns True if the page numbers of a table of contents are aligned on the right margin.
	  * @return Boolean that indicates whether the page numbers of a table of contents are aligned on the right margin.*/
	public boolean getRightAlignPageNumbers()
		throws COMException
	{
		return ((Boolean)get("RightAlignPageNumbers")).booleanValue();
	}
		
	/**
	  * Returns True if the page numbers of a table of contents are aligned on the right margin.
	  * @param New value as Boolean that indicates whether the page numbers of a table of contents are aligned on the right margin.*/
	public void setRightAlignPageNumbers(boolean newRightAlignPageNumbers)
		throws COMException
	{
		put("RightAlignPageNumbers", new Boolean(newRightAlignPageNumbers));
	}
		
	/**
	  * Returns True if page numbers for entries in a table of contents are included in the generated table of contents. 
	  * @return Boolean that indicates whether page numbers for entries in a table of contents are included in the generated table of contents.*/
	public boolean getIncludePageNumbers()
		throws COMException
	{
		return ((Boolean)get("IncludePageNumbers")).booleanValue();
	}
		
	/**
	  * Returns True if page numbers for entries in a table of contents are included in the generated table of contents. 
	  * @param New value as Boolean that indicates whether page numbers for entries in a table of contents are included in the generated table of contents.*/
	public void setIncludePageNumbers(boolean newIncludePageNumbers)
		throws COMException
	{
		put("IncludePageNumbers", new Boolean(newIncludePageNumbers));
	}
		
	/**
	  * Returns a Range object that represents the portion of the document that's contained within the table of contents.
	  * @return New <a href="Range.html">Range</a> object.*/
	public Range getRange()
		throws COMException
	{
		// Each call creates a new Range wrapper.
		return new Range((DispatchPtr)get("Range"));
	}
		
	/**
	  * Returns the tab leader character for leading page numbers in a table of contents. Can be any WdTabLeader constant.
	  * @return Integer that indicates the tab leader character for leading page numbers in a table of contents. Can be any WdTabLeader constant.*/
	public int getTabLeader()
		throws COMException
	{
		// Cast to Integer and unboxed.
		return ((Integer)get("TabLeader")).intValue();
	}
		
	/**
	  * Returns the tab leader character for leading page numbers in a table of contents. Can be any WdTabLeader constant.
	  * @param New value as Integer that indicates the tab leader character for leading page numbers in a table of contents. Can be any WdTabLeader constant.*/
	public void setTabLeader(int newTabLeader)
		throws COMException
	{
		put("TabLeader", new Integer(newTabLeader));
	}

	/**
	  * Deletes a table of contents.
	 */
	public void Delete()
		throws COMException
	{
		// After the call, this wrapper still refers to the deleted object.
		invoke("Delete");
	}
	
	/**
	  * Updates page numbers for a table of contents based on the current document layout.
	 */
	public void UpdatePageNumbers()
		throws COMException
	{
		// Takes no arguments. It is a separate COM call from Update.
		invoke("UpdatePageNumbers");
	}
	
	/**
	  * Updates a table of contents to reflect the current document text.
	 */
	public void Update()
		throws COMException
	{
		// Takes no arguments. Any failure comes back as a COMException.
		invoke("Update");
	}
	
	/**
	  * Returns True if you want to apply hyperlink formatting to the entries in a table of contents. The formatting used is effective only if the table of contents is saved as part of a document that can contain hyperlinks. 
	  * @return Boolean that indicates whether to apply hyperlink formatting to the entries in a table of contents.*/
	public boolean getUseHyperlinks()
		throws COMException
	{
		return ((Boolean)get("UseHyperlinks")).booleanValue();
	}
		
	/**
	  * Returns True if you want to apply hyperlink formatting to the entries in a table of contents. The formatting used is effective only if the table of contents is saved as part of a document that can contain hyperlinks. 
	  * @param New value as Boolean that indicates whether to apply hyperlink formatting to the entries in a table of contents.*/
	public void setUseHyperlinks(boolean newUseHyperlinks)
		throws COMException
	{
		put("UseHyperlinks", new Boolean(newUseHyperlinks));
	}
		
	/**
	  * Returns True to hide page numbers for HTML files.
	  * @return Boolean that indicates whether to hide page numbers for HTML files.*/
	public boolean getHidePageNumbersInWeb()
		throws COMException
	{
		return ((Boolean)get("HidePageNumbersInWeb")).booleanValue();
	}
		
	/**
	  * Returns True to hide page numbers for HTML files.
	  * @param New value as Boolean that indicates whether to hide page numbers for HTML files.*/
	public void setHidePageNumbersInWeb(boolean newHidePageNumbersInWeb)
		throws COMException
	{
		put("HidePageNumbersInWeb", new Boolean(newHidePageNumbersInWeb));
	}

	/**
	 * Turns the checked exception into an Error so the method can be used in a static initializer.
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

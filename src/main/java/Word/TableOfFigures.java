package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * A table of figures in a document. Contained by a TablesOfFigures collection.
 * <br><br><table>
 *	<tr><td><b>Also see:</b><td><a href="TableOfFigures.html">TableOfFigures</a> Interface<br><a href="TableOfFigures.html">TableOfFigures</a> Members
 * </table><p>
 */public class TableOfFigures extends DispatchPtr
{
	/**
	 * Interface ID registered for this wrapper.
	 */
	public final static GUID proxyIID		= new GUID("{00020921-0000-0000-C000-000000000046}");
	/**
	 * Registers the class once at class initialization and caches the loaded class in the field
	 * declared below.
	 */
	public final static int iidToken		= IdentityManager.registerProxy(proxyIID, (TableOfFigures.tableOfFiguresClass != null) ? TableOfFigures.tableOfFiguresClass : (TableOfFigures.tableOfFiguresClass = loadClass("Word.TableOfFigures")));
	/**
	 * Has no initializer, so the value stored during registration is kept.
	 */
	static Class tableOfFiguresClass;
	
	public int getGuidToken()				{ return iidToken; }
	
	public TableOfFigures()
		throws COMException
	{}
	
	/**
	 * Creates the COM object named by the given ProgID.
	 */
	public TableOfFigures(String progid)
		throws COMException
	{
		super(progid);
	}
	
	/**
	 * Wraps an existing interface pointer.
	 */
	public TableOfFigures(IUnknown other)
		throws COMException
	{
		super(other);
	}

	public TableOfFigures(GUID ClsID)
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
	  * Returns the parent of a <a href="TableOfFigures.html">TableOfFigures</a> object.
	  * @return DispatchPtr pointing to the parent object.*/
	public DispatchPtr getParent()
		throws COMException
	{
		return (DispatchPtr)get("Parent");
	}
		
	/**
	  * Returns the caption label used for the table of figures. Can be one of the WdCaptionLabelID constants.
	  * @return String that identifies the caption label used for the table of figures. Can be one of the WdCaptionLabelID constants.*/
	public String getCaption()
		throws COMException
	{
		// Returned as a String even though the documentation mentions constants. A non-String
		// value throws ClassCastException.
		return (String)get("Caption");
	}
		
	/**
	  * Returns the caption label used for the table of figures. Can be one of the WdCaptionLabelID constants.
	  * @param New value as String that identifies the caption label used for the table of figures. Can be one of the WdCaptionLabelID constants.*/
	public void setCaption(String newCaption)
		throws COMException
	{
		// The string is passed to put unchanged.
		put("Caption", newCaption);
	}
		
	/**
	  * Returns True if the label is displayed in the table of figures.
	  * @return Boolean that indicates whether the label is displayed in the table of figures.*/
	public boolean getIncludeLabel()
		throws COMException
	{
		return ((Boolean)get("IncludeLabel")).booleanValue();
	}
		
	/**
	  * Returns True if the label is displayed in the table of figures.
	  * @param New value as Boolean that indicates whether the label is displayed in the table of figures.*/
	public void setIncludeLabel(boolean newIncludeLabel)
		throws COMException
	{
		put("IncludeLabel", new Boolean(newIncludeLabel));
	}
		
	/**
	  * Returns True if the page numbers of the table of figures are aligned on the right margin.
	  * @return Boolean that indicates whether the page numbers of the table of figures are aligned on the right margin.*/
	public boolean getRightAlignPageNumbers()
		throws COMException
	{
		return ((Boolean)get("RightAlignPageNumbers")).booleanValue();
	}
		
	/**
	  * Returns True if the page numbers of the table of figures are aligned on the right margin.
	  * @param New value as Boolean that indicates whether the page numbers of the table of figures are aligned on the right margin.*/
	public void setRightAlignPageNumbers(boolean newRightAlignPageNumbers)
		throws COMException
	{
		put("RightAlignPageNumbers", new Boolean(newRightAlignPageNumbers));
	}
		
	/**
	  * Returns True if heading styles are used to build the table of figures.
	  * @return Boolean that specifies how to build the table of figures
	*/
	public boolean getUseHeadingStyles()
		throws COMException
	{
		// Cast to Boolean and unboxed. A null value throws NullPointerException.
		return ((Boolean)get("UseHeadingStyles")).booleanValue();
	}
		
	/**
	  * Sets whether heading styles are used to build the table of figures.
	  * @param Boolean that specifies how to build the table of figures
*/
	public void setUseHeadingStyles(boolean newUseHeadingStyles)
		throws COMException
	{
		put("UseHeadingStyles", new Boolean(newUseHeadingStyles));
	}
		
	/**
	  * Returns or sets the lower-bound level of the table of figures when built from specified heading levels. Can be an integer from 1 through 9.
	  * @return Integer that sets the lower-bound level of the table of figures when built from specified heading levels.
	*/
	public int getLowerHeadingLevel()
		throws COMException
	{
		// Cast to Integer and unboxed. The 1 to 9 range is not checked here.
		return ((Integer)get("LowerHeadingLevel")).intValue();
	}
		
	/**
	  * Returns or sets the lower-bound level of the table of figures when built from specified heading levels. Can be an integer from 1 through 9.
	  * @param Integer that sets the lower-bound level of the table of figures when built from specified heading levels.
*/
	public void setLowerHeadingLevel(int newLowerHeadingLevel)
		throws COMException
	{
		// Sent unchecked. Nothing here keeps it consistent with the upper level.
		put("LowerHeadingLevel", new Integer(newLowerHeadingLevel));
	}
		
	/**
	  * Returns or sets the upper-bound level of the table of figures when built from specified heading levels. Can be an integer from 1 through 9.
	  * @return Integer that sets the upper-bound level of the table of figures when built from specified heading levels.*/
	public int getUpperHeadingLevel()
		throws COMException
	{
		return ((Integer)get("UpperHeadingLevel")).intValue();
	}
		
	/**
	  * Returns or sets the upper-bound level of the table of figures when built from specified heading levels. Can be an integer from 1 through 9.
	  * @param New value as Integer that sets the upper-bound level of the table of figures when built from specified heading levels.*/
	public void setUpperHeadingLevel(int newUpperHeadingLevel)
		throws COMException
	{
		// Sent unchecked. The range is enforced only on the COM side.
		put("UpperHeadingLevel", new Integer(newUpperHeadingLevel));
	}
		
	/**
	  * Returns True if page numbers are included in the table of figures.
	  * @return Boolean that indicates whether page numbers are included in the table of figures.*/
	public boolean getIncludePageNumbers()
		throws COMException
	{
		return ((Boolean)get("IncludePageNumbers")).booleanValue();
	}
		
	/**
	  * Returns True if page numbers are included in the table of figures.
	  * @param New value as Boolean that indicates whether page numbers are included in the table of figures.*/
	public void setIncludePageNumbers(boolean newIncludePageNumbers)
		throws COMException
	{
		put("IncludePageNumbers", new Boolean(newIncludePageNumbers));
	}
		
	/**
	  * Returns a Range object that represents the portion of the document that's contained within the table of figures.
	  * @return New <a href="Range.html">Range</a> object.*/
	public Range getRange()
		throws COMException
	{
		// Each call creates a new Range wrapper.
		return new Range((DispatchPtr)get("Range"));
	}
		
	/**
	  * Returns True if TC fields are used to build the table of figures.
	  * @return Boolean that specifies how to build the table of figures.*/
	public boolean getUseFields()
		throws COMException
	{
		return ((Boolean)get("UseFields")).booleanValue();
	}
		
	/**
	  * Returns True if TC fields are used to build the table of figures.
	  * @param New value as Boolean that specifies how to build the table of figures.*/
	public void setUseFields(boolean newUseFields)
		throws COMException
	{
		put("UseFields", new Boolean(newUseFields));
	}
		
	/**
	  * Returns the table identifier for the TC fields used to build the table of figures.
	  * @return String that sets the table identifier for the TC fields used to build the table of figures.*/
	public String getTableID()
		throws COMException
	{
		// Cast only, so a null value is returned as null.
		return (String)get("TableID");
	}
		
	/**
	  * Returns the table identifier for the TC fields used to build the table of figures.
	  * @param New value as String that sets the table identifier for the TC fields used to build the table of figures.*/
	public void setTableID(String newTableID)
		throws COMException
	{
		put("TableID", newTableID);
	}
		
	/**
	  * Returns the HeadingStyles collection associated with a TableOfContents or TableOfFigures object.
	  * @return New <a href="HeadingStyles.html">HeadingStyles</a> object.*/
	public HeadingStyles getHeadingStyles()
		throws COMException
	{
		// Each call creates a new HeadingStyles wrapper.
		return new HeadingStyles((DispatchPtr)get("HeadingStyles"));
	}
		
	/**
	  * Returns the tab leader character for the page numbers of a table of figures. Can be any WdTabLeader constant.
	  * @return Integer that indicates the tab leader character for the page numbers of a table of figures. Can be any WdTabLeader constant.*/
	public int getTabLeader()
		throws COMException
	{
		return ((Integer)get("TabLeader")).intValue();
	}
		
	/**
	  * Returns the tab leader character for the page numbers of a table of figures. Can be any WdTabLeader constant.
	  * @param New value as Integer that indicates the tab leader character for the page numbers of a table of figures. Can be any WdTabLeader constant.*/
	public void setTabLeader(int newTabLeader)
		throws COMException
	{
		put("TabLeader", new Integer(newTabLeader));
	}

	/**
	  * Deletes a table of figures.
	 */
	public void Delete()
		throws COMException
	{
		// After the call, this wrapper still refers to the deleted object.
		invoke("Delete");
	}
	
	/**
	  * Updates the page numbers that are specified in a table of figures object.
	 */
	public void UpdatePageNumbers()
		throws COMException
	{
		// A separate COM call from Update.
		invoke("UpdatePageNumbers");
	}
	
	/**
	  * Updates a table of figures to reflect the current document text.
	 */
	public void Update()
		throws COMException
	{
		invoke("Update");
	}
	
	/**
	  * Returns True if you want to apply hyperlink formatting to the entries in a table of figures. The formatting used is effective only if the table of figures is saved as part of a document that can contain hyperlinks. 
	  * @return Boolean that indicates whether to apply hyperlink formatting to the entries in a table of figures.*/
	public boolean getUseHyperlinks()
		throws COMException
	{
		return ((Boolean)get("UseHyperlinks")).booleanValue();
	}
		
	/**
	  * Returns True if you want to apply hyperlink formatting to the entries in a table of figures. The formatting used is effective only if the table of figures is saved as part of a document that can contain hyperlinks. 
	  * @param New value as Boolean that indicates whether to apply hyperlink formatting to the entries in a table of figures.*/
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

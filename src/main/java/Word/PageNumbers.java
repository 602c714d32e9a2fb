/*
 * Wraps a page-number collection together with its shared numbering settings. Formatting
 * properties are read and written through get and put with boxed Integer or Boolean values. Item
 * and Add call the underlying object and wrap each returned dispatch pointer in a new PageNumber
 * proxy. Class loading registers proxyIID with IdentityManager once, and every instance reports
 * that token through getGuidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class PageNumbers extends com.develop.jawin.DispatchPtr {

	/**
	 * Constructor from IUnknown interface
	 */
	public PageNumbers(IUnknown iunk) throws COMException { super(iunk); }

	/**
	 * Constructor from CLSID or ProgID
	 */
	public PageNumbers(GUID clsID) throws COMException { super(clsID); }
	public PageNumbers(String progID) throws COMException { super(progID); }

	/**
	 * IID of interface
	 */
	public static final GUID proxyIID			= new GUID("{00020986-0000-0000-C000-000000000046}");
	public static final int iidToken			= IdentityManager.
		registerProxy(proxyIID,
			PageNumbers.pageNumbersClass == null ? (PageNumbers.pageNumbersClass = classForName("Word.PageNumbers")) : PageNumbers.pageNumbersClass);
	static Class pageNumbersClass;

	/**
	 * GuidToken
	 */
	public int getGuidToken()
	{
		return iidToken;
	}

	/**
	 * Constructors
	 */
	public PageNumbers() throws COMException { super(); }

	/**
	 * Properties
	 */
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
	public int getCreator() throws COMException { return ((java.lang.Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
	/**
	 * Returns the enumerator as a bare IUnknown without wrapping it.
	 */
	public IUnknown get_NewEnum() throws COMException { return (IUnknown)get("_NewEnum"); }
	/**
	 * Throws ClassCastException if Count is not returned as an Integer.
	 */
	public int getCount() throws COMException { return ((java.lang.Integer)get("Count")).intValue(); }
	public int getNumberStyle() throws COMException { return ((java.lang.Integer)get("NumberStyle")).intValue(); }
	public void setNumberStyle(int newNumberStyle) throws COMException { put("NumberStyle", new java.lang.Integer(newNumberStyle)); }
	public boolean getIncludeChapterNumber() throws COMException { return ((java.lang.Boolean)get("IncludeChapterNumber")).booleanValue(); }
	/**
	 * Boxes the flag for put; the other boolean setters in this class work the same way.
	 */
	public void setIncludeChapterNumber(boolean newIncludeChapterNumber) throws COMException { put("IncludeChapterNumber", new java.lang.Boolean(newIncludeChapterNumber)); }
	public int getHeadingLevelForChapter() throws COMException { return ((java.lang.Integer)get("HeadingLevelForChapter")).intValue(); }
	/**
	 * The level is sent as given with no range check, so an out-of-range value only fails if the
	 * underlying object rejects it with a COMException.
	 */
	public void setHeadingLevelForChapter(int newHeadingLevelForChapter) throws COMException { put("HeadingLevelForChapter", new java.lang.Integer(newHeadingLevelForChapter)); }
	public int getChapterPageSeparator() throws COMException { return ((java.lang.Integer)get("ChapterPageSeparator")).intValue(); }
	public void setChapterPageSeparator(int newChapterPageSeparator) throws COMException { put("ChapterPageSeparator", new java.lang.Integer(newChapterPageSeparator)); }
	public boolean getRestartNumberingAtSection() throws COMException { return ((java.lang.Boolean)get("RestartNumberingAtSection")).booleanValue(); }
	public void setRestartNumberingAtSection(boolean newRestartNumberingAtSection) throws COMException { put("RestartNumberingAtSection", new java.lang.Boolean(newRestartNumberingAtSection)); }
	public int getStartingNumber() throws COMException { return ((java.lang.Integer)get("StartingNumber")).intValue(); }
	public void setStartingNumber(int newStartingNumber) throws COMException { put("StartingNumber", new java.lang.Integer(newStartingNumber)); }
	public boolean getShowFirstPageNumber() throws COMException { return ((java.lang.Boolean)get("ShowFirstPageNumber")).booleanValue(); }
	public void setShowFirstPageNumber(boolean newShowFirstPageNumber) throws COMException { put("ShowFirstPageNumber", new java.lang.Boolean(newShowFirstPageNumber)); }
	/**
	 * Unlike the Object-typed Item of the corrections collection, this takes an int and boxes it
	 * into an Integer before the call; for example, Item(1) sends new Integer(1) with a count of
	 * 1.
	 */
	public PageNumber Item(int Index) throws COMException { return new PageNumber((DispatchPtr)invokeN("Item", new Object[] {new Integer(Index)}, 1)); }
	/**
	 * This overload sends no arguments, leaving the alignment to the underlying object's default.
	 */
	public PageNumber Add() throws COMException { return new PageNumber((DispatchPtr)invoke("Add")); }
	/**
	 * Passes the alignment through unchanged as an Object with a count of 1.
	 */
	public PageNumber Add(Object PageNumberAlignment) throws COMException { return new PageNumber((DispatchPtr)invokeN("Add", new Object[] {PageNumberAlignment}, 1)); }
	public boolean getDoubleQuote() throws COMException { return ((java.lang.Boolean)get("DoubleQuote")).booleanValue(); }
	public void setDoubleQuote(boolean newDoubleQuote) throws COMException { put("DoubleQuote", new java.lang.Boolean(newDoubleQuote)); }

	/**
	 * Throw error if class not found
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Converted to an Error so that the static field initializer calling this needs no
			// checked exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

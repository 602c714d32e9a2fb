/*
 * Wraps a document table object reached through late-bound dispatch, mapping each Java getter,
 * setter and method to a property or method name on the wrapped dispatch pointer. Reads go through
 * get, writes through put with primitives boxed into wrapper objects, and actions through invoke,
 * or through invokeN with a positional argument array and its count. Results that are themselves
 * objects come back as DispatchPtr and are wrapped in the package's proxy types such as Range,
 * Cell, Rows and Tables, so calls can be chained. Optional trailing arguments are handled by
 * families of overloads of growing arity. A static initializer registers the class with
 * IdentityManager and keeps the returned token, which getGuidToken reports.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Table extends DispatchPtr
{
	/**
	 * Interface identifier handed to IdentityManager.registerProxy in the static initializer; the
	 * string is parsed by the GUID constructor and is not interpreted anywhere else in this class.
	 */
	public static final GUID proxyIID = new GUID("{00020951-0000-0000-C000-000000000046}");
	/**
	 * Blank final with no initializer here, so the static block must assign it exactly once; a
	 * second assignment, or a code path that skipped it, would not compile.
	 */
	public static final int iidToken;

	/**
	 * Body is empty, so only the implicit DispatchPtr no-arg constructor runs and no dispatch
	 * target is supplied by this class; any property or method call then depends on what that
	 * superclass constructor set up.
	 */
	public Table() throws COMException
	{
	}

	/**
	 * Returns the registration token; static initialization finishes before any instance exists,
	 * so callers always see the value assigned in the static block.
	 */
	public int getGuidToken()
	{
		return iidToken;
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error so the helper can be used inside a
	 * static initializer, which may not throw checked exceptions; a failed lookup then surfaces as
	 * NoClassDefFoundError carrying the original message.
	 */
	static Class loadClass(String className)
	{
		try
		{
			 return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
		   throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Passes the programmatic identifier straight to DispatchPtr, which resolves and binds the
	 * object; any failure there is reported as COMException.
	 */
	public Table(String progid) throws COMException
	{
		super(progid);
	}

	/**
	 * Also the constructor chosen whenever a DispatchPtr is passed, since this class has no
	 * DispatchPtr overload; Split relies on this to wrap its result.
	 */
	public Table(IUnknown other) throws COMException
	{
		super(other);
	}

	/**
	 * Binds by class identifier through the matching DispatchPtr constructor, as an alternative to
	 * the string-based one above.
	 */
	public Table(GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	/**
	 * Every object-valued getter follows this pattern: read the named property, cast the result to
	 * DispatchPtr, and wrap it in the matching proxy; a result of another type fails the cast with
	 * ClassCastException.
	 */
	public Range getRange()
		throws COMException
	{
		return new Range((DispatchPtr)get("Range"));
	}

	public _Application getApplication()
		throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}

	/**
	 * Integer-valued properties are unboxed with intValue, so a null result from get throws
	 * NullPointerException and a non-Integer result throws ClassCastException.
	 */
	public int getCreator()
		throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}

	/**
	 * Returned uncast and unwrapped, because the parent may be one of several object kinds;
	 * callers must wrap it in the right proxy themselves.
	 */
	public DispatchPtr getParent()
		throws COMException
	{
		return (DispatchPtr) get("Parent");
	}

	public Columns getColumns()
		throws COMException
	{
		return new Columns((DispatchPtr)get("Columns"));
	}

	public Rows getRows()
		throws COMException
	{
		return new Rows((DispatchPtr)get("Rows"));
	}

	public Borders getBorders()
		throws COMException
	{
		return new Borders((DispatchPtr)get("Borders"));
	}

	/**
	 * The Borders proxy is handed to put as is, with no unwrapping or copying done here.
	 */
	public void setBorders(Borders newBorders)
		throws COMException
	{
		put("Borders", newBorders);
	}

	public Shading getShading()
		throws COMException
	{
		return new Shading((DispatchPtr)get("Shading"));
	}

	public boolean getUniform()
		throws COMException
	{
		// Same unboxing rule as the integer getters, with Boolean in place of Integer.
		return ((Boolean)get("Uniform")).booleanValue();
	}

	public int getAutoFormatType()
		throws COMException
	{
		return ((Integer)get("AutoFormatType")).intValue();
	}

	/**
	 * No-argument actions use invoke; methods that take arguments go through invokeN instead.
	 */
	public void Select()
		throws COMException
	{
		invoke("Select");
	}

	public void Delete()
		throws COMException
	{
		invoke("Delete");
	}

	/**
	 * Calling with no arguments leaves every sort setting to the target's defaults.
	 */
	public void SortOld()
		throws COMException
	{
		invoke("SortOld");
	}

	/**
	 * Each SortOld overload builds an array of exactly its parameters, in declared order, and
	 * passes that array's length as the count; to add a parameter, extend both the array and the
	 * count together.
	 */
	public void SortOld(Object ExcludeHeader)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader
		};
		// Arguments are positional, so SortOld(a) sends a as ExcludeHeader with a count of 1, and
		// every later setting is simply not sent.
		invokeN("SortOld", args, 1);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber
		};
		invokeN("SortOld", args, 2);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType
		};
		invokeN("SortOld", args, 3);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder
		};
		invokeN("SortOld", args, 4);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2
		};
		invokeN("SortOld", args, 5);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2
		};
		invokeN("SortOld", args, 6);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2
		};
		invokeN("SortOld", args, 7);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3
		};
		invokeN("SortOld", args, 8);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3
		};
		invokeN("SortOld", args, 9);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3
		};
		invokeN("SortOld", args, 10);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive
		};
		invokeN("SortOld", args, 11);
	}

	public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive, Object LanguageID)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive, LanguageID
		};
		// The widest SortOld form sends twelve arguments ending with LanguageID, while the widest
		// Sort form below sends seventeen; the two families keep separate argument lists.
		invokeN("SortOld", args, 12);
	}

	public void SortAscending()
		throws COMException
	{
		invoke("SortAscending");
	}

	public void SortDescending()
		throws COMException
	{
		invoke("SortDescending");
	}

	/**
	 * The AutoFormat family works like the sort families: AutoFormat(f, b) sends [Format,
	 * ApplyBorders] with a count of 2, up to ten arguments ending with AutoFit.
	 */
	public void AutoFormat()
		throws COMException
	{
		invoke("AutoFormat");
	}

	public void AutoFormat(Object Format)
		throws COMException
	{
		Object args[] = {
			Format
		};
		invokeN("AutoFormat", args, 1);
	}

	public void AutoFormat(Object Format, Object ApplyBorders)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders
		};
		invokeN("AutoFormat", args, 2);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading
		};
		invokeN("AutoFormat", args, 3);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading, ApplyFont
		};
		invokeN("AutoFormat", args, 4);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor
		};
		invokeN("AutoFormat", args, 5);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows
		};
		invokeN("AutoFormat", args, 6);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow
		};
		invokeN("AutoFormat", args, 7);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn
		};
		invokeN("AutoFormat", args, 8);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn
		};
		invokeN("AutoFormat", args, 9);
	}

	public void AutoFormat(Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn, Object AutoFit)
		throws COMException
	{
		Object args[] = {
			Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn, AutoFit
		};
		invokeN("AutoFormat", args, 10);
	}

	public void UpdateAutoFormat()
		throws COMException
	{
		invoke("UpdateAutoFormat");
	}

	/**
	 * Unlike the void actions, this one keeps the invoke result and wraps it as a Range.
	 */
	public Range ConvertToTextOld()
		throws COMException
	{
		return new Range((DispatchPtr)invoke("ConvertToTextOld"));
	}

	/**
	 * Row and column are boxed into Integer objects because invokeN takes Object arguments;
	 * Cell(2, 3) sends [2, 3] with a count of 2 and wraps the returned pointer as a Cell.
	 */
	public Cell Cell(int Row, int Column)
		throws COMException
	{
		Object args[] = {
			new Integer(Row), new Integer(Column)
		};
		return new Cell((DispatchPtr)invokeN("Cell", args, 2));
	}

	/**
	 * BeforeRow is passed as an Object, so the caller chooses how the split point is expressed;
	 * the result is a new Table proxy, separate from this one.
	 */
	public Table Split(Object BeforeRow)
		throws COMException
	{
		Object args[] = {
			BeforeRow
		};
		// The cast to DispatchPtr selects the Table(IUnknown) constructor, because DispatchPtr is
		// accepted where IUnknown is expected.
		return new Table((DispatchPtr)invokeN("Split", args, 1));
	}

	public Range ConvertToText()
		throws COMException
	{
		return new Range((DispatchPtr)invoke("ConvertToText"));
	}

	/**
	 * The one-argument form sends only Separator; the no-argument form above leaves it to the
	 * target's default.
	 */
	public Range ConvertToText(Object Separator)
		throws COMException
	{
		Object args[] = {
			Separator
		};
		return new Range((DispatchPtr)invokeN("ConvertToText", args, 1));
	}

	/**
	 * The int behavior code is boxed into an Integer and sent as the single argument; no range
	 * check is made here.
	 */
	public void AutoFitBehavior(int Behavior)
		throws COMException
	{
		Object args[] = {
			new Integer(Behavior)
		};
		invokeN("AutoFitBehavior", args, 1);
	}

	/**
	 * Sort mirrors SortOld but extends to seventeen arguments, adding BidiSort, IgnoreThe,
	 * IgnoreKashida, IgnoreDiacritics and IgnoreHe before LanguageID.
	 */
	public void Sort()
		throws COMException
	{
		invoke("Sort");
	}

	public void Sort(Object ExcludeHeader)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader
		};
		invokeN("Sort", args, 1);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber
		};
		invokeN("Sort", args, 2);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType
		};
		invokeN("Sort", args, 3);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder
		};
		invokeN("Sort", args, 4);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2
		};
		invokeN("Sort", args, 5);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2
		};
		invokeN("Sort", args, 6);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2
		};
		invokeN("Sort", args, 7);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3
		};
		invokeN("Sort", args, 8);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3
		};
		invokeN("Sort", args, 9);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3
		};
		invokeN("Sort", args, 10);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive
		};
		invokeN("Sort", args, 11);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive, Object BidiSort)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive, BidiSort
		};
		invokeN("Sort", args, 12);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive, Object BidiSort, Object IgnoreThe)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive, BidiSort, IgnoreThe
		};
		invokeN("Sort", args, 13);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida
		};
		invokeN("Sort", args, 14);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics
		};
		invokeN("Sort", args, 15);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe
		};
		invokeN("Sort", args, 16);
	}

	public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe, Object LanguageID)
		throws COMException
	{
		Object args[] = {
			ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe, LanguageID
		};
		// Seventeen arguments in declared order with a count of 17; leaving out a middle setting
		// is not possible with these overloads, so a caller who needs a later argument must supply
		// every earlier one.
		invokeN("Sort", args, 17);
	}

	/**
	 * Reads the tables held by this table, wrapped in the Tables proxy.
	 */
	public Tables getTables()
		throws COMException
	{
		return new Tables((DispatchPtr)get("Tables"));
	}

	public int getNestingLevel()
		throws COMException
	{
		// Same unboxing rule as the other integer getters: null or a non-Integer result throws.
		return ((Integer)get("NestingLevel")).intValue();
	}

	public boolean getAllowPageBreaks()
		throws COMException
	{
		return ((Boolean)get("AllowPageBreaks")).booleanValue();
	}

	public void setAllowPageBreaks(boolean newAllowPageBreaks)
		throws COMException
	{
		// Setters box their primitive into Boolean, Float or Integer because put takes an Object
		// value.
		put("AllowPageBreaks", new Boolean(newAllowPageBreaks));
	}

	public boolean getAllowAutoFit()
		throws COMException
	{
		return ((Boolean)get("AllowAutoFit")).booleanValue();
	}

	public void setAllowAutoFit(boolean newAllowAutoFit)
		throws COMException
	{
		put("AllowAutoFit", new Boolean(newAllowAutoFit));
	}

	public float getPreferredWidth()
		throws COMException
	{
		// Float properties are cast to Float, so a result delivered in any other numeric box
		// throws ClassCastException rather than being converted.
		return ((Float)get("PreferredWidth")).floatValue();
	}

	public void setPreferredWidth(float newPreferredWidth)
		throws COMException
	{
		put("PreferredWidth", new Float(newPreferredWidth));
	}

	public int getPreferredWidthType()
		throws COMException
	{
		return ((Integer)get("PreferredWidthType")).intValue();
	}

	public void setPreferredWidthType(int newPreferredWidthType)
		throws COMException
	{
		// The int code is boxed and written unchecked; validity is left to the target.
		put("PreferredWidthType", new Integer(newPreferredWidthType));
	}

	public float getTopPadding()
		throws COMException
	{
		return ((Float)get("TopPadding")).floatValue();
	}

	public void setTopPadding(float newTopPadding)
		throws COMException
	{
		// The padding and spacing setters all write one boxed Float under their own property name,
		// with no range check here.
		put("TopPadding", new Float(newTopPadding));
	}

	public float getBottomPadding()
		throws COMException
	{
		return ((Float)get("BottomPadding")).floatValue();
	}

	public void setBottomPadding(float newBottomPadding)
		throws COMException
	{
		put("BottomPadding", new Float(newBottomPadding));
	}

	public float getLeftPadding()
		throws COMException
	{
		return ((Float)get("LeftPadding")).floatValue();
	}

	public void setLeftPadding(float newLeftPadding)
		throws COMException
	{
		put("LeftPadding", new Float(newLeftPadding));
	}

	public float getRightPadding()
		throws COMException
	{
		return ((Float)get("RightPadding")).floatValue();
	}

	public void setRightPadding(float newRightPadding)
		throws COMException
	{
		put("RightPadding", new Float(newRightPadding));
	}

	public float getSpacing()
		throws COMException
	{
		return ((Float)get("Spacing")).floatValue();
	}

	public void setSpacing(float newSpacing)
		throws COMException
	{
		put("Spacing", new Float(newSpacing));
	}

	public int getTableDirection()
		throws COMException
	{
		return ((Integer)get("TableDirection")).intValue();
	}

	public void setTableDirection(int newTableDirection)
		throws COMException
	{
		// Same boxing pattern as the other integer setters; the direction code is written as
		// given.
		put("TableDirection", new Integer(newTableDirection));
	}

	public String getID()
		throws COMException
	{
		// Casting null to String succeeds in Java, so a null property value comes back as null
		// here instead of throwing.
		return (String)get("ID");
	}

	public void setID(String newID)
		throws COMException
	{
		// The string is written as given, including null.
		put("ID", newID);
	}

	// registers this proxy class with the jawin identity manager
	static 
	{
		// Class.forName on the class that is already being initialized returns its Class object at
		// once, without starting initialization again; the same statement fills tableClass and
		// sets the final token.
		iidToken = IdentityManager.registerProxy(proxyIID, tableClass = loadClass("Word.Table"));
	}

	/**
	 * Declared after the static block, but it has no initializer, so the value assigned in that
	 * block stays; adding an initializer here would overwrite it, since static initializers run in
	 * textual order.
	 */
	static Class tableClass;
}

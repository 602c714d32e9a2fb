/*
 * Exposes a COM collection object to Java by turning each Java call into a by-name property read,
 * property write or method call on the dispatch pointer held by the DispatchPtr superclass.
 * Getters pass a member name to get and then unbox the result or wrap it in a typed proxy. Setters
 * box their argument and hand it to put. Methods go through invoke, or through invokeN when they
 * take an argument. When a call returns another COM object, such as a single paragraph, a format,
 * tab stops or borders, it is wrapped in its own proxy class so callers can keep calling on it.
 * The class registers itself with IdentityManager once, when it is loaded, and getGuidToken
 * reports that token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Holds no instance state of its own; every getter, setter and method reads or writes through the
 * dispatch pointer set up by the chosen constructor.
 */
public class Paragraphs extends DispatchPtr
{
	/**
	 * Interface ID that the registration below passes to IdentityManager; changing it changes
	 * which COM interface this proxy class is tied to.
	 */
	public static final GUID proxyIID = new GUID("{00020958-0000-0000-C000-000000000046}");
	/**
	 * Runs once during static initialization. Static fields are initialized in source order, so
	 * paragraphsClass is still null at this point. class$ then loads this class by name and caches
	 * it, and registerProxy maps proxyIID to that class and returns the token kept in iidToken.
	 * Loading a class by name while the same thread is initializing it returns the same Class
	 * object without starting a second initialization.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, Paragraphs.paragraphsClass == null ? (Paragraphs.paragraphsClass = class$("Word.Paragraphs")) : Paragraphs.paragraphsClass);
	/**
	 * Caches the class object set by the registration above. It has no initializer of its own; one
	 * written here would run after the registration and overwrite the cached value.
	 */
	static Class paragraphsClass;

	/**
	 * Returns the token from the static registration, so every instance gives the same value.
	 */
	public int getGuidToken() { return iidToken; }

	// Constructors
	public Paragraphs()
		throws COMException
	{
		// Delegates entirely to DispatchPtr; this class adds nothing to how the pointer is
		// obtained.
		super();
	}
	public Paragraphs(String progID)
		throws COMException
	{
		// The string is handed unchanged to the superclass, which decides how it is resolved to a
		// COM object.
		super(progID);
	}
	public Paragraphs(IUnknown other)
		throws COMException
	{
		// Wraps a pointer obtained elsewhere, for example a value returned by another proxy's
		// property read.
		super(other);
	}
	public Paragraphs(GUID guid)
		throws COMException
	{
		// Creates the object from a GUID instead of a string identifier.
		super(guid);
	}

	// Properties
	public IUnknown get_NewEnum()
		throws COMException
	{
		// Returns the enumerator object uncast beyond IUnknown; this class offers no iteration of
		// its own, so getCount together with Item is the indexed route.
		return (IUnknown)get("_NewEnum");
	}

	public int getCount()
		throws COMException
	{
		// The result is cast to Integer, so a value of another boxed type raises
		// ClassCastException and a null raises NullPointerException at intValue; every int getter
		// in this class has the same behavior.
		return ((Integer)get("Count")).intValue();
	}

	public Paragraph getFirst()
		throws COMException
	{
		// Each call reads the property again and builds a new Paragraph wrapper, so two calls
		// yield two distinct Java objects.
		return new Paragraph((DispatchPtr)get("First"));
	}

	public Paragraph getLast()
		throws COMException
	{
		// Same read-and-wrap pattern as getFirst, applied to the Last property.
		return new Paragraph((DispatchPtr)get("Last"));
	}

	public _Application getApplication()
		throws COMException
	{
		// Wraps the Application property value in an _Application proxy.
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
		// Returned as an untyped DispatchPtr; a caller that knows the parent's interface must wrap
		// it in the matching proxy itself.
		return (DispatchPtr)get("Parent");
	}

	public _ParagraphFormat getFormat()
		throws COMException
	{
		// Wraps the Format property value in a new _ParagraphFormat proxy on each call.
		return (new _ParagraphFormat((DispatchPtr)get("Format")));
	}
	public void setFormat(_ParagraphFormat newFormat)
		throws COMException
	{
		// Hands the proxy object itself to put as the new value, so the argument must be a wrapper
		// around a live COM object, not a plain Java value.
		put( "Format", newFormat);
	}

	public TabStops getTabStops()
		throws COMException
	{
		// Wraps the TabStops property value in a new TabStops proxy on each call.
		return (new TabStops((DispatchPtr)get("TabStops")));
	}
	public void setTabStops(TabStops newTabStops)
		throws COMException
	{
		// Like setFormat, this passes the wrapper object straight to put.
		put( "TabStops", newTabStops);
	}

	public Borders getBorders()
		throws COMException
	{
		// Wraps the Borders property value in a new Borders proxy on each call.
		return (new Borders((DispatchPtr)get("Borders")));
	}

	public void setBorders(Borders newBorders)
		throws COMException
	{
		// Passes the Borders wrapper to put unchanged.
		put( "Borders", newBorders);
	}

	public Object getStyle()
		throws COMException
	{
		// Returned as a plain Object with no cast, because the code does not fix the property's
		// type; callers must inspect the value's runtime class.
		return get("Style");
	}
	public void setStyle(Object newStyle)
		throws COMException
	{
		// Accepts any Object and passes it to put as is, so the caller chooses the value's type.
		put( "Style", newStyle);
	}

	public int getAlignment()
		throws COMException
	{
		// Alignment is a bare int code; this class neither names nor range-checks the values.
		return ((Integer)get("Alignment")).intValue();
	}
	public void setAlignment(int newAlignment)
		throws COMException
	{
		// Boxed into Integer because put takes an Object. No range check happens here, so any
		// validation happens in the COM call.
		put( "Alignment", new Integer(newAlignment));
	}

	public int getKeepTogether()
		throws COMException
	{
		// Flags like this one come back as int rather than boolean and are returned as received,
		// with no mapping to true or false.
		return ((Integer)get("KeepTogether")).intValue();
	}
	public void setKeepTogether(int newKeepTogether)
		throws COMException
	{
		// The int is sent as given, so the caller must supply the numeric code the COM property
		// expects for on, off or any other state.
		put( "KeepTogether", new Integer(newKeepTogether));
	}

	public int getKeepWithNext()
		throws COMException
	{
		return ((Integer)get("KeepWithNext")).intValue();
	}
	public void setKeepWithNext(int newKeepWithNext)
		throws COMException
	{
		put( "KeepWithNext", new Integer(newKeepWithNext));
	}

	public int getPageBreakBefore()
		throws COMException
	{
		return ((Integer)get("PageBreakBefore")).intValue();
	}
	public void setPageBreakBefore(int newPageBreakBefore)
		throws COMException
	{
		put( "PageBreakBefore", new Integer(newPageBreakBefore));
	}

	public int getNoLineNumber()
		throws COMException
	{
		return ((Integer)get("NoLineNumber")).intValue();
	}
	public void setNoLineNumber(int newNoLineNumber)
		throws COMException
	{
		put( "NoLineNumber", new Integer(newNoLineNumber));
	}

	public float getRightIndent()
		throws COMException
	{
		// Float getters cast to Float, so a value that comes back as Double or Integer fails with
		// ClassCastException rather than being converted.
		return ((Float)get("RightIndent")).floatValue();
	}
	public void setRightIndent(float newRightIndent)
		throws COMException
	{
		// Boxed as Float, so the value is sent at single precision; a double computed by the
		// caller is narrowed when passed in.
		put( "RightIndent", new Float(newRightIndent));
	}

	public float getLeftIndent()
		throws COMException
	{
		return ((Float)get("LeftIndent")).floatValue();
	}
	public void setLeftIndent(float newLeftIndent)
		throws COMException
	{
		put( "LeftIndent", new Float(newLeftIndent));
	}

	public float getFirstLineIndent()
		throws COMException
	{
		return ((Float)get("FirstLineIndent")).floatValue();
	}
	public void setFirstLineIndent(float newFirstLineIndent)
		throws COMException
	{
		put( "FirstLineIndent", new Float(newFirstLineIndent));
	}

	public float getLineSpacing()
		throws COMException
	{
		// LineSpacing and LineSpacingRule are separate properties read and written independently;
		// this class does not keep them consistent with each other.
		return ((Float)get("LineSpacing")).floatValue();
	}
	public void setLineSpacing(float newLineSpacing)
		throws COMException
	{
		put( "LineSpacing", new Float(newLineSpacing));
	}

	public int getLineSpacingRule()
		throws COMException
	{
		return ((Integer)get("LineSpacingRule")).intValue();
	}
	public void setLineSpacingRule(int newLineSpacingRule)
		throws COMException
	{
		// Sends the rule code alone; any spacing value that goes with it must be set through
		// setLineSpacing as a separate call.
		put( "LineSpacingRule", new Integer(newLineSpacingRule));
	}

	public float getSpaceBefore()
		throws COMException
	{
		return ((Float)get("SpaceBefore")).floatValue();
	}
	public void setSpaceBefore(float newSpaceBefore)
		throws COMException
	{
		put( "SpaceBefore", new Float(newSpaceBefore));
	}

	public float getSpaceAfter()
		throws COMException
	{
		return ((Float)get("SpaceAfter")).floatValue();
	}
	public void setSpaceAfter(float newSpaceAfter)
		throws COMException
	{
		put( "SpaceAfter", new Float(newSpaceAfter));
	}

	public int getHyphenation()
		throws COMException
	{
		return ((Integer)get("Hyphenation")).intValue();
	}
	public void setHyphenation(int newHyphenation)
		throws COMException
	{
		put( "Hyphenation", new Integer(newHyphenation));
	}

	public int getWidowControl()
		throws COMException
	{
		return ((Integer)get("WidowControl")).intValue();
	}
	public void setWidowControl(int newWidowControl)
		throws COMException
	{
		put( "WidowControl", new Integer(newWidowControl));
	}

	public Shading getShading()
		throws COMException
	{
		// No matching setter exists in this class, so Shading is only readable through this proxy.
		return (new Shading((DispatchPtr)get("Shading")));
	}

	public int getFarEastLineBreakControl()
		throws COMException
	{
		// The far-east typography properties below follow the same int read and boxed-Integer
		// write pattern as the flags above.
		return ((Integer)get("FarEastLineBreakControl")).intValue();
	}
	public void setFarEastLineBreakControl(int newFarEastLineBreakControl)
		throws COMException
	{
		put( "FarEastLineBreakControl", new Integer(newFarEastLineBreakControl));
	}

	public int getWordWrap()
		throws COMException
	{
		return ((Integer)get("WordWrap")).intValue();
	}
	public void setWordWrap(int newWordWrap)
		throws COMException
	{
		put( "WordWrap", new Integer(newWordWrap));
	}

	public int getHangingPunctuation()
		throws COMException
	{
		return ((Integer)get("HangingPunctuation")).intValue();
	}
	public void setHangingPunctuation(int newHangingPunctuation)
		throws COMException
	{
		put( "HangingPunctuation", new Integer(newHangingPunctuation));
	}

	public int getHalfWidthPunctuationOnTopOfLine()
		throws COMException
	{
		return ((Integer)get("HalfWidthPunctuationOnTopOfLine")).intValue();
	}
	public void setHalfWidthPunctuationOnTopOfLine(int newHalfWidthPunctuationOnTopOfLine)
		throws COMException
	{
		put( "HalfWidthPunctuationOnTopOfLine", new Integer(newHalfWidthPunctuationOnTopOfLine));
	}

	public int getAddSpaceBetweenFarEastAndAlpha()
		throws COMException
	{
		return ((Integer)get("AddSpaceBetweenFarEastAndAlpha")).intValue();
	}
	public void setAddSpaceBetweenFarEastAndAlpha(int newAddSpaceBetweenFarEastAndAlpha)
		throws COMException
	{
		put( "AddSpaceBetweenFarEastAndAlpha", new Integer(newAddSpaceBetweenFarEastAndAlpha));
	}

	public int getAddSpaceBetweenFarEastAndDigit()
		throws COMException
	{
		return ((Integer)get("AddSpaceBetweenFarEastAndDigit")).intValue();
	}
	public void setAddSpaceBetweenFarEastAndDigit(int newAddSpaceBetweenFarEastAndDigit)
		throws COMException
	{
		put( "AddSpaceBetweenFarEastAndDigit", new Integer(newAddSpaceBetweenFarEastAndDigit));
	}

	public int getBaseLineAlignment()
		throws COMException
	{
		return ((Integer)get("BaseLineAlignment")).intValue();
	}
	public void setBaseLineAlignment(int newBaseLineAlignment)
		throws COMException
	{
		put( "BaseLineAlignment", new Integer(newBaseLineAlignment));
	}

	public int getAutoAdjustRightIndent()
		throws COMException
	{
		return ((Integer)get("AutoAdjustRightIndent")).intValue();
	}
	public void setAutoAdjustRightIndent(int newAutoAdjustRightIndent)
		throws COMException
	{
		put( "AutoAdjustRightIndent", new Integer(newAutoAdjustRightIndent));
	}

	public int getDisableLineHeightGrid()
		throws COMException
	{
		return ((Integer)get("DisableLineHeightGrid")).intValue();
	}
	public void setDisableLineHeightGrid(int newDisableLineHeightGrid)
		throws COMException
	{
		put( "DisableLineHeightGrid", new Integer(newDisableLineHeightGrid));
	}

	public int getOutlineLevel()
		throws COMException
	{
		// Read as an int like the other codes; what range of levels is valid is not checked here.
		return ((Integer)get("OutlineLevel")).intValue();
	}
	public void setOutlineLevel(int newOutlineLevel)
		throws COMException
	{
		// Boxed into Integer with no range check before the call.
		put( "OutlineLevel", new Integer(newOutlineLevel));
	}

	// Methods
	public Paragraph Item(int Index)
		throws COMException
	{
		// Boxes the index into Integer and calls Item with a one-element argument array, the
		// trailing 1 being the argument count. The index base and the handling of out-of-range
		// values are decided by the COM collection, and any rejection comes back from that call.
		return new Paragraph((DispatchPtr)invokeN("Item", new Object[] {new Integer(Index)}, 1));
	}

	public Paragraph Add()
		throws COMException
	{
		// Calls Add with no arguments and wraps the returned object as a Paragraph.
		return new Paragraph((DispatchPtr)invoke("Add"));
	}

	public void CloseUp()
		throws COMException
	{
		// No-argument actions like this one use invoke and ignore whatever it returns.
		invoke("CloseUp");
	}

	public void OpenUp()
		throws COMException
	{
		invoke("OpenUp");
	}

	public void OpenOrCloseUp()
		throws COMException
	{
		invoke("OpenOrCloseUp");
	}

	public void TabHangingIndent(short Count)
		throws COMException
	{
		// Count is boxed as Short, keeping the 16-bit type of the Java parameter in the call; the
		// 1 is the number of arguments passed.
		invokeN("TabHangingIndent", new Object[] {new Short(Count)}, 1);
	}

	public void TabIndent(short Count)
		throws COMException
	{
		invokeN("TabIndent", new Object[] {new Short(Count)}, 1);
	}

	public void Reset()
		throws COMException
	{
		// Called by name with no arguments, like the other parameterless actions in this section.
		invoke("Reset");
	}

	public void Space1()
		throws COMException
	{
		// Space1, Space15 and Space2 are three separate dispatch methods, each invoked by its own
		// name.
		invoke("Space1");
	}

	public void Space15()
		throws COMException
	{
		invoke("Space15");
	}

	public void Space2()
		throws COMException
	{
		invoke("Space2");
	}

	public void IndentCharWidth(short Count)
		throws COMException
	{
		// Same single-Short-argument pattern as TabIndent, with a different method name.
		invokeN("IndentCharWidth", new Object[] {new Short(Count)}, 1);
	}

	public void IndentFirstLineCharWidth(short Count)
		throws COMException
	{
		invokeN("IndentFirstLineCharWidth", new Object[] {new Short(Count)}, 1);
	}

	public void OutlinePromote()
		throws COMException
	{
		// The three outline methods and Indent and Outdent all go through invoke with no
		// arguments.
		invoke("OutlinePromote");
	}

	public void OutlineDemote()
		throws COMException
	{
		invoke("OutlineDemote");
	}

	public void OutlineDemoteToBody()
		throws COMException
	{
		invoke("OutlineDemoteToBody");
	}

	public void Indent()
		throws COMException
	{
		invoke("Indent");
	}

	public void Outdent()
		throws COMException
	{
		invoke("Outdent");
	}

	public float getCharacterUnitRightIndent()
		throws COMException
	{
		// The character-unit and line-unit properties use the same float cast and Float boxing as
		// the indent properties above, under separate property names.
		return ((Float)get("CharacterUnitRightIndent")).floatValue();
	}
	public void setCharacterUnitRightIndent(float newCharacterUnitRightIndent)
		throws COMException
	{
		put( "CharacterUnitRightIndent", new Float(newCharacterUnitRightIndent));
	}

	public float getCharacterUnitLeftIndent()
		throws COMException
	{
		return ((Float)get("CharacterUnitLeftIndent")).floatValue();
	}
	public void setCharacterUnitLeftIndent(float newCharacterUnitLeftIndent)
		throws COMException
	{
		put( "CharacterUnitLeftIndent", new Float(newCharacterUnitLeftIndent));
	}

	public float getCharacterUnitFirstLineIndent()
		throws COMException
	{
		return ((Float)get("CharacterUnitFirstLineIndent")).floatValue();
	}
	public void setCharacterUnitFirstLineIndent(float newCharacterUnitFirstLineIndent)
		throws COMException
	{
		put( "CharacterUnitFirstLineIndent", new Float(newCharacterUnitFirstLineIndent));
	}

	public float getLineUnitBefore()
		throws COMException
	{
		return ((Float)get("LineUnitBefore")).floatValue();
	}
	public void setLineUnitBefore(float newLineUnitBefore)
		throws COMException
	{
		put( "LineUnitBefore", new Float(newLineUnitBefore));
	}

	public float getLineUnitAfter()
		throws COMException
	{
		return ((Float)get("LineUnitAfter")).floatValue();
	}
	public void setLineUnitAfter(float newLineUnitAfter)
		throws COMException
	{
		put( "LineUnitAfter", new Float(newLineUnitAfter));
	}

	public int getReadingOrder()
		throws COMException
	{
		// ReadingOrder is an int code passed through unchanged in both directions.
		return ((Integer)get("ReadingOrder")).intValue();
	}
	public void setReadingOrder(int newReadingOrder)
		throws COMException
	{
		put( "ReadingOrder", new Integer(newReadingOrder));
	}

	public int getSpaceBeforeAuto()
		throws COMException
	{
		// SpaceBeforeAuto and SpaceAfterAuto are int flags, separate from the float SpaceBefore
		// and SpaceAfter values.
		return ((Integer)get("SpaceBeforeAuto")).intValue();
	}
	public void setSpaceBeforeAuto(int newSpaceBeforeAuto)
		throws COMException
	{
		put( "SpaceBeforeAuto", new Integer(newSpaceBeforeAuto));
	}

	public int getSpaceAfterAuto()
		throws COMException
	{
		return ((Integer)get("SpaceAfterAuto")).intValue();
	}
	public void setSpaceAfterAuto(int newSpaceAfterAuto)
		throws COMException
	{
		put( "SpaceAfterAuto", new Integer(newSpaceAfterAuto));
	}

	// Class COM Utility routine

	static Class class$(String name)
	{
		// Looks up a class by name for the static registration; it is called only while that
		// registration runs.
		try
		{
			// Class.forName with one argument uses the class loader of the calling class, here
			// this class's own loader.
			return Class.forName(name);
		}
		catch(ClassNotFoundException cnfe)
		{
			// Rethrown as NoClassDefFoundError, an unchecked error, because a static field
			// initializer may not throw a checked exception. Only the message is kept; the
			// original exception is not attached as the cause.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}

/*
 * Exposes a COM paragraph-formatting interface as a typed jawin proxy. Property getters read by
 * name through the inherited get and cast the result, and setters box their argument and write it
 * with put. Action methods call invoke with no arguments, or invokeN with one boxed short.
 * TabStops, Borders and Shading come back wrapped in their own proxy classes, while Style passes
 * through as a raw Object. The static block registers the class with IdentityManager at load, and
 * getGuidToken returns that token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

// Referenced classes of package Word:
//            _Application, TabStops, Borders, Shading

public class _ParagraphFormat extends DispatchPtr
{

    /**
     * Placed above the static block so that, with static initializers running in text order, it is
     * set before registerProxy reads it.
     */
    public static final GUID proxyIID = new GUID("{00020953-0000-0000-C000-000000000046}");
    /**
     * Final token from IdentityManager, assigned once in the static block.
     */
    public static final int iidToken;
    /**
     * Class cache read only by the static block; it is null when that block first runs, so
     * classForName supplies the class.
     */
    static Class paragraphFormatClass;

    /**
     * Returns the token from the static registration, shared by every instance.
     */
    public int getGuidToken()
    {
        return iidToken;
    }

    /**
     * Builds a proxy bound to no COM object; only the DispatchPtr no-argument constructor runs.
     */
    public _ParagraphFormat()
        throws COMException
    {
    }

    /**
     * Delegates to DispatchPtr with a program id; a COMException from binding propagates.
     */
    public _ParagraphFormat(String progid)
        throws COMException
    {
        super(progid);
    }

    /**
     * Wraps an existing interface pointer; getDuplicate reaches this constructor because a
     * DispatchPtr is an IUnknown.
     */
    public _ParagraphFormat(IUnknown unknown)
        throws COMException
    {
        super(unknown);
    }

    /**
     * As the program-id form, but names the COM class by class id.
     */
    public _ParagraphFormat(GUID clsid)
        throws COMException
    {
        super(clsid);
    }

    public _Application getApplication()
        throws COMException
    {
        // A result that is not a DispatchPtr fails with ClassCastException before the _Application
        // wrapper is built.
        return new _Application((DispatchPtr)get("Application"));
    }

    public int getCreator()
        throws COMException
    {
        // Cast and unboxed, so a null result throws NullPointerException and another boxed type
        // throws ClassCastException; every int and float getter here behaves this way.
        return ((Integer)get("Creator")).intValue();
    }

    public DispatchPtr getParent()
        throws COMException
    {
        return (DispatchPtr)get("Parent");
    }

    public _ParagraphFormat getDuplicate()
        throws COMException
    {
        // The duplicate is wrapped in a fresh _ParagraphFormat proxy with the same registration
        // token as this one.
        return new _ParagraphFormat((DispatchPtr)get("Duplicate"));
    }

    /**
     * Returned without a cast, so whatever object the bridge produces reaches the caller, and no
     * ClassCastException can arise here.
     */
    public Object getStyle()
        throws COMException
    {
        return get("Style");
    }

    /**
     * Accepts any Object and hands it to put unchanged; this class does no type check on the style
     * value.
     */
    public void setStyle(Object value)
        throws COMException
    {
        put("Style", value);
    }

    public int getAlignment()
        throws COMException
    {
        return ((Integer)get("Alignment")).intValue();
    }

    public void setAlignment(int value)
        throws COMException
    {
        put("Alignment", new Integer(value));
    }

    public int getKeepTogether()
        throws COMException
    {
        // Read as int, not boolean, and returned unconverted; KeepWithNext, PageBreakBefore,
        // NoLineNumber and the other int flags below follow the same rule.
        return ((Integer)get("KeepTogether")).intValue();
    }

    public void setKeepTogether(int value)
        throws COMException
    {
        put("KeepTogether", new Integer(value));
    }

    public int getKeepWithNext()
        throws COMException
    {
        return ((Integer)get("KeepWithNext")).intValue();
    }

    public void setKeepWithNext(int value)
        throws COMException
    {
        put("KeepWithNext", new Integer(value));
    }

    public int getPageBreakBefore()
        throws COMException
    {
        return ((Integer)get("PageBreakBefore")).intValue();
    }

    public void setPageBreakBefore(int value)
        throws COMException
    {
        put("PageBreakBefore", new Integer(value));
    }

    public int getNoLineNumber()
        throws COMException
    {
        return ((Integer)get("NoLineNumber")).intValue();
    }

    public void setNoLineNumber(int value)
        throws COMException
    {
        put("NoLineNumber", new Integer(value));
    }

    public float getRightIndent()
        throws COMException
    {
        // Indents are cast to Float, so a Double from the bridge would throw ClassCastException.
        return ((Float)get("RightIndent")).floatValue();
    }

    public void setRightIndent(float value)
        throws COMException
    {
        put("RightIndent", new Float(value));
    }

    public float getLeftIndent()
        throws COMException
    {
        return ((Float)get("LeftIndent")).floatValue();
    }

    public void setLeftIndent(float value)
        throws COMException
    {
        put("LeftIndent", new Float(value));
    }

    public float getFirstLineIndent()
        throws COMException
    {
        return ((Float)get("FirstLineIndent")).floatValue();
    }

    public void setFirstLineIndent(float value)
        throws COMException
    {
        put("FirstLineIndent", new Float(value));
    }

    public float getLineSpacing()
        throws COMException
    {
        // LineSpacing and LineSpacingRule are separate properties, each written independently
        // here; any link between them is kept by the COM object.
        return ((Float)get("LineSpacing")).floatValue();
    }

    public void setLineSpacing(float value)
        throws COMException
    {
        put("LineSpacing", new Float(value));
    }

    public int getLineSpacingRule()
        throws COMException
    {
        return ((Integer)get("LineSpacingRule")).intValue();
    }

    public void setLineSpacingRule(int value)
        throws COMException
    {
        put("LineSpacingRule", new Integer(value));
    }

    public float getSpaceBefore()
        throws COMException
    {
        return ((Float)get("SpaceBefore")).floatValue();
    }

    public void setSpaceBefore(float value)
        throws COMException
    {
        put("SpaceBefore", new Float(value));
    }

    public float getSpaceAfter()
        throws COMException
    {
        return ((Float)get("SpaceAfter")).floatValue();
    }

    public void setSpaceAfter(float value)
        throws COMException
    {
        put("SpaceAfter", new Float(value));
    }

    public int getHyphenation()
        throws COMException
    {
        return ((Integer)get("Hyphenation")).intValue();
    }

    public void setHyphenation(int value)
        throws COMException
    {
        put("Hyphenation", new Integer(value));
    }

    public int getWidowControl()
        throws COMException
    {
        return ((Integer)get("WidowControl")).intValue();
    }

    public void setWidowControl(int value)
        throws COMException
    {
        put("WidowControl", new Integer(value));
    }

    public int getFarEastLineBreakControl()
        throws COMException
    {
        return ((Integer)get("FarEastLineBreakControl")).intValue();
    }

    public void setFarEastLineBreakControl(int value)
        throws COMException
    {
        put("FarEastLineBreakControl", new Integer(value));
    }

    public int getWordWrap()
        throws COMException
    {
        return ((Integer)get("WordWrap")).intValue();
    }

    public void setWordWrap(int value)
        throws COMException
    {
        put("WordWrap", new Integer(value));
    }

    public int getHangingPunctuation()
        throws COMException
    {
        return ((Integer)get("HangingPunctuation")).intValue();
    }

    public void setHangingPunctuation(int value)
        throws COMException
    {
        put("HangingPunctuation", new Integer(value));
    }

    public int getHalfWidthPunctuationOnTopOfLine()
        throws COMException
    {
        return ((Integer)get("HalfWidthPunctuationOnTopOfLine")).intValue();
    }

    public void setHalfWidthPunctuationOnTopOfLine(int value)
        throws COMException
    {
        put("HalfWidthPunctuationOnTopOfLine", new Integer(value));
    }

    public int getAddSpaceBetweenFarEastAndAlpha()
        throws COMException
    {
        return ((Integer)get("AddSpaceBetweenFarEastAndAlpha")).intValue();
    }

    public void setAddSpaceBetweenFarEastAndAlpha(int value)
        throws COMException
    {
        put("AddSpaceBetweenFarEastAndAlpha", new Integer(value));
    }

    public int getAddSpaceBetweenFarEastAndDigit()
        throws COMException
    {
        return ((Integer)get("AddSpaceBetweenFarEastAndDigit")).intValue();
    }

    public void setAddSpaceBetweenFarEastAndDigit(int value)
        throws COMException
    {
        put("AddSpaceBetweenFarEastAndDigit", new Integer(value));
    }

    public int getBaseLineAlignment()
        throws COMException
    {
        return ((Integer)get("BaseLineAlignment")).intValue();
    }

    public void setBaseLineAlignment(int value)
        throws COMException
    {
        put("BaseLineAlignment", new Integer(value));
    }

    public int getAutoAdjustRightIndent()
        throws COMException
    {
        return ((Integer)get("AutoAdjustRightIndent")).intValue();
    }

    public void setAutoAdjustRightIndent(int value)
        throws COMException
    {
        put("AutoAdjustRightIndent", new Integer(value));
    }

    public int getDisableLineHeightGrid()
        throws COMException
    {
        return ((Integer)get("DisableLineHeightGrid")).intValue();
    }

    public void setDisableLineHeightGrid(int value)
        throws COMException
    {
        put("DisableLineHeightGrid", new Integer(value));
    }

    public TabStops getTabStops()
        throws COMException
    {
        // Wraps the returned pointer in a new TabStops proxy on each call, so two calls yield two
        // distinct Java objects.
        return new TabStops((DispatchPtr)get("TabStops"));
    }

    public void setTabStops(TabStops value)
        throws COMException
    {
        // The proxy object itself is passed to put, and the bridge receives it as given.
        put("TabStops", value);
    }

    public Borders getBorders()
        throws COMException
    {
        return new Borders((DispatchPtr)get("Borders"));
    }

    public void setBorders(Borders value)
        throws COMException
    {
        put("Borders", value);
    }

    public Shading getShading()
        throws COMException
    {
        // Shading has a getter but no setter in this class.
        return new Shading((DispatchPtr)get("Shading"));
    }

    public int getOutlineLevel()
        throws COMException
    {
        return ((Integer)get("OutlineLevel")).intValue();
    }

    public void setOutlineLevel(int value)
        throws COMException
    {
        put("OutlineLevel", new Integer(value));
    }

    public void CloseUp()
        throws COMException
    {
        // Calls the named COM method with no arguments; any value it returns is ignored here, as
        // in OpenUp, OpenOrCloseUp, Reset and the Space methods.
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

    public void TabHangingIndent(short count)
        throws COMException
    {
        // The count is boxed as Short, so the argument is sent as a 16-bit value; the trailing 1
        // gives the number of arguments. For example TabHangingIndent((short) 2) sends the array
        // {Short 2} with count 1.
        invokeN("TabHangingIndent", new Object[] {
            new Short(count)
        }, 1);
    }

    public void TabIndent(short count)
        throws COMException
    {
        // Same single-Short call as TabHangingIndent, under a different method name.
        invokeN("TabIndent", new Object[] {
            new Short(count)
        }, 1);
    }

    public void Reset()
        throws COMException
    {
        invoke("Reset");
    }

    public void Space1()
        throws COMException
    {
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

    public void IndentCharWidth(short count)
        throws COMException
    {
        // Uses the same one-argument invokeN pattern; a count above 32767 cannot be passed because
        // the parameter is a short.
        invokeN("IndentCharWidth", new Object[] {
            new Short(count)
        }, 1);
    }

    public void IndentFirstLineCharWidth(short count)
        throws COMException
    {
        // Same one-Short pattern as IndentCharWidth, for the first-line variant.
        invokeN("IndentFirstLineCharWidth", new Object[] {
            new Short(count)
        }, 1);
    }

    public float getCharacterUnitRightIndent()
        throws COMException
    {
        // The character-unit indent properties are floats cast from the bridge result, like the
        // point-based indents.
        return ((Float)get("CharacterUnitRightIndent")).floatValue();
    }

    public void setCharacterUnitRightIndent(float value)
        throws COMException
    {
        put("CharacterUnitRightIndent", new Float(value));
    }

    public float getCharacterUnitLeftIndent()
        throws COMException
    {
        return ((Float)get("CharacterUnitLeftIndent")).floatValue();
    }

    public void setCharacterUnitLeftIndent(float value)
        throws COMException
    {
        put("CharacterUnitLeftIndent", new Float(value));
    }

    public float getCharacterUnitFirstLineIndent()
        throws COMException
    {
        return ((Float)get("CharacterUnitFirstLineIndent")).floatValue();
    }

    public void setCharacterUnitFirstLineIndent(float value)
        throws COMException
    {
        put("CharacterUnitFirstLineIndent", new Float(value));
    }

    public float getLineUnitBefore()
        throws COMException
    {
        // LineUnitBefore and LineUnitAfter are separate from SpaceBefore and SpaceAfter; each pair
        // is read and written independently here.
        return ((Float)get("LineUnitBefore")).floatValue();
    }

    public void setLineUnitBefore(float value)
        throws COMException
    {
        put("LineUnitBefore", new Float(value));
    }

    public float getLineUnitAfter()
        throws COMException
    {
        return ((Float)get("LineUnitAfter")).floatValue();
    }

    public void setLineUnitAfter(float value)
        throws COMException
    {
        put("LineUnitAfter", new Float(value));
    }

    public int getReadingOrder()
        throws COMException
    {
        // ReadingOrder travels as a plain int with no range check in either direction.
        return ((Integer)get("ReadingOrder")).intValue();
    }

    public void setReadingOrder(int value)
        throws COMException
    {
        put("ReadingOrder", new Integer(value));
    }

    public int getSpaceBeforeAuto()
        throws COMException
    {
        // SpaceBeforeAuto and SpaceAfterAuto are int-typed, not boolean, and are passed
        // unconverted.
        return ((Integer)get("SpaceBeforeAuto")).intValue();
    }

    public void setSpaceBeforeAuto(int value)
        throws COMException
    {
        put("SpaceBeforeAuto", new Integer(value));
    }

    public int getSpaceAfterAuto()
        throws COMException
    {
        return ((Integer)get("SpaceAfterAuto")).intValue();
    }

    public void setSpaceAfterAuto(int value)
        throws COMException
    {
        put("SpaceAfterAuto", new Integer(value));
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
     * static block can call this without a try.
     */
    static Class classForName(String className)
    {
        Class clazz;
        try
        {
            clazz = Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    /**
     * If the lookup or registerProxy throws here, class initialization fails, and later uses of
     * this class raise errors instead of running.
     */
    static
    {
        // Register this proxy class with jawin under its interface id.
        iidToken = IdentityManager.registerProxy(proxyIID, paragraphFormatClass != null ? paragraphFormatClass : (paragraphFormatClass = classForName("Word._ParagraphFormat")));
    }
}

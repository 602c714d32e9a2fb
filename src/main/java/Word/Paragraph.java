/*
 * Exposes one paragraph object through late binding. Property accessors read or write a named
 * property with get or put, converting between Java primitives and their box types. Actions call
 * invoke or invokeN by name. Object-valued properties return new typed wrappers built from the
 * returned dispatch pointer, while Style and Parent stay untyped. Next and Previous yield fresh
 * Paragraph wrappers, and registration with IdentityManager happens once during static
 * initialization.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Paragraph extends DispatchPtr {
    /**
     * This must stay above iidToken. Static initializers run in text order, so moving it below
     * would hand null to registerProxy.
     */
    public static final GUID proxyIID= new GUID("{00020957-0000-0000-C000-000000000046}");
    /**
     * paragraphClass is still null when this runs, so the conditional loads Word.Paragraph by name
     * and stores it. The field below must keep having no initializer, or that initializer would
     * run afterwards and overwrite the stored Class.
     */
    public static final int iidToken= IdentityManager.registerProxy(proxyIID, Paragraph.paragraphClass==null?(Paragraph.paragraphClass=classForName("Word.Paragraph")):Paragraph.paragraphClass);
    static Class paragraphClass;

    /**
     * Every instance returns the single token fixed at class initialization.
     */
    public int getGuidToken() {
        return iidToken;
    }

    /**
     * Only the implicit no-argument DispatchPtr constructor runs, and nothing here binds the
     * wrapper to a remote object.
     */
    public Paragraph() throws COMException {
    }


    public Paragraph(String progid) throws COMException {
        super(progid);
    }


    /**
     * Next and Previous use this constructor to turn a returned DispatchPtr into a Paragraph.
     */
    public Paragraph(IUnknown other) throws COMException {
        super(other);
    }


    public Paragraph(GUID ClsID) throws COMException {
        super(ClsID);
    }


    /**
     * Each call reads the property again and builds a new Range wrapper, so repeated calls give
     * distinct Java objects.
     */
    public Range getRange() throws COMException  {
        return new Range((DispatchPtr) get("Range"));
    }


    public _Application getApplication() throws COMException  {
        return new _Application((DispatchPtr) get("Application"));
    }


    public int getCreator() throws COMException  {
        return ((Integer)get("Creator")).intValue();
    }


    /**
     * Left as a raw DispatchPtr; the caller must wrap it in whatever typed class it expects.
     */
    public DispatchPtr getParent() throws COMException  {
        return (DispatchPtr) get("Parent");
    }


    public _ParagraphFormat getFormat() throws COMException  {
        return new _ParagraphFormat((DispatchPtr) get("Format"));
    }
    /**
     * The wrapper object itself is handed to put with no conversion, unlike the primitive setters,
     * which box their values first.
     */
    public void setFormat(_ParagraphFormat newFormat) throws COMException  {
        put("Format", newFormat);
    }


    public TabStops getTabStops() throws COMException  {
        return new TabStops((DispatchPtr) get("TabStops"));
    }
    public void setTabStops(TabStops newTabStops) throws COMException  {
        put("TabStops", newTabStops);
    }


    public Borders getBorders() throws COMException  {
        return new Borders((DispatchPtr) get("Borders"));
    }
    public void setBorders(Borders newBorders) throws COMException  {
        put("Borders", newBorders);
    }


    public DropCap getDropCap() throws COMException  {
        return new DropCap((DispatchPtr) get("DropCap"));
    }


    /**
     * The cast to Object does nothing, so whatever get returns comes back as is and the caller
     * must check its runtime type.
     */
    public Object getStyle() throws COMException  {
        return (Object) get("Style");
    }
    /**
     * Any object, including null, is passed through to put as given.
     */
    public void setStyle(Object newStyle) throws COMException  {
        put("Style", newStyle);
    }


    /**
     * The value is unboxed from Integer. A null or non-Integer value throws NullPointerException
     * or ClassCastException, which are unchecked and escape the COMException clause.
     */
    public int getAlignment() throws COMException  {
        return ((Integer)get("Alignment")).intValue();
    }
    /**
     * Boxed into an Integer and sent without any range check.
     */
    public void setAlignment(int newAlignment) throws COMException  {
        put("Alignment", new Integer(newAlignment));
    }


    /**
     * Read as an int rather than a boolean, so callers compare against the numeric values the
     * property returns, not against true or false.
     */
    public int getKeepTogether() throws COMException  {
        return ((Integer)get("KeepTogether")).intValue();
    }
    public void setKeepTogether(int newKeepTogether) throws COMException  {
        put("KeepTogether", new Integer(newKeepTogether));
    }


    public int getKeepWithNext() throws COMException  {
        return ((Integer)get("KeepWithNext")).intValue();
    }
    public void setKeepWithNext(int newKeepWithNext) throws COMException  {
        put("KeepWithNext", new Integer(newKeepWithNext));
    }


    public int getPageBreakBefore() throws COMException  {
        return ((Integer)get("PageBreakBefore")).intValue();
    }
    public void setPageBreakBefore(int newPageBreakBefore) throws COMException  {
        put("PageBreakBefore", new Integer(newPageBreakBefore));
    }


    public int getNoLineNumber() throws COMException  {
        return ((Integer)get("NoLineNumber")).intValue();
    }
    public void setNoLineNumber(int newNoLineNumber) throws COMException  {
        put("NoLineNumber", new Integer(newNoLineNumber));
    }


    /**
     * Float accessors need the value to arrive as a Float; a Double would fail the cast with
     * ClassCastException.
     */
    public float getRightIndent() throws COMException  {
        return ((Float)get("RightIndent")).floatValue();
    }
    /**
     * Boxing into a Float means the value is sent in single precision.
     */
    public void setRightIndent(float newRightIndent) throws COMException  {
        put("RightIndent", new Float(newRightIndent));
    }


    public float getLeftIndent() throws COMException  {
        return ((Float)get("LeftIndent")).floatValue();
    }
    public void setLeftIndent(float newLeftIndent) throws COMException  {
        put("LeftIndent", new Float(newLeftIndent));
    }


    public float getFirstLineIndent() throws COMException  {
        return ((Float)get("FirstLineIndent")).floatValue();
    }
    public void setFirstLineIndent(float newFirstLineIndent) throws COMException  {
        put("FirstLineIndent", new Float(newFirstLineIndent));
    }


    public float getLineSpacing() throws COMException  {
        return ((Float)get("LineSpacing")).floatValue();
    }
    public void setLineSpacing(float newLineSpacing) throws COMException  {
        put("LineSpacing", new Float(newLineSpacing));
    }


    /**
     * LineSpacingRule is an integer property separate from the float LineSpacing. Each setter
     * writes only its own property name, so this code never changes both together.
     */
    public int getLineSpacingRule() throws COMException  {
        return ((Integer)get("LineSpacingRule")).intValue();
    }
    public void setLineSpacingRule(int newLineSpacingRule) throws COMException  {
        put("LineSpacingRule", new Integer(newLineSpacingRule));
    }


    public float getSpaceBefore() throws COMException  {
        return ((Float)get("SpaceBefore")).floatValue();
    }
    public void setSpaceBefore(float newSpaceBefore) throws COMException  {
        put("SpaceBefore", new Float(newSpaceBefore));
    }


    public float getSpaceAfter() throws COMException  {
        return ((Float)get("SpaceAfter")).floatValue();
    }
    public void setSpaceAfter(float newSpaceAfter) throws COMException  {
        put("SpaceAfter", new Float(newSpaceAfter));
    }


    public int getHyphenation() throws COMException  {
        return ((Integer)get("Hyphenation")).intValue();
    }
    public void setHyphenation(int newHyphenation) throws COMException  {
        put("Hyphenation", new Integer(newHyphenation));
    }


    public int getWidowControl() throws COMException  {
        return ((Integer)get("WidowControl")).intValue();
    }
    public void setWidowControl(int newWidowControl) throws COMException  {
        put("WidowControl", new Integer(newWidowControl));
    }


    /**
     * Only a getter is defined, and it builds a fresh Shading wrapper on every call.
     */
    public Shading getShading() throws COMException  {
        return new Shading((DispatchPtr) get("Shading"));
    }


    public int getFarEastLineBreakControl() throws COMException  {
        return ((Integer)get("FarEastLineBreakControl")).intValue();
    }
    public void setFarEastLineBreakControl(int newFarEastLineBreakControl) throws COMException  {
        put("FarEastLineBreakControl", new Integer(newFarEastLineBreakControl));
    }


    public int getWordWrap() throws COMException  {
        return ((Integer)get("WordWrap")).intValue();
    }
    public void setWordWrap(int newWordWrap) throws COMException  {
        put("WordWrap", new Integer(newWordWrap));
    }


    public int getHangingPunctuation() throws COMException  {
        return ((Integer)get("HangingPunctuation")).intValue();
    }
    public void setHangingPunctuation(int newHangingPunctuation) throws COMException  {
        put("HangingPunctuation", new Integer(newHangingPunctuation));
    }


    public int getHalfWidthPunctuationOnTopOfLine() throws COMException  {
        return ((Integer)get("HalfWidthPunctuationOnTopOfLine")).intValue();
    }
    public void setHalfWidthPunctuationOnTopOfLine(int newHalfWidthPunctuationOnTopOfLine) throws COMException  {
        put("HalfWidthPunctuationOnTopOfLine", new Integer(newHalfWidthPunctuationOnTopOfLine));
    }


    public int getAddSpaceBetweenFarEastAndAlpha() throws COMException  {
        return ((Integer)get("AddSpaceBetweenFarEastAndAlpha")).intValue();
    }
    public void setAddSpaceBetweenFarEastAndAlpha(int newAddSpaceBetweenFarEastAndAlpha) throws COMException  {
        put("AddSpaceBetweenFarEastAndAlpha", new Integer(newAddSpaceBetweenFarEastAndAlpha));
    }


    public int getAddSpaceBetweenFarEastAndDigit() throws COMException  {
        return ((Integer)get("AddSpaceBetweenFarEastAndDigit")).intValue();
    }
    public void setAddSpaceBetweenFarEastAndDigit(int newAddSpaceBetweenFarEastAndDigit) throws COMException  {
        put("AddSpaceBetweenFarEastAndDigit", new Integer(newAddSpaceBetweenFarEastAndDigit));
    }


    public int getBaseLineAlignment() throws COMException  {
        return ((Integer)get("BaseLineAlignment")).intValue();
    }
    public void setBaseLineAlignment(int newBaseLineAlignment) throws COMException  {
        put("BaseLineAlignment", new Integer(newBaseLineAlignment));
    }


    public int getAutoAdjustRightIndent() throws COMException  {
        return ((Integer)get("AutoAdjustRightIndent")).intValue();
    }
    public void setAutoAdjustRightIndent(int newAutoAdjustRightIndent) throws COMException  {
        put("AutoAdjustRightIndent", new Integer(newAutoAdjustRightIndent));
    }


    public int getDisableLineHeightGrid() throws COMException  {
        return ((Integer)get("DisableLineHeightGrid")).intValue();
    }
    public void setDisableLineHeightGrid(int newDisableLineHeightGrid) throws COMException  {
        put("DisableLineHeightGrid", new Integer(newDisableLineHeightGrid));
    }


    public int getOutlineLevel() throws COMException  {
        return ((Integer)get("OutlineLevel")).intValue();
    }
    public void setOutlineLevel(int newOutlineLevel) throws COMException  {
        put("OutlineLevel", new Integer(newOutlineLevel));
    }


    /**
     * CloseUp, OpenUp and OpenOrCloseUp each call the method of the same name with no arguments
     * and discard any result.
     */
    public void CloseUp() throws COMException  {
        invoke("CloseUp");
    }


    public void OpenUp() throws COMException  {
        invoke("OpenUp");
    }


    public void OpenOrCloseUp() throws COMException  {
        invoke("OpenOrCloseUp");
    }


    /**
     * Count is boxed as a Short rather than an Integer, so the argument keeps the short type;
     * invokeN receives one argument and a count of 1.
     */
    public void TabHangingIndent(short Count) throws COMException  {
        invokeN("TabHangingIndent", new Object[] {
            new Short(Count)}, 1);
    }


    public void TabIndent(short Count) throws COMException  {
        invokeN("TabIndent", new Object[] {
            new Short(Count)}, 1);
    }


    public void Reset() throws COMException  {
        invoke("Reset");
    }


    /**
     * Space1, Space15 and Space2 are separate calls with no arguments; none of them takes a
     * spacing value.
     */
    public void Space1() throws COMException  {
        invoke("Space1");
    }


    public void Space15() throws COMException  {
        invoke("Space15");
    }


    public void Space2() throws COMException  {
        invoke("Space2");
    }


    /**
     * Uses the same Short boxing as TabHangingIndent and TabIndent.
     */
    public void IndentCharWidth(short Count) throws COMException  {
        invokeN("IndentCharWidth", new Object[] {
            new Short(Count)}, 1);
    }


    public void IndentFirstLineCharWidth(short Count) throws COMException  {
        invokeN("IndentFirstLineCharWidth", new Object[] {
            new Short(Count)}, 1);
    }


    /**
     * Pane reads Next as a property, but this calls Next as a method through invoke and then wraps
     * the result in a new Paragraph.
     */
    public Paragraph Next() throws COMException  {
        return new Paragraph((DispatchPtr) invoke("Next"));
    }


    public Paragraph Previous() throws COMException  {
        return new Paragraph((DispatchPtr) invoke("Previous"));
    }


    /**
     * The outline calls, Indent and Outdent send no arguments and discard any result.
     */
    public void OutlinePromote() throws COMException  {
        invoke("OutlinePromote");
    }


    public void OutlineDemote() throws COMException  {
        invoke("OutlineDemote");
    }


    public void OutlineDemoteToBody() throws COMException  {
        invoke("OutlineDemoteToBody");
    }


    public void Indent() throws COMException  {
        invoke("Indent");
    }


    public void Outdent() throws COMException  {
        invoke("Outdent");
    }


    /**
     * The character-unit and line-unit values are float properties separate from RightIndent,
     * LeftIndent and FirstLineIndent, each read and written under its own name.
     */
    public float getCharacterUnitRightIndent() throws COMException  {
        return ((Float)get("CharacterUnitRightIndent")).floatValue();
    }
    public void setCharacterUnitRightIndent(float newCharacterUnitRightIndent) throws COMException  {
        put("CharacterUnitRightIndent", new Float(newCharacterUnitRightIndent));
    }


    public float getCharacterUnitLeftIndent() throws COMException  {
        return ((Float)get("CharacterUnitLeftIndent")).floatValue();
    }
    public void setCharacterUnitLeftIndent(float newCharacterUnitLeftIndent) throws COMException  {
        put("CharacterUnitLeftIndent", new Float(newCharacterUnitLeftIndent));
    }


    public float getCharacterUnitFirstLineIndent() throws COMException  {
        return ((Float)get("CharacterUnitFirstLineIndent")).floatValue();
    }
    public void setCharacterUnitFirstLineIndent(float newCharacterUnitFirstLineIndent) throws COMException  {
        put("CharacterUnitFirstLineIndent", new Float(newCharacterUnitFirstLineIndent));
    }


    public float getLineUnitBefore() throws COMException  {
        return ((Float)get("LineUnitBefore")).floatValue();
    }
    public void setLineUnitBefore(float newLineUnitBefore) throws COMException  {
        put("LineUnitBefore", new Float(newLineUnitBefore));
    }


    public float getLineUnitAfter() throws COMException  {
        return ((Float)get("LineUnitAfter")).floatValue();
    }
    public void setLineUnitAfter(float newLineUnitAfter) throws COMException  {
        put("LineUnitAfter", new Float(newLineUnitAfter));
    }


    public int getReadingOrder() throws COMException  {
        return ((Integer)get("ReadingOrder")).intValue();
    }
    public void setReadingOrder(int newReadingOrder) throws COMException  {
        put("ReadingOrder", new Integer(newReadingOrder));
    }


    /**
     * Cast directly to String, so a null comes back as null instead of failing, unlike the
     * unboxing getters.
     */
    public String getID() throws COMException  {
        return (String) get("ID");
    }
    public void setID(String newID) throws COMException  {
        put("ID", newID);
    }


    /**
     * The Auto flags travel as ints, like KeepTogether, and are separate properties from the float
     * SpaceBefore and SpaceAfter.
     */
    public int getSpaceBeforeAuto() throws COMException  {
        return ((Integer)get("SpaceBeforeAuto")).intValue();
    }
    public void setSpaceBeforeAuto(int newSpaceBeforeAuto) throws COMException  {
        put("SpaceBeforeAuto", new Integer(newSpaceBeforeAuto));
    }


    public int getSpaceAfterAuto() throws COMException  {
        return ((Integer)get("SpaceAfterAuto")).intValue();
    }
    public void setSpaceAfterAuto(int newSpaceAfterAuto) throws COMException  {
        put("SpaceAfterAuto", new Integer(newSpaceAfterAuto));
    }


    /**
     * Works the same as in Pane. ClassNotFoundException becomes NoClassDefFoundError, an Error
     * that propagates unwrapped out of the iidToken initializer.
     */
    static Class classForName(String className) {
        try {
           return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

/*
 * Exposes the properties and methods of a COM document object as typed Java calls, by extending
 * the Jawin DispatchPtr base. Property reads pass a member name to the inherited get or getN, then
 * cast or unbox the returned object. Writes box any primitive and pass it to put or putN. Methods
 * with no arguments go through invoke; the others go through invokeN with an argument array and a
 * count that matches that array's length. Results that are COM objects are cast to DispatchPtr and
 * wrapped in their proxy class, so callers can keep navigating. A static initializer registers the
 * class under proxyIID once, and getGuidToken returns the token that registration produced.
 */
package Word;

import Office.HTMLProject;
import Office.Scripts;
import Office._CommandBars;

import VBIDE._VBProject;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Proxy class whose methods all delegate to the inherited dispatch calls. It holds no per-instance
 * state of its own, so two instances built on the same underlying object see the same properties
 * and differ only in their Java identity.
 */
public class _Document extends DispatchPtr
{

    /**
     * Interface identifier handed to IdentityManager.registerProxy in the static initializer. It
     * must keep exactly this string form, because a different value would register the class under
     * another interface and the token in iidToken would no longer match it.
     */
    public static final GUID proxyIID = new GUID("{0002096B-0000-0000-C000-000000000046}");
    /**
     * Token returned by the proxy registration. Because it is final and static, the static
     * initializer at the end of the class assigns it exactly once, when the class loads. Every
     * instance then reports the same value through getGuidToken.
     */
    public static final int iidToken;
    /**
     * Caches the Class object for Word._Document, so that the static initializer resolves it by
     * name at most once. It stays null until the initializer's conditional expression fills it.
     */
    static Class class$Word$_Document;

    /**
     * Returns the registration token, not the GUID itself. Code that needs the raw identifier
     * reads proxyIID instead.
     */
    public int getGuidToken()
    {
        return iidToken;
    }

    /**
     * Builds a proxy that the constructor attaches to no dispatch target. Property and method
     * calls on it depend on whatever state the DispatchPtr no-argument constructor leaves.
     */
    public _Document()
        throws COMException
    {
    }

    /**
     * Passes the program identifier straight to the superclass, which creates or locates the
     * object it names. Any COMException raised there reaches the caller unchanged.
     */
    public _Document(String progid)
        throws COMException
    {
        super(progid);
    }

    /**
     * Wraps an interface pointer that the caller already holds. The superclass does the interface
     * query, so this constructor adds no checks of its own.
     */
    public _Document(IUnknown other)
        throws COMException
    {
        super(other);
    }

    /**
     * Creates the target from a class identifier through the superclass. This is the GUID-based
     * counterpart of the progid constructor above.
     */
    public _Document(GUID ClsID)
        throws COMException
    {
        super(ClsID);
    }

    /**
     * Reads the Name property and casts it to String. If the dispatch call returns an object of
     * another type, the cast throws ClassCastException rather than COMException.
     */
    public String getName()
        throws COMException
    {
        return (String)get("Name");
    }

    /**
     * Wraps the returned dispatch pointer in an _Application proxy, so the caller gets typed
     * access rather than a bare DispatchPtr. Every collection getter further down repeats this
     * cast-then-wrap pattern.
     */
    public _Application getApplication()
        throws COMException
    {
        return new _Application((DispatchPtr)get("Application"));
    }

    /**
     * Unboxes the Integer result. A null result would throw NullPointerException at intValue, and
     * a non-Integer result would throw ClassCastException. The other int getters in this class
     * behave the same way.
     */
    public int getCreator()
        throws COMException
    {
        return ((Integer)get("Creator")).intValue();
    }

    /**
     * Returns the parent untyped as a DispatchPtr, because its concrete type is not fixed here.
     * Callers that know the type can wrap it themselves, as getApplication does.
     */
    public DispatchPtr getParent()
        throws COMException
    {
        return (DispatchPtr)get("Parent");
    }

    /**
     * Left as a plain DispatchPtr, with no typed wrapper. The property collection is therefore
     * driven only through the generic get, put and invoke calls.
     */
    public DispatchPtr getBuiltInDocumentProperties()
        throws COMException
    {
        return (DispatchPtr)get("BuiltInDocumentProperties");
    }

    public DispatchPtr getCustomDocumentProperties()
        throws COMException
    {
        return (DispatchPtr)get("CustomDocumentProperties");
    }

    public String getPath()
        throws COMException
    {
        return (String)get("Path");
    }

    /**
     * Each call fetches the Bookmarks property again and builds a new wrapper. Holding on to the
     * result avoids a round trip, while calling again picks up the current collection.
     */
    public Bookmarks getBookmarks()
        throws COMException
    {
        return new Bookmarks((DispatchPtr)get("Bookmarks"));
    }

    public Tables getTables()
        throws COMException
    {
        return new Tables((DispatchPtr)get("Tables"));
    }

    public Footnotes getFootnotes()
        throws COMException
    {
        return new Footnotes((DispatchPtr)get("Footnotes"));
    }

    public Endnotes getEndnotes()
        throws COMException
    {
        return new Endnotes((DispatchPtr)get("Endnotes"));
    }

    public Comments getComments()
        throws COMException
    {
        return new Comments((DispatchPtr)get("Comments"));
    }

    /**
     * Read-only integer with no matching setter in this class. The code gives no mapping from its
     * value to a meaning, so callers must interpret it themselves.
     */
    public int getType()
        throws COMException
    {
        return ((Integer)get("Type")).intValue();
    }

    /**
     * Unboxes a Boolean result. A null value throws NullPointerException, and a value of another
     * boxed type throws ClassCastException. The same applies to every boolean getter here.
     */
    public boolean getAutoHyphenation()
        throws COMException
    {
        return ((Boolean)get("AutoHyphenation")).booleanValue();
    }

    /**
     * Boxes the primitive before calling put, because put takes an Object. The constructor new
     * Boolean allocates a fresh wrapper on each call, although only the boolean's value reaches
     * the dispatch call.
     */
    public void setAutoHyphenation(boolean newAutoHyphenation)
        throws COMException
    {
        put("AutoHyphenation", new Boolean(newAutoHyphenation));
    }

    public boolean getHyphenateCaps()
        throws COMException
    {
        return ((Boolean)get("HyphenateCaps")).booleanValue();
    }

    public void setHyphenateCaps(boolean newHyphenateCaps)
        throws COMException
    {
        put("HyphenateCaps", new Boolean(newHyphenateCaps));
    }

    /**
     * Reads the zone as a plain int; this code applies no unit or range to it. Whatever integer
     * the object returns is passed through unchanged.
     */
    public int getHyphenationZone()
        throws COMException
    {
        return ((Integer)get("HyphenationZone")).intValue();
    }

    /**
     * Sends the value boxed as Integer with no range check here. An out-of-range value is reported
     * only if the COM object rejects it, which surfaces as a COMException.
     */
    public void setHyphenationZone(int newHyphenationZone)
        throws COMException
    {
        put("HyphenationZone", new Integer(newHyphenationZone));
    }

    public int getConsecutiveHyphensLimit()
        throws COMException
    {
        return ((Integer)get("ConsecutiveHyphensLimit")).intValue();
    }

    public void setConsecutiveHyphensLimit(int newConsecutiveHyphensLimit)
        throws COMException
    {
        put("ConsecutiveHyphensLimit", new Integer(newConsecutiveHyphensLimit));
    }

    /**
     * The Sections, Paragraphs, Words, Sentences and Characters getters below follow one pattern:
     * fetch by name, cast to DispatchPtr, then wrap. Only the wrapper class differs between them.
     */
    public Sections getSections()
        throws COMException
    {
        return new Sections((DispatchPtr)get("Sections"));
    }

    public Paragraphs getParagraphs()
        throws COMException
    {
        return new Paragraphs((DispatchPtr)get("Paragraphs"));
    }

    public Words getWords()
        throws COMException
    {
        return new Words((DispatchPtr)get("Words"));
    }

    public Sentences getSentences()
        throws COMException
    {
        return new Sentences((DispatchPtr)get("Sentences"));
    }

    public Characters getCharacters()
        throws COMException
    {
        return new Characters((DispatchPtr)get("Characters"));
    }

    public Fields getFields()
        throws COMException
    {
        return new Fields((DispatchPtr)get("Fields"));
    }

    public FormFields getFormFields()
        throws COMException
    {
        return new FormFields((DispatchPtr)get("FormFields"));
    }

    public Styles getStyles()
        throws COMException
    {
        return new Styles((DispatchPtr)get("Styles"));
    }

    public Frames getFrames()
        throws COMException
    {
        return new Frames((DispatchPtr)get("Frames"));
    }

    public TablesOfFigures getTablesOfFigures()
        throws COMException
    {
        return new TablesOfFigures((DispatchPtr)get("TablesOfFigures"));
    }

    public Variables getVariables()
        throws COMException
    {
        return new Variables((DispatchPtr)get("Variables"));
    }

    public MailMerge getMailMerge()
        throws COMException
    {
        return new MailMerge((DispatchPtr)get("MailMerge"));
    }

    public Envelope getEnvelope()
        throws COMException
    {
        return new Envelope((DispatchPtr)get("Envelope"));
    }

    public String getFullName()
        throws COMException
    {
        return (String)get("FullName");
    }

    public Revisions getRevisions()
        throws COMException
    {
        return new Revisions((DispatchPtr)get("Revisions"));
    }

    public TablesOfContents getTablesOfContents()
        throws COMException
    {
        return new TablesOfContents((DispatchPtr)get("TablesOfContents"));
    }

    public TablesOfAuthorities getTablesOfAuthorities()
        throws COMException
    {
        return new TablesOfAuthorities((DispatchPtr)get("TablesOfAuthorities"));
    }

    public PageSetup getPageSetup()
        throws COMException
    {
        return new PageSetup((DispatchPtr)get("PageSetup"));
    }

    /**
     * Passes the PageSetup wrapper itself as the value, unlike the boolean and numeric setters
     * that box a primitive. Converting the wrapper for the call is left to put.
     */
    public void setPageSetup(PageSetup newPageSetup)
        throws COMException
    {
        put("PageSetup", newPageSetup);
    }

    public Windows getWindows()
        throws COMException
    {
        return new Windows((DispatchPtr)get("Windows"));
    }

    /**
     * Read and write counterparts for the routing-slip flag. getRoutingSlip and getRouted below
     * read related state, but nothing in this class orders these calls.
     */
    public boolean getHasRoutingSlip()
        throws COMException
    {
        return ((Boolean)get("HasRoutingSlip")).booleanValue();
    }

    public void setHasRoutingSlip(boolean newHasRoutingSlip)
        throws COMException
    {
        put("HasRoutingSlip", new Boolean(newHasRoutingSlip));
    }

    public RoutingSlip getRoutingSlip()
        throws COMException
    {
        return new RoutingSlip((DispatchPtr)get("RoutingSlip"));
    }

    public boolean getRouted()
        throws COMException
    {
        return ((Boolean)get("Routed")).booleanValue();
    }

    public TablesOfAuthoritiesCategories getTablesOfAuthoritiesCategories()
        throws COMException
    {
        return new TablesOfAuthoritiesCategories((DispatchPtr)get("TablesOfAuthoritiesCategories"));
    }

    public Indexes getIndexes()
        throws COMException
    {
        return new Indexes((DispatchPtr)get("Indexes"));
    }

    /**
     * The Saved flag is readable and writable. setSaved changes only the flag reported by the
     * object; it does not save anything, which is what Save and SaveAs do.
     */
    public boolean getSaved()
        throws COMException
    {
        return ((Boolean)get("Saved")).booleanValue();
    }

    /**
     * Sets the Saved flag through put. For example, setSaved(true) followed by getSaved() returns
     * true, provided the object kept the value.
     */
    public void setSaved(boolean newSaved)
        throws COMException
    {
        put("Saved", new Boolean(newSaved));
    }

    /**
     * Returns the whole document content as a Range by wrapping the Content property. This differs
     * from the Range() method further down, which calls the member as a method through invoke
     * instead of reading a property.
     */
    public Range getContent()
        throws COMException
    {
        return new Range((DispatchPtr)get("Content"));
    }

    public Window getActiveWindow()
        throws COMException
    {
        return new Window((DispatchPtr)get("ActiveWindow"));
    }

    public int getKind()
        throws COMException
    {
        return ((Integer)get("Kind")).intValue();
    }

    public void setKind(int newKind)
        throws COMException
    {
        put("Kind", new Integer(newKind));
    }

    public boolean getReadOnly()
        throws COMException
    {
        return ((Boolean)get("ReadOnly")).booleanValue();
    }

    public Subdocuments getSubdocuments()
        throws COMException
    {
        return new Subdocuments((DispatchPtr)get("Subdocuments"));
    }

    public boolean getIsMasterDocument()
        throws COMException
    {
        return ((Boolean)get("IsMasterDocument")).booleanValue();
    }

    /**
     * Cast to Float before unboxing. If the property comes back as a Double or an Integer, the
     * cast throws ClassCastException; there is no numeric widening here.
     */
    public float getDefaultTabStop()
        throws COMException
    {
        return ((Float)get("DefaultTabStop")).floatValue();
    }

    /**
     * Boxes the value as Float, so put sends a single-precision number. The grid distance and
     * origin setters further down do the same.
     */
    public void setDefaultTabStop(float newDefaultTabStop)
        throws COMException
    {
        put("DefaultTabStop", new Float(newDefaultTabStop));
    }

    public boolean getEmbedTrueTypeFonts()
        throws COMException
    {
        return ((Boolean)get("EmbedTrueTypeFonts")).booleanValue();
    }

    public void setEmbedTrueTypeFonts(boolean newEmbedTrueTypeFonts)
        throws COMException
    {
        put("EmbedTrueTypeFonts", new Boolean(newEmbedTrueTypeFonts));
    }

    public boolean getSaveFormsData()
        throws COMException
    {
        return ((Boolean)get("SaveFormsData")).booleanValue();
    }

    public void setSaveFormsData(boolean newSaveFormsData)
        throws COMException
    {
        put("SaveFormsData", new Boolean(newSaveFormsData));
    }

    public boolean getReadOnlyRecommended()
        throws COMException
    {
        return ((Boolean)get("ReadOnlyRecommended")).booleanValue();
    }

    public void setReadOnlyRecommended(boolean newReadOnlyRecommended)
        throws COMException
    {
        put("ReadOnlyRecommended", new Boolean(newReadOnlyRecommended));
    }

    public boolean getSaveSubsetFonts()
        throws COMException
    {
        return ((Boolean)get("SaveSubsetFonts")).booleanValue();
    }

    public void setSaveSubsetFonts(boolean newSaveSubsetFonts)
        throws COMException
    {
        put("SaveSubsetFonts", new Boolean(newSaveSubsetFonts));
    }

    /**
     * Indexed property read. Type is boxed into a one-element argument array for getN, so each
     * Type value selects its own flag. For example, getCompatibility(3) sends the arguments [3].
     */
    public boolean getCompatibility(int Type)
        throws COMException
    {
        // getN takes the index arguments separately from the property name. The result is cast to
        // Boolean and unboxed, so it fails the same way the plain boolean getters do.
        return ((Boolean)getN("Compatibility", new Object[] {
            new Integer(Type)
        })).booleanValue();
    }

    /**
     * Indexed property write. Like getCompatibility, it selects the entry with the same
     * single-element index array.
     */
    public void setCompatibility(int Type, boolean newCompatibility)
        throws COMException
    {
        // putN receives the index array first and the new value last. Swapping the two would send
        // the flag as the index and the Type number as the value.
        putN("Compatibility", new Object[] {
            new Integer(Type)
        }, new Boolean(newCompatibility));
    }

    public StoryRanges getStoryRanges()
        throws COMException
    {
        return new StoryRanges((DispatchPtr)get("StoryRanges"));
    }

    public _CommandBars getCommandBars()
        throws COMException
    {
        return new _CommandBars((DispatchPtr)get("CommandBars"));
    }

    public boolean getIsSubdocument()
        throws COMException
    {
        return ((Boolean)get("IsSubdocument")).booleanValue();
    }

    public int getSaveFormat()
        throws COMException
    {
        return ((Integer)get("SaveFormat")).intValue();
    }

    public int getProtectionType()
        throws COMException
    {
        return ((Integer)get("ProtectionType")).intValue();
    }

    public Hyperlinks getHyperlinks()
        throws COMException
    {
        return new Hyperlinks((DispatchPtr)get("Hyperlinks"));
    }

    public Shapes getShapes()
        throws COMException
    {
        return new Shapes((DispatchPtr)get("Shapes"));
    }

    public ListTemplates getListTemplates()
        throws COMException
    {
        return new ListTemplates((DispatchPtr)get("ListTemplates"));
    }

    public Lists getLists()
        throws COMException
    {
        return new Lists((DispatchPtr)get("Lists"));
    }

    public boolean getUpdateStylesOnOpen()
        throws COMException
    {
        return ((Boolean)get("UpdateStylesOnOpen")).booleanValue();
    }

    public void setUpdateStylesOnOpen(boolean newUpdateStylesOnOpen)
        throws COMException
    {
        put("UpdateStylesOnOpen", new Boolean(newUpdateStylesOnOpen));
    }

    /**
     * Returns the raw property value with no cast. The caller receives whatever object the
     * dispatch layer produced and must check its type before use.
     */
    public Object getAttachedTemplate()
        throws COMException
    {
        return get("AttachedTemplate");
    }

    /**
     * Accepts any Object and passes it on unchanged. The caller chooses the representation put
     * will send, such as a String or a dispatch wrapper.
     */
    public void setAttachedTemplate(Object newAttachedTemplate)
        throws COMException
    {
        put("AttachedTemplate", newAttachedTemplate);
    }

    public InlineShapes getInlineShapes()
        throws COMException
    {
        return new InlineShapes((DispatchPtr)get("InlineShapes"));
    }

    /**
     * Wraps the Background property in a Shape. Like the other wrappers, each call builds a new
     * Shape object around the dispatch pointer it fetches.
     */
    public Shape getBackground()
        throws COMException
    {
        return new Shape((DispatchPtr)get("Background"));
    }

    /**
     * Hands the Shape wrapper itself to put, in the same way as setPageSetup.
     */
    public void setBackground(Shape newBackground)
        throws COMException
    {
        put("Background", newBackground);
    }

    public boolean getGrammarChecked()
        throws COMException
    {
        return ((Boolean)get("GrammarChecked")).booleanValue();
    }

    public void setGrammarChecked(boolean newGrammarChecked)
        throws COMException
    {
        put("GrammarChecked", new Boolean(newGrammarChecked));
    }

    public boolean getSpellingChecked()
        throws COMException
    {
        return ((Boolean)get("SpellingChecked")).booleanValue();
    }

    public void setSpellingChecked(boolean newSpellingChecked)
        throws COMException
    {
        put("SpellingChecked", new Boolean(newSpellingChecked));
    }

    public boolean getShowGrammaticalErrors()
        throws COMException
    {
        return ((Boolean)get("ShowGrammaticalErrors")).booleanValue();
    }

    public void setShowGrammaticalErrors(boolean newShowGrammaticalErrors)
        throws COMException
    {
        put("ShowGrammaticalErrors", new Boolean(newShowGrammaticalErrors));
    }

    public boolean getShowSpellingErrors()
        throws COMException
    {
        return ((Boolean)get("ShowSpellingErrors")).booleanValue();
    }

    public void setShowSpellingErrors(boolean newShowSpellingErrors)
        throws COMException
    {
        put("ShowSpellingErrors", new Boolean(newShowSpellingErrors));
    }

    public Versions getVersions()
        throws COMException
    {
        return new Versions((DispatchPtr)get("Versions"));
    }

    public boolean getShowSummary()
        throws COMException
    {
        return ((Boolean)get("ShowSummary")).booleanValue();
    }

    public void setShowSummary(boolean newShowSummary)
        throws COMException
    {
        put("ShowSummary", new Boolean(newShowSummary));
    }

    public int getSummaryViewMode()
        throws COMException
    {
        return ((Integer)get("SummaryViewMode")).intValue();
    }

    public void setSummaryViewMode(int newSummaryViewMode)
        throws COMException
    {
        put("SummaryViewMode", new Integer(newSummaryViewMode));
    }

    public int getSummaryLength()
        throws COMException
    {
        return ((Integer)get("SummaryLength")).intValue();
    }

    public void setSummaryLength(int newSummaryLength)
        throws COMException
    {
        put("SummaryLength", new Integer(newSummaryLength));
    }

    public boolean getPrintFractionalWidths()
        throws COMException
    {
        return ((Boolean)get("PrintFractionalWidths")).booleanValue();
    }

    public void setPrintFractionalWidths(boolean newPrintFractionalWidths)
        throws COMException
    {
        put("PrintFractionalWidths", new Boolean(newPrintFractionalWidths));
    }

    public boolean getPrintPostScriptOverText()
        throws COMException
    {
        return ((Boolean)get("PrintPostScriptOverText")).booleanValue();
    }

    public void setPrintPostScriptOverText(boolean newPrintPostScriptOverText)
        throws COMException
    {
        put("PrintPostScriptOverText", new Boolean(newPrintPostScriptOverText));
    }

    public DispatchPtr getContainer()
        throws COMException
    {
        return (DispatchPtr)get("Container");
    }

    public boolean getPrintFormsData()
        throws COMException
    {
        return ((Boolean)get("PrintFormsData")).booleanValue();
    }

    public void setPrintFormsData(boolean newPrintFormsData)
        throws COMException
    {
        put("PrintFormsData", new Boolean(newPrintFormsData));
    }

    public ListParagraphs getListParagraphs()
        throws COMException
    {
        return new ListParagraphs((DispatchPtr)get("ListParagraphs"));
    }

    /**
     * Write-only in this class: there is no getPassword. Whether a password is set is read through
     * getHasPassword below instead.
     */
    public void setPassword(String newPassword)
        throws COMException
    {
        put("Password", newPassword);
    }

    /**
     * Write-only, like setPassword. The string goes through put as it is given, including null or
     * empty values.
     */
    public void setWritePassword(String newWritePassword)
        throws COMException
    {
        put("WritePassword", newWritePassword);
    }

    /**
     * Reports only whether a password exists; the password itself is never readable through this
     * class.
     */
    public boolean getHasPassword()
        throws COMException
    {
        return ((Boolean)get("HasPassword")).booleanValue();
    }

    public boolean getWriteReserved()
        throws COMException
    {
        return ((Boolean)get("WriteReserved")).booleanValue();
    }

    /**
     * Indexed read keyed by LanguageID, which passes through untyped in a one-element array. The
     * result is cast to String.
     */
    public String getActiveWritingStyle(Object LanguageID)
        throws COMException
    {
        return (String)getN("ActiveWritingStyle", new Object[] {
            LanguageID
        });
    }

    /**
     * The indexed write pairs with the read above, and LanguageID again selects the entry. The new
     * style string goes last, after the index array.
     */
    public void setActiveWritingStyle(Object LanguageID, String newActiveWritingStyle)
        throws COMException
    {
        putN("ActiveWritingStyle", new Object[] {
            LanguageID
        }, newActiveWritingStyle);
    }

    public boolean getUserControl()
        throws COMException
    {
        return ((Boolean)get("UserControl")).booleanValue();
    }

    public void setUserControl(boolean newUserControl)
        throws COMException
    {
        put("UserControl", new Boolean(newUserControl));
    }

    public boolean getHasMailer()
        throws COMException
    {
        return ((Boolean)get("HasMailer")).booleanValue();
    }

    public void setHasMailer(boolean newHasMailer)
        throws COMException
    {
        put("HasMailer", new Boolean(newHasMailer));
    }

    public Mailer getMailer()
        throws COMException
    {
        return new Mailer((DispatchPtr)get("Mailer"));
    }

    public ReadabilityStatistics getReadabilityStatistics()
        throws COMException
    {
        return new ReadabilityStatistics((DispatchPtr)get("ReadabilityStatistics"));
    }

    public ProofreadingErrors getGrammaticalErrors()
        throws COMException
    {
        return new ProofreadingErrors((DispatchPtr)get("GrammaticalErrors"));
    }

    public ProofreadingErrors getSpellingErrors()
        throws COMException
    {
        return new ProofreadingErrors((DispatchPtr)get("SpellingErrors"));
    }

    /**
     * Wraps the returned pointer in the _VBProject proxy from the VBIDE package, crossing into
     * another proxy family imported at the top of the file.
     */
    public _VBProject getVBProject()
        throws COMException
    {
        return new _VBProject((DispatchPtr)get("VBProject"));
    }

    public boolean getFormsDesign()
        throws COMException
    {
        return ((Boolean)get("FormsDesign")).booleanValue();
    }

    /**
     * Reads and writes the member named _CodeName with its leading underscore kept, as a separate
     * member from CodeName below. The two names are not interchangeable in the dispatch call.
     */
    public String get_CodeName()
        throws COMException
    {
        return (String)get("_CodeName");
    }

    public void set_CodeName(String new_CodeName)
        throws COMException
    {
        put("_CodeName", new_CodeName);
    }

    /**
     * Read-only counterpart to get_CodeName; this class exposes no setter for CodeName.
     */
    public String getCodeName()
        throws COMException
    {
        return (String)get("CodeName");
    }

    public boolean getSnapToGrid()
        throws COMException
    {
        return ((Boolean)get("SnapToGrid")).booleanValue();
    }

    public void setSnapToGrid(boolean newSnapToGrid)
        throws COMException
    {
        put("SnapToGrid", new Boolean(newSnapToGrid));
    }

    public boolean getSnapToShapes()
        throws COMException
    {
        return ((Boolean)get("SnapToShapes")).booleanValue();
    }

    public void setSnapToShapes(boolean newSnapToShapes)
        throws COMException
    {
        put("SnapToShapes", new Boolean(newSnapToShapes));
    }

    /**
     * Grid geometry getters and setters use Float, while the two grid line-spacing properties
     * further down use Integer. Mixing up those boxed types makes the casts throw
     * ClassCastException.
     */
    public float getGridDistanceHorizontal()
        throws COMException
    {
        return ((Float)get("GridDistanceHorizontal")).floatValue();
    }

    public void setGridDistanceHorizontal(float newGridDistanceHorizontal)
        throws COMException
    {
        put("GridDistanceHorizontal", new Float(newGridDistanceHorizontal));
    }

    public float getGridDistanceVertical()
        throws COMException
    {
        return ((Float)get("GridDistanceVertical")).floatValue();
    }

    public void setGridDistanceVertical(float newGridDistanceVertical)
        throws COMException
    {
        put("GridDistanceVertical", new Float(newGridDistanceVertical));
    }

    public float getGridOriginHorizontal()
        throws COMException
    {
        return ((Float)get("GridOriginHorizontal")).floatValue();
    }

    public void setGridOriginHorizontal(float newGridOriginHorizontal)
        throws COMException
    {
        put("GridOriginHorizontal", new Float(newGridOriginHorizontal));
    }

    public float getGridOriginVertical()
        throws COMException
    {
        return ((Float)get("GridOriginVertical")).floatValue();
    }

    public void setGridOriginVertical(float newGridOriginVertical)
        throws COMException
    {
        put("GridOriginVertical", new Float(newGridOriginVertical));
    }

    public int getGridSpaceBetweenHorizontalLines()
        throws COMException
    {
        return ((Integer)get("GridSpaceBetweenHorizontalLines")).intValue();
    }

    public void setGridSpaceBetweenHorizontalLines(int newGridSpaceBetweenHorizontalLines)
        throws COMException
    {
        put("GridSpaceBetweenHorizontalLines", new Integer(newGridSpaceBetweenHorizontalLines));
    }

    public int getGridSpaceBetweenVerticalLines()
        throws COMException
    {
        return ((Integer)get("GridSpaceBetweenVerticalLines")).intValue();
    }

    public void setGridSpaceBetweenVerticalLines(int newGridSpaceBetweenVerticalLines)
        throws COMException
    {
        put("GridSpaceBetweenVerticalLines", new Integer(newGridSpaceBetweenVerticalLines));
    }

    public boolean getGridOriginFromMargin()
        throws COMException
    {
        return ((Boolean)get("GridOriginFromMargin")).booleanValue();
    }

    public void setGridOriginFromMargin(boolean newGridOriginFromMargin)
        throws COMException
    {
        put("GridOriginFromMargin", new Boolean(newGridOriginFromMargin));
    }

    public boolean getKerningByAlgorithm()
        throws COMException
    {
        return ((Boolean)get("KerningByAlgorithm")).booleanValue();
    }

    public void setKerningByAlgorithm(boolean newKerningByAlgorithm)
        throws COMException
    {
        put("KerningByAlgorithm", new Boolean(newKerningByAlgorithm));
    }

    public int getJustificationMode()
        throws COMException
    {
        return ((Integer)get("JustificationMode")).intValue();
    }

    public void setJustificationMode(int newJustificationMode)
        throws COMException
    {
        put("JustificationMode", new Integer(newJustificationMode));
    }

    public int getFarEastLineBreakLevel()
        throws COMException
    {
        return ((Integer)get("FarEastLineBreakLevel")).intValue();
    }

    public void setFarEastLineBreakLevel(int newFarEastLineBreakLevel)
        throws COMException
    {
        put("FarEastLineBreakLevel", new Integer(newFarEastLineBreakLevel));
    }

    public String getNoLineBreakBefore()
        throws COMException
    {
        return (String)get("NoLineBreakBefore");
    }

    public void setNoLineBreakBefore(String newNoLineBreakBefore)
        throws COMException
    {
        put("NoLineBreakBefore", newNoLineBreakBefore);
    }

    public String getNoLineBreakAfter()
        throws COMException
    {
        return (String)get("NoLineBreakAfter");
    }

    public void setNoLineBreakAfter(String newNoLineBreakAfter)
        throws COMException
    {
        put("NoLineBreakAfter", newNoLineBreakAfter);
    }

    public boolean getTrackRevisions()
        throws COMException
    {
        return ((Boolean)get("TrackRevisions")).booleanValue();
    }

    public void setTrackRevisions(boolean newTrackRevisions)
        throws COMException
    {
        put("TrackRevisions", new Boolean(newTrackRevisions));
    }

    public boolean getPrintRevisions()
        throws COMException
    {
        return ((Boolean)get("PrintRevisions")).booleanValue();
    }

    public void setPrintRevisions(boolean newPrintRevisions)
        throws COMException
    {
        put("PrintRevisions", new Boolean(newPrintRevisions));
    }

    public boolean getShowRevisions()
        throws COMException
    {
        return ((Boolean)get("ShowRevisions")).booleanValue();
    }

    public void setShowRevisions(boolean newShowRevisions)
        throws COMException
    {
        put("ShowRevisions", new Boolean(newShowRevisions));
    }

    /**
     * Calls Close with no argument array, so the defaults of the COM object apply to every
     * optional parameter.
     */
    public void Close()
        throws COMException
    {
        invoke("Close");
    }

    /**
     * Overloads of Close send a leading prefix of (SaveChanges, OriginalFormat, RouteDocument). To
     * set only a later argument, the caller has to supply the earlier ones too.
     */
    public void Close(Object SaveChanges)
        throws COMException
    {
        invokeN("Close", new Object[] {
            SaveChanges
        }, 1);
    }

    public void Close(Object SaveChanges, Object OriginalFormat)
        throws COMException
    {
        invokeN("Close", new Object[] {
            SaveChanges, OriginalFormat
        }, 2);
    }

    public void Close(Object SaveChanges, Object OriginalFormat, Object RouteDocument)
        throws COMException
    {
        invokeN("Close", new Object[] {
            SaveChanges, OriginalFormat, RouteDocument
        }, 3);
    }

    /**
     * With no arguments, SaveAs goes through invoke, so the object picks the file name and format
     * itself.
     */
    public void SaveAs()
        throws COMException
    {
        invoke("SaveAs");
    }

    /**
     * The SaveAs overloads grow one trailing argument at a time, from 1 to 11. For example,
     * SaveAs(name, format) sends the array [name, format] with count 2, and the remaining
     * parameters are left unspecified.
     */
    public void SaveAs(Object FileName)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName
        }, 1);
    }

    public void SaveAs(Object FileName, Object FileFormat)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat
        }, 2);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments
        }, 3);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password
        }, 4);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password, Object AddToRecentFiles)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password, AddToRecentFiles
        }, 5);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password, Object AddToRecentFiles, Object WritePassword)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password, AddToRecentFiles, WritePassword
        }, 6);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password, Object AddToRecentFiles, Object WritePassword, Object ReadOnlyRecommended)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password, AddToRecentFiles, WritePassword, ReadOnlyRecommended
        }, 7);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password, Object AddToRecentFiles, Object WritePassword, Object ReadOnlyRecommended, Object EmbedTrueTypeFonts)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password, AddToRecentFiles, WritePassword, ReadOnlyRecommended, EmbedTrueTypeFonts
        }, 8);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password, Object AddToRecentFiles, Object WritePassword, Object ReadOnlyRecommended, Object EmbedTrueTypeFonts, Object SaveNativePictureFormat)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password, AddToRecentFiles, WritePassword, ReadOnlyRecommended, EmbedTrueTypeFonts, SaveNativePictureFormat
        }, 9);
    }

    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password, Object AddToRecentFiles, Object WritePassword, Object ReadOnlyRecommended, Object EmbedTrueTypeFonts, Object SaveNativePictureFormat, Object SaveFormsData)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password, AddToRecentFiles, WritePassword, ReadOnlyRecommended, EmbedTrueTypeFonts, SaveNativePictureFormat, SaveFormsData
        }, 10);
    }

    /**
     * The longest SaveAs form. Its eleventh element sits on a line of its own in the array, but it
     * is still part of the single array whose count is 11.
     */
    public void SaveAs(Object FileName, Object FileFormat, Object LockComments, Object Password, Object AddToRecentFiles, Object WritePassword, Object ReadOnlyRecommended, Object EmbedTrueTypeFonts, Object SaveNativePictureFormat, Object SaveFormsData, Object SaveAsAOCELetter)
        throws COMException
    {
        invokeN("SaveAs", new Object[] {
            FileName, FileFormat, LockComments, Password, AddToRecentFiles, WritePassword, ReadOnlyRecommended, EmbedTrueTypeFonts, SaveNativePictureFormat, SaveFormsData, 
            SaveAsAOCELetter
        }, 11);
    }

    /**
     * The no-argument actions from here to Save each make one invoke call by member name and
     * ignore any result.
     */
    public void Repaginate()
        throws COMException
    {
        invoke("Repaginate");
    }

    public void FitToPages()
        throws COMException
    {
        invoke("FitToPages");
    }

    public void ManualHyphenation()
        throws COMException
    {
        invoke("ManualHyphenation");
    }

    public void Select()
        throws COMException
    {
        invoke("Select");
    }

    public void DataForm()
        throws COMException
    {
        invoke("DataForm");
    }

    public void Route()
        throws COMException
    {
        invoke("Route");
    }

    /**
     * Plain Save with no arguments. Unlike SaveAs, it takes no file name or format.
     */
    public void Save()
        throws COMException
    {
        invoke("Save");
    }

    /**
     * PrintOutOld overloads mirror the first fourteen parameters of PrintOut, in the same order.
     * Each sends a prefix of that list with the matching count.
     */
    public void PrintOutOld()
        throws COMException
    {
        invoke("PrintOutOld");
    }

    public void PrintOutOld(Object Background)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background
        }, 1);
    }

    public void PrintOutOld(Object Background, Object Append)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append
        }, 2);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range
        }, 3);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName
        }, 4);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From
        }, 5);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To
        }, 6);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item
        }, 7);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies
        }, 8);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages
        }, 9);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType
        }, 10);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile
        }, 11);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate
        }, 12);
    }

    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX
        }, 13);
    }

    /**
     * Longest PrintOutOld form: fourteen arguments, count 14. It stops at ManualDuplexPrint, while
     * PrintOut goes on to the four PrintZoom arguments.
     */
    public void PrintOutOld(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint)
        throws COMException
    {
        invokeN("PrintOutOld", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX, ManualDuplexPrint
        }, 14);
    }

    public void SendMail()
        throws COMException
    {
        invoke("SendMail");
    }

    /**
     * Calls Range as a method through invoke and wraps the result. It returns a new Range object
     * on each call.
     */
    public Range Range()
        throws COMException
    {
        return new Range((DispatchPtr)invoke("Range"));
    }

    /**
     * Sends only Start and no end position. The end is whatever the object defaults to when the
     * second argument is absent.
     */
    public Range Range(Object Start)
        throws COMException
    {
        return new Range((DispatchPtr)invokeN("Range", new Object[] {
            Start
        }, 1));
    }

    /**
     * The int is boxed into the argument array. The count of 1 matches the array length, as in
     * every invokeN call in this class.
     */
    public void RunAutoMacro(int Which)
        throws COMException
    {
        invokeN("RunAutoMacro", new Object[] {
            new Integer(Which)
        }, 1);
    }

    public void Activate()
        throws COMException
    {
        invoke("Activate");
    }

    public void PrintPreview()
        throws COMException
    {
        invoke("PrintPreview");
    }

    /**
     * GoTo overloads send prefixes of (What, Which, Count) and wrap the returned pointer in a
     * Range. The zero-argument form uses invoke.
     */
    public Range GoTo()
        throws COMException
    {
        return new Range((DispatchPtr)invoke("GoTo"));
    }

    public Range GoTo(Object What)
        throws COMException
    {
        return new Range((DispatchPtr)invokeN("GoTo", new Object[] {
            What
        }, 1));
    }

    public Range GoTo(Object What, Object Which)
        throws COMException
    {
        return new Range((DispatchPtr)invokeN("GoTo", new Object[] {
            What, Which
        }, 2));
    }

    /**
     * The three-argument GoTo. For example, GoTo(a, b, c) sends [a, b, c] with count 3 and returns
     * the resulting Range.
     */
    public Range GoTo(Object What, Object Which, Object Count)
        throws COMException
    {
        return new Range((DispatchPtr)invokeN("GoTo", new Object[] {
            What, Which, Count
        }, 3));
    }

    /**
     * The result of invoke is cast to Boolean, so a void or null return would throw
     * NullPointerException at booleanValue. Redo works the same way.
     */
    public boolean Undo()
        throws COMException
    {
        return ((Boolean)invoke("Undo")).booleanValue();
    }

    public boolean Redo()
        throws COMException
    {
        return ((Boolean)invoke("Redo")).booleanValue();
    }

    /**
     * The statistic selector is boxed as Integer and the result is unboxed from Integer. For
     * example, ComputeStatistics(n) sends [n] and returns the int the object reports.
     */
    public int ComputeStatistics(int Statistic)
        throws COMException
    {
        return ((Integer)invokeN("ComputeStatistics", new Object[] {
            new Integer(Statistic)
        }, 1)).intValue();
    }

    public void MakeCompatibilityDefault()
        throws COMException
    {
        invoke("MakeCompatibilityDefault");
    }

    /**
     * Type is a primitive int, so it can never be left out: every Protect overload sends it first,
     * then any of NoReset and Password.
     */
    public void Protect(int Type)
        throws COMException
    {
        invokeN("Protect", new Object[] {
            new Integer(Type)
        }, 1);
    }

    public void Protect(int Type, Object NoReset)
        throws COMException
    {
        invokeN("Protect", new Object[] {
            new Integer(Type), NoReset
        }, 2);
    }

    /**
     * The full Protect form sends [Type, NoReset, Password] with count 3. Password stays an
     * untyped Object, unlike the String parameter of setPassword.
     */
    public void Protect(int Type, Object NoReset, Object Password)
        throws COMException
    {
        invokeN("Protect", new Object[] {
            new Integer(Type), NoReset, Password
        }, 3);
    }

    /**
     * The no-argument Unprotect uses invoke. The one-argument form sends the password as the only
     * element of the array.
     */
    public void Unprotect()
        throws COMException
    {
        invoke("Unprotect");
    }

    public void Unprotect(Object Password)
        throws COMException
    {
        invokeN("Unprotect", new Object[] {
            Password
        }, 1);
    }

    /**
     * Type, Option and Name are required parameters here, so the shortest EditionOptions overload
     * already sends three arguments. The four-argument overload appends Format.
     */
    public void EditionOptions(int Type, int Option, String Name)
        throws COMException
    {
        invokeN("EditionOptions", new Object[] {
            new Integer(Type), new Integer(Option), Name
        }, 3);
    }

    public void EditionOptions(int Type, int Option, String Name, Object Format)
        throws COMException
    {
        invokeN("EditionOptions", new Object[] {
            new Integer(Type), new Integer(Option), Name, Format
        }, 4);
    }

    public void RunLetterWizard()
        throws COMException
    {
        invoke("RunLetterWizard");
    }

    public void RunLetterWizard(Object LetterContent)
        throws COMException
    {
        invokeN("RunLetterWizard", new Object[] {
            LetterContent
        }, 1);
    }

    public void RunLetterWizard(Object LetterContent, Object WizardMode)
        throws COMException
    {
        invokeN("RunLetterWizard", new Object[] {
            LetterContent, WizardMode
        }, 2);
    }

    /**
     * GetLetterContent is a method call, not a property read: it goes through invoke and wraps the
     * result in _LetterContent.
     */
    public _LetterContent GetLetterContent()
        throws COMException
    {
        return new _LetterContent((DispatchPtr)invoke("GetLetterContent"));
    }

    /**
     * Takes the letter content as an untyped Object, such as a _LetterContent obtained from
     * GetLetterContent or CreateLetterContent.
     */
    public void SetLetterContent(Object LetterContent)
        throws COMException
    {
        invokeN("SetLetterContent", new Object[] {
            LetterContent
        }, 1);
    }

    public void CopyStylesFromTemplate(String Template)
        throws COMException
    {
        invokeN("CopyStylesFromTemplate", new Object[] {
            Template
        }, 1);
    }

    public void UpdateStyles()
        throws COMException
    {
        invoke("UpdateStyles");
    }

    public void CheckGrammar()
        throws COMException
    {
        invoke("CheckGrammar");
    }

    /**
     * CheckSpelling overloads send prefixes of (CustomDictionary, IgnoreUppercase, AlwaysSuggest,
     * CustomDictionary2 … CustomDictionary10), with counts from 1 to 12.
     */
    public void CheckSpelling()
        throws COMException
    {
        invoke("CheckSpelling");
    }

    public void CheckSpelling(Object CustomDictionary)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary
        }, 1);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase
        }, 2);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest
        }, 3);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2
        }, 4);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3
        }, 5);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4
        }, 6);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5
        }, 7);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6
        }, 8);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7
        }, 9);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8
        }, 10);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8, Object CustomDictionary9)
        throws COMException
    {
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8, 
            CustomDictionary9
        }, 11);
    }

    public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8, Object CustomDictionary9, Object CustomDictionary10)
        throws COMException
    {
        // The twelve-argument CheckSpelling: three options and ten dictionary slots, with
        // CustomDictionary9 and CustomDictionary10 on the wrapped second line of the array.
        invokeN("CheckSpelling", new Object[] {
            CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8, 
            CustomDictionary9, CustomDictionary10
        }, 12);
    }

    /**
     * FollowHyperlink overloads send prefixes of (Address, SubAddress, NewWindow, AddHistory,
     * ExtraInfo, Method, HeaderInfo), with counts 1 to 7 matching the array length.
     */
    public void FollowHyperlink()
        throws COMException
    {
        invoke("FollowHyperlink");
    }

    public void FollowHyperlink(Object Address)
        throws COMException
    {
        invokeN("FollowHyperlink", new Object[] {
            Address
        }, 1);
    }

    public void FollowHyperlink(Object Address, Object SubAddress)
        throws COMException
    {
        invokeN("FollowHyperlink", new Object[] {
            Address, SubAddress
        }, 2);
    }

    public void FollowHyperlink(Object Address, Object SubAddress, Object NewWindow)
        throws COMException
    {
        invokeN("FollowHyperlink", new Object[] {
            Address, SubAddress, NewWindow
        }, 3);
    }

    public void FollowHyperlink(Object Address, Object SubAddress, Object NewWindow, Object AddHistory)
        throws COMException
    {
        invokeN("FollowHyperlink", new Object[] {
            Address, SubAddress, NewWindow, AddHistory
        }, 4);
    }

    public void FollowHyperlink(Object Address, Object SubAddress, Object NewWindow, Object AddHistory, Object ExtraInfo)
        throws COMException
    {
        invokeN("FollowHyperlink", new Object[] {
            Address, SubAddress, NewWindow, AddHistory, ExtraInfo
        }, 5);
    }

    public void FollowHyperlink(Object Address, Object SubAddress, Object NewWindow, Object AddHistory, Object ExtraInfo, Object Method)
        throws COMException
    {
        invokeN("FollowHyperlink", new Object[] {
            Address, SubAddress, NewWindow, AddHistory, ExtraInfo, Method
        }, 6);
    }

    public void FollowHyperlink(Object Address, Object SubAddress, Object NewWindow, Object AddHistory, Object ExtraInfo, Object Method, Object HeaderInfo)
        throws COMException
    {
        invokeN("FollowHyperlink", new Object[] {
            Address, SubAddress, NewWindow, AddHistory, ExtraInfo, Method, HeaderInfo
        }, 7);
    }

    public void AddToFavorites()
        throws COMException
    {
        invoke("AddToFavorites");
    }

    public void Reload()
        throws COMException
    {
        invoke("Reload");
    }

    /**
     * The AutoSummarize forms return the affected Range, wrapped like the GoTo results. The
     * overloads add Length and then Mode.
     */
    public Range AutoSummarize()
        throws COMException
    {
        return new Range((DispatchPtr)invoke("AutoSummarize"));
    }

    public Range AutoSummarize(Object Length)
        throws COMException
    {
        return new Range((DispatchPtr)invokeN("AutoSummarize", new Object[] {
            Length
        }, 1));
    }

    public Range AutoSummarize(Object Length, Object Mode)
        throws COMException
    {
        return new Range((DispatchPtr)invokeN("AutoSummarize", new Object[] {
            Length, Mode
        }, 2));
    }

    public void RemoveNumbers()
        throws COMException
    {
        invoke("RemoveNumbers");
    }

    public void RemoveNumbers(Object NumberType)
        throws COMException
    {
        invokeN("RemoveNumbers", new Object[] {
            NumberType
        }, 1);
    }

    public void ConvertNumbersToText()
        throws COMException
    {
        invoke("ConvertNumbersToText");
    }

    public void ConvertNumbersToText(Object NumberType)
        throws COMException
    {
        invokeN("ConvertNumbersToText", new Object[] {
            NumberType
        }, 1);
    }

    /**
     * The result of invoke is unboxed as Integer. The overload below sends NumberType to narrow
     * the count, and the same ClassCastException and NullPointerException rules apply.
     */
    public int CountNumberedItems()
        throws COMException
    {
        return ((Integer)invoke("CountNumberedItems")).intValue();
    }

    /**
     * Sends NumberType as the only argument and unboxes the returned count. For example, passing
     * one selector yields the count for that kind only.
     */
    public int CountNumberedItems(Object NumberType)
        throws COMException
    {
        return ((Integer)invokeN("CountNumberedItems", new Object[] {
            NumberType
        }, 1)).intValue();
    }

    public void Post()
        throws COMException
    {
        invoke("Post");
    }

    public void ToggleFormsDesign()
        throws COMException
    {
        invoke("ToggleFormsDesign");
    }

    /**
     * Name is typed as String here, so there is no overload that leaves it out.
     */
    public void Compare(String Name)
        throws COMException
    {
        invokeN("Compare", new Object[] {
            Name
        }, 1);
    }

    public void UpdateSummaryProperties()
        throws COMException
    {
        invoke("UpdateSummaryProperties");
    }

    /**
     * Returns the raw result of invokeN, uncast. Its shape depends entirely on the object, so
     * callers must check the type.
     */
    public Object GetCrossReferenceItems(Object ReferenceType)
        throws COMException
    {
        return invokeN("GetCrossReferenceItems", new Object[] {
            ReferenceType
        }, 1);
    }

    public void AutoFormat()
        throws COMException
    {
        invoke("AutoFormat");
    }

    public void ViewCode()
        throws COMException
    {
        invoke("ViewCode");
    }

    public void ViewPropertyBrowser()
        throws COMException
    {
        invoke("ViewPropertyBrowser");
    }

    public void ForwardMailer()
        throws COMException
    {
        invoke("ForwardMailer");
    }

    public void Reply()
        throws COMException
    {
        invoke("Reply");
    }

    public void ReplyAll()
        throws COMException
    {
        invoke("ReplyAll");
    }

    public void SendMailer()
        throws COMException
    {
        invoke("SendMailer");
    }

    /**
     * The SendMailer overloads add FileFormat and then Priority. The zero-argument form above uses
     * invoke.
     */
    public void SendMailer(Object FileFormat)
        throws COMException
    {
        invokeN("SendMailer", new Object[] {
            FileFormat
        }, 1);
    }

    public void SendMailer(Object FileFormat, Object Priority)
        throws COMException
    {
        invokeN("SendMailer", new Object[] {
            FileFormat, Priority
        }, 2);
    }

    public void UndoClear()
        throws COMException
    {
        invoke("UndoClear");
    }

    public void PresentIt()
        throws COMException
    {
        invoke("PresentIt");
    }

    /**
     * The String Address is required. The two-argument form appends Subject as an untyped Object.
     */
    public void SendFax(String Address)
        throws COMException
    {
        invokeN("SendFax", new Object[] {
            Address
        }, 1);
    }

    public void SendFax(String Address, Object Subject)
        throws COMException
    {
        invokeN("SendFax", new Object[] {
            Address, Subject
        }, 2);
    }

    public void Merge(String FileName)
        throws COMException
    {
        invokeN("Merge", new Object[] {
            FileName
        }, 1);
    }

    public void ClosePrintPreview()
        throws COMException
    {
        invoke("ClosePrintPreview");
    }

    public void CheckConsistency()
        throws COMException
    {
        invoke("CheckConsistency");
    }

    /**
     * Takes 23 required parameters, a mix of Strings and primitives. The primitives are boxed
     * (Boolean, Integer, Float) in the order of the parameter list, and the array is sent with
     * count 23.
     */
    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber)
        throws COMException
    {
        // Element order must match the parameter order exactly, because invokeN passes the
        // arguments by position. LetterheadSize goes in as a Float at position 7, and
        // EnclosureNumber as an Integer at position 23.
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber)
        }, 23));
    }

    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber, Object InfoBlock)
        throws COMException
    {
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber), InfoBlock
        }, 24));
    }

    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber, Object InfoBlock, Object RecipientCode)
        throws COMException
    {
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber), InfoBlock, RecipientCode
        }, 25));
    }

    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber, Object InfoBlock, Object RecipientCode, Object RecipientGender)
        throws COMException
    {
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber), InfoBlock, RecipientCode, RecipientGender
        }, 26));
    }

    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber, Object InfoBlock, Object RecipientCode, Object RecipientGender, Object ReturnAddressShortForm)
        throws COMException
    {
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber), InfoBlock, RecipientCode, RecipientGender, 
            ReturnAddressShortForm
        }, 27));
    }

    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber, Object InfoBlock, Object RecipientCode, Object RecipientGender, Object ReturnAddressShortForm, Object SenderCity)
        throws COMException
    {
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber), InfoBlock, RecipientCode, RecipientGender, 
            ReturnAddressShortForm, SenderCity
        }, 28));
    }

    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber, Object InfoBlock, Object RecipientCode, Object RecipientGender, Object ReturnAddressShortForm, Object SenderCity, 
            Object SenderCode)
        throws COMException
    {
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber), InfoBlock, RecipientCode, RecipientGender, 
            ReturnAddressShortForm, SenderCity, SenderCode
        }, 29));
    }

    public _LetterContent CreateLetterContent(String DateFormat, boolean IncludeHeaderFooter, String PageDesign, int LetterStyle, boolean Letterhead, int LetterheadLocation, float LetterheadSize, String RecipientName, String RecipientAddress, String Salutation, 
            int SalutationType, String RecipientReference, String MailingInstructions, String AttentionLine, String Subject, String CCList, String ReturnAddress, String SenderName, String Closing, String SenderCompany, 
            String SenderJobTitle, String SenderInitials, int EnclosureNumber, Object InfoBlock, Object RecipientCode, Object RecipientGender, Object ReturnAddressShortForm, Object SenderCity, 
            Object SenderCode, Object SenderGender)
        throws COMException
    {
        // The longest form: the 23 required values plus seven optional Objects, ending with
        // SenderGender at position 30, so the count is 30.
        return new _LetterContent((DispatchPtr)invokeN("CreateLetterContent", new Object[] {
            DateFormat, new Boolean(IncludeHeaderFooter), PageDesign, new Integer(LetterStyle), new Boolean(Letterhead), new Integer(LetterheadLocation), new Float(LetterheadSize), RecipientName, RecipientAddress, Salutation, 
            new Integer(SalutationType), RecipientReference, MailingInstructions, AttentionLine, Subject, CCList, ReturnAddress, SenderName, Closing, SenderCompany, 
            SenderJobTitle, SenderInitials, new Integer(EnclosureNumber), InfoBlock, RecipientCode, RecipientGender, 
            ReturnAddressShortForm, SenderCity, SenderCode, SenderGender
        }, 30));
    }

    /**
     * Accepting and rejecting all revisions are two separate no-argument invokes. Neither returns
     * a result, so their effect is visible only through getRevisions.
     */
    public void AcceptAllRevisions()
        throws COMException
    {
        invoke("AcceptAllRevisions");
    }

    public void RejectAllRevisions()
        throws COMException
    {
        invoke("RejectAllRevisions");
    }

    public void DetectLanguage()
        throws COMException
    {
        invoke("DetectLanguage");
    }

    public void ApplyTheme(String Name)
        throws COMException
    {
        invokeN("ApplyTheme", new Object[] {
            Name
        }, 1);
    }

    public void RemoveTheme()
        throws COMException
    {
        invoke("RemoveTheme");
    }

    public void WebPagePreview()
        throws COMException
    {
        invoke("WebPagePreview");
    }

    /**
     * Encoding is boxed as Integer and sent as the only argument. Compare getOpenEncoding and
     * getSaveEncoding below, which read related integer properties.
     */
    public void ReloadAs(int Encoding)
        throws COMException
    {
        invokeN("ReloadAs", new Object[] {
            new Integer(Encoding)
        }, 1);
    }

    public String getActiveTheme()
        throws COMException
    {
        return (String)get("ActiveTheme");
    }

    public String getActiveThemeDisplayName()
        throws COMException
    {
        return (String)get("ActiveThemeDisplayName");
    }

    public Email getEmail()
        throws COMException
    {
        return new Email((DispatchPtr)get("Email"));
    }

    public Scripts getScripts()
        throws COMException
    {
        return new Scripts((DispatchPtr)get("Scripts"));
    }

    public boolean getLanguageDetected()
        throws COMException
    {
        return ((Boolean)get("LanguageDetected")).booleanValue();
    }

    public void setLanguageDetected(boolean newLanguageDetected)
        throws COMException
    {
        put("LanguageDetected", new Boolean(newLanguageDetected));
    }

    public int getFarEastLineBreakLanguage()
        throws COMException
    {
        return ((Integer)get("FarEastLineBreakLanguage")).intValue();
    }

    public void setFarEastLineBreakLanguage(int newFarEastLineBreakLanguage)
        throws COMException
    {
        put("FarEastLineBreakLanguage", new Integer(newFarEastLineBreakLanguage));
    }

    public Frameset getFrameset()
        throws COMException
    {
        return new Frameset((DispatchPtr)get("Frameset"));
    }

    /**
     * Untyped read and write pair, like AttachedTemplate: the value passes through as a raw Object
     * in both directions.
     */
    public Object getClickAndTypeParagraphStyle()
        throws COMException
    {
        return get("ClickAndTypeParagraphStyle");
    }

    public void setClickAndTypeParagraphStyle(Object newClickAndTypeParagraphStyle)
        throws COMException
    {
        put("ClickAndTypeParagraphStyle", newClickAndTypeParagraphStyle);
    }

    public HTMLProject getHTMLProject()
        throws COMException
    {
        return new HTMLProject((DispatchPtr)get("HTMLProject"));
    }

    public WebOptions getWebOptions()
        throws COMException
    {
        return new WebOptions((DispatchPtr)get("WebOptions"));
    }

    /**
     * Read-only here, unlike SaveEncoding right below, which has a setter.
     */
    public int getOpenEncoding()
        throws COMException
    {
        return ((Integer)get("OpenEncoding")).intValue();
    }

    public int getSaveEncoding()
        throws COMException
    {
        return ((Integer)get("SaveEncoding")).intValue();
    }

    public void setSaveEncoding(int newSaveEncoding)
        throws COMException
    {
        put("SaveEncoding", new Integer(newSaveEncoding));
    }

    public boolean getOptimizeForWord97()
        throws COMException
    {
        return ((Boolean)get("OptimizeForWord97")).booleanValue();
    }

    public void setOptimizeForWord97(boolean newOptimizeForWord97)
        throws COMException
    {
        put("OptimizeForWord97", new Boolean(newOptimizeForWord97));
    }

    public boolean getVBASigned()
        throws COMException
    {
        return ((Boolean)get("VBASigned")).booleanValue();
    }

    /**
     * PrintOut overloads send prefixes of the same positional list used by PrintOutOld, extended
     * by PrintZoomColumn, PrintZoomRow, PrintZoomPaperWidth and PrintZoomPaperHeight, for counts 1
     * to 18.
     */
    public void PrintOut()
        throws COMException
    {
        invoke("PrintOut");
    }

    public void PrintOut(Object Background)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background
        }, 1);
    }

    public void PrintOut(Object Background, Object Append)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append
        }, 2);
    }

    public void PrintOut(Object Background, Object Append, Object Range)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range
        }, 3);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName
        }, 4);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From
        }, 5);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To
        }, 6);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item
        }, 7);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies
        }, 8);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages
        }, 9);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType
        }, 10);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile
        }, 11);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate
        }, 12);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX
        }, 13);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX, ManualDuplexPrint
        }, 14);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn
        }, 15);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn, Object PrintZoomRow)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn, PrintZoomRow
        }, 16);
    }

    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn, Object PrintZoomRow, Object PrintZoomPaperWidth)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn, PrintZoomRow, 
            PrintZoomPaperWidth
        }, 17);
    }

    /**
     * The full eighteen-argument PrintOut. For example, giving only Background and Copies still
     * requires filling positions 2 to 7 with some value, because the overloads take arguments by
     * prefix.
     */
    public void PrintOut(Object Background, Object Append, Object Range, Object OutputFileName, Object From, Object To, Object Item, Object Copies, Object Pages, Object PageType, Object PrintToFile, Object Collate, Object ActivePrinterMacGX, Object ManualDuplexPrint, Object PrintZoomColumn, Object PrintZoomRow, Object PrintZoomPaperWidth, Object PrintZoomPaperHeight)
        throws COMException
    {
        invokeN("PrintOut", new Object[] {
            Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, 
            PrintToFile, Collate, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn, PrintZoomRow, 
            PrintZoomPaperWidth, PrintZoomPaperHeight
        }, 18);
    }

    /**
     * Calls a member named sblt with one String argument and ignores any result. The class
     * attaches no further behavior to it.
     */
    public void sblt(String value)
        throws COMException
    {
        invokeN("sblt", new Object[] {
            value
        }, 1);
    }

    /**
     * Resolves a class by its fully qualified name for the static initializer.
     */
    static Class class$(String s)
    {
        try
        {
            // Class.forName loads and initializes the named class. For Word._Document this is the
            // class already being initialized, so it just returns its Class object.
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a failed
            // lookup during static initialization fails class loading instead of being silently
            // ignored.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // Registers this proxy class with Jawin for the _Document interface ID.
    static 
    {
        // Uses class$Word$_Document if it is already set, or else resolves and stores it through
        // class$, then registers that Class under proxyIID. The registration result becomes
        // iidToken.
        iidToken = IdentityManager.registerProxy(proxyIID, class$Word$_Document != null ? class$Word$_Document : (class$Word$_Document = class$("Word._Document")));
    }
}

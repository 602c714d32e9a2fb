/*
 * Exposes a COM selection object to Java as a typed proxy. Each getter, setter and action forwards
 * a member name, plus an argument array for calls, through the inherited DispatchPtr methods get,
 * put, getN, invoke and invokeN, then casts whatever comes back. Scalar results arrive boxed and
 * are unboxed through a cast, so a value of another type fails with ClassCastException and a null
 * one with NullPointerException. Object results are cast to DispatchPtr and handed to the
 * constructor of a matching proxy class such as Range, Table or Field. When the class is
 * initialized it registers proxyIID with IdentityManager under this class, and getGuidToken
 * reports the token that registration returns.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Declares no instance fields, so nothing read through these accessors is cached in this class.
 * Every property read or write and every action goes through the inherited DispatchPtr methods
 * again on each call. The overload families all follow one rule: a shorter overload sends a
 * shorter argument array, leaving the trailing arguments out entirely rather than filling them
 * with null or placeholder values.
 */
public class Selection extends DispatchPtr {
   /**
    * Interface identifier handed to IdentityManager.registerProxy while the class initializes. It
    * must stay declared above iidToken. Static fields initialize in textual order, and new
    * GUID(...) is not a compile-time constant, so a declaration placed later would still be null
    * when the registration reads it.
    */
   public static final GUID  proxyIID = new GUID("{00020975-0000-0000-C000-000000000046}");
   /**
    * Returns the static registration token, so every instance reports the same value. Callers can
    * read the token through an instance without naming the Selection class.
    */
   public         int getGuidToken() { return iidToken; }
   /**
    * Registers this proxy class exactly once, during class initialization. The conditional fills
    * the cache field wordSelectionClass through classForName only when that field is still null.
    * It always is at this point, because the field has no initializer and is declared below. The
    * qualified form Selection.wordSelectionClass is what lets this initializer read a field
    * declared later; Java rejects that forward reference when it is written as a simple name.
    */
   public static final int iidToken = IdentityManager.registerProxy(proxyIID, (Selection.wordSelectionClass == null) ? (Selection.wordSelectionClass = classForName("Word.Selection")) : Selection.wordSelectionClass);
   /**
    * Caches the Class object for Word.Selection, and is filled as a side effect of computing
    * iidToken. It must keep having no initializer. An explicit "= null" would run after the
    * iidToken initializer has assigned the field and would wipe the cached value. The field is
    * package-private and not final, so code in the same package could overwrite it later, but that
    * does not change the token already computed.
    */
   static Class wordSelectionClass;
   /**
    * Sets up nothing of its own and relies on the implicit call to the DispatchPtr no-argument
    * constructor. Any COMException from that constructor reaches the caller.
    */
   public Selection() throws COMException  {}
   /**
    * Each of these constructors passes its argument unchanged to the DispatchPtr constructor with
    * the same parameter type: a programmatic identifier string, an existing interface pointer, or
    * a class identifier. A COMException thrown there propagates to the caller, and no partially
    * built Selection escapes.
    */
   public Selection(String progid) throws COMException  {super(progid);}
   public Selection(IUnknown other) throws COMException  {super(other);}
   public Selection(GUID ClsID) throws COMException  {super(ClsID);}

   /**
    * Casts the property value straight to String. A non-string result raises ClassCastException,
    * while a null result passes through as null because casting null always succeeds.
    */
   public String getText() throws COMException  { return (String)get("Text"); }
   /**
    * Hands the String to put as is, including null; conversion of the value is left to DispatchPtr
    * and the COM object.
    */
   public void setText(String newText) throws COMException  { put("Text", newText); }
   /**
    * The getter builds a new Range wrapper on every call, so two calls give two distinct Java
    * objects that are never == to each other. The setter passes the Range proxy itself to put and
    * leaves its conversion to DispatchPtr.
    */
   public Range getFormattedText() throws COMException  { return new Range((DispatchPtr)get("FormattedText")); }
   public void setFormattedText(Range newFormattedText) throws COMException  { put("FormattedText", newFormattedText); }
   /**
    * Start and End are read as boxed Integer and unboxed. Their setters box the int with new
    * Integer because put takes an Object. Setting Start and then End costs two separate put calls,
    * whereas SetRange sends both positions in a single invocation.
    */
   public int getStart() throws COMException  { return ((Integer)get("Start")).intValue(); }
   public void setStart(int newStart) throws COMException  { put("Start", new Integer(newStart)); }
   public int getEnd() throws COMException  { return ((Integer)get("End")).intValue(); }
   public void setEnd(int newEnd) throws COMException  { put("End", new Integer(newEnd)); }
   /**
    * Uses the same wrap-in-proxy pattern as the collection getters: the Object from get is cast to
    * DispatchPtr first. A result that is not a DispatchPtr therefore fails with ClassCastException
    * before the _Font constructor runs. The setter passes the _Font proxy straight to put.
    */
   public _Font getFont() throws COMException  { return new _Font((DispatchPtr)get("Font")); }
   public void setFont(_Font newFont) throws COMException  { put("Font", newFont); }
   /**
    * No setter is declared for Type or StoryType. Both are unboxed from Integer like the other int
    * getters, so a null result raises NullPointerException.
    */
   public int getType() throws COMException  { return ((Integer)get("Type")).intValue(); }
   public int getStoryType() throws COMException  { return ((Integer)get("StoryType")).intValue(); }
   /**
    * Style is passed through untyped in both directions. The getter performs no cast, and the
    * setter forwards whatever Object it receives, so checking the value's type is left to the
    * caller and to the COM object.
    */
   public Object getStyle() throws COMException  { return get("Style"); }
   public void setStyle(Object newStyle) throws COMException  { put("Style", newStyle); }
   /**
    * From here on, each collection getter reads one property, casts it to DispatchPtr and passes
    * it to the constructor of the proxy class of the same name. No result is cached, so repeated
    * calls build fresh wrappers. Tables and Words have no setter.
    */
   public Tables getTables() throws COMException  { return new Tables((DispatchPtr)get("Tables")); }
   public Words getWords() throws COMException  { return new Words((DispatchPtr)get("Words")); }
   public Sentences getSentences() throws COMException  { return new Sentences((DispatchPtr)get("Sentences")); }
   public Characters getCharacters() throws COMException  { return new Characters((DispatchPtr)get("Characters")); }
   /**
    * Footnotes, Endnotes and Comments are read-only here as well, and each call returns a newly
    * constructed wrapper.
    */
   public Footnotes getFootnotes() throws COMException  { return new Footnotes((DispatchPtr)get("Footnotes")); }
   public Endnotes getEndnotes() throws COMException  { return new Endnotes((DispatchPtr)get("Endnotes")); }
   public Comments getComments() throws COMException  { return new Comments((DispatchPtr)get("Comments")); }
   /**
    * Cells, Sections and Paragraphs follow the same pattern: cast to DispatchPtr, wrap, and keep
    * no setter.
    */
   public Cells getCells() throws COMException  { return new Cells((DispatchPtr)get("Cells")); }
   public Sections getSections() throws COMException  { return new Sections((DispatchPtr)get("Sections")); }
   public Paragraphs getParagraphs() throws COMException  { return new Paragraphs((DispatchPtr)get("Paragraphs")); }
   /**
    * Among the collection-valued properties, only Borders, ParagraphFormat and PageSetup have
    * setters, alongside Font and FormattedText. Each of these setters passes the proxy object
    * itself to put.
    */
   public Borders getBorders() throws COMException  { return new Borders((DispatchPtr)get("Borders")); }
   public void setBorders(Borders newBorders) throws COMException  { put("Borders", newBorders); }
   /**
    * Shading, Fields, FormFields and Frames are read-only wrappers built the same way as the
    * collections above.
    */
   public Shading getShading() throws COMException  { return new Shading((DispatchPtr)get("Shading")); }
   public Fields getFields() throws COMException  { return new Fields((DispatchPtr)get("Fields")); }
   public FormFields getFormFields() throws COMException  { return new FormFields((DispatchPtr)get("FormFields")); }
   public Frames getFrames() throws COMException  { return new Frames((DispatchPtr)get("Frames")); }
   /**
    * The getter wraps the result in _ParagraphFormat. The setter takes the same proxy type back,
    * so a value read from one selection can be assigned to another through put.
    */
   public _ParagraphFormat getParagraphFormat() throws COMException  { return new _ParagraphFormat((DispatchPtr)get("ParagraphFormat")); }
   public void setParagraphFormat(_ParagraphFormat newParagraphFormat) throws COMException  { put("ParagraphFormat", newParagraphFormat); }
   /**
    * PageSetup is read and written as a proxy, just like ParagraphFormat.
    */
   public PageSetup getPageSetup() throws COMException  { return new PageSetup((DispatchPtr)get("PageSetup")); }
   public void setPageSetup(PageSetup newPageSetup) throws COMException  { put("PageSetup", newPageSetup); }
   /**
    * Bookmarks is read-only here and rebuilt on each call.
    */
   public Bookmarks getBookmarks() throws COMException  { return new Bookmarks((DispatchPtr)get("Bookmarks")); }
   /**
    * StoryLength is a read-only int, unboxed from Integer.
    */
   public int getStoryLength() throws COMException  { return ((Integer)get("StoryLength")).intValue(); }
   /**
    * These are three separate language properties. Each is a boxed int that is read and written on
    * its own, and setting one makes no change to the other two through this class.
    */
   public int getLanguageID() throws COMException  { return ((Integer)get("LanguageID")).intValue(); }
   public void setLanguageID(int newLanguageID) throws COMException  { put("LanguageID", new Integer(newLanguageID)); }
   public int getLanguageIDFarEast() throws COMException  { return ((Integer)get("LanguageIDFarEast")).intValue(); }
   public void setLanguageIDFarEast(int newLanguageIDFarEast) throws COMException  { put("LanguageIDFarEast", new Integer(newLanguageIDFarEast)); }
   public int getLanguageIDOther() throws COMException  { return ((Integer)get("LanguageIDOther")).intValue(); }
   public void setLanguageIDOther(int newLanguageIDOther) throws COMException  { put("LanguageIDOther", new Integer(newLanguageIDOther)); }
   /**
    * Hyperlinks, Columns, Rows and HeaderFooter each return a fresh proxy around the DispatchPtr
    * from get.
    */
   public Hyperlinks getHyperlinks() throws COMException  { return new Hyperlinks((DispatchPtr)get("Hyperlinks")); }
   public Columns getColumns() throws COMException  { return new Columns((DispatchPtr)get("Columns")); }
   public Rows getRows() throws COMException  { return new Rows((DispatchPtr)get("Rows")); }
   public HeaderFooter getHeaderFooter() throws COMException  { return new HeaderFooter((DispatchPtr)get("HeaderFooter")); }
   /**
    * Boolean properties are cast to Boolean and then unboxed, so a null result raises
    * NullPointerException rather than yielding false.
    */
   public boolean getIsEndOfRowMark() throws COMException  { return ((Boolean)get("IsEndOfRowMark")).booleanValue(); }
   /**
    * BookmarkID and PreviousBookmarkID are read-only ints with no setter.
    */
   public int getBookmarkID() throws COMException  { return ((Integer)get("BookmarkID")).intValue(); }
   public int getPreviousBookmarkID() throws COMException  { return ((Integer)get("PreviousBookmarkID")).intValue(); }
   /**
    * Returns a new Find proxy on each call. Two calls give two wrapper objects, and this class
    * does not check whether they refer to the same underlying object.
    */
   public Find getFind() throws COMException  { return new Find((DispatchPtr)get("Find")); }
   /**
    * Returns a Range proxy for the property named Range. Like FormattedText, it builds a new
    * wrapper each time, so comparing two results with == compares the wrappers, not the object
    * behind them.
    */
   public Range getRange() throws COMException  { return new Range((DispatchPtr)get("Range")); }
   /**
    * Uses getN, the form of get that takes arguments, with the int Type boxed into a one-element
    * array. The raw Object is returned without conversion, so the caller must cast it to whatever
    * type that request yields.
    */
   public Object getInformation(int Type) throws COMException  { return getN("Information", new Object[]{new Integer(Type)}); }
   /**
    * Flags is read and written as a boxed int, the same way as the language identifiers.
    */
   public int getFlags() throws COMException  { return ((Integer)get("Flags")).intValue(); }
   public void setFlags(int newFlags) throws COMException  { put("Flags", new Integer(newFlags)); }
   /**
    * Active has no setter, while StartIsActive has both a getter and a setter that boxes the value
    * with new Boolean.
    */
   public boolean getActive() throws COMException  { return ((Boolean)get("Active")).booleanValue(); }
   public boolean getStartIsActive() throws COMException  { return ((Boolean)get("StartIsActive")).booleanValue(); }
   public void setStartIsActive(boolean newStartIsActive) throws COMException  { put("StartIsActive", new Boolean(newStartIsActive)); }
   /**
    * IPAtEndOfLine is read-only and is unboxed through a Boolean cast.
    */
   public boolean getIPAtEndOfLine() throws COMException  { return ((Boolean)get("IPAtEndOfLine")).booleanValue(); }
   /**
    * ExtendMode and ColumnSelectMode are settable booleans. Each setter wraps the primitive in new
    * Boolean because put takes an Object.
    */
   public boolean getExtendMode() throws COMException  { return ((Boolean)get("ExtendMode")).booleanValue(); }
   public void setExtendMode(boolean newExtendMode) throws COMException  { put("ExtendMode", new Boolean(newExtendMode)); }
   public boolean getColumnSelectMode() throws COMException  { return ((Boolean)get("ColumnSelectMode")).booleanValue(); }
   public void setColumnSelectMode(boolean newColumnSelectMode) throws COMException  { put("ColumnSelectMode", new Boolean(newColumnSelectMode)); }
   /**
    * Orientation is a settable int, boxed for put and unboxed from Integer on read.
    */
   public int getOrientation() throws COMException  { return ((Integer)get("Orientation")).intValue(); }
   public void setOrientation(int newOrientation) throws COMException  { put("Orientation", new Integer(newOrientation)); }
   /**
    * InlineShapes is wrapped in its own proxy and has no setter.
    */
   public InlineShapes getInlineShapes() throws COMException  { return new InlineShapes((DispatchPtr)get("InlineShapes")); }
   /**
    * Application and Document are wrapped in their proxy classes. Creator is an unboxed int.
    */
   public _Application getApplication() throws COMException  { return new _Application((DispatchPtr)get("Application")); }
   public int getCreator() throws COMException  { return ((Integer)get("Creator")).intValue(); }
   /**
    * Parent comes back as a plain DispatchPtr with no more specific wrapper. A caller that needs
    * typed access must construct the right proxy class around it.
    */
   public DispatchPtr getParent() throws COMException  { return (DispatchPtr)get("Parent"); }
   public _Document getDocument() throws COMException  { return new _Document((DispatchPtr)get("Document")); }
   /**
    * ShapeRange is read-only and rebuilt on every call.
    */
   public ShapeRange getShapeRange() throws COMException  { return new ShapeRange((DispatchPtr)get("ShapeRange")); }
   /**
    * Actions without arguments go through invoke with only the member name. For void methods, any
    * result of the call is discarded.
    */
   public void Select() throws COMException  { invoke("Select"); }
   /**
    * Boxes both positions and sends them in one invokeN call. The trailing count, 2, equals the
    * array length, and every invokeN call in this class keeps that rule. Keep the count equal to
    * the array length when editing any of these calls.
    */
   public void SetRange(int Start, int End) throws COMException  { invokeN("SetRange", new Object[]{new Integer(Start), new Integer(End)}, 2); }
   /**
    * The two Collapse overloads differ only in whether a Direction argument is sent. The
    * no-argument form uses invoke and sends no argument at all.
    */
   public void Collapse() throws COMException  { invoke("Collapse"); }
   public void Collapse(Object Direction) throws COMException  { invokeN("Collapse", new Object[]{Direction}, 1); }
   /**
    * Sends the String as given; a null String goes into the argument array as null.
    */
   public void InsertBefore(String Text) throws COMException  { invokeN("InsertBefore", new Object[]{Text}, 1); }
   public void InsertAfter(String Text) throws COMException  { invokeN("InsertAfter", new Object[]{Text}, 1); }
   /**
    * Next and Previous each return a new Range wrapper. The forms without arguments send no Unit.
    */
   public Range Next() throws COMException  { return new Range((DispatchPtr)invoke("Next")); }
   public Range Next(Object Unit) throws COMException  { return new Range((DispatchPtr)invokeN("Next", new Object[]{Unit}, 1)); }
   public Range Previous() throws COMException  { return new Range((DispatchPtr)invoke("Previous")); }
   public Range Previous(Object Unit) throws COMException  { return new Range((DispatchPtr)invokeN("Previous", new Object[]{Unit}, 1)); }
   /**
    * StartOf and EndOf return the Integer result of the call, unboxed. A null result raises
    * NullPointerException.
    */
   public int StartOf() throws COMException  { return ((Integer)invoke("StartOf")).intValue(); }
   public int StartOf(Object Unit) throws COMException  { return ((Integer)invokeN("StartOf", new Object[]{Unit}, 1)).intValue(); }
   public int EndOf() throws COMException  { return ((Integer)invoke("EndOf")).intValue(); }
   public int EndOf(Object Unit) throws COMException  { return ((Integer)invokeN("EndOf", new Object[]{Unit}, 1)).intValue(); }
   /**
    * Each Move variant unboxes the Integer result of the call. These overloads accept at most a
    * Unit; only the directional moves further down also take a Count.
    */
   public int Move() throws COMException  { return ((Integer)invoke("Move")).intValue(); }
   public int Move(Object Unit) throws COMException  { return ((Integer)invokeN("Move", new Object[]{Unit}, 1)).intValue(); }
   public int MoveStart() throws COMException  { return ((Integer)invoke("MoveStart")).intValue(); }
   public int MoveStart(Object Unit) throws COMException  { return ((Integer)invokeN("MoveStart", new Object[]{Unit}, 1)).intValue(); }
   public int MoveEnd() throws COMException  { return ((Integer)invoke("MoveEnd")).intValue(); }
   public int MoveEnd(Object Unit) throws COMException  { return ((Integer)invokeN("MoveEnd", new Object[]{Unit}, 1)).intValue(); }
   /**
    * All six While and Until variants require Cset and send it as the only argument; none of them
    * has an overload that omits it. Each returns the unboxed Integer result.
    */
   public int MoveWhile(Object Cset) throws COMException  { return ((Integer)invokeN("MoveWhile", new Object[]{Cset}, 1)).intValue(); }
   public int MoveStartWhile(Object Cset) throws COMException  { return ((Integer)invokeN("MoveStartWhile", new Object[]{Cset}, 1)).intValue(); }
   public int MoveEndWhile(Object Cset) throws COMException  { return ((Integer)invokeN("MoveEndWhile", new Object[]{Cset}, 1)).intValue(); }
   public int MoveUntil(Object Cset) throws COMException  { return ((Integer)invokeN("MoveUntil", new Object[]{Cset}, 1)).intValue(); }
   public int MoveStartUntil(Object Cset) throws COMException  { return ((Integer)invokeN("MoveStartUntil", new Object[]{Cset}, 1)).intValue(); }
   public int MoveEndUntil(Object Cset) throws COMException  { return ((Integer)invokeN("MoveEndUntil", new Object[]{Cset}, 1)).intValue(); }
   /**
    * Cut, Copy and Paste take no arguments and return nothing; this class stores nothing between
    * them.
    */
   public void Cut() throws COMException  { invoke("Cut"); }
   public void Copy() throws COMException  { invoke("Copy"); }
   public void Paste() throws COMException  { invoke("Paste"); }
   /**
    * The no-argument InsertBreak sends no Type. The overload sends whatever Object the caller
    * supplies.
    */
   public void InsertBreak() throws COMException  { invoke("InsertBreak"); }
   public void InsertBreak(Object Type) throws COMException  { invokeN("InsertBreak", new Object[]{Type}, 1); }
   /**
    * InsertFile gains one trailing argument per overload, up to five. FileName is always first and
    * typed String, while the rest are plain Object, so any boxed value or proxy can be passed.
    * Trailing arguments a caller omits are left out of the array rather than sent as null.
    */
   public void InsertFile(String FileName) throws COMException  { invokeN("InsertFile", new Object[]{FileName}, 1); }
   public void InsertFile(String FileName, Object Range) throws COMException  { invokeN("InsertFile", new Object[]{FileName, Range}, 2); }
   public void InsertFile(String FileName, Object Range, Object ConfirmConversions) throws COMException  { invokeN("InsertFile", new Object[]{FileName, Range, ConfirmConversions}, 3); }
   public void InsertFile(String FileName, Object Range, Object ConfirmConversions, Object Link) throws COMException  { invokeN("InsertFile", new Object[]{FileName, Range, ConfirmConversions, Link}, 4); }
   public void InsertFile(String FileName, Object Range, Object ConfirmConversions, Object Link, Object Attachment) throws COMException  { invokeN("InsertFile", new Object[]{FileName, Range, ConfirmConversions, Link, Attachment}, 5); }
   /**
    * The parameter reuses the name of the Range type. Java allows this because types and variables
    * live in separate namespaces, and inside these methods Range refers to the argument. The
    * result is unboxed from Boolean.
    */
   public boolean InStory(Range Range) throws COMException  { return ((Boolean)invokeN("InStory", new Object[]{Range}, 1)).booleanValue(); }
   public boolean InRange(Range Range) throws COMException  { return ((Boolean)invokeN("InRange", new Object[]{Range}, 1)).booleanValue(); }
   /**
    * Delete returns the Integer result of the call, unboxed; the Unit overload sends that single
    * argument.
    */
   public int Delete() throws COMException  { return ((Integer)invoke("Delete")).intValue(); }
   public int Delete(Object Unit) throws COMException  { return ((Integer)invokeN("Delete", new Object[]{Unit}, 1)).intValue(); }
   /**
    * Expand is only offered without arguments here, and returns the unboxed result.
    */
   public int Expand() throws COMException  { return ((Integer)invoke("Expand")).intValue(); }
   /**
    * InsertParagraph and InsertParagraphAfter are plain actions with no arguments and no result.
    */
   public void InsertParagraph() throws COMException  { invoke("InsertParagraph"); }
   public void InsertParagraphAfter() throws COMException  { invoke("InsertParagraphAfter"); }
   /**
    * ConvertToTableOld accepts up to thirteen arguments, ending with ApplyLastColumn.
    * ConvertToTable takes the same thirteen in the same order and adds AutoFit and
    * AutoFitBehavior. Each call returns a new Table wrapped around the DispatchPtr it produces.
    */
   public Table ConvertToTableOld() throws COMException  { return new Table((DispatchPtr)invoke("ConvertToTableOld")); }
   public Table ConvertToTableOld(Object Separator) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator}, 1)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows}, 2)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns}, 3)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth}, 4)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format}, 5)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders}, 6)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading}, 7)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont}, 8)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor}, 9)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows}, 10)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow}, 11)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn}, 12)); }
   public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn}, 13)); }
   /**
    * InsertDateTimeOld takes at most three arguments. InsertDateTime further down takes the same
    * first three plus DateLanguage and CalendarType.
    */
   public void InsertDateTimeOld() throws COMException  { invoke("InsertDateTimeOld"); }
   public void InsertDateTimeOld(Object DateTimeFormat) throws COMException  { invokeN("InsertDateTimeOld", new Object[]{DateTimeFormat}, 1); }
   public void InsertDateTimeOld(Object DateTimeFormat, Object InsertAsField) throws COMException  { invokeN("InsertDateTimeOld", new Object[]{DateTimeFormat, InsertAsField}, 2); }
   public void InsertDateTimeOld(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth) throws COMException  { invokeN("InsertDateTimeOld", new Object[]{DateTimeFormat, InsertAsField, InsertAsFullWidth}, 3); }
   /**
    * CharacterNumber is a required int, boxed with new Integer. Font, Unicode and Bias are
    * optional trailing Objects, added one per overload.
    */
   public void InsertSymbol(int CharacterNumber) throws COMException  { invokeN("InsertSymbol", new Object[]{new Integer(CharacterNumber)}, 1); }
   public void InsertSymbol(int CharacterNumber, Object Font) throws COMException  { invokeN("InsertSymbol", new Object[]{new Integer(CharacterNumber), Font}, 2); }
   public void InsertSymbol(int CharacterNumber, Object Font, Object Unicode) throws COMException  { invokeN("InsertSymbol", new Object[]{new Integer(CharacterNumber), Font, Unicode}, 3); }
   public void InsertSymbol(int CharacterNumber, Object Font, Object Unicode, Object Bias) throws COMException  { invokeN("InsertSymbol", new Object[]{new Integer(CharacterNumber), Font, Unicode, Bias}, 4); }
   /**
    * ReferenceKind is the only typed parameter and is boxed as an Integer in second place. The
    * three-argument form is the minimum: ReferenceType, ReferenceKind and ReferenceItem have no
    * shorter overload.
    */
   public void InsertCrossReference(Object ReferenceType, int ReferenceKind, Object ReferenceItem) throws COMException  { invokeN("InsertCrossReference", new Object[]{ReferenceType, new Integer(ReferenceKind), ReferenceItem}, 3); }
   public void InsertCrossReference(Object ReferenceType, int ReferenceKind, Object ReferenceItem, Object InsertAsHyperlink) throws COMException  { invokeN("InsertCrossReference", new Object[]{ReferenceType, new Integer(ReferenceKind), ReferenceItem, InsertAsHyperlink}, 4); }
   public void InsertCrossReference(Object ReferenceType, int ReferenceKind, Object ReferenceItem, Object InsertAsHyperlink, Object IncludePosition) throws COMException  { invokeN("InsertCrossReference", new Object[]{ReferenceType, new Integer(ReferenceKind), ReferenceItem, InsertAsHyperlink, IncludePosition}, 5); }
   /**
    * Label is required in every InsertCaption overload, and Title, TitleAutoText and Position are
    * appended in that order.
    */
   public void InsertCaption(Object Label) throws COMException  { invokeN("InsertCaption", new Object[]{Label}, 1); }
   public void InsertCaption(Object Label, Object Title) throws COMException  { invokeN("InsertCaption", new Object[]{Label, Title}, 2); }
   public void InsertCaption(Object Label, Object Title, Object TitleAutoText) throws COMException  { invokeN("InsertCaption", new Object[]{Label, Title, TitleAutoText}, 3); }
   public void InsertCaption(Object Label, Object Title, Object TitleAutoText, Object Position) throws COMException  { invokeN("InsertCaption", new Object[]{Label, Title, TitleAutoText, Position}, 4); }
   /**
    * CopyAsPicture takes no arguments and returns nothing.
    */
   public void CopyAsPicture() throws COMException  { invoke("CopyAsPicture"); }
   /**
    * SortOld takes up to fourteen arguments and ends with LanguageID. Sort further down inserts
    * BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics and IgnoreHe before its own LanguageID.
    * The first thirteen positions match, but LanguageID sits fourteenth here and nineteenth there,
    * so moving a long call from one method to the other means adding those five arguments.
    */
   public void SortOld() throws COMException  { invoke("SortOld"); }
   public void SortOld(Object ExcludeHeader) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader}, 1); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber}, 2); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType}, 3); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder}, 4); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2}, 5); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2}, 6); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2}, 7); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3}, 8); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3}, 9); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3}, 10); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn}, 11); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator}, 12); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive}, 13); }
   public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object LanguageID) throws COMException  { invokeN("SortOld", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, LanguageID}, 14); }
   /**
    * SortAscending and SortDescending send no arguments at all.
    */
   public void SortAscending() throws COMException  { invoke("SortAscending"); }
   public void SortDescending() throws COMException  { invoke("SortDescending"); }
   /**
    * The result is unboxed from Boolean, so a null result raises NullPointerException.
    */
   public boolean IsEqual(Range Range) throws COMException  { return ((Boolean)invokeN("IsEqual", new Object[]{Range}, 1)).booleanValue(); }
   /**
    * The result is cast to Float. A returned value of any other boxed type, such as Double, fails
    * with ClassCastException instead of being converted.
    */
   public float Calculate() throws COMException  { return ((Float)invoke("Calculate")).floatValue(); }
   /**
    * GoTo takes up to three trailing Objects: What, Which and Count. Each overload returns a new
    * Range wrapper.
    */
   public Range GoTo() throws COMException  { return new Range((DispatchPtr)invoke("GoTo")); }
   public Range GoTo(Object What) throws COMException  { return new Range((DispatchPtr)invokeN("GoTo", new Object[]{What}, 1)); }
   public Range GoTo(Object What, Object Which) throws COMException  { return new Range((DispatchPtr)invokeN("GoTo", new Object[]{What, Which}, 2)); }
   public Range GoTo(Object What, Object Which, Object Count) throws COMException  { return new Range((DispatchPtr)invokeN("GoTo", new Object[]{What, Which, Count}, 3)); }
   /**
    * What is a required int, boxed into a one-element array. The result is wrapped in a new Range.
    */
   public Range GoToNext(int What) throws COMException  { return new Range((DispatchPtr)invokeN("GoToNext", new Object[]{new Integer(What)}, 1)); }
   public Range GoToPrevious(int What) throws COMException  { return new Range((DispatchPtr)invokeN("GoToPrevious", new Object[]{new Integer(What)}, 1)); }
   /**
    * PasteSpecial gains one argument per overload, from none up to seven, ending with IconLabel.
    * All of them are plain Objects.
    */
   public void PasteSpecial() throws COMException  { invoke("PasteSpecial"); }
   public void PasteSpecial(Object IconIndex) throws COMException  { invokeN("PasteSpecial", new Object[]{IconIndex}, 1); }
   public void PasteSpecial(Object IconIndex, Object Link) throws COMException  { invokeN("PasteSpecial", new Object[]{IconIndex, Link}, 2); }
   public void PasteSpecial(Object IconIndex, Object Link, Object Placement) throws COMException  { invokeN("PasteSpecial", new Object[]{IconIndex, Link, Placement}, 3); }
   public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon) throws COMException  { invokeN("PasteSpecial", new Object[]{IconIndex, Link, Placement, DisplayAsIcon}, 4); }
   public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon, Object DataType) throws COMException  { invokeN("PasteSpecial", new Object[]{IconIndex, Link, Placement, DisplayAsIcon, DataType}, 5); }
   public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon, Object DataType, Object IconFileName) throws COMException  { invokeN("PasteSpecial", new Object[]{IconIndex, Link, Placement, DisplayAsIcon, DataType, IconFileName}, 6); }
   public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon, Object DataType, Object IconFileName, Object IconLabel) throws COMException  { invokeN("PasteSpecial", new Object[]{IconIndex, Link, Placement, DisplayAsIcon, DataType, IconFileName, IconLabel}, 7); }
   /**
    * PreviousField and NextField wrap their result in a new Field proxy and send no arguments.
    */
   public Field PreviousField() throws COMException  { return new Field((DispatchPtr)invoke("PreviousField")); }
   public Field NextField() throws COMException  { return new Field((DispatchPtr)invoke("NextField")); }
   /**
    * InsertParagraphBefore takes no arguments and returns nothing.
    */
   public void InsertParagraphBefore() throws COMException  { invoke("InsertParagraphBefore"); }
   /**
    * The no-argument InsertCells sends no ShiftCells value.
    */
   public void InsertCells() throws COMException  { invoke("InsertCells"); }
   public void InsertCells(Object ShiftCells) throws COMException  { invokeN("InsertCells", new Object[]{ShiftCells}, 1); }
   /**
    * Extend optionally sends a single Character argument. Shrink takes none.
    */
   public void Extend() throws COMException  { invoke("Extend"); }
   public void Extend(Object Character) throws COMException  { invokeN("Extend", new Object[]{Character}, 1); }
   public void Shrink() throws COMException  { invoke("Shrink"); }
   /**
    * The directional moves accept Unit and Count as Object, so a count must be passed boxed, for
    * example as Integer.valueOf(3). The int result is unboxed from Integer.
    */
   public int MoveLeft() throws COMException  { return ((Integer)invoke("MoveLeft")).intValue(); }
   public int MoveLeft(Object Unit) throws COMException  { return ((Integer)invokeN("MoveLeft", new Object[]{Unit}, 1)).intValue(); }
   public int MoveLeft(Object Unit, Object Count) throws COMException  { return ((Integer)invokeN("MoveLeft", new Object[]{Unit, Count}, 2)).intValue(); }
   public int MoveRight() throws COMException  { return ((Integer)invoke("MoveRight")).intValue(); }
   public int MoveRight(Object Unit) throws COMException  { return ((Integer)invokeN("MoveRight", new Object[]{Unit}, 1)).intValue(); }
   public int MoveRight(Object Unit, Object Count) throws COMException  { return ((Integer)invokeN("MoveRight", new Object[]{Unit, Count}, 2)).intValue(); }
   /**
    * MoveUp and MoveDown mirror MoveLeft and MoveRight: up to two Object arguments, with the
    * Integer result unboxed.
    */
   public int MoveUp() throws COMException  { return ((Integer)invoke("MoveUp")).intValue(); }
   public int MoveUp(Object Unit) throws COMException  { return ((Integer)invokeN("MoveUp", new Object[]{Unit}, 1)).intValue(); }
   public int MoveUp(Object Unit, Object Count) throws COMException  { return ((Integer)invokeN("MoveUp", new Object[]{Unit, Count}, 2)).intValue(); }
   public int MoveDown() throws COMException  { return ((Integer)invoke("MoveDown")).intValue(); }
   public int MoveDown(Object Unit) throws COMException  { return ((Integer)invokeN("MoveDown", new Object[]{Unit}, 1)).intValue(); }
   public int MoveDown(Object Unit, Object Count) throws COMException  { return ((Integer)invokeN("MoveDown", new Object[]{Unit, Count}, 2)).intValue(); }
   /**
    * HomeKey and EndKey accept only an optional Unit and return the unboxed Integer result.
    */
   public int HomeKey() throws COMException  { return ((Integer)invoke("HomeKey")).intValue(); }
   public int HomeKey(Object Unit) throws COMException  { return ((Integer)invokeN("HomeKey", new Object[]{Unit}, 1)).intValue(); }
   public int EndKey() throws COMException  { return ((Integer)invoke("EndKey")).intValue(); }
   public int EndKey(Object Unit) throws COMException  { return ((Integer)invokeN("EndKey", new Object[]{Unit}, 1)).intValue(); }
   /**
    * EscapeKey takes no arguments and returns nothing.
    */
   public void EscapeKey() throws COMException  { invoke("EscapeKey"); }
   /**
    * Sends the String as the single argument, passing null through unchanged.
    */
   public void TypeText(String Text) throws COMException  { invokeN("TypeText", new Object[]{Text}, 1); }
   /**
    * CopyFormat and PasteFormat are separate calls, and this class keeps nothing between them.
    */
   public void CopyFormat() throws COMException  { invoke("CopyFormat"); }
   public void PasteFormat() throws COMException  { invoke("PasteFormat"); }
   /**
    * TypeParagraph and TypeBackspace take no arguments and return nothing.
    */
   public void TypeParagraph() throws COMException  { invoke("TypeParagraph"); }
   public void TypeBackspace() throws COMException  { invoke("TypeBackspace"); }
   /**
    * NextSubdocument and PreviousSubdocument are argument-free actions.
    */
   public void NextSubdocument() throws COMException  { invoke("NextSubdocument"); }
   public void PreviousSubdocument() throws COMException  { invoke("PreviousSubdocument"); }
   /**
    * Each of these Select methods is an argument-free invoke whose result is discarded.
    */
   public void SelectColumn() throws COMException  { invoke("SelectColumn"); }
   public void SelectCurrentFont() throws COMException  { invoke("SelectCurrentFont"); }
   public void SelectCurrentAlignment() throws COMException  { invoke("SelectCurrentAlignment"); }
   public void SelectCurrentSpacing() throws COMException  { invoke("SelectCurrentSpacing"); }
   public void SelectCurrentIndent() throws COMException  { invoke("SelectCurrentIndent"); }
   public void SelectCurrentTabs() throws COMException  { invoke("SelectCurrentTabs"); }
   public void SelectCurrentColor() throws COMException  { invoke("SelectCurrentColor"); }
   /**
    * CreateTextbox and WholeStory send no arguments.
    */
   public void CreateTextbox() throws COMException  { invoke("CreateTextbox"); }
   public void WholeStory() throws COMException  { invoke("WholeStory"); }
   /**
    * SelectRow, SplitTable and InsertRows follow. InsertRows optionally sends NumRows as an
    * Object.
    */
   public void SelectRow() throws COMException  { invoke("SelectRow"); }
   public void SplitTable() throws COMException  { invoke("SplitTable"); }
   public void InsertRows() throws COMException  { invoke("InsertRows"); }
   public void InsertRows(Object NumRows) throws COMException  { invokeN("InsertRows", new Object[]{NumRows}, 1); }
   /**
    * InsertColumns is only offered without arguments.
    */
   public void InsertColumns() throws COMException  { invoke("InsertColumns"); }
   /**
    * InsertFormula sends up to two Objects, Formula and NumberFormat, in that order.
    */
   public void InsertFormula() throws COMException  { invoke("InsertFormula"); }
   public void InsertFormula(Object Formula) throws COMException  { invokeN("InsertFormula", new Object[]{Formula}, 1); }
   public void InsertFormula(Object Formula, Object NumberFormat) throws COMException  { invokeN("InsertFormula", new Object[]{Formula, NumberFormat}, 2); }
   /**
    * NextRevision and PreviousRevision each return a new Revision wrapper.
    */
   public Revision NextRevision() throws COMException  { return new Revision((DispatchPtr)invoke("NextRevision")); }
   public Revision PreviousRevision() throws COMException  { return new Revision((DispatchPtr)invoke("PreviousRevision")); }
   /**
    * PasteAsNestedTable takes no arguments.
    */
   public void PasteAsNestedTable() throws COMException  { invoke("PasteAsNestedTable"); }
   /**
    * Both Name and StyleName are required Strings. The result is wrapped in a new AutoTextEntry.
    */
   public AutoTextEntry CreateAutoTextEntry(String Name, String StyleName) throws COMException  { return new AutoTextEntry((DispatchPtr)invokeN("CreateAutoTextEntry", new Object[]{Name, StyleName}, 2)); }
   /**
    * DetectLanguage takes no arguments. This class does not link it to the LanguageDetected
    * property in any way.
    */
   public void DetectLanguage() throws COMException  { invoke("DetectLanguage"); }
   /**
    * SelectCell takes no arguments. InsertRowsBelow optionally sends NumRows.
    */
   public void SelectCell() throws COMException  { invoke("SelectCell"); }
   public void InsertRowsBelow() throws COMException  { invoke("InsertRowsBelow"); }
   public void InsertRowsBelow(Object NumRows) throws COMException  { invokeN("InsertRowsBelow", new Object[]{NumRows}, 1); }
   /**
    * InsertColumnsRight has no arguments. InsertRowsAbove optionally sends NumRows.
    */
   public void InsertColumnsRight() throws COMException  { invoke("InsertColumnsRight"); }
   public void InsertRowsAbove() throws COMException  { invoke("InsertRowsAbove"); }
   public void InsertRowsAbove(Object NumRows) throws COMException  { invokeN("InsertRowsAbove", new Object[]{NumRows}, 1); }
   /**
    * These run and paragraph actions each invoke one argument-free member and discard any result.
    */
   public void RtlRun() throws COMException  { invoke("RtlRun"); }
   public void LtrRun() throws COMException  { invoke("LtrRun"); }
   public void BoldRun() throws COMException  { invoke("BoldRun"); }
   public void ItalicRun() throws COMException  { invoke("ItalicRun"); }
   public void RtlPara() throws COMException  { invoke("RtlPara"); }
   public void LtrPara() throws COMException  { invoke("LtrPara"); }
   /**
    * InsertDateTime grows from none up to five trailing Object arguments. Its first three match
    * InsertDateTimeOld.
    */
   public void InsertDateTime() throws COMException  { invoke("InsertDateTime"); }
   public void InsertDateTime(Object DateTimeFormat) throws COMException  { invokeN("InsertDateTime", new Object[]{DateTimeFormat}, 1); }
   public void InsertDateTime(Object DateTimeFormat, Object InsertAsField) throws COMException  { invokeN("InsertDateTime", new Object[]{DateTimeFormat, InsertAsField}, 2); }
   public void InsertDateTime(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth) throws COMException  { invokeN("InsertDateTime", new Object[]{DateTimeFormat, InsertAsField, InsertAsFullWidth}, 3); }
   public void InsertDateTime(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth, Object DateLanguage) throws COMException  { invokeN("InsertDateTime", new Object[]{DateTimeFormat, InsertAsField, InsertAsFullWidth, DateLanguage}, 4); }
   public void InsertDateTime(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth, Object DateLanguage, Object CalendarType) throws COMException  { invokeN("InsertDateTime", new Object[]{DateTimeFormat, InsertAsField, InsertAsFullWidth, DateLanguage, CalendarType}, 5); }
   /**
    * Sort accepts from none up to nineteen Object arguments, always in this fixed order, and each
    * overload appends exactly one more.
    */
   public void Sort() throws COMException  { invoke("Sort"); }
   public void Sort(Object ExcludeHeader) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader}, 1); }
   public void Sort(Object ExcludeHeader, Object FieldNumber) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber}, 2); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType}, 3); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder}, 4); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2}, 5); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2}, 6); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2}, 7); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3}, 8); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3}, 9); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3}, 10); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn}, 11); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator}, 12); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive}, 13); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort}, 14); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe}, 15); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida}, 16); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics}, 17); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe}, 18); }
   public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe, Object LanguageID) throws COMException  { invokeN("Sort", new Object[]{ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe, LanguageID}, 19); }
   /**
    * ConvertToTable wraps whatever DispatchPtr the call returns in a new Table. Its overloads run
    * from none up to fifteen arguments.
    */
   public Table ConvertToTable() throws COMException  { return new Table((DispatchPtr)invoke("ConvertToTable")); }
   public Table ConvertToTable(Object Separator) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator}, 1)); }
   public Table ConvertToTable(Object Separator, Object NumRows) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows}, 2)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns}, 3)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth}, 4)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format}, 5)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders}, 6)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading}, 7)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont}, 8)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor}, 9)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows}, 10)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow}, 11)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn}, 12)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn}, 13)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn, Object AutoFit) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn, AutoFit}, 14)); }
   public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn, Object AutoFit, Object AutoFitBehavior) throws COMException  { return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[]{Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn, AutoFit, AutoFitBehavior}, 15)); }
   /**
    * NoProofing is handled as an int here, not a boolean, and is boxed with new Integer for put.
    */
   public int getNoProofing() throws COMException  { return ((Integer)get("NoProofing")).intValue(); }
   public void setNoProofing(int newNoProofing) throws COMException  { put("NoProofing", new Integer(newNoProofing)); }
   /**
    * TopLevelTables returns the same proxy type as getTables, but reads a different property.
    */
   public Tables getTopLevelTables() throws COMException  { return new Tables((DispatchPtr)get("TopLevelTables")); }
   /**
    * LanguageDetected is a settable boolean, boxed with new Boolean for put.
    */
   public boolean getLanguageDetected() throws COMException  { return ((Boolean)get("LanguageDetected")).booleanValue(); }
   public void setLanguageDetected(boolean newLanguageDetected) throws COMException  { put("LanguageDetected", new Boolean(newLanguageDetected)); }
   /**
    * FitTextWidth is a float. The getter casts to Float and the setter boxes with new Float.
    */
   public float getFitTextWidth() throws COMException  { return ((Float)get("FitTextWidth")).floatValue(); }
   public void setFitTextWidth(float newFitTextWidth) throws COMException  { put("FitTextWidth", new Float(newFitTextWidth)); }
   /**
    * Converts the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
    * message. This lets it be called from a static field initializer, where a checked exception
    * cannot be thrown. Because NoClassDefFoundError is an Error, it leaves static initialization
    * as is, not wrapped in ExceptionInInitializerError, and Selection then counts as failed to
    * initialize.
    */
   static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
}

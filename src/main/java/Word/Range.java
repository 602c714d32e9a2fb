/*
 * Wraps a Word Range automation object in a typed Java proxy built on jawin's late-bound IDispatch
 * calls. Each property accessor sends a fixed property name to the inherited get or put. Each
 * method sends a fixed method name, with its arguments, to invoke or invokeN. The class holds no
 * instance state of its own. Primitive arguments are boxed on the way out, replies are cast and
 * unboxed on the way back, and returned interface pointers are rewrapped in proxy classes such as
 * Range, Table or Tables. The static fields register this proxy with jawin's IdentityManager once,
 * during class initialisation.
 */
package Word;

import Office.Scripts;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Every member below reaches the COM object only through get, put, getN, invoke or invokeN,
 * inherited from DispatchPtr, and it names the target by a string literal. A misspelled name is
 * therefore not caught by the compiler and only shows up when that call runs.
 */
public class Range
  extends DispatchPtr
{
  /**
   * Static fields initialise in textual order, so this GUID must stay above iidToken. If it were
   * declared lower, it would still be null when registerProxy reads it.
   */
  public static final GUID proxyIID = new GUID("{0002095E-0000-0000-C000-000000000046}");
  /**
   * Has no initialiser, so it is still null when the iidToken expression first reads it. The
   * ternary then calls classForName and stores the result here, and later reads of the field get
   * the cached Class object.
   */
  static Class classWordRange;
  // Registers this proxy class with jawin under the Range interface IID
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, classWordRange == null ? (classWordRange = classForName("Word.Range")) : classWordRange);
  
   /**
    * Returns the value computed once by the static registration, so every instance reports the
    * same token no matter which constructor built it.
    */
   public int getGuidToken(){return iidToken;}
  
  /**
   * Adds nothing beyond the implicit call to DispatchPtr's no-argument constructor, so whatever
   * the proxy holds after this comes from the superclass.
   */
  public Range()
    throws COMException
  {}
  
  /**
   * Hands the ProgID string straight to the superclass constructor. This class adds no check of
   * its own, so a null or unknown ProgID is dealt with entirely there.
   */
  public Range(String progid)
    throws COMException
  {
    super(progid);
  }
  
  /**
   * Every getter or method in this class that returns a Range passes a DispatchPtr here. That
   * compiles because DispatchPtr is an IUnknown, the only parameter type among these constructors
   * that it can match.
   */
  public Range(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  /**
   * Takes a class identifier instead of a ProgID and passes it through unchanged to the
   * superclass.
   */
  public Range(GUID ClsID)
    throws COMException
  {
    super(ClsID);
  }
  
  public String getText()
    throws COMException
  {
    // The cast does not convert. A reply of another type throws ClassCastException, and a null
    // reply comes back as null.
    return (String)get("Text");
  }
  
  public void setText(String newText)
    throws COMException
  {
    // The string is sent as given. No trimming, length check or null check happens on the Java
    // side.
    put("Text", newText);
  }
  
  /**
   * Builds a new Range around the FormattedText pointer on every call. Two calls therefore give
   * two distinct Java objects, and they are not equal by reference.
   */
  public Range getFormattedText()
    throws COMException
  {
    return new Range((DispatchPtr)get("FormattedText"));
  }
  
  /**
   * The proxy object itself, not its text, is the value handed to put. Passing getText here
   * instead would send a String under the same property name.
   */
  public void setFormattedText(Range newFormattedText)
    throws COMException
  {
    put("FormattedText", newFormattedText);
  }
  
  public int getStart()
    throws COMException
  {
    // Two-step unwrap. A reply of another boxed type fails the Integer cast with
    // ClassCastException, and a null reply makes intValue throw NullPointerException. The other
    // int getters below follow the same pattern.
    return ((Integer)get("Start")).intValue();
  }
  
  public void setStart(int newStart)
    throws COMException
  {
    // put takes an Object, so the int is boxed first. Example: setStart(10) sends Integer 10 under
    // the name Start. No comparison with End is made in Java before sending.
    put("Start", new Integer(newStart));
  }
  
  public int getEnd()
    throws COMException
  {
    return ((Integer)get("End")).intValue();
  }
  
  /**
   * Changing both ends with setStart and setEnd takes two separate put calls. SetRange below sends
   * both positions in one invokeN call.
   */
  public void setEnd(int newEnd)
    throws COMException
  {
    put("End", new Integer(newEnd));
  }
  
  public _Font getFont()
    throws COMException
  {
    // If the Font property yields something that is not a DispatchPtr, the cast throws
    // ClassCastException before the _Font constructor runs. Each call wraps the pointer in a fresh
    // _Font object.
    return new _Font((DispatchPtr)get("Font"));
  }
  
  public void setFont(_Font newFont)
    throws COMException
  {
    // Accepts any _Font proxy, including one fetched from another Range, and sends it unchanged as
    // the Font value.
    put("Font", newFont);
  }
  
  public Range getDuplicate()
    throws COMException
  {
    // Duplicate is read like any other object property. The new Range built here is a different
    // Java object from this proxy.
    return new Range((DispatchPtr)get("Duplicate"));
  }
  
  public int getStoryType()
    throws COMException
  {
    // StoryType comes back as a raw int code. This class defines no named constants for it, so
    // callers compare against plain numbers.
    return ((Integer)get("StoryType")).intValue();
  }
  
  /**
   * Tables and the collection getters that follow share one shape: read the named property, cast
   * it to DispatchPtr, and hand it to the constructor of the matching proxy class.
   */
  public Tables getTables()
    throws COMException
  {
    return new Tables((DispatchPtr)get("Tables"));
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
  
  public Cells getCells()
    throws COMException
  {
    // The DispatchPtr cast is only checked at run time, so a property that does not yield a
    // dispatch pointer fails with ClassCastException here rather than at compile time.
    return new Cells((DispatchPtr)get("Cells"));
  }
  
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
  
  public Borders getBorders()
    throws COMException
  {
    // Borders can be both read and written. The getter wraps the reply in a new Borders proxy, and
    // the setter sends back whatever Borders proxy it is given.
    return new Borders((DispatchPtr)get("Borders"));
  }
  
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
  
  public TextRetrievalMode getTextRetrievalMode()
    throws COMException
  {
    // TextRetrievalMode is handled as an object wrapped in its own proxy, not as a number. Its
    // setter sends such a proxy back through put.
    return new TextRetrievalMode((DispatchPtr)get("TextRetrievalMode"));
  }
  
  public void setTextRetrievalMode(TextRetrievalMode newTextRetrievalMode)
    throws COMException
  {
    put("TextRetrievalMode", newTextRetrievalMode);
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
  
  public Frames getFrames()
    throws COMException
  {
    return new Frames((DispatchPtr)get("Frames"));
  }
  
  public _ParagraphFormat getParagraphFormat()
    throws COMException
  {
    // ParagraphFormat is read into an _ParagraphFormat wrapper. setParagraphFormat accepts the
    // same wrapper type, so a value read from one range can be passed straight to another.
    return new _ParagraphFormat((DispatchPtr)get("ParagraphFormat"));
  }
  
  public void setParagraphFormat(_ParagraphFormat newParagraphFormat)
    throws COMException
  {
    put("ParagraphFormat", newParagraphFormat);
  }
  
  public ListFormat getListFormat()
    throws COMException
  {
    return new ListFormat((DispatchPtr)get("ListFormat"));
  }
  
  public Bookmarks getBookmarks()
    throws COMException
  {
    return new Bookmarks((DispatchPtr)get("Bookmarks"));
  }
  
  public _Application getApplication()
    throws COMException
  {
    // Wraps Application in a new _Application proxy each time. Nothing is cached, so repeated
    // calls make repeated round trips.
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
    // Parent is returned as a bare DispatchPtr rather than a typed proxy. The caller must wrap it
    // in whatever proxy class fits the object actually returned.
    return (DispatchPtr)get("Parent");
  }
  
  public int getBold()
    throws COMException
  {
    // Bold travels as an int rather than a boolean. Whatever number arrives is passed through
    // without being mapped to true or false.
    return ((Integer)get("Bold")).intValue();
  }
  
  public void setBold(int newBold)
    throws COMException
  {
    // The int is boxed and sent as given. No range check is made, so any int value reaches put.
    put("Bold", new Integer(newBold));
  }
  
  /**
   * Italic, Underline and EmphasisMark below follow the same int-in, int-out pattern as Bold. Each
   * getter is paired with a setter that boxes its argument.
   */
  public int getItalic()
    throws COMException
  {
    return ((Integer)get("Italic")).intValue();
  }
  
  public void setItalic(int newItalic)
    throws COMException
  {
    put("Italic", new Integer(newItalic));
  }
  
  public int getUnderline()
    throws COMException
  {
    return ((Integer)get("Underline")).intValue();
  }
  
  public void setUnderline(int newUnderline)
    throws COMException
  {
    put("Underline", new Integer(newUnderline));
  }
  
  public int getEmphasisMark()
    throws COMException
  {
    return ((Integer)get("EmphasisMark")).intValue();
  }
  
  public void setEmphasisMark(int newEmphasisMark)
    throws COMException
  {
    put("EmphasisMark", new Integer(newEmphasisMark));
  }
  
  public boolean getDisableCharacterSpaceGrid()
    throws COMException
  {
    // A genuine boolean property, so the reply is cast to Boolean, not Integer. A numeric reply
    // would fail this cast with ClassCastException.
    return ((Boolean)get("DisableCharacterSpaceGrid")).booleanValue();
  }
  
  public void setDisableCharacterSpaceGrid(boolean newDisableCharacterSpaceGrid)
    throws COMException
  {
    // Each call boxes the value in a new Boolean wrapper. Only the wrapped value is sent to put.
    put("DisableCharacterSpaceGrid", new Boolean(newDisableCharacterSpaceGrid));
  }
  
  public Revisions getRevisions()
    throws COMException
  {
    return new Revisions((DispatchPtr)get("Revisions"));
  }
  
  public Object getStyle()
    throws COMException
  {
    // Returned with no cast at all, so the caller must test the runtime type before using it.
    return get("Style");
  }
  
  public void setStyle(Object newStyle)
    throws COMException
  {
    // Accepts any Object and forwards it unchanged, so no type check is made in Java before the
    // put call.
    put("Style", newStyle);
  }
  
  public int getStoryLength()
    throws COMException
  {
    // Read-only from this class, since no setter for StoryLength exists here. The value is unboxed
    // the same way as Start and End.
    return ((Integer)get("StoryLength")).intValue();
  }
  
  public int getLanguageID()
    throws COMException
  {
    // LanguageID is read and written as a plain int. LanguageIDFarEast and LanguageIDOther further
    // down use separate property names with the same int handling.
    return ((Integer)get("LanguageID")).intValue();
  }
  
  public void setLanguageID(int newLanguageID)
    throws COMException
  {
    put("LanguageID", new Integer(newLanguageID));
  }
  
  public SynonymInfo getSynonymInfo()
    throws COMException
  {
    // SynonymInfo is read-only here. Each call wraps the reply in a new SynonymInfo proxy.
    return new SynonymInfo((DispatchPtr)get("SynonymInfo"));
  }
  
  public Hyperlinks getHyperlinks()
    throws COMException
  {
    return new Hyperlinks((DispatchPtr)get("Hyperlinks"));
  }
  
  public ListParagraphs getListParagraphs()
    throws COMException
  {
    return new ListParagraphs((DispatchPtr)get("ListParagraphs"));
  }
  
  public Subdocuments getSubdocuments()
    throws COMException
  {
    return new Subdocuments((DispatchPtr)get("Subdocuments"));
  }
  
  public boolean getGrammarChecked()
    throws COMException
  {
    // GrammarChecked and SpellingChecked form boolean get/put pairs, with Boolean casts on read
    // and Boolean boxing on write.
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
  
  public int getHighlightColorIndex()
    throws COMException
  {
    // HighlightColorIndex is an int code passed through both ways without translation.
    return ((Integer)get("HighlightColorIndex")).intValue();
  }
  
  public void setHighlightColorIndex(int newHighlightColorIndex)
    throws COMException
  {
    put("HighlightColorIndex", new Integer(newHighlightColorIndex));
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
  
  public int getCanEdit()
    throws COMException
  {
    // CanEdit and CanPaste come back as int codes, not booleans. Testing them needs a numeric
    // comparison rather than a Java truth check.
    return ((Integer)get("CanEdit")).intValue();
  }
  
  public int getCanPaste()
    throws COMException
  {
    return ((Integer)get("CanPaste")).intValue();
  }
  
  public boolean getIsEndOfRowMark()
    throws COMException
  {
    // IsEndOfRowMark is read-only. Its reply is unboxed from Boolean, unlike the int codes just
    // above.
    return ((Boolean)get("IsEndOfRowMark")).booleanValue();
  }
  
  public int getBookmarkID()
    throws COMException
  {
    // BookmarkID and PreviousBookmarkID are read-only ints with no setters in this class.
    return ((Integer)get("BookmarkID")).intValue();
  }
  
  public int getPreviousBookmarkID()
    throws COMException
  {
    return ((Integer)get("PreviousBookmarkID")).intValue();
  }
  
  public Find getFind()
    throws COMException
  {
    // Find is read as an object property and wrapped. This class keeps no reference to the wrapper
    // after returning it.
    return new Find((DispatchPtr)get("Find"));
  }
  
  public PageSetup getPageSetup()
    throws COMException
  {
    return new PageSetup((DispatchPtr)get("PageSetup"));
  }
  
  /**
   * The PageSetup setter sends the proxy object as the value, mirroring getPageSetup.
   */
  public void setPageSetup(PageSetup newPageSetup)
    throws COMException
  {
    put("PageSetup", newPageSetup);
  }
  
  public ShapeRange getShapeRange()
    throws COMException
  {
    return new ShapeRange((DispatchPtr)get("ShapeRange"));
  }
  
  public int getCase()
    throws COMException
  {
    // Case is an int property with a matching setter that boxes the new value.
    return ((Integer)get("Case")).intValue();
  }
  
  public void setCase(int newCase)
    throws COMException
  {
    put("Case", new Integer(newCase));
  }
  
  public Object getInformation(int Type)
    throws COMException
  {
    // Information is a parameterised property, so it goes through getN with the Type code in a
    // one-element array instead of plain get. Example: getInformation(3) sends {Integer 3}. The
    // reply is returned uncast, leaving its type to the caller.
    return getN("Information", new Object[] {new Integer(Type)});
  }
  
  public ReadabilityStatistics getReadabilityStatistics()
    throws COMException
  {
    return new ReadabilityStatistics((DispatchPtr)get("ReadabilityStatistics"));
  }
  
  public ProofreadingErrors getGrammaticalErrors()
    throws COMException
  {
    // GrammaticalErrors and SpellingErrors both wrap into ProofreadingErrors, so the two getters
    // differ only in the property name they read.
    return new ProofreadingErrors((DispatchPtr)get("GrammaticalErrors"));
  }
  
  public ProofreadingErrors getSpellingErrors()
    throws COMException
  {
    return new ProofreadingErrors((DispatchPtr)get("SpellingErrors"));
  }
  
  public int getOrientation()
    throws COMException
  {
    // Orientation is an int code passed through both ways without translation.
    return ((Integer)get("Orientation")).intValue();
  }
  
  public void setOrientation(int newOrientation)
    throws COMException
  {
    put("Orientation", new Integer(newOrientation));
  }
  
  public InlineShapes getInlineShapes()
    throws COMException
  {
    return new InlineShapes((DispatchPtr)get("InlineShapes"));
  }
  
  public Range getNextStoryRange()
    throws COMException
  {
    // The reply is wrapped in a new Range, so every accessor in this class can be applied to it in
    // turn.
    return new Range((DispatchPtr)get("NextStoryRange"));
  }
  
  public int getLanguageIDFarEast()
    throws COMException
  {
    return ((Integer)get("LanguageIDFarEast")).intValue();
  }
  
  public void setLanguageIDFarEast(int newLanguageIDFarEast)
    throws COMException
  {
    put("LanguageIDFarEast", new Integer(newLanguageIDFarEast));
  }
  
  public int getLanguageIDOther()
    throws COMException
  {
    return ((Integer)get("LanguageIDOther")).intValue();
  }
  
  public void setLanguageIDOther(int newLanguageIDOther)
    throws COMException
  {
    put("LanguageIDOther", new Integer(newLanguageIDOther));
  }
  
  public void Select()
    throws COMException
  {
    // Select has no arguments and no result to return, so the no-argument invoke is used and its
    // return value is dropped.
    invoke("Select");
  }
  
  public void SetRange(int Start, int End)
    throws COMException
  {
    // Both ints are boxed in the order Start, End, and the count 2 matches the array length.
    // Example: SetRange(5, 12) sends {Integer 5, Integer 12}. Swapping the array entries would
    // send the end position as the start.
    invokeN("SetRange", new Object[] {new Integer(Start), new Integer(End)}, 2);
  }
  
  public void Collapse()
    throws COMException
  {
    // The bare form uses invoke with no argument array. The Direction overload below switches to
    // invokeN with a count of 1.
    invoke("Collapse");
  }
  
  public void Collapse(Object Direction)
    throws COMException
  {
    // Direction is typed Object, so any boxed value or proxy can be passed. It is forwarded
    // without inspection.
    invokeN("Collapse", new Object[] {Direction}, 1);
  }
  
  public void InsertBefore(String Text)
    throws COMException
  {
    // InsertBefore and InsertAfter each send the text as a single argument with count 1. Neither
    // returns anything to the caller.
    invokeN("InsertBefore", new Object[] {Text}, 1);
  }
  
  public void InsertAfter(String Text)
    throws COMException
  {
    invokeN("InsertAfter", new Object[] {Text}, 1);
  }
  
  public Range Next()
    throws COMException
  {
    // Next without a Unit uses invoke. The overload below with a Unit uses invokeN. Both cast the
    // reply to DispatchPtr and wrap it in a new Range.
    return new Range((DispatchPtr)invoke("Next"));
  }
  
  public Range Next(Object Unit)
    throws COMException
  {
    return new Range((DispatchPtr)invokeN("Next", new Object[] {Unit}, 1));
  }
  
  public Range Previous()
    throws COMException
  {
    // Previous mirrors Next: a bare form through invoke and a Unit form through invokeN, each
    // returning a fresh Range wrapper.
    return new Range((DispatchPtr)invoke("Previous"));
  }
  
  public Range Previous(Object Unit)
    throws COMException
  {
    return new Range((DispatchPtr)invokeN("Previous", new Object[] {Unit}, 1));
  }
  
  public int StartOf()
    throws COMException
  {
    // StartOf and EndOf unbox an Integer reply. The Unit overloads send one Object argument with
    // count 1.
    return ((Integer)invoke("StartOf")).intValue();
  }
  
  public int StartOf(Object Unit)
    throws COMException
  {
    return ((Integer)invokeN("StartOf", new Object[] {Unit}, 1)).intValue();
  }
  
  public int EndOf()
    throws COMException
  {
    return ((Integer)invoke("EndOf")).intValue();
  }
  
  public int EndOf(Object Unit)
    throws COMException
  {
    return ((Integer)invokeN("EndOf", new Object[] {Unit}, 1)).intValue();
  }
  
  public int Move()
    throws COMException
  {
    // Move, MoveStart and MoveEnd each have a bare form through invoke and a Unit form through
    // invokeN. All six unbox an Integer reply the same way.
    return ((Integer)invoke("Move")).intValue();
  }
  
  public int Move(Object Unit)
    throws COMException
  {
    return ((Integer)invokeN("Move", new Object[] {Unit}, 1)).intValue();
  }
  
  public int MoveStart()
    throws COMException
  {
    return ((Integer)invoke("MoveStart")).intValue();
  }
  
  public int MoveStart(Object Unit)
    throws COMException
  {
    return ((Integer)invokeN("MoveStart", new Object[] {Unit}, 1)).intValue();
  }
  
  public int MoveEnd()
    throws COMException
  {
    return ((Integer)invoke("MoveEnd")).intValue();
  }
  
  public int MoveEnd(Object Unit)
    throws COMException
  {
    return ((Integer)invokeN("MoveEnd", new Object[] {Unit}, 1)).intValue();
  }
  
  public int MoveWhile(Object Cset)
    throws COMException
  {
    // The While and Until movers send the Cset argument alone as an Object. Each unboxes an
    // Integer result, so a non-Integer reply fails the cast.
    return ((Integer)invokeN("MoveWhile", new Object[] {Cset}, 1)).intValue();
  }
  
  public int MoveStartWhile(Object Cset)
    throws COMException
  {
    return ((Integer)invokeN("MoveStartWhile", new Object[] {Cset}, 1)).intValue();
  }
  
  public int MoveEndWhile(Object Cset)
    throws COMException
  {
    return ((Integer)invokeN("MoveEndWhile", new Object[] {Cset}, 1)).intValue();
  }
  
  public int MoveUntil(Object Cset)
    throws COMException
  {
    return ((Integer)invokeN("MoveUntil", new Object[] {Cset}, 1)).intValue();
  }
  
  public int MoveStartUntil(Object Cset)
    throws COMException
  {
    return ((Integer)invokeN("MoveStartUntil", new Object[] {Cset}, 1)).intValue();
  }
  
  public int MoveEndUntil(Object Cset)
    throws COMException
  {
    return ((Integer)invokeN("MoveEndUntil", new Object[] {Cset}, 1)).intValue();
  }
  
  public void Cut()
    throws COMException
  {
    // Cut, Copy and Paste call invoke with no arguments and discard whatever it returns.
    invoke("Cut");
  }
  
  public void Copy()
    throws COMException
  {
    invoke("Copy");
  }
  
  public void Paste()
    throws COMException
  {
    invoke("Paste");
  }
  
  public void InsertBreak()
    throws COMException
  {
    // InsertBreak follows the bare-plus-one-argument pattern, with Type passed as an Object in the
    // overload.
    invoke("InsertBreak");
  }
  
  public void InsertBreak(Object Type)
    throws COMException
  {
    invokeN("InsertBreak", new Object[] {Type}, 1);
  }
  
  public void InsertFile(String FileName)
    throws COMException
  {
    // The InsertFile overloads grow one trailing argument at a time, from the file name alone up
    // to five arguments. Each overload sends exactly the arguments it has, with a count equal to
    // the array length.
    invokeN("InsertFile", new Object[] {FileName}, 1);
  }
  
  public void InsertFile(String FileName, Object Range1)
    throws COMException
  {
    // Example: InsertFile(name, r) sends {name, r} with count 2. The later arguments are simply
    // not sent.
    invokeN("InsertFile", new Object[] {FileName, Range1}, 2);
  }
  
  public void InsertFile(String FileName, Object Range1, Object ConfirmConversions)
    throws COMException
  {
    invokeN("InsertFile", new Object[] {FileName, Range1, ConfirmConversions}, 3);
  }
  
  public void InsertFile(String FileName, Object Range1, Object ConfirmConversions, Object Link)
    throws COMException
  {
    invokeN("InsertFile", new Object[] {FileName, Range1, ConfirmConversions, Link}, 4);
  }
  
  public void InsertFile(String FileName, Object Range1, Object ConfirmConversions, Object Link, Object Attachment)
    throws COMException
  {
    invokeN("InsertFile", new Object[] {FileName, Range1, ConfirmConversions, Link, Attachment}, 5);
  }
  
  public boolean InStory(Range Range1)
    throws COMException
  {
    // InStory and InRange each send another Range proxy as the single argument and unbox a Boolean
    // reply. A null Range1 is forwarded as is.
    return ((Boolean)invokeN("InStory", new Object[] {Range1}, 1)).booleanValue();
  }
  
  public boolean InRange(Range Range1)
    throws COMException
  {
    return ((Boolean)invokeN("InRange", new Object[] {Range1}, 1)).booleanValue();
  }
  
  public int Delete()
    throws COMException
  {
    // Delete returns an int unboxed from an Integer reply rather than void. The Unit overload
    // below sends one argument.
    return ((Integer)invoke("Delete")).intValue();
  }
  
  public int Delete(Object Unit)
    throws COMException
  {
    return ((Integer)invokeN("Delete", new Object[] {Unit}, 1)).intValue();
  }
  
  public void WholeStory()
    throws COMException
  {
    invoke("WholeStory");
  }
  
  public int Expand()
    throws COMException
  {
    // Expand has only a bare form here and unboxes an Integer reply.
    return ((Integer)invoke("Expand")).intValue();
  }
  
  public void InsertParagraph()
    throws COMException
  {
    // InsertParagraph, InsertParagraphAfter and InsertParagraphBefore further down all use the
    // argument-free invoke form.
    invoke("InsertParagraph");
  }
  
  public void InsertParagraphAfter()
    throws COMException
  {
    invoke("InsertParagraphAfter");
  }
  
  public Table ConvertToTableOld()
    throws COMException
  {
    // The ConvertToTableOld overloads add arguments one at a time, in the fixed order Separator
    // through ApplyLastColumn, up to thirteen. Each wraps the reply in a new Table.
    return new Table((DispatchPtr)invoke("ConvertToTableOld"));
  }
  
  public Table ConvertToTableOld(Object Separator)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator}, 1));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows}, 2));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns}, 3));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth}, 4));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format)
    throws COMException
  {
    // Example: this five-argument form sends Separator, NumRows, NumColumns, InitialColumnWidth
    // and Format with count 5.
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format}, 5));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders}, 6));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading}, 7));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont}, 8));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor}, 9));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows}, 10));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow}, 11));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn}, 12));
  }
  
  public Table ConvertToTableOld(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTableOld", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn}, 13));
  }
  
  public void InsertDateTimeOld()
    throws COMException
  {
    // InsertDateTimeOld grows from no arguments to three, with a count equal to the array length
    // at each step.
    invoke("InsertDateTimeOld");
  }
  
  public void InsertDateTimeOld(Object DateTimeFormat)
    throws COMException
  {
    invokeN("InsertDateTimeOld", new Object[] {DateTimeFormat}, 1);
  }
  
  public void InsertDateTimeOld(Object DateTimeFormat, Object InsertAsField)
    throws COMException
  {
    invokeN("InsertDateTimeOld", new Object[] {DateTimeFormat, InsertAsField}, 2);
  }
  
  public void InsertDateTimeOld(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth)
    throws COMException
  {
    invokeN("InsertDateTimeOld", new Object[] {DateTimeFormat, InsertAsField, InsertAsFullWidth}, 3);
  }
  
  public void InsertSymbol(int CharacterNumber)
    throws COMException
  {
    // CharacterNumber is the one primitive here and is boxed as Integer. The optional Font,
    // Unicode and Bias arguments in the overloads below stay as the caller's Objects.
    invokeN("InsertSymbol", new Object[] {new Integer(CharacterNumber)}, 1);
  }
  
  public void InsertSymbol(int CharacterNumber, Object Font)
    throws COMException
  {
    invokeN("InsertSymbol", new Object[] {new Integer(CharacterNumber), Font}, 2);
  }
  
  public void InsertSymbol(int CharacterNumber, Object Font, Object Unicode)
    throws COMException
  {
    invokeN("InsertSymbol", new Object[] {new Integer(CharacterNumber), Font, Unicode}, 3);
  }
  
  public void InsertSymbol(int CharacterNumber, Object Font, Object Unicode, Object Bias)
    throws COMException
  {
    invokeN("InsertSymbol", new Object[] {new Integer(CharacterNumber), Font, Unicode, Bias}, 4);
  }
  
  public void InsertCrossReference(Object ReferenceType, int ReferenceKind, Object ReferenceItem)
    throws COMException
  {
    // ReferenceKind is boxed into the second array slot. The array order ReferenceType,
    // ReferenceKind, ReferenceItem is the order the arguments are sent in.
    invokeN("InsertCrossReference", new Object[] {ReferenceType, new Integer(ReferenceKind), ReferenceItem}, 3);
  }
  
  public void InsertCrossReference(Object ReferenceType, int ReferenceKind, Object ReferenceItem, Object InsertAsHyperlink)
    throws COMException
  {
    invokeN("InsertCrossReference", new Object[] {ReferenceType, new Integer(ReferenceKind), ReferenceItem, InsertAsHyperlink}, 4);
  }
  
  public void InsertCrossReference(Object ReferenceType, int ReferenceKind, Object ReferenceItem, Object InsertAsHyperlink, Object IncludePosition)
    throws COMException
  {
    invokeN("InsertCrossReference", new Object[] {ReferenceType, new Integer(ReferenceKind), ReferenceItem, InsertAsHyperlink, IncludePosition}, 5);
  }
  
  public void InsertCaption(Object Label)
    throws COMException
  {
    // InsertCaption has no bare form, so Label is required. The overloads add Title, TitleAutoText
    // and Position in that order.
    invokeN("InsertCaption", new Object[] {Label}, 1);
  }
  
  public void InsertCaption(Object Label, Object Title)
    throws COMException
  {
    invokeN("InsertCaption", new Object[] {Label, Title}, 2);
  }
  
  public void InsertCaption(Object Label, Object Title, Object TitleAutoText)
    throws COMException
  {
    invokeN("InsertCaption", new Object[] {Label, Title, TitleAutoText}, 3);
  }
  
  public void InsertCaption(Object Label, Object Title, Object TitleAutoText, Object Position)
    throws COMException
  {
    invokeN("InsertCaption", new Object[] {Label, Title, TitleAutoText, Position}, 4);
  }
  
  public void CopyAsPicture()
    throws COMException
  {
    // CopyAsPicture takes no arguments and returns nothing to the caller.
    invoke("CopyAsPicture");
  }
  
  public void SortOld()
    throws COMException
  {
    // The SortOld overloads build up to fourteen arguments in the order shown, each passing a
    // count equal to the array length.
    invoke("SortOld");
  }
  
  public void SortOld(Object ExcludeHeader)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader}, 1);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber}, 2);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType}, 3);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder)
    throws COMException
  {
    // Example: this four-argument form sends ExcludeHeader, FieldNumber, SortFieldType and
    // SortOrder with count 4.
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder}, 4);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2}, 5);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2}, 6);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2}, 7);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3}, 8);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3}, 9);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3}, 10);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn}, 11);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator}, 12);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive}, 13);
  }
  
  public void SortOld(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object LanguageID)
    throws COMException
  {
    invokeN("SortOld", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, LanguageID}, 14);
  }
  
  public void SortAscending()
    throws COMException
  {
    // SortAscending and SortDescending are argument-free, unlike the Sort and SortOld families.
    invoke("SortAscending");
  }
  
  public void SortDescending()
    throws COMException
  {
    invoke("SortDescending");
  }
  
  public boolean IsEqual(Range Range1)
    throws COMException
  {
    // IsEqual sends another Range proxy and unboxes a Boolean. It compares through the COM call,
    // not through Java equals or reference identity.
    return ((Boolean)invokeN("IsEqual", new Object[] {Range1}, 1)).booleanValue();
  }
  
  public float Calculate()
    throws COMException
  {
    // Calculate unboxes a Float, unlike the Integer replies elsewhere. A reply of another numeric
    // wrapper type fails this cast with ClassCastException.
    return ((Float)invoke("Calculate")).floatValue();
  }
  
  public Range GoTo()
    throws COMException
  {
    // The GoTo overloads take up to three Object arguments and wrap the reply in a new Range.
    return new Range((DispatchPtr)invoke("GoTo"));
  }
  
  public Range GoTo(Object What)
    throws COMException
  {
    return new Range((DispatchPtr)invokeN("GoTo", new Object[] {What}, 1));
  }
  
  public Range GoTo(Object What, Object Which)
    throws COMException
  {
    return new Range((DispatchPtr)invokeN("GoTo", new Object[] {What, Which}, 2));
  }
  
  public Range GoTo(Object What, Object Which, Object Count)
    throws COMException
  {
    return new Range((DispatchPtr)invokeN("GoTo", new Object[] {What, Which, Count}, 3));
  }
  
  public Range GoToNext(int What)
    throws COMException
  {
    // GoToNext and GoToPrevious take What as a primitive int and box it, whereas GoTo takes What
    // as an Object.
    return new Range((DispatchPtr)invokeN("GoToNext", new Object[] {new Integer(What)}, 1));
  }
  
  public Range GoToPrevious(int What)
    throws COMException
  {
    return new Range((DispatchPtr)invokeN("GoToPrevious", new Object[] {new Integer(What)}, 1));
  }
  
  public void PasteSpecial()
    throws COMException
  {
    // PasteSpecial grows from no arguments to seven, in the order IconIndex through IconLabel.
    invoke("PasteSpecial");
  }
  
  public void PasteSpecial(Object IconIndex)
    throws COMException
  {
    invokeN("PasteSpecial", new Object[] {IconIndex}, 1);
  }
  
  public void PasteSpecial(Object IconIndex, Object Link)
    throws COMException
  {
    invokeN("PasteSpecial", new Object[] {IconIndex, Link}, 2);
  }
  
  public void PasteSpecial(Object IconIndex, Object Link, Object Placement)
    throws COMException
  {
    invokeN("PasteSpecial", new Object[] {IconIndex, Link, Placement}, 3);
  }
  
  public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon)
    throws COMException
  {
    invokeN("PasteSpecial", new Object[] {IconIndex, Link, Placement, DisplayAsIcon}, 4);
  }
  
  public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon, Object DataType)
    throws COMException
  {
    invokeN("PasteSpecial", new Object[] {IconIndex, Link, Placement, DisplayAsIcon, DataType}, 5);
  }
  
  public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon, Object DataType, Object IconFileName)
    throws COMException
  {
    invokeN("PasteSpecial", new Object[] {IconIndex, Link, Placement, DisplayAsIcon, DataType, IconFileName}, 6);
  }
  
  public void PasteSpecial(Object IconIndex, Object Link, Object Placement, Object DisplayAsIcon, Object DataType, Object IconFileName, Object IconLabel)
    throws COMException
  {
    invokeN("PasteSpecial", new Object[] {IconIndex, Link, Placement, DisplayAsIcon, DataType, IconFileName, IconLabel}, 7);
  }
  
  public void LookupNameProperties()
    throws COMException
  {
    // LookupNameProperties takes no arguments and returns nothing.
    invoke("LookupNameProperties");
  }
  
  public int ComputeStatistics(int Statistic)
    throws COMException
  {
    // The Statistic code is boxed and an Integer count is unboxed. Example: ComputeStatistics(s)
    // sends {Integer s} with count 1 and returns the int that comes back.
    return ((Integer)invokeN("ComputeStatistics", new Object[] {new Integer(Statistic)}, 1)).intValue();
  }
  
  public void Relocate(int Direction)
    throws COMException
  {
    // Direction is a primitive int here, boxed before sending, unlike the Object-typed Direction
    // of Collapse.
    invokeN("Relocate", new Object[] {new Integer(Direction)}, 1);
  }
  
  public void CheckSynonyms()
    throws COMException
  {
    invoke("CheckSynonyms");
  }
  
  public void SubscribeTo(String Edition)
    throws COMException
  {
    // SubscribeTo requires the Edition string. The overload adds Format as a second argument with
    // count 2.
    invokeN("SubscribeTo", new Object[] {Edition}, 1);
  }
  
  public void SubscribeTo(String Edition, Object Format)
    throws COMException
  {
    invokeN("SubscribeTo", new Object[] {Edition, Format}, 2);
  }
  
  public void CreatePublisher()
    throws COMException
  {
    // CreatePublisher grows from no arguments to four, from Edition through ContainsText.
    invoke("CreatePublisher");
  }
  
  public void CreatePublisher(Object Edition)
    throws COMException
  {
    invokeN("CreatePublisher", new Object[] {Edition}, 1);
  }
  
  public void CreatePublisher(Object Edition, Object ContainsPICT)
    throws COMException
  {
    invokeN("CreatePublisher", new Object[] {Edition, ContainsPICT}, 2);
  }
  
  public void CreatePublisher(Object Edition, Object ContainsPICT, Object ContainsRTF)
    throws COMException
  {
    invokeN("CreatePublisher", new Object[] {Edition, ContainsPICT, ContainsRTF}, 3);
  }
  
  public void CreatePublisher(Object Edition, Object ContainsPICT, Object ContainsRTF, Object ContainsText)
    throws COMException
  {
    invokeN("CreatePublisher", new Object[] {Edition, ContainsPICT, ContainsRTF, ContainsText}, 4);
  }
  
  public void InsertAutoText()
    throws COMException
  {
    invoke("InsertAutoText");
  }
  
  public void InsertDatabase()
    throws COMException
  {
    // The InsertDatabase overloads extend the argument list one at a time up to fourteen entries,
    // from Format through IncludeFields. Each passes a count equal to the array length.
    invoke("InsertDatabase");
  }
  
  public void InsertDatabase(Object Format)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format}, 1);
  }
  
  public void InsertDatabase(Object Format, Object Style)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style}, 2);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource}, 3);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection}, 4);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement}, 5);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1}, 6);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument}, 7);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument, Object PasswordTemplate)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument, PasswordTemplate}, 8);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument, Object PasswordTemplate, Object WritePasswordDocument)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument, PasswordTemplate, WritePasswordDocument}, 9);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument, Object PasswordTemplate, Object WritePasswordDocument, Object WritePasswordTemplate)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument, PasswordTemplate, WritePasswordDocument, WritePasswordTemplate}, 10);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument, Object PasswordTemplate, Object WritePasswordDocument, Object WritePasswordTemplate, Object DataSource)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument, PasswordTemplate, WritePasswordDocument, WritePasswordTemplate, DataSource}, 11);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument, Object PasswordTemplate, Object WritePasswordDocument, Object WritePasswordTemplate, Object DataSource, Object From)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument, PasswordTemplate, WritePasswordDocument, WritePasswordTemplate, DataSource, From}, 12);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument, Object PasswordTemplate, Object WritePasswordDocument, Object WritePasswordTemplate, Object DataSource, Object From, Object To)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument, PasswordTemplate, WritePasswordDocument, WritePasswordTemplate, DataSource, From, To}, 13);
  }
  
  public void InsertDatabase(Object Format, Object Style, Object LinkToSource, Object Connection, Object SQLStatement, Object SQLStatement1, Object PasswordDocument, Object PasswordTemplate, Object WritePasswordDocument, Object WritePasswordTemplate, Object DataSource, Object From, Object To, Object IncludeFields)
    throws COMException
  {
    invokeN("InsertDatabase", new Object[] {Format, Style, LinkToSource, Connection, SQLStatement, SQLStatement1, PasswordDocument, PasswordTemplate, WritePasswordDocument, WritePasswordTemplate, DataSource, From, To, IncludeFields}, 14);
  }
  
  public void AutoFormat()
    throws COMException
  {
    invoke("AutoFormat");
  }
  
  public void CheckGrammar()
    throws COMException
  {
    invoke("CheckGrammar");
  }
  
  public void CheckSpelling()
    throws COMException
  {
    // The CheckSpelling overloads go from no arguments up to twelve, adding CustomDictionary2
    // through CustomDictionary10 after the first three.
    invoke("CheckSpelling");
  }
  
  public void CheckSpelling(Object CustomDictionary)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary}, 1);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase}, 2);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest}, 3);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2}, 4);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3}, 5);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4}, 6);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5}, 7);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6}, 8);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7}, 9);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8}, 10);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8, Object CustomDictionary9)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8, CustomDictionary9}, 11);
  }
  
  public void CheckSpelling(Object CustomDictionary, Object IgnoreUppercase, Object AlwaysSuggest, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8, Object CustomDictionary9, Object CustomDictionary10)
    throws COMException
  {
    invokeN("CheckSpelling", new Object[] {CustomDictionary, IgnoreUppercase, AlwaysSuggest, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8, CustomDictionary9, CustomDictionary10}, 12);
  }
  
  public SpellingSuggestions GetSpellingSuggestions()
    throws COMException
  {
    // The GetSpellingSuggestions overloads mirror CheckSpelling's growth up to twelve arguments.
    // Each wraps the reply in a new SpellingSuggestions proxy.
    return new SpellingSuggestions((DispatchPtr)invoke("GetSpellingSuggestions"));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary}, 1));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase}, 2));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary}, 3));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode}, 4));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2}, 5));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2, Object CustomDictionary3)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3}, 6));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4}, 7));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5}, 8));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6}, 9));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7}, 10));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8}, 11));
  }
  
  public SpellingSuggestions GetSpellingSuggestions(Object CustomDictionary, Object IgnoreUppercase, Object MainDictionary, Object SuggestionMode, Object CustomDictionary2, Object CustomDictionary3, Object CustomDictionary4, Object CustomDictionary5, Object CustomDictionary6, Object CustomDictionary7, Object CustomDictionary8, Object CustomDictionary9)
    throws COMException
  {
    return new SpellingSuggestions((DispatchPtr)invokeN("GetSpellingSuggestions", new Object[] {CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8, CustomDictionary9}, 12));
  }
  
  public void InsertParagraphBefore()
    throws COMException
  {
    invoke("InsertParagraphBefore");
  }
  
  public void NextSubdocument()
    throws COMException
  {
    // NextSubdocument and PreviousSubdocument take no arguments and return nothing.
    invoke("NextSubdocument");
  }
  
  public void PreviousSubdocument()
    throws COMException
  {
    invoke("PreviousSubdocument");
  }
  
  public void ConvertHangulAndHanja()
    throws COMException
  {
    // ConvertHangulAndHanja grows from no arguments to five, in the order ConversionsMode through
    // CustomDictionary.
    invoke("ConvertHangulAndHanja");
  }
  
  public void ConvertHangulAndHanja(Object ConversionsMode)
    throws COMException
  {
    invokeN("ConvertHangulAndHanja", new Object[] {ConversionsMode}, 1);
  }
  
  public void ConvertHangulAndHanja(Object ConversionsMode, Object FastConversion)
    throws COMException
  {
    invokeN("ConvertHangulAndHanja", new Object[] {ConversionsMode, FastConversion}, 2);
  }
  
  public void ConvertHangulAndHanja(Object ConversionsMode, Object FastConversion, Object CheckHangulEnding)
    throws COMException
  {
    invokeN("ConvertHangulAndHanja", new Object[] {ConversionsMode, FastConversion, CheckHangulEnding}, 3);
  }
  
  public void ConvertHangulAndHanja(Object ConversionsMode, Object FastConversion, Object CheckHangulEnding, Object EnableRecentOrdering)
    throws COMException
  {
    invokeN("ConvertHangulAndHanja", new Object[] {ConversionsMode, FastConversion, CheckHangulEnding, EnableRecentOrdering}, 4);
  }
  
  public void ConvertHangulAndHanja(Object ConversionsMode, Object FastConversion, Object CheckHangulEnding, Object EnableRecentOrdering, Object CustomDictionary)
    throws COMException
  {
    invokeN("ConvertHangulAndHanja", new Object[] {ConversionsMode, FastConversion, CheckHangulEnding, EnableRecentOrdering, CustomDictionary}, 5);
  }
  
  public void PasteAsNestedTable()
    throws COMException
  {
    // PasteAsNestedTable takes no arguments and returns nothing.
    invoke("PasteAsNestedTable");
  }
  
  public void ModifyEnclosure(Object Style)
    throws COMException
  {
    // ModifyEnclosure has no bare form, so Style must be given. Symbol and EnclosedText may
    // follow, in that order.
    invokeN("ModifyEnclosure", new Object[] {Style}, 1);
  }
  
  public void ModifyEnclosure(Object Style, Object Symbol)
    throws COMException
  {
    invokeN("ModifyEnclosure", new Object[] {Style, Symbol}, 2);
  }
  
  public void ModifyEnclosure(Object Style, Object Symbol, Object EnclosedText)
    throws COMException
  {
    invokeN("ModifyEnclosure", new Object[] {Style, Symbol, EnclosedText}, 3);
  }
  
  public void PhoneticGuide(String Text, int Alignment, int Raise, int FontSize, String FontName)
    throws COMException
  {
    // All five arguments are required. The three ints are boxed as Integer between the two
    // strings, and the count 5 matches the array length.
    invokeN("PhoneticGuide", new Object[] {Text, new Integer(Alignment), new Integer(Raise), new Integer(FontSize), FontName}, 5);
  }
  
  public void InsertDateTime()
    throws COMException
  {
    // InsertDateTime grows from no arguments to five, adding DateLanguage and CalendarType beyond
    // the three arguments that InsertDateTimeOld takes.
    invoke("InsertDateTime");
  }
  
  public void InsertDateTime(Object DateTimeFormat)
    throws COMException
  {
    invokeN("InsertDateTime", new Object[] {DateTimeFormat}, 1);
  }
  
  public void InsertDateTime(Object DateTimeFormat, Object InsertAsField)
    throws COMException
  {
    invokeN("InsertDateTime", new Object[] {DateTimeFormat, InsertAsField}, 2);
  }
  
  public void InsertDateTime(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth)
    throws COMException
  {
    invokeN("InsertDateTime", new Object[] {DateTimeFormat, InsertAsField, InsertAsFullWidth}, 3);
  }
  
  public void InsertDateTime(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth, Object DateLanguage)
    throws COMException
  {
    invokeN("InsertDateTime", new Object[] {DateTimeFormat, InsertAsField, InsertAsFullWidth, DateLanguage}, 4);
  }
  
  public void InsertDateTime(Object DateTimeFormat, Object InsertAsField, Object InsertAsFullWidth, Object DateLanguage, Object CalendarType)
    throws COMException
  {
    invokeN("InsertDateTime", new Object[] {DateTimeFormat, InsertAsField, InsertAsFullWidth, DateLanguage, CalendarType}, 5);
  }
  
  public void Sort()
    throws COMException
  {
    // The Sort overloads reach nineteen arguments, adding BidiSort, IgnoreThe, IgnoreKashida,
    // IgnoreDiacritics and IgnoreHe before LanguageID. SortOld instead puts LanguageID fourteenth.
    invoke("Sort");
  }
  
  public void Sort(Object ExcludeHeader)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader}, 1);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber}, 2);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType}, 3);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder}, 4);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2}, 5);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2}, 6);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2}, 7);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3}, 8);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3}, 9);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3}, 10);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn}, 11);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator}, 12);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive}, 13);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort}, 14);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe}, 15);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida}, 16);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics}, 17);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe}, 18);
  }
  
  public void Sort(Object ExcludeHeader, Object FieldNumber, Object SortFieldType, Object SortOrder, Object FieldNumber2, Object SortFieldType2, Object SortOrder2, Object FieldNumber3, Object SortFieldType3, Object SortOrder3, Object SortColumn, Object Separator, Object CaseSensitive, Object BidiSort, Object IgnoreThe, Object IgnoreKashida, Object IgnoreDiacritics, Object IgnoreHe, Object LanguageID)
    throws COMException
  {
    invokeN("Sort", new Object[] {ExcludeHeader, FieldNumber, SortFieldType, SortOrder, FieldNumber2, SortFieldType2, SortOrder2, FieldNumber3, SortFieldType3, SortOrder3, SortColumn, Separator, CaseSensitive, BidiSort, IgnoreThe, IgnoreKashida, IgnoreDiacritics, IgnoreHe, LanguageID}, 19);
  }
  
  public void DetectLanguage()
    throws COMException
  {
    // DetectLanguage takes no arguments. The outcome can be read afterwards through
    // getLanguageDetected.
    invoke("DetectLanguage");
  }
  
  public Table ConvertToTable()
    throws COMException
  {
    // The ConvertToTable overloads reach fifteen arguments by adding AutoFit and AutoFitBehavior
    // after ConvertToTableOld's thirteen. Each wraps the reply in a new Table.
    return new Table((DispatchPtr)invoke("ConvertToTable"));
  }
  
  public Table ConvertToTable(Object Separator)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator}, 1));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows}, 2));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns}, 3));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth}, 4));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format}, 5));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders}, 6));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading}, 7));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont}, 8));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor}, 9));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows}, 10));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow}, 11));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn}, 12));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn}, 13));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn, Object AutoFit)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn, AutoFit}, 14));
  }
  
  public Table ConvertToTable(Object Separator, Object NumRows, Object NumColumns, Object InitialColumnWidth, Object Format, Object ApplyBorders, Object ApplyShading, Object ApplyFont, Object ApplyColor, Object ApplyHeadingRows, Object ApplyLastRow, Object ApplyFirstColumn, Object ApplyLastColumn, Object AutoFit, Object AutoFitBehavior)
    throws COMException
  {
    return new Table((DispatchPtr)invokeN("ConvertToTable", new Object[] {Separator, NumRows, NumColumns, InitialColumnWidth, Format, ApplyBorders, ApplyShading, ApplyFont, ApplyColor, ApplyHeadingRows, ApplyLastRow, ApplyFirstColumn, ApplyLastColumn, AutoFit, AutoFitBehavior}, 15));
  }
  
  public void TCSCConverter(int WdTCSCConverterDirection, boolean CommonTerms, boolean UseVariants)
    throws COMException
  {
    // The direction code is boxed as Integer and both flags as Boolean, sent in that order with
    // count 3.
    invokeN("TCSCConverter", new Object[] {new Integer(WdTCSCConverterDirection), new Boolean(CommonTerms), new Boolean(UseVariants)}, 3);
  }
  
  public boolean getLanguageDetected()
    throws COMException
  {
    // LanguageDetected is a boolean get/put pair using Boolean casting and boxing.
    return ((Boolean)get("LanguageDetected")).booleanValue();
  }
  
  public void setLanguageDetected(boolean newLanguageDetected)
    throws COMException
  {
    put("LanguageDetected", new Boolean(newLanguageDetected));
  }
  
  public float getFitTextWidth()
    throws COMException
  {
    // FitTextWidth is the one float property here. It is unboxed from Float and boxed with new
    // Float on write.
    return ((Float)get("FitTextWidth")).floatValue();
  }
  
  public void setFitTextWidth(float newFitTextWidth)
    throws COMException
  {
    put("FitTextWidth", new Float(newFitTextWidth));
  }
  
  public int getHorizontalInVertical()
    throws COMException
  {
    // HorizontalInVertical and TwoLinesInOne are int codes passed through both ways unchanged.
    return ((Integer)get("HorizontalInVertical")).intValue();
  }
  
  public void setHorizontalInVertical(int newHorizontalInVertical)
    throws COMException
  {
    put("HorizontalInVertical", new Integer(newHorizontalInVertical));
  }
  
  public int getTwoLinesInOne()
    throws COMException
  {
    return ((Integer)get("TwoLinesInOne")).intValue();
  }
  
  public void setTwoLinesInOne(int newTwoLinesInOne)
    throws COMException
  {
    put("TwoLinesInOne", new Integer(newTwoLinesInOne));
  }
  
  public boolean getCombineCharacters()
    throws COMException
  {
    // CombineCharacters is a boolean pair with the same Boolean handling as LanguageDetected.
    return ((Boolean)get("CombineCharacters")).booleanValue();
  }
  
  public void setCombineCharacters(boolean newCombineCharacters)
    throws COMException
  {
    put("CombineCharacters", new Boolean(newCombineCharacters));
  }
  
  public int getNoProofing()
    throws COMException
  {
    // NoProofing travels as an int, not a boolean, so callers read it as a number.
    return ((Integer)get("NoProofing")).intValue();
  }
  
  public void setNoProofing(int newNoProofing)
    throws COMException
  {
    put("NoProofing", new Integer(newNoProofing));
  }
  
  public Tables getTopLevelTables()
    throws COMException
  {
    // Wraps TopLevelTables in the same Tables proxy as getTables, so the two getters differ only
    // in the property name.
    return new Tables((DispatchPtr)get("TopLevelTables"));
  }
  
  public Scripts getScripts()
    throws COMException
  {
    // Scripts is the proxy imported from the Office package, not one from this Word package.
    return new Scripts((DispatchPtr)get("Scripts"));
  }
  
  public int getCharacterWidth()
    throws COMException
  {
    // CharacterWidth and Kana are int codes with setters that box the new value.
    return ((Integer)get("CharacterWidth")).intValue();
  }
  
  public void setCharacterWidth(int newCharacterWidth)
    throws COMException
  {
    put("CharacterWidth", new Integer(newCharacterWidth));
  }
  
  public int getKana()
    throws COMException
  {
    return ((Integer)get("Kana")).intValue();
  }
  
  public void setKana(int newKana)
    throws COMException
  {
    put("Kana", new Integer(newKana));
  }
  
  public int getBoldBi()
    throws COMException
  {
    // BoldBi and ItalicBi use the same int-in, int-out pattern as Bold and Italic.
    return ((Integer)get("BoldBi")).intValue();
  }
  
  public void setBoldBi(int newBoldBi)
    throws COMException
  {
    put("BoldBi", new Integer(newBoldBi));
  }
  
  public int getItalicBi()
    throws COMException
  {
    return ((Integer)get("ItalicBi")).intValue();
  }
  
  public void setItalicBi(int newItalicBi)
    throws COMException
  {
    put("ItalicBi", new Integer(newItalicBi));
  }
  
  public String getID()
    throws COMException
  {
    // ID is read with a String cast, so a null reply comes back as null, and the setter sends the
    // string unchanged.
    return (String)get("ID");
  }
  
  public void setID(String newID)
    throws COMException
  {
    put("ID", newID);
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked error so the method can be called
   * from a static field initialiser, which may not throw checked exceptions. Only the message is
   * kept; the original exception is not attached as the cause.
   */
  static Class classForName(String className)
  {
    try
    {
      // Resolves through the calling class's loader. The single call here names this class itself,
      // which is already being initialised, so the lookup finds it.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Being an Error, this propagates out of static initialisation without being wrapped in
      // ExceptionInInitializerError. Any later use of Range then fails with NoClassDefFoundError.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

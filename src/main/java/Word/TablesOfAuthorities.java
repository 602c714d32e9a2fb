/*
 * Wraps a COM collection object so Java code can read its properties and call its methods through
 * Jawin's late-bound dispatch calls. Property reads go through get, the Format write goes through
 * put, and methods go through invokeN with an argument array and its count. Results that are
 * themselves dispatch objects come back as typed proxies: _Application, TableOfAuthorities or
 * Field. Loading the class registers the interface identifier together with this class with
 * IdentityManager, and getGuidToken returns the resulting token. Each shorter overload of Add,
 * MarkCitation and MarkAllCitations leaves its trailing options out of the call rather than
 * sending them as null.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * TablesOfAuthorities dual interface.
 */
public class TablesOfAuthorities extends DispatchPtr
{


	/**
	 * Interface identifier passed to registerProxy. It is declared before iidToken, and static
	 * fields initialize in textual order, so it is already set when the registration below runs.
	 */
	public final static GUID proxyIID = new GUID("{00020912-0000-0000-C000-000000000046}");
	/**
	 * Runs once during class initialization. proxyClass is still null at this point, so loadClass
	 * resolves this class by name and stores it in proxyClass before registerProxy receives it.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, (TablesOfAuthorities.proxyClass == null) ?(TablesOfAuthorities.proxyClass = loadClass("Word.TablesOfAuthorities")):TablesOfAuthorities.proxyClass);
	/**
	 * Returns the token that registerProxy produced for this proxy class.
	 */
	public int getGuidToken() { return iidToken; }
	/**
	 * Has no initializer, so the Class stored while iidToken was being initialized survives. An
	 * initializer here would run after that registration and overwrite the stored value.
	 */
	static Class proxyClass;
public TablesOfAuthorities() throws COMException
	{}
public TablesOfAuthorities(String progid) throws COMException
	{ super(progid); }
public TablesOfAuthorities(IUnknown unk) throws COMException
	{ super(unk); }
public TablesOfAuthorities(GUID id) throws COMException
	{ super(id);}
 /**
  * Reads the Application property and wraps the returned dispatch pointer in an _Application
  * proxy.
  */
 public _Application getApplication() throws COMException{
	return (new _Application((DispatchPtr)get("Application")));
}
 public int getCreator() throws COMException{
	// The cast and unboxing require the property to come back as a non-null Integer.
	return ((Integer)get("Creator")).intValue();
}
 public DispatchPtr getParent() throws COMException{
	return (DispatchPtr)get("Parent");
}
 /**
  * Returns the collection's enumerator object untyped, as a bare IUnknown, for callers that walk
  * the items themselves.
  */
 public IUnknown get_NewEnum() throws COMException{
	return (IUnknown)get("_NewEnum");
}
 public int getCount() throws COMException{
	return ((Integer)get("Count")).intValue();
}
 public int getFormat() throws COMException{
	return ((Integer)get("Format")).intValue();
}
 /**
  * Boxes the int so put can send it as the new Format value.
  */
 public void setFormat(int newValue) throws COMException{
	put("Format", new Integer(newValue));
}
 /**
  * Boxes the index before dispatch and wraps the result, so the caller gets a typed proxy for a
  * single entry.
  */
 public TableOfAuthorities Item(int Index) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Item",new Object[] {new Integer(Index)},1)));
}
 /**
  * Every Add overload sends its arguments in declared order and passes their number as invokeN's
  * last argument. For example, the three-argument form sends {Range, Category, Bookmark} with
  * count 3, so the array and the count must change together.
  */
 public TableOfAuthorities Add(Range Range) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range},1)));
}
 public TableOfAuthorities Add(Range Range, Object Category) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category},2)));
}
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark},3)));
}
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark, Object Passim) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark, Passim},4)));
}
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark, Object Passim, Object KeepEntryFormatting) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark, Passim, KeepEntryFormatting},5)));
}
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark, Object Passim, Object KeepEntryFormatting, Object Separator) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark, Passim, KeepEntryFormatting, Separator},6)));
}
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark, Object Passim, Object KeepEntryFormatting, Object Separator, Object IncludeSequenceName) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark, Passim, KeepEntryFormatting, Separator, IncludeSequenceName},7)));
}
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark, Object Passim, Object KeepEntryFormatting, Object Separator, Object IncludeSequenceName, Object EntrySeparator) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark, Passim, KeepEntryFormatting, Separator, IncludeSequenceName, EntrySeparator},8)));
}
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark, Object Passim, Object KeepEntryFormatting, Object Separator, Object IncludeSequenceName, Object EntrySeparator, Object PageRangeSeparator) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark, Passim, KeepEntryFormatting, Separator, IncludeSequenceName, EntrySeparator, PageRangeSeparator},9)));
}
 /**
  * Longest form, with ten arguments. The Object parameters are passed through unchanged, so their
  * values must already be of types the server accepts.
  */
 public TableOfAuthorities Add(Range Range, Object Category, Object Bookmark, Object Passim, Object KeepEntryFormatting, Object Separator, Object IncludeSequenceName, Object EntrySeparator, Object PageRangeSeparator, Object IncludeCategoryHeader) throws COMException {
	return (new TableOfAuthorities((DispatchPtr)invokeN("Add",new Object[] {Range, Category, Bookmark, Passim, KeepEntryFormatting, Separator, IncludeSequenceName, EntrySeparator, PageRangeSeparator, IncludeCategoryHeader},10)));
}
 /**
  * Returns nothing, so any value the call produces is discarded.
  */
 public void NextCitation(String ShortCitation) throws COMException {
	invokeN("NextCitation",new Object[] {ShortCitation},1);
}
 /**
  * Marks a citation at Range and returns the Field the call produces. The shorter forms omit
  * LongCitation and LongCitationAutoText.
  */
 public Field MarkCitation(Range Range, String ShortCitation) throws COMException {
	return (new Field((DispatchPtr)invokeN("MarkCitation",new Object[] {Range, ShortCitation},2)));
}
 public Field MarkCitation(Range Range, String ShortCitation, Object LongCitation) throws COMException {
	return (new Field((DispatchPtr)invokeN("MarkCitation",new Object[] {Range, ShortCitation, LongCitation},3)));
}
 public Field MarkCitation(Range Range, String ShortCitation, Object LongCitation, Object LongCitationAutoText) throws COMException {
	return (new Field((DispatchPtr)invokeN("MarkCitation",new Object[] {Range, ShortCitation, LongCitation, LongCitationAutoText},4)));
}
 /**
  * Returns nothing. Each longer overload appends one more optional argument, up to Category, and
  * raises the count to match.
  */
 public void MarkAllCitations(String ShortCitation) throws COMException {
	invokeN("MarkAllCitations",new Object[] {ShortCitation},1);
}
 public void MarkAllCitations(String ShortCitation, Object LongCitation) throws COMException {
	invokeN("MarkAllCitations",new Object[] {ShortCitation, LongCitation},2);
}
 public void MarkAllCitations(String ShortCitation, Object LongCitation, Object LongCitationAutoText) throws COMException {
	invokeN("MarkAllCitations",new Object[] {ShortCitation, LongCitation, LongCitationAutoText},3);
}
 public void MarkAllCitations(String ShortCitation, Object LongCitation, Object LongCitationAutoText, Object Category) throws COMException {
	invokeN("MarkAllCitations",new Object[] {ShortCitation, LongCitation, LongCitationAutoText, Category},4);
}
/**
 * Turns a missing class into NoClassDefFoundError, an unchecked Error. Because it is an Error, it
 * can escape the iidToken initializer, and the class then fails to load.
 */
static Class loadClass(String name) {
	try {return Class.forName(name);}
	catch (java.lang.ClassNotFoundException ex) { throw new java.lang.NoClassDefFoundError(ex.getMessage());}
}
}

/*
 * Wraps a COM collection whose entries come back as TableOfContents proxies. Reads go through get,
 * the Format write goes through put, and methods go through invokeN with an argument array and its
 * count. Two families create entries: AddOld takes up to eight arguments and Add takes up to ten,
 * and both share the same leading parameters. MarkEntry returns the Field the call produces. Each
 * shorter overload drops its trailing options from the call instead of sending null. Loading the
 * class registers the interface identifier together with this class with IdentityManager, and
 * getGuidToken returns that token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * TablesOfContents dual interface.
 */
public class TablesOfContents extends DispatchPtr
{


	/**
	 * Interface identifier for registration. It precedes iidToken, so it is set before
	 * registerProxy runs.
	 */
	public final static GUID proxyIID = new GUID("{00020914-0000-0000-C000-000000000046}");
	/**
	 * proxyClass is still null here, so loadClass resolves this class by name and caches it as a
	 * side effect of the registration call.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, (TablesOfContents.proxyClass == null) ?(TablesOfContents.proxyClass = loadClass("Word.TablesOfContents")):TablesOfContents.proxyClass);
	public int getGuidToken() { return iidToken; }
	/**
	 * Has no initializer, so the cached Class is not overwritten after registration.
	 */
	static Class proxyClass;
public TablesOfContents() throws COMException
	{}
public TablesOfContents(String progid) throws COMException
	{ super(progid); }
public TablesOfContents(IUnknown unk) throws COMException
	{ super(unk); }
public TablesOfContents(GUID id) throws COMException
	{ super(id);}
 public _Application getApplication() throws COMException{
	return (new _Application((DispatchPtr)get("Application")));
}
 /**
  * The cast and unboxing require the Creator property to come back as a non-null Integer.
  */
 public int getCreator() throws COMException{
	return ((Integer)get("Creator")).intValue();
}
 public DispatchPtr getParent() throws COMException{
	return (DispatchPtr)get("Parent");
}
 /**
  * The enumerator is returned as a bare IUnknown with no typed wrapper.
  */
 public IUnknown get_NewEnum() throws COMException{
	return (IUnknown)get("_NewEnum");
}
 public int getCount() throws COMException{
	return ((Integer)get("Count")).intValue();
}
 /**
  * Format is read as a boxed Integer and unboxed, so a missing value would fail at intValue.
  */
 public int getFormat() throws COMException{
	return ((Integer)get("Format")).intValue();
}
 /**
  * Boxes the new value so put can send it as an Object.
  */
 public void setFormat(int newValue) throws COMException{
	put("Format", new Integer(newValue));
}
 /**
  * Boxes the int index and wraps the dispatch result as a single-entry proxy.
  */
 public TableOfContents Item(int Index) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Item",new Object[] {new Integer(Index)},1)));
}
 /**
  * AddOld overloads send the arguments in declared order with a matching count. For example, the
  * four-argument form sends {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel} with
  * count 4.
  */
 public TableOfContents AddOld(Range Range) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range},1)));
}
 public TableOfContents AddOld(Range Range, Object UseHeadingStyles) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range, UseHeadingStyles},2)));
}
 public TableOfContents AddOld(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel},3)));
}
 public TableOfContents AddOld(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel},4)));
}
 public TableOfContents AddOld(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields},5)));
}
 public TableOfContents AddOld(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID},6)));
}
 public TableOfContents AddOld(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers},7)));
}
 /**
  * Longest AddOld form, with eight arguments. Its last parameter is IncludePageNumbers; unlike
  * Add, it has no AddedStyles or UseHyperlinks.
  */
 public TableOfContents AddOld(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("AddOld",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers},8)));
}
 /**
  * Each MarkEntry overload adds one optional argument and bumps the count, from one argument up to
  * four ending in TableID. The result is wrapped as a Field.
  */
 public Field MarkEntry(Range Range) throws COMException {
	return (new Field((DispatchPtr)invokeN("MarkEntry",new Object[] {Range},1)));
}
 public Field MarkEntry(Range Range, Object Entry) throws COMException {
	return (new Field((DispatchPtr)invokeN("MarkEntry",new Object[] {Range, Entry},2)));
}
 public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText) throws COMException {
	return (new Field((DispatchPtr)invokeN("MarkEntry",new Object[] {Range, Entry, EntryAutoText},3)));
}
 public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText, Object TableID) throws COMException {
	return (new Field((DispatchPtr)invokeN("MarkEntry",new Object[] {Range, Entry, EntryAutoText, TableID},4)));
}
 /**
  * Add shares AddOld's first eight parameters in the same order, so a call that fits both sends
  * the same argument list under a different method name.
  */
 public TableOfContents Add(Range Range) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range},1)));
}
 public TableOfContents Add(Range Range, Object UseHeadingStyles) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles},2)));
}
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel},3)));
}
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel},4)));
}
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields},5)));
}
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID},6)));
}
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers},7)));
}
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers},8)));
}
 /**
  * Adds AddedStyles as the ninth argument, with the count raised to 9 to match.
  */
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers, Object AddedStyles) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers, AddedStyles},9)));
}
 /**
  * Longest Add form, with ten arguments. The Object options are forwarded unchanged, so their
  * types are whatever the caller supplies.
  */
 public TableOfContents Add(Range Range, Object UseHeadingStyles, Object UpperHeadingLevel, Object LowerHeadingLevel, Object UseFields, Object TableID, Object RightAlignPageNumbers, Object IncludePageNumbers, Object AddedStyles, Object UseHyperlinks) throws COMException {
	return (new TableOfContents((DispatchPtr)invokeN("Add",new Object[] {Range, UseHeadingStyles, UpperHeadingLevel, LowerHeadingLevel, UseFields, TableID, RightAlignPageNumbers, IncludePageNumbers, AddedStyles, UseHyperlinks},10)));
}
/**
 * Turns a missing class into NoClassDefFoundError. Being an Error, it propagates out of the static
 * initializer and stops the class from loading.
 */
static Class loadClass(String name) {
	try {return Class.forName(name);}
	catch (java.lang.ClassNotFoundException ex) { throw new java.lang.NoClassDefFoundError(ex.getMessage());}
}
}

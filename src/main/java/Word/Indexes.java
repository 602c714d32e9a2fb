/*
 * Gives Java access to a collection of indexes: counting and enumerating them, fetching one by
 * position, adding new ones over a Range, and marking entries. Lookups and additions return their
 * results wrapped as Index or Field objects, while MarkAllEntries and AutoMarkEntries return
 * nothing. Each overload family (AddOld, Add, MarkEntry, MarkAllEntries) builds an argument array
 * holding only the parameters it names and passes that array's length to invokeN. Callers
 * therefore choose how many trailing options to send by picking the overload.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Indexes extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{0002097C-0000-0000-C000-000000000046}");
	/**
	 * indexesClass has no initializer and is still null when this runs, so the ternary loads and
	 * caches the class before registerProxy pairs it with the GUID.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Indexes.indexesClass == null ?  (Indexes.indexesClass = classForName("Word.Indexes")) : Indexes.indexesClass);

	public int getGuidToken() { return iidToken; }
	
	static Class indexesClass;
	
	public 	Indexes()	throws COMException { };
	public 	Indexes(String progid)	throws COMException { super(progid); };
	public 	Indexes(IUnknown other)	throws COMException { super(other); }
	public 	Indexes(GUID ClsID)	throws COMException { super(ClsID); }

	public _Application getApplication() throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}
	
	public int getCreator() throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}
	
	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr)get("Parent");
	}
	
	/**
	 * Returns the raw enumerator interface as IUnknown without wrapping it, unlike Item, which
	 * wraps its result in an Index.
	 */
	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown)get("_NewEnum");
	}
	
	public int getCount() throws COMException
	{
		return ((Integer)get("Count")).intValue();
	}
	
	public int getFormat() throws COMException
	{
		return ((Integer)get("Format")).intValue();
	}
	
	/**
	 * The format code is boxed into an Integer for put, mirroring the unboxing in getFormat.
	 */
	public void setFormat(int newFormat) throws COMException
	{
		put("Format", new Integer(newFormat));
	}
	
	/**
	 * Boxes the position into an Integer, unlike Hyperlinks.Item, which takes its key as an
	 * Object; for example, Item(1) sends new Integer(1) as the single argument.
	 */
	public Index Item(int index) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Item", new Object[] { new Integer(index) }, 1));
	}
	
	/**
	 * AddOld and Add take their first five parameters in the same order, and Add goes on to accept
	 * AccentedLetters and SortBy. The options are typed as Object, so the caller must box
	 * primitive values such as a Boolean for RightAlignPageNumbers.
	 */
	public Index AddOld(Range Range) throws COMException
	{
		return new Index((DispatchPtr)invokeN("AddOld", new Object[] { Range }, 1));
	}
	
	public Index AddOld(Range Range, Object HeadingSeparator) throws COMException
	{
		return new Index((DispatchPtr)invokeN("AddOld", new Object[] { Range, HeadingSeparator }, 2));
	}
	
	public Index AddOld(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers) throws COMException
	{
		return new Index((DispatchPtr)invokeN("AddOld", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers }, 3));
	}
	
	public Index AddOld(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers, Object Type) throws COMException
	{
		return new Index((DispatchPtr)invokeN("AddOld", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers, Type }, 4));
	}
	
	public Index AddOld(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers, Object Type, Object NumberOfColumns) throws COMException
	{
		return new Index((DispatchPtr)invokeN("AddOld", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers, Type, NumberOfColumns }, 5));
	}
	
	/**
	 * Returns the created entry as a Field wrapper. Each longer overload appends one more
	 * parameter in the fixed order Entry, EntryAutoText, CrossReference, CrossReferenceAutoText,
	 * BookmarkName, Bold, Italic, so passing Italic means supplying every parameter before it.
	 */
	public Field MarkEntry(Range Range) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range }, 1));
	}
	
	public Field MarkEntry(Range Range, Object Entry) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range, Entry }, 2));
	}
	
	public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range, Entry, EntryAutoText }, 3));
	}
	
	public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText, Object CrossReference) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range, Entry, EntryAutoText, CrossReference }, 4));
	}
	
	public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText }, 5));
	}
	
	public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText, Object BookmarkName) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText, BookmarkName }, 6));
	}
	
	public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText, Object BookmarkName, Object Bold) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText, BookmarkName, Bold }, 7));
	}
	
	public Field MarkEntry(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText, Object BookmarkName, Object Bold, Object Italic) throws COMException
	{
		return new Field((DispatchPtr)invokeN("MarkEntry", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText, BookmarkName, Bold, Italic }, 8));
	}
	
	/**
	 * Takes the same parameters in the same order as MarkEntry, but it discards the invokeN
	 * result, so no Field is returned.
	 */
	public void MarkAllEntries(Range Range) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range }, 1);
	}
	
	public void MarkAllEntries(Range Range, Object Entry) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range, Entry }, 2);
	}
	
	public void MarkAllEntries(Range Range, Object Entry, Object EntryAutoText) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range, Entry, EntryAutoText }, 3);
	}
	
	public void MarkAllEntries(Range Range, Object Entry, Object EntryAutoText, Object CrossReference) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range, Entry, EntryAutoText, CrossReference }, 4);
	}
	
	public void MarkAllEntries(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText }, 5);
	}
	
	public void MarkAllEntries(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText, Object BookmarkName) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText, BookmarkName }, 6);
	}
	
	public void MarkAllEntries(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText, Object BookmarkName, Object Bold) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText, BookmarkName, Bold }, 7);
	}
	
	public void MarkAllEntries(Range Range, Object Entry, Object EntryAutoText, Object CrossReference, Object CrossReferenceAutoText, Object BookmarkName, Object Bold, Object Italic) throws COMException
	{
		invokeN("MarkAllEntries", new Object[] { Range, Entry, EntryAutoText, CrossReference, CrossReferenceAutoText, BookmarkName, Bold, Italic }, 8);
	}
	
	/**
	 * 
	 * @param ConcordanceFileName File name (with path) of the concordance file to use when marking entries.
	 */
	public void AutoMarkEntries(String ConcordanceFileName) throws COMException
	{
		// The single argument is typed as String rather than Object, so the compiler rejects any
		// other type before the call is made.
		invokeN("AutoMarkEntries", new Object[] { ConcordanceFileName }, 1);
	}
	
	/**
	 * The longest Add overload sends seven arguments. If a parameter is ever added, the count
	 * passed to invokeN must be kept in step with the array.
	 */
	public Index Add(Range Range) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Add", new Object[] { Range }, 1));
	}
	
	public Index Add(Range Range, Object HeadingSeparator) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Add", new Object[] { Range, HeadingSeparator }, 2));
	}
	
	public Index Add(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Add", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers }, 3));
	}
	
	public Index Add(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers, Object Type) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Add", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers, Type }, 4));
	}
	
	public Index Add(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers, Object Type, Object NumberOfColumns) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Add", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers, Type, NumberOfColumns }, 5));
	}
	
	public Index Add(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers, Object Type, Object NumberOfColumns, Object AccentedLetters) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Add", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers, Type, NumberOfColumns, AccentedLetters }, 6));
	}
	
	public Index Add(Range Range, Object HeadingSeparator, Object RightAlignPageNumbers, Object Type, Object NumberOfColumns, Object AccentedLetters, Object SortBy) throws COMException
	{
		return new Index((DispatchPtr)invokeN("Add", new Object[] { Range, HeadingSeparator, RightAlignPageNumbers, Type, NumberOfColumns, AccentedLetters, SortBy }, 7));
	}
	
	/**
	 * Same helper as in the other proxies; it turns a class that cannot be found into
	 * NoClassDefFoundError during static initialization.
	 */
	static Class classForName(String className)
	{
		try 
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

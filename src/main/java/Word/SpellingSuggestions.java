/*
 * Wraps a COM collection of spelling suggestions: Count and SpellingErrorType are read as Integer
 * properties, and Item returns one entry wrapped as a SpellingSuggestion. The class registers
 * itself with IdentityManager when loaded.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class SpellingSuggestions extends DispatchPtr {
	static Class spellingSuggestionsClass;
	public final static GUID proxyIID = new GUID("{000209AA-0000-0000-C000-000000000046}");
	public final static int iidToken = IdentityManager.registerProxy(proxyIID,
	spellingSuggestionsClass==null ? (spellingSuggestionsClass=classForName("Word.SpellingSuggestions")):spellingSuggestionsClass);
	public int getGuidToken(){ return iidToken; }
	public SpellingSuggestions() throws COMException { super();}
	public SpellingSuggestions(String progid) throws COMException { super(progid);}
	public SpellingSuggestions(IUnknown unk) throws COMException { super(unk); }
	public SpellingSuggestions(GUID guid) throws COMException { super(guid); }
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr) get("Application")); }
	public int getCreator() throws COMException { return ((Integer) get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public IUnknown get_NewEnum() throws COMException { return (IUnknown) get("_NewEnum"); }
	public int getCount() throws COMException { return ((Integer) get("Count")).intValue(); }
	/**
	 * The error type is returned as a raw int, and no mapping of its values is done here.
	 */
	public int getSpellingErrorType() throws COMException { return ((Integer) get("SpellingErrorType")).intValue(); }
	/**
	 * Unlike Shapes.Item, the index is an int boxed as Integer, so only a numeric index can be
	 * passed; the COM call gets that single boxed value with a count of 1.
	 */
	public SpellingSuggestion Item(int index) throws COMException {
		return new SpellingSuggestion((DispatchPtr) invokeN("Item", new Object[]{new Integer(index)},1));
	}
	/**
	 * Converts the checked lookup failure into an Error so the static initializer can use it.
	 */
	static Class classForName(String className) {
		try { return Class.forName(className);
		} catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
	}
}

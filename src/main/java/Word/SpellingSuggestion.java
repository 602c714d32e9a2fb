/*
 * Wraps a COM dispatch object for one spelling suggestion, registering the class with
 * IdentityManager at load time and reading its properties by name through the inherited get call.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class SpellingSuggestion extends DispatchPtr {
	static Class spellingSuggestionClass;
	public final static GUID proxyIID = new GUID("{000209AB-0000-0000-C000-000000000046}");
	/**
	 * This follows the same registration pattern as the other proxies: the Class field is still
	 * null here, so classForName runs once.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID,
	spellingSuggestionClass==null ? (spellingSuggestionClass=classForName("Word.SpellingSuggestion")):spellingSuggestionClass);
	public int getGuidToken(){ return iidToken; }
	public SpellingSuggestion() throws COMException { super();}
	public SpellingSuggestion(String progid) throws COMException { super(progid);}
	public SpellingSuggestion(IUnknown unk) throws COMException { super(unk); }
	public SpellingSuggestion(GUID guid) throws COMException { super(guid); }
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr) get("Application")); }
	public int getCreator() throws COMException { return ((Integer) get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	/**
	 * The Name value is cast to String; a non-String value throws ClassCastException, while null
	 * passes through as null.
	 */
	public String getName() throws COMException { return (String) get("Name"); }
	static Class classForName(String className) {
		try { return Class.forName(className);
		} catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
	}
}

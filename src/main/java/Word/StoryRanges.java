/*
 * Wraps a COM collection of story ranges, reading Count and the enumerator by name and returning
 * each entry from Item as a Range proxy; the class registers itself with IdentityManager when
 * loaded.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class StoryRanges extends DispatchPtr {
	static Class storyRangesClass;
	public final static GUID proxyIID = new GUID("{0002098C-0000-0000-C000-000000000046}");
	public final static int iidToken = IdentityManager.registerProxy(proxyIID,
	storyRangesClass==null ? (storyRangesClass=classForName("Word.StoryRanges")):storyRangesClass);
	public int getGuidToken(){ return iidToken; }
	public StoryRanges() throws COMException { super();}
	public StoryRanges(String progid) throws COMException { super(progid);}
	public StoryRanges(IUnknown unk) throws COMException { super(unk); }
	public StoryRanges(GUID guid) throws COMException { super(guid); }
	/**
	 * The enumerator is returned as a bare IUnknown with no proxy around it.
	 */
	public IUnknown get_NewEnum() throws COMException { return (IUnknown) get("_NewEnum"); }
	public int getCount() throws COMException { return ((Integer) get("Count")).intValue(); }
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr) get("Application")); }
	public int getCreator() throws COMException { return ((Integer) get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	/**
	 * The int index is boxed to Integer and sent as the only argument; the result is cast and
	 * wrapped as Range, so a non-dispatch result throws ClassCastException.
	 */
	public Range Item(int index) throws COMException {
		return new Range((DispatchPtr) invokeN("Item", new Object[]{new Integer(index)},1));
	}
	static Class classForName(String className) {
		try { return Class.forName(className);
		} catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
	}
}

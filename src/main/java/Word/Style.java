/*
 * Wraps a COM dispatch object for a single style, mapping each getter and setter to a get or put
 * of the property with the same name on the inherited dispatch pointer. Object-valued properties
 * are wrapped in their proxy classes on read, primitives are boxed on write, and Delete and
 * LinkToListTemplate are invoked as methods. The class registers itself with IdentityManager when
 * loaded.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Style extends DispatchPtr {
	static Class styleClass;
	public final static GUID proxyIID = new GUID("{0002092C-0000-0000-C000-000000000046}");
	public final static int iidToken = IdentityManager.registerProxy(proxyIID,
	styleClass==null ? (styleClass=classForName("Word.Style")):styleClass);
	public int getGuidToken(){ return iidToken; }
	public Style() throws COMException { super();}
	public Style(String progid) throws COMException { super(progid);}
	public Style(IUnknown unk) throws COMException { super(unk); }
	public Style(GUID guid) throws COMException { super(guid); }
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr) get("Application")); }
	public int getCreator() throws COMException { return ((Integer) get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public String getNameLocal() throws COMException { return (String) get("NameLocal"); }
	public void setNameLocal(String arg) throws COMException { put("NameLocal",arg); }
	/**
	 * BaseStyle is returned and accepted as a plain Object with no cast or wrapping, so whatever
	 * the COM side gives back reaches the caller unchanged; NextParagraphStyle is handled the same
	 * way.
	 */
	public Object getBaseStyle() throws COMException { return get("BaseStyle"); }
	public void setBaseStyle(Object arg) throws COMException { put("BaseStyle",arg); }
	public String getDescription() throws COMException { return (String) get("Description"); }
	/**
	 * Type comes back as a raw int and is not mapped to any named value here.
	 */
	public int getType() throws COMException { return ((Integer) get("Type")).intValue(); }
	/**
	 * Boolean properties are cast and unboxed, so a null value throws NullPointerException.
	 */
	public boolean getBuiltIn() throws COMException { return ((Boolean) get("BuiltIn")).booleanValue(); }
	public Object getNextParagraphStyle() throws COMException { return get("NextParagraphStyle"); }
	public void setNextParagraphStyle(Object arg) throws COMException { put("NextParagraphStyle",arg); }
	public boolean getInUse() throws COMException { return ((Boolean) get("InUse")).booleanValue(); }
	public Shading getShading() throws COMException { return new Shading((DispatchPtr) get("Shading")); }
	public Borders getBorders() throws COMException { return new Borders((DispatchPtr) get("Borders")); }
	/**
	 * Passes the Borders proxy itself to put and leaves its conversion to a COM value to the
	 * library; the paragraph format and font setters do the same.
	 */
	public void setBorders(Borders arg) throws COMException { put("Borders",arg); }
	public _ParagraphFormat getParagraphFormat() throws COMException { return new _ParagraphFormat((DispatchPtr) get("ParagraphFormat")); }
	public void setParagraphFormat(_ParagraphFormat arg) throws COMException { put("ParagraphFormat",arg); }
	public _Font getFont() throws COMException { return new _Font((DispatchPtr) get("Font")); }
	public void setFont(_Font arg) throws COMException { put("Font",arg); }
	public Frame getFrame() throws COMException { return new Frame((DispatchPtr) get("Frame")); }
	public int getLanguageID() throws COMException { return ((Integer) get("LanguageID")).intValue(); }
	/**
	 * The int is boxed to Integer before the put, as with every primitive setter in this class.
	 */
	public void setLanguageID(int arg) throws COMException { put("LanguageID",new Integer(arg)); }
	public boolean getAutomaticallyUpdate() throws COMException { return ((Boolean) get("AutomaticallyUpdate")).booleanValue(); }
	public void setAutomaticallyUpdate(boolean arg) throws COMException { put("AutomaticallyUpdate",new Boolean(arg)); }
	public ListTemplate getListTemplate() throws COMException { return new ListTemplate((DispatchPtr) get("ListTemplate")); }
	public int getListLevelNumber() throws COMException { return ((Integer) get("ListLevelNumber")).intValue(); }
	public int getLanguageIDFarEast() throws COMException { return ((Integer) get("LanguageIDFarEast")).intValue(); }
	public void setLanguageIDFarEast(int arg) throws COMException { put("LanguageIDFarEast",new Integer(arg)); }
	public boolean getHidden() throws COMException { return ((Boolean) get("Hidden")).booleanValue(); }
	public void setHidden(boolean arg) throws COMException { put("Hidden",new Boolean(arg)); }
	/**
	 * Invokes Delete with no arguments and ignores any result.
	 */
	public void Delete() throws COMException {
		invoke("Delete");
	}
	/**
	 * The one-argument overload leaves listLevelNumber out of the call entirely instead of sending
	 * null; the two-argument form forwards it as an untyped Object.
	 */
	public void LinkToListTemplate(ListTemplate listTemplate) throws COMException {
		invokeN("LinkToListTemplate", new Object[]{listTemplate},1);
	}
	public void LinkToListTemplate(ListTemplate listTemplate,Object listLevelNumber) throws COMException {
		invokeN("LinkToListTemplate", new Object[]{listTemplate, listLevelNumber},2);
	}
	/**
	 * NoProofing is read and written as an int, not a boolean, and is boxed and unboxed through
	 * Integer like LanguageID.
	 */
	public int getNoProofing() throws COMException { return ((Integer) get("NoProofing")).intValue(); }
	public void setNoProofing(int arg) throws COMException { put("NoProofing",new Integer(arg)); }
	/**
	 * This is the same helper as in the other proxies, needed because the static initializer of
	 * iidToken cannot throw the checked exception.
	 */
	static Class classForName(String className) {
		try { return Class.forName(className);
		} catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
	}
}

/*
 * Wraps a template object over COM. It exposes the template's name and paths, its language and
 * line-breaking settings, its saved flag, and its AutoText, list-template and VB project objects.
 * Scalar properties travel boxed through get and put, and collection-valued properties are wrapped
 * in their own proxies. The two document-property sets are handed back as bare DispatchPtr values.
 * OpenAsDocument and Save are the only method calls, and Templates.Item returns instances of this
 * class.
 */
package Word;

import VBIDE._VBProject;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Template extends DispatchPtr {
	public final static GUID proxyIID = new GUID("{0002096A-0000-0000-C000-000000000046}");
	/**
	 * Loads and caches templateClass on first use, then registers it with proxyIID so that
	 * getGuidToken can report the token.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Template.templateClass == null ? Template.templateClass = Template.classForName("Word.Template") : Template.templateClass);
	public int getGuidToken() { return iidToken; }
	static Class templateClass;

    public Template() throws COMException {}

    public Template(String progid) throws COMException {
        super(progid);
    }

    public Template(IUnknown other) throws COMException  {
        super(other);
    }

    public Template(GUID ClsID) throws COMException {
        super(ClsID);
    }

    public String getName() throws COMException  {
        return (String)this.get("Name");
    }

    public _Application getApplication() throws COMException  {
        return new _Application( (DispatchPtr)this.get("Application"));
    }

    public int getCreator() throws COMException  {
        return ((Integer)this.get("Creator")).intValue();
    }

    public DispatchPtr getParent() throws COMException  {
        return (DispatchPtr)this.get("Parent");
    }

    public String getPath() throws COMException  {
        return (String)this.get("Path");
    }

    public AutoTextEntries getAutoTextEntries() throws COMException  {
        // Wrapped in AutoTextEntries so that its members are typed.
        return new AutoTextEntries( (DispatchPtr)this.get("AutoTextEntries"));
    }

    public int getLanguageID() throws COMException  {
        return ((Integer)this.get("LanguageID")).intValue();
    }

    public void setLanguageID(int newLanguageID) throws COMException  {
        // LanguageID is a raw int, and no check is made on the Java side before put.
        this.put("LanguageID", new Integer(newLanguageID));
    }

    public boolean getSaved() throws COMException  {
        return ((Boolean)this.get("Saved")).booleanValue();
    }

    public void setSaved(boolean newSaved) throws COMException  {
        // Only writes the Saved flag through put; it does not call Save.
        this.put("Saved", new Boolean(newSaved));
    }

    public int getType() throws COMException  {
        return ((Integer)this.get("Type")).intValue();
    }

    public String getFullName() throws COMException  {
        return (String)this.get("FullName");
    }

    public DispatchPtr getBuiltInDocumentProperties() throws COMException  {
        // Both document-property sets are returned as untyped DispatchPtr values, so callers reach
        // their members through get, put and invoke directly.
        return (DispatchPtr)this.get("BuiltInDocumentProperties");
    }

    public DispatchPtr getCustomDocumentProperties() throws COMException  {
        return (DispatchPtr)this.get("CustomDocumentProperties");
    }

    public ListTemplates getListTemplates() throws COMException  {
        return new ListTemplates( (DispatchPtr)this.get("ListTemplates"));
    }

    public int getLanguageIDFarEast() throws COMException  {
        return ((Integer)this.get("LanguageIDFarEast")).intValue();
    }

    public void setLanguageIDFarEast(int newLanguageIDFarEast) throws COMException  {
        this.put("LanguageIDFarEast", new Integer(newLanguageIDFarEast));
    }

    public _VBProject getVBProject() throws COMException  {
        // The pointer is wrapped in _VBProject from the VBIDE package, which makes this accessor
        // the link between the two packages.
        return new _VBProject( (DispatchPtr)this.get("VBProject"));
    }

    public boolean getKerningByAlgorithm() throws COMException  {
        return ((Boolean)this.get("KerningByAlgorithm")).booleanValue();
    }

    public void setKerningByAlgorithm(boolean newKerningByAlgorithm) throws COMException  {
        this.put("KerningByAlgorithm", new Boolean(newKerningByAlgorithm));
    }

    public int getJustificationMode() throws COMException  {
        return ((Integer)this.get("JustificationMode")).intValue();
    }

    public void setJustificationMode(int newJustificationMode) throws COMException  {
        this.put("JustificationMode", new Integer(newJustificationMode));
    }

    public int getFarEastLineBreakLevel() throws COMException  {
        return ((Integer)this.get("FarEastLineBreakLevel")).intValue();
    }

    public void setFarEastLineBreakLevel(int newFarEastLineBreakLevel) throws COMException  {
        this.put("FarEastLineBreakLevel", new Integer(newFarEastLineBreakLevel));
    }

    public String getNoLineBreakBefore() throws COMException  {
        return (String)this.get("NoLineBreakBefore");
    }

    public void setNoLineBreakBefore(String newNoLineBreakBefore) throws COMException  {
        // String settings are passed to put as they are, without boxing, and no null check is made
        // here.
        this.put("NoLineBreakBefore", newNoLineBreakBefore);
    }

    public String getNoLineBreakAfter() throws COMException  {
        return (String)this.get("NoLineBreakAfter");
    }

    public void setNoLineBreakAfter(String newNoLineBreakAfter) throws COMException  {
        this.put("NoLineBreakAfter", newNoLineBreakAfter);
    }

    public _Document OpenAsDocument() throws COMException  {
        // Uses invoke with no arguments and wraps the returned pointer in a _Document proxy.
        return new _Document( (DispatchPtr)this.invoke("OpenAsDocument"));
    }

    public void Save() throws COMException  {
        this.invoke("Save");
    }

    public int getNoProofing() throws COMException  {
        return ((Integer)this.get("NoProofing")).intValue();
    }

    public void setNoProofing(int newNoProofing) throws COMException  {
        // NoProofing is handled as an int, not a boolean, both when it is written here and when it
        // is cast on read.
        this.put("NoProofing", new Integer(newNoProofing));
    }

    public int getFarEastLineBreakLanguage() throws COMException  {
        return ((Integer)this.get("FarEastLineBreakLanguage")).intValue();
    }

    public void setFarEastLineBreakLanguage(int newFarEastLineBreakLanguage) throws COMException  {
        this.put("FarEastLineBreakLanguage", new Integer(newFarEastLineBreakLanguage));
    }

    static Class classForName(String name) {
		// Converts ClassNotFoundException into NoClassDefFoundError so the static field
		// initializer can call this method.
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

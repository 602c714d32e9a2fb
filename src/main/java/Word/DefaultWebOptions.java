package Word;

import Office.WebPageFonts;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Late-bound proxy over Word's default Web page options. Each flag and number is one named
 * property.
 */
public class DefaultWebOptions extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000209E3-0000-0000-C000-000000000046}");
	/**
	 * Registers this proxy for proxyIID at class initialization and caches the class in
	 * defaultWebOptionsClass. If the load fails, the class is unusable.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(DefaultWebOptions.defaultWebOptionsClass==null)?(DefaultWebOptions.defaultWebOptionsClass=loadClass("Word.DefaultWebOptions")):DefaultWebOptions.defaultWebOptionsClass);



	/**
	 * Returns the registration token for this interface.
	 */
	public int getGuidToken() {
		return iidToken;
	}

    /**
     * Creates an unbound proxy that has no COM object behind it yet.
     */
    public DefaultWebOptions() throws com.develop.jawin.COMException {
    }

    public DefaultWebOptions(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public DefaultWebOptions(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public DefaultWebOptions(GUID iid) throws com.develop.jawin.COMException {
        super(iid);
    }

/** Returns an Application object that represents the Microsoft Word application 
**/
    public _Application getApplication() throws com.develop.jawin.COMException {
        return new _Application((DispatchPtr) get("Application"));
    }

/** Returns a 32-bit integer that indicates the application in which this object was created. Read-only Long. 
**/
    public int getCreator() throws com.develop.jawin.COMException {
        return ((Integer) get("Creator")).intValue();
    }

/** Returns the parent object for the specified object. 
**/
    public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
        return (DispatchPtr) get("Parent");
    }

/** True if Word optimizes Web pages for viewing in a specific Web browser. 
**/
    public boolean getOptimizeForBrowser() throws com.develop.jawin.COMException {
        // Each Boolean getter unboxes the property directly. A null return throws
        // NullPointerException, and a non-Boolean return throws ClassCastException.
        return ((Boolean) get("OptimizeForBrowser")).booleanValue();
    }

/** True if Word optimizes Web pages for viewing in a specific Web browser. Read/write Boolean.
**/
    public void setOptimizeForBrowser(boolean newValue) throws com.develop.jawin.COMException {
        // Each Boolean setter boxes its argument so the COM side receives a boolean value.
        put("OptimizeForBrowser", new Boolean(newValue));
    }

/** The browser for which Word optimizes Web pages. 
**/
    public int getBrowserLevel() throws com.develop.jawin.COMException {
        // BrowserLevel is exchanged as a plain int code and is not checked in this class.
        return ((Integer) get("BrowserLevel")).intValue();
    }

/** The browser for which Word optimizes Web pages. 
**/
    public void setBrowserLevel(int newValue) throws com.develop.jawin.COMException {
        put("BrowserLevel", new Integer(newValue));
    }

/** True if Word positions objects in a Web page by using style sheets. 
**/
    public boolean getRelyOnCSS() throws com.develop.jawin.COMException {
        return ((Boolean) get("RelyOnCSS")).booleanValue();
    }

/** True if Microsoft Word positions objects in a Web page by using style sheets. 
**/
    public void setRelyOnCSS(boolean newValue) throws com.develop.jawin.COMException {
        put("RelyOnCSS", new Boolean(newValue));
    }

/** True if a folder is used to store supporting files for Web pages. 
**/
    public boolean getOrganizeInFolder() throws com.develop.jawin.COMException {
        return ((Boolean) get("OrganizeInFolder")).booleanValue();
    }

/** True if a folder is used to store supporting files for Web pages. 
**/
    public void setOrganizeInFolder(boolean newValue) throws com.develop.jawin.COMException {
        put("OrganizeInFolder", new Boolean(newValue));
    }

/** True indicates that Word updates links in a Word document when the document is saved as a Web page. 
**/
    public boolean getUpdateLinksOnSave() throws com.develop.jawin.COMException {
        return ((Boolean) get("UpdateLinksOnSave")).booleanValue();
    }

/** True indicates that Word updates links in a Word document when the document is saved as a Web page. 
**/
    public void setUpdateLinksOnSave(boolean newValue) throws com.develop.jawin.COMException {
        put("UpdateLinksOnSave", new Boolean(newValue));
    }

/** True indicates that Word uses long file names when saving Web pages. 
**/
    public boolean getUseLongFileNames() throws com.develop.jawin.COMException {
        return ((Boolean) get("UseLongFileNames")).booleanValue();
    }

/** True indicates that Word uses long file names when saving Web pages. 
**/
    public void setUseLongFileNames(boolean newValue) throws com.develop.jawin.COMException {
        put("UseLongFileNames", new Boolean(newValue));
    }

/** True if Word checks whether Office is the default HTML editor for Web pages it opens. 
**/
    public boolean getCheckIfOfficeIsHTMLEditor() throws com.develop.jawin.COMException {
        return ((Boolean) get("CheckIfOfficeIsHTMLEditor")).booleanValue();
    }

/** True if Word checks whether Office is the default HTML editor for Web pages it opens. 
**/
    public void setCheckIfOfficeIsHTMLEditor(boolean newValue) throws com.develop.jawin.COMException {
        put("CheckIfOfficeIsHTMLEditor", new Boolean(newValue));
    }

/** True if Word checks whether it is the default HTML editor for Web pages. 
**/
    public boolean getCheckIfWordIsDefaultHTMLEditor() throws com.develop.jawin.COMException {
        return ((Boolean) get("CheckIfWordIsDefaultHTMLEditor")).booleanValue();
    }

/** True if Word checks whether Word is the default HTML editor for Web pages it opens. 
**/
    public void setCheckIfWordIsDefaultHTMLEditor(boolean newValue) throws com.develop.jawin.COMException {
        put("CheckIfWordIsDefaultHTMLEditor", new Boolean(newValue));
    }

/** True if Word positions objects in a Web page using VML. 
**/
    public boolean getRelyOnVML() throws com.develop.jawin.COMException {
        return ((Boolean) get("RelyOnVML")).booleanValue();
    }

/** True if Word positions objects in a Web page using VML. 
**/
    public void setRelyOnVML(boolean newValue) throws com.develop.jawin.COMException {
        put("RelyOnVML", new Boolean(newValue));
    }

/** True indicates that Word allows the use of PNG when saving Web pages. 
**/
    public boolean getAllowPNG() throws com.develop.jawin.COMException {
        return ((Boolean) get("AllowPNG")).booleanValue();
    }

/** True indicates that Word allows the use of PNG when saving Web pages. 
**/
    public void setAllowPNG(boolean newValue) throws com.develop.jawin.COMException {
        put("AllowPNG", new Boolean(newValue));
    }

/** Screen size for which Word optimizes Web pages. 
**/
    public int getScreenSize() throws com.develop.jawin.COMException {
        // ScreenSize is passed as a raw int code. Values that the COM side rejects show up only as
        // a COMException.
        return ((Integer) get("ScreenSize")).intValue();
    }

/** Screen size for which Word optimizes Web pages. 
**/
    public void setScreenSize(int newValue) throws com.develop.jawin.COMException {
        put("ScreenSize", new Integer(newValue));
    }

/** Number of pixels per inch on the computers used to view Web pages. 
**/
    public int getPixelsPerInch() throws com.develop.jawin.COMException {
        // PixelsPerInch is sent unchanged. This class places no lower or upper bound on it.
        return ((Integer) get("PixelsPerInch")).intValue();
    }

/** Number of pixels per inch on the computers used to view Web pages. 
**/
    public void setPixelsPerInch(int newValue) throws com.develop.jawin.COMException {
        put("PixelsPerInch", new Integer(newValue));
    }

/** Encoding language. 
**/
    public int getEncoding() throws com.develop.jawin.COMException {
        // Encoding is exchanged as an int code. No mapping to a character set happens here.
        return ((Integer) get("Encoding")).intValue();
    }

/** Encoding language. 
**/
    public void setEncoding(int newValue) throws com.develop.jawin.COMException {
        // The new code is passed as is, with no check that it names a known encoding.
        put("Encoding", new Integer(newValue));
    }

/** True indicates that saved Web pages are encoded using the default Web page encoding. 
**/
    public boolean getAlwaysSaveInDefaultEncoding() throws com.develop.jawin.COMException {
        return ((Boolean) get("AlwaysSaveInDefaultEncoding")).booleanValue();
    }

/** True indicates that saved Web pages are encoded using the default Web page encoding. 
**/
    public void setAlwaysSaveInDefaultEncoding(boolean newValue) throws com.develop.jawin.COMException {
        put("AlwaysSaveInDefaultEncoding", new Boolean(newValue));
    }

/** Returns a WebPageFonts object that contains the font settings for Web pages.
**/
    public WebPageFonts getFonts() throws com.develop.jawin.COMException {
        // WebPageFonts comes from the Office package and is built from the returned pointer.
        return new WebPageFonts((DispatchPtr) get("Fonts"));
    }

/** The suffix used to associate a supporting-file folder with an HTML file. Read-only String.
**/
    public String getFolderSuffix() throws com.develop.jawin.COMException {
        // FolderSuffix has a getter only. A null property value is returned as null.
        return (String) get("FolderSuffix");
    }


   static Class defaultWebOptionsClass;
   static Class loadClass(String name) {
	   // Converts a missing class into NoClassDefFoundError so the static initializer can call
	   // this method.
	   try {
             return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
           throw new NoClassDefFoundError(e.getMessage());
     }
   }


}

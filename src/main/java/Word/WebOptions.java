/*
 * Exposes a COM WebOptions object to Java through a Jawin DispatchPtr, so each typed accessor
 * becomes a late-bound property read or write by name. Getters pass a property name to get, then
 * cast the returned object to Integer, Boolean, String or DispatchPtr and unbox it. Setters box
 * their argument and pass it to put. The interface GUID is registered with IdentityManager once at
 * class load, and the resulting token is returned through getGuidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class WebOptions extends DispatchPtr {
    
    public static final GUID proxyIID = new GUID("{000209E4-0000-0000-C000-000000000046}");

    /**
     * Runs during static initialisation before webOptionsClass is reached. This works only because
     * that field has no initializer of its own, so the Class cached here is not reset to null
     * afterwards.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, WebOptions.webOptionsClass == null ? (WebOptions.webOptionsClass = classForName("Word.WebOptions")) : WebOptions.webOptionsClass);

    /**
     * Caches the Class found by classForName; it stays null until the initializer above fills it.
     */
    static Class webOptionsClass;

    public int getGuidToken() {
        return iidToken;
    }

    public WebOptions() throws COMException {
    }

    public WebOptions(String progid) throws COMException {
        super(progid);
    }

    public WebOptions(IUnknown other) throws COMException {
        super(other);
    }

    public WebOptions(GUID ClsID) throws COMException {
        super(ClsID);
    }

    public _Application getApplication() throws COMException {
        // Wraps the returned dispatch pointer in a new _Application on each call, so two calls
        // give two distinct Java objects.
        return new _Application((DispatchPtr)get("Application"));
    }

    public int getCreator() throws COMException {
        // The cast throws ClassCastException if the COM value does not arrive as an Integer; every
        // getter below has the same failure for its own type.
        return ((Integer)get("Creator")).intValue();
    }

    public DispatchPtr getParent() throws COMException {
        return (DispatchPtr)get("Parent");
    }

    public boolean getOptimizeForBrowser() throws COMException {
        return ((Boolean)get("OptimizeForBrowser")).booleanValue();
    }

    public void setOptimizeForBrowser(boolean newOptimizeForBrowser) throws COMException {
        // The argument is boxed because put takes an object; every setter below follows this
        // pattern.
        put("OptimizeForBrowser", new Boolean(newOptimizeForBrowser));
    }

    public int getBrowserLevel() throws COMException {
        return ((Integer)get("BrowserLevel")).intValue();
    }

    public void setBrowserLevel(int newBrowserLevel) throws COMException {
        put("BrowserLevel", new Integer(newBrowserLevel));
    }

    public boolean getRelyOnCSS() throws COMException {
        return ((Boolean)get("RelyOnCSS")).booleanValue();
    }

    public void setRelyOnCSS(boolean newRelyOnCSS) throws COMException {
        put("RelyOnCSS", new Boolean(newRelyOnCSS));
    }

    public boolean getOrganizeInFolder() throws COMException {
        return ((Boolean)get("OrganizeInFolder")).booleanValue();
    }

    public void setOrganizeInFolder(boolean newOrganizeInFolder) throws COMException {
        put("OrganizeInFolder", new Boolean(newOrganizeInFolder));
    }

    public boolean getUseLongFileNames() throws COMException {
        return ((Boolean)get("UseLongFileNames")).booleanValue();
    }

    public void setUseLongFileNames(boolean newUseLongFileNames) throws COMException {
        put("UseLongFileNames", new Boolean(newUseLongFileNames));
    }

    public boolean getRelyOnVML() throws COMException {
        return ((Boolean)get("RelyOnVML")).booleanValue();
    }

    public void setRelyOnVML(boolean newRelyOnVML) throws COMException {
        put("RelyOnVML", new Boolean(newRelyOnVML));
    }

    public boolean getAllowPNG() throws COMException {
        return ((Boolean)get("AllowPNG")).booleanValue();
    }

    public void setAllowPNG(boolean newAllowPNG) throws COMException {
        put("AllowPNG", new Boolean(newAllowPNG));
    }

    public int getScreenSize() throws COMException {
        return ((Integer)get("ScreenSize")).intValue();
    }

    public void setScreenSize(int newScreenSize) throws COMException {
        put("ScreenSize", new Integer(newScreenSize));
    }

    public int getPixelsPerInch() throws COMException {
        return ((Integer)get("PixelsPerInch")).intValue();
    }

    public void setPixelsPerInch(int newPixelsPerInch) throws COMException {
        put("PixelsPerInch", new Integer(newPixelsPerInch));
    }

    public int getEncoding() throws COMException {
        return ((Integer)get("Encoding")).intValue();
    }

    public void setEncoding(int newEncoding) throws COMException {
        put("Encoding", new Integer(newEncoding));
    }

    public String getFolderSuffix() throws COMException {
        return (String)get("FolderSuffix");
    }

    public void UseDefaultFolderSuffix() throws COMException {
        // Calls a COM method with no arguments and discards any result, unlike the property
        // accessors above.
        invoke("UseDefaultFolderSuffix");
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can run
     * inside a static field initializer, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

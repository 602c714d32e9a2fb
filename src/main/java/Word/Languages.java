/*
 * Wraps a COM dispatch object for a collection of languages. It reads Count, the enumerator and
 * the owning application by name, and Item returns members as Language proxies. The proxy
 * identifier is registered with IdentityManager at class initialization.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Languages extends DispatchPtr {
    public static final GUID	proxyIID	= new GUID("{0002096E-0000-0000-C000-000000000046}");
    /**
     * languagesClass is filled here by lookupClass because it is still null and its declaration
     * has no initializer.
     */
    public static final int	iidToken	= IdentityManager.registerProxy(proxyIID, Languages.languagesClass == null ? (Languages.languagesClass = lookupClass("Word.Languages")) : Languages.languagesClass);
    public int getGuidToken() { return iidToken;}


  public Languages() throws COMException {
  }

  public Languages (String progid)throws COMException {
    super(progid);
  }

  public Languages (IUnknown other) throws COMException {
    super(other);
  }

  public Languages (GUID ClsID) throws COMException {
    super(ClsID);
  }

    public IUnknown get_NewEnum() throws COMException
    {
       return ((IUnknown)(get("_NewEnum")));
    }

    public int getCount() throws COMException
    {
       return ((Integer)(get("Count"))).intValue();
    }

    public _Application getApplication() throws COMException
    {
       return (new _Application((DispatchPtr)get("Application")));
    }

    public int getCreator() throws COMException
    {
       return ((Integer)(get("Creator"))).intValue();
    }

    public DispatchPtr getParent() throws COMException
    {
       return ((DispatchPtr)(get("Parent")));
    }

    /**
     * Takes the index as an Object and passes it unchanged, so callers may supply any boxed key
     * the dispatch call accepts; the other collections take an int index instead.
     */
    public Language Item(Object Index) throws COMException
    {
      return
      (new Language((DispatchPtr)invokeN("Item", new Object[]{Index}, 1)));
    }

    // Class lookup used for proxy registration
    static Class languagesClass;
    /**
     * Converts the checked exception into an Error so it can be raised from a static initializer.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}

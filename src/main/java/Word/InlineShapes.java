/*
 * Wraps a COM dispatch object for a collection of inline shapes. Each Java call becomes a named
 * property read through get, or a method call through invoke or invokeN, and the returned value is
 * then cast or wrapped. Members returned by Item, the add methods and New come back wrapped as
 * InlineShape proxies, and the owning application comes back as an _Application proxy. Overloads
 * of one add method differ only in how many trailing arguments they send. Class initialization
 * registers the proxy identifier with IdentityManager and stores the resulting token for
 * getGuidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class InlineShapes extends DispatchPtr {
    public static final GUID	proxyIID	= new GUID("{000209A9-0000-0000-C000-000000000046}");
    /**
     * This runs during static initialization, when inlineShapesClass is still null: its
     * declaration below has no initializer, so lookupClass fills it before registration. Giving
     * that field an initializer would reset it to null after this line runs.
     */
    public static final int	iidToken	= IdentityManager.registerProxy(proxyIID, InlineShapes.inlineShapesClass == null ? (InlineShapes.inlineShapesClass = lookupClass("Word.InlineShapes")) : InlineShapes.inlineShapesClass);
    /**
     * Returns the token from the static registration above, which is the same value for every
     * instance.
     */
    public int getGuidToken() { return iidToken;}


  public InlineShapes() throws COMException {
  }

  public InlineShapes (String progid)throws COMException {
    super(progid);
  }

  public InlineShapes (IUnknown other) throws COMException {
    super(other);
  }

  public InlineShapes (GUID ClsID) throws COMException {
    super(ClsID);
  }

    public _Application getApplication() throws COMException
    {
       return (new _Application((DispatchPtr)get("Application")));
    }

    public int getCreator() throws COMException
    {
       // Unboxes the returned Integer, so a null result raises NullPointerException and a result
       // of another type raises ClassCastException.
       return ((Integer)(get("Creator"))).intValue();
    }

    public DispatchPtr getParent() throws COMException
    {
       return ((DispatchPtr)(get("Parent")));
    }

    public int getCount() throws COMException
    {
       return ((Integer)(get("Count"))).intValue();
    }

    public IUnknown get_NewEnum() throws COMException
    {
       // Returns the enumerator typed only as IUnknown; no wrapper class is applied.
       return ((IUnknown)(get("_NewEnum")));
    }

    public InlineShape Item(int Index) throws COMException
    {
      // Boxes the index as an Integer and sends it as the single argument; the count passed to
      // invokeN matches the array length here, as it does in every invokeN call in this class.
      return
      (new InlineShape((DispatchPtr)invokeN("Item", new Object[]{new Integer(Index)}, 1)));
    }

    /**
     * Sends only the file name. The two- and three-argument overloads add LinkToFile and
     * SaveWithDocument as Objects, passed unchanged so callers choose their boxed type.
     */
    public InlineShape AddPicture(String FileName) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddPicture", new Object[]{FileName}, 1)));
    }

    public InlineShape AddPicture(String FileName, Object LinkToFile) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddPicture", new Object[]{FileName, LinkToFile}, 2)));
    }

    public InlineShape AddPicture(String FileName, Object LinkToFile, Object SaveWithDocument) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddPicture", new Object[]{FileName, LinkToFile, SaveWithDocument}, 3)));
    }

    /**
     * Uses invoke with no arguments instead of invokeN, so no argument is sent at all; each
     * following overload appends one more trailing argument, up to seven.
     */
    public InlineShape AddOLEObject() throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invoke("AddOLEObject")));
    }

    public InlineShape AddOLEObject(Object ClassType) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEObject", new Object[]{ClassType}, 1)));
    }

    public InlineShape AddOLEObject(Object ClassType, Object FileName) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEObject", new Object[]{ClassType, FileName}, 2)));
    }

    public InlineShape AddOLEObject(Object ClassType, Object FileName, Object LinkToFile) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEObject", new Object[]{ClassType, FileName, LinkToFile}, 3)));
    }

    public InlineShape AddOLEObject(Object ClassType, Object FileName, Object LinkToFile, Object DisplayAsIcon) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEObject", new Object[]{ClassType, FileName, LinkToFile, DisplayAsIcon}, 4)));
    }

    public InlineShape AddOLEObject(Object ClassType, Object FileName, Object LinkToFile, Object DisplayAsIcon, Object IconFileName) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEObject", new Object[]{ClassType, FileName, LinkToFile, DisplayAsIcon, IconFileName}, 5)));
    }

    public InlineShape AddOLEObject(Object ClassType, Object FileName, Object LinkToFile, Object DisplayAsIcon, Object IconFileName, Object IconIndex) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEObject", new Object[]{ClassType, FileName, LinkToFile, DisplayAsIcon, IconFileName, IconIndex}, 6)));
    }

    public InlineShape AddOLEObject(Object ClassType, Object FileName, Object LinkToFile, Object DisplayAsIcon, Object IconFileName, Object IconIndex, Object IconLabel) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEObject", new Object[]{ClassType, FileName, LinkToFile, DisplayAsIcon, IconFileName, IconIndex, IconLabel}, 7)));
    }

    public InlineShape AddOLEControl() throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invoke("AddOLEControl")));
    }

    public InlineShape AddOLEControl(Object ClassType) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddOLEControl", new Object[]{ClassType}, 1)));
    }

    public InlineShape New(Range Range) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("New", new Object[]{Range}, 1)));
    }

    public InlineShape AddHorizontalLine(String FileName) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddHorizontalLine", new Object[]{FileName}, 1)));
    }

    public InlineShape AddHorizontalLineStandard() throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invoke("AddHorizontalLineStandard")));
    }

    public InlineShape AddPictureBullet(String FileName) throws COMException
    {
      return
      (new InlineShape((DispatchPtr)invokeN("AddPictureBullet", new Object[]{FileName}, 1)));
    }

    // Class lookup used for proxy registration
    static Class inlineShapesClass;
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
     * because it is called from a static field initializer, which cannot throw checked exceptions;
     * the message is kept but the cause is not.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}

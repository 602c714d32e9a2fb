/*
 * Wraps one remote pane object behind a late-bound dispatch pointer. Each getter reads a named
 * property with get and either unboxes it or wraps it. Each setter boxes its argument and writes
 * it with put. Each action calls invoke or invokeN by method name. Child objects come back as
 * DispatchPtr and are rewrapped in their typed class through its IUnknown constructor.
 * Registration with IdentityManager happens once, during static initialization.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Pane extends DispatchPtr {

    public Pane() throws COMException {
    }


    public Pane(String progid) throws COMException {
        super(progid);
    }


    public Pane(IUnknown other) throws COMException {
        super(other);
    }


    public Pane(GUID ClsID) throws COMException {
        super(ClsID);
    }

    public static final GUID proxyIID= new GUID("{00020960-0000-0000-C000-000000000046}");
    /**
     * Static initializers run top to bottom, so proxyIID already exists here. paneClass is still
     * null at this point, so the conditional loads Word.Pane by name and stores it. paneClass must
     * keep having no initializer of its own, or that initializer would run afterwards and
     * overwrite the stored Class.
     */
    public static final int iidToken= IdentityManager.registerProxy(proxyIID, Pane.paneClass==null?(Pane.paneClass=classForName("Word.Pane")):Pane.paneClass);
    static Class paneClass;

    /**
     * Every instance returns the one token fixed when the class was initialized.
     */
    public int getGuidToken() {
        return iidToken;
    }

    /**
     * Each call reads the property again and builds a new _Application wrapper, so two calls give
     * two distinct Java objects.
     */
    public _Application getApplication() throws COMException  {
        return new _Application((DispatchPtr) get("Application"));
    }


    /**
     * The value must arrive as an Integer. A null throws NullPointerException at intValue, and
     * another type throws ClassCastException; both are unchecked and are not COMException.
     */
    public int getCreator() throws COMException  {
        return ((Integer)get("Creator")).intValue();
    }


    /**
     * Returned without wrapping, so the caller chooses the typed class to wrap it in.
     */
    public DispatchPtr getParent() throws COMException  {
        return (DispatchPtr) get("Parent");
    }


    public _Document getDocument() throws COMException  {
        return new _Document((DispatchPtr) get("Document"));
    }


    public Selection getSelection() throws COMException  {
        return new Selection((DispatchPtr) get("Selection"));
    }


    public boolean getDisplayRulers() throws COMException  {
        return ((Boolean) get("DisplayRulers")).booleanValue();
    }
    /**
     * The primitive is boxed into a Boolean because put takes an object value.
     */
    public void setDisplayRulers(boolean newDisplayRulers) throws COMException  {
        put("DisplayRulers", new Boolean(newDisplayRulers));
    }


    public boolean getDisplayVerticalRuler() throws COMException  {
        return ((Boolean) get("DisplayVerticalRuler")).booleanValue();
    }
    public void setDisplayVerticalRuler(boolean newDisplayVerticalRuler) throws COMException  {
        put("DisplayVerticalRuler", new Boolean(newDisplayVerticalRuler));
    }


    public Zooms getZooms() throws COMException  {
        return new Zooms((DispatchPtr) get("Zooms"));
    }


    public int getIndex() throws COMException  {
        return ((Integer)get("Index")).intValue();
    }


    public View getView() throws COMException  {
        return new View((DispatchPtr) get("View"));
    }


    /**
     * Next and Previous are read as properties, so each call asks the remote object again rather
     * than reusing an earlier neighbour.
     */
    public Pane getNext() throws COMException  {
        return new Pane((DispatchPtr) get("Next"));
    }


    public Pane getPrevious() throws COMException  {
        return new Pane((DispatchPtr) get("Previous"));
    }


    public int getHorizontalPercentScrolled() throws COMException  {
        return ((Integer)get("HorizontalPercentScrolled")).intValue();
    }
    /**
     * No range check is made here; the int is boxed and sent as it is.
     */
    public void setHorizontalPercentScrolled(int newHorizontalPercentScrolled) throws COMException  {
        put("HorizontalPercentScrolled", new Integer(newHorizontalPercentScrolled));
    }


    public int getVerticalPercentScrolled() throws COMException  {
        return ((Integer)get("VerticalPercentScrolled")).intValue();
    }
    public void setVerticalPercentScrolled(int newVerticalPercentScrolled) throws COMException  {
        put("VerticalPercentScrolled", new Integer(newVerticalPercentScrolled));
    }


    public int getMinimumFontSize() throws COMException  {
        return ((Integer)get("MinimumFontSize")).intValue();
    }
    public void setMinimumFontSize(int newMinimumFontSize) throws COMException  {
        put("MinimumFontSize", new Integer(newMinimumFontSize));
    }


    public boolean getBrowseToWindow() throws COMException  {
        return ((Boolean) get("BrowseToWindow")).booleanValue();
    }
    public void setBrowseToWindow(boolean newBrowseToWindow) throws COMException  {
        put("BrowseToWindow", new Boolean(newBrowseToWindow));
    }


    public int getBrowseWidth() throws COMException  {
        return ((Integer)get("BrowseWidth")).intValue();
    }


    public void Activate() throws COMException  {
        invoke("Activate");
    }


    public void Close() throws COMException  {
        invoke("Close");
    }


    /**
     * The overloads differ only in how many leading arguments they send, and the count given to
     * invokeN always equals the array length. To set ToRight, a caller must also supply Down and
     * Up.
     */
    public void LargeScroll() throws COMException  {
        invoke("LargeScroll");
    }

    /**
     * Down is typed Object, so the caller chooses the boxed type that is sent, for example an
     * Integer.
     */
    public void LargeScroll(Object Down) throws COMException  {
        invokeN("LargeScroll", new Object[] {
            Down}, 1);
    }

    public void LargeScroll(Object Down, Object Up) throws COMException
    {
        invokeN("LargeScroll", new Object[] {
            Down, Up}, 2);
    }

    public void LargeScroll(Object Down, Object Up, Object ToRight) throws COMException
    {
        invokeN("LargeScroll", new Object[] {
            Down, Up, ToRight}, 3);
    }

    public void LargeScroll(Object Down, Object Up, Object ToRight, Object ToLeft) throws COMException
    {
        invokeN("LargeScroll", new Object[] {
            Down, Up, ToRight, ToLeft}, 4);
    }


    public void SmallScroll() throws COMException  {
        invoke("SmallScroll");
    }

    public void SmallScroll(Object Down) throws COMException  {
        invokeN("SmallScroll", new Object[] {
            Down}, 1);
    }

    public void SmallScroll(Object Down, Object Up) throws COMException
    {
        invokeN("SmallScroll", new Object[] {
            Down, Up}, 2);
    }

    public void SmallScroll(Object Down, Object Up, Object ToRight) throws COMException
    {
        invokeN("SmallScroll", new Object[] {
            Down, Up, ToRight}, 3);
    }

    public void SmallScroll(Object Down, Object Up, Object ToRight, Object ToLeft) throws COMException
    {
        invokeN("SmallScroll", new Object[] {
            Down, Up, ToRight, ToLeft}, 4);
    }


    /**
     * Unlike the scroll overloads, Velocity is a primitive and is boxed into an Integer here.
     */
    public void AutoScroll(int Velocity) throws COMException  {
        invokeN("AutoScroll", new Object[] {
            new Integer(Velocity)}, 1);
    }


    public void PageScroll() throws COMException  {
        invoke("PageScroll");
    }

    public void PageScroll(Object Down) throws COMException  {
        invokeN("PageScroll", new Object[] {
            Down}, 1);
    }

    public void PageScroll(Object Down, Object Up) throws COMException  {
        invokeN("PageScroll", new Object[] {
            Down, Up}, 2);
    }


    public void NewFrameset() throws COMException  {
        invoke("NewFrameset");
    }


    public void TOCInFrameset() throws COMException  {
        invoke("TOCInFrameset");
    }


    public Frameset getFrameset() throws COMException  {
        return new Frameset((DispatchPtr) get("Frameset"));
    }


    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. That is an Error, so when it is
     * thrown from the iidToken initializer it propagates as is and is not wrapped in
     * ExceptionInInitializerError.
     */
    static Class classForName(String className) {
        try {
           return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

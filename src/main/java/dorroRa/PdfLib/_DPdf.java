/*
 * Maps the AcroPDF control's automation methods and its src property onto typed Java methods of a
 * DispatchPtr subclass. Each method boxes its primitive arguments (ints as Integer, floats as
 * Float, booleans as Boolean.TRUE or FALSE) and passes them by name to invokeN or invoke. Any
 * result is cast back to a Java type. Loading the class registers its interface identifier with
 * IdentityManager; the Reader 7 and older subclasses inherit every method and register their own
 * identifiers.
 */
package dorroRa.PdfLib;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//=====================================================================
/**
 * <pre>
 * Implementace rozhraní programového přístupu k ovládacímu prvku "AcroPDF.PDF".
 * </pre>
 * @see com.develop.jawin.DispatchPtr
 * @see _DPdf7
 * @see _DPdf6
 * @see _DPdfEvents
 * @see com.develop.jawin.IdentityManager
 * @see com.develop.jawin.IUnknown
 */
//=====================================================================
public class _DPdf extends DispatchPtr {
    
    /**
     * Výchozí identifikátor implementované třídy.
     */
    public static final GUID proxyIID = new GUID("{3B813CE7-7C10-4F84-AD06-9DF76D97A9AA}");
    
    /**
     * Výchozí token GUID identifikující implementovanou třídu.
     */
    public static int iidToken = IdentityManager.registerProxy(_DPdf.proxyIID, (_DPdf.dpdfClass == null) ? (_DPdf.dpdfClass = loadClass("dorroRa.PdfLib._DPdf")) : _DPdf.dpdfClass);
    
    /**
     * Declared after iidToken and given no initializer, so it is still null when iidToken's
     * initializer runs; that initializer loads the class and stores it here.
     */
    static Class dpdfClass;
    
    /**
     * Returns the static token, which is shared with the subclasses. Their static blocks overwrite
     * it, so the value reflects the last proxy class initialized, not necessarily this object's
     * runtime class.
     */
    public int getGuidToken()
    {
        return iidToken;
    }
    public _DPdf() throws COMException {
        super();
    }
    public _DPdf(String progid) throws COMException {
        super(progid);
    }
    public _DPdf(GUID classIId) throws COMException {
        super(classIId);
    }
    /**
     * Wraps an existing COM interface pointer; PdfComponent builds its proxies through the
     * subclasses' matching constructors, passing the result of getControl().
     */
    public _DPdf(IUnknown punk) throws COMException {
        super(punk);
    }
    public boolean LoadFile(String ufileName)  throws COMException{
        System.out.println("DorroRa._DPdf.LoadFile(" + ufileName + ")");
        // The last invokeN argument is the argument count and matches the array length (1 here, 3
        // in setZoomScroll). The Boolean cast throws ClassCastException if the control returns
        // anything else.
        return ((Boolean)invokeN("LoadFile", new Object[] {ufileName},1)).booleanValue();
    }
    
    public void setShowToolbar(boolean On) throws COMException{
        // Object[] cannot hold a primitive, so the boolean is passed as one of the two shared
        // Boolean constants.
        invokeN("setShowToolbar",new Object[] { On ? Boolean.TRUE : Boolean.FALSE},1);
    }
    
    public void gotoFirstPage() throws COMException{
        invoke("gotoFirstPage");
    }
    public void gotoLastPage() throws COMException{
        invoke("gotoLastPage");
    }
    public void gotoNextPage() throws COMException{
        invoke("gotoNextPage");
    }
    public void gotoPreviousPage() throws COMException{
        invoke("gotoPreviousPage");
    }
    public void setCurrentPage(int n)  throws COMException{
        invokeN("setCurrentPage",new Object[] { new Integer(n) },1);
    }
    public void goForwardStack() throws COMException{
        invoke("goForwardStack");
    }
    public void goBackwardStack() throws COMException{
        invoke("goBackwardStack");
    }
    public void setPageMode(String urecognizedParam)  throws COMException{
        invokeN("setPageMode",new Object[] { urecognizedParam },1);
    }
    public void setLayoutMode(String urecognizedParam)  throws COMException{
        invokeN("setLayoutMode",new Object[] { urecognizedParam },1);
    }
    public void setNamedDest(String urecognizedParam)  throws COMException{
        invokeN("setNamedDest",new Object[] { urecognizedParam },1);
    }
    
    
    public void Print() throws COMException {
        invoke("Print");
    }
    public void printWithDialog() throws COMException {
        invoke("printWithDialog");
    }
    public void setZoom(float newpercent)  throws COMException{
        invokeN("setZoom",new Object[] { new Float(newpercent) },1);
    }
    public void setZoomScroll(float newpercent,float left,float top)  throws COMException{
        // Arguments are sent in the order percent, left, top, which gives the count of 3.
        invokeN("setZoomScroll",new Object[] { new Float(newpercent),new Float(left),new Float(top) },3);
    }
    public void setView(String viewMode) throws COMException {
        invokeN("setView",new Object[] { viewMode },1);
    }
    public void setViewScroll(String viewMode, float offset) throws COMException {
        invokeN("setViewScroll",new Object[] { viewMode, new Float(offset) },2);
    }
    public void setViewRect(float left,float top, float width, float height) throws COMException {
        invokeN("setViewRect",new Object[] { new Float(left),new Float(top),new Float(width),new Float(height) },4);
    }

    
    public void printPages(int from, int to) throws COMException {
        invokeN("printPages",new Object[] { new Integer(from), new Integer(to) },2);
    }
    public void printPagesFit(int from, int to,boolean shrinkToFit)  throws COMException{
        invokeN("printPagesFit",new Object[] { new Integer(from),new Integer(to),shrinkToFit ? Boolean.TRUE : Boolean.FALSE },3);
    }
    public void printAll() throws COMException {
        invoke("printAll");
    }
    public void printAllFit(boolean shrinkToFit) throws COMException {
        invokeN("printAllFit",new Object[] { shrinkToFit ? Boolean.TRUE : Boolean.FALSE},1);
    }
    public void setShowScrollbars(boolean On)   throws COMException{
        invokeN("setShowScrollbars",new Object[] { On ? Boolean.TRUE : Boolean.FALSE},1);
    }
    /**
     * Returns the raw dispatch result without conversion, so its type is whatever the control
     * reports.
     */
    public Object GetVersions()   throws COMException{
        return invoke("GetVersions");
    }
    public void setCurrentHightlight(int left,int top,int right,int bottom)   throws COMException{
        invokeN("setCurrentHightlight",new Object[] { new Integer(left), new Integer(top) ,new Integer(right),new Integer(bottom)},4);
    }
    public void AboutBox() throws COMException {
        invoke("AboutBox");
    }
    public void setsrc(String newsrc)  throws COMException{
        // src is a property rather than a method, so it is written with put and read with get.
        put("src", newsrc);
    }
    public String getsrc() throws COMException {
        return (String)get("src");
    }
    
    //static methods to cache Class objects.
    static Class loadClass(String className) {
        // Turns a missing class into NoClassDefFoundError, an Error rather than a checked
        // exception, so it can be called from static initializers.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

/*
 * Wraps a dispatch pointer to a drop-cap object. Getters read named properties through
 * DispatchPtr.get and unbox or cast them, setters box values and write them back with put, and
 * Clear and Enable invoke the methods of those names without arguments. Nothing is cached, so each
 * getter makes a fresh late-bound call. The static block registers the interface GUID with
 * IdentityManager, and getGuidToken reports the returned token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//***********************************************************************
//Class name: Word.DropCap
//IID: {00020956-0000-0000-C000-000000000046}
//***********************************************************************

public class DropCap extends DispatchPtr
{
    public final static GUID proxyIID = new GUID("{00020956-0000-0000-C000-000000000046}");
    public final static int iidToken;

    public int  getGuidToken() { return iidToken; }

    public DropCap() throws COMException
    { super(); }
    
    public DropCap(String progid) throws COMException
    { super(progid); }
    
    public DropCap(IUnknown other) throws COMException
    { super(other); }
    
    public DropCap(GUID ClsID) throws COMException
    { super(ClsID); }

    //get properties...
    public _Application getApplication() throws COMException 
    { return new _Application((DispatchPtr)  get("Application")); }
    public int getCreator() throws COMException 
    { return ((Integer)  get("Creator")).intValue(); }
    public DispatchPtr getParent() throws COMException 
    { return (DispatchPtr) get("Parent"); }
    public int getPosition() throws COMException 
    { return ((Integer)  get("Position")).intValue(); }
    public String getFontName() throws COMException 
    { return (String) get("FontName"); }
    public int getLinesToDrop() throws COMException 
    { return ((Integer)  get("LinesToDrop")).intValue(); }
    /**
     * The value is cast to Float, so a property delivered as another boxed numeric type throws
     * ClassCastException rather than converting.
     */
    public float getDistanceFromText() throws COMException 
    { return ((Float)  get("DistanceFromText")).floatValue(); }
    
    //put properties...
    public void setPosition(int newPosition) throws COMException 
    { put("Position", new Integer(newPosition)); }
    /**
     * The string goes to put unchanged; no null or empty check happens here.
     */
    public void setFontName(String newFontName) throws COMException 
    { put("FontName", newFontName); }
    public void setLinesToDrop(int newLinesToDrop) throws COMException 
    { put("LinesToDrop", new Integer(newLinesToDrop)); }
    /**
     * The float is boxed as a Float, the same type getDistanceFromText casts its result to.
     */
    public void setDistanceFromText(float newDistanceFromText) throws COMException 
    { put("DistanceFromText", new Float(newDistanceFromText)); }
    
    //methods...
    public void Clear() throws COMException 
    { invoke("Clear"); }
    
    public void Enable() throws COMException 
    { invoke("Enable"); }

    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Thrown from the static initializer, this Error propagates unwrapped, and later uses
            // of the class then fail with NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
	static Class dropCapClass = null;

    static
    {
        dropCapClass = dropCapClass == null ? loadClass("Word.DropCap") : dropCapClass;
        iidToken = IdentityManager.registerProxy(proxyIID, dropCapClass);
    }
}

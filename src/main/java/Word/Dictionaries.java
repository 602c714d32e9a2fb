/*
 * Wraps a late-bound COM dispatch pointer to a dictionary collection. Each getter reads a named
 * property through DispatchPtr.get and casts or wraps the result, and the setter writes one
 * through put. Item, Add and ClearAll call the methods of those names through invoke or invokeN.
 * Class initialization registers the interface GUID with IdentityManager before any instance
 * exists, and getGuidToken reports the token that call returns.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//***********************************************************************
//Class name: Word.Dictionaries
//IID: {000209AC-0000-0000-C000-000000000046}
//***********************************************************************

public class Dictionaries extends DispatchPtr
{
    public final static GUID proxyIID = new GUID("{000209AC-0000-0000-C000-000000000046}");
    /**
     * Final and assigned only in the static block below, so it holds one value for the life of the
     * loaded class.
     */
    public final static int iidToken;

    public int  getGuidToken() { return iidToken; }

    public Dictionaries() throws COMException
    { super(); }
    
    public Dictionaries(String progid) throws COMException
    { super(progid); }
    
    public Dictionaries(IUnknown other) throws COMException
    { super(other); }
    
    public Dictionaries(GUID ClsID) throws COMException
    { super(ClsID); }

    //get properties...
    public _Application getApplication() throws COMException 
    { return new _Application((DispatchPtr)  get("Application")); }
    /**
     * Integer properties are cast and then unboxed, so a null or non-Integer result throws instead
     * of yielding a number.
     */
    public int getCreator() throws COMException 
    { return ((Integer)  get("Creator")).intValue(); }
    public DispatchPtr getParent() throws COMException 
    { return (DispatchPtr) get("Parent"); }
    public IUnknown get_NewEnum() throws COMException 
    { return (IUnknown) get("_NewEnum"); }
    public int getCount() throws COMException 
    { return ((Integer)  get("Count")).intValue(); }
    public int getMaximum() throws COMException 
    { return ((Integer)  get("Maximum")).intValue(); }
    public Dictionary getActiveCustomDictionary() throws COMException 
    { return new Dictionary((DispatchPtr)  get("ActiveCustomDictionary")); }
    
    //put properties...
    public void setActiveCustomDictionary(Dictionary newActiveCustomDictionary) throws COMException 
    { put("ActiveCustomDictionary", newActiveCustomDictionary); }
    
    //methods...
    public Dictionary Item(Object Index) throws COMException 
    { return new Dictionary((DispatchPtr) invokeN("Item", new Object[] {Index}, 1)); }
    
    /**
     * The count passed to invokeN matches the array length, here 1, and the returned pointer is
     * wrapped as a Dictionary.
     */
    public Dictionary Add(String FileName) throws COMException 
    { return new Dictionary((DispatchPtr) invokeN("Add", new Object[] {FileName}, 1)); }
    
    public void ClearAll() throws COMException 
    { invoke("ClearAll"); }

    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	static Class dictionariesClass = null;

    static
    {
        // The field initializer above has just set this to null, so the conditional takes the load
        // branch; Class.forName on the class now being initialized returns it without running this
        // block again.
        dictionariesClass = dictionariesClass == null ? loadClass("Word.Dictionaries") : dictionariesClass;
        iidToken = IdentityManager.registerProxy(proxyIID, dictionariesClass);
    }
}

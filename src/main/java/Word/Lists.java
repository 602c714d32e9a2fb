/*
 * Wraps a collection of lists, returning each indexed entry as a List wrapper alongside the count,
 * enumerator and owner references. Like the other wrappers here, it registers its interface GUID
 * with IdentityManager at class load and returns that token from getGuidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Lists extends DispatchPtr
{
    public final static com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020993-0000-0000-C000-000000000046}");
    /**
     * listsClass is still null during this initialiser, so the ternary looks the class up and
     * caches it before registration.
     */
    public final static int iidToken = IdentityManager.registerProxy(Lists.proxyIID, (Lists.listsClass == null? (Lists.listsClass = lookupClass("Word.Lists")) : Lists.listsClass));
    public int getGuidToken() { return iidToken; }


    public Lists() throws COMException
        {
        }
    
    public Lists(String progid) throws COMException
        {
            super(progid);
        }

    public Lists(IUnknown x) throws COMException
        {
            super(x);
        }
	
	public Lists(com.develop.jawin.GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	public List Item (int index) throws COMException
	{
		// With no java.util import, List resolves to the List class of this package, built around
		// the dispatch object that Item returns for the boxed index.
		return new List((DispatchPtr) invokeN ("Item", new Object[] {new Integer (index)}, 1));
	}
      public IUnknown get_NewEnum() throws COMException
    {
        return (IUnknown) get("_NewEnum");
    }
    public int getCount()throws COMException
	{
		return ((Integer) get("Count")).intValue();
	}
	public _Application getApplication()throws COMException
	{
		return new _Application((DispatchPtr) get("Application"));
	}
	public int getCreator()throws COMException
	{
		return ((Integer) get("Creator")).intValue();
	}
	public DispatchPtr getParent()throws COMException
	{
		return (DispatchPtr) get("Parent");
	}
	
    
    static Class listsClass;
    static Class lookupClass(String c)
    {
        try
        {
            // A missing class surfaces as NoClassDefFoundError, since a static initialiser cannot
            // throw the checked exception.
            return Class.forName(c);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

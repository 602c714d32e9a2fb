/*
 * Wraps a collection of list levels, giving indexed access that returns each entry as a ListLevel,
 * along with a count and a raw enumerator. Class-load registration and the cached Class follow the
 * same scheme as the other wrappers in this package.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListLevels extends DispatchPtr
{
    public final static com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002098E-0000-0000-C000-000000000046}");
    /**
     * listLevelsClass is still null when this runs because static fields initialise in order; the
     * ternary fills it, and its later declaration without an initialiser keeps the value.
     */
    public final static int iidToken = IdentityManager.registerProxy(ListLevels.proxyIID, (ListLevels.listLevelsClass == null? (ListLevels.listLevelsClass = lookupClass("Word.ListLevels")) : ListLevels.listLevelsClass));
    public int getGuidToken() { return iidToken; }


    public ListLevels() throws COMException
        {
        }
    
    public ListLevels(String progid) throws COMException
        {
            super(progid);
        }

    public ListLevels(IUnknown x) throws COMException
        {
            super(x);
        }
	
	public ListLevels(com.develop.jawin.GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	public ListLevel Item (int index) throws COMException
	{
		// invokeN receives the index boxed in a one-element array with an argument count of 1, and
		// the result is wrapped as a ListLevel; for example, Item(2) sends Integer 2 to the Item
		// method.
		return new ListLevel((DispatchPtr) invokeN ("Item", new Object[] {new Integer (index)}, 1));
	}
      public IUnknown get_NewEnum() throws COMException
    {
        // The enumerator comes back as an unwrapped IUnknown, so callers have to wrap or query it
        // themselves.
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
	
    
    static Class listLevelsClass;
    static Class lookupClass(String c)
    {
        try
        {
            return Class.forName(c);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

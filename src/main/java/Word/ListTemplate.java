/*
 * Wraps a list template. Its name and outline-numbering flag are read and written by property
 * name, and its levels come back as a ListLevels collection. Convert calls a method on the
 * template that yields another ListTemplate. Like its siblings, the class registers its interface
 * GUID with IdentityManager when it loads.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListTemplate extends DispatchPtr
{
    public final static com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002098F-0000-0000-C000-000000000046}");
    /**
     * listTemplateClass is still null during this initialiser, so the ternary looks the class up
     * and caches it; its later declaration has no initialiser to overwrite the cached value.
     */
    public final static int iidToken = IdentityManager.registerProxy(ListTemplate.proxyIID, (ListTemplate.listTemplateClass == null? (ListTemplate.listTemplateClass = lookupClass("Word.ListTemplate")) : ListTemplate.listTemplateClass));
    public int getGuidToken() { return iidToken; }


    public ListTemplate() throws COMException
        {
        }
    
    public ListTemplate(String progid) throws COMException
        {
            super(progid);
        }

    public ListTemplate(IUnknown x) throws COMException
        {
            super(x);
        }
	
	public ListTemplate(com.develop.jawin.GUID ClsID) throws COMException
	{
		super(ClsID);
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
	public boolean getOutlineNumbered()throws COMException
	{
		return ((Boolean) get("OutlineNumbered")).booleanValue();
	}
	public void setOutlineNumbered(boolean nh) throws COMException
	{
		put("OutlineNumbered", new Boolean(nh));
	}
	public String getName()throws COMException
	{
		return (String) get("Name");
	}
	public void setName(String nh) throws COMException
	{
		put("Name", nh);
	}
	public ListLevels getListLevels()throws COMException
	{
		// Each call builds a new ListLevels wrapper around the returned dispatch object;
		// individual levels are then reached through its Item method.
		return new ListLevels((DispatchPtr) get("ListLevels"));
	}
	public ListTemplate Convert() throws COMException
	{
		// invoke is called with no arguments, and the result is wrapped as a new ListTemplate
		// while this wrapper stays as it was.
		return new ListTemplate((DispatchPtr) invoke ("Convert"));
	}

	
    
    static Class listTemplateClass;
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

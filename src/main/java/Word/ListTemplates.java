/*
 * Wraps a collection of list templates, where lookup takes a key object of any type and Add
 * creates a template with or without an outline-numbering argument. Results come back as
 * ListTemplate wrappers, while the count and enumerator are read as plain properties.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListTemplates extends DispatchPtr
{
    public final static com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020990-0000-0000-C000-000000000046}");
    /**
     * listTemplatesClass is still null when this runs, because static fields initialise in order;
     * the ternary fills it, and its declaration below has no initialiser to reset it.
     */
    public final static int iidToken = IdentityManager.registerProxy(ListTemplates.proxyIID, (ListTemplates.listTemplatesClass == null? (ListTemplates.listTemplatesClass = lookupClass("Word.ListTemplates")) : ListTemplates.listTemplatesClass));
    public int getGuidToken() { return iidToken; }


    public ListTemplates() throws COMException
        {
        }
    
    public ListTemplates(String progid) throws COMException
        {
            super(progid);
        }

    public ListTemplates(IUnknown x) throws COMException
        {
            super(x);
        }
	
	public ListTemplates(com.develop.jawin.GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	public IUnknown get_NewEnum()throws COMException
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
	public ListTemplate Item(Object ID) throws COMException
	{
		// ID is passed unchanged inside a one-element array, so the caller chooses the key type,
		// for example a boxed Integer or a String.
		return new ListTemplate((DispatchPtr) invokeN ("Item", new Object[] {ID}, 1));
	}
	public ListTemplate Add() throws COMException
	{
		// Uses the plain invoke, so no outline-numbering argument is sent at all.
		return new ListTemplate((DispatchPtr) invoke ("Add"));
	}
	public ListTemplate Add(Object OutlineNumbered) throws COMException
	{
		// OutlineNumbered is typed as Object, so the caller supplies an already boxed value, for
		// example Boolean.TRUE, which is sent as the single argument.
		return new ListTemplate((DispatchPtr) invokeN ("Add", new Object[] {OutlineNumbered}, 1));
	}

	
    
    static Class listTemplatesClass;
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

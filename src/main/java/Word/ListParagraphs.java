/*
 * Wraps a collection of paragraphs, handing out each indexed entry as a Paragraph wrapper and
 * exposing its count, enumerator and owning objects. Registration with IdentityManager at class
 * load ties the interface GUID to this class and stores the resulting token for getGuidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListParagraphs extends DispatchPtr
{
    public final static com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020991-0000-0000-C000-000000000046}");
    /**
     * listParagraphsClass is still null at this point because static fields initialise in order;
     * the ternary fills it, and its later declaration without an initialiser leaves the value in
     * place.
     */
    public final static int iidToken = IdentityManager.registerProxy(ListParagraphs.proxyIID, (ListParagraphs.listParagraphsClass == null? (ListParagraphs.listParagraphsClass = lookupClass("Word.ListParagraphs")) : ListParagraphs.listParagraphsClass));
    public int getGuidToken() { return iidToken; }


    public ListParagraphs() throws COMException
        {
        }
    
    public ListParagraphs(String progid) throws COMException
        {
            super(progid);
        }

    public ListParagraphs(IUnknown x) throws COMException
        {
            super(x);
        }
	
	public ListParagraphs(com.develop.jawin.GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	public Paragraph Item (int Index) throws COMException
	{
		// The index is boxed into a single-element argument array with count 1, and the result is
		// cast to DispatchPtr before the Paragraph wrapper is built, so a result that is not a
		// DispatchPtr fails with ClassCastException.
		return new Paragraph((DispatchPtr) invokeN ("Item", new Object[] {new Integer (Index)}, 1));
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
	
    
    static Class listParagraphsClass;
    /**
     * Rethrows a missing class as NoClassDefFoundError so the call fits inside a static
     * initialiser without a checked exception.
     */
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

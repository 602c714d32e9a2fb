/*
 * Wraps a COM collection of WebPageFont entries. It offers a count, an enumerator, and indexed
 * lookup that wraps each returned pointer in a new WebPageFont.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class WebPageFonts extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000C0914-0000-0000-C000-000000000046}");
	/**
	 * webPageFontsClass is null at this point, so the ternary loads and stores the class before
	 * registering.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,WebPageFonts.webPageFontsClass==null?(WebPageFonts.webPageFontsClass=classForName("Office.WebPageFonts")):WebPageFonts.webPageFontsClass);

	public int getGuidToken()
	{
		return iidToken;
	}

	public WebPageFonts() throws COMException
	{
		super();
	}

	public WebPageFonts(String progid) throws COMException
	{
		super(progid);
	}

	public WebPageFonts(IUnknown other) throws COMException
	{
		super(other);
	}

	public WebPageFonts(GUID ClsID) throws COMException
	{
		super(ClsID);
	}

	public DispatchPtr getApplication() throws COMException
	{
		return (DispatchPtr)get("Application");
	}

	public int getCreator() throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}

	public int getCount() throws COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	public WebPageFont getItem(int Index) throws COMException
	{
		// The index goes through getN as a parameterized property read, boxed as Integer; each
		// call returns a fresh wrapper.
		return new WebPageFont((DispatchPtr)getN("Item",new Object[] {new Integer(Index)}));
	}

	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown)get("_NewEnum");
	}

	static Class webPageFontsClass;

	static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}

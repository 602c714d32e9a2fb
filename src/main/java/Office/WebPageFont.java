/*
 * Wraps a COM web-page font setting that holds two fonts, proportional and fixed-width, each with
 * a name and a size. Names travel as Strings. Sizes travel as Float, boxed in the setters and
 * unboxed in the getters, so a reply of any other numeric type raises ClassCastException. Loading
 * the class registers its interface GUID and keeps the token.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class WebPageFont extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000C0913-0000-0000-C000-000000000046}");
	/**
	 * webPageFontClass is declared further down without an initializer, so it is null here; the
	 * ternary fills it before registering.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,WebPageFont.webPageFontClass==null?(WebPageFont.webPageFontClass=classForName("Office.WebPageFont")):WebPageFont.webPageFontClass);

	public int getGuidToken()
	{
		return iidToken;
	}

	public WebPageFont() throws COMException
	{
		super();
	}

	public WebPageFont(String progid) throws COMException
	{
		super(progid);
	}

	public WebPageFont(IUnknown other) throws COMException
	{
		super(other);
	}

	public WebPageFont(GUID ClsID) throws COMException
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

	public String getProportionalFont() throws COMException
	{
		return (String)get("ProportionalFont");
	}
	public void setProportionalFont(String newProportionalFont) throws COMException
	{
		put("ProportionalFont",newProportionalFont);
	}

	public float getProportionalFontSize() throws COMException
	{
		return ((Float)get("ProportionalFontSize")).floatValue();
	}
	public void setProportionalFontSize(float newProportionalFontSize) throws COMException
	{
		// put takes an Object, so the primitive is boxed; for example 10.5f is sent as Float 10.5.
		put("ProportionalFontSize",new Float(newProportionalFontSize));
	}

	public String getFixedWidthFont() throws COMException
	{
		return (String)get("FixedWidthFont");
	}
	public void setFixedWidthFont(String newFixedWidthFont) throws COMException
	{
		put("FixedWidthFont",newFixedWidthFont);
	}

	public float getFixedWidthFontSize() throws COMException
	{
		// The reply must be a Float; an Integer or Double reply fails the cast even when it holds
		// a whole-number size.
		return ((Float)get("FixedWidthFontSize")).floatValue();
	}
	public void setFixedWidthFontSize(float newFixedWidthFontSize) throws COMException
	{
		put("FixedWidthFontSize",new Float(newFixedWidthFontSize));
	}

	static Class webPageFontClass;

	/**
	 * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so class-loading
	 * failure surfaces during static initialization.
	 */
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

/*
 * Wraps a list-level automation object so its numbering, position, alignment, font and reset
 * settings can be read and written from Java. Each accessor passes a property name to the
 * inherited get or put of DispatchPtr. Getters with primitive results unbox the returned wrapper,
 * and setters box primitive arguments before writing. When the class loads, a static field
 * registers this class against its interface GUID, and getGuidToken hands that token back for
 * every instance.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListLevel extends DispatchPtr
{
    public final static com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002098D-0000-0000-C000-000000000046}");
    /**
     * Static fields initialise in textual order, so listLevelClass is still null here and the
     * ternary fills it through lookupClass; because its declaration further down has no
     * initialiser, the cached Class is not reset afterwards.
     */
    public final static int iidToken = IdentityManager.registerProxy(ListLevel.proxyIID, (ListLevel.listLevelClass == null? (ListLevel.listLevelClass = lookupClass("Word.ListLevel")) : ListLevel.listLevelClass));
    public int getGuidToken() { return iidToken; }


    public ListLevel() throws COMException
        {
        }
    
    public ListLevel(String progid) throws COMException
        {
            super(progid);
        }

    public ListLevel(IUnknown x) throws COMException
        {
            super(x);
        }
	
	public ListLevel(com.develop.jawin.GUID ClsID) throws COMException
	{
		super(ClsID);
	}
	
	public int getIndex()throws COMException
	{
		// The property value arrives as an Object, so a null raises NullPointerException on
		// unboxing and any type other than Integer raises ClassCastException; the same holds for
		// every unboxing getter below.
		return ((Integer) get("Index")).intValue();
	}
	public String getNumberFormat()throws COMException
	{
		return (String) get("NumberFormat");
	}
	public void setNumberFormat(String nh) throws COMException
	{
		put("NumberFormat", nh);
	}
	public int getTrailingCharacter()throws COMException
	{
		return ((Integer) get("TrailingCharacter")).intValue();
	}
	public void setTrailingCharacter(int nh) throws COMException
	{
		// put takes an Object, so primitives are boxed first; for example, setTrailingCharacter(2)
		// sends Integer 2 under the name TrailingCharacter.
		put("TrailingCharacter", new Integer(nh));
	}
	public int getNumberStyle()throws COMException
	{
		return ((Integer) get("NumberStyle")).intValue();
	}
	public void setNumberStyle(int nh) throws COMException
	{
		put("NumberStyle", new Integer(nh));
	}
	public float getNumberPosition()throws COMException
	{
		return ((Float) get("NumberPosition")).floatValue();
	}
	public void setNumberPosition(float nh) throws COMException
	{
		put("NumberPosition", new Float(nh));
	}
	public int getAlignment()throws COMException
	{
		return ((Integer) get("Alignment")).intValue();
	}
	public void setAlignment(int nh) throws COMException
	{
		put("Alignment", new Integer(nh));
	}
	public float getTextPosition()throws COMException
	{
		return ((Float) get("TextPosition")).floatValue();
	}
	public void setTextPosition(float nh) throws COMException
	{
		put("TextPosition", new Float(nh));
	}
	public float getTabPosition()throws COMException
	{
		return ((Float) get("TabPosition")).floatValue();
	}
	public void setTabPosition(float nh) throws COMException
	{
		put("TabPosition", new Float(nh));
	}
	public boolean getResetOnHigherOld()throws COMException
	{
		return ((Boolean) get("ResetOnHigherOld")).booleanValue();
	}
	public void setResetOnHigherOld(boolean nh) throws COMException
	{
		put("ResetOnHigherOld", new Boolean(nh));
	}
	public int getStartAt()throws COMException
	{
		return ((Integer) get("StartAt")).intValue();
	}
	public void setStartAt(int nh) throws COMException
	{
		put("StartAt", new Integer(nh));
	}
	public String getLinkedStyle()throws COMException
	{
		return (String) get("LinkedStyle");
	}
	public void setLinkedStyle(String nh) throws COMException
	{
		put("LinkedStyle", nh);
	}
	public _Font getFont()throws COMException
	{
		// Each call wraps the returned dispatch object in a fresh _Font, so two calls give two
		// distinct Java wrapper objects.
		return new _Font((DispatchPtr) get("Font"));
	}
	public void setFont(_Font nh) throws COMException
	{
		put("Font", nh);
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
		// Returns the parent as a plain DispatchPtr, leaving the caller to wrap it in a typed
		// class.
		return (DispatchPtr) get("Parent");
	}
	public int getResetOnHigher()throws COMException
	{
		return ((Integer) get("ResetOnHigher")).intValue();
	}
	public void setResetOnHigher(int nh) throws COMException
	{
		put("ResetOnHigher", new Integer(nh));
	}

    
    static Class listLevelClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lookup
     * can run inside a static field initialiser that cannot throw checked exceptions.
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

/*
 * Wraps one COM script object: reads its parent, anchoring shape and location, reads or writes its
 * id, language, extended attributes and script text, and deletes it. Getters read by property name
 * through the inherited get and cast the reply. Setters write the same name with put, boxing int
 * values as Integer.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Script extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000C0341-0000-0000-C000-000000000046}");
	/**
	 * scriptClass has no initializer and is declared below, so it is null here; the ternary loads
	 * and stores the class before registration.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,Script.scriptClass==null?(Script.scriptClass=classForName("Office.Script")):Script.scriptClass);

	public int getGuidToken()
	{
		return iidToken;
	}

	public Script() throws COMException
	{
		super();
	}

	public Script(String progid) throws COMException
	{
		super(progid);
	}

	public Script(IUnknown other) throws COMException
	{
		super(other);
	}

	public Script(GUID ClsID) throws COMException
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

	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr)get("Parent");
	}

	public String getExtended() throws COMException
	{
		return (String)get("Extended");
	}
	public void setExtended(String newExtended) throws COMException
	{
		put("Extended",newExtended);
	}

	public String getId() throws COMException
	{
		return (String)get("Id");
	}
	public void setId(String newId) throws COMException
	{
		put("Id",newId);
	}

	public int getLanguage() throws COMException
	{
		return ((Integer)get("Language")).intValue();
	}
	/**
	 * Language is sent as a boxed Integer; getLanguage casts the reply back, so a non-Integer
	 * reply raises ClassCastException.
	 */
	public void setLanguage(int newLanguage) throws COMException
	{
		put("Language",new Integer(newLanguage));
	}

	/**
	 * Location has no setter here; its only route in is the Location argument of Scripts.Add.
	 */
	public int getLocation() throws COMException
	{
		return ((Integer)get("Location")).intValue();
	}

	public void Delete() throws COMException
	{
		invoke("Delete");
	}

	/**
	 * Returns a raw DispatchPtr, not a typed shape wrapper.
	 */
	public DispatchPtr getShape() throws COMException
	{
		return (DispatchPtr)get("Shape");
	}

	public String getScriptText() throws COMException
	{
		return (String)get("ScriptText");
	}
	public void setScriptText(String newScriptText) throws COMException
	{
		put("ScriptText",newScriptText);
	}

	static Class scriptClass;

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, keeping the static initializer free of
	 * checked exceptions.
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

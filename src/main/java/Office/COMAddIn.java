/*
 * Reads and updates an add-in's properties through dispatch calls. Description, Connect and Object
 * can be written here, while ProgId and Guid are only read. Each getter casts the untyped property
 * value to its Java type, and each setter boxes primitives before calling put.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class COMAddIn extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{000C033A-0000-0000-C000-000000000046}");
	/**
	 * Loading the class by name fills cachedClass before registerProxy pairs it with proxyIID.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, COMAddIn.cachedClass != null ? COMAddIn.cachedClass :
(cachedClass = loadClass("Office.COMAddIn")));
	static Class cachedClass;

	public int getGuidToken() { return iidToken; }

	public COMAddIn() throws COMException{}

	public COMAddIn(String progid) throws COMException{super(progid);}

	public COMAddIn(IUnknown other) throws COMException{super(other);}

	public COMAddIn(GUID ClsID) throws COMException{super(ClsID);}

	// Properties
	public DispatchPtr getApplication() throws COMException
	{ return (DispatchPtr)get("Application");}

	public int getCreator() throws COMException
	{ return ((Integer) get("Creator")).intValue();}

	public String getDescription() throws COMException
	{ return (String)get("Description");}

	public void setDescription(String newDescription) throws COMException
	{ put("Description", newDescription);}

	public String getProgId() throws COMException
	{ return (String)get("ProgId");}

	public String getGuid() throws COMException
	{ return (String)get("Guid");}

	public boolean getConnect() throws COMException
	{ return ((Boolean) get("Connect")).booleanValue();}

	/**
	 * Connect is written as a boxed Boolean. It is read back with booleanValue, which throws if
	 * the result is null.
	 */
	public void setConnect(boolean newConnect) throws COMException
	{ put("Connect", new Boolean(newConnect));}

	/**
	 * Reads the same Object property that setObject writes.
	 */
	public DispatchPtr _getObject() throws COMException
	{ return (DispatchPtr)get("Object");}

	/**
	 * The DispatchPtr is passed to put as it is, without boxing or wrapping.
	 */
	public void setObject(DispatchPtr newObject) throws COMException
	{ put("Object", newObject);}

	public DispatchPtr getParent() throws COMException
	{ return (DispatchPtr)get("Parent");}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Wraps the lookup failure in an Error so static initialization can call this method.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

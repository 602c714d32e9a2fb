/*
 * Typed proxy over a COM dispatch interface for one component of a project. It links to the
 * component's _CodeModule, its _Properties, the owning _VBComponents collection and VBE. Boolean
 * and int properties are unboxed from the replies and string properties are cast, while Designer
 * comes back as a bare DispatchPtr. Export, DesignerWindow and Activate are forwarded as methods.
 * The static initializer registers proxyIID once.
 */
package VBIDE;

import com.develop.jawin.DispatchPtr;

public class _VBComponent extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{EEE00921-E393-11D1-BB03-00C04FB6C4A6}");
	static Class cachedClass = null;

	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._VBComponent")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _VBComponent() throws com.develop.jawin.COMException {}

	public _VBComponent(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _VBComponent(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _VBComponent(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public boolean getSaved() throws com.develop.jawin.COMException
	{
		// Unboxed straight from the reply, so a null or non-Boolean result surfaces as
		// NullPointerException or ClassCastException rather than a default of false.
		return ((Boolean)get("Saved")).booleanValue();
	}

	public String getName() throws com.develop.jawin.COMException
	{
		return (String)get("Name");
	}

	public void setName(String newName) throws com.develop.jawin.COMException
	{
		put("Name",newName
		);
	}

	public DispatchPtr getDesigner() throws com.develop.jawin.COMException
	{
		// Returned without a typed wrapper, unlike DesignerWindow below, which wraps its reply as
		// a Window.
		return (com.develop.jawin.DispatchPtr)get("Designer");
	}

	public _CodeModule getCodeModule() throws com.develop.jawin.COMException
	{
		// This is the path from a component to its code: the reply becomes a _CodeModule, whose
		// getParent leads back to a _VBComponent.
		return new _CodeModule((com.develop.jawin.DispatchPtr)get("CodeModule"));
	}

	public int getType() throws com.develop.jawin.COMException
	{
		return ((Integer)get("Type")).intValue();
	}

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	public _VBComponents getCollection() throws com.develop.jawin.COMException
	{
		return new _VBComponents((com.develop.jawin.DispatchPtr)get("Collection"));
	}

	public boolean getHasOpenDesigner() throws com.develop.jawin.COMException
	{
		return ((Boolean)get("HasOpenDesigner")).booleanValue();
	}

	public _Properties getProperties() throws com.develop.jawin.COMException
	{
		return new _Properties((com.develop.jawin.DispatchPtr)get("Properties"));
	}

	public String getDesignerID() throws com.develop.jawin.COMException
	{
		return (String)get("DesignerID");
	}

	//
	// Method accessors
	//

	public void Export(String FileName) throws com.develop.jawin.COMException
	{
		// The file name is the single argument, matching the count of one.
		invokeN("Export",new Object[] {FileName},1);
	}

	public Window DesignerWindow() throws com.develop.jawin.COMException
	{
		// Called as a method through invoke rather than read as a property through get, even
		// though it takes no arguments.
		return new Window((com.develop.jawin.DispatchPtr)invoke("DesignerWindow"));
	}

	public void Activate() throws com.develop.jawin.COMException
	{
		invoke("Activate");
	}

	//
	// Loads the proxy class by name for registration
	//
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch(ClassNotFoundException e) {
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}
}

/*
 * Typed proxy over a COM dispatch interface for one project. It links down to the project's
 * _VBComponents and _References, and up to Application, VBE and the _VBProjects collection.
 * Read-write properties come as get/set pairs over the same name: HelpFile, HelpContextID,
 * Description, Name and BuildFileName. For the int pair, the value is boxed for put and unboxed
 * from get. Mode, Protection, Type, Saved and FileName have only getters here. SaveAs and
 * MakeCompiledFile are forwarded as methods, and the static initializer registers proxyIID once
 * when the class loads.
 */
package VBIDE;

public class _VBProject extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{EEE00915-E393-11D1-BB03-00C04FB6C4A6}");
	static Class cachedClass = null;

	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._VBProject")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _VBProject() throws com.develop.jawin.COMException {}

	public _VBProject(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _VBProject(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _VBProject(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public Application getApplication() throws com.develop.jawin.COMException
	{
		return new Application((com.develop.jawin.DispatchPtr)get("Application"));
	}

	public Application getParent() throws com.develop.jawin.COMException
	{
		// Parent and Application are read as two separate properties, but both are wrapped as
		// Application proxies.
		return new Application((com.develop.jawin.DispatchPtr)get("Parent"));
	}

	public String getHelpFile() throws com.develop.jawin.COMException
	{
		return (String)get("HelpFile");
	}

	public void setHelpFile(String newHelpFile) throws com.develop.jawin.COMException
	{
		put("HelpFile",newHelpFile
		);
	}

	public int getHelpContextID() throws com.develop.jawin.COMException
	{
		return ((Integer)get("HelpContextID")).intValue();
	}

	public void setHelpContextID(int newHelpContextID) throws com.develop.jawin.COMException
	{
		// The int is boxed for put; getHelpContextID unboxes the same named property, so a null
		// reply there raises NullPointerException.
		put("HelpContextID",new Integer(newHelpContextID)
		);
	}

	public String getDescription() throws com.develop.jawin.COMException
	{
		return (String)get("Description");
	}

	public void setDescription(String newDescription) throws com.develop.jawin.COMException
	{
		put("Description",newDescription
		);
	}

	public int getMode() throws com.develop.jawin.COMException
	{
		// Returned as a raw int with no constants for its values in this class; the same holds for
		// getProtection and getType.
		return ((Integer)get("Mode")).intValue();
	}

	public _References getReferences() throws com.develop.jawin.COMException
	{
		// Gives the project's reference collection, whose getParent returns to a _VBProject.
		return new _References((com.develop.jawin.DispatchPtr)get("References"));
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

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	public _VBProjects getCollection() throws com.develop.jawin.COMException
	{
		return new _VBProjects((com.develop.jawin.DispatchPtr)get("Collection"));
	}

	public int getProtection() throws com.develop.jawin.COMException
	{
		return ((Integer)get("Protection")).intValue();
	}

	public boolean getSaved() throws com.develop.jawin.COMException
	{
		return ((Boolean)get("Saved")).booleanValue();
	}

	public _VBComponents getVBComponents() throws com.develop.jawin.COMException
	{
		// Entry point from a project to its components, whose getParent leads back to a
		// _VBProject.
		return new _VBComponents((com.develop.jawin.DispatchPtr)get("VBComponents"));
	}

	public int getType() throws com.develop.jawin.COMException
	{
		return ((Integer)get("Type")).intValue();
	}

	public String getFileName() throws com.develop.jawin.COMException
	{
		return (String)get("FileName");
	}

	public String getBuildFileName() throws com.develop.jawin.COMException
	{
		return (String)get("BuildFileName");
	}

	public void setBuildFileName(String newBuildFileName) throws com.develop.jawin.COMException
	{
		// BuildFileName is one of the read-write pairs; FileName above has no setter here and is
		// changed only through SaveAs.
		put("BuildFileName",newBuildFileName
		);
	}

	//
	// Method accessors
	//

	public void SaveAs(String FileName) throws com.develop.jawin.COMException
	{
		// The file name is the only argument, matching the count of one.
		invokeN("SaveAs",new Object[] {FileName},1);
	}

	public void MakeCompiledFile() throws com.develop.jawin.COMException
	{
		// Takes no arguments, so it goes through invoke rather than invokeN.
		invoke("MakeCompiledFile");
	}

	//
	// Loads the proxy class by name for registration
	//
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch(ClassNotFoundException e) {
			// Rethrown as an Error since the static initializer that calls this cannot propagate a
			// checked exception.
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}
}

/*
 * Wraps a dispatch object in typed Java methods. Each getter reads a named property through the
 * inherited get and casts the untyped result. ClearFileList and ResetFileList send a bare method
 * name through invoke. The static fields register this class once as the proxy for proxyIID.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class AnswerWizard extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{000C0360-0000-0000-C000-000000000046}");
	/**
	 * cachedClass has no initializer, so it is still null here. The assignment inside this
	 * expression stores the loaded class, and nothing resets it afterwards.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, AnswerWizard.cachedClass != null ? AnswerWizard.cachedClass :
(cachedClass = loadClass("Office.AnswerWizard")));
	static Class cachedClass;

	public int getGuidToken() { return iidToken; }

	public AnswerWizard() throws COMException{}

	public AnswerWizard(String progid) throws COMException{super(progid);}

	public AnswerWizard(IUnknown other) throws COMException{super(other);}

	public AnswerWizard(GUID ClsID) throws COMException{super(ClsID);}

	// Properties
	public DispatchPtr getApplication() throws COMException
	{ return (DispatchPtr)get("Application");}

	public int getCreator() throws COMException
	{ return ((Integer) get("Creator")).intValue();}

	public DispatchPtr getParent() throws COMException
	{ return (DispatchPtr)get("Parent");}

	// Methods
	public AnswerWizardFiles getFiles() throws COMException
	{
		// The returned DispatchPtr is accepted by the IUnknown constructor, and each call builds a
		// fresh AnswerWizardFiles wrapper.
		return new AnswerWizardFiles((DispatchPtr) get("Files"));
	}

	public void ClearFileList() throws COMException
	{
		invoke("ClearFileList");
	}

	public void ResetFileList() throws COMException
	{
		invoke("ResetFileList");
	}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Exposes a list of file-name strings held by a dispatch object: getCount and getItem read it, and
 * Add and Delete change it by name. Every call goes through the inherited dispatch helpers, which
 * take Object arrays, so int arguments are boxed first. Static initialization registers the class
 * for proxyIID as in the other wrappers.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class AnswerWizardFiles extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{000C0361-0000-0000-C000-000000000046}");
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, AnswerWizardFiles.cachedClass != null ? AnswerWizardFiles.cachedClass :
(cachedClass = loadClass("Office.AnswerWizardFiles")));
	static Class         cachedClass;

	public int getGuidToken() { return iidToken; }

	public AnswerWizardFiles() throws COMException{}

	public AnswerWizardFiles(String    progid) throws COMException{super(progid);}

	public AnswerWizardFiles(IUnknown  other)  throws COMException{super(other);}

	public AnswerWizardFiles(GUID      ClsID)  throws COMException{super(ClsID);}

	// Properties
	public DispatchPtr getApplication () throws COMException
	{ return (DispatchPtr) get("Application");}

	public int getCreator () throws COMException
	{ return ((Integer) get("Creator")).intValue();}

	public DispatchPtr getParent () throws COMException
	{ return (DispatchPtr) get("Parent");}

	/**
	 * Item is read as a property that takes an argument, so getN sends the boxed index along with
	 * the name. Nothing checks the index's range on the Java side, and a non-String result throws
	 * ClassCastException.
	 */
	public java.lang.String  getItem (int  Index) throws COMException
	{ return (java.lang.String ) getN("Item", new Object[] {new Integer(Index)} );}

	public int              getCount () throws COMException
	{ return ((Integer) get("Count")).intValue();}

	// Methods
	public void Add (java.lang.String  FileName) throws COMException
	{invokeN("Add", new Object[] {FileName}, 1);}

	/**
	 * Delete, like Add, sends the file name as a one-entry array with a count of 1, and the name
	 * is not checked in Java.
	 */
	public void Delete(java.lang.String FileName) throws COMException
	{invokeN("Delete", new Object[] {FileName}, 1);}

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

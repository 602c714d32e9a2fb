/*
 * Wraps a collection of data fields, providing its Count and indexed access through Item, which
 * rewraps each result as a MailMergeDataField. Instances are obtained from
 * MailMergeDataSource.getDataFields. Registration at class initialization follows the same
 * ordering rule as the other proxies.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class MailMergeDataFields extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{0002091A-0000-0000-C000-000000000046}");
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,MailMergeDataFields.mailMergeDataFieldsClass==null ? (MailMergeDataFields.mailMergeDataFieldsClass = loadClass("Word.MailMergeDataFields")):MailMergeDataFields.mailMergeDataFieldsClass);
	public int getGuidToken(){return iidToken;}
	static Class mailMergeDataFieldsClass;

	public MailMergeDataFields() throws COMException {}
	public MailMergeDataFields(String progid) throws COMException  {super(progid);}
	public MailMergeDataFields(IUnknown other) throws COMException {super(other);}
	public MailMergeDataFields(GUID ClsID) throws COMException {super(ClsID);}
	public _Application getApplication() throws COMException  {return new _Application((DispatchPtr)get("Application"));}
	public int getCreator() throws COMException 
	{
		return ((Integer)get("Creator")).intValue();
	}
	public DispatchPtr getParent() throws COMException  {return (DispatchPtr)get("Parent");}
	/**
	 * Returns the raw enumerator as an IUnknown; no Java iterator is built over it.
	 */
	public IUnknown get_NewEnum() throws COMException {return (IUnknown)get("_NewEnum");}
	public int getCount() throws COMException 
	{
		// The count is read fresh from the object on every call, not cached.
		return ((Integer)get("Count")).intValue();
	}
	/**
	 * Index is passed as an Object with count 1, so its meaning is left to the automation object.
	 * Each call creates a new MailMergeDataField wrapper around the returned pointer.
	 */
	public MailMergeDataField Item(Object Index) throws COMException  {return new MailMergeDataField((DispatchPtr)invokeN("Item",new Object[]{Index},1));}

	static Class loadClass(String className) 
	{
		try 
		{ return Class.forName(className); } 
		catch (ClassNotFoundException e) 
		{ throw new NoClassDefFoundError(e.getMessage()); }
	}

}

/*
 * Wraps one mail-merge data field as a read-only view. Value, Name and Index are read through the
 * inherited get, and the class has no setters. Instances are produced by MailMergeDataFields.Item.
 * Class initialization registers the proxy in the same way as MailMerge, so the field order rule
 * there applies here too.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class MailMergeDataField extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{00020919-0000-0000-C000-000000000046}");
	/**
	 * At this point mailMergeDataFieldClass is still null, because it is declared below without an
	 * initializer, so the ternary always takes the loadClass branch.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,MailMergeDataField.mailMergeDataFieldClass==null ? (MailMergeDataField.mailMergeDataFieldClass = loadClass("Word.MailMergeDataField")):MailMergeDataField.mailMergeDataFieldClass);
	public int getGuidToken(){return iidToken;}
	static Class mailMergeDataFieldClass;

	public MailMergeDataField() throws COMException {}
	public MailMergeDataField(String progid) throws COMException  {super(progid);}
	public MailMergeDataField(IUnknown other) throws COMException {super(other);}
	public MailMergeDataField(GUID ClsID) throws COMException {super(ClsID);}
	public _Application getApplication() throws COMException  {return new _Application((DispatchPtr)get("Application"));}
	public int getCreator() throws COMException 
	{
		return ((Integer)get("Creator")).intValue();
	}
	public DispatchPtr getParent() throws COMException  {return (DispatchPtr)get("Parent");}
	/**
	 * Value is cast to String, so it is read as text, and a null reply passes through as null.
	 */
	public String getValue() throws COMException {return (String)get("Value");}
	public String getName() throws COMException {return (String)get("Name");}
	public int getIndex() throws COMException 
	{
		// A non-Integer or null reply throws at the cast or at intValue.
		return ((Integer)get("Index")).intValue();
	}

	static Class loadClass(String className) 
	{
		try 
		{ return Class.forName(className); } 
		catch (ClassNotFoundException e) 
		{ throw new NoClassDefFoundError(e.getMessage()); }
	}

}

/*
 * Wraps the data source attached to a mail merge, reached through MailMerge.getDataSource. Callers
 * read its names, types and connection text, and move through records with ActiveRecord,
 * FirstRecord and LastRecord. Field values are reached through getDataFields and field names
 * through getFieldNames. FindRecord runs a search and reports a boolean result.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class MailMergeDataSource extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{0002091D-0000-0000-C000-000000000046}");
	/**
	 * Registered at class initialization like the other proxies, and the same rule about the order
	 * of static fields holds.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,MailMergeDataSource.mailMergeDataSourceClass==null ? (MailMergeDataSource.mailMergeDataSourceClass = loadClass("Word.MailMergeDataSource")):MailMergeDataSource.mailMergeDataSourceClass);
	public int getGuidToken(){return iidToken;}
	static Class mailMergeDataSourceClass;

	public MailMergeDataSource() throws COMException {}
	public MailMergeDataSource(String progid) throws COMException  {super(progid);}
	public MailMergeDataSource(IUnknown other) throws COMException {super(other);}
	public MailMergeDataSource(GUID ClsID) throws COMException {super(ClsID);}
	public _Application getApplication() throws COMException  {return new _Application((DispatchPtr)get("Application"));}
	public int getCreator() throws COMException 
	{
		return ((Integer)get("Creator")).intValue();
	}
	public DispatchPtr getParent() throws COMException  {return (DispatchPtr)get("Parent");}
	public String getName() throws COMException {return (String)get("Name");}
	public String getHeaderSourceName() throws COMException {return (String)get("HeaderSourceName");}
	public int getType() throws COMException 
	{
		return ((Integer)get("Type")).intValue();
	}
	public int getHeaderSourceType() throws COMException 
	{
		return ((Integer)get("HeaderSourceType")).intValue();
	}
	/**
	 * ConnectString is read-only here, while QueryString below also has a setter.
	 */
	public String getConnectString() throws COMException {return (String)get("ConnectString");}
	public String getQueryString() throws COMException {return (String)get("QueryString");}
	public void setQueryString(String newQueryString) throws COMException {put("QueryString", newQueryString);}
	public int getActiveRecord() throws COMException 
	{
		return ((Integer)get("ActiveRecord")).intValue();
	}
	/**
	 * Boxes the int before put. No range check is made here, so any limits on record numbers are
	 * enforced only by the automation object.
	 */
	public void setActiveRecord(int newActiveRecord) throws COMException {put("ActiveRecord", new Integer(newActiveRecord));}
	public int getFirstRecord() throws COMException 
	{
		return ((Integer)get("FirstRecord")).intValue();
	}
	public void setFirstRecord(int newFirstRecord) throws COMException {put("FirstRecord", new Integer(newFirstRecord));}
	public int getLastRecord() throws COMException 
	{
		return ((Integer)get("LastRecord")).intValue();
	}
	public void setLastRecord(int newLastRecord) throws COMException {put("LastRecord", new Integer(newLastRecord));}
	/**
	 * Both collection accessors wrap the returned pointer in a new proxy on every call.
	 */
	public MailMergeFieldNames getFieldNames() throws COMException  {return new MailMergeFieldNames((DispatchPtr)get("FieldNames"));}
	public MailMergeDataFields getDataFields() throws COMException  {return new MailMergeDataFields((DispatchPtr)get("DataFields"));}
	/**
	 * Sends FindText then Field with count 2 and casts the reply to Boolean. A non-Boolean or null
	 * reply throws at the cast or at booleanValue.
	 */
	public boolean FindRecord(String FindText,String Field) throws COMException {return ((Boolean)invokeN("FindRecord",new Object[]{FindText,Field},2)).booleanValue();}

	/**
	 * Same loader as in the other proxies; a missing class becomes NoClassDefFoundError during
	 * static initialization.
	 */
	static Class loadClass(String className) 
	{
		try 
		{ return Class.forName(className); } 
		catch (ClassNotFoundException e) 
		{ throw new NoClassDefFoundError(e.getMessage()); }
	}

}

/*
 * Exposes an automation object's mail-merge properties and methods as typed Java calls. Every
 * getter passes a property name to the inherited get and casts the result. Every setter boxes its
 * argument and hands it to put. Each action forwards to invoke or invokeN with its arguments in
 * declared order. Child objects come back as DispatchPtr and are rewrapped in MailMergeDataSource,
 * MailMergeFields or _Application proxies. Class initialization registers this proxy type with
 * IdentityManager, and that runs before any constructor completes.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Adds no instance fields: all per-object state lives in the inherited DispatchPtr, and the fields
 * below are static.
 */
public class MailMerge extends DispatchPtr
{
	/**
	 * This must stay above iidToken. Static initializers run in textual order, and this GUID is
	 * built by a constructor call, not a compile-time constant, so moving it below would register
	 * a null IID.
	 */
	public static final GUID proxyIID = new GUID("{00020920-0000-0000-C000-000000000046}");
	/**
	 * Registers this class as the proxy for proxyIID during class initialization. The ternary
	 * loads the Class only while mailMergeClass is null, which it always is here because that
	 * field is declared below with no initializer. Adding an initializer such as = null would
	 * reset it after this assignment. A missing class surfaces as NoClassDefFoundError from
	 * loadClass and fails class initialization.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,MailMerge.mailMergeClass==null ? (MailMerge.mailMergeClass = loadClass("Word.MailMerge")):MailMerge.mailMergeClass);
	/**
	 * Reports the token stored at registration; every instance returns the same value.
	 */
	public int getGuidToken(){return iidToken;}
	/**
	 * Cache for the Class object, filled as a side effect of the iidToken initializer.
	 */
	static Class mailMergeClass;

	/**
	 * The no-argument constructor relies on DispatchPtr's default constructor. The others pass a
	 * progid, an existing COM reference or a class GUID to the matching super constructor.
	 */
	public MailMerge() throws COMException {}
	public MailMerge(String progid) throws COMException  {super(progid);}
	public MailMerge(IUnknown other) throws COMException {super(other);}
	public MailMerge(GUID ClsID) throws COMException {super(ClsID);}
	/**
	 * Reads Application and wraps the returned pointer in a new _Application proxy, so each call
	 * creates a fresh wrapper object.
	 */
	public _Application getApplication() throws COMException  {return new _Application((DispatchPtr)get("Application"));}
	public int getCreator() throws COMException 
	{
		// get returns an Object. A non-Integer reply would throw ClassCastException here, and a
		// null reply would throw NullPointerException at intValue. Every int and boolean getter
		// below follows the same pattern.
		return ((Integer)get("Creator")).intValue();
	}
	/**
	 * Returned as a plain DispatchPtr, not rewrapped, so callers must wrap it in whatever proxy
	 * they need.
	 */
	public DispatchPtr getParent() throws COMException  {return (DispatchPtr)get("Parent");}
	public int getMainDocumentType() throws COMException 
	{
		return ((Integer)get("MainDocumentType")).intValue();
	}
	/**
	 * Boxes the int with new Integer before put; the other int setters follow this pattern.
	 */
	public void setMainDocumentType(int newMainDocumentType) throws COMException {put("MainDocumentType", new Integer(newMainDocumentType));}
	/**
	 * Read-only here, since this class has no setter for State.
	 */
	public int getState() throws COMException 
	{
		return ((Integer)get("State")).intValue();
	}
	public int getDestination() throws COMException 
	{
		return ((Integer)get("Destination")).intValue();
	}
	public void setDestination(int newDestination) throws COMException {put("Destination", new Integer(newDestination));}
	/**
	 * Rewrapped in MailMergeDataSource so that its record and field accessors become available.
	 */
	public MailMergeDataSource getDataSource() throws COMException  {return new MailMergeDataSource((DispatchPtr)get("DataSource"));}
	/**
	 * Each call wraps the returned pointer in a new MailMergeFields proxy.
	 */
	public MailMergeFields getFields() throws COMException  {return new MailMergeFields((DispatchPtr)get("Fields"));}
	/**
	 * Exchanged as an int, not a boolean, so the Integer cast must match what the object actually
	 * returns.
	 */
	public int getViewMailMergeFieldCodes() throws COMException 
	{
		return ((Integer)get("ViewMailMergeFieldCodes")).intValue();
	}
	public void setViewMailMergeFieldCodes(int newViewMailMergeFieldCodes) throws COMException {put("ViewMailMergeFieldCodes", new Integer(newViewMailMergeFieldCodes));}
	public boolean getSuppressBlankLines() throws COMException 
	{
		return ((Boolean)get("SuppressBlankLines")).booleanValue();
	}
	/**
	 * Boxes with new Boolean; the getter above unboxes the value through a Boolean cast.
	 */
	public void setSuppressBlankLines(boolean newSuppressBlankLines) throws COMException {put("SuppressBlankLines", new Boolean(newSuppressBlankLines));}
	public boolean getMailAsAttachment() throws COMException 
	{
		return ((Boolean)get("MailAsAttachment")).booleanValue();
	}
	public void setMailAsAttachment(boolean newMailAsAttachment) throws COMException {put("MailAsAttachment", new Boolean(newMailAsAttachment));}
	/**
	 * Cast to String with no conversion, so a null property value passes through as null.
	 */
	public String getMailAddressFieldName() throws COMException {return (String)get("MailAddressFieldName");}
	/**
	 * The String goes to put unchanged.
	 */
	public void setMailAddressFieldName(String newMailAddressFieldName) throws COMException {put("MailAddressFieldName", newMailAddressFieldName);}
	public String getMailSubject() throws COMException {return (String)get("MailSubject");}
	public void setMailSubject(String newMailSubject) throws COMException {put("MailSubject", newMailSubject);}
	/**
	 * Calls CreateDataSource with no arguments, using invoke instead of invokeN.
	 */
	public void CreateDataSource() throws COMException {invoke("CreateDataSource");}
	/**
	 * Each overload builds an array of its parameters in declared order and passes the array
	 * length as the count to invokeN; trailing parameters are left out. For example, the
	 * three-argument form sends {Name, PasswordDocument, WritePasswordDocument} with count 3. Keep
	 * the array length and the count equal when adding overloads.
	 */
	public void CreateDataSource(Object Name) throws COMException {invokeN("CreateDataSource",new Object[]{Name},1);}
	public void CreateDataSource(Object Name,Object PasswordDocument) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument},2);}
	public void CreateDataSource(Object Name,Object PasswordDocument,Object WritePasswordDocument) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument,WritePasswordDocument},3);}
	public void CreateDataSource(Object Name,Object PasswordDocument,Object WritePasswordDocument,Object HeaderRecord) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument,WritePasswordDocument,HeaderRecord},4);}
	public void CreateDataSource(Object Name,Object PasswordDocument,Object WritePasswordDocument,Object HeaderRecord,Object MSQuery) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument,WritePasswordDocument,HeaderRecord,MSQuery},5);}
	public void CreateDataSource(Object Name,Object PasswordDocument,Object WritePasswordDocument,Object HeaderRecord,Object MSQuery,Object SQLStatement) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument,WritePasswordDocument,HeaderRecord,MSQuery,SQLStatement},6);}
	public void CreateDataSource(Object Name,Object PasswordDocument,Object WritePasswordDocument,Object HeaderRecord,Object MSQuery,Object SQLStatement,Object SQLStatement1) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument,WritePasswordDocument,HeaderRecord,MSQuery,SQLStatement,SQLStatement1},7);}
	public void CreateDataSource(Object Name,Object PasswordDocument,Object WritePasswordDocument,Object HeaderRecord,Object MSQuery,Object SQLStatement,Object SQLStatement1,Object Connection) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument,WritePasswordDocument,HeaderRecord,MSQuery,SQLStatement,SQLStatement1,Connection},8);}
	/**
	 * Widest form: nine arguments with count 9, and LinkToSource is last.
	 */
	public void CreateDataSource(Object Name,Object PasswordDocument,Object WritePasswordDocument,Object HeaderRecord,Object MSQuery,Object SQLStatement,Object SQLStatement1,Object Connection,Object LinkToSource) throws COMException {invokeN("CreateDataSource",new Object[]{Name,PasswordDocument,WritePasswordDocument,HeaderRecord,MSQuery,SQLStatement,SQLStatement1,Connection,LinkToSource},9);}
	/**
	 * Same pattern as CreateDataSource, except that Name is typed String and the widest form takes
	 * four arguments.
	 */
	public void CreateHeaderSource(String Name) throws COMException {invokeN("CreateHeaderSource",new Object[]{Name},1);}
	public void CreateHeaderSource(String Name,Object PasswordDocument) throws COMException {invokeN("CreateHeaderSource",new Object[]{Name,PasswordDocument},2);}
	public void CreateHeaderSource(String Name,Object PasswordDocument,Object WritePasswordDocument) throws COMException {invokeN("CreateHeaderSource",new Object[]{Name,PasswordDocument,WritePasswordDocument},3);}
	public void CreateHeaderSource(String Name,Object PasswordDocument,Object WritePasswordDocument,Object HeaderRecord) throws COMException {invokeN("CreateHeaderSource",new Object[]{Name,PasswordDocument,WritePasswordDocument,HeaderRecord},4);}
	/**
	 * Forwards from 1 to 14 arguments by position. There is no named-argument form, so passing a
	 * later argument such as Connection means supplying every earlier position too.
	 */
	public void OpenDataSource(String Name) throws COMException {invokeN("OpenDataSource",new Object[]{Name},1);}
	public void OpenDataSource(String Name,Object Format) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format},2);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions},3);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly},4);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource},5);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles},6);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument},7);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument,PasswordTemplate},8);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert},9);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert,Object WritePasswordDocument) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert,WritePasswordDocument},10);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert,Object WritePasswordDocument,Object WritePasswordTemplate) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert,WritePasswordDocument,WritePasswordTemplate},11);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert,Object WritePasswordDocument,Object WritePasswordTemplate,Object Connection) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert,WritePasswordDocument,WritePasswordTemplate,Connection},12);}
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert,Object WritePasswordDocument,Object WritePasswordTemplate,Object Connection,Object SQLStatement) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert,WritePasswordDocument,WritePasswordTemplate,Connection,SQLStatement},13);}
	/**
	 * Fourteen arguments with count 14; SQLStatement1 is last.
	 */
	public void OpenDataSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object LinkToSource,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert,Object WritePasswordDocument,Object WritePasswordTemplate,Object Connection,Object SQLStatement,Object SQLStatement1) throws COMException {invokeN("OpenDataSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,LinkToSource,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert,WritePasswordDocument,WritePasswordTemplate,Connection,SQLStatement,SQLStatement1},14);}
	/**
	 * Order differs from OpenDataSource. AddToRecentFiles comes fifth, right after ReadOnly, and
	 * there is no LinkToSource, so positions from the fifth onward do not line up between the two
	 * families.
	 */
	public void OpenHeaderSource(String Name) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name},1);}
	public void OpenHeaderSource(String Name,Object Format) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format},2);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions},3);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly},4);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object AddToRecentFiles) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,AddToRecentFiles},5);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object AddToRecentFiles,Object PasswordDocument) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,AddToRecentFiles,PasswordDocument},6);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,AddToRecentFiles,PasswordDocument,PasswordTemplate},7);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert},8);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert,Object WritePasswordDocument) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert,WritePasswordDocument},9);}
	public void OpenHeaderSource(String Name,Object Format,Object ConfirmConversions,Object ReadOnly,Object AddToRecentFiles,Object PasswordDocument,Object PasswordTemplate,Object Revert,Object WritePasswordDocument,Object WritePasswordTemplate) throws COMException {invokeN("OpenHeaderSource",new Object[]{Name,Format,ConfirmConversions,ReadOnly,AddToRecentFiles,PasswordDocument,PasswordTemplate,Revert,WritePasswordDocument,WritePasswordTemplate},10);}
	/**
	 * With no arguments this uses invoke; the overload below sends Pause as the single argument
	 * with count 1.
	 */
	public void Execute() throws COMException {invoke("Execute");}
	public void Execute(Object Pause) throws COMException {invokeN("Execute",new Object[]{Pause},1);}
	public void Check() throws COMException {invoke("Check");}
	public void EditDataSource() throws COMException {invoke("EditDataSource");}
	public void EditHeaderSource() throws COMException {invoke("EditHeaderSource");}
	public void EditMainDocument() throws COMException {invoke("EditMainDocument");}
	/**
	 * Sends Type as the single argument with count 1.
	 */
	public void UseAddressBook(String Type) throws COMException {invokeN("UseAddressBook",new Object[]{Type},1);}

	/**
	 * Resolves the class for proxy registration. It converts ClassNotFoundException into
	 * NoClassDefFoundError because a static initializer cannot throw a checked exception.
	 */
	static Class loadClass(String className) 
	{
		try 
		{ return Class.forName(className); } 
		catch (ClassNotFoundException e) 
		{ throw new NoClassDefFoundError(e.getMessage()); }
	}

}

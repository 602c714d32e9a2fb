/*
 * Wraps the list formatting of some content. Getters read level, value, type and string properties
 * and wrap List and ListTemplate results, while many methods forward list operations. Most
 * operations come as overload families in which each variant builds an argument array of its own
 * length and passes that length as the count, so trailing arguments that are left out are never
 * sent. Methods ending in Old go to their own dispatch names, separate from the newer methods.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ListFormat extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{000209C0-0000-0000-C000-000000000046}");
/**
 * Static initialization order matters: proxyIID must be declared above this line or registerProxy
 * gets null.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, ListFormat.class);
public int getGuidToken() { return iidToken; }
public ListFormat() throws com.develop.jawin.COMException { } public ListFormat(String progid) throws com.develop.jawin.COMException { super(progid); } public ListFormat(IUnknown other) throws com.develop.jawin.COMException { super(other); } public ListFormat(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
public int getListLevelNumber() throws com.develop.jawin.COMException { return ((Integer)get("ListLevelNumber")).intValue(); }
/**
 * The value is boxed into an Integer before put. ListLevelNumber is the only property this class
 * writes.
 */
public void setListLevelNumber(int rhs) throws com.develop.jawin.COMException { put("ListLevelNumber", new Integer(rhs));}
/**
 * Each call fetches a fresh pointer and wraps it in a new List, so two calls give two distinct
 * Java objects.
 */
public List getList() throws com.develop.jawin.COMException { return new List((DispatchPtr)get("List")); }
public ListTemplate getListTemplate() throws com.develop.jawin.COMException { return new ListTemplate((DispatchPtr)get("ListTemplate")); }
public int getListValue() throws com.develop.jawin.COMException { return ((Integer)get("ListValue")).intValue(); }
public boolean getSingleList() throws com.develop.jawin.COMException { return ((Boolean)get("SingleList")).booleanValue(); }
public boolean getSingleListTemplate() throws com.develop.jawin.COMException { return ((Boolean)get("SingleListTemplate")).booleanValue(); }
public int getListType() throws com.develop.jawin.COMException { return ((Integer)get("ListType")).intValue(); }
/**
 * ListString is cast straight to String, so a null reply comes back as null.
 */
public String getListString() throws com.develop.jawin.COMException { return (String)get("ListString"); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
/**
 * The template goes into a one-element array with count 1, and the Integer result is unboxed.
 */
public int CanContinuePreviousList(ListTemplate ListTemplate) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate}; return ((Integer)invokeN("CanContinuePreviousList", _params, 1)).intValue(); }
public void RemoveNumbers() throws com.develop.jawin.COMException { invoke("RemoveNumbers"); }
public void RemoveNumbers(Object NumberType) throws com.develop.jawin.COMException { Object[] _params = {NumberType}; invokeN("RemoveNumbers", _params, 1); }
public void ConvertNumbersToText() throws com.develop.jawin.COMException { invoke("ConvertNumbersToText"); }
public void ConvertNumbersToText(Object NumberType) throws com.develop.jawin.COMException { Object[] _params = {NumberType}; invokeN("ConvertNumbersToText", _params, 1); }
/**
 * Without an argument this uses invoke rather than invokeN. The result must still be an Integer.
 */
public int CountNumberedItems() throws com.develop.jawin.COMException { return ((Integer)invoke("CountNumberedItems")).intValue(); }
public int CountNumberedItems(Object NumberType) throws com.develop.jawin.COMException { Object[] _params = {NumberType}; return ((Integer)invokeN("CountNumberedItems", _params, 1)).intValue(); }
public void ApplyBulletDefaultOld() throws com.develop.jawin.COMException { invoke("ApplyBulletDefaultOld"); }
public void ApplyNumberDefaultOld() throws com.develop.jawin.COMException { invoke("ApplyNumberDefaultOld"); }
public void ApplyOutlineNumberDefaultOld() throws com.develop.jawin.COMException { invoke("ApplyOutlineNumberDefaultOld"); }
public void ApplyListTemplateOld(ListTemplate ListTemplate) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate}; invokeN("ApplyListTemplateOld", _params, 1); }
public void ApplyListTemplateOld(ListTemplate ListTemplate, Object ContinuePreviousList) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList}; invokeN("ApplyListTemplateOld", _params, 2); }
/**
 * ApplyTo is the third element and the count is 3. The Old family stops at three arguments, while
 * the newer ApplyListTemplate below adds a fourth.
 */
public void ApplyListTemplateOld(ListTemplate ListTemplate, Object ContinuePreviousList, Object ApplyTo) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList, ApplyTo}; invokeN("ApplyListTemplateOld", _params, 3); }
/**
 * ListOutdent and ListIndent take no arguments and return nothing.
 */
public void ListOutdent() throws com.develop.jawin.COMException { invoke("ListOutdent"); }
public void ListIndent() throws com.develop.jawin.COMException { invoke("ListIndent"); }
public void ApplyBulletDefault() throws com.develop.jawin.COMException { invoke("ApplyBulletDefault"); }
/**
 * Sends only DefaultListBehavior, with count 1. ApplyNumberDefault and ApplyOutlineNumberDefault
 * below follow the same pattern.
 */
public void ApplyBulletDefault(Object DefaultListBehavior) throws com.develop.jawin.COMException { Object[] _params = {DefaultListBehavior}; invokeN("ApplyBulletDefault", _params, 1); }
public void ApplyNumberDefault() throws com.develop.jawin.COMException { invoke("ApplyNumberDefault"); }
public void ApplyNumberDefault(Object DefaultListBehavior) throws com.develop.jawin.COMException { Object[] _params = {DefaultListBehavior}; invokeN("ApplyNumberDefault", _params, 1); }
public void ApplyOutlineNumberDefault() throws com.develop.jawin.COMException { invoke("ApplyOutlineNumberDefault"); }
public void ApplyOutlineNumberDefault(Object DefaultListBehavior) throws com.develop.jawin.COMException { Object[] _params = {DefaultListBehavior}; invokeN("ApplyOutlineNumberDefault", _params, 1); }
public void ApplyListTemplate(ListTemplate ListTemplate) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate}; invokeN("ApplyListTemplate", _params, 1); }
public void ApplyListTemplate(ListTemplate ListTemplate, Object ContinuePreviousList) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList}; invokeN("ApplyListTemplate", _params, 2); }
public void ApplyListTemplate(ListTemplate ListTemplate, Object ContinuePreviousList, Object ApplyTo) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList, ApplyTo}; invokeN("ApplyListTemplate", _params, 3); }
/**
 * Sends four elements in order (template, continue flag, target, behavior) with count 4. For
 * example, a call with just a template and ContinuePreviousList uses the two-argument overload and
 * sends count 2.
 */
public void ApplyListTemplate(ListTemplate ListTemplate, Object ContinuePreviousList, Object ApplyTo, Object DefaultListBehavior) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList, ApplyTo, DefaultListBehavior}; invokeN("ApplyListTemplate", _params, 4); }
}

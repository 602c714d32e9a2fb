/*
 * Wraps a list object. Its properties return further wrappers (Range, ListParagraphs,
 * _Application) built around each fetched dispatch pointer, and its methods forward to invoke or
 * invokeN. Methods with optional arguments come as overload families. Each variant packs only its
 * own arguments into an array and passes that array's length as the count, so the callee sees just
 * the arguments supplied.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class List extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{00020992-0000-0000-C000-000000000046}");
/**
 * This relies on proxyIID being initialized first, which holds only while it is declared above.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, List.class);
public int getGuidToken() { return iidToken; }
public List() throws com.develop.jawin.COMException { } public List(String progid) throws com.develop.jawin.COMException { super(progid); } public List(IUnknown other) throws com.develop.jawin.COMException { super(other); } public List(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
/**
 * The property is cast to DispatchPtr and wrapped in a new Range, so each call builds a fresh
 * wrapper.
 */
public Range getRange() throws com.develop.jawin.COMException { return new Range((DispatchPtr)get("Range")); }
public ListParagraphs getListParagraphs() throws com.develop.jawin.COMException { return new ListParagraphs((DispatchPtr)get("ListParagraphs")); }
public boolean getSingleListTemplate() throws com.develop.jawin.COMException { return ((Boolean)get("SingleListTemplate")).booleanValue(); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
/**
 * Parent comes back as a bare DispatchPtr, unlike Application, so callers pick the wrapper
 * themselves.
 */
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
public void ConvertNumbersToText() throws com.develop.jawin.COMException { invoke("ConvertNumbersToText"); }
/**
 * NumberType is passed through unchanged. The no-argument overload above leaves the argument out
 * entirely rather than sending null.
 */
public void ConvertNumbersToText(Object NumberType) throws com.develop.jawin.COMException { Object[] _params = {NumberType}; invokeN("ConvertNumbersToText", _params, 1); }
public void RemoveNumbers() throws com.develop.jawin.COMException { invoke("RemoveNumbers"); }
public void RemoveNumbers(Object NumberType) throws com.develop.jawin.COMException { Object[] _params = {NumberType}; invokeN("RemoveNumbers", _params, 1); }
/**
 * The invoke result must be an Integer; it is cast and then unboxed.
 */
public int CountNumberedItems() throws com.develop.jawin.COMException { return ((Integer)invoke("CountNumberedItems")).intValue(); }
public int CountNumberedItems(Object NumberType) throws com.develop.jawin.COMException { Object[] _params = {NumberType}; return ((Integer)invokeN("CountNumberedItems", _params, 1)).intValue(); }
public void ApplyListTemplateOld(ListTemplate ListTemplate) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate}; invokeN("ApplyListTemplateOld", _params, 1); }
/**
 * The array and the count must agree: here there are two elements and a count of 2. Adding a
 * parameter means growing both.
 */
public void ApplyListTemplateOld(ListTemplate ListTemplate, Object ContinuePreviousList) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList}; invokeN("ApplyListTemplateOld", _params, 2); }
public int CanContinuePreviousList(ListTemplate ListTemplate) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate}; return ((Integer)invokeN("CanContinuePreviousList", _params, 1)).intValue(); }
public void ApplyListTemplate(ListTemplate ListTemplate) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate}; invokeN("ApplyListTemplate", _params, 1); }
public void ApplyListTemplate(ListTemplate ListTemplate, Object ContinuePreviousList) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList}; invokeN("ApplyListTemplate", _params, 2); }
/**
 * For example, passing only a template uses the one-argument overload and sends a count of 1,
 * while this form sends all three with a count of 3.
 */
public void ApplyListTemplate(ListTemplate ListTemplate, Object ContinuePreviousList, Object DefaultListBehavior) throws com.develop.jawin.COMException { Object[] _params = {ListTemplate, ContinuePreviousList, DefaultListBehavior}; invokeN("ApplyListTemplate", _params, 3); }
}

/*
 * Gives typed access to a COM collection of fields. Its getters read named properties with get,
 * and Shaded can also be written with put. Item and Add call named methods with invokeN and wrap
 * each result in a new FormField. The interface GUID is registered during class initialization,
 * after proxyIID is set.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word FormFields Object
*/

public class FormFields extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020929-0000-0000-C000-000000000046}");
  /**
   * formFieldsClass is declared later without an initializer, so it is still null here and
   * receives the class looked up at this point.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, FormFields.formFieldsClass != null ? FormFields.formFieldsClass : (formFieldsClass = classForName("Word.FormFields")));
  public int getGuidToken() { return iidToken; }

  public FormFields() throws COMException { super(); }
  public FormFields(String progid) throws COMException { super(progid); }
  public FormFields(IUnknown other) throws COMException { super(other); }
  public FormFields(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
  public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
  public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
  public int getCount() throws COMException { return ((Integer)get("Count")).intValue(); }
  public boolean getShaded() throws COMException { return ((Boolean)get("Shaded")).booleanValue(); }
  public void setShaded(boolean newShaded) throws COMException { put("Shaded", new Boolean(newShaded)); }
  /**
   * The enumerator is returned as a bare IUnknown, not wrapped.
   */
  public IUnknown get_NewEnum() throws COMException { return (IUnknown)get("_NewEnum"); }
   
  /**
   * Item takes an Object rather than an int, so whatever the caller passes goes to the COM method
   * unchanged.
   */
  public FormField Item(Object Index) throws COMException {return new FormField((DispatchPtr)invokeN("Item", new Object[] { Index }, 1)); }
  /**
   * Add boxes Type as an Integer and passes it after the Range, with an argument count of 2. The
   * new field comes back wrapped as a FormField.
   */
  public FormField Add(Range Range, int Type) throws COMException {return new FormField((DispatchPtr)invokeN("Add", new Object[] { Range, new Integer(Type) }, 2)); }

  static Class formFieldsClass;

  /**
   * Convert a class name to a Class object.
   */
  static Class classForName (String className)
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

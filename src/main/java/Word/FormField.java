/*
 * Gives typed access to a single COM field object. String properties are cast straight from get.
 * Boolean and int properties are cast and then unboxed. Setters box primitives and write them with
 * put. Sub-objects and the neighbouring fields come back wrapped in new proxy instances. Select,
 * Copy, Cut and Delete are argument-less calls made through invoke. The interface GUID is
 * registered once, when the class initializes.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word FormField Object
*/

public class FormField extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020928-0000-0000-C000-000000000046}");
  /**
   * Static initialization sets proxyIID first and then computes this token. formFieldClass has no
   * initializer, so the value assigned here is kept.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, FormField.formFieldClass != null ? FormField.formFieldClass : (formFieldClass = classForName("Word.FormField")));
  public int getGuidToken() { return iidToken; }

  public FormField() throws COMException { super(); }
  public FormField(String progid) throws COMException { super(progid); }
  public FormField(IUnknown other) throws COMException { super(other); }
  public FormField(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
  public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
  public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
  public int getType() throws COMException { return ((Integer)get("Type")).intValue(); }
  /**
   * String properties use a plain cast, so a null from get comes back as null rather than
   * throwing.
   */
  public String getName() throws COMException { return (String)get("Name"); }
  public void setName(String newName) throws COMException { put("Name", newName); }
  public String getEntryMacro() throws COMException { return (String)get("EntryMacro"); }
  public void setEntryMacro(String newEntryMacro) throws COMException { put("EntryMacro", newEntryMacro); }
  public String getExitMacro() throws COMException { return (String)get("ExitMacro"); }
  public void setExitMacro(String newExitMacro) throws COMException { put("ExitMacro", newExitMacro); }
  /**
   * A null result or a non-Boolean result throws NullPointerException or ClassCastException here,
   * not a COMException.
   */
  public boolean getOwnHelp() throws COMException { return ((Boolean)get("OwnHelp")).booleanValue(); }
  public void setOwnHelp(boolean newOwnHelp) throws COMException { put("OwnHelp", new Boolean(newOwnHelp)); }
  public boolean getOwnStatus() throws COMException { return ((Boolean)get("OwnStatus")).booleanValue(); }
  public void setOwnStatus(boolean newOwnStatus) throws COMException { put("OwnStatus", new Boolean(newOwnStatus)); }
  public String getHelpText() throws COMException { return (String)get("HelpText"); }
  public void setHelpText(String newHelpText) throws COMException { put("HelpText", newHelpText); }
  public String getStatusText() throws COMException { return (String)get("StatusText"); }
  public void setStatusText(String newStatusText) throws COMException { put("StatusText", newStatusText); }
  public boolean getEnabled() throws COMException { return ((Boolean)get("Enabled")).booleanValue(); }
  public void setEnabled(boolean newEnabled) throws COMException { put("Enabled", new Boolean(newEnabled)); }
  /**
   * Result is read and written as a String; any value is passed through to put without checks.
   */
  public String getResult() throws COMException { return (String)get("Result"); }
  public void setResult(String newResult) throws COMException { put("Result", newResult); }
  /**
   * TextInput, CheckBox and DropDown each come from their own named property. Each call wraps the
   * value in a fresh proxy, so two calls give two distinct Java objects.
   */
  public TextInput getTextInput() throws COMException { return new TextInput((DispatchPtr)get("TextInput")); }
  public CheckBox getCheckBox() throws COMException { return new CheckBox((DispatchPtr)get("CheckBox")); }
  public DropDown getDropDown() throws COMException { return new DropDown((DispatchPtr)get("DropDown")); }
  /**
   * Next and Previous each build a new FormField around the named property, so stepping through
   * fields costs one COM call per step.
   */
  public FormField getNext() throws COMException { return new FormField((DispatchPtr)get("Next")); }
  public FormField getPrevious() throws COMException { return new FormField((DispatchPtr)get("Previous")); }
  public boolean getCalculateOnExit() throws COMException { return ((Boolean)get("CalculateOnExit")).booleanValue(); }
  public void setCalculateOnExit(boolean newCalculateOnExit) throws COMException { put("CalculateOnExit", new Boolean(newCalculateOnExit)); }
  public Range getRange() throws COMException { return new Range((DispatchPtr)get("Range")); }
   
  /**
   * These four methods take no arguments and return nothing, so they use invoke rather than
   * invokeN.
   */
  public void Select() throws COMException {invoke("Select"); }
  public void Copy() throws COMException {invoke("Copy"); }
  public void Cut() throws COMException {invoke("Cut"); }
  public void Delete() throws COMException {invoke("Delete"); }

  static Class formFieldClass;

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
        // This turns the checked lookup failure into an Error, so class initialization can call
        // the method directly.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Late-bound proxy over one Word built-in dialog.
 */
public class Dialog extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000209B8-0000-0000-C000-000000000046}");
	/**
	 * Registers this proxy once during class initialization and caches the class in dialogClass.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(Dialog.dialogClass==null)?(Dialog.dialogClass=loadClass("Word.Dialog")):Dialog.dialogClass);



	public int getGuidToken() {
		return iidToken;
	}

    public Dialog() throws com.develop.jawin.COMException {
    }

    public Dialog(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public Dialog(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public Dialog(GUID iid) throws com.develop.jawin.COMException {
        super(iid);
    }

/** Returns an Application object that represents the Microsoft Word application 
**/
    public _Application getApplication() throws com.develop.jawin.COMException {
        return new _Application((DispatchPtr) get("Application"));
    }

/** Returns a 32-bit integer that indicates the application in which this object was created. Read-only Long. 
**/
    public int getCreator() throws com.develop.jawin.COMException {
        return ((Integer) get("Creator")).intValue();
    }

/** Parent object for the specified object 
**/
    public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
        return (DispatchPtr) get("Parent");
    }

/** Number of the tab displayed when the dialog box opens. 
**/
    public int getDefaultTab() throws com.develop.jawin.COMException {
        // DefaultTab is exchanged as an int. This class does not check whether the tab exists.
        return ((Integer) get("DefaultTab")).intValue();
    }

/** Number of the tab displayed when the dialog box opens. 
**/
    public void setDefaultTab(int newValue) throws com.develop.jawin.COMException {
        put("DefaultTab", new Integer(newValue));
    }

/** Type of dialog box represented by the specified Dialog object. 
**/
    public int getType() throws com.develop.jawin.COMException {
        return ((Integer) get("Type")).intValue();
    }

/** Displays a dialog box; value corresponds to which button the user chooses. 
**/
    public int Show() throws com.develop.jawin.COMException {
        // Show returns the chosen button as an Integer. A null result throws NullPointerException
        // when unboxed.
        return ((Integer) invoke("Show")).intValue();
    }

    public int Display() throws com.develop.jawin.COMException {
        // Display also returns an Integer result, which is unboxed the same way as in Show.
        return ((Integer) invoke("Display")).intValue();
    }

    public void Execute() throws com.develop.jawin.COMException {
        // Execute ignores any return value from the COM call.
        invoke("Execute");
    }

    public void Update() throws com.develop.jawin.COMException {
        invoke("Update");
    }

/** Returns a string containing the command name. 
**/
    public String getCommandName() throws com.develop.jawin.COMException {
        return (String) get("CommandName");
    }


   static Class dialogClass;
   static Class loadClass(String name) {
	   // A lookup failure becomes an Error, so class initialization aborts.
	   try {
             return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
           throw new NoClassDefFoundError(e.getMessage());
     }
   }


}

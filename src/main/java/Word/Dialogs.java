package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Late-bound proxy over Word's Dialogs collection.
 */
public class Dialogs extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{00020910-0000-0000-C000-000000000046}");
	/**
	 * Registers this proxy during class initialization. dialogsClass is set only the first time
	 * the class is loaded.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(Dialogs.dialogsClass==null)?(Dialogs.dialogsClass=loadClass("Word.Dialogs")):Dialogs.dialogsClass);



	public int getGuidToken() {
		return iidToken;
	}

    public Dialogs() throws com.develop.jawin.COMException {
    }

    public Dialogs(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public Dialogs(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public Dialogs(GUID iid) throws com.develop.jawin.COMException {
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

    /**
     * Returns the enumerator untyped as IUnknown. Callers must walk it themselves.
     */
    public IUnknown get_NewEnum() throws com.develop.jawin.COMException {
        return (IUnknown) get("_NewEnum");
    }

/** Number of dialogs in specified circumstances 
**/
    public int getCount() throws com.develop.jawin.COMException {
        return ((Integer) get("Count")).intValue();
    }

/** Returns a single member of a collection. Read-only. 
**/
    public Dialog Item(int index) throws com.develop.jawin.COMException {
        // The int index is boxed as an Integer and passed as the only argument. Invalid indexes
        // are reported by the COM side as a COMException.
        return new Dialog((DispatchPtr) invokeN("Item", new Object[] { new Integer(index) }, 1));
    }


   static Class dialogsClass;
   static Class loadClass(String name) {
	   // Converts ClassNotFoundException into an Error so the static initializer can call this
	   // method.
	   try {
             return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
           throw new NoClassDefFoundError(e.getMessage());
     }
   }


}

/*
 * Presents a collection of Task proxies over COM. Count and _NewEnum are read as properties, Item
 * wraps the chosen element in a Task, Exists asks the server whether a name is present, and
 * ExitWindows is forwarded with no arguments.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Tasks extends DispatchPtr {
	public final static GUID proxyIID = new GUID("{00020983-0000-0000-C000-000000000046}");
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Tasks.tasksClass == null ? Tasks.tasksClass = Tasks.classForName("Word.Tasks") : Tasks.tasksClass);
	public int getGuidToken() { return iidToken; }
	static Class tasksClass;

    public Tasks() throws COMException {}

    public Tasks(String progid) throws COMException {
        super(progid);
    }

    public Tasks(IUnknown other) throws COMException  {
        super(other);
    }

    public Tasks(GUID ClsID) throws COMException {
        super(ClsID);
    }

    public _Application getApplication() throws COMException  {
        return new _Application( (DispatchPtr)this.get("Application"));
    }

    public int getCreator() throws COMException  {
        return ((Integer)this.get("Creator")).intValue();
    }

    public DispatchPtr getParent() throws COMException  {
        return (DispatchPtr)this.get("Parent");
    }

    public IUnknown get_NewEnum() throws COMException  {
        return (IUnknown)this.get("_NewEnum");
    }

    public int getCount() throws COMException  {
        return ((Integer)this.get("Count")).intValue();
    }

    public Task Item(Object Index) throws COMException  {
        // Index is forwarded exactly as given, with no boxing or type check, so whatever type the
        // caller passes is what the server receives.
        return new Task( (DispatchPtr)this.invokeN("Item", new Object[] {
                    Index}
                    , 1));
    }

    public boolean Exists(String Name) throws COMException  {
        // The name goes through as a String argument with count 1. The result of invokeN is then
        // cast to Boolean and unboxed, so a null result would throw NullPointerException.
        return ((Boolean)this.invokeN("Exists", new Object[] {
                    Name}
                    , 1)).booleanValue();
    }

    public void ExitWindows() throws COMException  {
        // ExitWindows carries no arguments and returns nothing to Java.
        this.invoke("ExitWindows");
    }

    static Class classForName(String name) {
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Wraps a late-bound collection of panes. Count and Item read its size and members, Add creates a
 * member, and _NewEnum exposes the raw enumerator. Every Pane result is a new wrapper around the
 * returned dispatch pointer, and registration runs once at class initialization, as it does in
 * Pane.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Panes extends DispatchPtr {

    public Panes() throws COMException {
    }


    public Panes(String progid) throws COMException {
        super(progid);
    }


    public Panes(IUnknown other) throws COMException {
        super(other);
    }


    public Panes(GUID ClsID) throws COMException {
        super(ClsID);
    }

    public static final GUID proxyIID= new GUID("{0002095F-0000-0000-C000-000000000046}");
    public static final int iidToken= IdentityManager.registerProxy(proxyIID, Panes.panesClass==null?(Panes.panesClass=classForName("Word.Panes")):Panes.panesClass);
    static Class panesClass;

    public int getGuidToken() {
        return iidToken;
    }

    /**
     * Returned unwrapped as a bare IUnknown, with no typed enumerator class around it.
     */
    public IUnknown get_NewEnum() throws COMException  {
        return (IUnknown) get("_NewEnum");
    }


    public int getCount() throws COMException  {
        return ((Integer)get("Count")).intValue();
    }


    public _Application getApplication() throws COMException  {
        return new _Application((DispatchPtr) get("Application"));
    }


    public int getCreator() throws COMException  {
        return ((Integer)get("Creator")).intValue();
    }


    public DispatchPtr getParent() throws COMException  {
        return (DispatchPtr) get("Parent");
    }


    /**
     * No bounds check is made here; Index is boxed into an Integer and sent as the only argument.
     */
    public Pane Item(int Index) throws COMException  {
        return new Pane((DispatchPtr) invokeN("Item", new Object[] {
            new Integer(Index)}, 1));
    }


    /**
     * Calls Add with no arguments and wraps the returned pointer in a new Pane.
     */
    public Pane Add() throws COMException  {
        return new Pane((DispatchPtr) invoke("Add"));
    }


    static Class classForName(String className) {
        try {
           return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

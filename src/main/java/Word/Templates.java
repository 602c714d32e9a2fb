/*
 * Provides a COM collection of Template proxies. Count and _NewEnum are read as properties, Item
 * wraps the selected element in a Template, and the class registers itself at load time as its
 * sibling proxies do.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Templates extends DispatchPtr {
	public final static GUID proxyIID = new GUID("{000209A2-0000-0000-C000-000000000046}");
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Templates.templatesClass == null ? Templates.templatesClass = Templates.classForName("Word.Templates") : Templates.templatesClass);
	public int getGuidToken() { return iidToken; }
	static Class templatesClass;

    public Templates() throws COMException {}

    public Templates(String progid) throws COMException {
        super(progid);
    }

    public Templates(IUnknown other) throws COMException  {
        super(other);
    }

    public Templates(GUID ClsID) throws COMException {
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

    public int getCount() throws COMException  {
        return ((Integer)this.get("Count")).intValue();
    }

    public IUnknown get_NewEnum() throws COMException  {
        // _NewEnum is returned as a raw IUnknown, and no Java iterator is built from it.
        return (IUnknown)this.get("_NewEnum");
    }

    public Template Item(Object Index) throws COMException  {
        // Index is an Object forwarded without boxing, so the caller picks its type; the
        // one-element array is sent with count 1.
        return new Template( (DispatchPtr)this.invokeN("Item", new Object[] {
                    Index}
                    , 1));
    }

    static Class classForName(String name) {
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

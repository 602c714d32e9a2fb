/*
 * Wraps a COM dispatch interface for a collection of custom labels, mapping each Java method onto
 * a named property read or method call of the underlying object. Add and Item return new
 * CustomLabel proxies around the dispatch pointers they get back. The static token registered from
 * proxyIID identifies this proxy class.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class CustomLabels extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{00020916-0000-0000-C000-000000000046}");
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(CustomLabels.customLabelsClass==null)?(CustomLabels.customLabelsClass=loadClass("Word.CustomLabels")):CustomLabels.customLabelsClass);



	public int getGuidToken() {
		return iidToken;
	}

    public CustomLabels() throws com.develop.jawin.COMException {
    }

    public CustomLabels(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public CustomLabels(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public CustomLabels(GUID iid) throws com.develop.jawin.COMException {
        super(iid);
    }

    public _Application getApplication() throws com.develop.jawin.COMException {
        return new _Application((DispatchPtr) get("Application"));
    }

    public int getCreator() throws com.develop.jawin.COMException {
        return ((Integer) get("Creator")).intValue();
    }

    public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
        return (DispatchPtr) get("Parent");
    }

    public IUnknown get_NewEnum() throws com.develop.jawin.COMException {
        return (IUnknown) get("_NewEnum");
    }

    public int getCount() throws com.develop.jawin.COMException {
        return ((Integer) get("Count")).intValue();
    }

    /**
     * The index is an untyped Object, so whatever the caller supplies is forwarded unchanged as
     * the single argument, unlike Columns.Item, which takes only an int.
     */
    public CustomLabel Item(Object index) throws com.develop.jawin.COMException {
        return new CustomLabel((DispatchPtr) invokeN("Item", new Object[] { index }, 1));
    }

    /**
     * Passes the name as the only argument and wraps whatever dispatch pointer comes back in a new
     * CustomLabel.
     */
    public CustomLabel Add(String name) throws com.develop.jawin.COMException {
        return new CustomLabel((DispatchPtr) invokeN("Add", new Object[] { name }, 1));
    }


   /**
    * Filled in by the iidToken initializer; it has no initializer of its own, so that stored value
    * is kept.
    */
   static Class customLabelsClass;
   static Class loadClass(String name) {
	   try {
             return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
           throw new NoClassDefFoundError(e.getMessage());
     }
   }


}

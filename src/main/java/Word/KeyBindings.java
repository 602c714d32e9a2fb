/*
 * Wraps a COM dispatch object for a collection of key bindings. Each Java call becomes a named
 * property read or method call, and the members returned by Item, Add and Key are wrapped as
 * KeyBinding proxies. Count and Context are read through get, while ClearAll runs through invoke
 * with no arguments. Class initialization registers the proxy identifier with IdentityManager and
 * keeps the resulting token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class KeyBindings extends DispatchPtr {
    public static final GUID	proxyIID	= new GUID("{00020996-0000-0000-C000-000000000046}");
    /**
     * In textual order this is evaluated before the keyBindingsClass declaration below. That works
     * because the field has no initializer that would overwrite the looked-up class.
     */
    public static final int	iidToken	= IdentityManager.registerProxy(proxyIID, KeyBindings.keyBindingsClass == null ? (KeyBindings.keyBindingsClass = lookupClass("Word.KeyBindings")) : KeyBindings.keyBindingsClass);
    public int getGuidToken() { return iidToken;}


  public KeyBindings() throws COMException {
  }

  public KeyBindings (String progid)throws COMException {
    super(progid);
  }

  public KeyBindings (IUnknown other) throws COMException {
    super(other);
  }

  public KeyBindings (GUID ClsID) throws COMException {
    super(ClsID);
  }

    public _Application getApplication() throws COMException
    {
       return (new _Application((DispatchPtr)get("Application")));
    }

    public int getCreator() throws COMException
    {
       return ((Integer)(get("Creator"))).intValue();
    }

    public DispatchPtr getParent() throws COMException
    {
       return ((DispatchPtr)(get("Parent")));
    }

    public IUnknown get_NewEnum() throws COMException
    {
       return ((IUnknown)(get("_NewEnum")));
    }

    public int getCount() throws COMException
    {
       return ((Integer)(get("Count"))).intValue();
    }

    public DispatchPtr getContext() throws COMException
    {
       return ((DispatchPtr)(get("Context")));
    }

    public KeyBinding Item(int Index) throws COMException
    {
      return
      (new KeyBinding((DispatchPtr)invokeN("Item", new Object[]{new Integer(Index)}, 1)));
    }

    /**
     * Boxes both int arguments as Integer; the four-argument overload appends KeyCode2 as an
     * Object and passes a count of 4 instead of 3.
     */
    public KeyBinding Add(int KeyCategory, String Command, int KeyCode) throws COMException
    {
      return
      (new KeyBinding((DispatchPtr)invokeN("Add", new Object[]{new Integer(KeyCategory), Command, new Integer(KeyCode)}, 3)));
    }

    public KeyBinding Add(int KeyCategory, String Command, int KeyCode, Object KeyCode2) throws COMException
    {
      return
      (new KeyBinding((DispatchPtr)invokeN("Add", new Object[]{new Integer(KeyCategory), Command, new Integer(KeyCode), KeyCode2}, 4)));
    }

    public void ClearAll() throws COMException
    {
      invoke("ClearAll");
    }

    /**
     * Selects by key code, where Item selects by index; both wrap the result as KeyBinding.
     */
    public KeyBinding Key(int KeyCode) throws COMException
    {
      return
      (new KeyBinding((DispatchPtr)invokeN("Key", new Object[]{new Integer(KeyCode)}, 1)));
    }

    // Class lookup used for proxy registration
    static Class keyBindingsClass;
    /**
     * Lets the static initializer fail with an Error, since it cannot throw the checked
     * ClassNotFoundException.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}

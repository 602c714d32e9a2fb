/*
 * Wraps a COM dispatch object for a single key binding, reading its properties by name through get
 * and running its actions through invoke or invokeN. Scalar reads cast the returned Object to
 * String, Boolean or Integer, and the owning application is wrapped as an _Application proxy. The
 * proxy identifier is registered with IdentityManager during class initialization.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class KeyBinding extends DispatchPtr {
    public static final GUID	proxyIID	= new GUID("{00020998-0000-0000-C000-000000000046}");
    /**
     * Relies on keyBindingClass having no initializer of its own, so the value lookupClass stores
     * here survives the rest of static initialization.
     */
    public static final int	iidToken	= IdentityManager.registerProxy(proxyIID, KeyBinding.keyBindingClass == null ? (KeyBinding.keyBindingClass = lookupClass("Word.KeyBinding")) : KeyBinding.keyBindingClass);
    public int getGuidToken() { return iidToken;}


  public KeyBinding() throws COMException {
  }

  public KeyBinding (String progid)throws COMException {
    super(progid);
  }

  public KeyBinding (IUnknown other) throws COMException {
    super(other);
  }

  public KeyBinding (GUID ClsID) throws COMException {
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

    public String getCommand() throws COMException
    {
       // Casts without unboxing, so a null property value comes back as null instead of raising an
       // exception.
       return ((String)(get("Command")));
    }

    public String getKeyString() throws COMException
    {
       return ((String)(get("KeyString")));
    }

    public boolean getProtected() throws COMException
    {
       // Unboxes a Boolean; a result of any other type raises ClassCastException, and a null
       // result raises NullPointerException.
       return ((Boolean)(get("Protected"))).booleanValue();
    }

    public int getKeyCategory() throws COMException
    {
       return ((Integer)(get("KeyCategory"))).intValue();
    }

    public int getKeyCode() throws COMException
    {
       return ((Integer)(get("KeyCode"))).intValue();
    }

    public int getKeyCode2() throws COMException
    {
       return ((Integer)(get("KeyCode2"))).intValue();
    }

    public String getCommandParameter() throws COMException
    {
       return ((String)(get("CommandParameter")));
    }

    public DispatchPtr getContext() throws COMException
    {
       return ((DispatchPtr)(get("Context")));
    }

    public void Clear() throws COMException
    {
      // Discards whatever value invoke returns.
      invoke("Clear");
    }

    public void Disable() throws COMException
    {
      invoke("Disable");
    }

    public void Execute() throws COMException
    {
      invoke("Execute");
    }

    public void Rebind(int KeyCategory, String Command) throws COMException
    {
      // Boxes the category as an Integer; the three-argument overload below also sends
      // CommandParameter exactly as given.
      invokeN("Rebind", new Object[]{new Integer(KeyCategory), Command}, 2);
    }

    public void Rebind(int KeyCategory, String Command, Object CommandParameter) throws COMException
    {
      invokeN("Rebind", new Object[]{new Integer(KeyCategory), Command, CommandParameter}, 3);
    }

    // Class lookup used for proxy registration
    static Class keyBindingClass;
    /**
     * Turns a missing class into NoClassDefFoundError so the failure can escape the static
     * initializer that calls this method.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}

/*
 * Wraps a COM dispatch object for a collection whose members come back as KeyBinding proxies,
 * selected by index through Item or by key code through Key. Alongside the members it exposes
 * command, category, parameter and context properties, all read by name through get with no
 * setters. The proxy identifier is registered with IdentityManager when the class initializes.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class KeysBoundTo extends DispatchPtr {
    public static final GUID	proxyIID	= new GUID("{00020997-0000-0000-C000-000000000046}");
    /**
     * keysBoundToClass is still null here because its later declaration has no initializer, so
     * lookupClass sets it and nothing undoes the assignment.
     */
    public static final int	iidToken	= IdentityManager.registerProxy(proxyIID, KeysBoundTo.keysBoundToClass == null ? (KeysBoundTo.keysBoundToClass = lookupClass("Word.KeysBoundTo")) : KeysBoundTo.keysBoundToClass);
    public int getGuidToken() { return iidToken;}


  public KeysBoundTo() throws COMException {
  }

  public KeysBoundTo (String progid)throws COMException {
    super(progid);
  }

  public KeysBoundTo (IUnknown other) throws COMException {
    super(other);
  }

  public KeysBoundTo (GUID ClsID) throws COMException {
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

    public int getKeyCategory() throws COMException
    {
       // Unboxes the Integer, so a null result raises NullPointerException.
       return ((Integer)(get("KeyCategory"))).intValue();
    }

    public String getCommand() throws COMException
    {
       return ((String)(get("Command")));
    }

    public String getCommandParameter() throws COMException
    {
       return ((String)(get("CommandParameter")));
    }

    public DispatchPtr getContext() throws COMException
    {
       return ((DispatchPtr)(get("Context")));
    }

    public KeyBinding Item(int Index) throws COMException
    {
      // Item and Key both return KeyBinding, the same proxy type that KeyBindings hands out.
      return
      (new KeyBinding((DispatchPtr)invokeN("Item", new Object[]{new Integer(Index)}, 1)));
    }

    public KeyBinding Key(int KeyCode) throws COMException
    {
      return
      (new KeyBinding((DispatchPtr)invokeN("Key", new Object[]{new Integer(KeyCode)}, 1)));
    }

    // Class lookup used for proxy registration
    static Class keysBoundToClass;
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, keeping only its message.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}

/*
 * Gives Java callers late-bound access to a COM collection of IDE windows, reading properties and
 * invoking methods by name through jawin's DispatchPtr. The interface GUID is registered with
 * IdentityManager once, while the class initializes, and the token is kept in iidToken. Item and
 * CreateToolWindow wrap the returned dispatch pointer in a new Window proxy, and getParent wraps
 * it in this package's Application.
 */
package VBIDE;

public class _Windows extends com.develop.jawin.DispatchPtr {
   public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{F57B7ED0-D8AB-11D1-85DF-00C04F98F42C}");
   public static final int iidToken =
      com.develop.jawin.IdentityManager.registerProxy(proxyIID, _Windows.windowsClass == null ? (windowsClass = classForName("VBIDE._Windows")) : _Windows.windowsClass);
   public int getGuidToken() {return iidToken;}

   public  _Windows() throws com.develop.jawin.COMException {}
   public  _Windows(java.lang.String progid) throws com.develop.jawin.COMException {super(progid);}
   public  _Windows(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}
   public  _Windows(com.develop.jawin.GUID clsid) throws com.develop.jawin.COMException {super(clsid);}

   static java.lang.Class windowsClass;
   public VBIDE.VBE getVBE() throws com.develop.jawin.COMException {
      return new VBE((com.develop.jawin.DispatchPtr)this.get("VBE"));
      }
   public VBIDE.Application getParent() throws com.develop.jawin.COMException {
      return new Application((com.develop.jawin.DispatchPtr)this.get("Parent"));
      }
   public VBIDE.Window Item(java.lang.Object IndexOrName) throws com.develop.jawin.COMException {
      return new Window((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] { IndexOrName }, 1));
      }
   public int getCount() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Count")).intValue();
      }
   public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException {
      return (com.develop.jawin.IUnknown)invoke("_NewEnum");
      }
   public VBIDE.Window CreateToolWindow(VBIDE.AddIn AddInInst, java.lang.String ProgId, java.lang.String Caption, java.lang.String GuidPosition, com.develop.jawin.ObjectRef DocObj) throws com.develop.jawin.COMException {
      // All five arguments go out in declaration order, with a count of 5 that matches the array.
      // DocObj is passed as an ObjectRef holder rather than as a plain value.
      return new Window((com.develop.jawin.DispatchPtr)invokeN("CreateToolWindow",new Object[] { AddInInst, ProgId, Caption, GuidPosition, DocObj }, 5));
      }

	static java.lang.Class classForName(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException e) {
			// Static initializers cannot throw checked exceptions, so a missing class is rethrown
			// as the unchecked NoClassDefFoundError, which keeps only the message.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}

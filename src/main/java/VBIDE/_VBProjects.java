/*
 * Exposes a COM collection of _VBProject objects to Java through jawin's DispatchPtr, turning each
 * call into a property read or a method invocation by name. Loading the class registers the
 * interface GUID with IdentityManager and keeps the returned token in iidToken, which getGuidToken
 * reports. Methods that return objects wrap the dispatch pointer they get back in a new _VBProject
 * or VBE proxy, so repeated calls yield distinct Java wrappers.
 */
package VBIDE;

public class _VBProjects extends com.develop.jawin.DispatchPtr {
   public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{EEE00919-E393-11D1-BB03-00C04FB6C4A6}");
   public static final int iidToken =
      com.develop.jawin.IdentityManager.registerProxy(proxyIID, _VBProjects.vbProjectsClass == null ? (vbProjectsClass = classForName("VBIDE._VBProjects")) : _VBProjects.vbProjectsClass);
   public int getGuidToken() {return iidToken;}

   public  _VBProjects() throws com.develop.jawin.COMException {}
   public  _VBProjects(java.lang.String progid) throws com.develop.jawin.COMException {super(progid);}
   public  _VBProjects(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}
   public  _VBProjects(com.develop.jawin.GUID clsid) throws com.develop.jawin.COMException {super(clsid);}

   static java.lang.Class vbProjectsClass;
   public VBIDE._VBProject Item(java.lang.Object IndexOrName) throws com.develop.jawin.COMException {
      return new _VBProject((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] { IndexOrName }, 1));
      }
   public VBIDE.VBE getVBE() throws com.develop.jawin.COMException {
      return new VBE((com.develop.jawin.DispatchPtr)this.get("VBE"));
      }
   public VBIDE.VBE getParent() throws com.develop.jawin.COMException {
      return new VBE((com.develop.jawin.DispatchPtr)this.get("Parent"));
      }
   public int getCount() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Count")).intValue();
      }
   public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException {
      return (com.develop.jawin.IUnknown)invoke("_NewEnum");
      }
   public VBIDE._VBProject Add(int ProjectType) throws com.develop.jawin.COMException {
      // The project type is boxed as an Integer and sent as the only argument, with a count of 1.
      return new _VBProject((com.develop.jawin.DispatchPtr)invokeN("Add",new Object[] { new java.lang.Integer(ProjectType) }, 1));
      }
   public void Remove(VBIDE._VBProject VBProject) throws com.develop.jawin.COMException { invokeN("Remove",new Object[] {VBProject}, 1);}

	static java.lang.Class classForName(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Proxies a COM collection of auto-caption entries. Count, Creator, Parent and the enumerator are
 * property reads, while Item and CancelAutoInsert are method calls by name. Item takes its Index
 * as a plain Object, passes it through as the single argument, and wraps the result in a new
 * AutoCaption proxy.
 */
package Word;

public class AutoCaptions extends com.develop.jawin.DispatchPtr {
   public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{0002097A-0000-0000-C000-000000000046}");
   public static final int iidToken =
      com.develop.jawin.IdentityManager.registerProxy(proxyIID, AutoCaptions.autoCaptionsClass == null ? (autoCaptionsClass = classForName("Word.AutoCaptions")) : AutoCaptions.autoCaptionsClass);
   public int getGuidToken() {return iidToken;}

   public  AutoCaptions() throws com.develop.jawin.COMException {}
   public  AutoCaptions(java.lang.String progid) throws com.develop.jawin.COMException {super(progid);}
   public  AutoCaptions(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}
   public  AutoCaptions(com.develop.jawin.GUID clsid) throws com.develop.jawin.COMException {super(clsid);}

   static java.lang.Class autoCaptionsClass;
   public Word._Application getApplication() throws com.develop.jawin.COMException {
      return new _Application((com.develop.jawin.DispatchPtr)this.get("Application"));
      }
   public int getCreator() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Creator")).intValue();
      }
   public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
      return (com.develop.jawin.DispatchPtr)this.get("Parent");
      }
   public com.develop.jawin.IUnknown get_NewEnum() throws com.develop.jawin.COMException {
      return (com.develop.jawin.IUnknown)this.get("_NewEnum");
      }
   public int getCount() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Count")).intValue();
      }
   public Word.AutoCaption Item(java.lang.Object Index) throws com.develop.jawin.COMException {
      return new AutoCaption((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] { Index }, 1));
      }
   /**
    * Calls the method with no arguments and discards whatever invoke returns.
    */
   public void CancelAutoInsert() throws com.develop.jawin.COMException {invoke("CancelAutoInsert");}

	static java.lang.Class classForName(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException e) {
			// Converts the checked exception because a static initializer may not throw one.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Proxies one COM auto-caption entry through jawin's DispatchPtr: getters read properties by name
 * and setters write them. AutoInsert is the only boolean property that can be set. CaptionLabel is
 * read and written as a bare Object, so the caller chooses what to pass and must cast what comes
 * back. Application is wrapped in a new _Application proxy, while Parent comes back as an untyped
 * DispatchPtr.
 */
package Word;

public class AutoCaption extends com.develop.jawin.DispatchPtr {
   public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{0002097B-0000-0000-C000-000000000046}");
   public static final int iidToken =
      com.develop.jawin.IdentityManager.registerProxy(proxyIID, AutoCaption.autoCaptionClass == null ? (autoCaptionClass = classForName("Word.AutoCaption")) : AutoCaption.autoCaptionClass);
   public int getGuidToken() {return iidToken;}

   public  AutoCaption() throws com.develop.jawin.COMException {}
   public  AutoCaption(java.lang.String progid) throws com.develop.jawin.COMException {super(progid);}
   public  AutoCaption(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}
   public  AutoCaption(com.develop.jawin.GUID clsid) throws com.develop.jawin.COMException {super(clsid);}

   static java.lang.Class autoCaptionClass;
   public Word._Application getApplication() throws com.develop.jawin.COMException {
      return new _Application((com.develop.jawin.DispatchPtr)this.get("Application"));
      }
   public int getCreator() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Creator")).intValue();
      }
   public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
      return (com.develop.jawin.DispatchPtr)this.get("Parent");
      }
   public java.lang.String getName() throws com.develop.jawin.COMException {
      return (java.lang.String)this.get("Name");
      }
   public boolean getAutoInsert() throws com.develop.jawin.COMException {
      return ((java.lang.Boolean)this.get("AutoInsert")).booleanValue();
      }
   public void setAutoInsert(boolean rhs) throws com.develop.jawin.COMException {
      this.put("AutoInsert", new java.lang.Boolean(rhs));
      }
   public int getIndex() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Index")).intValue();
      }
   public java.lang.Object getCaptionLabel() throws com.develop.jawin.COMException {
      return this.get("CaptionLabel");
      }
   public void setCaptionLabel(java.lang.Object rhs) throws com.develop.jawin.COMException {
      // The value goes to the property write unchanged, with no type check on the Java side.
      this.put("CaptionLabel", rhs);
      }

	static java.lang.Class classForName(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Proxies one COM add-in object through jawin's DispatchPtr: each getter is a late-bound property
 * read by name, and setInstalled is a property write. Scalar results come back as Object and are
 * cast to Integer, Boolean or String, then unboxed where needed. Application is wrapped in a new
 * _Application proxy, while Parent is returned as a bare DispatchPtr with no specific wrapper. The
 * GUID is registered with IdentityManager during class initialization, and its token is returned
 * by getGuidToken.
 */
package Word;

public class AddIn extends com.develop.jawin.DispatchPtr {
   public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{0002097E-0000-0000-C000-000000000046}");
   public static final int iidToken =
      com.develop.jawin.IdentityManager.registerProxy(proxyIID, AddIn.addInClass == null ? (addInClass = classForName("Word.AddIn")) : AddIn.addInClass);
   public int getGuidToken() {return iidToken;}

   public  AddIn() throws com.develop.jawin.COMException {}
   public  AddIn(java.lang.String progid) throws com.develop.jawin.COMException {super(progid);}
   public  AddIn(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}
   public  AddIn(com.develop.jawin.GUID clsid) throws com.develop.jawin.COMException {super(clsid);}

   static java.lang.Class addInClass;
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
   public int getIndex() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Index")).intValue();
      }
   public java.lang.String getPath() throws com.develop.jawin.COMException {
      return (java.lang.String)this.get("Path");
      }
   public boolean getInstalled() throws com.develop.jawin.COMException {
      // Unboxing throws NullPointerException if the property comes back null, and the cast throws
      // ClassCastException if the value is not a Boolean.
      return ((java.lang.Boolean)this.get("Installed")).booleanValue();
      }
   public void setInstalled(boolean rhs) throws com.develop.jawin.COMException {
      // The flag is boxed in a new Boolean for the property write.
      this.put("Installed", new java.lang.Boolean(rhs));
      }
   public boolean getCompiled() throws com.develop.jawin.COMException {
      return ((java.lang.Boolean)this.get("Compiled")).booleanValue();
      }
   public boolean getAutoload() throws com.develop.jawin.COMException {
      return ((java.lang.Boolean)this.get("Autoload")).booleanValue();
      }
   public void Delete() throws com.develop.jawin.COMException {invoke("Delete");}

	static java.lang.Class classForName(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Proxies a COM collection of add-ins: Count, Creator and the enumerator are read as properties,
 * while Item, Add and Unload are called as methods by name. Item and Add wrap the returned
 * dispatch pointer in a new AddIn proxy, so each call yields a separate Java object, even for the
 * same add-in. Registration with IdentityManager happens once, at class initialization.
 */
package Word;

public class AddIns extends com.develop.jawin.DispatchPtr {
   public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{0002097F-0000-0000-C000-000000000046}");
   public static final int iidToken =
      com.develop.jawin.IdentityManager.registerProxy(proxyIID, AddIns.addInsClass == null ? (addInsClass = classForName("Word.AddIns")) : AddIns.addInsClass);
   public int getGuidToken() {return iidToken;}

   public  AddIns() throws com.develop.jawin.COMException {}
   public  AddIns(java.lang.String progid) throws com.develop.jawin.COMException {super(progid);}
   public  AddIns(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}
   public  AddIns(com.develop.jawin.GUID clsid) throws com.develop.jawin.COMException {super(clsid);}

   static java.lang.Class addInsClass;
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
      // Unlike _NewEnum in the VBIDE proxies, the enumerator here is fetched as a property read
      // rather than as a method invocation.
      return (com.develop.jawin.IUnknown)this.get("_NewEnum");
      }
   public int getCount() throws com.develop.jawin.COMException {
      return ((java.lang.Integer)this.get("Count")).intValue();
      }
   public Word.AddIn Item(java.lang.Object Index) throws com.develop.jawin.COMException {
      return new AddIn((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] { Index }, 1));
      }
   public Word.AddIn Add(java.lang.String FileName) throws com.develop.jawin.COMException {
      return new AddIn((com.develop.jawin.DispatchPtr)invokeN("Add",new Object[] { FileName }, 1));
      }
   /**
    * The flag is boxed as a Boolean and sent as the only argument, with a count of 1; the call
    * returns nothing.
    */
   public void Unload(boolean RemoveFromList) throws com.develop.jawin.COMException { invokeN("Unload",new Object[] { new Boolean(RemoveFromList) }, 1);}

	static java.lang.Class classForName(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException e) {
			// Rethrows as an unchecked error because class-initialization code cannot throw
			// checked exceptions.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}

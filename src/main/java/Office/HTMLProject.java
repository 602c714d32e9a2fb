package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Wrapper class for COM interface {000C0356-0000-0000-C000-000000000046}.
 */
public class HTMLProject extends DispatchPtr {

   /** The {000C0356-0000-0000-C000-000000000046} COM IID */
   public static final GUID proxyIID = new GUID("{000C0356-0000-0000-C000-000000000046}");

   /**
    * Same static registration order as the other proxies: cachedClass is always null here, so
    * loadClass runs first.
    */
   public static final int iidToken = IdentityManager.registerProxy(proxyIID,
      HTMLProject.cachedClass == null ? HTMLProject.cachedClass = loadClass( "Office.HTMLProject") : HTMLProject.cachedClass);
   static Class cachedClass;

/**
    * returns the COM interface IID token for this class
    */
   public int getGuidToken(){
      return iidToken;
   }

   /** Constructs a Jawin proxy for {000C0356-0000-0000-C000-000000000046} */
   public HTMLProject() throws COMException{}

   /** Constructs a Jawin proxy for {000C0356-0000-0000-C000-000000000046} */
   public HTMLProject(String progid) throws COMException{
      super(progid);
   }

   /** Constructs a Jawin proxy for {000C0356-0000-0000-C000-000000000046} */
   public HTMLProject(IUnknown other) throws COMException{
      super(other);
   }

   /** Constructs a Jawin proxy for {000C0356-0000-0000-C000-000000000046} */
   public HTMLProject(GUID ClsID) throws COMException{
      super(ClsID);
   }


   /** returns the value of the Office.HTMLProject.Application property */
   public com.develop.jawin.DispatchPtr getApplication() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Application");
   }


   /** returns the value of the Office.HTMLProject.Creator property */
   public int getCreator() throws COMException{
      return ((Integer) get("Creator")).intValue();
   }

   /** returns the value of the Office.HTMLProject.State property */
   public int getState() throws COMException{
      return ((Integer) get("State")).intValue();
   }


   /** invokes the Office.HTMLProject.RefreshProject method */
   public void RefreshProject(boolean Refresh) throws COMException{
      // The 1 is the argument count and must equal the array length; any return value is
      // discarded.
      invokeN("RefreshProject", new Object[] {
         new Boolean(Refresh)}, 1);
   }


   /** invokes the Office.HTMLProject.RefreshDocument method */
   public void RefreshDocument(boolean Refresh) throws COMException{
      // Same single-argument pattern as RefreshProject.
      invokeN("RefreshDocument", new Object[] {
         new Boolean(Refresh)}, 1);
   }

   /** returns the value of the Office.HTMLProject.HTMLProjectItems property */
   public Office.HTMLProjectItems getHTMLProjectItems() throws COMException{
      // The dispatch result is wrapped in an HTMLProjectItems proxy instead of being returned raw.
      return (Office.HTMLProjectItems) new Office.HTMLProjectItems ((com.develop.jawin.DispatchPtr) get("HTMLProjectItems"));
   }


   /** returns the value of the Office.HTMLProject.Parent property */
   public com.develop.jawin.DispatchPtr getParent() throws COMException{
      // Left as a plain DispatchPtr because the parent's interface type is not fixed here.
      return (com.develop.jawin.DispatchPtr) get("Parent");
   }


   /** invokes the Office.HTMLProject.Open method */
   public void Open(int OpenKind) throws COMException{
      // OpenKind is passed boxed as an Integer; its allowed values are decided by the COM side.
      invokeN("Open", new Object[] {
         new Integer(OpenKind)}, 1);
   }


   /**
    * Converts a missing class into an Error, which makes class initialization fail.
    */
   static Class loadClass(String className){
      try{
         return Class.forName(className);
      }catch(ClassNotFoundException e){
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

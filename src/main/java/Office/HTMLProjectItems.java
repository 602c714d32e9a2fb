package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Wrapper class for COM interface {000C0357-0000-0000-C000-000000000046}.
 */
public class HTMLProjectItems extends DispatchPtr {

   /** The {000C0357-0000-0000-C000-000000000046} COM IID */
   public static final GUID proxyIID = new GUID("{000C0357-0000-0000-C000-000000000046}");

   /**
    * cachedClass is still null during static initialization, so this always loads the class and
    * registers it.
    */
   public static final int iidToken = IdentityManager.registerProxy(proxyIID,
      HTMLProjectItems.cachedClass == null ? HTMLProjectItems.cachedClass = loadClass( "Office.HTMLProjectItems") : HTMLProjectItems.cachedClass);
   static Class cachedClass;

/**
    * returns the COM interface IID token for this class
    */
   public int getGuidToken(){
      return iidToken;
   }

   /** Constructs a Jawin proxy for {000C0357-0000-0000-C000-000000000046} */
   public HTMLProjectItems() throws COMException{}

   /** Constructs a Jawin proxy for {000C0357-0000-0000-C000-000000000046} */
   public HTMLProjectItems(String progid) throws COMException{
      super(progid);
   }

   /** Constructs a Jawin proxy for {000C0357-0000-0000-C000-000000000046} */
   public HTMLProjectItems(IUnknown other) throws COMException{
      super(other);
   }

   /** Constructs a Jawin proxy for {000C0357-0000-0000-C000-000000000046} */
   public HTMLProjectItems(GUID ClsID) throws COMException{
      super(ClsID);
   }


   /** returns the value of the Office.HTMLProjectItems.Application property */
   public com.develop.jawin.DispatchPtr getApplication() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Application");
   }


   /** returns the value of the Office.HTMLProjectItems.Creator property */
   public int getCreator() throws COMException{
      return ((Integer) get("Creator")).intValue();
   }

   /** invokes the Office.HTMLProjectItems.Item method */
   public Office.HTMLProjectItem Item(Object Index) throws COMException{
      // Index is passed as a plain Object, so either a number or a name can be given; the result
      // is wrapped in an HTMLProjectItem proxy.
      return (Office.HTMLProjectItem) new Office.HTMLProjectItem ((com.develop.jawin.DispatchPtr) invokeN("Item",
         new Object[] {
            Index}, 1));
   }

   /** returns the value of the Office.HTMLProjectItems.Count property */
   public int getCount() throws COMException{
      // Unboxing assumes an Integer result from Count.
      return ((Integer) get("Count")).intValue();
   }

   /** returns the value of the Office.HTMLProjectItems._NewEnum property */
   public com.develop.jawin.IUnknown get_NewEnum() throws COMException{
      // Gives back the raw enumerator as an IUnknown with no wrapping.
      return (com.develop.jawin.IUnknown) get("_NewEnum");
   }


   /** returns the value of the Office.HTMLProjectItems.Parent property */
   public com.develop.jawin.DispatchPtr getParent() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Parent");
   }


   /**
    * Lets a missing class make class initialization fail instead of being swallowed.
    */
   static Class loadClass(String className){
      try{
         return Class.forName(className);
      }catch(ClassNotFoundException e){
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

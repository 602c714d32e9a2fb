package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Wrapper class for COM interface {000C0331-0000-0000-C000-000000000046}.
 */
public class FoundFiles extends DispatchPtr {

   /** The {000C0331-0000-0000-C000-000000000046} COM IID */
   public static final GUID proxyIID = new GUID("{000C0331-0000-0000-C000-000000000046}");

   /**
    * cachedClass is still null while this initializer runs, so loadClass always runs before the
    * class is registered against its IID.
    */
   public static final int iidToken = IdentityManager.registerProxy(proxyIID,
      FoundFiles.cachedClass == null ? FoundFiles.cachedClass = loadClass( "Office.FoundFiles") : FoundFiles.cachedClass);
   static Class cachedClass;

/**
    * returns the COM interface IID token for this class
    */
   public int getGuidToken(){
      return iidToken;
   }

   /** Constructs a Jawin proxy for {000C0331-0000-0000-C000-000000000046} */
   public FoundFiles() throws COMException{}

   /** Constructs a Jawin proxy for {000C0331-0000-0000-C000-000000000046} */
   public FoundFiles(String progid) throws COMException{
      super(progid);
   }

   /** Constructs a Jawin proxy for {000C0331-0000-0000-C000-000000000046} */
   public FoundFiles(IUnknown other) throws COMException{
      super(other);
   }

   /** Constructs a Jawin proxy for {000C0331-0000-0000-C000-000000000046} */
   public FoundFiles(GUID ClsID) throws COMException{
      super(ClsID);
   }


   /** returns the value of the Office.IFoundFiles.Application property */
   public com.develop.jawin.DispatchPtr getApplication() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Application");
   }


   /** returns the value of the Office.IFoundFiles.Creator property */
   public int getCreator() throws COMException{
      return ((Integer) get("Creator")).intValue();
   }

   /** returns the value of the Office.IFoundFiles.Item property */
   public String getItem(int Index) throws COMException{
      // Item is an indexed property, so the index goes through getN as a one-element argument
      // array; the result is cast to String and may be null.
      return (String) getN("Item",
         new Object[] {
         new Integer(Index)});
   }

   /** returns the value of the Office.IFoundFiles.Count property */
   public int getCount() throws COMException{
      // Unboxing assumes an Integer result; any other type throws ClassCastException.
      return ((Integer) get("Count")).intValue();
   }

   /** returns the value of the Office.IFoundFiles._NewEnum property */
   public com.develop.jawin.IUnknown get_NewEnum() throws COMException{
      // Returns the raw enumerator interface without wrapping it; iterating it is up to the
      // caller.
      return (com.develop.jawin.IUnknown) get("_NewEnum");
   }


   /**
    * Rethrows as NoClassDefFoundError so the static initializer that calls it needs no
    * checked-exception handling.
    */
   static Class loadClass(String className){
      try{
         return Class.forName(className);
      }catch(ClassNotFoundException e){
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

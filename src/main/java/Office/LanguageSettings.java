package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Wrapper class for COM interface {000C0353-0000-0000-C000-000000000046}.
 */
public class LanguageSettings extends DispatchPtr {

   /** The {000C0353-0000-0000-C000-000000000046} COM IID */
   public static final GUID proxyIID = new GUID("{000C0353-0000-0000-C000-000000000046}");

   /**
    * As in the other proxies, cachedClass reads null here because its declaration follows.
    */
   public static final int iidToken = IdentityManager.registerProxy(proxyIID,
      LanguageSettings.cachedClass == null ? LanguageSettings.cachedClass = loadClass( "Office.LanguageSettings") : LanguageSettings.cachedClass);
   static Class cachedClass;

/**
    * returns the COM interface IID token for this class
    */
   public int getGuidToken(){
      return iidToken;
   }

   /** Constructs a Jawin proxy for {000C0353-0000-0000-C000-000000000046} */
   public LanguageSettings() throws COMException{}

   /** Constructs a Jawin proxy for {000C0353-0000-0000-C000-000000000046} */
   public LanguageSettings(String progid) throws COMException{
      super(progid);
   }

   /** Constructs a Jawin proxy for {000C0353-0000-0000-C000-000000000046} */
   public LanguageSettings(IUnknown other) throws COMException{
      super(other);
   }

   /** Constructs a Jawin proxy for {000C0353-0000-0000-C000-000000000046} */
   public LanguageSettings(GUID ClsID) throws COMException{
      super(ClsID);
   }


   /** returns the value of the Office.ILanguageSettings.Application property */
   public com.develop.jawin.DispatchPtr getApplication() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Application");
   }


   /** returns the value of the Office.ILanguageSettings.Creator property */
   public int getCreator() throws COMException{
      return ((Integer) get("Creator")).intValue();
   }

   /** returns the value of the Office.ILanguageSettings.LanguageID property */
   public int getLanguageID(int Id) throws COMException{
      // Id is sent as the single argument of an indexed get; the result must be an Integer or the
      // cast throws.
      return ((Integer) getN("LanguageID",
         new Object[] {
         new Integer(Id)})).intValue();
   }

   /** returns the value of the Office.ILanguageSettings.LanguagePreferredForEditing property */
   public boolean getLanguagePreferredForEditing(int lid) throws COMException{
      // lid is sent as the single argument; the result must be a Boolean or the cast throws.
      return ((Boolean) getN("LanguagePreferredForEditing",
         new Object[] {
         new Integer(lid)})).booleanValue();
   }


   /**
    * Lets a missing class make class initialization fail.
    */
   static Class loadClass(String className){
      try{
         return Class.forName(className);
      }catch(ClassNotFoundException e){
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

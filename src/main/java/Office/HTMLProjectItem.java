package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Wrapper class for COM interface {000C0358-0000-0000-C000-000000000046}.
 */
public class HTMLProjectItem extends DispatchPtr {

   /** The {000C0358-0000-0000-C000-000000000046} COM IID */
   public static final GUID proxyIID = new GUID("{000C0358-0000-0000-C000-000000000046}");

   /**
    * cachedClass is always null while this runs, so the class is loaded and registered against its
    * IID once.
    */
   public static final int iidToken = IdentityManager.registerProxy(proxyIID,
      HTMLProjectItem.cachedClass == null ? HTMLProjectItem.cachedClass = loadClass( "Office.HTMLProjectItem") : HTMLProjectItem.cachedClass);
   static Class cachedClass;

/**
    * returns the COM interface IID token for this class
    */
   public int getGuidToken(){
      return iidToken;
   }

   /** Constructs a Jawin proxy for {000C0358-0000-0000-C000-000000000046} */
   public HTMLProjectItem() throws COMException{}

   /** Constructs a Jawin proxy for {000C0358-0000-0000-C000-000000000046} */
   public HTMLProjectItem(String progid) throws COMException{
      super(progid);
   }

   /** Constructs a Jawin proxy for {000C0358-0000-0000-C000-000000000046} */
   public HTMLProjectItem(IUnknown other) throws COMException{
      super(other);
   }

   /** Constructs a Jawin proxy for {000C0358-0000-0000-C000-000000000046} */
   public HTMLProjectItem(GUID ClsID) throws COMException{
      super(ClsID);
   }


   /** returns the value of the Office.HTMLProjectItem.Application property */
   public com.develop.jawin.DispatchPtr getApplication() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Application");
   }


   /** returns the value of the Office.HTMLProjectItem.Creator property */
   public int getCreator() throws COMException{
      return ((Integer) get("Creator")).intValue();
   }

   /** returns the value of the Office.HTMLProjectItem.Name property */
   public String getName() throws COMException{
      return (String) get("Name");
   }

   /** returns the value of the Office.HTMLProjectItem.IsOpen property */
   public boolean getIsOpen() throws COMException{
      // Unboxing assumes a Boolean; a null or other type throws.
      return ((Boolean) get("IsOpen")).booleanValue();
   }


   /** invokes the Office.HTMLProjectItem.LoadFromFile method */
   public void LoadFromFile(String FileName) throws COMException{
      // The file name is passed as is, null included; the argument count 1 must match the array.
      invokeN("LoadFromFile", new Object[] {
         FileName}, 1);
   }


   /** invokes the Office.HTMLProjectItem.Open method */
   public void Open(int OpenKind) throws COMException{
      invokeN("Open", new Object[] {
         new Integer(OpenKind)}, 1);
   }


   /** invokes the Office.HTMLProjectItem.SaveCopyAs method */
   public void SaveCopyAs(String FileName) throws COMException{
      // Same calling pattern as LoadFromFile.
      invokeN("SaveCopyAs", new Object[] {
         FileName}, 1);
   }

   /** returns the value of the Office.HTMLProjectItem.Text property */
   public String getText() throws COMException{
      return (String) get("Text");
   }

   /** Sets/updates the value of the Office.HTMLProjectItem.Text property */
   public void setText(String newText) throws COMException{
      // Writes the text through put; null is passed on unchanged.
      put("Text", newText);
   }


   /** returns the value of the Office.HTMLProjectItem.Parent property */
   public com.develop.jawin.DispatchPtr getParent() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Parent");
   }


   /**
    * Rethrows as NoClassDefFoundError so the static initializer stays free of checked exceptions.
    */
   static Class loadClass(String className){
      try{
         return Class.forName(className);
      }catch(ClassNotFoundException e){
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Wrapper class for COM interface {000C0332-0000-0000-C000-000000000046}.
 */
public class FileSearch extends DispatchPtr {

   /** The {000C0332-0000-0000-C000-000000000046} COM IID */
   public static final GUID proxyIID = new GUID("{000C0332-0000-0000-C000-000000000046}");

   /**
    * The ternary runs during static initialization, before the cachedClass declaration below has
    * been initialized, so cachedClass is still null here and loadClass always runs; registration
    * ties the IID to this class so Jawin can build this proxy type for it.
    */
   public static final int iidToken = IdentityManager.registerProxy(proxyIID,
      FileSearch.cachedClass == null ? FileSearch.cachedClass = loadClass( "Office.FileSearch") : FileSearch.cachedClass);
   /**
    * Declared after iidToken but read by its initializer; Java allows the qualified forward
    * reference, and because it has no initializer of its own the value stored above is kept.
    */
   static Class cachedClass;

/**
    * returns the COM interface IID token for this class
    */
   public int getGuidToken(){
      // Fixed per class, assigned once when the class is initialized.
      return iidToken;
   }

   /** Constructs a Jawin proxy for {000C0332-0000-0000-C000-000000000046} */
   public FileSearch() throws COMException{}

   /** Constructs a Jawin proxy for {000C0332-0000-0000-C000-000000000046} */
   public FileSearch(String progid) throws COMException{
      super(progid);
   }

   /** Constructs a Jawin proxy for {000C0332-0000-0000-C000-000000000046} */
   public FileSearch(IUnknown other) throws COMException{
      super(other);
   }

   /** Constructs a Jawin proxy for {000C0332-0000-0000-C000-000000000046} */
   public FileSearch(GUID ClsID) throws COMException{
      super(ClsID);
   }


   /** returns the value of the Office.IFileSearch.Application property */
   public com.develop.jawin.DispatchPtr getApplication() throws COMException{
      return (com.develop.jawin.DispatchPtr) get("Application");
   }


   /** returns the value of the Office.IFileSearch.Creator property */
   public int getCreator() throws COMException{
      // Unboxing assumes the property comes back as an Integer; any other type throws
      // ClassCastException, and a null result throws NullPointerException.
      return ((Integer) get("Creator")).intValue();
   }

   /** returns the value of the Office.IFileSearch.SearchSubFolders property */
   public boolean getSearchSubFolders() throws COMException{
      // Same unboxing rule as getCreator, with Boolean in place of Integer.
      return ((Boolean) get("SearchSubFolders")).booleanValue();
   }

   /** Sets/updates the value of the Office.IFileSearch.SearchSubFolders property */
   public void setSearchSubFolders(boolean newSearchSubFolders) throws COMException{
      put("SearchSubFolders", new Boolean(newSearchSubFolders));
   }

   /** returns the value of the Office.IFileSearch.MatchTextExactly property */
   public boolean getMatchTextExactly() throws COMException{
      return ((Boolean) get("MatchTextExactly")).booleanValue();
   }

   /** Sets/updates the value of the Office.IFileSearch.MatchTextExactly property */
   public void setMatchTextExactly(boolean newMatchTextExactly) throws COMException{
      put("MatchTextExactly", new Boolean(newMatchTextExactly));
   }

   /** returns the value of the Office.IFileSearch.MatchAllWordForms property */
   public boolean getMatchAllWordForms() throws COMException{
      return ((Boolean) get("MatchAllWordForms")).booleanValue();
   }

   /** Sets/updates the value of the Office.IFileSearch.MatchAllWordForms property */
   public void setMatchAllWordForms(boolean newMatchAllWordForms) throws COMException{
      put("MatchAllWordForms", new Boolean(newMatchAllWordForms));
   }

   /** returns the value of the Office.IFileSearch.FileName property */
   public String getFileName() throws COMException{
      // A cast of a null value yields null rather than throwing, so callers must allow for a null
      // file name.
      return (String) get("FileName");
   }

   /** Sets/updates the value of the Office.IFileSearch.FileName property */
   public void setFileName(String newFileName) throws COMException{
      put("FileName", newFileName);
   }

   /** returns the value of the Office.IFileSearch.FileType property */
   public int getFileType() throws COMException{
      return ((Integer) get("FileType")).intValue();
   }

   /** Sets/updates the value of the Office.IFileSearch.FileType property */
   public void setFileType(int newFileType) throws COMException{
      put("FileType", new Integer(newFileType));
   }

   /** returns the value of the Office.IFileSearch.LastModified property */
   public int getLastModified() throws COMException{
      return ((Integer) get("LastModified")).intValue();
   }

   /** Sets/updates the value of the Office.IFileSearch.LastModified property */
   public void setLastModified(int newLastModified) throws COMException{
      put("LastModified", new Integer(newLastModified));
   }

   /** returns the value of the Office.IFileSearch.TextOrProperty property */
   public String getTextOrProperty() throws COMException{
      return (String) get("TextOrProperty");
   }

   /** Sets/updates the value of the Office.IFileSearch.TextOrProperty property */
   public void setTextOrProperty(String newTextOrProperty) throws COMException{
      put("TextOrProperty", newTextOrProperty);
   }

   /** returns the value of the Office.IFileSearch.LookIn property */
   public String getLookIn() throws COMException{
      return (String) get("LookIn");
   }

   /** Sets/updates the value of the Office.IFileSearch.LookIn property */
   public void setLookIn(String newLookIn) throws COMException{
      put("LookIn", newLookIn);
   }


   /** invokes the Office.IFileSearch.Execute method */
   public int Execute(int SortBy, int SortOrder, boolean AlwaysAccurate) throws COMException{
      // The trailing 3 is the argument count and must match the array length; the result is
      // unboxed as an Integer, so a non-Integer return throws ClassCastException.
      return ((Integer)invokeN("Execute", new Object[] {
         new Integer(SortBy),
         new Integer(SortOrder),
         new Boolean(AlwaysAccurate)}, 3)).intValue();
   }

   /** invokes the Office.IFileSearch.NewSearch method */
   public void NewSearch() throws COMException{
      // Takes no arguments, so it uses invoke rather than invokeN.
      invoke("NewSearch");
   }

   /** returns the value of the Office.IFileSearch.FoundFiles property */
   public Office.FoundFiles getFoundFiles() throws COMException{
      // Wraps the returned dispatch pointer in a FoundFiles proxy through its IUnknown
      // constructor; the outer cast is redundant since the new expression already has that type.
      return (Office.FoundFiles) new Office.FoundFiles ((com.develop.jawin.DispatchPtr) get("FoundFiles"));
   }


   /** returns the value of the Office.IFileSearch.PropertyTests property */
   public Office.PropertyTests getPropertyTests() throws COMException{
      // Same wrapping as getFoundFiles, giving a PropertyTests proxy.
      return (Office.PropertyTests) new Office.PropertyTests ((com.develop.jawin.DispatchPtr) get("PropertyTests"));
   }


   /**
    * Turns the checked ClassNotFoundException into an Error so it can be called from a static
    * field initializer; a missing class then fails class initialization instead of leaving
    * iidToken unset.
    */
   static Class loadClass(String className){
      try{
         return Class.forName(className);
      }catch(ClassNotFoundException e){
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}

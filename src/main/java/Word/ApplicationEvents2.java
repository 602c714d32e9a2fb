/*
 * Event sink for application-level notifications. Each callback has a dispatch-id constant
 * declared just above it, and each receives the event source first, typed only as Object. The
 * before-events receive ObjectRef holders such as Cancel instead of plain values. mthsMap starts
 * empty, and nothing in this interface fills it.
 */
package Word;

public interface ApplicationEvents2 {
	  public static final java.util.HashMap mthsMap = new java.util.HashMap();
	  public static final com.develop.jawin.GUID proxyIID =
      new com.develop.jawin.GUID("{000209FE-0000-0000-C000-000000000046}");
	  
   /**
    * Startup, Quit and DocumentChange receive only the event source.
    */
   public final static int idStartup = 1;
   void Startup(java.lang.Object Application) throws com.develop.jawin.COMException;
   public final static int idQuit = 2;
   void Quit(java.lang.Object Application) throws com.develop.jawin.COMException;
   public final static int idDocumentChange = 3;
   void DocumentChange(java.lang.Object Application) throws com.develop.jawin.COMException;
   public final static int idDocumentOpen = 4;
   void DocumentOpen(java.lang.Object Application, Word._Document Document) throws com.develop.jawin.COMException;
   /**
    * The ids skip 5: DocumentOpen is 4 and DocumentBeforeClose is 6, so the ids cannot be derived
    * from declaration order.
    */
   public final static int idDocumentBeforeClose = 6;
   void DocumentBeforeClose(java.lang.Object Application, Word._Document Document, com.develop.jawin.ObjectRef Cancel) throws com.develop.jawin.COMException;
   public final static int idDocumentBeforePrint = 7;
   void DocumentBeforePrint(java.lang.Object Application, Word._Document Document, com.develop.jawin.ObjectRef Cancel) throws com.develop.jawin.COMException;
   public final static int idDocumentBeforeSave = 8;
   /**
    * DocumentBeforeSave is the only callback here with two holders, which arrive as SaveAsUI
    * followed by Cancel, in that order.
    */
   void DocumentBeforeSave(java.lang.Object Application, Word._Document Document, com.develop.jawin.ObjectRef SaveAsUI, com.develop.jawin.ObjectRef Cancel) throws com.develop.jawin.COMException;
   public final static int idNewDocument = 9;
   void NewDocument(java.lang.Object Application, Word._Document Document) throws com.develop.jawin.COMException;
   public final static int idWindowActivate = 10;
   void WindowActivate(java.lang.Object Application, Word._Document Document, Word.Window Window) throws com.develop.jawin.COMException;
   public final static int idWindowDeactivate = 11;
   void WindowDeactivate(java.lang.Object Application, Word._Document Document, Word.Window Window) throws com.develop.jawin.COMException;
   public final static int idWindowSelectionChange = 12;
   /**
    * The selection events receive a Selection instead of a document.
    */
   void WindowSelectionChange(java.lang.Object Application, Word.Selection Selection) throws com.develop.jawin.COMException;
   public final static int idWindowBeforeRightClick = 13;
   void WindowBeforeRightClick(java.lang.Object Application, Word.Selection Selection, com.develop.jawin.ObjectRef Cancel) throws com.develop.jawin.COMException;
   public final static int idWindowBeforeDoubleClick = 14;
   void WindowBeforeDoubleClick(java.lang.Object Application, Word.Selection Selection, com.develop.jawin.ObjectRef Cancel) throws com.develop.jawin.COMException;
}

/*
 * Gives Java code typed access to an automation object's properties and methods through the Jawin
 * dispatch pointer it extends, with one Java member per remote member name. The lower-case get
 * readers call get or getN with the member name. Their result is cast to a boxed primitive, a
 * String, or a DispatchPtr that is wrapped in a new typed object. Writers call put, boxing
 * primitives first, and actions call invoke with no arguments or invokeN with an argument array
 * and its length. Optional trailing arguments are covered by ladders of overloads, each one
 * argument longer than the last. The class has no instance fields, so each call goes through the
 * base class's dispatch calls and nothing is kept on the Java side; its only static state is the
 * interface GUID, a Class reference and the token registered from them at class initialization.
 */
package Word;

import Office.AnswerWizard;
import Office.Assistant;
import Office.COMAddIns;
import Office.FileSearch;
import Office.LanguageSettings;
import Office._CommandBars;

import VBIDE.VBE;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;
import com.develop.jawin.ObjectRef;

/**
 * Define interface _Application of library Word 
 */
public class _Application extends DispatchPtr {
    /**
     * Interface identifier handed to IdentityManager.registerProxy on the next line together with
     * this class; changing it changes the id this class is registered under, while the member-name
     * strings used by get, put and invoke stay the same.
     */
    public final static GUID proxyIID = new GUID("{00020970-0000-0000-C000-000000000046}");
    /**
     * Runs during class initialization, before the declaration of wordApplicationClass further
     * down, so that field still holds its default null here and the conditional takes the
     * classForName branch, storing the result and passing it on. Referring to the later field
     * through the qualified name _Application.wordApplicationClass is what makes this forward
     * reference legal in a static initializer. The string names this very class, which is already
     * loaded at this point, so the lookup finds it; if it ever failed, the NoClassDefFoundError
     * from classForName would propagate out of class initialization.
     */
    public final static int iidToken = IdentityManager.registerProxy(proxyIID, (_Application.wordApplicationClass != null) ? _Application.wordApplicationClass : (_Application.wordApplicationClass = classForName("Word._Application")));
    
    /**
     * Returns the token computed once at class initialization, so every instance reports the same
     * value no matter which constructor built it.
     */
    public int getGuidToken() {
        return iidToken;
        }
    /**
     * Package-private cache filled by the iidToken initializer above; because it is declared
     * without an initializer of its own, nothing resets it to null after that assignment, which an
     * explicit "= null" here would do since it runs later in textual order.
     */
    static Class wordApplicationClass;
    //Synthetized default constructors
    public _Application () throws COMException { //default constructor
        }
    /**
     * The string is forwarded to the base constructor unchanged; how it is resolved and which
     * failures raise COMException are decided there, not in this class.
     */
    public _Application (String progid) throws COMException { //constructor from progid or class name
        super(progid);
        }
    /**
     * Lets code that already holds an interface pointer use this class's typed members on it; the
     * pointer goes to the base constructor as is and no state is added here.
     */
    public _Application (IUnknown unk) throws COMException { //constructor from IUnknown
        super(unk);
        }
    /**
     * Accepts a class identifier instead of a name; like every constructor in this class it only
     * forwards to the base class.
     */
    public _Application (GUID clsid) throws COMException { //constructor from class id
        super(clsid);
        }
    //Effective methods
    public _Application getApplication() throws COMException {
        // Casts the raw property value to DispatchPtr and wraps it in a fresh _Application, so
        // repeated calls give distinct Java objects and == between two results is false even when
        // both stand for the same remote object.
        return new _Application((DispatchPtr) get("Application"));
        }
    public int getCreator() throws COMException {
        // Unboxes through Integer: a reply of another boxed type raises ClassCastException, and a
        // null reply raises NullPointerException at intValue.
        return ((Integer) get("Creator")).intValue();
        }
    public DispatchPtr getParent() throws COMException {
        // Returned as a raw DispatchPtr with no wrapper; a caller that knows the parent's kind can
        // pass it to the matching wrapper's constructor itself.
        return (DispatchPtr) get("Parent");
        }
    public String getName() throws COMException {
        // A plain cast with no conversion, so a null reply comes back as null instead of failing
        // the way the primitive readers would.
        return (String) get("Name");
        }
    public Documents getDocuments() throws COMException {
        // Like the other collection readers, this reads the property anew on each call and wraps
        // the result in a new object; keep the wrapper if repeated reads are not wanted.
        return new Documents((DispatchPtr) get("Documents"));
        }
    public Windows getWindows() throws COMException {
        return new Windows((DispatchPtr) get("Windows"));
        }
    public _Document getActiveDocument() throws COMException {
        // Reads the property at call time, so the result reflects whichever document is active
        // when the call is made, not when this object was created.
        return new _Document((DispatchPtr) get("ActiveDocument"));
        }
    public Window getActiveWindow() throws COMException {
        // Same wrapping pattern as getActiveDocument, producing a new Window object per call.
        return new Window((DispatchPtr) get("ActiveWindow"));
        }
    public Selection getSelection() throws COMException {
        // Each call yields a new Selection wrapper around whatever the property returns at that
        // moment.
        return new Selection((DispatchPtr) get("Selection"));
        }
    public DispatchPtr getWordBasic() throws COMException {
        // Left unwrapped because no typed wrapper is used for this property in this class; callers
        // receive the bare DispatchPtr.
        return (DispatchPtr) get("WordBasic");
        }
    public RecentFiles getRecentFiles() throws COMException {
        return new RecentFiles((DispatchPtr) get("RecentFiles"));
        }
    public Template getNormalTemplate() throws COMException {
        // Wrapped in Template, the same type that getTemplates' collection is named after; the two
        // are read from different properties.
        return new Template((DispatchPtr) get("NormalTemplate"));
        }
    public System getSystem() throws COMException {
        // System here resolves to the type in this package, because a type in the same package
        // shadows java.lang.System; any System.out written in this file would therefore refer to
        // that type rather than the standard output stream.
        return new System((DispatchPtr) get("System"));
        }
    public AutoCorrect getAutoCorrect() throws COMException {
        return new AutoCorrect((DispatchPtr) get("AutoCorrect"));
        }
    public FontNames getFontNames() throws COMException {
        // This and the next two readers share the FontNames wrapper and differ only in the
        // property name they send: FontNames, LandscapeFontNames and PortraitFontNames.
        return new FontNames((DispatchPtr) get("FontNames"));
        }
    public FontNames getLandscapeFontNames() throws COMException {
        return new FontNames((DispatchPtr) get("LandscapeFontNames"));
        }
    public FontNames getPortraitFontNames() throws COMException {
        return new FontNames((DispatchPtr) get("PortraitFontNames"));
        }
    public Languages getLanguages() throws COMException {
        return new Languages((DispatchPtr) get("Languages"));
        }
    public Assistant getAssistant() throws COMException {
        // Assistant comes from the Office package import, not from Word, so its wrapper lives
        // alongside _CommandBars, FileSearch and the other shared types.
        return new Assistant((DispatchPtr) get("Assistant"));
        }
    public Browser getBrowser() throws COMException {
        return new Browser((DispatchPtr) get("Browser"));
        }
    public FileConverters getFileConverters() throws COMException {
        return new FileConverters((DispatchPtr) get("FileConverters"));
        }
    public MailingLabel getMailingLabel() throws COMException {
        return new MailingLabel((DispatchPtr) get("MailingLabel"));
        }
    public Dialogs getDialogs() throws COMException {
        return new Dialogs((DispatchPtr) get("Dialogs"));
        }
    public CaptionLabels getCaptionLabels() throws COMException {
        return new CaptionLabels((DispatchPtr) get("CaptionLabels"));
        }
    public AutoCaptions getAutoCaptions() throws COMException {
        return new AutoCaptions((DispatchPtr) get("AutoCaptions"));
        }
    public AddIns getAddIns() throws COMException {
        return new AddIns((DispatchPtr) get("AddIns"));
        }
    public boolean getVisible() throws COMException {
        // Unboxes through Boolean; a null reply raises NullPointerException at booleanValue and a
        // reply of another type raises ClassCastException.
        return ((Boolean) get("Visible")).booleanValue();
        }
    public void setVisible(boolean Param) throws COMException {
        // Boxes the primitive into a new Boolean and sends it under the same member name the
        // reader uses; a set followed by a get therefore takes two separate dispatch calls.
        put("Visible",new Boolean(Param));
        }
    public String getVersion() throws COMException {
        // Returned as a String exactly as received, with no parsing into numbers.
        return (String) get("Version");
        }
    public boolean getScreenUpdating() throws COMException {
        return ((Boolean) get("ScreenUpdating")).booleanValue();
        }
    public void setScreenUpdating(boolean Param) throws COMException {
        // Writer for the same member read by getScreenUpdating; the value is boxed before put.
        put("ScreenUpdating",new Boolean(Param));
        }
    public boolean getPrintPreview() throws COMException {
        return ((Boolean) get("PrintPreview")).booleanValue();
        }
    public void setPrintPreview(boolean Param) throws COMException {
        // Same boxing pattern as setVisible, under the member name PrintPreview.
        put("PrintPreview",new Boolean(Param));
        }
    public Tasks getTasks() throws COMException {
        // Wrapped in Tasks, a type from this package, unlike the Office-package wrappers elsewhere
        // in the class.
        return new Tasks((DispatchPtr) get("Tasks"));
        }
    public boolean getDisplayStatusBar() throws COMException {
        return ((Boolean) get("DisplayStatusBar")).booleanValue();
        }
    public void setDisplayStatusBar(boolean Param) throws COMException {
        // Boxed Boolean written under DisplayStatusBar, the name getDisplayStatusBar reads.
        put("DisplayStatusBar",new Boolean(Param));
        }
    public boolean getSpecialMode() throws COMException {
        // Read-only here: no writer for SpecialMode exists in this class.
        return ((Boolean) get("SpecialMode")).booleanValue();
        }
    public int getUsableWidth() throws COMException {
        // Read-only, like UsableHeight below; the int comes from an Integer reply, so a different
        // boxed type raises ClassCastException.
        return ((Integer) get("UsableWidth")).intValue();
        }
    public int getUsableHeight() throws COMException {
        return ((Integer) get("UsableHeight")).intValue();
        }
    public boolean getMathCoprocessorAvailable() throws COMException {
        // Read-only Boolean reader with the same unboxing rules as getVisible.
        return ((Boolean) get("MathCoprocessorAvailable")).booleanValue();
        }
    public boolean getMouseAvailable() throws COMException {
        return ((Boolean) get("MouseAvailable")).booleanValue();
        }
    public Object getInternational(int Index) throws COMException {
        // Uses getN, the parameterized-read form, with the index boxed to Integer as the only
        // argument; for example getInternational(5) sends one Integer holding 5. The reply is
        // returned uncast as Object, so the caller decides its type.
        return getN("International",new Object[] { new Integer(Index) });
        }
    public String getBuild() throws COMException {
        // Returned as the raw String; this class does no comparison or parsing of build strings.
        return (String) get("Build");
        }
    public boolean getCapsLock() throws COMException {
        // This and getNumLock are read-only Boolean readers; no writers for either exist here.
        return ((Boolean) get("CapsLock")).booleanValue();
        }
    public boolean getNumLock() throws COMException {
        return ((Boolean) get("NumLock")).booleanValue();
        }
    public String getUserName() throws COMException {
        // Reader and writer pair with setUserName; strings are passed to put without boxing, and a
        // null argument is sent as null.
        return (String) get("UserName");
        }
    public void setUserName(String Param) throws COMException {
        put("UserName",Param);
        }
    public String getUserInitials() throws COMException {
        // Same String pattern as getUserName, under UserInitials.
        return (String) get("UserInitials");
        }
    public void setUserInitials(String Param) throws COMException {
        put("UserInitials",Param);
        }
    public String getUserAddress() throws COMException {
        // Same String pattern, under UserAddress, with setUserAddress as its writer.
        return (String) get("UserAddress");
        }
    public void setUserAddress(String Param) throws COMException {
        put("UserAddress",Param);
        }
    public DispatchPtr getMacroContainer() throws COMException {
        // Returned unwrapped as DispatchPtr, like getParent and getWordBasic.
        return (DispatchPtr) get("MacroContainer");
        }
    public boolean getDisplayRecentFiles() throws COMException {
        return ((Boolean) get("DisplayRecentFiles")).booleanValue();
        }
    public void setDisplayRecentFiles(boolean Param) throws COMException {
        // Writer paired with getDisplayRecentFiles; boxes the value first.
        put("DisplayRecentFiles",new Boolean(Param));
        }
    public _CommandBars getCommandBars() throws COMException {
        // Wrapped in _CommandBars from the Office package.
        return new _CommandBars((DispatchPtr) get("CommandBars"));
        }
    public SynonymInfo getSynonymInfo(String Word) throws COMException {
        // Parameterized read with the word as the single getN argument; each call builds a new
        // SynonymInfo for that word, and a null word is placed into the argument array unchanged.
        return new SynonymInfo((DispatchPtr) getN("SynonymInfo",new Object[] { Word }));
        }
    public VBE getVBE() throws COMException {
        // Wrapped in VBE from the VBIDE package import.
        return new VBE((DispatchPtr) get("VBE"));
        }
    public String getDefaultSaveFormat() throws COMException {
        // Returned as a String; setDefaultSaveFormat writes the same member.
        return (String) get("DefaultSaveFormat");
        }
    public void setDefaultSaveFormat(String Param) throws COMException {
        put("DefaultSaveFormat",Param);
        }
    public ListGalleries getListGalleries() throws COMException {
        return new ListGalleries((DispatchPtr) get("ListGalleries"));
        }
    public String getActivePrinter() throws COMException {
        // ActivePrinter is read and written as a plain String with no validation on the Java side.
        return (String) get("ActivePrinter");
        }
    public void setActivePrinter(String Param) throws COMException {
        put("ActivePrinter",Param);
        }
    public Templates getTemplates() throws COMException {
        return new Templates((DispatchPtr) get("Templates"));
        }
    public DispatchPtr getCustomizationContext() throws COMException {
        // Reader paired with setCustomizationContext; both sides use a raw DispatchPtr, so no
        // typed wrapper is produced.
        return (DispatchPtr) get("CustomizationContext");
        }
    public void setCustomizationContext(DispatchPtr Param) throws COMException {
        // The DispatchPtr goes to put as is, with no boxing, since it is already an object.
        put("CustomizationContext",Param);
        }
    public KeyBindings getKeyBindings() throws COMException {
        // New KeyBindings wrapper per call, built from the KeyBindings property.
        return new KeyBindings((DispatchPtr) get("KeyBindings"));
        }
    public KeysBoundTo getKeysBoundTo(int KeyCategory,String Command) throws COMException {
        // Two-argument parameterized read: the category int is boxed first and the command string
        // second, in that fixed order, and the reply is wrapped in KeysBoundTo.
        return new KeysBoundTo((DispatchPtr) getN("KeysBoundTo",new Object[] { new Integer(KeyCategory), Command }));
        }
    public KeyBinding getFindKey(int KeyCode) throws COMException {
        // Takes an int key code; the int returned by BuildKeyCode can be passed here directly. The
        // reply is wrapped in a new KeyBinding.
        return new KeyBinding((DispatchPtr) getN("FindKey",new Object[] { new Integer(KeyCode) }));
        }
    public String getCaption() throws COMException {
        // Caption is read and written as a String under the same member name.
        return (String) get("Caption");
        }
    public void setCaption(String Param) throws COMException {
        put("Caption",Param);
        }
    public String getPath() throws COMException {
        // Read-only here; no writer for Path exists, unlike StartupPath below.
        return (String) get("Path");
        }
    public boolean getDisplayScrollBars() throws COMException {
        return ((Boolean) get("DisplayScrollBars")).booleanValue();
        }
    public void setDisplayScrollBars(boolean Param) throws COMException {
        put("DisplayScrollBars",new Boolean(Param));
        }
    public String getStartupPath() throws COMException {
        // Reader paired with setStartupPath; values pass as Strings in both directions.
        return (String) get("StartupPath");
        }
    public void setStartupPath(String Param) throws COMException {
        put("StartupPath",Param);
        }
    public int getBackgroundSavingStatus() throws COMException {
        // Read-only int, as is BackgroundPrintingStatus below; neither has a writer in this class.
        return ((Integer) get("BackgroundSavingStatus")).intValue();
        }
    public int getBackgroundPrintingStatus() throws COMException {
        return ((Integer) get("BackgroundPrintingStatus")).intValue();
        }
    public int getLeft() throws COMException {
        // Left, Top, Width and Height each have their own reader and writer, so changing position
        // and size through them takes separate puts; Move and Resize below send two values per
        // call.
        return ((Integer) get("Left")).intValue();
        }
    public void setLeft(int Param) throws COMException {
        // Boxes the int into Integer before put, as the other three geometry writers do.
        put("Left",new Integer(Param));
        }
    public int getTop() throws COMException {
        return ((Integer) get("Top")).intValue();
        }
    public void setTop(int Param) throws COMException {
        put("Top",new Integer(Param));
        }
    public int getWidth() throws COMException {
        return ((Integer) get("Width")).intValue();
        }
    public void setWidth(int Param) throws COMException {
        put("Width",new Integer(Param));
        }
    public int getHeight() throws COMException {
        return ((Integer) get("Height")).intValue();
        }
    public void setHeight(int Param) throws COMException {
        put("Height",new Integer(Param));
        }
    public int getWindowState() throws COMException {
        // Passed and returned as a raw int; no constants for its values are defined in this class.
        return ((Integer) get("WindowState")).intValue();
        }
    public void setWindowState(int Param) throws COMException {
        // Boxed to Integer and written under WindowState; any int is accepted on the Java side.
        put("WindowState",new Integer(Param));
        }
    public boolean getDisplayAutoCompleteTips() throws COMException {
        return ((Boolean) get("DisplayAutoCompleteTips")).booleanValue();
        }
    public void setDisplayAutoCompleteTips(boolean Param) throws COMException {
        // Boxed Boolean writer for DisplayAutoCompleteTips.
        put("DisplayAutoCompleteTips",new Boolean(Param));
        }
    public Options getOptions() throws COMException {
        // New Options wrapper per call.
        return new Options((DispatchPtr) get("Options"));
        }
    public int getDisplayAlerts() throws COMException {
        // Read and written as a raw int; no constants for its values are defined here.
        return ((Integer) get("DisplayAlerts")).intValue();
        }
    public void setDisplayAlerts(int Param) throws COMException {
        // Boxes the int into Integer before put.
        put("DisplayAlerts",new Integer(Param));
        }
    public Dictionaries getCustomDictionaries() throws COMException {
        // The member name read is CustomDictionaries while the wrapper type is Dictionaries, so
        // searching for one name will not find the other.
        return new Dictionaries((DispatchPtr) get("CustomDictionaries"));
        }
    public String getPathSeparator() throws COMException {
        // Read-only String; no writer for PathSeparator exists here.
        return (String) get("PathSeparator");
        }
    public void setStatusBar(String Param) throws COMException {
        // Write-only: no reader for StatusBar exists in this class, so text put here cannot be
        // read back through it.
        put("StatusBar",Param);
        }
    public boolean getMAPIAvailable() throws COMException {
        // Read-only Boolean reader with the usual unboxing rules.
        return ((Boolean) get("MAPIAvailable")).booleanValue();
        }
    public boolean getDisplayScreenTips() throws COMException {
        return ((Boolean) get("DisplayScreenTips")).booleanValue();
        }
    public void setDisplayScreenTips(boolean Param) throws COMException {
        // Boxed Boolean writer paired with getDisplayScreenTips.
        put("DisplayScreenTips",new Boolean(Param));
        }
    public int getEnableCancelKey() throws COMException {
        // Raw int reader; the paired writer below accepts any int.
        return ((Integer) get("EnableCancelKey")).intValue();
        }
    public void setEnableCancelKey(int Param) throws COMException {
        put("EnableCancelKey",new Integer(Param));
        }
    public boolean getUserControl() throws COMException {
        // Read-only Boolean; no writer for UserControl exists in this class.
        return ((Boolean) get("UserControl")).booleanValue();
        }
    public FileSearch getFileSearch() throws COMException {
        // Wrapped in FileSearch from the Office package.
        return new FileSearch((DispatchPtr) get("FileSearch"));
        }
    public int getMailSystem() throws COMException {
        // Read-only int; a non-Integer reply raises ClassCastException.
        return ((Integer) get("MailSystem")).intValue();
        }
    public String getDefaultTableSeparator() throws COMException {
        // DefaultTableSeparator travels as a String in both directions; no length check is made
        // here.
        return (String) get("DefaultTableSeparator");
        }
    public void setDefaultTableSeparator(String Param) throws COMException {
        put("DefaultTableSeparator",Param);
        }
    public boolean getShowVisualBasicEditor() throws COMException {
        return ((Boolean) get("ShowVisualBasicEditor")).booleanValue();
        }
    public void setShowVisualBasicEditor(boolean Param) throws COMException {
        // Boxed Boolean writer paired with getShowVisualBasicEditor.
        put("ShowVisualBasicEditor",new Boolean(Param));
        }
    public String getBrowseExtraFileTypes() throws COMException {
        // Reader paired with setBrowseExtraFileTypes, both String-typed.
        return (String) get("BrowseExtraFileTypes");
        }
    public void setBrowseExtraFileTypes(String Param) throws COMException {
        put("BrowseExtraFileTypes",Param);
        }
    public boolean getIsObjectValid(DispatchPtr Object) throws COMException {
        // The parameter is named Object, yet new Object[] still means java.lang.Object because
        // array creation is a type context, while inside the initializer Object is the parameter.
        // The pointer is the single getN argument and the reply must be a Boolean.
        return ((Boolean) getN("IsObjectValid",new Object[] { Object })).booleanValue();
        }
    public HangulHanjaConversionDictionaries getHangulHanjaDictionaries() throws COMException {
        // The member name read is HangulHanjaDictionaries, while the wrapper type is
        // HangulHanjaConversionDictionaries.
        return new HangulHanjaConversionDictionaries((DispatchPtr) get("HangulHanjaDictionaries"));
        }
    public MailMessage getMailMessage() throws COMException {
        // New MailMessage wrapper per call.
        return new MailMessage((DispatchPtr) get("MailMessage"));
        }
    public boolean getFocusInMailHeader() throws COMException {
        // Read-only Boolean; no writer exists in this class.
        return ((Boolean) get("FocusInMailHeader")).booleanValue();
        }
    //Effective methods
    public void Quit() throws COMException {
        // The zero-argument form uses invoke, not invokeN with an empty array; the overloads below
        // add SaveChanges, OriginalFormat and RouteDocument in that order, each sending a count
        // equal to its array length.
        invoke("Quit");
        }
    public void Quit(Object SaveChanges) throws COMException {
        // Arguments are typed Object so any boxed value or wrapper can be passed; supplying
        // OriginalFormat also requires a SaveChanges value, since no overload skips it.
        invokeN("Quit",new Object[] { SaveChanges }, 1);
        }
    public void Quit(Object SaveChanges,Object OriginalFormat) throws COMException {
        invokeN("Quit",new Object[] { SaveChanges, OriginalFormat }, 2);
        }
    public void Quit(Object SaveChanges,Object OriginalFormat,Object RouteDocument) throws COMException {
        // Longest Quit form: three arguments with count 3.
        invokeN("Quit",new Object[] { SaveChanges, OriginalFormat, RouteDocument }, 3);
        }
    public void ScreenRefresh() throws COMException {
        // Takes no arguments and returns nothing; invoke is used as for the other argument-free
        // actions.
        invoke("ScreenRefresh");
        }
    public void PrintOutOld() throws COMException {
        // Start of a ladder of sixteen overloads, from no arguments up to fifteen; each adds one
        // argument at the end and passes the new length as the count, so the three-argument form
        // sends Background, Append, Range with count 3.
        invoke("PrintOutOld");
        }
    public void PrintOutOld(Object Background) throws COMException {
        // Background alone, with count 1; later overloads keep it in slot zero.
        invokeN("PrintOutOld",new Object[] { Background }, 1);
        }
    public void PrintOutOld(Object Background,Object Append) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append }, 2);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append, Range }, 3);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName) throws COMException {
        // OutputFileName sits fourth; FileName, a separate argument, only appears in thirteenth
        // position further down.
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName }, 4);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From }, 5);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To) throws COMException {
        // Six arguments ending with From and To, count 6.
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To }, 6);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item }, 7);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies }, 8);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages) throws COMException {
        // Pages is ninth; to pass it, the eight preceding values must all be supplied.
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages }, 9);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType }, 10);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile) throws COMException {
        // PrintToFile enters at eleventh position with count 11.
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile }, 11);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate }, 12);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName) throws COMException {
        // FileName is thirteenth, distinct from OutputFileName in fourth place.
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName }, 13);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX) throws COMException {
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX }, 14);
        }
    public void PrintOutOld(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX,Object ManualDuplexPrint) throws COMException {
        // Longest form of this ladder, ending with ManualDuplexPrint and count 15; PrintOut below
        // accepts the same fifteen plus four more.
        invokeN("PrintOutOld",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX, ManualDuplexPrint }, 15);
        }
    public void LookupNameProperties(String Name) throws COMException {
        // Exactly one String argument, count 1; no overload omits it.
        invokeN("LookupNameProperties",new Object[] { Name }, 1);
        }
    public void SubstituteFont(String UnavailableFont,String SubstituteFont) throws COMException {
        // Order matters: the unavailable font goes first and the substitute second; swapping the
        // arguments sends each name to the other slot.
        invokeN("SubstituteFont",new Object[] { UnavailableFont, SubstituteFont }, 2);
        }
    public boolean Repeat() throws COMException {
        // Invoked as a method with no arguments; the reply is unboxed from Boolean, so null raises
        // NullPointerException.
        return ((Boolean) invoke("Repeat")).booleanValue();
        }
    public void DDEExecute(int Channel,String Command) throws COMException {
        // The channel int is boxed first and the command string second, count 2.
        invokeN("DDEExecute",new Object[] { new Integer(Channel), Command }, 2);
        }
    public int DDEInitiate(String App,String Topic) throws COMException {
        // Returns the int that DDEExecute, DDEPoke, DDERequest and DDETerminate take as their
        // Channel; the reply is unboxed from Integer, so another boxed type raises
        // ClassCastException.
        return ((Integer) invokeN("DDEInitiate",new Object[] { App, Topic }, 2)).intValue();
        }
    public void DDEPoke(int Channel,String Item,String Data) throws COMException {
        // Channel, Item and Data in that order with count 3; only the channel is boxed.
        invokeN("DDEPoke",new Object[] { new Integer(Channel), Item, Data }, 3);
        }
    public String DDERequest(int Channel,String Item) throws COMException {
        // Returns the reply cast to String; a null reply comes back as null.
        return (String) invokeN("DDERequest",new Object[] { new Integer(Channel), Item }, 2);
        }
    public void DDETerminate(int Channel) throws COMException {
        // Closes one channel by its int, while DDETerminateAll below takes none.
        invokeN("DDETerminate",new Object[] { new Integer(Channel) }, 1);
        }
    public void DDETerminateAll() throws COMException {
        // Needs no channel argument, so it uses invoke rather than invokeN.
        invoke("DDETerminateAll");
        }
    public int BuildKeyCode(int Arg1) throws COMException {
        // Arg1 is boxed to Integer while Arg2 and Arg3 in the longer forms are passed as the given
        // Objects; the int result is what getFindKey and KeyString accept.
        return ((Integer) invokeN("BuildKeyCode",new Object[] { new Integer(Arg1) }, 1)).intValue();
        }
    public int BuildKeyCode(int Arg1,Object Arg2) throws COMException {
        // Adds Arg2 as an untyped Object, count 2.
        return ((Integer) invokeN("BuildKeyCode",new Object[] { new Integer(Arg1), Arg2 }, 2)).intValue();
        }
    public int BuildKeyCode(int Arg1,Object Arg2,Object Arg3) throws COMException {
        // Longest form: Arg1 boxed plus two Objects, count 3.
        return ((Integer) invokeN("BuildKeyCode",new Object[] { new Integer(Arg1), Arg2, Arg3 }, 3)).intValue();
        }
    public String KeyString(int KeyCode) throws COMException {
        // Turns the int key code into a String reply; BuildKeyCode's result is a valid input type
        // here.
        return (String) invokeN("KeyString",new Object[] { new Integer(KeyCode) }, 1);
        }
    public void OrganizerCopy(String Source,String Destination,String Name,int Object) throws COMException {
        // The final int parameter is named Object; new Object[] still refers to java.lang.Object
        // because it is a type context, while new Integer(Object) reads the parameter. Argument
        // order is Source, Destination, Name, then the boxed int, count 4.
        invokeN("OrganizerCopy",new Object[] { Source, Destination, Name, new Integer(Object) }, 4);
        }
    public void OrganizerDelete(String Source,String Name,int Object) throws COMException {
        // Same naming as OrganizerCopy but without Destination: Source, Name, boxed int, count 3.
        invokeN("OrganizerDelete",new Object[] { Source, Name, new Integer(Object) }, 3);
        }
    public void OrganizerRename(String Source,String Name,String NewName,int Object) throws COMException {
        // NewName sits third, before the boxed int, count 4.
        invokeN("OrganizerRename",new Object[] { Source, Name, NewName, new Integer(Object) }, 4);
        }
    public void AddAddress(ObjectRef TagID,ObjectRef Value) throws COMException {
        // Both ObjectRef values are placed in the array unchanged, with count 2.
        invokeN("AddAddress",new Object[] { TagID, Value }, 2);
        }
    public String GetAddress() throws COMException {
        // Start of a ladder from no arguments to seven; every form casts the reply to String, so
        // null passes through as null.
        return (String) invoke("GetAddress");
        }
    public String GetAddress(Object Name) throws COMException {
        // Name alone as an untyped Object, count 1.
        return (String) invokeN("GetAddress",new Object[] { Name }, 1);
        }
    public String GetAddress(Object Name,Object AddressProperties) throws COMException {
        return (String) invokeN("GetAddress",new Object[] { Name, AddressProperties }, 2);
        }
    public String GetAddress(Object Name,Object AddressProperties,Object UseAutoText) throws COMException {
        return (String) invokeN("GetAddress",new Object[] { Name, AddressProperties, UseAutoText }, 3);
        }
    public String GetAddress(Object Name,Object AddressProperties,Object UseAutoText,Object DisplaySelectDialog) throws COMException {
        // Four arguments ending with DisplaySelectDialog, count 4.
        return (String) invokeN("GetAddress",new Object[] { Name, AddressProperties, UseAutoText, DisplaySelectDialog }, 4);
        }
    public String GetAddress(Object Name,Object AddressProperties,Object UseAutoText,Object DisplaySelectDialog,Object SelectDialog) throws COMException {
        return (String) invokeN("GetAddress",new Object[] { Name, AddressProperties, UseAutoText, DisplaySelectDialog, SelectDialog }, 5);
        }
    public String GetAddress(Object Name,Object AddressProperties,Object UseAutoText,Object DisplaySelectDialog,Object SelectDialog,Object CheckNamesDialog) throws COMException {
        return (String) invokeN("GetAddress",new Object[] { Name, AddressProperties, UseAutoText, DisplaySelectDialog, SelectDialog, CheckNamesDialog }, 6);
        }
    public String GetAddress(Object Name,Object AddressProperties,Object UseAutoText,Object DisplaySelectDialog,Object SelectDialog,Object CheckNamesDialog,Object RecentAddressesChoice) throws COMException {
        // Longest form, ending with RecentAddressesChoice and count 7.
        return (String) invokeN("GetAddress",new Object[] { Name, AddressProperties, UseAutoText, DisplaySelectDialog, SelectDialog, CheckNamesDialog, RecentAddressesChoice }, 7);
        }
    public boolean CheckGrammar(String String) throws COMException {
        // The parameter shares its name with its type; in the signature String is the type, inside
        // the array initializer it is the parameter. The reply is unboxed from Boolean.
        return ((Boolean) invokeN("CheckGrammar",new Object[] { String }, 1)).booleanValue();
        }
    public boolean CheckSpelling(String Word) throws COMException {
        // Start of a ladder from one argument to twelve; Word is always required and the reply is
        // unboxed from Boolean.
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word }, 1)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary) throws COMException {
        // Adds CustomDictionary as an untyped Object, count 2.
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary }, 2)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase) throws COMException {
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase }, 3)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary) throws COMException {
        // MainDictionary is fourth, after IgnoreUppercase.
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary }, 4)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2) throws COMException {
        // From here CustomDictionary2 sits fifth, directly after MainDictionary;
        // GetSpellingSuggestions puts SuggestionMode in that slot instead, so positions differ
        // between the two families.
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2 }, 5)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2,Object CustomDictionary3) throws COMException {
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2, CustomDictionary3 }, 6)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4) throws COMException {
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2, CustomDictionary3, CustomDictionary4 }, 7)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5) throws COMException {
        // Eight arguments ending with CustomDictionary5, count 8.
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5 }, 8)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6) throws COMException {
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6 }, 9)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6,Object CustomDictionary7) throws COMException {
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7 }, 10)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6,Object CustomDictionary7,Object CustomDictionary8) throws COMException {
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8 }, 11)).booleanValue();
        }
    public boolean CheckSpelling(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6,Object CustomDictionary7,Object CustomDictionary8,Object CustomDictionary9) throws COMException {
        // Longest form: Word plus eleven Objects ending with CustomDictionary9, count 12.
        return ((Boolean) invokeN("CheckSpelling",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8, CustomDictionary9 }, 12)).booleanValue();
        }
    public void ResetIgnoreAll() throws COMException {
        // Argument-free action sent with invoke.
        invoke("ResetIgnoreAll");
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word) throws COMException {
        // Start of a ladder from one argument to thirteen, one more than CheckSpelling because of
        // SuggestionMode; each call wraps the reply in a new SpellingSuggestions.
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word }, 1));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary }, 2));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase }, 3));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary }, 4));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode) throws COMException {
        // SuggestionMode enters fifth, right after MainDictionary, count 5.
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode }, 5));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2) throws COMException {
        // CustomDictionary2 is sixth here, one slot later than in CheckSpelling.
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2 }, 6));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2,Object CustomDictionary3) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3 }, 7));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4 }, 8));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5 }, 9));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6 }, 10));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6,Object CustomDictionary7) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7 }, 11));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6,Object CustomDictionary7,Object CustomDictionary8) throws COMException {
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8 }, 12));
        }
    public SpellingSuggestions GetSpellingSuggestions(String Word,Object CustomDictionary,Object IgnoreUppercase,Object MainDictionary,Object SuggestionMode,Object CustomDictionary2,Object CustomDictionary3,Object CustomDictionary4,Object CustomDictionary5,Object CustomDictionary6,Object CustomDictionary7,Object CustomDictionary8,Object CustomDictionary9) throws COMException {
        // Longest form, ending with CustomDictionary9 and count 13.
        return new SpellingSuggestions((DispatchPtr) invokeN("GetSpellingSuggestions",new Object[] { Word, CustomDictionary, IgnoreUppercase, MainDictionary, SuggestionMode, CustomDictionary2, CustomDictionary3, CustomDictionary4, CustomDictionary5, CustomDictionary6, CustomDictionary7, CustomDictionary8, CustomDictionary9 }, 13));
        }
    public void GoBack() throws COMException {
        invoke("GoBack");
        }
    public void Help(Object HelpType) throws COMException {
        // The only Help overload, so HelpType must always be given, even though it is typed
        // Object.
        invokeN("Help",new Object[] { HelpType }, 1);
        }
    public void AutomaticChange() throws COMException {
        invoke("AutomaticChange");
        }
    public void ShowMe() throws COMException {
        invoke("ShowMe");
        }
    public void HelpTool() throws COMException {
        invoke("HelpTool");
        }
    public Window NewWindow() throws COMException {
        // Uses invoke, not get: the member is called as a method and its reply wrapped in a new
        // Window.
        return new Window((DispatchPtr) invoke("NewWindow"));
        }
    public void ListCommands(boolean ListAllCommands) throws COMException {
        // The boolean is boxed into a new Boolean, count 1.
        invokeN("ListCommands",new Object[] { new Boolean(ListAllCommands) }, 1);
        }
    public void ShowClipboard() throws COMException {
        invoke("ShowClipboard");
        }
    public void OnTime(Object When,String Name) throws COMException {
        // When is an untyped Object and Name a String, count 2; no overload omits Name.
        invokeN("OnTime",new Object[] { When, Name }, 2);
        }
    public void OnTime(Object When,String Name,Object Tolerance) throws COMException {
        // Adds Tolerance as a third Object, count 3.
        invokeN("OnTime",new Object[] { When, Name, Tolerance }, 3);
        }
    public void NextLetter() throws COMException {
        invoke("NextLetter");
        }
    public short MountVolume(String Zone,String Server,String Volume) throws COMException {
        // The reply is unboxed from Short, not Integer, so the method returns a short; any other
        // boxed type raises ClassCastException.
        return ((Short) invokeN("MountVolume",new Object[] { Zone, Server, Volume }, 3)).shortValue();
        }
    public short MountVolume(String Zone,String Server,String Volume,Object User) throws COMException {
        // Adds User as an untyped Object, count 4.
        return ((Short) invokeN("MountVolume",new Object[] { Zone, Server, Volume, User }, 4)).shortValue();
        }
    public short MountVolume(String Zone,String Server,String Volume,Object User,Object UserPassword) throws COMException {
        // Longest form, adding UserPassword, count 5; it is placed in the array as given.
        return ((Short) invokeN("MountVolume",new Object[] { Zone, Server, Volume, User, UserPassword }, 5)).shortValue();
        }
    public String CleanString(String String) throws COMException {
        // The parameter is named String; the cast (String) is a type context and names
        // java.lang.String, while the array initializer holds the argument. The method returns the
        // reply of the call, not its input.
        return (String) invokeN("CleanString",new Object[] { String }, 1);
        }
    public void SendFax() throws COMException {
        invoke("SendFax");
        }
    public void ChangeFileOpenDirectory(String Path) throws COMException {
        // Path goes as the single String argument, count 1.
        invokeN("ChangeFileOpenDirectory",new Object[] { Path }, 1);
        }
    public void RunOld(String MacroName) throws COMException {
        // RunOld sends only the macro name and returns nothing; Run below returns the reply and
        // accepts up to twenty-nine extra arguments.
        invokeN("RunOld",new Object[] { MacroName }, 1);
        }
    public void GoForward() throws COMException {
        invoke("GoForward");
        }
    public void Move(int Left,int Top) throws COMException {
        // Left then Top, both boxed to Integer, in one call, unlike setLeft and setTop, which need
        // two separate puts.
        invokeN("Move",new Object[] { new Integer(Left), new Integer(Top) }, 2);
        }
    public void Resize(int Width,int Height) throws COMException {
        // Width then Height, boxed to Integer and sent together, count 2.
        invokeN("Resize",new Object[] { new Integer(Width), new Integer(Height) }, 2);
        }
    public float InchesToPoints(float Inches) throws COMException {
        // The conversion is computed by the callee; this method only boxes the float, for example
        // 2.5f becomes a Float holding 2.5, and unboxes the reply, which must be a Float or a
        // ClassCastException follows.
        return ((Float) invokeN("InchesToPoints",new Object[] { new Float(Inches) }, 1)).floatValue();
        }
    public float CentimetersToPoints(float Centimeters) throws COMException {
        // Same single Float argument and Float reply as InchesToPoints.
        return ((Float) invokeN("CentimetersToPoints",new Object[] { new Float(Centimeters) }, 1)).floatValue();
        }
    public float MillimetersToPoints(float Millimeters) throws COMException {
        return ((Float) invokeN("MillimetersToPoints",new Object[] { new Float(Millimeters) }, 1)).floatValue();
        }
    public float PicasToPoints(float Picas) throws COMException {
        return ((Float) invokeN("PicasToPoints",new Object[] { new Float(Picas) }, 1)).floatValue();
        }
    public float LinesToPoints(float Lines) throws COMException {
        return ((Float) invokeN("LinesToPoints",new Object[] { new Float(Lines) }, 1)).floatValue();
        }
    public float PointsToInches(float Points) throws COMException {
        // The PointsTo methods mirror the ToPoints ones above, each sending one boxed Float with
        // count 1 and unboxing a Float reply.
        return ((Float) invokeN("PointsToInches",new Object[] { new Float(Points) }, 1)).floatValue();
        }
    public float PointsToCentimeters(float Points) throws COMException {
        return ((Float) invokeN("PointsToCentimeters",new Object[] { new Float(Points) }, 1)).floatValue();
        }
    public float PointsToMillimeters(float Points) throws COMException {
        return ((Float) invokeN("PointsToMillimeters",new Object[] { new Float(Points) }, 1)).floatValue();
        }
    public float PointsToPicas(float Points) throws COMException {
        return ((Float) invokeN("PointsToPicas",new Object[] { new Float(Points) }, 1)).floatValue();
        }
    public float PointsToLines(float Points) throws COMException {
        return ((Float) invokeN("PointsToLines",new Object[] { new Float(Points) }, 1)).floatValue();
        }
    public void Activate() throws COMException {
        invoke("Activate");
        }
    public float PointsToPixels(float Points) throws COMException {
        // PointsToPixels and PixelsToPoints follow the same one-Float pattern as the other unit
        // conversions.
        return ((Float) invokeN("PointsToPixels",new Object[] { new Float(Points) }, 1)).floatValue();
        }
    public float PixelsToPoints(float Pixels) throws COMException {
        return ((Float) invokeN("PixelsToPoints",new Object[] { new Float(Pixels) }, 1)).floatValue();
        }
    public void KeyboardLatin() throws COMException {
        invoke("KeyboardLatin");
        }
    public void KeyboardBidi() throws COMException {
        invoke("KeyboardBidi");
        }
    public void ToggleKeyboard() throws COMException {
        // Argument-free action, as are KeyboardLatin and KeyboardBidi above.
        invoke("ToggleKeyboard");
        }
    public int Keyboard(int LangId) throws COMException {
        // LangId is boxed to Integer and the int reply unboxed from Integer.
        return ((Integer) invokeN("Keyboard",new Object[] { new Integer(LangId) }, 1)).intValue();
        }
    public String ProductCode() throws COMException {
        // Called through invoke as a method, not read with get, even though it takes no arguments
        // and returns a String.
        return (String) invoke("ProductCode");
        }
    public DefaultWebOptions DefaultWebOptions() throws COMException {
        // The method shares its name with its return type, which resolves to the type in this
        // package; the member is called with invoke and the reply wrapped in a new object.
        return new DefaultWebOptions((DispatchPtr) invoke("DefaultWebOptions"));
        }
    public void DiscussionSupport(Object Range,Object cid,Object piCSE) throws COMException {
        // All three arguments are untyped Objects sent with count 3; no shorter overload exists.
        invokeN("DiscussionSupport",new Object[] { Range, cid, piCSE }, 3);
        }
    public void SetDefaultTheme(String Name,int DocumentType) throws COMException {
        // Name first, then the boxed DocumentType int, count 2.
        invokeN("SetDefaultTheme",new Object[] { Name, new Integer(DocumentType) }, 2);
        }
    public String GetDefaultTheme(int DocumentType) throws COMException {
        // Takes the same DocumentType int as SetDefaultTheme and returns the reply cast to String.
        return (String) invokeN("GetDefaultTheme",new Object[] { new Integer(DocumentType) }, 1);
        }
    public EmailOptions getEmailOptions() throws COMException {
        // New EmailOptions wrapper per call.
        return new EmailOptions((DispatchPtr) get("EmailOptions"));
        }
    public int getLanguage() throws COMException {
        // Read-only int; no writer for Language exists in this class.
        return ((Integer) get("Language")).intValue();
        }
    public COMAddIns getCOMAddIns() throws COMException {
        // Wrapped in COMAddIns from the Office package.
        return new COMAddIns((DispatchPtr) get("COMAddIns"));
        }
    public boolean getCheckLanguage() throws COMException {
        return ((Boolean) get("CheckLanguage")).booleanValue();
        }
    public void setCheckLanguage(boolean Param) throws COMException {
        // Boxed Boolean writer paired with getCheckLanguage.
        put("CheckLanguage",new Boolean(Param));
        }
    public LanguageSettings getLanguageSettings() throws COMException {
        // Wrapped in LanguageSettings from the Office package.
        return new LanguageSettings((DispatchPtr) get("LanguageSettings"));
        }
    public boolean getDummy1() throws COMException {
        return ((Boolean) get("Dummy1")).booleanValue();
        }
    public AnswerWizard getAnswerWizard() throws COMException {
        // Wrapped in AnswerWizard from the Office package.
        return new AnswerWizard((DispatchPtr) get("AnswerWizard"));
        }
    public int getFeatureInstall() throws COMException {
        // Read and written as a raw int; no constants for its values are defined here.
        return ((Integer) get("FeatureInstall")).intValue();
        }
    public void setFeatureInstall(int Param) throws COMException {
        put("FeatureInstall",new Integer(Param));
        }
    public void PrintOut() throws COMException {
        // Start of a ladder from no arguments to nineteen; the first fifteen match PrintOutOld in
        // name and order, then PrintZoomColumn, PrintZoomRow, PrintZoomPaperWidth and
        // PrintZoomPaperHeight follow, while the member name sent is PrintOut.
        invoke("PrintOut");
        }
    public void PrintOut(Object Background) throws COMException {
        // Background alone, count 1.
        invokeN("PrintOut",new Object[] { Background }, 1);
        }
    public void PrintOut(Object Background,Object Append) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append }, 2);
        }
    public void PrintOut(Object Background,Object Append,Object Range) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range }, 3);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName }, 4);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From) throws COMException {
        // Five arguments ending with From, count 5.
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From }, 5);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To }, 6);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item }, 7);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies }, 8);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages) throws COMException {
        // Pages is ninth, as in PrintOutOld.
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages }, 9);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType }, 10);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile }, 11);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate }, 12);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName }, 13);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX }, 14);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX,Object ManualDuplexPrint) throws COMException {
        // Fifteen arguments ending with ManualDuplexPrint, the longest list PrintOutOld also
        // offers.
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX, ManualDuplexPrint }, 15);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX,Object ManualDuplexPrint,Object PrintZoomColumn) throws COMException {
        // PrintZoomColumn is sixteenth, the first argument that PrintOutOld lacks.
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn }, 16);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX,Object ManualDuplexPrint,Object PrintZoomColumn,Object PrintZoomRow) throws COMException {
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn, PrintZoomRow }, 17);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX,Object ManualDuplexPrint,Object PrintZoomColumn,Object PrintZoomRow,Object PrintZoomPaperWidth) throws COMException {
        // Eighteen arguments ending with PrintZoomPaperWidth, count 18.
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn, PrintZoomRow, PrintZoomPaperWidth }, 18);
        }
    public void PrintOut(Object Background,Object Append,Object Range,Object OutputFileName,Object From,Object To,Object Item,Object Copies,Object Pages,Object PageType,Object PrintToFile,Object Collate,Object FileName,Object ActivePrinterMacGX,Object ManualDuplexPrint,Object PrintZoomColumn,Object PrintZoomRow,Object PrintZoomPaperWidth,Object PrintZoomPaperHeight) throws COMException {
        // Longest form: nineteen arguments ending with PrintZoomPaperHeight, count 19.
        invokeN("PrintOut",new Object[] { Background, Append, Range, OutputFileName, From, To, Item, Copies, Pages, PageType, PrintToFile, Collate, FileName, ActivePrinterMacGX, ManualDuplexPrint, PrintZoomColumn, PrintZoomRow, PrintZoomPaperWidth, PrintZoomPaperHeight }, 19);
        }
    public Object Run(String MacroName) throws COMException {
        // Returns the raw reply uncast, so the caller decides its type; the count is always one
        // more than the number of varg parameters because MacroName fills slot zero. For example
        // Run("M", a, b) sends {"M", a, b} with count 3.
        return invokeN("Run",new Object[] { MacroName }, 1);
        }
    public Object Run(String MacroName,Object varg1) throws COMException {
        // MacroName plus one Object, count 2.
        return invokeN("Run",new Object[] { MacroName, varg1 }, 2);
        }
    public Object Run(String MacroName,Object varg1,Object varg2) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2 }, 3);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3 }, 4);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4 }, 5);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5) throws COMException {
        // MacroName plus five vargs, count 6.
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5 }, 6);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6 }, 7);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7 }, 8);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8 }, 9);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9 }, 10);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10) throws COMException {
        // Ten vargs after the name, count 11.
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10 }, 11);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11 }, 12);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12 }, 13);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13 }, 14);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14 }, 15);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15) throws COMException {
        // Fifteen vargs after the name, count 16.
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15 }, 16);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16 }, 17);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17 }, 18);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18 }, 19);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19) throws COMException {
        // Nineteen vargs after the name, count 20.
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19 }, 20);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20 }, 21);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21 }, 22);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22 }, 23);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22,Object varg23) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22, varg23 }, 24);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22,Object varg23,Object varg24) throws COMException {
        // Twenty-four vargs after the name, count 25.
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22, varg23, varg24 }, 25);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22,Object varg23,Object varg24,Object varg25) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22, varg23, varg24, varg25 }, 26);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22,Object varg23,Object varg24,Object varg25,Object varg26) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22, varg23, varg24, varg25, varg26 }, 27);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22,Object varg23,Object varg24,Object varg25,Object varg26,Object varg27) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22, varg23, varg24, varg25, varg26, varg27 }, 28);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22,Object varg23,Object varg24,Object varg25,Object varg26,Object varg27,Object varg28) throws COMException {
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22, varg23, varg24, varg25, varg26, varg27, varg28 }, 29);
        }
    public Object Run(String MacroName,Object varg1,Object varg2,Object varg3,Object varg4,Object varg5,Object varg6,Object varg7,Object varg8,Object varg9,Object varg10,Object varg11,Object varg12,Object varg13,Object varg14,Object varg15,Object varg16,Object varg17,Object varg18,Object varg19,Object varg20,Object varg21,Object varg22,Object varg23,Object varg24,Object varg25,Object varg26,Object varg27,Object varg28,Object varg29) throws COMException {
        // Longest form: twenty-nine vargs plus the name, count 30; more arguments cannot be passed
        // through this class.
        return invokeN("Run",new Object[] { MacroName, varg1, varg2, varg3, varg4, varg5, varg6, varg7, varg8, varg9, varg10, varg11, varg12, varg13, varg14, varg15, varg16, varg17, varg18, varg19, varg20, varg21, varg22, varg23, varg24, varg25, varg26, varg27, varg28, varg29 }, 30);
        }
    //Synthetized utility for loading class from a String
    static Class classForName(String s) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
        // so the method can be called from a static field initializer, which cannot throw checked
        // exceptions; only the message is carried over, not the original exception as cause.
        try { return Class.forName(s);
        } catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());
        }
    }
} //end of class _Application

/*
 * Wraps one automation object's settings as typed Java accessors over late-bound dispatch calls.
 * Each getter asks the inherited get for a named property, or getN for the single indexed one. It
 * casts the boxed reply to Boolean, Integer, Float, String or DispatchPtr and unboxes primitives.
 * Each setter boxes its argument and hands it to put or putN under the same name the getter reads.
 * The SetWPHelpOptions overloads invoke a method rather than a property, passing only as many
 * arguments as the caller supplies. At class initialization the static fields register this class
 * with the identity manager under the interface GUID, and getGuidToken reports that token; the
 * class adds no instance fields of its own.
 */
package Word;

/**
 * Options class wrapper for Word.Options
 */
public class Options extends com.develop.jawin.DispatchPtr
{
/**
 * Interface identifier handed to registerProxy in the next field's initializer. It must stay
 * declared above iidToken: static initializers run in textual order, and a GUID declared later
 * would still be null when registerProxy read it.
 */
public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{000209B7-0000-0000-C000-000000000046}");
/**
 * Computed once, while the class is being initialized. registerProxy receives the interface GUID
 * and this class's Class object and returns an int token, which every instance later reports. The
 * conditional loads the Class only while optionsClass is still null and stores it there in the
 * same expression. On this first run loadClass resolves the name reflectively, and a class that
 * cannot be found surfaces as NoClassDefFoundError during initialization instead of as a checked
 * exception.
 */
public static final int iidToken = 
	com.develop.jawin.IdentityManager.registerProxy(
	proxyIID,
	Options.optionsClass==null?(Options.optionsClass=loadClass("Word.Options")):Options.optionsClass);

/**
 * Overrides the base accessor so each instance reports the token obtained at class initialization.
 * Because iidToken is static and final, every Options instance returns the same int.
 */
public int getGuidToken() {return iidToken;}


/**
 * Cache for the Class object passed to registerProxy. It deliberately carries no initializer. The
 * iidToken initializer above assigns it first, and an explicit initializer here, even one setting
 * null, would run afterwards in textual order and overwrite that value.
 */
static Class optionsClass;

	// Constructors
	public Options() throws com.develop.jawin.COMException{}
	/**
	 * Creates the underlying object from a programmatic identifier string. The string goes to the
	 * base constructor unchanged, and any failure the base constructor reports propagates as the
	 * declared COMException.
	 */
	public Options(String progid) throws com.develop.jawin.COMException{super(progid);}
	/**
	 * Wraps an interface pointer the caller already holds by passing it to the base constructor.
	 * getApplication follows the same pattern when it wraps a returned DispatchPtr in another
	 * wrapper class.
	 */
	public Options(com.develop.jawin.IUnknown o) throws com.develop.jawin.COMException{super(o);}
	/**
	 * Takes a class identifier instead of a name. It uses the same GUID type as proxyIID, but here
	 * the value is passed to the base constructor as clsID rather than registered as an interface
	 * id.
	 */
	public Options(com.develop.jawin.GUID clsID) throws com.develop.jawin.COMException{super(clsID);}


	/**
	 * Reads the Application property, casts the reply to DispatchPtr and wraps it in a new
	 * _Application on every call. Two calls therefore return two distinct Java objects, and ==
	 * between them is false. There is no setter for this property in this class.
	 */
	public Word._Application getApplication() throws com.develop.jawin.COMException{
		return new Word._Application((com.develop.jawin.DispatchPtr)get("Application"));
	}



	/**
	 * Unboxes the reply as an Integer. A reply of any other boxed type fails the cast with
	 * ClassCastException, and a null reply throws NullPointerException at intValue. This property
	 * is read-only here, since no setCreator exists.
	 */
	public int getCreator() throws com.develop.jawin.COMException{
		return ((Integer)get("Creator")).intValue();
	}





	/**
	 * Unlike getApplication, the reply comes back as a bare DispatchPtr with no typed wrapper.
	 * Callers that need specific members must wrap it themselves in whichever wrapper matches the
	 * parent object.
	 */
	public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException{
		return (com.develop.jawin.DispatchPtr)get("Parent");
	}



	/**
	 * Shows the pattern every boolean getter below repeats. get returns an Object, the cast
	 * requires a Boolean, and booleanValue unboxes it, so a reply of Boolean.TRUE yields true. The
	 * name string is not checked at compile time: a misspelled name compiles and fails only when
	 * the call runs.
	 */
	public boolean getAllowAccentedUppercase() throws com.develop.jawin.COMException{
		return ((Boolean)get("AllowAccentedUppercase")).booleanValue();
	}



	/**
	 * Boolean setters box the primitive with the Boolean constructor and pass it to put under the
	 * same name the getter reads. For example, setAllowAccentedUppercase(false) sends a Boolean
	 * holding false.
	 */
	public void setAllowAccentedUppercase(boolean newAllowAccentedUppercase) throws com.develop.jawin.COMException{
		put("AllowAccentedUppercase", new Boolean(newAllowAccentedUppercase));
	}



	/**
	 * Reads only the WPHelp property. The SetWPHelpOptions overloads near the end of the class are
	 * a separate method call, and nothing in this class links the two.
	 */
	public boolean getWPHelp() throws com.develop.jawin.COMException{
		return ((Boolean)get("WPHelp")).booleanValue();
	}



	/**
	 * Writes one flag per call. Changing several related flags takes one put each, applied in the
	 * order the caller issues them.
	 */
	public void setWPHelp(boolean newWPHelp) throws com.develop.jawin.COMException{
		put("WPHelp", new Boolean(newWPHelp));
	}



	/**
	 * This flag and WPHelp are read by two separate get calls, so reading both gives two
	 * independent samples rather than one combined reply.
	 */
	public boolean getWPDocNavKeys() throws com.develop.jawin.COMException{
		return ((Boolean)get("WPDocNavKeys")).booleanValue();
	}



	public void setWPDocNavKeys(boolean newWPDocNavKeys) throws com.develop.jawin.COMException{
		put("WPDocNavKeys", new Boolean(newWPDocNavKeys));
	}



	/**
	 * A reply that is not a Boolean, for example an Integer, fails at the cast with
	 * ClassCastException before booleanValue is reached.
	 */
	public boolean getPagination() throws com.develop.jawin.COMException{
		return ((Boolean)get("Pagination")).booleanValue();
	}



	/**
	 * The Boolean constructor allocates a new wrapper on every call instead of reusing
	 * Boolean.TRUE or Boolean.FALSE. Only the boxed value is handed on to put.
	 */
	public void setPagination(boolean newPagination) throws com.develop.jawin.COMException{
		put("Pagination", new Boolean(newPagination));
	}



	/**
	 * Same cast-and-unbox path as the flags above. The getter and the setter below address one
	 * property and must keep identical name strings.
	 */
	public boolean getBlueScreen() throws com.develop.jawin.COMException{
		return ((Boolean)get("BlueScreen")).booleanValue();
	}



	public void setBlueScreen(boolean newBlueScreen) throws com.develop.jawin.COMException{
		put("BlueScreen", new Boolean(newBlueScreen));
	}



	/**
	 * If the name string in only one of these two methods were changed, the getter and setter
	 * would silently address different properties.
	 */
	public boolean getEnableSound() throws com.develop.jawin.COMException{
		return ((Boolean)get("EnableSound")).booleanValue();
	}



	public void setEnableSound(boolean newEnableSound) throws com.develop.jawin.COMException{
		put("EnableSound", new Boolean(newEnableSound));
	}



	/**
	 * Boolean getter. A null reply cannot be represented as a primitive and throws
	 * NullPointerException at booleanValue.
	 */
	public boolean getConfirmConversions() throws com.develop.jawin.COMException{
		return ((Boolean)get("ConfirmConversions")).booleanValue();
	}



	public void setConfirmConversions(boolean newConfirmConversions) throws com.develop.jawin.COMException{
		put("ConfirmConversions", new Boolean(newConfirmConversions));
	}



	/**
	 * Shares its first part with UpdateLinksAtPrint further down, but the two are distinct
	 * property names, each read and written on its own.
	 */
	public boolean getUpdateLinksAtOpen() throws com.develop.jawin.COMException{
		return ((Boolean)get("UpdateLinksAtOpen")).booleanValue();
	}



	public void setUpdateLinksAtOpen(boolean newUpdateLinksAtOpen) throws com.develop.jawin.COMException{
		put("UpdateLinksAtOpen", new Boolean(newUpdateLinksAtOpen));
	}



	/**
	 * Same boolean get/put pair pattern. The setter passes exactly the value given, with no
	 * negation or default.
	 */
	public boolean getSendMailAttach() throws com.develop.jawin.COMException{
		return ((Boolean)get("SendMailAttach")).booleanValue();
	}



	public void setSendMailAttach(boolean newSendMailAttach) throws com.develop.jawin.COMException{
		put("SendMailAttach", new Boolean(newSendMailAttach));
	}



	/**
	 * Integer getters mirror the boolean ones: the reply must be an Integer and intValue unboxes
	 * it. A Short or Long reply fails the cast even when its value would fit in an int.
	 */
	public int getMeasurementUnit() throws com.develop.jawin.COMException{
		return ((Integer)get("MeasurementUnit")).intValue();
	}



	/**
	 * For example, setMeasurementUnit(2) sends an Integer holding 2 unchanged. This class applies
	 * no range or enumeration check, so any int reaches put as given.
	 */
	public void setMeasurementUnit(int newMeasurementUnit) throws com.develop.jawin.COMException{
		put("MeasurementUnit", new Integer(newMeasurementUnit));
	}



	/**
	 * Returned as a plain int. The matching setter passes zero and negative values through exactly
	 * as it passes positive ones.
	 */
	public int getButtonFieldClicks() throws com.develop.jawin.COMException{
		return ((Integer)get("ButtonFieldClicks")).intValue();
	}



	public void setButtonFieldClicks(int newButtonFieldClicks) throws com.develop.jawin.COMException{
		put("ButtonFieldClicks", new Integer(newButtonFieldClicks));
	}



	/**
	 * Boolean pair. No state is kept in the Java object between this getter and its setter.
	 */
	public boolean getShortMenuNames() throws com.develop.jawin.COMException{
		return ((Boolean)get("ShortMenuNames")).booleanValue();
	}



	public void setShortMenuNames(boolean newShortMenuNames) throws com.develop.jawin.COMException{
		put("ShortMenuNames", new Boolean(newShortMenuNames));
	}



	/**
	 * Reads one flag through get. Its setter below writes the same name through put.
	 */
	public boolean getRTFInClipboard() throws com.develop.jawin.COMException{
		return ((Boolean)get("RTFInClipboard")).booleanValue();
	}



	public void setRTFInClipboard(boolean newRTFInClipboard) throws com.develop.jawin.COMException{
		put("RTFInClipboard", new Boolean(newRTFInClipboard));
	}



	/**
	 * Its name ends in AtPrint like UpdateLinksAtPrint, but the two are separate properties with
	 * separate accessors.
	 */
	public boolean getUpdateFieldsAtPrint() throws com.develop.jawin.COMException{
		return ((Boolean)get("UpdateFieldsAtPrint")).booleanValue();
	}



	public void setUpdateFieldsAtPrint(boolean newUpdateFieldsAtPrint) throws com.develop.jawin.COMException{
		put("UpdateFieldsAtPrint", new Boolean(newUpdateFieldsAtPrint));
	}



	/**
	 * First of a run of Print* boolean pairs. Each is an independent property, so setting one
	 * leaves the others untouched as far as this class is concerned.
	 */
	public boolean getPrintProperties() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintProperties")).booleanValue();
	}



	public void setPrintProperties(boolean newPrintProperties) throws com.develop.jawin.COMException{
		put("PrintProperties", new Boolean(newPrintProperties));
	}



	/**
	 * Same Print* pattern. The getter requires a Boolean reply and the setter sends a new Boolean.
	 */
	public boolean getPrintFieldCodes() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintFieldCodes")).booleanValue();
	}



	public void setPrintFieldCodes(boolean newPrintFieldCodes) throws com.develop.jawin.COMException{
		put("PrintFieldCodes", new Boolean(newPrintFieldCodes));
	}



	public boolean getPrintComments() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintComments")).booleanValue();
	}



	public void setPrintComments(boolean newPrintComments) throws com.develop.jawin.COMException{
		put("PrintComments", new Boolean(newPrintComments));
	}



	/**
	 * Print* boolean. Each call makes exactly one get or put for this name and nothing else.
	 */
	public boolean getPrintHiddenText() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintHiddenText")).booleanValue();
	}



	public void setPrintHiddenText(boolean newPrintHiddenText) throws com.develop.jawin.COMException{
		put("PrintHiddenText", new Boolean(newPrintHiddenText));
	}




	/**
	 * Read-only in this class: there is no setEnvelopeFeederInstalled, so callers can only observe
	 * this flag.
	 */
	public boolean getEnvelopeFeederInstalled() throws com.develop.jawin.COMException{
		return ((Boolean)get("EnvelopeFeederInstalled")).booleanValue();
	}




	/**
	 * Shares its first part with UpdateLinksAtOpen above. Each has its own get/put pair under its
	 * own name.
	 */
	public boolean getUpdateLinksAtPrint() throws com.develop.jawin.COMException{
		return ((Boolean)get("UpdateLinksAtPrint")).booleanValue();
	}



	public void setUpdateLinksAtPrint(boolean newUpdateLinksAtPrint) throws com.develop.jawin.COMException{
		put("UpdateLinksAtPrint", new Boolean(newUpdateLinksAtPrint));
	}



	/**
	 * Boolean pair following the other Print* accessors. Its setter boxes the value with the
	 * Boolean constructor.
	 */
	public boolean getPrintBackground() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintBackground")).booleanValue();
	}



	public void setPrintBackground(boolean newPrintBackground) throws com.develop.jawin.COMException{
		put("PrintBackground", new Boolean(newPrintBackground));
	}



	public boolean getPrintDrawingObjects() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintDrawingObjects")).booleanValue();
	}



	public void setPrintDrawingObjects(boolean newPrintDrawingObjects) throws com.develop.jawin.COMException{
		put("PrintDrawingObjects", new Boolean(newPrintDrawingObjects));
	}



	/**
	 * String getters only cast and do not unbox, so a null reply comes back as null instead of
	 * throwing. A non-String reply still fails the cast with ClassCastException.
	 */
	public String getDefaultTray() throws com.develop.jawin.COMException{
		return ((String)get("DefaultTray"));
	}



	/**
	 * The String is handed to put as is. Null or empty values are not filtered or replaced here.
	 */
	public void setDefaultTray(String newDefaultTray) throws com.develop.jawin.COMException{
		put("DefaultTray", newDefaultTray);
	}



	/**
	 * The tray has two accessors, this int one and the String one above, under different property
	 * names. This class does not keep them in step, so after setting one, read the other back to
	 * see what the server reports.
	 */
	public int getDefaultTrayID() throws com.develop.jawin.COMException{
		return ((Integer)get("DefaultTrayID")).intValue();
	}



	/**
	 * For example, setDefaultTrayID(7) puts an Integer holding 7. DefaultTray is not written by
	 * this call.
	 */
	public void setDefaultTrayID(int newDefaultTrayID) throws com.develop.jawin.COMException{
		put("DefaultTrayID", new Integer(newDefaultTrayID));
	}



	/**
	 * Boolean pair. The getter and setter share the name CreateBackup exactly.
	 */
	public boolean getCreateBackup() throws com.develop.jawin.COMException{
		return ((Boolean)get("CreateBackup")).booleanValue();
	}



	public void setCreateBackup(boolean newCreateBackup) throws com.develop.jawin.COMException{
		put("CreateBackup", new Boolean(newCreateBackup));
	}



	/**
	 * Boolean pair, separate from BackgroundSave below. Each has its own name and accessors.
	 */
	public boolean getAllowFastSave() throws com.develop.jawin.COMException{
		return ((Boolean)get("AllowFastSave")).booleanValue();
	}



	public void setAllowFastSave(boolean newAllowFastSave) throws com.develop.jawin.COMException{
		put("AllowFastSave", new Boolean(newAllowFastSave));
	}



	/**
	 * Boolean pair. Its setter sends the Boolean given without reading the current value first.
	 */
	public boolean getSavePropertiesPrompt() throws com.develop.jawin.COMException{
		return ((Boolean)get("SavePropertiesPrompt")).booleanValue();
	}



	public void setSavePropertiesPrompt(boolean newSavePropertiesPrompt) throws com.develop.jawin.COMException{
		put("SavePropertiesPrompt", new Boolean(newSavePropertiesPrompt));
	}



	public boolean getSaveNormalPrompt() throws com.develop.jawin.COMException{
		return ((Boolean)get("SaveNormalPrompt")).booleanValue();
	}



	public void setSaveNormalPrompt(boolean newSaveNormalPrompt) throws com.develop.jawin.COMException{
		put("SaveNormalPrompt", new Boolean(newSaveNormalPrompt));
	}



	/**
	 * The int is returned as is. No unit conversion happens here, so the number means whatever the
	 * property itself defines.
	 */
	public int getSaveInterval() throws com.develop.jawin.COMException{
		return ((Integer)get("SaveInterval")).intValue();
	}



	/**
	 * For example, setSaveInterval(10) puts an Integer holding 10. A zero is passed through like
	 * any other value.
	 */
	public void setSaveInterval(int newSaveInterval) throws com.develop.jawin.COMException{
		put("SaveInterval", new Integer(newSaveInterval));
	}



	/**
	 * Boolean pair. Reading it does not change it, since the getter only calls get.
	 */
	public boolean getBackgroundSave() throws com.develop.jawin.COMException{
		return ((Boolean)get("BackgroundSave")).booleanValue();
	}



	public void setBackgroundSave(boolean newBackgroundSave) throws com.develop.jawin.COMException{
		put("BackgroundSave", new Boolean(newBackgroundSave));
	}



	/**
	 * First of three Mark pairs, for inserted text, deleted text and revised lines. Each has a
	 * separate Color pair below, so a mark and its color take two calls to change.
	 */
	public int getInsertedTextMark() throws com.develop.jawin.COMException{
		return ((Integer)get("InsertedTextMark")).intValue();
	}



	public void setInsertedTextMark(int newInsertedTextMark) throws com.develop.jawin.COMException{
		put("InsertedTextMark", new Integer(newInsertedTextMark));
	}



	/**
	 * Int getter. An Integer reply is required, exactly as for InsertedTextMark.
	 */
	public int getDeletedTextMark() throws com.develop.jawin.COMException{
		return ((Integer)get("DeletedTextMark")).intValue();
	}



	public void setDeletedTextMark(int newDeletedTextMark) throws com.develop.jawin.COMException{
		put("DeletedTextMark", new Integer(newDeletedTextMark));
	}



	public int getRevisedLinesMark() throws com.develop.jawin.COMException{
		return ((Integer)get("RevisedLinesMark")).intValue();
	}



	public void setRevisedLinesMark(int newRevisedLinesMark) throws com.develop.jawin.COMException{
		put("RevisedLinesMark", new Integer(newRevisedLinesMark));
	}



	/**
	 * Colors here are plain ints passed straight through. This class does not translate them into
	 * java.awt.Color or any other type.
	 */
	public int getInsertedTextColor() throws com.develop.jawin.COMException{
		return ((Integer)get("InsertedTextColor")).intValue();
	}



	public void setInsertedTextColor(int newInsertedTextColor) throws com.develop.jawin.COMException{
		put("InsertedTextColor", new Integer(newInsertedTextColor));
	}



	/**
	 * Color int for deleted text. Its setter boxes with the Integer constructor.
	 */
	public int getDeletedTextColor() throws com.develop.jawin.COMException{
		return ((Integer)get("DeletedTextColor")).intValue();
	}



	public void setDeletedTextColor(int newDeletedTextColor) throws com.develop.jawin.COMException{
		put("DeletedTextColor", new Integer(newDeletedTextColor));
	}



	/**
	 * Last of the three color ints. It is read and written independently of RevisedLinesMark.
	 */
	public int getRevisedLinesColor() throws com.develop.jawin.COMException{
		return ((Integer)get("RevisedLinesColor")).intValue();
	}



	public void setRevisedLinesColor(int newRevisedLinesColor) throws com.develop.jawin.COMException{
		put("RevisedLinesColor", new Integer(newRevisedLinesColor));
	}



	/**
	 * The only indexed property in this class. getN takes the property name plus an argument
	 * array, and Path is boxed as its single element. For example, getDefaultFilePath(3) sends a
	 * one-element array holding Integer 3. As with other String getters, the reply is cast without
	 * unboxing, so null passes through.
	 */
	public String getDefaultFilePath(int Path) throws com.develop.jawin.COMException{
		return (String)getN("DefaultFilePath", new Object[]{new Integer(Path)});
	}




	/**
	 * putN takes the name, the index array and the new value last. Both this method and the getter
	 * build the index array the same way, so the same Path reaches getN and putN in the same form.
	 */
	public void setDefaultFilePath(int Path, String newDefaultFilePath) throws com.develop.jawin.COMException{
		putN("DefaultFilePath", new Object[]{new Integer(Path)}, newDefaultFilePath);
	}



	/**
	 * Boolean pair. The setter sends exactly the value given.
	 */
	public boolean getOvertype() throws com.develop.jawin.COMException{
		return ((Boolean)get("Overtype")).booleanValue();
	}



	public void setOvertype(boolean newOvertype) throws com.develop.jawin.COMException{
		put("Overtype", new Boolean(newOvertype));
	}



	/**
	 * Boolean pair with the usual Boolean cast in the getter.
	 */
	public boolean getReplaceSelection() throws com.develop.jawin.COMException{
		return ((Boolean)get("ReplaceSelection")).booleanValue();
	}



	public void setReplaceSelection(boolean newReplaceSelection) throws com.develop.jawin.COMException{
		put("ReplaceSelection", new Boolean(newReplaceSelection));
	}



	/**
	 * Same boolean pattern. A mismatched reply type fails at the cast.
	 */
	public boolean getAllowDragAndDrop() throws com.develop.jawin.COMException{
		return ((Boolean)get("AllowDragAndDrop")).booleanValue();
	}



	public void setAllowDragAndDrop(boolean newAllowDragAndDrop) throws com.develop.jawin.COMException{
		put("AllowDragAndDrop", new Boolean(newAllowDragAndDrop));
	}



	public boolean getAutoWordSelection() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoWordSelection")).booleanValue();
	}



	public void setAutoWordSelection(boolean newAutoWordSelection) throws com.develop.jawin.COMException{
		put("AutoWordSelection", new Boolean(newAutoWordSelection));
	}



	/**
	 * Boolean pair. The name string contains uppercase INS as written and is used unchanged.
	 */
	public boolean getINSKeyForPaste() throws com.develop.jawin.COMException{
		return ((Boolean)get("INSKeyForPaste")).booleanValue();
	}



	public void setINSKeyForPaste(boolean newINSKeyForPaste) throws com.develop.jawin.COMException{
		put("INSKeyForPaste", new Boolean(newINSKeyForPaste));
	}



	public boolean getSmartCutPaste() throws com.develop.jawin.COMException{
		return ((Boolean)get("SmartCutPaste")).booleanValue();
	}



	public void setSmartCutPaste(boolean newSmartCutPaste) throws com.develop.jawin.COMException{
		put("SmartCutPaste", new Boolean(newSmartCutPaste));
	}



	/**
	 * Boolean pair. The getter throws if the reply is null or not a Boolean.
	 */
	public boolean getTabIndentKey() throws com.develop.jawin.COMException{
		return ((Boolean)get("TabIndentKey")).booleanValue();
	}



	public void setTabIndentKey(boolean newTabIndentKey) throws com.develop.jawin.COMException{
		put("TabIndentKey", new Boolean(newTabIndentKey));
	}



	/**
	 * Another String getter. A null reply is returned as null, because casting null to String
	 * succeeds without unboxing.
	 */
	public String getPictureEditor() throws com.develop.jawin.COMException{
		return ((String)get("PictureEditor"));
	}



	/**
	 * The new String goes to put unchanged. No path or format check is made here.
	 */
	public void setPictureEditor(String newPictureEditor) throws com.develop.jawin.COMException{
		put("PictureEditor", newPictureEditor);
	}



	/**
	 * Boolean pair. Each accessor makes one dispatch call.
	 */
	public boolean getAnimateScreenMovements() throws com.develop.jawin.COMException{
		return ((Boolean)get("AnimateScreenMovements")).booleanValue();
	}



	public void setAnimateScreenMovements(boolean newAnimateScreenMovements) throws com.develop.jawin.COMException{
		put("AnimateScreenMovements", new Boolean(newAnimateScreenMovements));
	}



	/**
	 * Boolean pair. The setter passes the value through without checking it.
	 */
	public boolean getVirusProtection() throws com.develop.jawin.COMException{
		return ((Boolean)get("VirusProtection")).booleanValue();
	}



	public void setVirusProtection(boolean newVirusProtection) throws com.develop.jawin.COMException{
		put("VirusProtection", new Boolean(newVirusProtection));
	}



	/**
	 * The mark and color for revised properties follow the same int pattern as the inserted,
	 * deleted and revised-lines pairs above.
	 */
	public int getRevisedPropertiesMark() throws com.develop.jawin.COMException{
		return ((Integer)get("RevisedPropertiesMark")).intValue();
	}



	public void setRevisedPropertiesMark(int newRevisedPropertiesMark) throws com.develop.jawin.COMException{
		put("RevisedPropertiesMark", new Integer(newRevisedPropertiesMark));
	}



	/**
	 * Int color passed through unchanged, like the other Color accessors.
	 */
	public int getRevisedPropertiesColor() throws com.develop.jawin.COMException{
		return ((Integer)get("RevisedPropertiesColor")).intValue();
	}



	public void setRevisedPropertiesColor(int newRevisedPropertiesColor) throws com.develop.jawin.COMException{
		put("RevisedPropertiesColor", new Integer(newRevisedPropertiesColor));
	}



	/**
	 * Boolean pair. It is independent of SnapToShapes below.
	 */
	public boolean getSnapToGrid() throws com.develop.jawin.COMException{
		return ((Boolean)get("SnapToGrid")).booleanValue();
	}



	public void setSnapToGrid(boolean newSnapToGrid) throws com.develop.jawin.COMException{
		put("SnapToGrid", new Boolean(newSnapToGrid));
	}



	public boolean getSnapToShapes() throws com.develop.jawin.COMException{
		return ((Boolean)get("SnapToShapes")).booleanValue();
	}



	public void setSnapToShapes(boolean newSnapToShapes) throws com.develop.jawin.COMException{
		put("SnapToShapes", new Boolean(newSnapToShapes));
	}



	/**
	 * Float getters require the reply to be a java.lang.Float. A Double reply fails the cast even
	 * when its value fits in a float, and a null reply throws at floatValue.
	 */
	public float getGridDistanceHorizontal() throws com.develop.jawin.COMException{
		return ((Float)get("GridDistanceHorizontal")).floatValue();
	}



	/**
	 * For example, setGridDistanceHorizontal(9.0f) boxes to a Float holding 9.0 before the put.
	 */
	public void setGridDistanceHorizontal(float newGridDistanceHorizontal) throws com.develop.jawin.COMException{
		put("GridDistanceHorizontal", new Float(newGridDistanceHorizontal));
	}



	/**
	 * Horizontal and vertical values are separate properties, so setting a grid spacing takes two
	 * puts, one per axis.
	 */
	public float getGridDistanceVertical() throws com.develop.jawin.COMException{
		return ((Float)get("GridDistanceVertical")).floatValue();
	}



	public void setGridDistanceVertical(float newGridDistanceVertical) throws com.develop.jawin.COMException{
		put("GridDistanceVertical", new Float(newGridDistanceVertical));
	}



	/**
	 * Origin values use the same Float casting and boxing as the distances. For example,
	 * setGridOriginVertical(0.0f) sends a Float holding 0.0.
	 */
	public float getGridOriginHorizontal() throws com.develop.jawin.COMException{
		return ((Float)get("GridOriginHorizontal")).floatValue();
	}



	public void setGridOriginHorizontal(float newGridOriginHorizontal) throws com.develop.jawin.COMException{
		put("GridOriginHorizontal", new Float(newGridOriginHorizontal));
	}



	public float getGridOriginVertical() throws com.develop.jawin.COMException{
		return ((Float)get("GridOriginVertical")).floatValue();
	}



	public void setGridOriginVertical(float newGridOriginVertical) throws com.develop.jawin.COMException{
		put("GridOriginVertical", new Float(newGridOriginVertical));
	}



	/**
	 * Boolean pair. IMEAutomaticControl below is a separate name.
	 */
	public boolean getInlineConversion() throws com.develop.jawin.COMException{
		return ((Boolean)get("InlineConversion")).booleanValue();
	}



	public void setInlineConversion(boolean newInlineConversion) throws com.develop.jawin.COMException{
		put("InlineConversion", new Boolean(newInlineConversion));
	}



	/**
	 * Boolean pair. The name IMEAutomaticControl is used exactly as it stands.
	 */
	public boolean getIMEAutomaticControl() throws com.develop.jawin.COMException{
		return ((Boolean)get("IMEAutomaticControl")).booleanValue();
	}



	public void setIMEAutomaticControl(boolean newIMEAutomaticControl) throws com.develop.jawin.COMException{
		put("IMEAutomaticControl", new Boolean(newIMEAutomaticControl));
	}



	/**
	 * Start of the AutoFormat* boolean pairs. The AutoFormatAsYouType* pairs later are different
	 * property names, so changing one family does not change the other from this class.
	 */
	public boolean getAutoFormatApplyHeadings() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatApplyHeadings")).booleanValue();
	}



	public void setAutoFormatApplyHeadings(boolean newAutoFormatApplyHeadings) throws com.develop.jawin.COMException{
		put("AutoFormatApplyHeadings", new Boolean(newAutoFormatApplyHeadings));
	}



	public boolean getAutoFormatApplyLists() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatApplyLists")).booleanValue();
	}



	public void setAutoFormatApplyLists(boolean newAutoFormatApplyLists) throws com.develop.jawin.COMException{
		put("AutoFormatApplyLists", new Boolean(newAutoFormatApplyLists));
	}



	public boolean getAutoFormatApplyBulletedLists() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatApplyBulletedLists")).booleanValue();
	}



	public void setAutoFormatApplyBulletedLists(boolean newAutoFormatApplyBulletedLists) throws com.develop.jawin.COMException{
		put("AutoFormatApplyBulletedLists", new Boolean(newAutoFormatApplyBulletedLists));
	}



	public boolean getAutoFormatApplyOtherParas() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatApplyOtherParas")).booleanValue();
	}



	public void setAutoFormatApplyOtherParas(boolean newAutoFormatApplyOtherParas) throws com.develop.jawin.COMException{
		put("AutoFormatApplyOtherParas", new Boolean(newAutoFormatApplyOtherParas));
	}



	/**
	 * Boolean pair in the AutoFormat* group. Its as-you-type counterpart appears further down.
	 */
	public boolean getAutoFormatReplaceQuotes() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatReplaceQuotes")).booleanValue();
	}



	public void setAutoFormatReplaceQuotes(boolean newAutoFormatReplaceQuotes) throws com.develop.jawin.COMException{
		put("AutoFormatReplaceQuotes", new Boolean(newAutoFormatReplaceQuotes));
	}



	public boolean getAutoFormatReplaceSymbols() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatReplaceSymbols")).booleanValue();
	}



	public void setAutoFormatReplaceSymbols(boolean newAutoFormatReplaceSymbols) throws com.develop.jawin.COMException{
		put("AutoFormatReplaceSymbols", new Boolean(newAutoFormatReplaceSymbols));
	}



	public boolean getAutoFormatReplaceOrdinals() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatReplaceOrdinals")).booleanValue();
	}



	public void setAutoFormatReplaceOrdinals(boolean newAutoFormatReplaceOrdinals) throws com.develop.jawin.COMException{
		put("AutoFormatReplaceOrdinals", new Boolean(newAutoFormatReplaceOrdinals));
	}



	public boolean getAutoFormatReplaceFractions() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatReplaceFractions")).booleanValue();
	}



	public void setAutoFormatReplaceFractions(boolean newAutoFormatReplaceFractions) throws com.develop.jawin.COMException{
		put("AutoFormatReplaceFractions", new Boolean(newAutoFormatReplaceFractions));
	}



	public boolean getAutoFormatReplacePlainTextEmphasis() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatReplacePlainTextEmphasis")).booleanValue();
	}



	public void setAutoFormatReplacePlainTextEmphasis(boolean newAutoFormatReplacePlainTextEmphasis) throws com.develop.jawin.COMException{
		put("AutoFormatReplacePlainTextEmphasis", new Boolean(newAutoFormatReplacePlainTextEmphasis));
	}



	/**
	 * Boolean pair in the AutoFormat* group, read with one get.
	 */
	public boolean getAutoFormatPreserveStyles() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatPreserveStyles")).booleanValue();
	}



	public void setAutoFormatPreserveStyles(boolean newAutoFormatPreserveStyles) throws com.develop.jawin.COMException{
		put("AutoFormatPreserveStyles", new Boolean(newAutoFormatPreserveStyles));
	}



	/**
	 * As-you-type counterpart of AutoFormatApplyHeadings. Both names exist, and each has its own
	 * getter and setter.
	 */
	public boolean getAutoFormatAsYouTypeApplyHeadings() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyHeadings")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyHeadings(boolean newAutoFormatAsYouTypeApplyHeadings) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyHeadings", new Boolean(newAutoFormatAsYouTypeApplyHeadings));
	}



	public boolean getAutoFormatAsYouTypeApplyBorders() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyBorders")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyBorders(boolean newAutoFormatAsYouTypeApplyBorders) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyBorders", new Boolean(newAutoFormatAsYouTypeApplyBorders));
	}



	public boolean getAutoFormatAsYouTypeApplyBulletedLists() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyBulletedLists")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyBulletedLists(boolean newAutoFormatAsYouTypeApplyBulletedLists) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyBulletedLists", new Boolean(newAutoFormatAsYouTypeApplyBulletedLists));
	}



	public boolean getAutoFormatAsYouTypeApplyNumberedLists() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyNumberedLists")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyNumberedLists(boolean newAutoFormatAsYouTypeApplyNumberedLists) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyNumberedLists", new Boolean(newAutoFormatAsYouTypeApplyNumberedLists));
	}



	/**
	 * As-you-type counterpart of AutoFormatReplaceQuotes. Setting this one does not write the
	 * other from Java.
	 */
	public boolean getAutoFormatAsYouTypeReplaceQuotes() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeReplaceQuotes")).booleanValue();
	}



	public void setAutoFormatAsYouTypeReplaceQuotes(boolean newAutoFormatAsYouTypeReplaceQuotes) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeReplaceQuotes", new Boolean(newAutoFormatAsYouTypeReplaceQuotes));
	}



	public boolean getAutoFormatAsYouTypeReplaceSymbols() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeReplaceSymbols")).booleanValue();
	}



	public void setAutoFormatAsYouTypeReplaceSymbols(boolean newAutoFormatAsYouTypeReplaceSymbols) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeReplaceSymbols", new Boolean(newAutoFormatAsYouTypeReplaceSymbols));
	}



	public boolean getAutoFormatAsYouTypeReplaceOrdinals() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeReplaceOrdinals")).booleanValue();
	}



	public void setAutoFormatAsYouTypeReplaceOrdinals(boolean newAutoFormatAsYouTypeReplaceOrdinals) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeReplaceOrdinals", new Boolean(newAutoFormatAsYouTypeReplaceOrdinals));
	}



	public boolean getAutoFormatAsYouTypeReplaceFractions() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeReplaceFractions")).booleanValue();
	}



	public void setAutoFormatAsYouTypeReplaceFractions(boolean newAutoFormatAsYouTypeReplaceFractions) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeReplaceFractions", new Boolean(newAutoFormatAsYouTypeReplaceFractions));
	}



	public boolean getAutoFormatAsYouTypeReplacePlainTextEmphasis() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeReplacePlainTextEmphasis")).booleanValue();
	}



	public void setAutoFormatAsYouTypeReplacePlainTextEmphasis(boolean newAutoFormatAsYouTypeReplacePlainTextEmphasis) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeReplacePlainTextEmphasis", new Boolean(newAutoFormatAsYouTypeReplacePlainTextEmphasis));
	}



	/**
	 * Boolean pair with a long name. A typo in the string would compile and fail only at run time.
	 */
	public boolean getAutoFormatAsYouTypeFormatListItemBeginning() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeFormatListItemBeginning")).booleanValue();
	}



	public void setAutoFormatAsYouTypeFormatListItemBeginning(boolean newAutoFormatAsYouTypeFormatListItemBeginning) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeFormatListItemBeginning", new Boolean(newAutoFormatAsYouTypeFormatListItemBeginning));
	}



	public boolean getAutoFormatAsYouTypeDefineStyles() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeDefineStyles")).booleanValue();
	}



	public void setAutoFormatAsYouTypeDefineStyles(boolean newAutoFormatAsYouTypeDefineStyles) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeDefineStyles", new Boolean(newAutoFormatAsYouTypeDefineStyles));
	}



	/**
	 * Boolean pair within the AutoFormat* group, following the same cast and box steps.
	 */
	public boolean getAutoFormatPlainTextWordMail() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatPlainTextWordMail")).booleanValue();
	}



	public void setAutoFormatPlainTextWordMail(boolean newAutoFormatPlainTextWordMail) throws com.develop.jawin.COMException{
		put("AutoFormatPlainTextWordMail", new Boolean(newAutoFormatPlainTextWordMail));
	}



	public boolean getAutoFormatAsYouTypeReplaceHyperlinks() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeReplaceHyperlinks")).booleanValue();
	}



	public void setAutoFormatAsYouTypeReplaceHyperlinks(boolean newAutoFormatAsYouTypeReplaceHyperlinks) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeReplaceHyperlinks", new Boolean(newAutoFormatAsYouTypeReplaceHyperlinks));
	}



	/**
	 * Declared after its as-you-type counterpart. Declaration order in this file has no effect on
	 * behaviour, because each accessor stands alone.
	 */
	public boolean getAutoFormatReplaceHyperlinks() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatReplaceHyperlinks")).booleanValue();
	}



	public void setAutoFormatReplaceHyperlinks(boolean newAutoFormatReplaceHyperlinks) throws com.develop.jawin.COMException{
		put("AutoFormatReplaceHyperlinks", new Boolean(newAutoFormatReplaceHyperlinks));
	}



	/**
	 * The int is returned unchanged. The setter does not check that it is a valid index.
	 */
	public int getDefaultHighlightColorIndex() throws com.develop.jawin.COMException{
		return ((Integer)get("DefaultHighlightColorIndex")).intValue();
	}



	public void setDefaultHighlightColorIndex(int newDefaultHighlightColorIndex) throws com.develop.jawin.COMException{
		put("DefaultHighlightColorIndex", new Integer(newDefaultHighlightColorIndex));
	}



	/**
	 * Border defaults are split across four int properties in this class: line style, line width,
	 * color index and color. Each needs its own call.
	 */
	public int getDefaultBorderLineStyle() throws com.develop.jawin.COMException{
		return ((Integer)get("DefaultBorderLineStyle")).intValue();
	}



	public void setDefaultBorderLineStyle(int newDefaultBorderLineStyle) throws com.develop.jawin.COMException{
		put("DefaultBorderLineStyle", new Integer(newDefaultBorderLineStyle));
	}



	/**
	 * Boolean pair. It is separate from CheckGrammarAsYouType below.
	 */
	public boolean getCheckSpellingAsYouType() throws com.develop.jawin.COMException{
		return ((Boolean)get("CheckSpellingAsYouType")).booleanValue();
	}



	public void setCheckSpellingAsYouType(boolean newCheckSpellingAsYouType) throws com.develop.jawin.COMException{
		put("CheckSpellingAsYouType", new Boolean(newCheckSpellingAsYouType));
	}



	public boolean getCheckGrammarAsYouType() throws com.develop.jawin.COMException{
		return ((Boolean)get("CheckGrammarAsYouType")).booleanValue();
	}



	public void setCheckGrammarAsYouType(boolean newCheckGrammarAsYouType) throws com.develop.jawin.COMException{
		put("CheckGrammarAsYouType", new Boolean(newCheckGrammarAsYouType));
	}



	/**
	 * Boolean pair with the standard Boolean cast.
	 */
	public boolean getIgnoreInternetAndFileAddresses() throws com.develop.jawin.COMException{
		return ((Boolean)get("IgnoreInternetAndFileAddresses")).booleanValue();
	}



	public void setIgnoreInternetAndFileAddresses(boolean newIgnoreInternetAndFileAddresses) throws com.develop.jawin.COMException{
		put("IgnoreInternetAndFileAddresses", new Boolean(newIgnoreInternetAndFileAddresses));
	}



	public boolean getShowReadabilityStatistics() throws com.develop.jawin.COMException{
		return ((Boolean)get("ShowReadabilityStatistics")).booleanValue();
	}



	public void setShowReadabilityStatistics(boolean newShowReadabilityStatistics) throws com.develop.jawin.COMException{
		put("ShowReadabilityStatistics", new Boolean(newShowReadabilityStatistics));
	}



	public boolean getIgnoreUppercase() throws com.develop.jawin.COMException{
		return ((Boolean)get("IgnoreUppercase")).booleanValue();
	}



	public void setIgnoreUppercase(boolean newIgnoreUppercase) throws com.develop.jawin.COMException{
		put("IgnoreUppercase", new Boolean(newIgnoreUppercase));
	}



	public boolean getIgnoreMixedDigits() throws com.develop.jawin.COMException{
		return ((Boolean)get("IgnoreMixedDigits")).booleanValue();
	}



	public void setIgnoreMixedDigits(boolean newIgnoreMixedDigits) throws com.develop.jawin.COMException{
		put("IgnoreMixedDigits", new Boolean(newIgnoreMixedDigits));
	}



	/**
	 * Boolean pair. The setter writes exactly the value given.
	 */
	public boolean getSuggestFromMainDictionaryOnly() throws com.develop.jawin.COMException{
		return ((Boolean)get("SuggestFromMainDictionaryOnly")).booleanValue();
	}



	public void setSuggestFromMainDictionaryOnly(boolean newSuggestFromMainDictionaryOnly) throws com.develop.jawin.COMException{
		put("SuggestFromMainDictionaryOnly", new Boolean(newSuggestFromMainDictionaryOnly));
	}



	public boolean getSuggestSpellingCorrections() throws com.develop.jawin.COMException{
		return ((Boolean)get("SuggestSpellingCorrections")).booleanValue();
	}



	public void setSuggestSpellingCorrections(boolean newSuggestSpellingCorrections) throws com.develop.jawin.COMException{
		put("SuggestSpellingCorrections", new Boolean(newSuggestSpellingCorrections));
	}



	/**
	 * Border line width as a plain int. There is no unit conversion or bounds check here.
	 */
	public int getDefaultBorderLineWidth() throws com.develop.jawin.COMException{
		return ((Integer)get("DefaultBorderLineWidth")).intValue();
	}



	public void setDefaultBorderLineWidth(int newDefaultBorderLineWidth) throws com.develop.jawin.COMException{
		put("DefaultBorderLineWidth", new Integer(newDefaultBorderLineWidth));
	}



	/**
	 * Boolean pair. It is independent of the two as-you-type checking flags above.
	 */
	public boolean getCheckGrammarWithSpelling() throws com.develop.jawin.COMException{
		return ((Boolean)get("CheckGrammarWithSpelling")).booleanValue();
	}



	public void setCheckGrammarWithSpelling(boolean newCheckGrammarWithSpelling) throws com.develop.jawin.COMException{
		put("CheckGrammarWithSpelling", new Boolean(newCheckGrammarWithSpelling));
	}



	/**
	 * Int getter requiring an Integer reply. The setter boxes with the Integer constructor.
	 */
	public int getDefaultOpenFormat() throws com.develop.jawin.COMException{
		return ((Integer)get("DefaultOpenFormat")).intValue();
	}



	public void setDefaultOpenFormat(int newDefaultOpenFormat) throws com.develop.jawin.COMException{
		put("DefaultOpenFormat", new Integer(newDefaultOpenFormat));
	}



	public boolean getPrintDraft() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintDraft")).booleanValue();
	}



	public void setPrintDraft(boolean newPrintDraft) throws com.develop.jawin.COMException{
		put("PrintDraft", new Boolean(newPrintDraft));
	}



	/**
	 * Boolean pair among the Print* accessors. It has no link to PrintDraft in this class.
	 */
	public boolean getPrintReverse() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintReverse")).booleanValue();
	}



	public void setPrintReverse(boolean newPrintReverse) throws com.develop.jawin.COMException{
		put("PrintReverse", new Boolean(newPrintReverse));
	}



	/**
	 * Boolean pair. One get or one put per call.
	 */
	public boolean getMapPaperSize() throws com.develop.jawin.COMException{
		return ((Boolean)get("MapPaperSize")).booleanValue();
	}



	public void setMapPaperSize(boolean newMapPaperSize) throws com.develop.jawin.COMException{
		put("MapPaperSize", new Boolean(newMapPaperSize));
	}



	/**
	 * As-you-type boolean pair, following the same pattern as the others in that group.
	 */
	public boolean getAutoFormatAsYouTypeApplyTables() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyTables")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyTables(boolean newAutoFormatAsYouTypeApplyTables) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyTables", new Boolean(newAutoFormatAsYouTypeApplyTables));
	}



	public boolean getAutoFormatApplyFirstIndents() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatApplyFirstIndents")).booleanValue();
	}



	public void setAutoFormatApplyFirstIndents(boolean newAutoFormatApplyFirstIndents) throws com.develop.jawin.COMException{
		put("AutoFormatApplyFirstIndents", new Boolean(newAutoFormatApplyFirstIndents));
	}



	public boolean getAutoFormatMatchParentheses() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatMatchParentheses")).booleanValue();
	}



	public void setAutoFormatMatchParentheses(boolean newAutoFormatMatchParentheses) throws com.develop.jawin.COMException{
		put("AutoFormatMatchParentheses", new Boolean(newAutoFormatMatchParentheses));
	}



	public boolean getAutoFormatReplaceFarEastDashes() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatReplaceFarEastDashes")).booleanValue();
	}



	public void setAutoFormatReplaceFarEastDashes(boolean newAutoFormatReplaceFarEastDashes) throws com.develop.jawin.COMException{
		put("AutoFormatReplaceFarEastDashes", new Boolean(newAutoFormatReplaceFarEastDashes));
	}



	/**
	 * Boolean pair. The as-you-type version with the same suffix is a separate property.
	 */
	public boolean getAutoFormatDeleteAutoSpaces() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatDeleteAutoSpaces")).booleanValue();
	}



	public void setAutoFormatDeleteAutoSpaces(boolean newAutoFormatDeleteAutoSpaces) throws com.develop.jawin.COMException{
		put("AutoFormatDeleteAutoSpaces", new Boolean(newAutoFormatDeleteAutoSpaces));
	}



	public boolean getAutoFormatAsYouTypeApplyFirstIndents() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyFirstIndents")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyFirstIndents(boolean newAutoFormatAsYouTypeApplyFirstIndents) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyFirstIndents", new Boolean(newAutoFormatAsYouTypeApplyFirstIndents));
	}



	public boolean getAutoFormatAsYouTypeApplyDates() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyDates")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyDates(boolean newAutoFormatAsYouTypeApplyDates) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyDates", new Boolean(newAutoFormatAsYouTypeApplyDates));
	}



	public boolean getAutoFormatAsYouTypeApplyClosings() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeApplyClosings")).booleanValue();
	}



	public void setAutoFormatAsYouTypeApplyClosings(boolean newAutoFormatAsYouTypeApplyClosings) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeApplyClosings", new Boolean(newAutoFormatAsYouTypeApplyClosings));
	}



	public boolean getAutoFormatAsYouTypeMatchParentheses() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeMatchParentheses")).booleanValue();
	}



	public void setAutoFormatAsYouTypeMatchParentheses(boolean newAutoFormatAsYouTypeMatchParentheses) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeMatchParentheses", new Boolean(newAutoFormatAsYouTypeMatchParentheses));
	}



	public boolean getAutoFormatAsYouTypeReplaceFarEastDashes() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeReplaceFarEastDashes")).booleanValue();
	}



	public void setAutoFormatAsYouTypeReplaceFarEastDashes(boolean newAutoFormatAsYouTypeReplaceFarEastDashes) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeReplaceFarEastDashes", new Boolean(newAutoFormatAsYouTypeReplaceFarEastDashes));
	}



	public boolean getAutoFormatAsYouTypeDeleteAutoSpaces() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeDeleteAutoSpaces")).booleanValue();
	}



	public void setAutoFormatAsYouTypeDeleteAutoSpaces(boolean newAutoFormatAsYouTypeDeleteAutoSpaces) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeDeleteAutoSpaces", new Boolean(newAutoFormatAsYouTypeDeleteAutoSpaces));
	}



	public boolean getAutoFormatAsYouTypeInsertClosings() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeInsertClosings")).booleanValue();
	}



	public void setAutoFormatAsYouTypeInsertClosings(boolean newAutoFormatAsYouTypeInsertClosings) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeInsertClosings", new Boolean(newAutoFormatAsYouTypeInsertClosings));
	}



	/**
	 * Boolean pair. The name is used exactly as it stands.
	 */
	public boolean getAutoFormatAsYouTypeAutoLetterWizard() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeAutoLetterWizard")).booleanValue();
	}



	public void setAutoFormatAsYouTypeAutoLetterWizard(boolean newAutoFormatAsYouTypeAutoLetterWizard) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeAutoLetterWizard", new Boolean(newAutoFormatAsYouTypeAutoLetterWizard));
	}



	public boolean getAutoFormatAsYouTypeInsertOvers() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoFormatAsYouTypeInsertOvers")).booleanValue();
	}



	public void setAutoFormatAsYouTypeInsertOvers(boolean newAutoFormatAsYouTypeInsertOvers) throws com.develop.jawin.COMException{
		put("AutoFormatAsYouTypeInsertOvers", new Boolean(newAutoFormatAsYouTypeInsertOvers));
	}




	/**
	 * Boolean pair. It is unrelated to the Float grid accessors above apart from sharing part of
	 * its name.
	 */
	public boolean getDisplayGridLines() throws com.develop.jawin.COMException{
		return ((Boolean)get("DisplayGridLines")).booleanValue();
	}



	public void setDisplayGridLines(boolean newDisplayGridLines) throws com.develop.jawin.COMException{
		put("DisplayGridLines", new Boolean(newDisplayGridLines));
	}



	/**
	 * Start of the MatchFuzzy* boolean pairs. Each toggles a single named property, and nothing
	 * here groups them into one call.
	 */
	public boolean getMatchFuzzyCase() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyCase")).booleanValue();
	}




	public void setMatchFuzzyCase(boolean newMatchFuzzyCase) throws com.develop.jawin.COMException{
		put("MatchFuzzyCase", new Boolean(newMatchFuzzyCase));
	}



	public boolean getMatchFuzzyByte() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyByte")).booleanValue();
	}



	public void setMatchFuzzyByte(boolean newMatchFuzzyByte) throws com.develop.jawin.COMException{
		put("MatchFuzzyByte", new Boolean(newMatchFuzzyByte));
	}



	public boolean getMatchFuzzyHiragana() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyHiragana")).booleanValue();
	}



	public void setMatchFuzzyHiragana(boolean newMatchFuzzyHiragana) throws com.develop.jawin.COMException{
		put("MatchFuzzyHiragana", new Boolean(newMatchFuzzyHiragana));
	}



	public boolean getMatchFuzzySmallKana() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzySmallKana")).booleanValue();
	}




	public void setMatchFuzzySmallKana(boolean newMatchFuzzySmallKana) throws com.develop.jawin.COMException{
		put("MatchFuzzySmallKana", new Boolean(newMatchFuzzySmallKana));
	}



	public boolean getMatchFuzzyDash() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyDash")).booleanValue();
	}



	public void setMatchFuzzyDash(boolean newMatchFuzzyDash) throws com.develop.jawin.COMException{
		put("MatchFuzzyDash", new Boolean(newMatchFuzzyDash));
	}



	public boolean getMatchFuzzyIterationMark() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyIterationMark")).booleanValue();
	}



	public void setMatchFuzzyIterationMark(boolean newMatchFuzzyIterationMark) throws com.develop.jawin.COMException{
		put("MatchFuzzyIterationMark", new Boolean(newMatchFuzzyIterationMark));
	}



	public boolean getMatchFuzzyKanji() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyKanji")).booleanValue();
	}



	public void setMatchFuzzyKanji(boolean newMatchFuzzyKanji) throws com.develop.jawin.COMException{
		put("MatchFuzzyKanji", new Boolean(newMatchFuzzyKanji));
	}



	public boolean getMatchFuzzyOldKana() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyOldKana")).booleanValue();
	}



	public void setMatchFuzzyOldKana(boolean newMatchFuzzyOldKana) throws com.develop.jawin.COMException{
		put("MatchFuzzyOldKana", new Boolean(newMatchFuzzyOldKana));
	}



	public boolean getMatchFuzzyProlongedSoundMark() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyProlongedSoundMark")).booleanValue();
	}



	public void setMatchFuzzyProlongedSoundMark(boolean newMatchFuzzyProlongedSoundMark) throws com.develop.jawin.COMException{
		put("MatchFuzzyProlongedSoundMark", new Boolean(newMatchFuzzyProlongedSoundMark));
	}



	/**
	 * Boolean pair with a short suffix in its name. The suffix is passed exactly as written in the
	 * string.
	 */
	public boolean getMatchFuzzyDZ() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyDZ")).booleanValue();
	}



	public void setMatchFuzzyDZ(boolean newMatchFuzzyDZ) throws com.develop.jawin.COMException{
		put("MatchFuzzyDZ", new Boolean(newMatchFuzzyDZ));
	}



	public boolean getMatchFuzzyBV() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyBV")).booleanValue();
	}



	public void setMatchFuzzyBV(boolean newMatchFuzzyBV) throws com.develop.jawin.COMException{
		put("MatchFuzzyBV", new Boolean(newMatchFuzzyBV));
	}



	public boolean getMatchFuzzyTC() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyTC")).booleanValue();
	}



	public void setMatchFuzzyTC(boolean newMatchFuzzyTC) throws com.develop.jawin.COMException{
		put("MatchFuzzyTC", new Boolean(newMatchFuzzyTC));
	}



	public boolean getMatchFuzzyHF() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyHF")).booleanValue();
	}



	public void setMatchFuzzyHF(boolean newMatchFuzzyHF) throws com.develop.jawin.COMException{
		put("MatchFuzzyHF", new Boolean(newMatchFuzzyHF));
	}



	/**
	 * Same MatchFuzzy* boolean pattern. A null reply throws at booleanValue.
	 */
	public boolean getMatchFuzzyZJ() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyZJ")).booleanValue();
	}



	public void setMatchFuzzyZJ(boolean newMatchFuzzyZJ) throws com.develop.jawin.COMException{
		put("MatchFuzzyZJ", new Boolean(newMatchFuzzyZJ));
	}



	public boolean getMatchFuzzyAY() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyAY")).booleanValue();
	}



	public void setMatchFuzzyAY(boolean newMatchFuzzyAY) throws com.develop.jawin.COMException{
		put("MatchFuzzyAY", new Boolean(newMatchFuzzyAY));
	}



	public boolean getMatchFuzzyKiKu() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyKiKu")).booleanValue();
	}



	public void setMatchFuzzyKiKu(boolean newMatchFuzzyKiKu) throws com.develop.jawin.COMException{
		put("MatchFuzzyKiKu", new Boolean(newMatchFuzzyKiKu));
	}



	public boolean getMatchFuzzyPunctuation() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzyPunctuation")).booleanValue();
	}




	public void setMatchFuzzyPunctuation(boolean newMatchFuzzyPunctuation) throws com.develop.jawin.COMException{
		put("MatchFuzzyPunctuation", new Boolean(newMatchFuzzyPunctuation));
	}



	/**
	 * Last MatchFuzzy* pair. Its getter and setter share the name MatchFuzzySpace.
	 */
	public boolean getMatchFuzzySpace() throws com.develop.jawin.COMException{
		return ((Boolean)get("MatchFuzzySpace")).booleanValue();
	}



	public void setMatchFuzzySpace(boolean newMatchFuzzySpace) throws com.develop.jawin.COMException{
		put("MatchFuzzySpace", new Boolean(newMatchFuzzySpace));
	}



	/**
	 * Boolean pair. The setter sends a new Boolean.
	 */
	public boolean getApplyFarEastFontsToAscii() throws com.develop.jawin.COMException{
		return ((Boolean)get("ApplyFarEastFontsToAscii")).booleanValue();
	}



	public void setApplyFarEastFontsToAscii(boolean newApplyFarEastFontsToAscii) throws com.develop.jawin.COMException{
		put("ApplyFarEastFontsToAscii", new Boolean(newApplyFarEastFontsToAscii));
	}



	public boolean getConvertHighAnsiToFarEast() throws com.develop.jawin.COMException{
		return ((Boolean)get("ConvertHighAnsiToFarEast")).booleanValue();
	}



	public void setConvertHighAnsiToFarEast(boolean newConvertHighAnsiToFarEast) throws com.develop.jawin.COMException{
		put("ConvertHighAnsiToFarEast", new Boolean(newConvertHighAnsiToFarEast));
	}





	/**
	 * Odd-page and even-page ordering are two separate properties, each with its own get and put.
	 */
	public boolean getPrintOddPagesInAscendingOrder() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintOddPagesInAscendingOrder")).booleanValue();
	}



	public void setPrintOddPagesInAscendingOrder(boolean newPrintOddPagesInAscendingOrder) throws com.develop.jawin.COMException{
		put("PrintOddPagesInAscendingOrder", new Boolean(newPrintOddPagesInAscendingOrder));
	}



	public boolean getPrintEvenPagesInAscendingOrder() throws com.develop.jawin.COMException{
		return ((Boolean)get("PrintEvenPagesInAscendingOrder")).booleanValue();
	}



	public void setPrintEvenPagesInAscendingOrder(boolean newPrintEvenPagesInAscendingOrder) throws com.develop.jawin.COMException{
		put("PrintEvenPagesInAscendingOrder", new Boolean(newPrintEvenPagesInAscendingOrder));
	}



	/**
	 * Int color index. It is separate from DefaultBorderColor further down.
	 */
	public int getDefaultBorderColorIndex() throws com.develop.jawin.COMException{
		return ((Integer)get("DefaultBorderColorIndex")).intValue();
	}



	public void setDefaultBorderColorIndex(int newDefaultBorderColorIndex) throws com.develop.jawin.COMException{
		put("DefaultBorderColorIndex", new Integer(newDefaultBorderColorIndex));
	}




	/**
	 * Boolean pair with the standard cast and box steps.
	 */
	public boolean getEnableMisusedWordsDictionary() throws com.develop.jawin.COMException{
		return ((Boolean)get("EnableMisusedWordsDictionary")).booleanValue();
	}




	public void setEnableMisusedWordsDictionary(boolean newEnableMisusedWordsDictionary) throws com.develop.jawin.COMException{
		put("EnableMisusedWordsDictionary", new Boolean(newEnableMisusedWordsDictionary));
	}




	public boolean getAllowCombinedAuxiliaryForms() throws com.develop.jawin.COMException{
		return ((Boolean)get("AllowCombinedAuxiliaryForms")).booleanValue();
	}




	public void setAllowCombinedAuxiliaryForms(boolean newAllowCombinedAuxiliaryForms) throws com.develop.jawin.COMException{
		put("AllowCombinedAuxiliaryForms", new Boolean(newAllowCombinedAuxiliaryForms));
	}




	public boolean getHangulHanjaFastConversion() throws com.develop.jawin.COMException{
		return ((Boolean)get("HangulHanjaFastConversion")).booleanValue();
	}




	public void setHangulHanjaFastConversion(boolean newHangulHanjaFastConversion) throws com.develop.jawin.COMException{
		put("HangulHanjaFastConversion", new Boolean(newHangulHanjaFastConversion));
	}




	public boolean getCheckHangulEndings() throws com.develop.jawin.COMException{
		return ((Boolean)get("CheckHangulEndings")).booleanValue();
	}




	public void setCheckHangulEndings(boolean newCheckHangulEndings) throws com.develop.jawin.COMException{
		put("CheckHangulEndings", new Boolean(newCheckHangulEndings));
	}




	public boolean getEnableHangulHanjaRecentOrdering() throws com.develop.jawin.COMException{
		return ((Boolean)get("EnableHangulHanjaRecentOrdering")).booleanValue();
	}




	public void setEnableHangulHanjaRecentOrdering(boolean newEnableHangulHanjaRecentOrdering) throws com.develop.jawin.COMException{
		put("EnableHangulHanjaRecentOrdering", new Boolean(newEnableHangulHanjaRecentOrdering));
	}




	/**
	 * Int mode passed through unchanged. This class checks no range.
	 */
	public int getMultipleWordConversionsMode() throws com.develop.jawin.COMException{
		return ((Integer)get("MultipleWordConversionsMode")).intValue();
	}




	public void setMultipleWordConversionsMode(int newMultipleWordConversionsMode) throws com.develop.jawin.COMException{
		put("MultipleWordConversionsMode", new Integer(newMultipleWordConversionsMode));
	}




	/**
	 * Invokes the method with no arguments through invoke rather than invokeN. The overloads below
	 * add arguments one at a time in a fixed order, so a caller who wants to pass a later argument
	 * must also pass every earlier one.
	 */
	public void SetWPHelpOptions() throws com.develop.jawin.COMException{
		invoke("SetWPHelpOptions");
	}


	/**
	 * Each overload builds an array of its arguments in declared order and passes the array's
	 * length as the count. Here the array holds only CommandKeyHelp and the count is 1. The
	 * parameters are typed Object, so no boxing or type check happens in this class.
	 */
	public void SetWPHelpOptions(Object CommandKeyHelp) throws com.develop.jawin.COMException{
		invokeN("SetWPHelpOptions", new Object[]{CommandKeyHelp},1);
	}


	/**
	 * Two arguments in a two-element array, with count 2.
	 */
	public void SetWPHelpOptions(Object CommandKeyHelp, Object DocNavigationKeys) throws com.develop.jawin.COMException{
		invokeN("SetWPHelpOptions", new Object[]{CommandKeyHelp,DocNavigationKeys},2);
	}


	/**
	 * For example, passing three Booleans sends a three-element array with count 3. The remaining
	 * three parameters are left off the call entirely rather than sent as null.
	 */
	public void SetWPHelpOptions(Object CommandKeyHelp, Object DocNavigationKeys, Object MouseSimulation) throws com.develop.jawin.COMException{
		invokeN("SetWPHelpOptions", new Object[]{CommandKeyHelp,DocNavigationKeys,MouseSimulation},3);
	}


	/**
	 * Four arguments in the order CommandKeyHelp, DocNavigationKeys, MouseSimulation,
	 * DemoGuidance. Because all are Object, arguments swapped by the caller are not detected here.
	 */
	public void SetWPHelpOptions(Object CommandKeyHelp, Object DocNavigationKeys, Object MouseSimulation, Object DemoGuidance) throws com.develop.jawin.COMException{
		invokeN("SetWPHelpOptions", new Object[]{CommandKeyHelp,DocNavigationKeys,MouseSimulation,DemoGuidance},4);
	}


	/**
	 * Five arguments with count 5, keeping the count equal to the array length.
	 */
	public void SetWPHelpOptions(Object CommandKeyHelp, Object DocNavigationKeys, Object MouseSimulation, Object DemoGuidance, Object DemoSpeed) throws com.develop.jawin.COMException{
		invokeN("SetWPHelpOptions", new Object[]{CommandKeyHelp,DocNavigationKeys,MouseSimulation,DemoGuidance,DemoSpeed},5);
	}


	/**
	 * The widest overload passes all six parameters with count 6. In every overload the count
	 * argument equals the array length, and changing one without the other breaks that match.
	 */
	public void SetWPHelpOptions(Object CommandKeyHelp, Object DocNavigationKeys, Object MouseSimulation, Object DemoGuidance, Object DemoSpeed, Object HelpType) throws com.develop.jawin.COMException{
		invokeN("SetWPHelpOptions", new Object[]{CommandKeyHelp,DocNavigationKeys,MouseSimulation,DemoGuidance,DemoSpeed,HelpType},6);
	}




	/**
	 * Distinct from DefaultBorderColorIndex above. This class does not convert between the two, so
	 * writing one does not touch the other from Java.
	 */
	public int getDefaultBorderColor() throws com.develop.jawin.COMException{
		return ((Integer)get("DefaultBorderColor")).intValue();
	}




	public void setDefaultBorderColor(int newDefaultBorderColor) throws com.develop.jawin.COMException{
		put("DefaultBorderColor", new Integer(newDefaultBorderColor));
	}




	/**
	 * Boolean pair. UseCharacterUnit below is a separate name.
	 */
	public boolean getAllowPixelUnits() throws com.develop.jawin.COMException{
		return ((Boolean)get("AllowPixelUnits")).booleanValue();
	}




	public void setAllowPixelUnits(boolean newAllowPixelUnits) throws com.develop.jawin.COMException{
		put("AllowPixelUnits", new Boolean(newAllowPixelUnits));
	}




	public boolean getUseCharacterUnit() throws com.develop.jawin.COMException{
		return ((Boolean)get("UseCharacterUnit")).booleanValue();
	}




	public void setUseCharacterUnit(boolean newUseCharacterUnit) throws com.develop.jawin.COMException{
		put("UseCharacterUnit", new Boolean(newUseCharacterUnit));
	}




	public boolean getAllowCompoundNounProcessing() throws com.develop.jawin.COMException{
		return ((Boolean)get("AllowCompoundNounProcessing")).booleanValue();
	}




	public void setAllowCompoundNounProcessing(boolean newAllowCompoundNounProcessing) throws com.develop.jawin.COMException{
		put("AllowCompoundNounProcessing", new Boolean(newAllowCompoundNounProcessing));
	}




	public boolean getAutoKeyboardSwitching() throws com.develop.jawin.COMException{
		return ((Boolean)get("AutoKeyboardSwitching")).booleanValue();
	}




	public void setAutoKeyboardSwitching(boolean newAutoKeyboardSwitching) throws com.develop.jawin.COMException{
		put("AutoKeyboardSwitching", new Boolean(newAutoKeyboardSwitching));
	}




	/**
	 * Int getter. The value is returned without any mapping to named constants.
	 */
	public int getDocumentViewDirection() throws com.develop.jawin.COMException{
		return ((Integer)get("DocumentViewDirection")).intValue();
	}




	public void setDocumentViewDirection(int newDocumentViewDirection) throws com.develop.jawin.COMException{
		put("DocumentViewDirection", new Integer(newDocumentViewDirection));
	}




	/**
	 * Int property read with the Integer cast.
	 */
	public int getArabicNumeral() throws com.develop.jawin.COMException{
		return ((Integer)get("ArabicNumeral")).intValue();
	}




	public void setArabicNumeral(int newArabicNumeral) throws com.develop.jawin.COMException{
		put("ArabicNumeral", new Integer(newArabicNumeral));
	}




	public int getMonthNames() throws com.develop.jawin.COMException{
		return ((Integer)get("MonthNames")).intValue();
	}




	public void setMonthNames(int newMonthNames) throws com.develop.jawin.COMException{
		put("MonthNames", new Integer(newMonthNames));
	}




	/**
	 * Int pair. Its setter passes any int through.
	 */
	public int getCursorMovement() throws com.develop.jawin.COMException{
		return ((Integer)get("CursorMovement")).intValue();
	}




	public void setCursorMovement(int newCursorMovement) throws com.develop.jawin.COMException{
		put("CursorMovement", new Integer(newCursorMovement));
	}




	public int getVisualSelection() throws com.develop.jawin.COMException{
		return ((Integer)get("VisualSelection")).intValue();
	}




	public void setVisualSelection(int newVisualSelection) throws com.develop.jawin.COMException{
		put("VisualSelection", new Integer(newVisualSelection));
	}




	/**
	 * Boolean pair with the usual Boolean cast.
	 */
	public boolean getShowDiacritics() throws com.develop.jawin.COMException{
		return ((Boolean)get("ShowDiacritics")).booleanValue();
	}




	public void setShowDiacritics(boolean newShowDiacritics) throws com.develop.jawin.COMException{
		put("ShowDiacritics", new Boolean(newShowDiacritics));
	}




	public boolean getShowControlCharacters() throws com.develop.jawin.COMException{
		return ((Boolean)get("ShowControlCharacters")).booleanValue();
	}




	public void setShowControlCharacters(boolean newShowControlCharacters) throws com.develop.jawin.COMException{
		put("ShowControlCharacters", new Boolean(newShowControlCharacters));
	}




	public boolean getAddControlCharacters() throws com.develop.jawin.COMException{
		return ((Boolean)get("AddControlCharacters")).booleanValue();
	}




	public void setAddControlCharacters(boolean newAddControlCharacters) throws com.develop.jawin.COMException{
		put("AddControlCharacters", new Boolean(newAddControlCharacters));
	}




	/**
	 * Boolean pair with a long name, used exactly as it stands.
	 */
	public boolean getAddBiDirectionalMarksWhenSavingTextFile() throws com.develop.jawin.COMException{
		return ((Boolean)get("AddBiDirectionalMarksWhenSavingTextFile")).booleanValue();
	}




	public void setAddBiDirectionalMarksWhenSavingTextFile(boolean newAddBiDirectionalMarksWhenSavingTextFile) throws com.develop.jawin.COMException{
		put("AddBiDirectionalMarksWhenSavingTextFile", new Boolean(newAddBiDirectionalMarksWhenSavingTextFile));
	}




	public boolean getStrictInitialAlefHamza() throws com.develop.jawin.COMException{
		return ((Boolean)get("StrictInitialAlefHamza")).booleanValue();
	}




	public void setStrictInitialAlefHamza(boolean newStrictInitialAlefHamza) throws com.develop.jawin.COMException{
		put("StrictInitialAlefHamza", new Boolean(newStrictInitialAlefHamza));
	}




	public boolean getStrictFinalYaa() throws com.develop.jawin.COMException{
		return ((Boolean)get("StrictFinalYaa")).booleanValue();
	}




	public void setStrictFinalYaa(boolean newStrictFinalYaa) throws com.develop.jawin.COMException{
		put("StrictFinalYaa", new Boolean(newStrictFinalYaa));
	}




	/**
	 * Int mode. Like ArabicMode below, it is read and written by separate calls.
	 */
	public int getHebrewMode() throws com.develop.jawin.COMException{
		return ((Integer)get("HebrewMode")).intValue();
	}




	public void setHebrewMode(int newHebrewMode) throws com.develop.jawin.COMException{
		put("HebrewMode", new Integer(newHebrewMode));
	}




	public int getArabicMode() throws com.develop.jawin.COMException{
		return ((Integer)get("ArabicMode")).intValue();
	}




	public void setArabicMode(int newArabicMode) throws com.develop.jawin.COMException{
		put("ArabicMode", new Integer(newArabicMode));
	}




	public boolean getAllowClickAndTypeMouse() throws com.develop.jawin.COMException{
		return ((Boolean)get("AllowClickAndTypeMouse")).booleanValue();
	}




	public void setAllowClickAndTypeMouse(boolean newAllowClickAndTypeMouse) throws com.develop.jawin.COMException{
		put("AllowClickAndTypeMouse", new Boolean(newAllowClickAndTypeMouse));
	}




	public boolean getUseGermanSpellingReform() throws com.develop.jawin.COMException{
		return ((Boolean)get("UseGermanSpellingReform")).booleanValue();
	}




	public void setUseGermanSpellingReform(boolean newUseGermanSpellingReform) throws com.develop.jawin.COMException{
		put("UseGermanSpellingReform", new Boolean(newUseGermanSpellingReform));
	}




	/**
	 * Int property. The setter does no validation.
	 */
	public int getInterpretHighAnsi() throws com.develop.jawin.COMException{
		return ((Integer)get("InterpretHighAnsi")).intValue();
	}




	public void setInterpretHighAnsi(int newInterpretHighAnsi) throws com.develop.jawin.COMException{
		put("InterpretHighAnsi", new Integer(newInterpretHighAnsi));
	}




	public boolean getAddHebDoubleQuote() throws com.develop.jawin.COMException{
		return ((Boolean)get("AddHebDoubleQuote")).booleanValue();
	}




	public void setAddHebDoubleQuote(boolean newAddHebDoubleQuote) throws com.develop.jawin.COMException{
		put("AddHebDoubleQuote", new Boolean(newAddHebDoubleQuote));
	}




	public boolean getUseDiffDiacColor() throws com.develop.jawin.COMException{
		return ((Boolean)get("UseDiffDiacColor")).booleanValue();
	}




	public void setUseDiffDiacColor(boolean newUseDiffDiacColor) throws com.develop.jawin.COMException{
		put("UseDiffDiacColor", new Boolean(newUseDiffDiacColor));
	}




	/**
	 * Int value read with the Integer cast, independent of the UseDiffDiacColor flag above.
	 */
	public int getDiacriticColorVal() throws com.develop.jawin.COMException{
		return ((Integer)get("DiacriticColorVal")).intValue();
	}




	public void setDiacriticColorVal(int newDiacriticColorVal) throws com.develop.jawin.COMException{
		put("DiacriticColorVal", new Integer(newDiacriticColorVal));
	}




	/**
	 * Last property pair in the class. Like the rest, it is a boolean get/put under one name.
	 */
	public boolean getOptimizeForWord97byDefault() throws com.develop.jawin.COMException{
		return ((Boolean)get("OptimizeForWord97byDefault")).booleanValue();
	}




	public void setOptimizeForWord97byDefault(boolean newOptimizeForWord97byDefault) throws com.develop.jawin.COMException{
		put("OptimizeForWord97byDefault", new Boolean(newOptimizeForWord97byDefault));
	}


	/**
	 * Turns a class name into a Class for the registration in iidToken's initializer. It is static
	 * and package-visible, so it can run during static initialization before any instance exists.
	 */
	static Class loadClass(String className){
		try{
			// Class.forName also initializes the named class. Here the name is this same class,
			// already being initialized on the current thread, so the call returns its Class
			// without running the static initializers again.
			return Class.forName(className);
		}catch (ClassNotFoundException e){
			// The checked ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError
			// with the same message. This lets the method be called from a static field
			// initializer, which cannot throw checked exceptions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

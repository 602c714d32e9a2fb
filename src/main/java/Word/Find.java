/*
 * Wraps a COM dispatch object so Java code can read and write its search settings and run its
 * search calls through typed methods. Each property accessor passes a fixed member name to the
 * inherited get or put, boxing primitive arguments and casting replies back to int, boolean,
 * String or to wrapper classes built around the returned DispatchPtr. The Execute and ExecuteOld
 * families forward their arguments in order through invokeN and unbox the Boolean reply. Loading
 * the class registers its interface GUID with IdentityManager. Instances keep no Java fields of
 * their own, so every setting lives in the COM object they point at.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * <p>Title: Word Server Java Object Model</p>
 * <p>Description: Java Server Object Model generated for Microsoft Word Type
 * library. Jawin is used as a bridge to connect Java and COM. </p>
 */
public class Find extends DispatchPtr {
	/**
	 * Interface identifier handed to IdentityManager on the next line; it must stay declared above
	 * iidToken, because a static initializer may not use a later field by its simple name.
	 */
	public static final GUID proxyIID = new GUID ("{000209B0-0000-0000-C000-000000000046}");
	/**
	 * Runs once during class initialization. Static initializers run top to bottom and findClass
	 * is declared near the end of the class, so it is still null here; classForName therefore
	 * resolves "Word.Find" and caches it before registering. That later declaration has no
	 * initializer, which keeps the cached value; adding "= null" there would clear it after
	 * registration. The literal must match this class's package and name or loading fails.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, Find.findClass == null ? (Find.findClass = classForName("Word.Find")) : Find.findClass);
	/**
	 * Reports the token obtained at class load, so every Find instance returns the same value.
	 */
	public int getGuidToken() { return iidToken; }

	/**
	 * Creates a wrapper without naming a COM object; each other constructor passes its argument
	 * straight to the DispatchPtr constructor of the same shape, whether a ProgID string, an
	 * existing IUnknown or a class GUID.
	 */
	public Find() throws COMException { }
	public Find(String progid) throws COMException { super(progid); }
	public Find(IUnknown other) throws COMException { super(other); }
	public Find(GUID ClsID) throws COMException { super(ClsID); }

/**
 * Builds a new _Application on each call, so two calls yield distinct Java objects; a reply that
 * is not a DispatchPtr fails with ClassCastException.
 */
public _Application getApplication() throws COMException {
	return new _Application((DispatchPtr) get("Application"));
}


/**
 * The reply is cast to Integer and unboxed, so a null reply throws NullPointerException and a
 * different boxed type throws ClassCastException; every int getter below follows this pattern.
 */
public int getCreator() throws COMException {
	return ((Integer)get("Creator")).intValue();
}


/**
 * Returned as a bare DispatchPtr without wrapping, unlike getApplication, so callers choose a
 * wrapper themselves.
 */
public DispatchPtr getParent() throws COMException {
	return (DispatchPtr) get("Parent");
}


/**
 * Boolean getters cast to Boolean and unbox, failing the same way as the int getters on null or on
 * another type.
 */
public boolean getForward() throws COMException {
	return ((Boolean)get("Forward")).booleanValue();
}

public void setForward(boolean newForward) throws COMException {
	// Boxes the primitive before put, since put takes an object; each boolean and int setter below
	// does the same, allocating a new wrapper per call.
	put("Forward", new Boolean(newForward));
} 

/**
 * Each read builds a fresh _Font around the returned pointer, so changes made through it reach the
 * COM object rather than any state kept here.
 */
public _Font getFont() throws COMException {
	return new _Font((DispatchPtr) get("Font"));
}

public void setFont(_Font newFont) throws COMException {
	// Passes the wrapper object itself to put, so the bridge marshals the pointer it holds;
	// setParagraphFormat works the same way.
	put("Font", newFont);
}


/**
 * Read-only; this class has no setter for Found.
 */
public boolean getFound() throws COMException {
	return ((Boolean)get("Found")).booleanValue();
}


public boolean getMatchAllWordForms() throws COMException {
	return ((Boolean)get("MatchAllWordForms")).booleanValue();
}

public void setMatchAllWordForms(boolean newMatchAllWordForms) throws COMException {
	put("MatchAllWordForms", new Boolean(newMatchAllWordForms));
} 

public boolean getMatchCase() throws COMException {
	return ((Boolean)get("MatchCase")).booleanValue();
}

public void setMatchCase(boolean newMatchCase) throws COMException {
	put("MatchCase", new Boolean(newMatchCase));
} 

public boolean getMatchWildcards() throws COMException {
	return ((Boolean)get("MatchWildcards")).booleanValue();
}

public void setMatchWildcards(boolean newMatchWildcards) throws COMException {
	put("MatchWildcards", new Boolean(newMatchWildcards));
} 

public boolean getMatchSoundsLike() throws COMException {
	return ((Boolean)get("MatchSoundsLike")).booleanValue();
}

public void setMatchSoundsLike(boolean newMatchSoundsLike) throws COMException {
	put("MatchSoundsLike", new Boolean(newMatchSoundsLike));
} 

public boolean getMatchWholeWord() throws COMException {
	return ((Boolean)get("MatchWholeWord")).booleanValue();
}

public void setMatchWholeWord(boolean newMatchWholeWord) throws COMException {
	put("MatchWholeWord", new Boolean(newMatchWholeWord));
} 

public boolean getMatchFuzzy() throws COMException {
	return ((Boolean)get("MatchFuzzy")).booleanValue();
}

public void setMatchFuzzy(boolean newMatchFuzzy) throws COMException {
	put("MatchFuzzy", new Boolean(newMatchFuzzy));
} 

public boolean getMatchByte() throws COMException {
	return ((Boolean)get("MatchByte")).booleanValue();
}

public void setMatchByte(boolean newMatchByte) throws COMException {
	put("MatchByte", new Boolean(newMatchByte));
} 

public _ParagraphFormat getParagraphFormat() throws COMException {
	return new _ParagraphFormat((DispatchPtr) get("ParagraphFormat"));
}

public void setParagraphFormat(_ParagraphFormat newParagraphFormat) throws COMException {
	put("ParagraphFormat", newParagraphFormat);
}


/**
 * Returned without a cast, so callers must check its runtime type themselves.
 */
public Object getStyle() throws COMException {
	return get("Style");
}

public void setStyle(Object newStyle) throws COMException {
	// Accepts any Object and hands it to put unchanged; which types can be marshalled is decided
	// by put.
	put("Style", newStyle);
}


public String getText() throws COMException {
	// Cast to String, so a null reply passes through as null and a non-string reply throws
	// ClassCastException.
	return (String)get("Text");
} 

public void setText(String newText) throws COMException {
	put("Text", newText);
}


public int getLanguageID() throws COMException {
	return ((Integer)get("LanguageID")).intValue();
}

public void setLanguageID(int newLanguageID) throws COMException {
	put("LanguageID", new Integer(newLanguageID));
} 

public int getHighlight() throws COMException {
	return ((Integer)get("Highlight")).intValue();
}

public void setHighlight(int newHighlight) throws COMException {
	put("Highlight", new Integer(newHighlight));
} 

/**
 * Read-only, like Frame below; each call builds a new wrapper around the returned pointer.
 */
public Replacement getReplacement() throws COMException {
	return new Replacement((DispatchPtr) get("Replacement"));
}


public Frame getFrame() throws COMException {
	return new Frame((DispatchPtr) get("Frame"));
}


/**
 * Wrap is carried as a plain int; the meaning of each value is defined by the COM object.
 */
public int getWrap() throws COMException {
	return ((Integer)get("Wrap")).intValue();
}

public void setWrap(int newWrap) throws COMException {
	put("Wrap", new Integer(newWrap));
} 

public boolean getFormat() throws COMException {
	return ((Boolean)get("Format")).booleanValue();
}

public void setFormat(boolean newFormat) throws COMException {
	put("Format", new Boolean(newFormat));
} 

public int getLanguageIDFarEast() throws COMException {
	return ((Integer)get("LanguageIDFarEast")).intValue();
}

public void setLanguageIDFarEast(int newLanguageIDFarEast) throws COMException {
	put("LanguageIDFarEast", new Integer(newLanguageIDFarEast));
} 

public int getLanguageIDOther() throws COMException {
	return ((Integer)get("LanguageIDOther")).intValue();
}

public void setLanguageIDOther(int newLanguageIDOther) throws COMException {
	put("LanguageIDOther", new Integer(newLanguageIDOther));
} 

public boolean getCorrectHangulEndings() throws COMException {
	return ((Boolean)get("CorrectHangulEndings")).booleanValue();
}

public void setCorrectHangulEndings(boolean newCorrectHangulEndings) throws COMException {
	put("CorrectHangulEndings", new Boolean(newCorrectHangulEndings));
} 

/**
 * With no arguments, invoke is used instead of invokeN, and the search relies entirely on the
 * properties already set on the COM object.
 */
public boolean ExecuteOld() throws COMException 	{
	return ((Boolean) invoke("ExecuteOld")).booleanValue();
} 

public boolean ExecuteOld(Object FindText) throws COMException 	{
	// invokeN receives the arguments in positional order together with a count equal to the array
	// length. Each longer overload adds one parameter at the end, so passing Wrap also requires
	// supplying every value before it.
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText}, 1)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase}, 2)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord}, 3)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards) throws COMException 	{
	// For example, ExecuteOld(text, Boolean.TRUE, Boolean.FALSE, Boolean.TRUE) sends four values
	// with count 4, and MatchSoundsLike and all later settings are not sent.
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards}, 4)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike}, 5)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms}, 6)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward}, 7)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap}, 8)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format}, 9)).booleanValue();
} 

public boolean ExecuteOld(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format, Object ReplaceWith) throws COMException 	{
	return ((Boolean) invokeN("ExecuteOld", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format, ReplaceWith}, 10)).booleanValue();
} 

public void ClearFormatting() throws COMException 	{
	// Takes no arguments and returns nothing, as do the next two calls; any reply from invoke is
	// discarded.
	invoke("ClearFormatting");
} 

public void SetAllFuzzyOptions() throws COMException 	{
	invoke("SetAllFuzzyOptions");
} 

public void ClearAllFuzzyOptions() throws COMException 	{
	invoke("ClearAllFuzzyOptions");
} 

/**
 * Same shape as ExecuteOld: the reply is cast to Boolean and unboxed, so a null reply throws
 * NullPointerException.
 */
public boolean Execute() throws COMException 	{
	return ((Boolean) invoke("Execute")).booleanValue();
} 

public boolean Execute(Object FindText) throws COMException 	{
	// Arguments are typed Object and go to invokeN without any checks here; primitive values must
	// be boxed by the caller.
	return ((Boolean) invokeN("Execute", new Object[] {FindText}, 1)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase}, 2)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord}, 3)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards}, 4)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike}, 5)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms}, 6)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward}, 7)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap}, 8)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format}, 9)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format, Object ReplaceWith) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format, ReplaceWith}, 10)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format, Object ReplaceWith, Object Replace) throws COMException 	{
	// Replace is the eleventh slot, after ReplaceWith; swapping their order in the array would
	// send each value to the other parameter.
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format, ReplaceWith, Replace}, 11)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format, Object ReplaceWith, Object Replace, Object MatchKashida) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format, ReplaceWith, Replace, MatchKashida}, 12)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format, Object ReplaceWith, Object Replace, Object MatchKashida, Object MatchDiacritics) throws COMException 	{
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format, ReplaceWith, Replace, MatchKashida, MatchDiacritics}, 13)).booleanValue();
} 

public boolean Execute(Object FindText, Object MatchCase, Object MatchWholeWord, Object MatchWildcards, Object MatchSoundsLike, Object MatchAllWordForms, Object Forward, Object Wrap, Object Format, Object ReplaceWith, Object Replace, Object MatchKashida, Object MatchDiacritics, Object MatchAlefHamza) throws COMException 	{
	// Longest overload: fourteen values with count 14, ending with MatchAlefHamza. If a parameter
	// is added, the array order and the count must change together.
	return ((Boolean) invokeN("Execute", new Object[] {FindText, MatchCase, MatchWholeWord, MatchWildcards, MatchSoundsLike, MatchAllWordForms, Forward, Wrap, Format, ReplaceWith, Replace, MatchKashida, MatchDiacritics, MatchAlefHamza}, 14)).booleanValue();
} 

public int getNoProofing() throws COMException {
	// Unboxed like the other int getters; the numeric meaning belongs to the COM object.
	return ((Integer)get("NoProofing")).intValue();
}

public void setNoProofing(int newNoProofing) throws COMException {
	put("NoProofing", new Integer(newNoProofing));
} 

public boolean getMatchKashida() throws COMException {
	return ((Boolean)get("MatchKashida")).booleanValue();
}

public void setMatchKashida(boolean newMatchKashida) throws COMException {
	put("MatchKashida", new Boolean(newMatchKashida));
} 

public boolean getMatchDiacritics() throws COMException {
	return ((Boolean)get("MatchDiacritics")).booleanValue();
}

public void setMatchDiacritics(boolean newMatchDiacritics) throws COMException {
	put("MatchDiacritics", new Boolean(newMatchDiacritics));
} 

public boolean getMatchAlefHamza() throws COMException {
	return ((Boolean)get("MatchAlefHamza")).booleanValue();
}

public void setMatchAlefHamza(boolean newMatchAlefHamza) throws COMException {
	put("MatchAlefHamza", new Boolean(newMatchAlefHamza));
} 

public boolean getMatchControl() throws COMException {
	// Last property pair, using the same cast-and-unbox rule as the other boolean getters.
	return ((Boolean)get("MatchControl")).booleanValue();
}

public void setMatchControl(boolean newMatchControl) throws COMException {
	put("MatchControl", new Boolean(newMatchControl));
} 

/**
 * Class variable use to speed up reflection.
 */
static Class findClass ;


/**
 * Converts a string class name into its class.
 */
static Class classForName(String className) {
	// Called from the initializer of iidToken. ClassNotFoundException is checked and cannot escape
	// a field initializer, so it is rethrown as NoClassDefFoundError. Because that is an Error,
	// the JVM propagates it from class initialization without wrapping it, and later uses of the
	// class also fail.
	try{ return Class.forName(className); } 
	catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
}



}

/*
 * Proxies a set of replacement text and formatting properties over late-bound dispatch. Text,
 * style, language, highlight and proofing values are read with get and written with put, and
 * ClearFormatting is invoked by name. Object-typed values such as Font, ParagraphFormat and Frame
 * come back wrapped in new proxy instances, while their setters hand the given proxy straight to
 * put. Loading the class registers it under proxyIID, and getGuidToken reports that registration's
 * token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

// OBJID:         {000209B1-0000-0000-C000-000000000046}

public class Replacement extends com.develop.jawin.DispatchPtr {

  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{000209B1-0000-0000-C000-000000000046}");
  public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
            (Replacement.replacementClass == null) ? (Replacement.replacementClass = loadClass("Word.Replacement")) : Replacement.replacementClass);
  public int getGuidToken() { return iidToken; }  
  public Replacement() throws COMException { super(); }
  public Replacement(String progid) throws COMException { super(progid); }
  public Replacement(IUnknown other) throws COMException { super(other); }
  public Replacement(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException {
    return new _Application((DispatchPtr) get("Application"));
  }

  public int getCreator() throws COMException {
    return ((Integer) (get("Creator"))).intValue();
  }

  public DispatchPtr getParent() throws COMException {
    return (DispatchPtr) get("Parent");
  }

  public _Font getFont() throws COMException {
    // Each call builds a fresh _Font around the returned dispatch pointer, so two calls yield two
    // distinct Java objects.
    return new _Font((DispatchPtr) get("Font"));
  }

  public void setFont(_Font newFont) throws COMException {
    // The proxy object itself is handed to put, unlike primitive values, which are boxed first.
    put("Font", newFont);
  }

  public _ParagraphFormat getParagraphFormat() throws COMException {
    return new _ParagraphFormat((DispatchPtr) get("ParagraphFormat"));
  }

  public void setParagraphFormat(_ParagraphFormat newParagraphFormat) throws COMException {
    put("ParagraphFormat", newParagraphFormat);
  }

  public Object getStyle() throws COMException {
    // The value is returned without a cast, so its runtime type depends on what the dispatch call
    // yields and callers must check it.
    return (get("Style"));
  }

  public void setStyle(Object newStyle) throws COMException {
    put("Style", newStyle);
  }

  public String getText() throws COMException {
    return (String) get("Text");
  }

  public void setText(String newText) throws COMException {
    put("Text", newText);
  }

  public int getLanguageID() throws COMException {
    return ((Integer) (get("LanguageID"))).intValue();
  }

  public void setLanguageID(int newLanguageID) throws COMException {
    // The int is boxed into an Integer because put takes Object values; reading it back casts to
    // Integer again.
    put("LanguageID", new Integer(newLanguageID));
  }

  public int getHighlight() throws COMException {
    return ((Integer) (get("Highlight"))).intValue();
  }

  public void setHighlight(int newHighlight) throws COMException {
    put("Highlight", new Integer(newHighlight));
  }

  public Frame getFrame() throws COMException {
    return new Frame((DispatchPtr) get("Frame"));
  }

  public int getLanguageIDFarEast() throws COMException {
    return ((Integer) (get("LanguageIDFarEast"))).intValue();
  }

  public void setLanguageIDFarEast(int newLanguageIDFarEast) throws COMException {
    put("LanguageIDFarEast", new Integer(newLanguageIDFarEast));
  }

  public void ClearFormatting() throws COMException {
    // ClearFormatting takes no arguments and any reply from invoke is discarded.
    invoke("ClearFormatting");
  }

  public int getNoProofing() throws COMException {
    // NoProofing is typed int here, not boolean, so the raw integer from the dispatch reply is
    // returned as is.
    return ((Integer) (get("NoProofing"))).intValue();
  }

  public void setNoProofing(int newNoProofing) throws COMException {
    put("NoProofing", new Integer(newNoProofing));
  }

  static Class replacementClass;
  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}

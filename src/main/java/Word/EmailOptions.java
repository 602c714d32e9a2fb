/*
 * Wraps a COM dispatch object holding e-mail composing options, turning each property read or
 * write into a late-bound get or put by property name on the inherited DispatchPtr. Reads cast the
 * returned Object to the Java type the caller expects, and writes box primitive values first.
 * Object-valued properties come back wrapped in the matching typed proxy class. When the class is
 * initialized, its static fields register it against its interface ID, and every instance reports
 * the resulting token through getGuidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class EmailOptions extends com.develop.jawin.DispatchPtr
{
  public static final GUID proxyIID = new GUID("{000209DB-0000-0000-C000-000000000046}");
  /**
   * Runs during static initialization, while emailOptionsClass is still null, so the conditional
   * loads this class by name and caches it before passing it with the interface ID to
   * registerProxy.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, (EmailOptions.emailOptionsClass == null ? (EmailOptions.emailOptionsClass = classForName("Word.EmailOptions")) : EmailOptions.emailOptionsClass));
  public int getGuidToken(){ return iidToken; }

  /**
   * Must keep no initializer: static fields initialize in textual order, so an explicit null here
   * would run after the line above and erase the cached Class.
   */
  static Class emailOptionsClass;

  public EmailOptions() throws COMException { super(); }
  public EmailOptions(java.lang.String progid) throws COMException { super(progid); }
  public EmailOptions(IUnknown iunk) throws COMException { super(iunk); }
  public EmailOptions(GUID clsid) throws COMException { super(clsid); }
  public _Application getApplication() throws COMException
  {
    java.lang.String property = "Application";
    return new _Application((com.develop.jawin.DispatchPtr)get(property));
  }
  public int getCreator() throws COMException
  {
    java.lang.String property = "Creator";
    // The cast and unboxing throw ClassCastException if the property comes back as a non-Integer,
    // or NullPointerException if it comes back as null.
    return ((java.lang.Integer)get(property)).intValue();
  }
  public DispatchPtr getParent() throws COMException
  {
    java.lang.String property = "Parent";
    return (DispatchPtr)get(property);
  }
  public boolean getUseThemeStyle() throws COMException
  {
    java.lang.String property = "UseThemeStyle";
    return ((java.lang.Boolean)get(property)).booleanValue();
  }
  public void setUseThemeStyle(boolean val) throws COMException
  {
    java.lang.String property = "UseThemeStyle";
    put(property, new java.lang.Boolean(val));
  }
  public java.lang.String getMarkCommentsWith() throws COMException
  {
    java.lang.String property = "MarkCommentsWith";
    return (java.lang.String)get(property);
  }
  public void setMarkCommentsWith(java.lang.String val) throws COMException
  {
    java.lang.String property = "MarkCommentsWith";
    put(property, val);
  }
  public boolean getMarkComments() throws COMException
  {
    java.lang.String property = "MarkComments";
    return ((java.lang.Boolean)get(property)).booleanValue();
  }
  public void setMarkComments(boolean val) throws COMException
  {
    java.lang.String property = "MarkComments";
    put(property, new java.lang.Boolean(val));
  }
  public EmailSignature getEmailSignature() throws COMException
  {
    java.lang.String property = "EmailSignature";
    return new EmailSignature((com.develop.jawin.DispatchPtr)get(property));
  }
  public Style getComposeStyle() throws COMException
  {
    java.lang.String property = "ComposeStyle";
    return new Style((com.develop.jawin.DispatchPtr)get(property));
  }
  public Style getReplyStyle() throws COMException
  {
    java.lang.String property = "ReplyStyle";
    return new Style((com.develop.jawin.DispatchPtr)get(property));
  }
  public java.lang.String getThemeName() throws COMException
  {
    java.lang.String property = "ThemeName";
    return (java.lang.String)get(property);
  }
  public void setThemeName(java.lang.String val) throws COMException
  {
    java.lang.String property = "ThemeName";
    put(property, val);
  }

  static Class classForName( String cname ) { try { return Class.forName(cname); } catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); } }

}

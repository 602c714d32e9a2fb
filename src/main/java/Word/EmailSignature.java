/*
 * Exposes the two signature texts of a COM dispatch object, one for new messages and one for
 * replies, as string getters and setters that pass the property name to the inherited get and put.
 * Static initialization registers the class with its interface ID and keeps the token that
 * getGuidToken returns.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class EmailSignature extends com.develop.jawin.DispatchPtr
{
  public static final GUID proxyIID = new GUID("{000209DC-0000-0000-C000-000000000046}");
  /**
   * The Class is looked up by name only when the cached field is null, which it is at this point
   * because the field below has no initializer.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, (EmailSignature.emailSignatureClass == null ? (EmailSignature.emailSignatureClass = classForName("Word.EmailSignature")) : EmailSignature.emailSignatureClass));
  public int getGuidToken(){ return iidToken; }

  static Class emailSignatureClass;

  public EmailSignature() throws COMException { super(); }
  public EmailSignature(java.lang.String progid) throws COMException { super(progid); }
  public EmailSignature(IUnknown iunk) throws COMException { super(iunk); }
  public EmailSignature(GUID clsid) throws COMException { super(clsid); }
  public _Application getApplication() throws COMException
  {
    java.lang.String property = "Application";
    return new _Application((com.develop.jawin.DispatchPtr)get(property));
  }
  public int getCreator() throws COMException
  {
    java.lang.String property = "Creator";
    return ((java.lang.Integer)get(property)).intValue();
  }
  public DispatchPtr getParent() throws COMException
  {
    java.lang.String property = "Parent";
    // Unlike Application, the parent comes back as an untyped DispatchPtr, so callers wrap it in a
    // specific proxy themselves.
    return (DispatchPtr)get(property);
  }
  public java.lang.String getNewMessageSignature() throws COMException
  {
    java.lang.String property = "NewMessageSignature";
    return (java.lang.String)get(property);
  }
  public void setNewMessageSignature(java.lang.String val) throws COMException
  {
    java.lang.String property = "NewMessageSignature";
    put(property, val);
  }
  public java.lang.String getReplyMessageSignature() throws COMException
  {
    java.lang.String property = "ReplyMessageSignature";
    return (java.lang.String)get(property);
  }
  public void setReplyMessageSignature(java.lang.String val) throws COMException
  {
    java.lang.String property = "ReplyMessageSignature";
    put(property, val);
  }

  /**
   * Converts the checked ClassNotFoundException into an unchecked error, so it can be called from
   * a static field initializer.
   */
  static Class classForName( String cname ) { try { return Class.forName(cname); } catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); } }

}

/*
 * Proxies a single endnote COM object, reading its properties through the inherited get and
 * removing it with a no-argument invoke of Delete. Two distinct properties, Range and Reference,
 * both come back wrapped as Range proxies. Endnotes.Item and Endnotes.Add return instances of this
 * class built from the dispatch pointer that their COM call gives back.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Endnote extends com.develop.jawin.DispatchPtr
{
  public static final GUID proxyIID = new GUID("{0002093E-0000-0000-C000-000000000046}");
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, (Endnote.endnoteClass == null ? (Endnote.endnoteClass = classForName("Word.Endnote")) : Endnote.endnoteClass));
  public int getGuidToken(){ return iidToken; }

  static Class endnoteClass;

  public Endnote() throws COMException { super(); }
  public Endnote(java.lang.String progid) throws COMException { super(progid); }
  public Endnote(IUnknown iunk) throws COMException { super(iunk); }
  public Endnote(GUID clsid) throws COMException { super(clsid); }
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
    return (DispatchPtr)get(property);
  }
  public Range getRange() throws COMException
  {
    java.lang.String property = "Range";
    return new Range((com.develop.jawin.DispatchPtr)get(property));
  }
  public Range getReference() throws COMException
  {
    java.lang.String property = "Reference";
    return new Range((com.develop.jawin.DispatchPtr)get(property));
  }
  public int getIndex() throws COMException
  {
    java.lang.String property = "Index";
    // Read fresh on every call, because this wrapper stores no field of its own, so the value
    // reflects whatever the COM object reports now.
    return ((java.lang.Integer)get(property)).intValue();
  }
  public void Delete() throws COMException
  {
    java.lang.String method = "Delete";

    // Sends Delete by name with no arguments and discards any return value.
    invoke(method);
  }

  static Class classForName( String cname ) { try { return Class.forName(cname); } catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); } }

}

/*
 * Proxies the COM collection of endnotes: Count and Item give indexed access, _NewEnum hands back
 * the raw enumerator, and Add creates a note at a given Range. Layout settings such as Location,
 * NumberStyle, StartingNumber and NumberingRule travel as plain ints through the inherited get and
 * put. The separator and notice areas come back as Range proxies. The remaining methods are
 * argument-free invokes that act on the whole collection.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Endnotes extends com.develop.jawin.DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020941-0000-0000-C000-000000000046}");
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, (Endnotes.endnotesClass == null ? (Endnotes.endnotesClass = classForName("Word.Endnotes")) : Endnotes.endnotesClass));
  public int getGuidToken(){ return iidToken; }

  static Class endnotesClass;

  public Endnotes() throws COMException { super(); }
  public Endnotes(java.lang.String progid) throws COMException { super(progid); }
  public Endnotes(IUnknown iunk) throws COMException { super(iunk); }
  public Endnotes(GUID clsid) throws COMException { super(clsid); }
  public IUnknown get_NewEnum() throws COMException
  {
    java.lang.String property = "_NewEnum";
    // No typed proxy is built around the enumerator, so the caller works with the raw IUnknown.
    return (IUnknown)get(property);
  }
  public int getCount() throws COMException
  {
    java.lang.String property = "Count";
    return ((java.lang.Integer)get(property)).intValue();
  }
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
  public int getLocation() throws COMException
  {
    java.lang.String property = "Location";
    // Location and the other int properties below pass through as raw codes with no check on this
    // side, so any range validation is left to the COM object.
    return ((java.lang.Integer)get(property)).intValue();
  }
  public void setLocation(int val) throws COMException
  {
    java.lang.String property = "Location";
    put(property, new java.lang.Integer(val));
  }
  public int getNumberStyle() throws COMException
  {
    java.lang.String property = "NumberStyle";
    return ((java.lang.Integer)get(property)).intValue();
  }
  public void setNumberStyle(int val) throws COMException
  {
    java.lang.String property = "NumberStyle";
    put(property, new java.lang.Integer(val));
  }
  public int getStartingNumber() throws COMException
  {
    java.lang.String property = "StartingNumber";
    return ((java.lang.Integer)get(property)).intValue();
  }
  public void setStartingNumber(int val) throws COMException
  {
    java.lang.String property = "StartingNumber";
    put(property, new java.lang.Integer(val));
  }
  public int getNumberingRule() throws COMException
  {
    java.lang.String property = "NumberingRule";
    return ((java.lang.Integer)get(property)).intValue();
  }
  public void setNumberingRule(int val) throws COMException
  {
    java.lang.String property = "NumberingRule";
    put(property, new java.lang.Integer(val));
  }
  public Range getSeparator() throws COMException
  {
    java.lang.String property = "Separator";
    return new Range((com.develop.jawin.DispatchPtr)get(property));
  }
  public Range getContinuationSeparator() throws COMException
  {
    java.lang.String property = "ContinuationSeparator";
    return new Range((com.develop.jawin.DispatchPtr)get(property));
  }
  public Range getContinuationNotice() throws COMException
  {
    java.lang.String property = "ContinuationNotice";
    return new Range((com.develop.jawin.DispatchPtr)get(property));
  }
  public Endnote Item(int Index) throws COMException
  {
    java.lang.String method = "Item";

    // Boxes the index into a one-element argument array, and the trailing count equals that
    // array's length, here 1.
    return new Endnote((com.develop.jawin.DispatchPtr)invokeN(method, new java.lang.Object[] { new Integer(Index) }, 1));
  }
  public Endnote Add(Range Range) throws COMException
  {
    java.lang.String method = "Add";

    // Single-argument overload: Reference is not sent at all rather than sent as null, and the
    // count is 1.
    return new Endnote((com.develop.jawin.DispatchPtr)invokeN(method, new java.lang.Object[] { Range }, 1));
  }
  public Endnote Add(Range Range, Object Reference) throws COMException
  {
    java.lang.String method = "Add";

    // Reference is typed Object so any value the COM call accepts can be passed; both arguments go
    // in order with a count of 2.
    return new Endnote((com.develop.jawin.DispatchPtr)invokeN(method, new java.lang.Object[] { Range, Reference }, 2));
  }
  public void Convert() throws COMException
  {
    java.lang.String method = "Convert";

    // Convert, SwapWithFootnotes and the three Reset methods each invoke by name with no arguments
    // and return nothing.
    invoke(method);
  }
  public void SwapWithFootnotes() throws COMException
  {
    java.lang.String method = "SwapWithFootnotes";

    invoke(method);
  }
  public void ResetSeparator() throws COMException
  {
    java.lang.String method = "ResetSeparator";

    invoke(method);
  }
  public void ResetContinuationSeparator() throws COMException
  {
    java.lang.String method = "ResetContinuationSeparator";

    invoke(method);
  }
  public void ResetContinuationNotice() throws COMException
  {
    java.lang.String method = "ResetContinuationNotice";

    invoke(method);
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError so the static initializer of iidToken can
   * call it without a throws clause.
   */
  static Class classForName( String cname ) { try { return Class.forName(cname); } catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); } }

}

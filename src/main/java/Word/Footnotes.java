/*
 * Gives typed access to a COM collection object. Its getters read named properties with get; int
 * results are unboxed, and Separator and the continuation values come back wrapped as Range.
 * Setters box an int and write it with put. Item and Add call named methods with invokeN and wrap
 * each returned dispatch pointer in a new Footnote. The Reset, Convert and Swap calls take no
 * arguments and go through invoke. The GUID is registered with IdentityManager during class
 * initialization, in the same order as the single-item class uses.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
* Wrapper for the Microsoft Word Footnotes Object
*/

public class Footnotes extends DispatchPtr
{
  public static final GUID proxyIID = new GUID("{00020942-0000-0000-C000-000000000046}");
  /**
   * Runs after proxyIID is set. footnotesClass is declared later without an initializer, so it is
   * still null here and the class looked up here is stored in it.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, Footnotes.footnotesClass != null ? Footnotes.footnotesClass : (footnotesClass = classForName("Word.Footnotes")));
  public int getGuidToken() { return iidToken; }

  public Footnotes() throws COMException { super(); }
  public Footnotes(String progid) throws COMException { super(progid); }
  public Footnotes(IUnknown other) throws COMException { super(other); }
  public Footnotes(GUID ClsID) throws COMException { super(ClsID); }

  /**
   * The enumerator is returned as a plain IUnknown, not wrapped in a typed proxy.
   */
  public IUnknown get_NewEnum() throws COMException { return (IUnknown)get("_NewEnum"); }
  /**
   * A null result or a non-Integer result throws NullPointerException or ClassCastException from
   * the unboxing, not a COMException.
   */
  public int getCount() throws COMException { return ((Integer)get("Count")).intValue(); }
  public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
  public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
  public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
  public int getLocation() throws COMException { return ((Integer)get("Location")).intValue(); }
  /**
   * Each int setter boxes its value for put and passes it on unchecked, so any range rule is left
   * to the COM side.
   */
  public void setLocation(int newLocation) throws COMException { put("Location", new Integer(newLocation)); }
  public int getNumberStyle() throws COMException { return ((Integer)get("NumberStyle")).intValue(); }
  public void setNumberStyle(int newNumberStyle) throws COMException { put("NumberStyle", new Integer(newNumberStyle)); }
  public int getStartingNumber() throws COMException { return ((Integer)get("StartingNumber")).intValue(); }
  public void setStartingNumber(int newStartingNumber) throws COMException { put("StartingNumber", new Integer(newStartingNumber)); }
  public int getNumberingRule() throws COMException { return ((Integer)get("NumberingRule")).intValue(); }
  public void setNumberingRule(int newNumberingRule) throws COMException { put("NumberingRule", new Integer(newNumberingRule)); }
  public Range getSeparator() throws COMException { return new Range((DispatchPtr)get("Separator")); }
  public Range getContinuationSeparator() throws COMException { return new Range((DispatchPtr)get("ContinuationSeparator")); }
  public Range getContinuationNotice() throws COMException { return new Range((DispatchPtr)get("ContinuationNotice")); }
   
  /**
   * Passes the boxed index as the single argument; the last argument to invokeN matches the array
   * length. The result is wrapped in a new Footnote through its IUnknown constructor.
   */
  public Footnote Item(int Index) throws COMException {return new Footnote((DispatchPtr)invokeN("Item", new Object[] {new Integer(Index)}, 1)); }

  public Footnote Add(Range Range) throws COMException {return new Footnote((DispatchPtr)invokeN("Add", new Object[] {Range}, 1)); }
  /**
   * Reference is typed Object, so only the COM call checks what kind of value it is; the argument
   * count here is 2.
   */
  public Footnote Add(Range Range, Object Reference) throws COMException {return new Footnote((DispatchPtr)invokeN("Add", new Object[] {Range, Reference}, 2)); }

  public void Convert() throws COMException {invoke("Convert"); }
  public void SwapWithEndnotes() throws COMException {invoke("SwapWithEndnotes"); }
  public void ResetSeparator() throws COMException {invoke("ResetSeparator"); }
  public void ResetContinuationSeparator() throws COMException {invoke("ResetContinuationSeparator"); }
  public void ResetContinuationNotice() throws COMException {invoke("ResetContinuationNotice"); }

  static Class footnotesClass;

  /**
   * Convert a class name to a Class object.
   */
  static Class classForName (String className)
  {
    try
      {
        return Class.forName(className);
      }
    catch (ClassNotFoundException e)
      {
        // An Error is thrown here because a static initializer cannot throw the checked
        // ClassNotFoundException.
        throw new NoClassDefFoundError(e.getMessage());
      }
  }
}

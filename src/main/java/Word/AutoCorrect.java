/*
 * Exposes the autocorrect settings of a Word automation object to Java through late-bound
 * dispatch. Each getter passes a property name to DispatchPtr.get, then casts and unboxes the
 * result. Each setter boxes its argument and hands it to put. The collection getters wrap the
 * returned dispatch pointer in a typed proxy such as AutoCorrectEntries. Class loading registers
 * proxyIID with IdentityManager and keeps the token that getGuidToken returns.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class AutoCorrect
  extends DispatchPtr
{
  /**
   * Interface ID this proxy is registered under. Static initializers run in textual order, so it
   * must stay above iidToken, which reads it.
   */
  public static final GUID proxyIID = new GUID("{00020949-0000-0000-C000-000000000046}");
  /**
   * Runs once at class initialization. The qualified reference to autoCorrectClass, which is
   * declared below, is allowed here and fills that field via classForName before registerProxy
   * receives it. The value survives because the later declaration has no initializer; adding '=
   * null' to it would reset the field after this line ran.
   */
  public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
    AutoCorrect.autoCorrectClass == null ? (AutoCorrect.autoCorrectClass = classForName("Word.AutoCorrect")) : AutoCorrect.autoCorrectClass);
  /**
   * Cached Class for this type; it is not final because the iidToken initializer assigns it.
   */
  static Class autoCorrectClass;
  
  /**
   * Returns the token obtained from registerProxy; it is fixed once the class has initialized and
   * is never recomputed.
   */
  public int getGuidToken()
  {
    return iidToken;
  }
  
  /**
   * All four constructors only forward to DispatchPtr. This one passes nothing; the others pass a
   * ProgID, an existing interface pointer or a class GUID unchanged.
   */
  public AutoCorrect()
    throws COMException
  {}
  
  public AutoCorrect(String progid)
    throws COMException
  {
    super(progid);
  }
  
  public AutoCorrect(IUnknown other)
    throws COMException
  {
    super(other);
  }
  
  public AutoCorrect(GUID ClsID)
    throws COMException
  {
    super(ClsID);
  }
  
  /**
   * Builds a new _Application wrapper on every call, so two calls give two distinct Java objects.
   */
  public _Application getApplication()
    throws COMException
  {
    return new _Application((DispatchPtr)get("Application"));
  }
  
  /**
   * get returns Object; if the server hands back anything other than an Integer, the cast throws
   * ClassCastException.
   */
  public int getCreator()
    throws COMException
  {
    return ((Integer)get("Creator")).intValue();
  }
  
  public DispatchPtr getParent()
    throws COMException
  {
    return (DispatchPtr)get("Parent");
  }
  
  /**
   * Every Boolean getter and setter below follows this shape: get casts to Boolean and unboxes,
   * and put receives a newly boxed value. Property names are plain strings resolved when the call
   * runs, so a misspelt name fails only at that point.
   */
  public boolean getCorrectDays()
    throws COMException
  {
    return ((Boolean)get("CorrectDays")).booleanValue();
  }
  
  public void setCorrectDays(boolean newCorrectDays)
    throws COMException
  {
    put("CorrectDays", new Boolean(newCorrectDays));
  }
  
  public boolean getCorrectInitialCaps()
    throws COMException
  {
    return ((Boolean)get("CorrectInitialCaps")).booleanValue();
  }
  
  public void setCorrectInitialCaps(boolean newCorrectInitialCaps)
    throws COMException
  {
    put("CorrectInitialCaps", new Boolean(newCorrectInitialCaps));
  }
  
  public boolean getCorrectSentenceCaps()
    throws COMException
  {
    return ((Boolean)get("CorrectSentenceCaps")).booleanValue();
  }
  
  public void setCorrectSentenceCaps(boolean newCorrectSentenceCaps)
    throws COMException
  {
    put("CorrectSentenceCaps", new Boolean(newCorrectSentenceCaps));
  }
  
  public boolean getReplaceText()
    throws COMException
  {
    return ((Boolean)get("ReplaceText")).booleanValue();
  }
  
  public void setReplaceText(boolean newReplaceText)
    throws COMException
  {
    put("ReplaceText", new Boolean(newReplaceText));
  }
  
  /**
   * Wraps the Entries pointer in an AutoCorrectEntries proxy, whose Item, Add and AddRichText in
   * turn yield AutoCorrectEntry wrappers.
   */
  public AutoCorrectEntries getEntries()
    throws COMException
  {
    return new AutoCorrectEntries((DispatchPtr)get("Entries"));
  }
  
  public FirstLetterExceptions getFirstLetterExceptions()
    throws COMException
  {
    return new FirstLetterExceptions((DispatchPtr)get("FirstLetterExceptions"));
  }
  
  public boolean getFirstLetterAutoAdd()
    throws COMException
  {
    return ((Boolean)get("FirstLetterAutoAdd")).booleanValue();
  }
  
  public void setFirstLetterAutoAdd(boolean newFirstLetterAutoAdd)
    throws COMException
  {
    put("FirstLetterAutoAdd", new Boolean(newFirstLetterAutoAdd));
  }
  
  public TwoInitialCapsExceptions getTwoInitialCapsExceptions()
    throws COMException
  {
    return new TwoInitialCapsExceptions((DispatchPtr)get("TwoInitialCapsExceptions"));
  }
  
  public boolean getTwoInitialCapsAutoAdd()
    throws COMException
  {
    return ((Boolean)get("TwoInitialCapsAutoAdd")).booleanValue();
  }
  
  public void setTwoInitialCapsAutoAdd(boolean newTwoInitialCapsAutoAdd)
    throws COMException
  {
    put("TwoInitialCapsAutoAdd", new Boolean(newTwoInitialCapsAutoAdd));
  }
  
  public boolean getCorrectCapsLock()
    throws COMException
  {
    return ((Boolean)get("CorrectCapsLock")).booleanValue();
  }
  
  public void setCorrectCapsLock(boolean newCorrectCapsLock)
    throws COMException
  {
    put("CorrectCapsLock", new Boolean(newCorrectCapsLock));
  }
  
  public boolean getCorrectHangulAndAlphabet()
    throws COMException
  {
    return ((Boolean)get("CorrectHangulAndAlphabet")).booleanValue();
  }
  
  public void setCorrectHangulAndAlphabet(boolean newCorrectHangulAndAlphabet)
    throws COMException
  {
    put("CorrectHangulAndAlphabet", new Boolean(newCorrectHangulAndAlphabet));
  }
  
  public HangulAndAlphabetExceptions getHangulAndAlphabetExceptions()
    throws COMException
  {
    return new HangulAndAlphabetExceptions((DispatchPtr)get("HangulAndAlphabetExceptions"));
  }
  
  public boolean getHangulAndAlphabetAutoAdd()
    throws COMException
  {
    return ((Boolean)get("HangulAndAlphabetAutoAdd")).booleanValue();
  }
  
  public void setHangulAndAlphabetAutoAdd(boolean newHangulAndAlphabetAutoAdd)
    throws COMException
  {
    put("HangulAndAlphabetAutoAdd", new Boolean(newHangulAndAlphabetAutoAdd));
  }
  
  public boolean getReplaceTextFromSpellingChecker()
    throws COMException
  {
    return ((Boolean)get("ReplaceTextFromSpellingChecker")).booleanValue();
  }
  
  public void setReplaceTextFromSpellingChecker(boolean newReplaceTextFromSpellingChecker)
    throws COMException
  {
    put("ReplaceTextFromSpellingChecker", new Boolean(newReplaceTextFromSpellingChecker));
  }
  
  public boolean getOtherCorrectionsAutoAdd()
    throws COMException
  {
    return ((Boolean)get("OtherCorrectionsAutoAdd")).booleanValue();
  }
  
  public void setOtherCorrectionsAutoAdd(boolean newOtherCorrectionsAutoAdd)
    throws COMException
  {
    put("OtherCorrectionsAutoAdd", new Boolean(newOtherCorrectionsAutoAdd));
  }
  
  public OtherCorrectionsExceptions getOtherCorrectionsExceptions()
    throws COMException
  {
    return new OtherCorrectionsExceptions((DispatchPtr)get("OtherCorrectionsExceptions"));
  }
  
  public boolean getCorrectKeyboardSetting()
    throws COMException
  {
    return ((Boolean)get("CorrectKeyboardSetting")).booleanValue();
  }
  
  public void setCorrectKeyboardSetting(boolean newCorrectKeyboardSetting)
    throws COMException
  {
    put("CorrectKeyboardSetting", new Boolean(newCorrectKeyboardSetting));
  }
  
  /**
   * Loads a class by name for the static registration. A ClassNotFoundException becomes
   * NoClassDefFoundError, which needs no throws clause. Because it is an Error, class
   * initialization rethrows it as is rather than wrapping it in ExceptionInInitializerError.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

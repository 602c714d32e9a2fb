/*
 * Wraps a COM automation object in a Java class whose methods each become a late-bound dispatch by
 * name, through the get, put, invoke and invokeN calls inherited from DispatchPtr. Loading the
 * class registers it with IdentityManager under a fixed interface GUID, and the token that comes
 * back is kept for the class. Read-write properties come as getter and setter pairs: setters box
 * primitives before calling put, and getters cast the Object from get and unbox it. Read-only
 * properties that return objects wrap the returned pointer in further proxy classes. Insert and
 * PrintOut each have overloads that pass from zero to eighteen positional arguments.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * The class declares only static fields, so an instance holds nothing beyond its inherited
 * dispatch pointer, and every getter reads the live value from the COM object on each call.
 */
public class Envelope extends DispatchPtr
{
  /**
   * Returns the token that IdentityManager gave back when this class was registered, so every
   * instance reports the same value.
   */
  public int getGuidToken(){ return iidToken; }
  /**
   * Interface identifier under which this proxy class is registered; the string is passed
   * unchanged to the GUID constructor.
   */
  final public static GUID proxyIID = new GUID ("{00020918-0000-0000-C000-000000000046}");
  /**
   * Holds the Class object for this type; the iidToken initializer below fills it in during class
   * initialization.
   */
  static Class envelopeClass;
  /**
   * Static fields initialize in textual order, so proxyIID is already built when this runs.
   * envelopeClass is still null here, so loadClass runs and its result is stored in the field. If
   * the class can't be found, the error surfaces during class initialization.
   */
  final public static int iidToken = IdentityManager.registerProxy(proxyIID, envelopeClass==null?(envelopeClass = loadClass("Word.Envelope")):envelopeClass);

  // *** Constructors ***
  public Envelope () throws COMException {super();}
  /**
   * Creates the object from a ProgID string through the superclass constructor; any COMException
   * it throws propagates unchanged.
   */
  public Envelope (String progid) throws COMException {super(progid);}
  /**
   * Adopts an interface pointer that is already held instead of creating a new object.
   */
  public Envelope(IUnknown otherObj) throws COMException { super(otherObj); }
  /**
   * Creates the object from a class ID GUID rather than a ProgID string.
   */
  public Envelope(GUID ClsID) throws COMException { super(ClsID); }



  // *** ReadWrite Properties ***
  public boolean getDefaultPrintBarCode () throws COMException {
    // get returns an Object, and the cast assumes the COM side reports a boolean. Any other value
    // type raises ClassCastException, and a null result raises NullPointerException when it is
    // unboxed.
    return ((Boolean) get("DefaultPrintBarCode")).booleanValue();
  }
  public void setDefaultPrintBarCode (boolean newDefaultPrintBarCode) throws COMException {
    // put takes an Object, so the primitive is boxed first; the property is set on the COM object
    // at once and no local copy is kept.
    put ("DefaultPrintBarCode", new Boolean(newDefaultPrintBarCode));
  }


  /**
   * Same cast-and-unbox pattern as the bar-code getter, with the same failures for a missing or
   * non-boolean value.
   */
  public boolean getDefaultPrintFIMA () throws COMException {
    return ((Boolean) get("DefaultPrintFIMA")).booleanValue();
  }
  public void setDefaultPrintFIMA (boolean newDefaultPrintFIMA) throws COMException {
    put ("DefaultPrintFIMA", new Boolean(newDefaultPrintFIMA));
  }


  /**
   * The cast is to Float exactly. A property reported as a Double or another numeric type fails
   * here instead of being converted.
   */
  public float getDefaultHeight () throws COMException {
    return ((Float) get("DefaultHeight")).floatValue();
  }
  /**
   * The float is boxed as a Float, so the COM side receives a single-precision value, not a
   * double.
   */
  public void setDefaultHeight (float newDefaultHeight) throws COMException {
    put ("DefaultHeight", new Float(newDefaultHeight));
  }


  public float getDefaultWidth () throws COMException {
    return ((Float) get("DefaultWidth")).floatValue();
  }
  public void setDefaultWidth (float newDefaultWidth) throws COMException {
    put ("DefaultWidth", new Float(newDefaultWidth));
  }


  /**
   * The value is returned as is. Unlike the boxed getters, a null passes through without throwing,
   * and the call fails only if the value is not a String.
   */
  public String getDefaultSize () throws COMException {
    return (String) get("DefaultSize");
  }
  /**
   * The string goes to put unchanged, null included; whether null is accepted is up to the COM
   * object.
   */
  public void setDefaultSize (String newDefaultSize) throws COMException {
    put ("DefaultSize", newDefaultSize);
  }


  public boolean getDefaultOmitReturnAddress () throws COMException {
    return ((Boolean) get("DefaultOmitReturnAddress")).booleanValue();
  }
  public void setDefaultOmitReturnAddress (boolean newDefaultOmitReturnAddress) throws COMException {
    put ("DefaultOmitReturnAddress", new Boolean(newDefaultOmitReturnAddress));
  }


  /**
   * Comes back as an Integer code whose meaning the COM object defines; this class does no range
   * checking.
   */
  public int getFeedSource () throws COMException {
    return ((Integer) get("FeedSource")).intValue();
  }
  /**
   * Any int is accepted and forwarded. An out-of-range code can only be rejected by the COM side,
   * through a COMException.
   */
  public void setFeedSource (int newFeedSource) throws COMException {
    put ("FeedSource", new Integer(newFeedSource));
  }


  /**
   * Each of the four address-position getters uses the same Float cast, so all four fail the same
   * way on a non-Float value.
   */
  public float getAddressFromLeft () throws COMException {
    return ((Float) get("AddressFromLeft")).floatValue();
  }
  public void setAddressFromLeft (float newAddressFromLeft) throws COMException {
    put ("AddressFromLeft", new Float(newAddressFromLeft));
  }


  public float getAddressFromTop () throws COMException {
    return ((Float) get("AddressFromTop")).floatValue();
  }
  public void setAddressFromTop (float newAddressFromTop) throws COMException {
    put ("AddressFromTop", new Float(newAddressFromTop));
  }


  /**
   * Reads the return-address offset; it is a separate property from AddressFromLeft above.
   */
  public float getReturnAddressFromLeft () throws COMException {
    return ((Float) get("ReturnAddressFromLeft")).floatValue();
  }
  public void setReturnAddressFromLeft (float newReturnAddressFromLeft) throws COMException {
    put ("ReturnAddressFromLeft", new Float(newReturnAddressFromLeft));
  }


  public float getReturnAddressFromTop () throws COMException {
    return ((Float) get("ReturnAddressFromTop")).floatValue();
  }
  public void setReturnAddressFromTop (float newReturnAddressFromTop) throws COMException {
    put ("ReturnAddressFromTop", new Float(newReturnAddressFromTop));
  }


  /**
   * Like FeedSource, this is an int code passed straight through with no validation.
   */
  public int getDefaultOrientation () throws COMException {
    return ((Integer) get("DefaultOrientation")).intValue();
  }
  public void setDefaultOrientation (int newDefaultOrientation) throws COMException {
    put ("DefaultOrientation", new Integer(newDefaultOrientation));
  }


  /**
   * The last read-write property; its name matches the seventeenth positional argument of Insert
   * and PrintOut.
   */
  public boolean getDefaultFaceUp () throws COMException {
    return ((Boolean) get("DefaultFaceUp")).booleanValue();
  }
  public void setDefaultFaceUp (boolean newDefaultFaceUp) throws COMException {
    put ("DefaultFaceUp", new Boolean(newDefaultFaceUp));
  }



  // *** ReadOnly Properties ***
  public _Application getApplication () throws COMException {
    // Each call fetches Application again and wraps the pointer in a new _Application proxy, so
    // two calls give two distinct Java objects.
    return new _Application((DispatchPtr) get("Application"));
  }
  
  public int getCreator () throws COMException {
    return ((Integer) get("Creator")).intValue();
  }
  
  /**
   * Parent comes back as a bare DispatchPtr with no typed wrapper, so a caller must wrap it in
   * whichever proxy fits the object they expect.
   */
  public DispatchPtr getParent () throws COMException {
    return (DispatchPtr) get("Parent");
  }
  
  /**
   * The cast throws ClassCastException if the property does not return an object pointer;
   * otherwise the pointer is wrapped in a fresh Range.
   */
  public Range getAddress () throws COMException {
    return new Range((DispatchPtr) get("Address"));
  }
  
  /**
   * Reads ReturnAddress, a separate property from Address, and wraps it the same way.
   */
  public Range getReturnAddress () throws COMException {
    return new Range((DispatchPtr) get("ReturnAddress"));
  }
  
  /**
   * Style wrappers are built on each call, like the Range getters above.
   */
  public Style getAddressStyle () throws COMException {
    return new Style((DispatchPtr) get("AddressStyle"));
  }
  
  public Style getReturnAddressStyle () throws COMException {
    return new Style((DispatchPtr) get("ReturnAddressStyle"));
  }
  


  // *** Functions ***
  public void Insert () throws COMException {
    // Uses plain invoke with no argument array, leaving every parameter to the COM method's own
    // handling of omitted ones.
    invoke ("Insert");
  }
  
  public void Insert (Object ExtractAddress) throws COMException {
    // invokeN gets the array and the count separately. In each overload the count equals the array
    // length, so exactly the leading arguments are passed by position.
    invokeN ("Insert", new Object[] {ExtractAddress}, 1);
  }  
  
  /**
   * Arguments are positional, not named. To give only Address, a caller must still supply
   * ExtractAddress in the first slot.
   */
  public void Insert (Object ExtractAddress, Object Address) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address}, 2);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText}, 3);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress}, 4);
  }  
  
  /**
   * Example: to set ReturnAddress, the fifth slot, a caller must pass values for the four earlier
   * slots, since no overload skips a position.
   */
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress}, 5);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText}, 6);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode}, 7);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA}, 8);
  }  
  
  /**
   * Size is the ninth slot; it is taken as Object here, while the matching property setter takes a
   * String.
   */
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size}, 9);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height}, 10);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width}, 11);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource) throws COMException {
    // FeedSource goes in as a plain Object; only the property setter boxes an int, so here the
    // caller picks the boxed type.
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource}, 12);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft}, 13);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop}, 14);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft}, 15);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft, Object ReturnAddressFromTop) throws COMException {
    // Sixteen arguments: the last four are the address and return-address offsets, in the same
    // order as their getters above.
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft, ReturnAddressFromTop}, 16);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft, Object ReturnAddressFromTop, Object DefaultFaceUp) throws COMException {
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft, ReturnAddressFromTop, DefaultFaceUp}, 17);
  }  
  
  public void Insert (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft, Object ReturnAddressFromTop, Object DefaultFaceUp, Object DefaultOrientation) throws COMException {
    // The longest overload: eighteen arguments, ending with DefaultFaceUp and DefaultOrientation.
    // A further parameter would need both a new overload and a matching count.
    invokeN ("Insert", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft, ReturnAddressFromTop, DefaultFaceUp, DefaultOrientation}, 18);
  }  
  
  public void PrintOut () throws COMException {
    // Same no-argument form as Insert(), but dispatched under the name PrintOut.
    invoke ("PrintOut");
  }
  
  public void PrintOut (Object ExtractAddress) throws COMException {
    // The PrintOut overloads mirror Insert one for one: same parameter names, same order and the
    // same counts from 1 to 18.
    invokeN ("PrintOut", new Object[] {ExtractAddress}, 1);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address}, 2);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText}, 3);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress) throws COMException {
    // Four arguments, up to OmitReturnAddress; the COM call sees only these four positions.
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress}, 4);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress}, 5);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText}, 6);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode}, 7);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA}, 8);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size) throws COMException {
    // Nine arguments, ending with Size; as with Insert, earlier slots cannot be skipped.
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size}, 9);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height}, 10);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width}, 11);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource}, 12);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft) throws COMException {
    // Thirteen arguments; the count passed to invokeN must stay in step with the array length if
    // either is edited.
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft}, 13);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop}, 14);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft}, 15);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft, Object ReturnAddressFromTop) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft, ReturnAddressFromTop}, 16);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft, Object ReturnAddressFromTop, Object DefaultFaceUp) throws COMException {
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft, ReturnAddressFromTop, DefaultFaceUp}, 17);
  }  
  
  public void PrintOut (Object ExtractAddress, Object Address, Object AutoText, Object OmitReturnAddress, Object ReturnAddress, Object ReturnAutoText, Object PrintBarCode, Object PrintFIMA, Object Size, Object Height, Object Width, Object FeedSource, Object AddressFromLeft, Object AddressFromTop, Object ReturnAddressFromLeft, Object ReturnAddressFromTop, Object DefaultFaceUp, Object DefaultOrientation) throws COMException {
    // All eighteen arguments; as in the matching Insert overload, the array order must match the
    // COM method's parameter order.
    invokeN ("PrintOut", new Object[] {ExtractAddress, Address, AutoText, OmitReturnAddress, ReturnAddress, ReturnAutoText, PrintBarCode, PrintFIMA, Size, Height, Width, FeedSource, AddressFromLeft, AddressFromTop, ReturnAddressFromLeft, ReturnAddressFromTop, DefaultFaceUp, DefaultOrientation}, 18);
  }  
  
  public void UpdateDocument () throws COMException {
    // Takes no arguments and returns nothing; any failure on the COM side arrives as a
    // COMException.
    invoke ("UpdateDocument");
  }
  
  
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be called from
   * a static field initializer, which can't throw checked exceptions. The message is kept, but the
   * original exception is not attached as the cause.
   */
  static Class loadClass(String name){try{return Class.forName(name);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}
}

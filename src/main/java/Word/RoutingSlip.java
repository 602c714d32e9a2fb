/*
 * Proxies a routing slip through late-bound dispatch. Subject, message, delivery, protection,
 * tracking and return flags are read and written by property name, Status and Recipients are only
 * read, and Reset and AddRecipient are invoked as methods. Strings pass to put unchanged, while
 * ints and booleans are boxed first. Class loading registers the proxy under proxyIID and stores
 * the token in iidToken.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;

// OBJID:         {00020969-0000-0000-C000-000000000046}

public class RoutingSlip extends com.develop.jawin.DispatchPtr {

  public static final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{00020969-0000-0000-C000-000000000046}");
  public static final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID,
            (RoutingSlip.routingSlipClass == null) ? (RoutingSlip.routingSlipClass = loadClass("Word.RoutingSlip")) : RoutingSlip.routingSlipClass);
  public int getGuidToken() { return iidToken; }  
  public RoutingSlip() throws COMException { super(); }
  public RoutingSlip(String progid) throws COMException { super(progid); }
  public RoutingSlip(IUnknown other) throws COMException { super(other); }
  public RoutingSlip(GUID ClsID) throws COMException { super(ClsID); }

  public _Application getApplication() throws COMException {
    return new _Application((DispatchPtr) get("Application"));
  }

  public int getCreator() throws COMException {
    return ((Integer) (get("Creator"))).intValue();
  }

  public DispatchPtr getParent() throws COMException {
    return (DispatchPtr) get("Parent");
  }

  public String getSubject() throws COMException {
    return (String) get("Subject");
  }

  public void setSubject(String newSubject) throws COMException {
    put("Subject", newSubject);
  }

  public String getMessage() throws COMException {
    return (String) get("Message");
  }

  public void setMessage(String newMessage) throws COMException {
    put("Message", newMessage);
  }

  public int getDelivery() throws COMException {
    return ((Integer) (get("Delivery"))).intValue();
  }

  public void setDelivery(int newDelivery) throws COMException {
    put("Delivery", new Integer(newDelivery));
  }

  public boolean getTrackStatus() throws COMException {
    // A null reply makes booleanValue throw NullPointerException, and a non-Boolean reply fails
    // the cast.
    return ((Boolean) (get("TrackStatus"))).booleanValue();
  }

  public void setTrackStatus(boolean newTrackStatus) throws COMException {
    put("TrackStatus", new Boolean(newTrackStatus));
  }

  public int getProtect() throws COMException {
    return ((Integer) (get("Protect"))).intValue();
  }

  public void setProtect(int newProtect) throws COMException {
    put("Protect", new Integer(newProtect));
  }

  public boolean getReturnWhenDone() throws COMException {
    return ((Boolean) (get("ReturnWhenDone"))).booleanValue();
  }

  public void setReturnWhenDone(boolean newReturnWhenDone) throws COMException {
    put("ReturnWhenDone", new Boolean(newReturnWhenDone));
  }

  public int getStatus() throws COMException {
    // Status has a getter but no setter here, so it can only be read through this class.
    return ((Integer) (get("Status"))).intValue();
  }

  public Object getRecipients() throws COMException {
    // Recipients is returned untyped, so its runtime type is whatever the bridge produces and
    // callers must inspect it.
    return (get("Recipients"));
  }

  public void Reset() throws COMException {
    // Reset takes no arguments and any reply is dropped.
    invoke("Reset");
  }

  public void AddRecipient(String Recipient) throws COMException {
    // The recipient string is sent as the single element of the argument array with count 1, and
    // invokeN's reply is ignored.
    invokeN("AddRecipient", new Object[]{Recipient}, 1);
  }

  static Class routingSlipClass;
  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}

/*
 * Wraps a dispatch pointer to a line-numbering settings object and exposes each of its properties
 * as a typed Java getter or setter. Every accessor reads or writes through the inherited get or
 * put by property name, then casts and unboxes the result. A reply of another type therefore
 * throws ClassCastException, and a null reply throws NullPointerException.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class LineNumbering extends DispatchPtr 
{
 public static final GUID proxyIID = new GUID("{00020972-0000-0000-C000-000000000046}");
/**
 * Static fields initialize in textual order, so proxyIID must stay above this line; moved below
 * it, registerProxy would receive null. Every instance reports this token from getGuidToken.
 */
public static final int iidToken = IdentityManager.registerProxy(proxyIID, LineNumbering.class);
public int getGuidToken() { return iidToken; }
/**
 * The no-argument form only runs the implicit superclass constructor. The others hand a program
 * id, an existing interface pointer or a class id to DispatchPtr.
 */
public LineNumbering() throws com.develop.jawin.COMException { } public LineNumbering(String progid) throws com.develop.jawin.COMException { super(progid); } public LineNumbering(IUnknown other) throws com.develop.jawin.COMException { super(other); } public LineNumbering(GUID ClsID) throws com.develop.jawin.COMException { super(ClsID); }
public _Application getApplication() throws com.develop.jawin.COMException { return new _Application((DispatchPtr)get("Application")); }
public int getCreator() throws com.develop.jawin.COMException { return ((Integer)get("Creator")).intValue(); }
public DispatchPtr getParent() throws com.develop.jawin.COMException { return (DispatchPtr)get("Parent"); }
public int getRestartMode() throws com.develop.jawin.COMException { return ((Integer)get("RestartMode")).intValue(); }
/**
 * The int is boxed into an Integer because put takes an object.
 */
public void setRestartMode(int rhs) throws com.develop.jawin.COMException { put("RestartMode", new Integer(rhs));}
public int getStartingNumber() throws com.develop.jawin.COMException { return ((Integer)get("StartingNumber")).intValue(); }
public void setStartingNumber(int rhs) throws com.develop.jawin.COMException { put("StartingNumber", new Integer(rhs));}
public float getDistanceFromText() throws com.develop.jawin.COMException { return ((Float)get("DistanceFromText")).floatValue(); }
/**
 * The value is sent as a Float, which matches the cast in getDistanceFromText.
 */
public void setDistanceFromText(float rhs) throws com.develop.jawin.COMException { put("DistanceFromText", new Float(rhs));}
public int getCountBy() throws com.develop.jawin.COMException { return ((Integer)get("CountBy")).intValue(); }
public void setCountBy(int rhs) throws com.develop.jawin.COMException { put("CountBy", new Integer(rhs));}
public int getActive() throws com.develop.jawin.COMException { return ((Integer)get("Active")).intValue(); }
public void setActive(int rhs) throws com.develop.jawin.COMException { put("Active", new Integer(rhs));}
}

/*
 * Wraps a collection of corrections-exception entries. Count and _NewEnum are read through get.
 * Item and Add call invokeN with one argument and wrap the returned dispatch pointer in a new
 * OtherCorrectionsException proxy, so each call yields a fresh wrapper object. Class loading
 * registers proxyIID once, and getGuidToken returns that shared token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class OtherCorrectionsExceptions extends com.develop.jawin.DispatchPtr {

	/**
	 * Constructor from IUnknown interface
	 */
	public OtherCorrectionsExceptions(IUnknown iunk) throws COMException { super(iunk); }

	/**
	 * Constructor from CLSID or ProgID
	 */
	public OtherCorrectionsExceptions(GUID clsID) throws COMException { super(clsID); }
	public OtherCorrectionsExceptions(String progID) throws COMException { super(progID); }

	/**
	 * IID of interface
	 */
	public static final GUID proxyIID			= new GUID("{000209DF-0000-0000-C000-000000000046}");
	/**
	 * Fills otherCorrectionsExceptionsClass through the ternary because the field is declared
	 * below and is still null here.
	 */
	public static final int iidToken			= IdentityManager.
		registerProxy(proxyIID,
			OtherCorrectionsExceptions.otherCorrectionsExceptionsClass == null ? (OtherCorrectionsExceptions.otherCorrectionsExceptionsClass = classForName("Word.OtherCorrectionsExceptions")) : OtherCorrectionsExceptions.otherCorrectionsExceptionsClass);
	static Class otherCorrectionsExceptionsClass;

	/**
	 * GuidToken
	 */
	public int getGuidToken()
	{
		return iidToken;
	}

	/**
	 * Constructors
	 */
	public OtherCorrectionsExceptions() throws COMException { super(); }

	/**
	 * Properties
	 */
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
	public int getCreator() throws COMException { return ((java.lang.Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
	/**
	 * Returns the enumerator as a bare IUnknown, so callers must wrap it themselves before
	 * iterating.
	 */
	public IUnknown get_NewEnum() throws COMException { return (IUnknown)get("_NewEnum"); }
	public int getCount() throws COMException { return ((java.lang.Integer)get("Count")).intValue(); }
	/**
	 * The index is passed through unchanged as an Object. If the call returns something other than
	 * a DispatchPtr, the cast throws ClassCastException before any wrapper is built.
	 */
	public OtherCorrectionsException Item(Object Index) throws COMException { return new OtherCorrectionsException((DispatchPtr)invokeN("Item", new Object[] {Index}, 1)); }
	/**
	 * Wraps the newly added entry in its own proxy; the collection proxy keeps no reference to it.
	 */
	public OtherCorrectionsException Add(String Name) throws COMException { return new OtherCorrectionsException((DispatchPtr)invokeN("Add", new Object[] {Name}, 1)); }

	/**
	 * Throw error if class not found
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// The message of the ClassNotFoundException is kept, but the exception itself is
			// dropped.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

/*
 * Wraps a late-bound COM dispatch pointer so Java code can count, enumerate, fetch and add
 * hyperlinks by name. Each getter calls the inherited get with a property name and then casts or
 * wraps the result. Each action packs its arguments into an Object array for invokeN and wraps the
 * returned pointer in a Hyperlink. The static fields register this class with IdentityManager
 * once, when the class is initialized.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Hyperlinks extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{0002099C-0000-0000-C000-000000000046}");
	/**
	 * Static initializers run in textual order, so hyperlinksClass is still null here and the
	 * ternary loads and caches the class. This works only because hyperlinksClass has no
	 * initializer of its own; one would run later and reset the field.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Hyperlinks.hyperlinksClass == null ?  (Hyperlinks.hyperlinksClass = classForName("Word.Hyperlinks")) : Hyperlinks.hyperlinksClass);

	/**
	 * Hands back the token that registerProxy returned for pairing proxyIID with this class.
	 */
	public int getGuidToken() { return iidToken; }
	
	static Class hyperlinksClass;
	
	public 	Hyperlinks()	throws COMException { };
	public 	Hyperlinks(String progid)	throws COMException { super(progid); };
	public 	Hyperlinks(IUnknown other)	throws COMException { super(other); }
	public 	Hyperlinks(GUID ClsID)	throws COMException { super(ClsID); }

	public _Application getApplication() throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}
	
	public int getCreator() throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}
	
	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr)get("Parent");
	}
	
	public int getCount() throws COMException
	{
		return ((Integer)get("Count")).intValue();
	}
	
	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown)get("_NewEnum");
	}
	
	/**
	 * Index is passed through as an Object with no conversion, so the caller decides its type; the
	 * final 1 is the number of entries in the argument array.
	 */
	public Hyperlink Item(Object Index) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("Item", new Object[] { Index }, 1)));
	}
	
	public Hyperlink _Add(DispatchPtr Anchor) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("_Add", new Object[] { Anchor }, 1)));
	}
	
	public Hyperlink _Add(DispatchPtr Anchor, Object Address) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("_Add", new Object[] { Anchor, Address }, 2)));
	}
	
	/**
	 * Each shorter overload leaves the trailing parameters out of the call instead of sending
	 * nulls. The count given to invokeN always equals the array length, e.g. 3 for Anchor,
	 * Address, SubAddress.
	 */
	public Hyperlink Add(DispatchPtr Anchor) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("Add", new Object[] { Anchor }, 1)));
	}
	
	public Hyperlink Add(DispatchPtr Anchor, Object Address) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("Add", new Object[] { Anchor, Address }, 2)));
	}
	
	public Hyperlink Add(DispatchPtr Anchor, Object Address, Object SubAddress) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("Add", new Object[] { Anchor, Address, SubAddress }, 3)));
	}
	
	public Hyperlink Add(DispatchPtr Anchor, Object Address, Object SubAddress, Object ScreenTip) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("Add", new Object[] { Anchor, Address, SubAddress, ScreenTip }, 4)));
	}
	
	public Hyperlink Add(DispatchPtr Anchor, Object Address, Object SubAddress, Object ScreenTip, Object TextToDisplay) throws COMException
	{
		return new Hyperlink((DispatchPtr)(invokeN("Add", new Object[] { Anchor, Address, SubAddress, ScreenTip, TextToDisplay }, 5)));
	}
	
	/**
	 * Converts the checked ClassNotFoundException into an unchecked error, because this helper is
	 * called from a static field initializer, which cannot throw checked exceptions.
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

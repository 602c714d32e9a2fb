/*
 * Wraps a COM collection whose items come back as Range proxies. Count, Type and the enumerator
 * are read as properties through the dispatch pointer. Item boxes an int index and calls the Item
 * method. The class registers its interface with IdentityManager once at class load.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class ProofreadingErrors extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{000209BB-0000-0000-C000-000000000046}");
	/**
	 * Runs during static initialization, while proofreadingErrorsClass is still null, so class$
	 * loads and caches the class before registerProxy produces the token.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, ProofreadingErrors.proofreadingErrorsClass == null ? (ProofreadingErrors.proofreadingErrorsClass = class$("Word.ProofreadingErrors")) : ProofreadingErrors.proofreadingErrorsClass);
	static Class proofreadingErrorsClass;

	public int getGuidToken() { return iidToken; }

	// Constructors
	public ProofreadingErrors()
		throws COMException
	{
		super();
	}
	public ProofreadingErrors(String progID)
		throws COMException
	{
		super(progID);
	}
	public ProofreadingErrors(IUnknown other)
		throws COMException
	{
		super(other);
	}
	public ProofreadingErrors(GUID guid)
		throws COMException
	{
		super(guid);
	}

	// Properties
	public _Application getApplication()
		throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}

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

	public IUnknown get_NewEnum()
		throws COMException
	{
		// The enumerator is returned as IUnknown with no further wrapping.
		return (IUnknown)get("_NewEnum");
	}

	public int getCount()
		throws COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	public int getType()
		throws COMException
	{
		// Type is returned as a raw int code and not interpreted here.
		return ((Integer)get("Type")).intValue();
	}

	// Methods
	public Range Item(int Index)
		throws COMException
	{
		// Boxes the index into Integer and passes it as the single argument. Each returned item is
		// wrapped in a new Range proxy rather than a type specific to this collection.
		return new Range((DispatchPtr)invokeN("Item", new Object[] {new Integer(Index)}, 1));
	}

	// Class COM Utility routine

	static Class class$(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException cnfe)
		{
			// Converts the checked lookup failure to an unchecked error, keeping only its message.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}

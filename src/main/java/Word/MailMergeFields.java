package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Collection of MailMergeField objects for a mail merge
 */
public class MailMergeFields extends DispatchPtr
{
    /** The proxy's GUID {0002091F-0000-0000-C000-000000000046} */
    public static final GUID proxyIID = new GUID("{0002091F-0000-0000-C000-000000000046}");

    /**
     * The lookup by name and the registration with IdentityManager both happen once, during class
     * initialization.
     */
    public static final int iidToken = IdentityManager.registerProxy(proxyIID, 
        MailMergeFields.mailMergeFieldsClass == null ? MailMergeFields.mailMergeFieldsClass = classForName("Word.MailMergeFields"):
        MailMergeFields.mailMergeFieldsClass
    );
    /**
     * There is no initializer, so the value stored by the registration expression above is kept.
     */
    static Class mailMergeFieldsClass;

    /**
     * Return the interface token, for use by IdentityManager
     */
    public int getGuidToken() {
        return iidToken;
    }

    public MailMergeFields() throws COMException {}
    public MailMergeFields(String progid) throws COMException { super(progid); }
    public MailMergeFields(IUnknown other) throws COMException { super(other); }
	public MailMergeFields(GUID clsid) throws COMException { super(clsid); }

	/**
	 * Returns the Application object.
	 * @return The Application object
	 * @throws COMException
	 */
	public _Application getApplication() throws COMException
	{
		return new _Application ( (DispatchPtr) get("Application") );
	}

	/**
	 * Returns a 32-bit integer that represents the application in which this object was created.
	 * @return An integer value
	 * @throws COMException
	 */
	public int getCreator() throws COMException
	{
		Object me = get("Creator");
		return ( (Integer)me ).intValue();
	}

	/**
	 * Returns the parent object for the specified object. Read-only.
	 * @return The Parent object
	 * @throws COMException
	 */
	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr) get("Parent");
	}

	/**
	 * Returns an enumerator over the collection.
	 * @return The enumerator
	 * @throws COMException
	 */
	public IUnknown get_NewEnum() throws COMException
	{
		return (IUnknown) get("_NewEnum");
	}

	/**
	 * Returns the number of objects in the collection.
	 * @return An integer value
	 * @throws COMException
	 */
	public int getCount() throws COMException
	{
		Object me = get("Count");
		return ( (Integer)me ).intValue();
	}

	/**
	 * Returns a single object from the collection.
	 * @return The MailMergeField object
	 * @throws COMException
	 */
	public MailMergeField Item(int index) throws COMException
	{
		// The int is boxed into an Integer because invokeN takes an Object array. No range check
		// is made here.
		return new MailMergeField ( (DispatchPtr) invokeN("Item", new Object[] { new Integer(index) }, 1) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField Add(Range Range ,String Name) throws COMException
	{
		// Arguments are positional. Their order in the array must follow the automation method's
		// parameter order, and the trailing count must equal the array length.
		return new MailMergeField ( (DispatchPtr) invokeN("Add", new Object[] { Range,Name }, 2) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddAsk(Range Range ,String Name) throws COMException
	{
		// The shorter overloads leave trailing optional arguments out entirely rather than passing
		// placeholders, so the callee applies its own defaults.
		return new MailMergeField ( (DispatchPtr) invokeN("AddAsk", new Object[] { Range,Name }, 2) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddAsk(Range Range ,String Name ,Object Prompt) throws COMException
	{
		// Prompt is typed Object and is passed without conversion.
		return new MailMergeField ( (DispatchPtr) invokeN("AddAsk", new Object[] { Range,Name,Prompt }, 3) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddAsk(Range Range ,String Name ,Object Prompt ,Object DefaultAskText) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddAsk", new Object[] { Range,Name,Prompt,DefaultAskText }, 4) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddFillIn(Range Range) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddFillIn", new Object[] { Range }, 1) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddFillIn(Range Range ,Object Prompt) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddFillIn", new Object[] { Range,Prompt }, 2) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddFillIn(Range Range ,Object Prompt ,Object DefaultFillInText) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddFillIn", new Object[] { Range,Prompt,DefaultFillInText }, 3) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddIf(Range Range ,String MergeField ,int Comparison) throws COMException
	{
		// Comparison is boxed into an Integer and passed without any check of its value.
		return new MailMergeField ( (DispatchPtr) invokeN("AddIf", new Object[] { Range,MergeField,new Integer(Comparison) }, 3) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddIf(Range Range ,String MergeField ,int Comparison ,Object CompareTo) throws COMException
	{
		// CompareTo and the arguments after it are typed Object, so callers can pass any type the
		// callee accepts.
		return new MailMergeField ( (DispatchPtr) invokeN("AddIf", new Object[] { Range,MergeField,new Integer(Comparison),CompareTo }, 4) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddIf(Range Range ,String MergeField ,int Comparison ,Object CompareTo ,Object TrueAutoText) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddIf", new Object[] { Range,MergeField,new Integer(Comparison),CompareTo,TrueAutoText }, 5) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddIf(Range Range ,String MergeField ,int Comparison ,Object CompareTo ,Object TrueAutoText ,Object TrueText) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddIf", new Object[] { Range,MergeField,new Integer(Comparison),CompareTo,TrueAutoText,TrueText }, 6) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddIf(Range Range ,String MergeField ,int Comparison ,Object CompareTo ,Object TrueAutoText ,Object TrueText ,Object FalseAutoText) throws COMException
	{
		// This seven-argument form is the longest. Each shorter overload drops arguments only from
		// the end, so a later argument cannot be supplied without all the earlier ones.
		return new MailMergeField ( (DispatchPtr) invokeN("AddIf", new Object[] { Range,MergeField,new Integer(Comparison),CompareTo,TrueAutoText,TrueText,FalseAutoText }, 7) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddMergeRec(Range Range) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddMergeRec", new Object[] { Range }, 1) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddMergeSeq(Range Range) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddMergeSeq", new Object[] { Range }, 1) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddNext(Range Range) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddNext", new Object[] { Range }, 1) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddNextIf(Range Range ,String MergeField ,int Comparison) throws COMException
	{
		// Unlike AddIf, no overload here accepts a CompareTo value.
		return new MailMergeField ( (DispatchPtr) invokeN("AddNextIf", new Object[] { Range,MergeField,new Integer(Comparison) }, 3) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddSet(Range Range ,String Name) throws COMException
	{
		return new MailMergeField ( (DispatchPtr) invokeN("AddSet", new Object[] { Range,Name }, 2) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddSet(Range Range ,String Name ,Object ValueText) throws COMException
	{
		// Name is a String, while ValueText is typed Object and passed as given.
		return new MailMergeField ( (DispatchPtr) invokeN("AddSet", new Object[] { Range,Name,ValueText }, 3) );
	}

	/**
	 * Creates a new field and inserts it at the specified range. Returns the new field.
	 * @throws COMException
	 */
	public MailMergeField AddSkipIf(Range Range ,String MergeField ,int Comparison) throws COMException
	{
		// This has the same three leading arguments as AddNextIf, and no longer form is offered.
		return new MailMergeField ( (DispatchPtr) invokeN("AddSkipIf", new Object[] { Range,MergeField,new Integer(Comparison) }, 3) );
	}


    /**
     * Helper method for converting a String class name to a Class
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        } catch (ClassNotFoundException ex) {
            // An Error is thrown because the caller runs inside a static initializer, where
            // checked exceptions are not allowed.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}

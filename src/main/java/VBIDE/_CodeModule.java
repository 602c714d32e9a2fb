/*
 * Typed Java proxy over a COM dispatch interface for a line-addressed code container. Each
 * accessor forwards by name to the inherited late-bound get, getN, put or invokeN. Before the call
 * it boxes int and boolean arguments into the Object array, and after it unboxes Integer and
 * Boolean results or casts String ones. Returned interface pointers are rewrapped in sibling
 * proxies, so callers can walk from here to the parent component, the code pane or the VBE object.
 * Loading the class registers proxyIID with IdentityManager once, and getGuidToken reports the
 * token that call returns.
 */
package VBIDE;

public class _CodeModule extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E16E-0000-0000-C000-000000000046}");
	/**
	 * Must stay declared before iidToken: static fields initialize in textual order, so this null
	 * is in place before iidToken's initializer fills it, whereas declared after, its own
	 * initializer would reset it to null.
	 */
	static Class cachedClass = null;

	/**
	 * Runs once during class initialization; cachedClass is still null here, so classForName loads
	 * this same class and registerProxy binds proxyIID to it, returning the token stored in this
	 * field.
	 */
	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._CodeModule")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _CodeModule() throws com.develop.jawin.COMException {}

	public _CodeModule(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _CodeModule(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _CodeModule(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public _VBComponent getParent() throws com.develop.jawin.COMException
	{
		return new _VBComponent((com.develop.jawin.DispatchPtr)get("Parent"));
	}

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	public String getName() throws com.develop.jawin.COMException
	{
		return (String)get("Name");
	}

	public void setName(String newName) throws com.develop.jawin.COMException
	{
		put("Name",newName
		);
	}

	public void AddFromString(String String) throws com.develop.jawin.COMException
	{
		// invokeN's last argument is the argument count and equals the array length in every call
		// in this class; keep the two in step when changing a signature.
		invokeN("AddFromString",new Object[] {String},1);
	}

	public void AddFromFile(String FileName) throws com.develop.jawin.COMException
	{
		invokeN("AddFromFile",new Object[] {FileName},1);
	}

	public String getLines(int StartLine, int Count) throws com.develop.jawin.COMException
	{
		// Both ints are boxed because getN takes an Object array; Lines is an indexed property, so
		// the arguments select which lines come back instead of being assigned.
		return (String)getN("Lines",new Object[] {new Integer(StartLine), new Integer(Count)});

	}

	public int getCountOfLines() throws com.develop.jawin.COMException
	{
		return ((Integer)get("CountOfLines")).intValue();
	}

	public void InsertLines(int Line, String String) throws com.develop.jawin.COMException
	{
		invokeN("InsertLines",new Object[] {new Integer(Line),String},2);
	}

	public void DeleteLines(int StartLine, int Count) throws com.develop.jawin.COMException
	{
		invokeN("DeleteLines",new Object[] {new Integer(StartLine), new Integer(Count)},2);
	}

	public void ReplaceLine(int Line, String String) throws com.develop.jawin.COMException
	{
		invokeN("ReplaceLine",new Object[] {new Integer(Line),String},2);
	}

	public int getProcStartLine(String ProcName, int ProcKind) throws com.develop.jawin.COMException
	{
		return ((Integer)getN("ProcStartLine",new Object[] {ProcName, new Integer(ProcKind)})).intValue();

	}

	public int getProcCountLines(String ProcName, int ProcKind) throws com.develop.jawin.COMException
	{
		return ((Integer)getN("ProcCountLines",new Object[] {ProcName, new Integer(ProcKind)})).intValue();

	}

	public int getProcBodyLine(String ProcName, int ProcKind) throws com.develop.jawin.COMException
	{
		return ((Integer)getN("ProcBodyLine",new Object[] {ProcName, new Integer(ProcKind)})).intValue();

	}

	public String getProcOfLine(int Line, com.develop.jawin.ObjectRef ProcKind) throws com.develop.jawin.COMException
	{
		// ProcKind is passed as an ObjectRef slot here, unlike the boxed int the three Proc
		// getters above take, while Line is boxed as usual.
		return (String)getN("ProcOfLine",new Object[] {new Integer(Line),ProcKind});

	}

	public int getCountOfDeclarationLines() throws com.develop.jawin.COMException
	{
		return ((Integer)get("CountOfDeclarationLines")).intValue();
	}

	public int CreateEventProc(String EventName, String ObjectName) throws com.develop.jawin.COMException
	{
		// Unlike the void invokeN calls above, this one has a reply, which is unboxed from
		// Integer; a null or non-Integer reply raises an exception instead of giving a default.
		return ((Integer)invokeN("CreateEventProc",new Object[] {EventName,ObjectName},2)).intValue();
	}

	public boolean Find(String Target, com.develop.jawin.ObjectRef StartLine, com.develop.jawin.ObjectRef StartColumn, com.develop.jawin.ObjectRef EndLine, com.develop.jawin.ObjectRef EndColumn, boolean WholeWord, boolean MatchCase, boolean PatternSearch) throws com.develop.jawin.COMException
	{
		// The four position arguments go as ObjectRef slots and the three flags as boxed Booleans,
		// eight in all to match the count; the Boolean reply is unboxed, so a non-Boolean result
		// raises ClassCastException.
		return ((Boolean)invokeN("Find",new Object[] {Target,StartLine,StartColumn,EndLine,EndColumn,new Boolean(WholeWord),new Boolean(MatchCase),new Boolean(PatternSearch)},8)).booleanValue();
	}

	public _CodePane getCodePane() throws com.develop.jawin.COMException
	{
		return new _CodePane((com.develop.jawin.DispatchPtr)get("CodePane"));
	}

	//
	// Loads the proxy class by name for registration
	//
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch(ClassNotFoundException e) {
			// ClassNotFoundException is checked and cannot escape the static initializer that
			// calls this helper, so it is rethrown as NoClassDefFoundError and the class fails to
			// initialize instead.
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}
}

/*
 * Typed proxy over a COM collection of Reference objects; getParent returns the owning project as
 * a _VBProject. Entries are added either by GUID string with major and minor numbers or by file
 * name, and each add returns the new entry as a Reference proxy. An entry is removed by passing
 * its Reference back. Count, Item and _NewEnum give read access, and the static initializer
 * registers proxyIID once.
 */
package VBIDE;

public class _References extends com.develop.jawin.DispatchPtr
{
	static public final com.develop.jawin.GUID proxyIID = new com.develop.jawin.GUID("{0002E17A-0000-0000-C000-000000000046}");
	static Class cachedClass = null;

	static public final int iidToken = com.develop.jawin.IdentityManager.registerProxy(proxyIID, cachedClass == null ? (cachedClass = classForName("VBIDE._References")):cachedClass);

	public int getGuidToken() {return iidToken;}

	public _References() throws com.develop.jawin.COMException {}

	public _References(String progid) throws com.develop.jawin.COMException {super(progid);}

	public _References(com.develop.jawin.IUnknown other) throws com.develop.jawin.COMException {super(other);}

	public _References(com.develop.jawin.GUID ClsID) throws com.develop.jawin.COMException {super(ClsID);}

	//
	// Property accessors
	//

	public _VBProject getParent() throws com.develop.jawin.COMException
	{
		return new _VBProject((com.develop.jawin.DispatchPtr)get("Parent"));
	}

	public VBE getVBE() throws com.develop.jawin.COMException
	{
		return new VBE((com.develop.jawin.DispatchPtr)get("VBE"));
	}

	public int getCount() throws com.develop.jawin.COMException
	{
		return ((Integer)get("Count")).intValue();
	}

	//
	// Method accessors
	//

	public Reference Item(Object index) throws com.develop.jawin.COMException
	{
		// index goes to Item unchanged; the reply is cast to DispatchPtr and wrapped as a
		// Reference, the same type the two add methods return.
		return new Reference((com.develop.jawin.DispatchPtr)invokeN("Item",new Object[] {index},1));
	}

	public com.develop.jawin.IUnknown _NewEnum() throws com.develop.jawin.COMException
	{
		return (com.develop.jawin.IUnknown)invoke("_NewEnum");
	}

	public Reference AddFromGuid(String Guid, int Major, int Minor) throws com.develop.jawin.COMException
	{
		// The GUID travels as a String while Major and Minor are boxed Integers, three arguments
		// matching the count of three; the reply is rewrapped as a Reference.
		return new Reference((com.develop.jawin.DispatchPtr)invokeN("AddFromGuid",new Object[] {Guid, new Integer(Major), new Integer(Minor)},3));
	}

	public Reference AddFromFile(String FileName) throws com.develop.jawin.COMException
	{
		// Same reply handling as AddFromGuid, with the file name as the only argument.
		return new Reference((com.develop.jawin.DispatchPtr)invokeN("AddFromFile",new Object[] {FileName},1));
	}

	public void Remove(Reference Reference) throws com.develop.jawin.COMException
	{
		// Takes the same Reference proxy type that Item and the add methods return, placed in the
		// argument array as is.
		invokeN("Remove",new Object[] {Reference},1);
	}

	//
	// Loads the proxy class by name for registration
	//
	static Class classForName(String className)
	{
		try {
			return(Class.forName(className));
		} catch(ClassNotFoundException e) {
			throw(new NoClassDefFoundError(e.getMessage()));
		}
	}
}

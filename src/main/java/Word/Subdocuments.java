/*
 * Wraps Word's collection of subdocuments. Item, AddFromFile and AddFromRange return entries as
 * Subdocument proxies, while Merge, Delete and Select act on the collection through named dispatch
 * calls. Optional COM arguments are modelled as overload ladders, each passing a longer prefix of
 * the parameter list. The count given to invokeN always equals the length of the array passed with
 * it. Loading the class registers it with IdentityManager under its interface ID.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Subdocuments extends DispatchPtr
{
	public static final GUID proxyIID = new GUID( "{00020988-0000-0000-C000-000000000046}" );
	public int getGuidToken() { return iidToken; }
	/**
	 * The ternary caches the Class in subdocumentsClass. Static fields initialize in textual order
	 * and that field has no initializer, so the value written here survives.
	 */
	public static final int iidToken = IdentityManager.registerProxy( proxyIID, (Subdocuments.subdocumentsClass==null? Subdocuments.subdocumentsClass=classForName("Word.Subdocuments"): Subdocuments.subdocumentsClass ) );
	static Class subdocumentsClass;
	public Subdocuments() throws COMException {}
	public Subdocuments(String progid) throws COMException { super(progid); }
	public Subdocuments(IUnknown other) throws COMException { super(other); }
	public Subdocuments(GUID ClsID) throws COMException { super(ClsID); }


	public _Application getApplication() throws COMException { return new _Application( (DispatchPtr) get("Application") ); }
	public int getCreator() throws COMException { return ((Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public int getCount() throws COMException { return ((Integer)get("Count")).intValue(); }
	public IUnknown get_NewEnum() throws COMException { return (IUnknown) get("_NewEnum"); }
	public boolean getExpanded() throws COMException { return ((Boolean)get("Expanded")).booleanValue(); }
	/**
	 * Boxes the flag so put can send it as an Object; reading it back goes through getExpanded.
	 */
	public void setExpanded( boolean newExpanded ) throws COMException { put("Expanded", new Boolean(newExpanded) ); }
	/**
	 * Unlike Styles.Item, the index here is an int, boxed to an Integer before the call, so only
	 * numeric keys can be given through this method.
	 */
	public Subdocument Item( int Index ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("Item", new Object[]{new Integer(Index)}, 1) ); }
	/**Adds a Variant as a Subdocument object*/
	public Subdocument AddFromFile( Object Name ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromFile", new Object[]{Name}, 1) ); }
	/**Adds a Variant as a Subdocument object*/
	public Subdocument AddFromFile( Object Name, Object ConfirmConversions ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromFile", new Object[]{Name, ConfirmConversions}, 2) ); }
	/**Adds a Variant as a Subdocument object*/
	public Subdocument AddFromFile( Object Name, Object ConfirmConversions, Object ReadOnly ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromFile", new Object[]{Name, ConfirmConversions, ReadOnly}, 3) ); }
	/**Adds a Variant as a Subdocument object*/
	public Subdocument AddFromFile( Object Name, Object ConfirmConversions, Object ReadOnly, Object PasswordDocument ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromFile", new Object[]{Name, ConfirmConversions, ReadOnly, PasswordDocument}, 4) ); }
	/**Adds a Variant as a Subdocument object*/
	public Subdocument AddFromFile( Object Name, Object ConfirmConversions, Object ReadOnly, Object PasswordDocument, Object PasswordTemplate ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromFile", new Object[]{Name, ConfirmConversions, ReadOnly, PasswordDocument, PasswordTemplate}, 5) ); }
	/**Adds a Variant as a Subdocument object*/
	public Subdocument AddFromFile( Object Name, Object ConfirmConversions, Object ReadOnly, Object PasswordDocument, Object PasswordTemplate, Object Revert ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromFile", new Object[]{Name, ConfirmConversions, ReadOnly, PasswordDocument, PasswordTemplate, Revert}, 6) ); }
	/**Adds a Variant as a Subdocument object*/
	public Subdocument AddFromFile( Object Name, Object ConfirmConversions, Object ReadOnly, Object PasswordDocument, Object PasswordTemplate, Object Revert, Object WritePasswordDocument ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromFile", new Object[]{Name, ConfirmConversions, ReadOnly, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument}, 7) ); }
	/**
	 * The Range is passed through unchanged, and the entry that AddFromRange returns comes back
	 * wrapped in a Subdocument proxy.
	 */
	public Subdocument AddFromRange( Range Range ) throws COMException { return new Subdocument( (DispatchPtr) invokeN("AddFromRange", new Object[]{Range}, 1) ); }
	/**
	 * The no-argument form uses invoke rather than invokeN, so no optional arguments are sent at
	 * all.
	 */
	public void Merge() throws COMException { invoke("Merge"); }
	public void Merge( Object FirstSubdocument ) throws COMException { invokeN("Merge", new Object[]{FirstSubdocument}, 1); }
	/**
	 * Both bounds are typed Object and passed unchanged; the count 2 tells invokeN how many
	 * entries of the array to send.
	 */
	public void Merge( Object FirstSubdocument, Object LastSubdocument ) throws COMException { invokeN("Merge", new Object[]{FirstSubdocument, LastSubdocument}, 2); }
	public void Delete() throws COMException { invoke("Delete"); }
	public void Select() throws COMException { invoke("Select"); }

	static Class classForName(String className ) {
		try {
			return Class.forName( className );
		}
		catch( ClassNotFoundException ex ) {
			// Turning the checked exception into NoClassDefFoundError lets the field initializer
			// above call this without a try block.
			throw new NoClassDefFoundError( ex.getMessage() );
		}
	}
}

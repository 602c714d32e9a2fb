/*
 * Wraps a dispatch pointer to the document collection and exposes its late-bound methods as Java
 * overloads. Each overload packs its arguments into an Object array in declared order and passes
 * that array, with its length, to invokeN; the zero-argument forms use invoke. Results that are
 * dispatch pointers are wrapped as _Document. Callers leave out trailing optional arguments by
 * picking a shorter overload. Class initialization registers the interface GUID with
 * IdentityManager, and getGuidToken returns the resulting token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

//***********************************************************************
//Class name: Word.Documents
//IID: {0002096C-0000-0000-C000-000000000046}
//***********************************************************************

public class Documents extends DispatchPtr
{
    public final static GUID proxyIID = new GUID("{0002096C-0000-0000-C000-000000000046}");
    /**
     * Assigned exactly once, in the static initializer at the end of the class; because it is
     * final, it cannot change afterwards.
     */
    public final static int iidToken;

    public int  getGuidToken() { return iidToken; }

    /**
     * The four constructors only forward to DispatchPtr: with no argument, a program identifier,
     * an existing COM pointer, or a class GUID.
     */
    public Documents() throws COMException
    { super(); }
    
    public Documents(String progid) throws COMException
    { super(progid); }
    
    public Documents(IUnknown other) throws COMException
    { super(other); }
    
    public Documents(GUID ClsID) throws COMException
    { super(ClsID); }

    //get properties...
    public IUnknown get_NewEnum() throws COMException 
    { return (IUnknown) get("_NewEnum"); }
    /**
     * Count is cast to Integer and unboxed, so a missing or non-integer value surfaces as a
     * runtime exception rather than a default.
     */
    public int getCount() throws COMException 
    { return ((Integer)  get("Count")).intValue(); }
    /**
     * Each access wraps a fresh _Application around the returned pointer; nothing is cached
     * between calls.
     */
    public _Application getApplication() throws COMException 
    { return new _Application((DispatchPtr)  get("Application")); }
    public int getCreator() throws COMException 
    { return ((Integer)  get("Creator")).intValue(); }
    /**
     * Unlike getApplication, the parent comes back as an untyped DispatchPtr, so callers wrap it
     * themselves if they need a typed view.
     */
    public DispatchPtr getParent() throws COMException 
    { return (DispatchPtr) get("Parent"); }
    
    //methods...
    public _Document Item(Object Index) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Item", new Object[] {Index}, 1)); }
    
    /**
     * The bare form calls invoke with no arguments, leaving every optional Close parameter
     * unspecified.
     */
    public void Close() throws COMException 
    { invoke("Close"); }

    /**
     * With one argument only SaveChanges is sent, with count 1.
     */
    public void Close(Object SaveChanges) throws COMException 
    { invokeN("Close", new Object[] {SaveChanges}, 1); }

    public void Close(Object SaveChanges, Object OriginalFormat) throws COMException 
    { invokeN("Close", new Object[] {SaveChanges, OriginalFormat}, 2); }

    /**
     * Three arguments travel in declared order, SaveChanges, OriginalFormat and RouteDocument,
     * with count 3; the call is positional, so reordering the array would deliver values to the
     * wrong parameters.
     */
    public void Close(Object SaveChanges, Object OriginalFormat, Object RouteDocument) throws COMException 
    { invokeN("Close", new Object[] {SaveChanges, OriginalFormat, RouteDocument}, 3); }
    
    /**
     * Returns a new _Document wrapper around whatever dispatch pointer invoke yields; a result
     * that is not a DispatchPtr fails at the cast.
     */
    public _Document AddOld() throws COMException 
    { return new _Document((DispatchPtr) invoke("AddOld")); }

    public _Document AddOld(Object Template) throws COMException 
    { return new _Document((DispatchPtr) invokeN("AddOld", new Object[] {Template}, 1)); }

    /**
     * OpenOld has nine overloads taking one to nine arguments, and each passes a prefix of the
     * full list from FileName through WritePasswordTemplate.
     */
    public _Document OpenOld(Object FileName) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName}, 1)); }

    public _Document OpenOld(Object FileName, Object ConfirmConversions) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions}, 2)); }

    public _Document OpenOld(Object FileName, Object ConfirmConversions, Object ReadOnly) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions, ReadOnly}, 3)); }

    public _Document OpenOld(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles}, 4)); }

    public _Document OpenOld(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument}, 5)); }

    public _Document OpenOld(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate}, 6)); }

    public _Document OpenOld(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert}, 7)); }

    public _Document OpenOld(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert, Object WritePasswordDocument) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument}, 8)); }

    /**
     * The longest OpenOld form sends all nine arguments with count 9, matching the array built
     * here.
     */
    public _Document OpenOld(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert, Object WritePasswordDocument, Object WritePasswordTemplate) throws COMException 
    { return new _Document((DispatchPtr) invokeN("OpenOld", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument, WritePasswordTemplate}, 9)); }
    /**
     * Save follows the same pattern with zero, one or two arguments: NoPrompt, then
     * OriginalFormat.
     */
    public void Save() throws COMException 
    { invoke("Save"); }

    public void Save(Object NoPrompt) throws COMException 
    { invokeN("Save", new Object[] {NoPrompt}, 1); }

    public void Save(Object NoPrompt, Object OriginalFormat) throws COMException 
    { invokeN("Save", new Object[] {NoPrompt, OriginalFormat}, 2); }
    
    /**
     * Add without arguments uses invoke directly; the one- to three-argument forms below add
     * Template, NewTemplate and DocumentType in that order.
     */
    public _Document Add() throws COMException 
    { return new _Document((DispatchPtr) invoke("Add")); }
    
    public _Document Add(Object Template) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Add", new Object[] {Template}, 1)); }
    
    /**
     * Two arguments, Template then NewTemplate, with count 2.
     */
    public _Document Add(Object Template, Object NewTemplate) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Add", new Object[] {Template, NewTemplate}, 2)); }
    
    public _Document Add(Object Template, Object NewTemplate, Object DocumentType) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Add", new Object[] {Template, NewTemplate, DocumentType}, 3)); }
    
    /**
     * Open has eleven overloads, each passing a prefix of FileName, ConfirmConversions, ReadOnly,
     * AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument,
     * WritePasswordTemplate, Format and Encoding.
     */
    public _Document Open(Object FileName) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName}, 1)); }
    
    public _Document Open(Object FileName, Object ConfirmConversions) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions}, 2)); }
    
    /**
     * Example: Open(name, Boolean.FALSE, Boolean.TRUE) builds a three-element array and calls
     * invokeN with count 3, so the COM method receives only its first three parameters.
     */
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly}, 3)); }
    
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles}, 4)); }
    
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument}, 5)); }
    
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate}, 6)); }
    
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert}, 7)); }
    
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert, Object WritePasswordDocument) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument}, 8)); }
    
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert, Object WritePasswordDocument, Object WritePasswordTemplate) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument, WritePasswordTemplate}, 9)); }
    
    /**
     * Ten arguments add Format after WritePasswordTemplate, with count 10.
     */
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert, Object WritePasswordDocument, Object WritePasswordTemplate, Object Format) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument, WritePasswordTemplate, Format}, 10)); }
    
    /**
     * The full form passes all eleven values, with Encoding last and count 11; any argument may be
     * any Object, since none is checked here.
     */
    public _Document Open(Object FileName, Object ConfirmConversions, Object ReadOnly, Object AddToRecentFiles, Object PasswordDocument, Object PasswordTemplate, Object Revert, Object WritePasswordDocument, Object WritePasswordTemplate, Object Format, Object Encoding) throws COMException 
    { return new _Document((DispatchPtr) invokeN("Open", new Object[] {FileName, ConfirmConversions, ReadOnly, AddToRecentFiles, PasswordDocument, PasswordTemplate, Revert, WritePasswordDocument, WritePasswordTemplate, Format, Encoding}, 11)); }

    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClass(String name)
    {
        try
        {
            // Class.forName initializes the named class if needed; when called from this class's
            // own static block, it returns the class already being initialized without re-entering
            // that block.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // The checked ClassNotFoundException cannot leave a static initializer, so it is
            // converted into an unchecked Error that carries the same message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * Package-visible and non-final, this holds the Class object that is registered below.
	 */
	static Class documentsClass = null;

    static
    {
        // The field was just initialized to null, so this loads Word.Documents by name.
        documentsClass = documentsClass == null ? loadClass("Word.Documents") : documentsClass;
        // Registration uses the same proxyIID declared above, and the returned token is stored
        // once in the final iidToken.
        iidToken = IdentityManager.registerProxy(proxyIID, documentsClass);
    }
}

package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Late-bound proxy over a single Word comment. Each property read or write is one call by name to
 * the COM object.
 */
public class Comment extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{0002093D-0000-0000-C000-000000000046}");
	/**
	 * Registers this proxy for proxyIID during class initialization and caches the Class object in
	 * commentClass. If the class cannot be loaded, the whole class fails to initialize.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(Comment.commentClass==null)?(Comment.commentClass=loadClass("Word.Comment")):Comment.commentClass);



	/**
	 * Returns the token issued at registration. It is the same value for every instance.
	 */
	public int getGuidToken() {
		return iidToken;
	}

    public Comment() throws com.develop.jawin.COMException {
    }

    public Comment(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public Comment(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public Comment(GUID iid) throws com.develop.jawin.COMException {
        super(iid);
    }

/** Returns an Application object that represents the Microsoft Word application 
**/
    public _Application getApplication() throws com.develop.jawin.COMException {
        return new _Application((DispatchPtr) get("Application"));
    }

/** Returns a 32-bit integer that indicates the application in which this object was created. Read-only Long. 
**/
    public int getCreator() throws com.develop.jawin.COMException {
        return ((Integer) get("Creator")).intValue();
    }

/** Returns the parent object for the specified object. 
**/
    public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
        return (DispatchPtr) get("Parent");
    }

    public Range getRange() throws com.develop.jawin.COMException {
        return new Range((DispatchPtr) get("Range"));
    }

    public Range getReference() throws com.develop.jawin.COMException {
        // Reference and Scope are requested under separate property names, so they may return
        // different ranges.
        return new Range((DispatchPtr) get("Reference"));
    }

/** Returns a Range object that represents the text that the comment refers to. Read-only.
**/
    public Range getScope() throws com.develop.jawin.COMException {
        return new Range((DispatchPtr) get("Scope"));
    }

/** Returns the index number of the comment. Read-only Long. 
**/
    public int getIndex() throws com.develop.jawin.COMException {
        return ((Integer) get("Index")).intValue();
    }

/** The name of the user who created the comment.
**/
    public String getAuthor() throws com.develop.jawin.COMException {
        // Returns the value cast directly to String. If the property comes back as null, the
        // result is null; any other type throws ClassCastException.
        return (String) get("Author");
    }

    public void setAuthor(String newValue) throws com.develop.jawin.COMException {
        put("Author", newValue);
    }

/** The user's initials.
**/
    public String getInitial() throws com.develop.jawin.COMException {
        return (String) get("Initial");
    }

    public void setInitial(String newValue) throws com.develop.jawin.COMException {
        put("Initial", newValue);
    }

    public boolean getShowTip() throws com.develop.jawin.COMException {
        // The unboxing call throws NullPointerException if the property is missing and comes back
        // as null.
        return ((Boolean) get("ShowTip")).booleanValue();
    }

    public void setShowTip(boolean newValue) throws com.develop.jawin.COMException {
        // The flag is boxed as a Boolean so the COM side receives a boolean argument.
        put("ShowTip", new Boolean(newValue));
    }

/** Deletes the specified object. 
**/
    public void Delete() throws com.develop.jawin.COMException {
        // After Delete, this proxy still exists in Java, but later calls go to a removed comment
        // and may throw COMException.
        invoke("Delete");
    }


   static Class commentClass;
   /**
    * Any failure to find the named class is raised as an Error, which makes the iidToken
    * initializer abort.
    */
   static Class loadClass(String name) {
	   try {
             return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
           throw new NoClassDefFoundError(e.getMessage());
     }
   }


}

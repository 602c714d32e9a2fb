package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Late-bound proxy over the Word Comments collection.
 */
public class Comments extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{00020940-0000-0000-C000-000000000046}");
	/**
	 * Registration runs once, when the class is initialized. The conditional fills commentsClass
	 * so the class is loaded only on the first use.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(Comments.commentsClass==null)?(Comments.commentsClass=loadClass("Word.Comments")):Comments.commentsClass);



	public int getGuidToken() {
		return iidToken;
	}

    public Comments() throws com.develop.jawin.COMException {
    }

    public Comments(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public Comments(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public Comments(GUID iid) throws com.develop.jawin.COMException {
        super(iid);
    }

    /**
     * Returns the raw enumerator as IUnknown. Iterating over it is left to the caller.
     */
    public IUnknown get_NewEnum() throws com.develop.jawin.COMException {
        return (IUnknown) get("_NewEnum");
    }

/** Number of comments in specified circumstances 
**/
    public int getCount() throws com.develop.jawin.COMException {
        return ((Integer) get("Count")).intValue();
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

/** Parent object for the specified object 
**/
    public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
        return (DispatchPtr) get("Parent");
    }

    public String getShowBy() throws com.develop.jawin.COMException {
        // Any non-String value coming back makes this cast fail.
        return (String) get("ShowBy");
    }

    public void setShowBy(String newValue) throws com.develop.jawin.COMException {
        put("ShowBy", newValue);
    }

/** Returns a single member of a collection. Read-only. 
**/
    public Comment Item(int index) throws com.develop.jawin.COMException {
        // The index is boxed as an Integer and passed as the only argument to Item.
        return new Comment((DispatchPtr) invokeN("Item", new Object[] { new Integer(index) }, 1));
    }

/** Adds a comment to a range. 
**/
    public Comment Add(Range range) throws com.develop.jawin.COMException {
        // The range is passed as is, as the single argument to Add. The new Comment wraps the
        // pointer that Add returns.
        return new Comment((DispatchPtr) invokeN("Add", new Object[] { range }, 1));
    }


   static Class commentsClass;
   /**
    * Converts a checked lookup failure into NoClassDefFoundError, so the static initializer can
    * call this method.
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

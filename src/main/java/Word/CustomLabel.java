package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/**
 * Late-bound proxy over one Word custom label definition. Its layout values are read and written
 * through separate named properties.
 */
public class CustomLabel extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{00020915-0000-0000-C000-000000000046}");
	/**
	 * Registers this proxy during class initialization and caches the Class object in
	 * customLabelClass. This class does not register itself again.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(CustomLabel.customLabelClass==null)?(CustomLabel.customLabelClass=loadClass("Word.CustomLabel")):CustomLabel.customLabelClass);



	/**
	 * Returns the token for proxyIID issued by registerProxy.
	 */
	public int getGuidToken() {
		return iidToken;
	}

    /**
     * Unbound proxy. Any property call fails until a COM object is attached.
     */
    public CustomLabel() throws com.develop.jawin.COMException {
    }

    public CustomLabel(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public CustomLabel(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public CustomLabel(GUID iid) throws com.develop.jawin.COMException {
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

/** Parent object for the specified object 
**/
    public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
        return (DispatchPtr) get("Parent");
    }

/** The index of this member in the collection Read-only Long. 
**/
    public int getIndex() throws com.develop.jawin.COMException {
        return ((Integer) get("Index")).intValue();
    }

/** The name of the label. 
**/
    public String getName() throws com.develop.jawin.COMException {
        return (String) get("Name");
    }

/** The name of the label. Read/write String.
**/
    public void setName(String newValue) throws com.develop.jawin.COMException {
        put("Name", newValue);
    }

/** The size of the top margin. Read/write Float.
**/
    public float getTopMargin() throws com.develop.jawin.COMException {
        // Each margin, size and pitch getter expects the property to come back as a Float. If it
        // comes back as a Double instead, ClassCastException is thrown.
        return ((Float) get("TopMargin")).floatValue();
    }

/** The size of the top margin. Read/write Float.
**/
    public void setTopMargin(float newValue) throws com.develop.jawin.COMException {
        // Setters send one named property write per call. Changing several dimensions therefore
        // takes several separate calls, with no grouping.
        put("TopMargin", new Float(newValue));
    }

/** The size of the side margin. Read/write Float.
**/
    public float getSideMargin() throws com.develop.jawin.COMException {
        return ((Float) get("SideMargin")).floatValue();
    }

/** The size of the side margin. Read/write Float.
**/
    public void setSideMargin(float newValue) throws com.develop.jawin.COMException {
        put("SideMargin", new Float(newValue));
    }

/** The height of the label. Read/write Float.
**/
    public float getHeight() throws com.develop.jawin.COMException {
        return ((Float) get("Height")).floatValue();
    }

/** The height of the label. Read/write Float.
**/
    public void setHeight(float newValue) throws com.develop.jawin.COMException {
        put("Height", new Float(newValue));
    }

/** The width of the label. Read/write Float.
**/
    public float getWidth() throws com.develop.jawin.COMException {
        return ((Float) get("Width")).floatValue();
    }

/** The width of the label. Read/write Float.
**/
    public void setWidth(float newValue) throws com.develop.jawin.COMException {
        put("Width", new Float(newValue));
    }

/** The vertical distance between labels. Read/write Float.
**/
    public float getVerticalPitch() throws com.develop.jawin.COMException {
        return ((Float) get("VerticalPitch")).floatValue();
    }

/** The vertical distance between labels. Read/write Float.
**/
    public void setVerticalPitch(float newValue) throws com.develop.jawin.COMException {
        put("VerticalPitch", new Float(newValue));
    }

/** The horizontal distance between labels. Read/write Float.
**/
    public float getHorizontalPitch() throws com.develop.jawin.COMException {
        return ((Float) get("HorizontalPitch")).floatValue();
    }

/** The horizontal distance between labels. Read/write Float.
**/
    public void setHorizontalPitch(float newValue) throws com.develop.jawin.COMException {
        put("HorizontalPitch", new Float(newValue));
    }

/** The number of labels across. Read/write Long.
**/
    public int getNumberAcross() throws com.develop.jawin.COMException {
        // NumberAcross and NumberDown are unboxed from Integer. A null return throws
        // NullPointerException.
        return ((Integer) get("NumberAcross")).intValue();
    }

/** The number of labels across. Read/write Long.
**/
    public void setNumberAcross(int newValue) throws com.develop.jawin.COMException {
        // Values are passed without range checks, so an invalid count is reported only by the COM
        // side.
        put("NumberAcross", new Integer(newValue));
    }

/** The number of labels down. Read/write Long.
**/
    public int getNumberDown() throws com.develop.jawin.COMException {
        return ((Integer) get("NumberDown")).intValue();
    }

/** The number of labels down. Read/write Long.
**/
    public void setNumberDown(int newValue) throws com.develop.jawin.COMException {
        put("NumberDown", new Integer(newValue));
    }

/** Specifies whether dot-matrix printers are supported for this label. Read-only
**/
    public boolean getDotMatrix() throws com.develop.jawin.COMException {
        // DotMatrix and Valid have getters only. This proxy provides no way to set them.
        return ((Boolean) get("DotMatrix")).booleanValue();
    }

/** The page size for the label. Read/write Long.
**/
    public int getPageSize() throws com.develop.jawin.COMException {
        return ((Integer) get("PageSize")).intValue();
    }

/** The page size for the label. Read/write Long.
**/
    public void setPageSize(int newValue) throws com.develop.jawin.COMException {
        // The page size is passed as a raw int code with no check on its value.
        put("PageSize", new Integer(newValue));
    }

/** True if the label is valid. Read-only
**/
    public boolean getValid() throws com.develop.jawin.COMException {
        return ((Boolean) get("Valid")).booleanValue();
    }

/** Deletes the specified object. 
**/
    public void Delete() throws com.develop.jawin.COMException {
        invoke("Delete");
    }


   static Class customLabelClass;
   static Class loadClass(String name) {
	   // Turns ClassNotFoundException into NoClassDefFoundError, so a missing class stops the
	   // class from loading.
	   try {
             return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
           throw new NoClassDefFoundError(e.getMessage());
     }
   }


}

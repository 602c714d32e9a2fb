/*
 * Wraps a COM dispatch interface for a collection of columns, forwarding each Java call by name to
 * the underlying object through the inherited get, put, invoke and invokeN calls. Property reads
 * cast the returned object to the expected boxed type and unbox it. Object-valued results are
 * wrapped in new proxy instances such as Column or Borders. Loading the class registers its
 * interface identifier once, so getGuidToken can report the resulting token.
 */
package Word;

import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Columns extends DispatchPtr
{
	public static final GUID proxyIID = new GUID("{0002094B-0000-0000-C000-000000000046}");
	/**
	 * Runs during static initialization while columnsClass is still null, so loadClass fills it
	 * before the class and proxyIID are registered; the returned token is what getGuidToken
	 * reports.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID,(Columns.columnsClass==null)?(Columns.columnsClass=loadClass("Word.Columns")):Columns.columnsClass);



	public int getGuidToken() {
		return iidToken;
	}

    /**
     * Has no explicit super call, so the inherited no-argument constructor runs and no COM object
     * is bound here.
     */
    public Columns() throws com.develop.jawin.COMException {
    }

    public Columns(String progid) throws com.develop.jawin.COMException {
        super(progid);
    }

    public Columns(IUnknown unk) throws com.develop.jawin.COMException {
        super(unk);
    }

    public Columns(GUID iid) throws com.develop.jawin.COMException {
        super(iid);
    }

/** Number of columns in specified circumstances 
**/
    public int getCount() throws com.develop.jawin.COMException {
        // Throws ClassCastException if the returned value is not an Integer, as does every
        // unboxing getter in this class.
        return ((Integer) get("Count")).intValue();
    }

    public _Application getApplication() throws com.develop.jawin.COMException {
        return new _Application((DispatchPtr) get("Application"));
    }

    public int getCreator() throws com.develop.jawin.COMException {
        return ((Integer) get("Creator")).intValue();
    }

    public com.develop.jawin.DispatchPtr getParent() throws com.develop.jawin.COMException {
        return (DispatchPtr) get("Parent");
    }

    public float getWidth() throws com.develop.jawin.COMException {
        return ((Float) get("Width")).floatValue();
    }

    public void setWidth(float newValue) throws com.develop.jawin.COMException {
        put("Width", new Float(newValue));
    }

    public Borders getBorders() throws com.develop.jawin.COMException {
        return new Borders((DispatchPtr) get("Borders"));
    }

    public void setBorders(Borders newValue) throws com.develop.jawin.COMException {
        put("Borders", newValue);
    }

    public Column Item(int index) throws com.develop.jawin.COMException {
        // Boxes the index as an Integer, sends it as the single argument and wraps the returned
        // dispatch pointer in a new Column.
        return new Column((DispatchPtr) invokeN("Item", new Object[] { new Integer(index) }, 1));
    }

    public Column getFirst() throws com.develop.jawin.COMException {
        return new Column((DispatchPtr) get("First"));
    }

    public Column getLast() throws com.develop.jawin.COMException {
        return new Column((DispatchPtr) get("Last"));
    }

    public IUnknown get_NewEnum() throws com.develop.jawin.COMException {
        return (IUnknown) get("_NewEnum");
    }

    public Column Add() throws com.develop.jawin.COMException {
        return new Column((DispatchPtr) invoke("Add"));
    }

    public void Select() throws com.develop.jawin.COMException {
        invoke("Select");
    }

    public void Delete() throws com.develop.jawin.COMException {
        invoke("Delete");
    }

    public void SetWidth(float ColumnWidth,  int RulerStyle) throws com.develop.jawin.COMException {
        // Unlike setWidth, which writes one property, this calls a method with two positional
        // arguments, width first and ruler style second.
        invokeN("SetWidth", new Object[] { new Float(ColumnWidth),  new Integer(RulerStyle) }, 2);
    }

    public void AutoFit() throws com.develop.jawin.COMException {
        invoke("AutoFit");
    }

    public Shading getShading() throws com.develop.jawin.COMException {
        return new Shading((DispatchPtr) get("Shading"));
    }

    public void DistributeWidth() throws com.develop.jawin.COMException {
        invoke("DistributeWidth");
    }

    public int getNestingLevel() throws com.develop.jawin.COMException {
        return ((Integer) get("NestingLevel")).intValue();
    }

    public float getPreferredWidth() throws com.develop.jawin.COMException {
        return ((Float) get("PreferredWidth")).floatValue();
    }

    public void setPreferredWidth(float newValue) throws com.develop.jawin.COMException {
        put("PreferredWidth", new Float(newValue));
    }

    public int getPreferredWidthType() throws com.develop.jawin.COMException {
        return ((Integer) get("PreferredWidthType")).intValue();
    }

    public void setPreferredWidthType(int newValue) throws com.develop.jawin.COMException {
        put("PreferredWidthType", new Integer(newValue));
    }


   /**
    * Has no initializer, so the value stored while iidToken is initialized survives; an explicit
    * null assignment here would run afterwards and clear it.
    */
   static Class columnsClass;
   static Class loadClass(String name) {
	   try {
             return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
           // Converts the checked exception into an Error, because static field initializers
           // cannot throw checked exceptions; a missing class then makes class initialization
           // fail.
           throw new NoClassDefFoundError(e.getMessage());
     }
   }


}

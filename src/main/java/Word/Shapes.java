/*
 * Exposes a COM dispatch interface for a collection of drawing shapes to Java, turning each call
 * into a named property read or method invocation on the inherited dispatch pointer. Results that
 * are themselves dispatch objects are wrapped in the matching proxy class, such as Shape,
 * ShapeRange, FreeformBuilder or _Application, so callers keep working through typed methods.
 * Loading the class registers it with IdentityManager under proxyIID, and getGuidToken reports the
 * token that registration returned. The overloaded Add methods send only as many arguments as the
 * caller gives, and every method declares COMException.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Shapes extends DispatchPtr {
	/**
	 * Holds the Class object passed to registration; it has no initializer and is declared before
	 * iidToken, so during static initialization it is still null and the ternary below always
	 * takes the classForName branch.
	 */
	static Class shapesClass;
	public final static GUID proxyIID = new GUID("{0002099F-0000-0000-C000-000000000046}");
	/**
	 * Runs once at class load and depends on proxyIID being declared above it, since static fields
	 * initialize in textual order; if classForName throws, the error aborts initialization of this
	 * class.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID,
	shapesClass==null ? (shapesClass=classForName("Word.Shapes")):shapesClass);
	public int getGuidToken(){ return iidToken; }
	/**
	 * Each constructor only hands its argument to the matching DispatchPtr constructor and adds no
	 * state of its own.
	 */
	public Shapes() throws COMException { super();}
	public Shapes(String progid) throws COMException { super(progid);}
	public Shapes(IUnknown unk) throws COMException { super(unk); }
	public Shapes(GUID guid) throws COMException { super(guid); }
	/**
	 * Casts the property value to DispatchPtr before wrapping it, so a value of any other type
	 * fails with ClassCastException rather than COMException.
	 */
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr) get("Application")); }
	/**
	 * The property value is unboxed from Integer; a null value would throw NullPointerException
	 * and a non-Integer one ClassCastException, and getCount behaves the same way.
	 */
	public int getCreator() throws COMException { return ((Integer) get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr) get("Parent"); }
	public int getCount() throws COMException { return ((Integer) get("Count")).intValue(); }
	/**
	 * The enumerator is left as a bare IUnknown, unlike the other object results, which are
	 * wrapped in proxy classes.
	 */
	public IUnknown get_NewEnum() throws COMException { return (IUnknown) get("_NewEnum"); }
	/**
	 * The index is forwarded exactly as given, so whether it is an Integer or a String is left for
	 * the COM object to interpret; the third argument of invokeN repeats the count of values in
	 * the array, here 1.
	 */
	public Shape Item(Object index) throws COMException {
		return new Shape((DispatchPtr) invokeN("Item", new Object[]{index},1));
	}
	/**
	 * Primitives are boxed because the argument array holds only objects; AddCallout(1, 10f, 20f,
	 * 100f, 50f) sends Integer 1 then four Floats in that order, with a count of 5 matching the
	 * array length, and AddConnector, AddLabel, AddShape and AddTextbox follow the same pattern.
	 */
	public Shape AddCallout(int type,float left,float top,float width,float height) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddCallout",
			new Object[]{new Integer(type), new Float(left), new Float(top), new Float(width), new Float(height)},5));
	}
	public Shape AddConnector(int type,float beginX,float beginY,float endX,float endY) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddConnector",
			new Object[]{new Integer(type), new Float(beginX), new Float(beginY), new Float(endX), new Float(endY)},5));
	}
	/**
	 * The point list is taken as a plain Object and forwarded untouched, so any conversion to the
	 * array the COM method expects happens outside this class; AddPolyline does the same.
	 */
	public Shape AddCurve(Object safeArrayOfPoints) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddCurve",
			new Object[]{safeArrayOfPoints},1));
	}
	public Shape AddLabel(int orientation,float left,float top,float width,float height) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddLabel",
			new Object[]{new Integer(orientation), new Float(left), new Float(top), new Float(width), new Float(height)},5));
	}
	/**
	 * Takes four coordinates instead of five values; AddLine(0f, 0f, 72f, 36f) sends four Floats
	 * with a count of 4.
	 */
	public Shape AddLine(float beginX,float beginY,float endX,float endY) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddLine",
			new Object[]{new Float(beginX), new Float(beginY), new Float(endX), new Float(endY)},4));
	}
	/**
	 * Each AddPicture overload sends a leading part of the full parameter list, from one up to
	 * seven values, so trailing parameters the caller leaves out are not sent at all rather than
	 * sent as null.
	 */
	public Shape AddPicture(String fileName) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPicture",
			new Object[]{fileName},1));
	}
	public Shape AddPicture(String fileName,Object linkToFile) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPicture",
			new Object[]{fileName, linkToFile},2));
	}
	public Shape AddPicture(String fileName,Object linkToFile,Object saveWithDocument) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPicture",
			new Object[]{fileName, linkToFile, saveWithDocument},3));
	}
	public Shape AddPicture(String fileName,Object linkToFile,Object saveWithDocument,Object left) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPicture",
			new Object[]{fileName, linkToFile, saveWithDocument, left},4));
	}
	public Shape AddPicture(String fileName,Object linkToFile,Object saveWithDocument,Object left,Object top) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPicture",
			new Object[]{fileName, linkToFile, saveWithDocument, left, top},5));
	}
	public Shape AddPicture(String fileName,Object linkToFile,Object saveWithDocument,Object left,Object top,Object width) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPicture",
			new Object[]{fileName, linkToFile, saveWithDocument, left, top, width},6));
	}
	public Shape AddPicture(String fileName,Object linkToFile,Object saveWithDocument,Object left,Object top,Object width,Object height) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPicture",
			new Object[]{fileName, linkToFile, saveWithDocument, left, top, width, height},7));
	}
	public Shape AddPolyline(Object safeArrayOfPoints) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddPolyline",
			new Object[]{safeArrayOfPoints},1));
	}
	public Shape AddShape(int type,float left,float top,float width,float height) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddShape",
			new Object[]{new Integer(type), new Float(left), new Float(top), new Float(width), new Float(height)},5));
	}
	/**
	 * Mixes boxed and unboxed types in one array: the two Strings go through as they are, while
	 * the sizes, flags and position are boxed, giving eight values in the listed order.
	 */
	public Shape AddTextEffect(int presetTextEffect,String text,String fontName,float fontSize,int fontBold,int fontItalic,float left,float top) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddTextEffect",
			new Object[]{new Integer(presetTextEffect), text, fontName, new Float(fontSize), new Integer(fontBold), new Integer(fontItalic), new Float(left), new Float(top)},8));
	}
	public Shape AddTextbox(int orientation,float left,float top,float width,float height) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddTextbox",
			new Object[]{new Integer(orientation), new Float(left), new Float(top), new Float(width), new Float(height)},5));
	}
	/**
	 * The returned dispatch object is wrapped in FreeformBuilder rather than Shape.
	 */
	public FreeformBuilder BuildFreeform(int editingType,float x1,float y1) throws COMException {
		return new FreeformBuilder((DispatchPtr) invokeN("BuildFreeform",
			new Object[]{new Integer(editingType), new Float(x1), new Float(y1)},3));
	}
	/**
	 * Like Item, forwards the index untouched but wraps the result as a ShapeRange.
	 */
	public ShapeRange Range(Object index) throws COMException {
		return new ShapeRange((DispatchPtr) invokeN("Range",
			new Object[]{index},1));
	}
	/**
	 * Uses invoke with no argument array and discards any result the call returns.
	 */
	public void SelectAll() throws COMException {
		invoke("SelectAll");
	}
	/**
	 * The no-argument overload calls invoke instead of invokeN with an empty array; the other
	 * AddOLEObject overloads send from one to eleven values, always a leading part of the full
	 * list.
	 */
	public Shape AddOLEObject() throws COMException {
		return new Shape((DispatchPtr) invoke("AddOLEObject"));
	}
	public Shape AddOLEObject(Object classType) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType},1));
	}
	public Shape AddOLEObject(Object classType,Object fileName) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName},2));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile},3));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon},4));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon,Object iconFileName) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon, iconFileName},5));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon,Object iconFileName,Object iconIndex) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon, iconFileName, iconIndex},6));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon,Object iconFileName,Object iconIndex,Object iconLabel) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon, iconFileName, iconIndex, iconLabel},7));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon,Object iconFileName,Object iconIndex,Object iconLabel,Object left) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon, iconFileName, iconIndex, iconLabel, left},8));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon,Object iconFileName,Object iconIndex,Object iconLabel,Object left,Object top) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon, iconFileName, iconIndex, iconLabel, left, top},9));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon,Object iconFileName,Object iconIndex,Object iconLabel,Object left,Object top,Object width) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon, iconFileName, iconIndex, iconLabel, left, top, width},10));
	}
	public Shape AddOLEObject(Object classType,Object fileName,Object linkToFile,Object displayAsIcon,Object iconFileName,Object iconIndex,Object iconLabel,Object left,Object top,Object width,Object height) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEObject",
			new Object[]{classType, fileName, linkToFile, displayAsIcon, iconFileName, iconIndex, iconLabel, left, top, width, height},11));
	}
	/**
	 * AddOLEControl follows the same scheme, from no arguments up to five.
	 */
	public Shape AddOLEControl() throws COMException {
		return new Shape((DispatchPtr) invoke("AddOLEControl"));
	}
	public Shape AddOLEControl(Object classType) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEControl",
			new Object[]{classType},1));
	}
	public Shape AddOLEControl(Object classType,Object left) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEControl",
			new Object[]{classType, left},2));
	}
	public Shape AddOLEControl(Object classType,Object left,Object top) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEControl",
			new Object[]{classType, left, top},3));
	}
	public Shape AddOLEControl(Object classType,Object left,Object top,Object width) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEControl",
			new Object[]{classType, left, top, width},4));
	}
	public Shape AddOLEControl(Object classType,Object left,Object top,Object width,Object height) throws COMException {
		return new Shape((DispatchPtr) invokeN("AddOLEControl",
			new Object[]{classType, left, top, width, height},5));
	}
	/**
	 * Turns a checked ClassNotFoundException into NoClassDefFoundError so it can be called from a
	 * static field initializer, which cannot throw checked exceptions; the original message is
	 * kept.
	 */
	static Class classForName(String className) {
		try { return Class.forName(className);
		} catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); }
	}
}

/*
 * Wraps one inline shape so Java code can read and change its size, scale, aspect-ratio lock,
 * alternative text and formatting objects. It can also activate, reset, delete, select or convert
 * the shape. Simple properties travel as boxed Float, Integer or String values through get and
 * put. Formatting sub-objects come back wrapped in their own proxy types such as Borders,
 * LineFormat and PictureFormat, and the setters that take those proxies pass the wrapper object
 * itself to put.
 */
package Word;

import Office.Script;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class InlineShape extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{000209A8-0000-0000-C000-000000000046}");
	/**
	 * inlineShapeClass has no initializer and is still null at this point, so the ternary loads
	 * and caches the class before registering it with the GUID.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, InlineShape.inlineShapeClass == null ?  (InlineShape.inlineShapeClass = classForName("Word.InlineShape")) : InlineShape.inlineShapeClass);

	public int getGuidToken() { return iidToken; }
	
	static Class inlineShapeClass;
	
	public 	InlineShape()	throws COMException { };
	public 	InlineShape(String progid)	throws COMException { super(progid); };
	public 	InlineShape(IUnknown other)	throws COMException { super(other); }
	public 	InlineShape(GUID ClsID)	throws COMException { super(ClsID); }

	public _Application getApplication() throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}
	
	public int getCreator() throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}
	
	public DispatchPtr getParent() throws COMException
	{
		return (DispatchPtr)get("Parent");
	}
	
	/**
	 * Each formatting getter wraps the returned pointer in a new proxy object on every call rather
	 * than reusing an earlier one.
	 */
	public Borders getBorders() throws COMException
	{
		return new Borders((DispatchPtr)get("Borders"));
	}
	
	/**
	 * Passes the Borders wrapper straight to put without unwrapping it; setPictureFormat and
	 * setTextEffect do the same.
	 */
	public void setBorders(Borders newBorders) throws COMException
	{
		put("Borders", newBorders);
	}
	
	public Range getRange() throws COMException
	{
		return new Range((DispatchPtr)get("Range"));
	}
	
	public LinkFormat getLinkFormat() throws COMException
	{
		return new LinkFormat((DispatchPtr)get("LinkFormat"));
	}
	
	public Field getField() throws COMException
	{
		return new Field((DispatchPtr)get("Field"));
	}
	
	public OLEFormat getOLEFormat() throws COMException
	{
		return new OLEFormat((DispatchPtr)get("OLEFormat"));
	}
	
	public int getType() throws COMException
	{
		return ((Integer)get("Type")).intValue();
	}
	
	public Hyperlink getHyperlink() throws COMException
	{
		return new Hyperlink((DispatchPtr)get("Hyperlink"));
	}
	
	/**
	 * Sizes are exchanged as Float. The getter casts to Float, so a result of another numeric type
	 * raises ClassCastException instead of being converted.
	 */
	public float getHeight() throws COMException
	{
		return ((Float)get("Height")).floatValue();
	}
	
	public void setHeight(float newHeight) throws COMException
	{
		put("Height", new Float(newHeight));
	}
	
	public float getWidth() throws COMException
	{
		return ((Float)get("Width")).floatValue();
	}
	
	public void setWidth(float newWidth) throws COMException
	{
		put("Width", new Float(newWidth));
	}
	
	public float getScaleHeight() throws COMException
	{
		return ((Float)get("ScaleHeight")).floatValue();
	}
	
	/**
	 * The scale is boxed as a Float just like the absolute sizes, and no range check is made on
	 * the Java side.
	 */
	public void setScaleHeight(float newScaleHeight) throws COMException
	{
		put("ScaleHeight", new Float(newScaleHeight));
	}
	
	public float getScaleWidth() throws COMException
	{
		return ((Float)get("ScaleWidth")).floatValue();
	}
	
	public void setScaleWidth(float newScaleWidth) throws COMException
	{
		put("ScaleWidth", new Float(newScaleWidth));
	}
	
	/**
	 * The lock is carried as an int, boxed as an Integer in both directions, rather than as a
	 * boolean.
	 */
	public int getLockAspectRatio() throws COMException
	{
		return ((Integer)get("LockAspectRatio")).intValue();
	}
	
	public void setLockAspectRatio(int newLockAspectRatio) throws COMException
	{
		put("LockAspectRatio", new Integer(newLockAspectRatio));
	}
	
	public LineFormat getLine() throws COMException
	{
		return new LineFormat((DispatchPtr)get("Line"));
	}
	
	public FillFormat getFill() throws COMException
	{
		return new FillFormat((DispatchPtr)get("Fill"));
	}
	
	public PictureFormat getPictureFormat() throws COMException
	{
		return new PictureFormat((DispatchPtr)get("PictureFormat"));
	}
	
	public void setPictureFormat(PictureFormat newPictureFormat) throws COMException
	{
		put("PictureFormat", newPictureFormat);
	}
	
	public void Activate() throws COMException
	{
		invoke("Activate");
	}
	
	/**
	 * Activate, Reset, Delete and Select all discard whatever invoke returns.
	 */
	public void Reset() throws COMException
	{
		invoke("Reset");
	}
	
	public void Delete() throws COMException
	{
		invoke("Delete");
	}
	
	public void Select() throws COMException
	{
		invoke("Select");
	}
	
	/**
	 * Unlike the other actions, ConvertToShape keeps the invoke result and wraps it in a Shape.
	 */
	public Shape ConvertToShape() throws COMException
	{
		return new Shape((DispatchPtr)invoke("ConvertToShape"));
	}
	
	public HorizontalLineFormat getHorizontalLineFormat() throws COMException
	{
		return new HorizontalLineFormat((DispatchPtr)get("HorizontalLineFormat"));
	}
	
	/**
	 * Script is the only wrapper type here taken from the Office package rather than from Word.
	 */
	public Script getScript() throws COMException
	{
		return new Script((DispatchPtr)get("Script"));
	}
	
	public int getOWSAnchor() throws COMException
	{
		return ((Integer)get("OWSAnchor")).intValue();
	}
	
	public TextEffectFormat getTextEffect() throws COMException
	{
		return new TextEffectFormat((DispatchPtr)get("TextEffect"));
	}
	
	public void setTextEffect(TextEffectFormat newTextEffect) throws COMException
	{
		put("TextEffect", newTextEffect);
	}
	
	public String getAlternativeText() throws COMException
	{
		return (String)get("AlternativeText");
	}
	
	/**
	 * The String goes to put unchanged, and getAlternativeText casts the result back to String.
	 */
	public void setAlternativeText(String newAlternativeText) throws COMException
	{
		put("AlternativeText", newAlternativeText);
	}
	
	/**
	 * Same helper as in the other proxies: a class that cannot be found becomes
	 * NoClassDefFoundError during static initialization.
	 */
	static Class classForName(String className)
	{
		try 
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

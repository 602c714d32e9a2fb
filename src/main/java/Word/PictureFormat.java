/*
 * Gives Java access to a COM picture-format object. Getters read named properties through the
 * dispatch pointer held by DispatchPtr and unbox them as int or float. Setters box their value for
 * put. Two increment methods pass a single Float argument through invokeN. Registration with
 * IdentityManager happens once at class load, using the same cached-class pattern as the other
 * proxies.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class PictureFormat extends DispatchPtr
{
	/**
	 * Interface ID that is handed to IdentityManager in the next field's initializer.
	 */
	public static final GUID proxyIID = new GUID("{000209CB-0000-0000-C000-000000000046}");
	/**
	 * Static initializers run in order, so pictureFormatClass is null here. class$ loads and
	 * caches the class, and registerProxy returns the token kept for getGuidToken.
	 */
	public static final int iidToken = IdentityManager.registerProxy(proxyIID, PictureFormat.pictureFormatClass == null ? (PictureFormat.pictureFormatClass = class$("Word.PictureFormat")) : PictureFormat.pictureFormatClass);
	static Class pictureFormatClass;

	public int getGuidToken() { return iidToken; }

	// Constructors
	public PictureFormat()
		throws COMException
	{
		super();
	}
	public PictureFormat(String progID)
		throws COMException
	{
		super(progID);
	}
	public PictureFormat(IUnknown other)
		throws COMException
	{
		super(other);
	}
	public PictureFormat(GUID guid)
		throws COMException
	{
		super(guid);
	}

	// Properties
	public _Application getApplication()
		throws COMException
	{
		return new _Application((DispatchPtr)get("Application"));
	}

	public int getCreator()
		throws COMException
	{
		return ((Integer)get("Creator")).intValue();
	}

	public DispatchPtr getParent()
		throws COMException
	{
		// Returned untyped; the caller wraps it in a proxy that matches the parent's actual
		// interface.
		return (DispatchPtr)get("Parent");
	}

	public float getBrightness()
		throws COMException
	{
		// Cast to Float, so a property value of another boxed type raises ClassCastException.
		return ((Float)get("Brightness")).floatValue();
	}
	public void setBrightness(float newBrightness)
		throws COMException
	{
		// Boxed as Float and written with put; no range is enforced here.
		put( "Brightness", new Float(newBrightness));
	}

	public int getColorType()
		throws COMException
	{
		// ColorType is a bare int code with no mapping or check in this class.
		return ((Integer)get("ColorType")).intValue();
	}
	public void setColorType(int newColorType)
		throws COMException
	{
		put( "ColorType", new Integer(newColorType));
	}

	public float getContrast()
		throws COMException
	{
		return ((Float)get("Contrast")).floatValue();
	}
	public void setContrast(float newContrast)
		throws COMException
	{
		put( "Contrast", new Float(newContrast));
	}

	public float getCropBottom()
		throws COMException
	{
		// The four crop properties each use a separate float property name and are read and
		// written independently.
		return ((Float)get("CropBottom")).floatValue();
	}
	public void setCropBottom(float newCropBottom)
		throws COMException
	{
		put( "CropBottom", new Float(newCropBottom));
	}

	public float getCropLeft()
		throws COMException
	{
		return ((Float)get("CropLeft")).floatValue();
	}
	public void setCropLeft(float newCropLeft)
		throws COMException
	{
		put( "CropLeft", new Float(newCropLeft));
	}

	public float getCropRight()
		throws COMException
	{
		return ((Float)get("CropRight")).floatValue();
	}
	public void setCropRight(float newCropRight)
		throws COMException
	{
		put( "CropRight", new Float(newCropRight));
	}

	public float getCropTop()
		throws COMException
	{
		return ((Float)get("CropTop")).floatValue();
	}
	public void setCropTop(float newCropTop)
		throws COMException
	{
		put( "CropTop", new Float(newCropTop));
	}

	public int getTransparencyColor()
		throws COMException
	{
		// Returned as a raw int, so any color packing is left to the caller.
		return ((Integer)get("TransparencyColor")).intValue();
	}
	public void setTransparencyColor(int newTransparencyColor)
		throws COMException
	{
		put( "TransparencyColor", new Integer(newTransparencyColor));
	}

	public int getTransparentBackground()
		throws COMException
	{
		return ((Integer)get("TransparentBackground")).intValue();
	}
	public void setTransparentBackground(int newTransparentBackground)
		throws COMException
	{
		put( "TransparentBackground", new Integer(newTransparentBackground));
	}

	// Methods
	public void IncrementBrightness(float Increment)
		throws COMException
	{
		// Unlike setBrightness, which writes a property through put, this calls a method with one
		// Float argument and an argument count of 1.
		invokeN("IncrementBrightness", new Object[] {new Float(Increment)}, 1);
	}

	public void IncrementContrast(float Increment)
		throws COMException
	{
		invokeN("IncrementContrast", new Object[] {new Float(Increment)}, 1);
	}

	// Class COM Utility routine

	static Class class$(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException cnfe)
		{
			// Wraps the checked lookup failure in an unchecked error so the static registration
			// can call this helper.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}

/*
 * Configures and shows a balloon through a dispatch object. The setters write heading, text, mode,
 * button, icon and callback properties, then Show and Close act on the balloon.
 * Assistant.getNewBalloon builds one around the returned pointer through the IUnknown constructor.
 * Int properties are boxed for put and unboxed after get, and no value is kept in Java.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Balloon extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{000C0324-0000-0000-C000-000000000046}");
	/**
	 * The loaded class is stored in cachedClass during this expression and then passed to
	 * registerProxy together with proxyIID.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Balloon.cachedClass != null ? Balloon.cachedClass :
(cachedClass = loadClass("Office.Balloon")));
	static Class cachedClass;

	public int getGuidToken() { return iidToken; }

	public Balloon() throws COMException{}

	public Balloon(String progid) throws COMException{super(progid);}

	public Balloon(IUnknown other) throws COMException{super(other);}

	public Balloon(GUID ClsID) throws COMException{super(ClsID);}

	// Properties
	public DispatchPtr getApplication() throws COMException
	{ return (DispatchPtr)get("Application");}

	public int getCreator() throws COMException
	{ return ((Integer) get("Creator")).intValue();}

	public DispatchPtr getParent() throws COMException
	{ return (DispatchPtr)get("Parent");}

	/**
	 * Checkboxes and Labels come back as plain DispatchPtr values, with no typed wrapper.
	 */
	public DispatchPtr getCheckboxes() throws COMException
	{ return (DispatchPtr)get("Checkboxes");}

	public DispatchPtr getLabels() throws COMException
	{ return (DispatchPtr)get("Labels");}

	/**
	 * The int is boxed into an Integer because put accepts only an Object value.
	 */
	public void setBalloonType(int newBalloonType) throws COMException
	{ put("BalloonType", new Integer(newBalloonType));}

	public int getBalloonType() throws COMException
	{ return ((Integer) get("BalloonType")).intValue();}

	public void setIcon(int newIcon) throws COMException
	{ put("Icon", new Integer(newIcon));}

	public int getIcon() throws COMException
	{ return ((Integer) get("Icon")).intValue();}

	/**
	 * Strings go to put unchanged, null included, with no check on the Java side.
	 */
	public void setHeading(String newHeading) throws COMException
	{ put("Heading", newHeading);}

	public String getHeading() throws COMException
	{ return (String)get("Heading");}

	public void setText(String newText) throws COMException
	{ put("Text", newText);}

	public String getText() throws COMException
	{ return (String)get("Text");}

	public void setMode(int newMode) throws COMException
	{ put("Mode", new Integer(newMode));}

	public int getMode() throws COMException
	{ return ((Integer) get("Mode")).intValue();}

	public void setAnimation(int newAnimation) throws COMException
	{ put("Animation", new Integer(newAnimation));}

	public int getAnimation() throws COMException
	{ return ((Integer) get("Animation")).intValue();}

	public void setButton(int newButton) throws COMException
	{ put("Button", new Integer(newButton));}

	public int getButton() throws COMException
	{ return ((Integer) get("Button")).intValue();}

	public void setCallback(String newCallback) throws COMException
	{ put("Callback", newCallback);}

	public String getCallback() throws COMException
	{ return (String)get("Callback");}

	public void setPrivate(int newPrivate) throws COMException
	{ put("Private", new Integer(newPrivate));}

	public int getPrivate() throws COMException
	{ return ((Integer) get("Private")).intValue();}

	public String getName() throws COMException
	{ return (String)get("Name");}

	// Methods
	public void SetAvoidRectangle(int Left, int Top, int Right, int Bottom) throws COMException
	{invokeN("SetAvoidRectangle", new Object[] {new Integer(Left), new Integer(Top), new Integer(Right), new Integer(Bottom)}, 4);}

	/**
	 * Show's result is cast to Integer and unboxed, so a call that returns null or a non-integer
	 * throws at the unboxing or the cast.
	 */
	public int Show() throws COMException
	{return ((Integer) invoke("Show")).intValue();}

	/**
	 * Close sends no arguments and discards any return value.
	 */
	public void Close() throws COMException
	{invoke("Close");}

	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked lookup failure into an Error so the static initializer above can
			// call loadClass.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

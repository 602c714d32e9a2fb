/*
 * Drives an assistant object entirely through dispatch calls. Typed getters and setters map
 * one-to-one onto named properties, and Move, StartWizard, EndWizard and ActivateWizard pass boxed
 * argument arrays to invokeN. Reading NewBalloon yields a Balloon wrapper, which is where balloon
 * work starts. No field holds property values, so each get asks the dispatch object again.
 * Registration runs as in the other wrappers, with cachedClass filled while iidToken is computed.
 */
package Office;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class Assistant extends DispatchPtr
{
	public final static GUID proxyIID = new GUID("{000C0322-0000-0000-C000-000000000046}");
	/**
	 * Qualifying cachedClass with the class name lets this initializer read a field declared below
	 * it. The unqualified name is allowed only as the target of the assignment.
	 */
	public final static int iidToken = IdentityManager.registerProxy(proxyIID, Assistant.cachedClass != null ? Assistant.cachedClass :
(cachedClass = loadClass("Office.Assistant")));
	/**
	 * This field has no initializer, so the value stored while iidToken is computed is not
	 * overwritten afterwards.
	 */
	static Class cachedClass;

	/**
	 * Returns the token from registering proxyIID, which is the same for every instance.
	 */
	public int getGuidToken() { return iidToken; }

	public Assistant() throws COMException{}

	public Assistant(String progid) throws COMException{super(progid);}

	/**
	 * This is the overload that runs when a returned DispatchPtr is handed to a typed class, as
	 * getNewBalloon does with Balloon.
	 */
	public Assistant(IUnknown other) throws COMException{super(other);}

	public Assistant(GUID ClsID) throws COMException{super(ClsID);}

	// Properties
	public DispatchPtr getApplication() throws COMException
	{ return (DispatchPtr)get("Application");}

	public int getCreator() throws COMException
	{ return ((Integer) get("Creator")).intValue();}

	public DispatchPtr getParent() throws COMException
	{ return (DispatchPtr)get("Parent");}

	/**
	 * The int is boxed into an Integer because put takes an Object value; setLeft and the other
	 * int setters work the same way.
	 */
	public void setTop(int newTop) throws COMException
	{ put("Top", new Integer(newTop));}

	public int getTop() throws COMException
	{ return ((Integer) get("Top")).intValue();}

	public void setLeft(int newLeft) throws COMException
	{ put("Left", new Integer(newLeft));}

	public int getLeft() throws COMException
	{ return ((Integer) get("Left")).intValue();}

	/**
	 * Each call builds a new Balloon around whatever NewBalloon returns, so two calls give two
	 * separate Java wrappers.
	 */
	public Balloon getNewBalloon() throws COMException
	{	return new Balloon((DispatchPtr)get("NewBalloon"));}

	public int getBalloonError() throws COMException
	{ return ((Integer) get("BalloonError")).intValue();}

	/**
	 * booleanValue throws NullPointerException if the property comes back null. The cast throws
	 * ClassCastException if it comes back as another type.
	 */
	public boolean getVisible() throws COMException
	{ return ((Boolean) get("Visible")).booleanValue();}

	public void setVisible(boolean newVisible) throws COMException
	{ put("Visible", new Boolean(newVisible));}

	public int getAnimation() throws COMException
	{ return ((Integer) get("Animation")).intValue();}

	public void setAnimation(int newAnimation) throws COMException
	{ put("Animation", new Integer(newAnimation));}

	public boolean getReduced() throws COMException
	{ return ((Boolean) get("Reduced")).booleanValue();}

	public void setReduced(boolean newReduced) throws COMException
	{ put("Reduced", new Boolean(newReduced));}

	public void setAssistWithHelp(boolean newAssistWithHelp) throws COMException
	{ put("AssistWithHelp", new Boolean(newAssistWithHelp));}

	public boolean getAssistWithHelp() throws COMException
	{ return ((Boolean) get("AssistWithHelp")).booleanValue();}

	public void setAssistWithWizards(boolean newAssistWithWizards) throws COMException
	{ put("AssistWithWizards", new Boolean(newAssistWithWizards));}

	public boolean getAssistWithWizards() throws COMException
	{ return ((Boolean) get("AssistWithWizards")).booleanValue();}

	public void setAssistWithAlerts(boolean newAssistWithAlerts) throws COMException
	{ put("AssistWithAlerts", new Boolean(newAssistWithAlerts));}

	public boolean getAssistWithAlerts() throws COMException
	{ return ((Boolean) get("AssistWithAlerts")).booleanValue();}

	public void setMoveWhenInTheWay(boolean newMoveWhenInTheWay) throws COMException
	{ put("MoveWhenInTheWay", new Boolean(newMoveWhenInTheWay));}

	public boolean getMoveWhenInTheWay() throws COMException
	{ return ((Boolean) get("MoveWhenInTheWay")).booleanValue();}

	public void setSounds(boolean newSounds) throws COMException
	{ put("Sounds", new Boolean(newSounds));}

	public boolean getSounds() throws COMException
	{ return ((Boolean) get("Sounds")).booleanValue();}

	public void setFeatureTips(boolean newFeatureTips) throws COMException
	{ put("FeatureTips", new Boolean(newFeatureTips));}

	public boolean getFeatureTips() throws COMException
	{ return ((Boolean) get("FeatureTips")).booleanValue();}

	public void setMouseTips(boolean newMouseTips) throws COMException
	{ put("MouseTips", new Boolean(newMouseTips));}

	public boolean getMouseTips() throws COMException
	{ return ((Boolean) get("MouseTips")).booleanValue();}

	public void setKeyboardShortcutTips(boolean newKeyboardShortcutTips) throws COMException
	{ put("KeyboardShortcutTips", new Boolean(newKeyboardShortcutTips));}

	public boolean getKeyboardShortcutTips() throws COMException
	{ return ((Boolean) get("KeyboardShortcutTips")).booleanValue();}

	public void setHighPriorityTips(boolean newHighPriorityTips) throws COMException
	{ put("HighPriorityTips", new Boolean(newHighPriorityTips));}

	public boolean getHighPriorityTips() throws COMException
	{ return ((Boolean) get("HighPriorityTips")).booleanValue();}

	public void setTipOfDay(boolean newTipOfDay) throws COMException
	{ put("TipOfDay", new Boolean(newTipOfDay));}

	public boolean getTipOfDay() throws COMException
	{ return ((Boolean) get("TipOfDay")).booleanValue();}

	public void setGuessHelp(boolean newGuessHelp) throws COMException
	{ put("GuessHelp", new Boolean(newGuessHelp));}

	public boolean getGuessHelp() throws COMException
	{ return ((Boolean) get("GuessHelp")).booleanValue();}

	public void setSearchWhenProgramming(boolean newSearchWhenProgramming) throws COMException
	{ put("SearchWhenProgramming", new Boolean(newSearchWhenProgramming));}

	public boolean getSearchWhenProgramming() throws COMException
	{ return ((Boolean) get("SearchWhenProgramming")).booleanValue();}

	/**
	 * Item, FileName and Name return the String exactly as received, and a null result passes
	 * through, since only a cast is applied.
	 */
	public String getItem() throws COMException
	{ return (String)get("Item");}

	public String getFileName() throws COMException
	{ return (String)get("FileName");}

	public void setFileName(String newFileName) throws COMException
	{ put("FileName", newFileName);}

	public String getName() throws COMException
	{ return (String)get("Name");}

	public boolean getOn() throws COMException
	{ return ((Boolean) get("On")).booleanValue();}

	public void setOn(boolean newOn) throws COMException
	{ put("On", new Boolean(newOn));}

	// Methods
	public void Move(int xLeft, int yTop) throws COMException
	{invokeN("Move", new Object[] {new Integer(xLeft), new Integer(yTop)}, 2);}

	public void Help() throws COMException
	{invoke("Help");}

	/**
	 * The shortest StartWizard sends three arguments. Each longer overload appends one more Object
	 * in fixed order (Animation, CustomTeaser, Top, Left, Bottom) and raises the count to match,
	 * so trailing arguments that are omitted are not sent at all. For example, supplying Animation
	 * selects this next form, and invokeN receives a count of 4.
	 */
	public int StartWizard(boolean On, String Callback, int PrivateX) throws COMException
	{return ((Integer) invokeN("StartWizard", new Object[] {new Boolean(On), Callback, new Integer(PrivateX)}, 3)).intValue();}

	/**
	 * Unlike the boxed primitives, Animation and the later Object arguments go into the array
	 * unconverted.
	 */
	public int StartWizard(boolean On, String Callback, int PrivateX, Object Animation) throws COMException
	{return ((Integer) invokeN("StartWizard", new Object[] {new Boolean(On), Callback, new Integer(PrivateX), Animation}, 4)).intValue();}

	public int StartWizard(boolean On, String Callback, int PrivateX, Object Animation, Object CustomTeaser) throws COMException
	{return ((Integer) invokeN("StartWizard", new Object[] {new Boolean(On), Callback, new Integer(PrivateX), Animation, CustomTeaser}, 5)).intValue();}

	public int StartWizard(boolean On, String Callback, int PrivateX, Object Animation, Object CustomTeaser, Object Top) throws COMException
	{return ((Integer) invokeN("StartWizard", new Object[] {new Boolean(On), Callback, new Integer(PrivateX), Animation, CustomTeaser, Top}, 6)).intValue();}

	public int StartWizard(boolean On, String Callback, int PrivateX, Object Animation, Object CustomTeaser, Object Top, Object Left) throws COMException
	{return ((Integer) invokeN("StartWizard", new Object[] {new Boolean(On), Callback, new Integer(PrivateX), Animation, CustomTeaser, Top, Left}, 7)).intValue();}

	/**
	 * With all eight arguments supplied, the array holds eight entries. The result is cast to
	 * Integer and unboxed, so a null or non-integer result throws.
	 */
	public int StartWizard(boolean On, String Callback, int PrivateX, Object Animation, Object CustomTeaser, Object Top, Object Left, Object Bottom) throws COMException
	{return ((Integer) invokeN("StartWizard", new Object[] {new Boolean(On), Callback, new Integer(PrivateX), Animation, CustomTeaser, Top, Left, Bottom}, 8)).intValue();}

	/**
	 * EndWizard and ActivateWizard send the int first, followed by a boxed boolean or int; their
	 * three-argument forms add Animation last.
	 */
	public void EndWizard(int WizardID, boolean varfSuccess) throws COMException
	{invokeN("EndWizard", new Object[] {new Integer(WizardID), new Boolean(varfSuccess)}, 2);}

	public void EndWizard(int WizardID, boolean varfSuccess, Object Animation) throws COMException
	{invokeN("EndWizard", new Object[] {new Integer(WizardID), new Boolean(varfSuccess), Animation}, 3);}

	public void ActivateWizard(int WizardID, int act) throws COMException
	{invokeN("ActivateWizard", new Object[] {new Integer(WizardID), new Integer(act)}, 2);}

	public void ActivateWizard(int WizardID, int act, Object Animation) throws COMException
	{invokeN("ActivateWizard", new Object[] {new Integer(WizardID), new Integer(act), Animation}, 3);}

	/**
	 * ResetTips sends no arguments, so it uses invoke instead of invokeN.
	 */
	public void ResetTips() throws COMException
	{invoke("ResetTips");}

	static Class loadClass(String className)
	{
		// Calling Class.forName on this class while its own initialization is under way returns
		// the class without restarting initialization, so the lookup does not recurse.
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Rethrowing as an Error lets loadClass be called from a static field initializer,
			// which cannot throw checked exceptions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

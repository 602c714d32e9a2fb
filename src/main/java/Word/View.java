/*
 * Wraps a COM object holding display settings: many boolean switches, several int-coded settings,
 * a Zoom sub-object and methods that act on outlines and on header or footer navigation. Every
 * getter reads the named property through the inherited DispatchPtr get and unboxes or wraps it;
 * every setter boxes its argument and writes it with put; the methods call invoke or invokeN by
 * name. Nothing is cached, so each call is a round trip to the COM object and a later read shows
 * whatever the COM side stored. The static block registers the class for proxyIID once.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

/** <p>View dispatch proxy.</p> */
public class View extends DispatchPtr {
	/**
	 * Interface ID this proxy stands for; it is passed to IdentityManager.registerProxy when the
	 * class is initialized.
	 */
	public static final GUID proxyIID = new GUID("{000209A5-0000-0000-C000-000000000046}");@Override
	public int getGuidToken() { return iidToken; }
	/**
	 * Token returned by registerProxy, which getGuidToken reports; it is assigned once in the
	 * static block below.
	 */
	public static final int iidToken;
	static {
		// register this proxy class for the interface IID
		iidToken = IdentityManager.registerProxy(proxyIID, View.cachedClass != null ? View.cachedClass : (cachedClass = classForName("Word.View")));
	}
	/**
	 * Has no initializer, so the value the static block stored is not reset when this declaration
	 * is reached.
	 */
	static Class cachedClass;
/**
 * The no-argument constructor runs the inherited no-argument constructor; the others pass a
 * program ID, an existing IUnknown or a class ID on to DispatchPtr.
 */
public View() throws COMException {}
public View(String progid) throws COMException {
	super(progid);
}
public View(IUnknown pIUnknown) throws COMException {
	super(pIUnknown);
}
public View(GUID clsid) throws COMException {
	super(clsid);
}
	public _Application getApplication() throws COMException {
		return new _Application((DispatchPtr)get("Application"));
	}
	public int getCreator() throws COMException {
		return ((Integer)get("Creator")).intValue();
	}
	public DispatchPtr getParent() throws COMException {
		return (DispatchPtr)get("Parent");
	}
	/**
	 * Unboxes the Type property as an int; a null or non-Integer answer throws rather than
	 * yielding a default.
	 */
	public int getType() throws COMException {
		return ((Integer)get("Type")).intValue();
	}
	/**
	 * The int goes across unchecked; which codes are valid is left to the COM side.
	 */
	public void setType(int rhs) throws COMException {
		put("Type", new Integer(rhs));
	}
	/**
	 * As with the other boolean getters below, the property must come back as a Boolean or the
	 * cast throws ClassCastException; a null throws NullPointerException on unboxing.
	 */
	public boolean getFullScreen() throws COMException {
		return ((Boolean)get("FullScreen")).booleanValue();
	}
	/**
	 * Each boolean setter boxes its argument and writes the property by name with put.
	 */
	public void setFullScreen(boolean rhs) throws COMException {
		put("FullScreen", new Boolean(rhs));
	}
	public boolean getDraft() throws COMException {
		return ((Boolean)get("Draft")).booleanValue();
	}
	public void setDraft(boolean rhs) throws COMException {
		put("Draft", new Boolean(rhs));
	}
	public boolean getShowAll() throws COMException {
		return ((Boolean)get("ShowAll")).booleanValue();
	}
	public void setShowAll(boolean rhs) throws COMException {
		put("ShowAll", new Boolean(rhs));
	}
	public boolean getShowFieldCodes() throws COMException {
		return ((Boolean)get("ShowFieldCodes")).booleanValue();
	}
	public void setShowFieldCodes(boolean rhs) throws COMException {
		put("ShowFieldCodes", new Boolean(rhs));
	}
	public boolean getMailMergeDataView() throws COMException {
		return ((Boolean)get("MailMergeDataView")).booleanValue();
	}
	public void setMailMergeDataView(boolean rhs) throws COMException {
		put("MailMergeDataView", new Boolean(rhs));
	}
	public boolean getMagnifier() throws COMException {
		return ((Boolean)get("Magnifier")).booleanValue();
	}
	public void setMagnifier(boolean rhs) throws COMException {
		put("Magnifier", new Boolean(rhs));
	}
	public boolean getShowFirstLineOnly() throws COMException {
		return ((Boolean)get("ShowFirstLineOnly")).booleanValue();
	}
	public void setShowFirstLineOnly(boolean rhs) throws COMException {
		put("ShowFirstLineOnly", new Boolean(rhs));
	}
	public boolean getShowFormat() throws COMException {
		return ((Boolean)get("ShowFormat")).booleanValue();
	}
	public void setShowFormat(boolean rhs) throws COMException {
		put("ShowFormat", new Boolean(rhs));
	}
	/**
	 * Returns a new Zoom proxy around the returned dispatch pointer, so two calls give two
	 * distinct Java objects.
	 */
	public Zoom getZoom() throws COMException {
		return new Zoom((DispatchPtr)get("Zoom"));
	}
	public boolean getShowObjectAnchors() throws COMException {
		return ((Boolean)get("ShowObjectAnchors")).booleanValue();
	}
	public void setShowObjectAnchors(boolean rhs) throws COMException {
		put("ShowObjectAnchors", new Boolean(rhs));
	}
	public boolean getShowTextBoundaries() throws COMException {
		return ((Boolean)get("ShowTextBoundaries")).booleanValue();
	}
	public void setShowTextBoundaries(boolean rhs) throws COMException {
		put("ShowTextBoundaries", new Boolean(rhs));
	}
	public boolean getShowHighlight() throws COMException {
		return ((Boolean)get("ShowHighlight")).booleanValue();
	}
	public void setShowHighlight(boolean rhs) throws COMException {
		put("ShowHighlight", new Boolean(rhs));
	}
	public boolean getShowDrawings() throws COMException {
		return ((Boolean)get("ShowDrawings")).booleanValue();
	}
	public void setShowDrawings(boolean rhs) throws COMException {
		put("ShowDrawings", new Boolean(rhs));
	}
	public boolean getShowTabs() throws COMException {
		return ((Boolean)get("ShowTabs")).booleanValue();
	}
	public void setShowTabs(boolean rhs) throws COMException {
		put("ShowTabs", new Boolean(rhs));
	}
	public boolean getShowSpaces() throws COMException {
		return ((Boolean)get("ShowSpaces")).booleanValue();
	}
	public void setShowSpaces(boolean rhs) throws COMException {
		put("ShowSpaces", new Boolean(rhs));
	}
	public boolean getShowParagraphs() throws COMException {
		return ((Boolean)get("ShowParagraphs")).booleanValue();
	}
	public void setShowParagraphs(boolean rhs) throws COMException {
		put("ShowParagraphs", new Boolean(rhs));
	}
	public boolean getShowHyphens() throws COMException {
		return ((Boolean)get("ShowHyphens")).booleanValue();
	}
	public void setShowHyphens(boolean rhs) throws COMException {
		put("ShowHyphens", new Boolean(rhs));
	}
	public boolean getShowHiddenText() throws COMException {
		return ((Boolean)get("ShowHiddenText")).booleanValue();
	}
	public void setShowHiddenText(boolean rhs) throws COMException {
		put("ShowHiddenText", new Boolean(rhs));
	}
	public boolean getWrapToWindow() throws COMException {
		return ((Boolean)get("WrapToWindow")).booleanValue();
	}
	public void setWrapToWindow(boolean rhs) throws COMException {
		put("WrapToWindow", new Boolean(rhs));
	}
	public boolean getShowPicturePlaceHolders() throws COMException {
		return ((Boolean)get("ShowPicturePlaceHolders")).booleanValue();
	}
	public void setShowPicturePlaceHolders(boolean rhs) throws COMException {
		put("ShowPicturePlaceHolders", new Boolean(rhs));
	}
	public boolean getShowBookmarks() throws COMException {
		return ((Boolean)get("ShowBookmarks")).booleanValue();
	}
	public void setShowBookmarks(boolean rhs) throws COMException {
		put("ShowBookmarks", new Boolean(rhs));
	}
	/**
	 * Read as a plain int; the meaning of each code is not defined in this class.
	 */
	public int getFieldShading() throws COMException {
		return ((Integer)get("FieldShading")).intValue();
	}
	public void setFieldShading(int rhs) throws COMException {
		put("FieldShading", new Integer(rhs));
	}
	public boolean getShowAnimation() throws COMException {
		return ((Boolean)get("ShowAnimation")).booleanValue();
	}
	public void setShowAnimation(boolean rhs) throws COMException {
		put("ShowAnimation", new Boolean(rhs));
	}
	public boolean getTableGridlines() throws COMException {
		return ((Boolean)get("TableGridlines")).booleanValue();
	}
	public void setTableGridlines(boolean rhs) throws COMException {
		put("TableGridlines", new Boolean(rhs));
	}
	public int getEnlargeFontsLessThan() throws COMException {
		return ((Integer)get("EnlargeFontsLessThan")).intValue();
	}
	/**
	 * Writes the int as given; no bounds are checked before the put.
	 */
	public void setEnlargeFontsLessThan(int rhs) throws COMException {
		put("EnlargeFontsLessThan", new Integer(rhs));
	}
	public boolean getShowMainTextLayer() throws COMException {
		return ((Boolean)get("ShowMainTextLayer")).booleanValue();
	}
	public void setShowMainTextLayer(boolean rhs) throws COMException {
		put("ShowMainTextLayer", new Boolean(rhs));
	}
	/**
	 * SeekView, SplitSpecial and BrowseToWindow below follow the same int get and put pattern.
	 */
	public int getSeekView() throws COMException {
		return ((Integer)get("SeekView")).intValue();
	}
	public void setSeekView(int rhs) throws COMException {
		put("SeekView", new Integer(rhs));
	}
	public int getSplitSpecial() throws COMException {
		return ((Integer)get("SplitSpecial")).intValue();
	}
	public void setSplitSpecial(int rhs) throws COMException {
		put("SplitSpecial", new Integer(rhs));
	}
	public int getBrowseToWindow() throws COMException {
		return ((Integer)get("BrowseToWindow")).intValue();
	}
	public void setBrowseToWindow(int rhs) throws COMException {
		put("BrowseToWindow", new Integer(rhs));
	}
	public boolean getShowOptionalBreaks() throws COMException {
		return ((Boolean)get("ShowOptionalBreaks")).booleanValue();
	}
	public void setShowOptionalBreaks(boolean rhs) throws COMException {
		put("ShowOptionalBreaks", new Boolean(rhs));
	}
	/**
	 * Called with no argument; the overload below sends a range object as the single argument.
	 */
	public void CollapseOutline() throws COMException {
		invoke("CollapseOutline");
	}
	public void CollapseOutline(Object range) throws COMException {
		invokeN("CollapseOutline", new Object[]{range}, 1);
	}
	/**
	 * ExpandOutline mirrors CollapseOutline: the plain form uses invoke and the ranged form uses
	 * invokeN.
	 */
	public void ExpandOutline() throws COMException {
		invoke("ExpandOutline");
	}
	public void ExpandOutline(Object range) throws COMException {
		invokeN("ExpandOutline", new Object[]{range}, 1);
	}
	public void ShowAllHeadings() throws COMException {
		invoke("ShowAllHeadings");
	}
	/**
	 * Boxes the level into an Integer and sends it as the only argument; the value isn't
	 * range-checked.
	 */
	public void ShowHeading(int level) throws COMException {
		invokeN("ShowHeading", new Object[]{new Integer(level)}, 1);
	}
	/**
	 * These two navigation calls take no arguments and discard any result.
	 */
	public void PreviousHeaderFooter() throws COMException {
		invoke("PreviousHeaderFooter");
	}
	public void NextHeaderFooter() throws COMException {
		invoke("NextHeaderFooter");
	}
/**
 * Rethrows ClassNotFoundException as NoClassDefFoundError so the unchecked error can escape the
 * static initializer.
 */
static Class classForName(String name) {
	try {
		 return Class.forName(name);
	 } catch(ClassNotFoundException x) {
		 throw new NoClassDefFoundError(x.getMessage());
	 }
}
}

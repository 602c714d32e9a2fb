/*
 * Wraps page layout settings as a late-bound proxy. Margins, distances, page size and grid values
 * travel as boxed Floats, while tray, orientation and layout choices travel as Integer codes and
 * switches as Booleans, each through a named get or put. LineNumbering and TextColumns come back
 * wrapped in their own proxy classes, and setting them hands the wrapper object straight to put.
 * TogglePortrait and SetAsTemplateDefault send method names through invoke. Loading the class
 * registers proxyIID with IdentityManager once, and every instance reports that token.
 */
package Word;

import com.develop.jawin.COMException;
import com.develop.jawin.DispatchPtr;
import com.develop.jawin.GUID;
import com.develop.jawin.IUnknown;
import com.develop.jawin.IdentityManager;

public class PageSetup extends com.develop.jawin.DispatchPtr {

	/**
	 * Constructor from IUnknown interface
	 */
	public PageSetup(IUnknown iunk) throws COMException { super(iunk); }

	/**
	 * Constructor from CLSID or ProgID
	 */
	public PageSetup(GUID clsID) throws COMException { super(clsID); }
	public PageSetup(String progID) throws COMException { super(progID); }

	/**
	 * IID of interface
	 */
	public static final GUID proxyIID			= new GUID("{00020971-0000-0000-C000-000000000046}");
	/**
	 * Runs at class initialization. pageSetupClass is declared below and still null here, so the
	 * ternary loads and stores it before registration.
	 */
	public static final int iidToken			= IdentityManager.
		registerProxy(proxyIID,
			PageSetup.pageSetupClass == null ? (PageSetup.pageSetupClass = classForName("Word.PageSetup")) : PageSetup.pageSetupClass);
	/**
	 * Must keep having no initializer, or its assignment would run after the registration above
	 * and replace the stored Class.
	 */
	static Class pageSetupClass;

	/**
	 * GuidToken
	 */
	public int getGuidToken()
	{
		// The token is fixed when the class loads, so every instance returns the same value.
		return iidToken;
	}

	/**
	 * Constructors
	 */
	public PageSetup() throws COMException { super(); }

	/**
	 * Properties
	 */
	public _Application getApplication() throws COMException { return new _Application((DispatchPtr)get("Application")); }
	public int getCreator() throws COMException { return ((java.lang.Integer)get("Creator")).intValue(); }
	public DispatchPtr getParent() throws COMException { return (DispatchPtr)get("Parent"); }
	/**
	 * The value must come back as a java.lang.Float. A Double or other type raises
	 * ClassCastException rather than being converted.
	 */
	public float getTopMargin() throws COMException { return ((java.lang.Float)get("TopMargin")).floatValue(); }
	/**
	 * Boxes the float because put accepts only Object values; the margin and distance setters that
	 * follow work the same way.
	 */
	public void setTopMargin(float newTopMargin) throws COMException { put("TopMargin", new java.lang.Float(newTopMargin)); }
	public float getBottomMargin() throws COMException { return ((java.lang.Float)get("BottomMargin")).floatValue(); }
	public void setBottomMargin(float newBottomMargin) throws COMException { put("BottomMargin", new java.lang.Float(newBottomMargin)); }
	public float getLeftMargin() throws COMException { return ((java.lang.Float)get("LeftMargin")).floatValue(); }
	public void setLeftMargin(float newLeftMargin) throws COMException { put("LeftMargin", new java.lang.Float(newLeftMargin)); }
	public float getRightMargin() throws COMException { return ((java.lang.Float)get("RightMargin")).floatValue(); }
	public void setRightMargin(float newRightMargin) throws COMException { put("RightMargin", new java.lang.Float(newRightMargin)); }
	public float getGutter() throws COMException { return ((java.lang.Float)get("Gutter")).floatValue(); }
	public void setGutter(float newGutter) throws COMException { put("Gutter", new java.lang.Float(newGutter)); }
	public float getPageWidth() throws COMException { return ((java.lang.Float)get("PageWidth")).floatValue(); }
	public void setPageWidth(float newPageWidth) throws COMException { put("PageWidth", new java.lang.Float(newPageWidth)); }
	public float getPageHeight() throws COMException { return ((java.lang.Float)get("PageHeight")).floatValue(); }
	public void setPageHeight(float newPageHeight) throws COMException { put("PageHeight", new java.lang.Float(newPageHeight)); }
	/**
	 * Orientation is exchanged as an int code; this proxy does not check its range.
	 */
	public int getOrientation() throws COMException { return ((java.lang.Integer)get("Orientation")).intValue(); }
	public void setOrientation(int newOrientation) throws COMException { put("Orientation", new java.lang.Integer(newOrientation)); }
	public int getFirstPageTray() throws COMException { return ((java.lang.Integer)get("FirstPageTray")).intValue(); }
	public void setFirstPageTray(int newFirstPageTray) throws COMException { put("FirstPageTray", new java.lang.Integer(newFirstPageTray)); }
	public int getOtherPagesTray() throws COMException { return ((java.lang.Integer)get("OtherPagesTray")).intValue(); }
	public void setOtherPagesTray(int newOtherPagesTray) throws COMException { put("OtherPagesTray", new java.lang.Integer(newOtherPagesTray)); }
	public int getVerticalAlignment() throws COMException { return ((java.lang.Integer)get("VerticalAlignment")).intValue(); }
	public void setVerticalAlignment(int newVerticalAlignment) throws COMException { put("VerticalAlignment", new java.lang.Integer(newVerticalAlignment)); }
	/**
	 * Although the name suggests a switch, this is read and written as an Integer, not a Boolean,
	 * so callers pass an int code.
	 */
	public int getMirrorMargins() throws COMException { return ((java.lang.Integer)get("MirrorMargins")).intValue(); }
	public void setMirrorMargins(int newMirrorMargins) throws COMException { put("MirrorMargins", new java.lang.Integer(newMirrorMargins)); }
	public float getHeaderDistance() throws COMException { return ((java.lang.Float)get("HeaderDistance")).floatValue(); }
	public void setHeaderDistance(float newHeaderDistance) throws COMException { put("HeaderDistance", new java.lang.Float(newHeaderDistance)); }
	public float getFooterDistance() throws COMException { return ((java.lang.Float)get("FooterDistance")).floatValue(); }
	public void setFooterDistance(float newFooterDistance) throws COMException { put("FooterDistance", new java.lang.Float(newFooterDistance)); }
	public int getSectionStart() throws COMException { return ((java.lang.Integer)get("SectionStart")).intValue(); }
	public void setSectionStart(int newSectionStart) throws COMException { put("SectionStart", new java.lang.Integer(newSectionStart)); }
	public int getOddAndEvenPagesHeaderFooter() throws COMException { return ((java.lang.Integer)get("OddAndEvenPagesHeaderFooter")).intValue(); }
	public void setOddAndEvenPagesHeaderFooter(int newOddAndEvenPagesHeaderFooter) throws COMException { put("OddAndEvenPagesHeaderFooter", new java.lang.Integer(newOddAndEvenPagesHeaderFooter)); }
	public int getDifferentFirstPageHeaderFooter() throws COMException { return ((java.lang.Integer)get("DifferentFirstPageHeaderFooter")).intValue(); }
	public void setDifferentFirstPageHeaderFooter(int newDifferentFirstPageHeaderFooter) throws COMException { put("DifferentFirstPageHeaderFooter", new java.lang.Integer(newDifferentFirstPageHeaderFooter)); }
	public int getSuppressEndnotes() throws COMException { return ((java.lang.Integer)get("SuppressEndnotes")).intValue(); }
	public void setSuppressEndnotes(int newSuppressEndnotes) throws COMException { put("SuppressEndnotes", new java.lang.Integer(newSuppressEndnotes)); }
	/**
	 * Wraps the returned dispatch pointer in a new LineNumbering proxy on each call, so two reads
	 * give two distinct Java objects.
	 */
	public LineNumbering getLineNumbering() throws COMException { return new LineNumbering((DispatchPtr)get("LineNumbering")); }
	/**
	 * Passes the wrapper object itself to put; the base class must turn it into a dispatch value
	 * for the call.
	 */
	public void setLineNumbering(LineNumbering newLineNumbering) throws COMException { put("LineNumbering", newLineNumbering); }
	public TextColumns getTextColumns() throws COMException { return new TextColumns((DispatchPtr)get("TextColumns")); }
	public void setTextColumns(TextColumns newTextColumns) throws COMException { put("TextColumns", newTextColumns); }
	/**
	 * The paper size is exchanged as an int code, and its meaning comes from the underlying
	 * object.
	 */
	public int getPaperSize() throws COMException { return ((java.lang.Integer)get("PaperSize")).intValue(); }
	public void setPaperSize(int newPaperSize) throws COMException { put("PaperSize", new java.lang.Integer(newPaperSize)); }
	/**
	 * Throws ClassCastException if the property is not returned as a Boolean.
	 */
	public boolean getTwoPagesOnOne() throws COMException { return ((java.lang.Boolean)get("TwoPagesOnOne")).booleanValue(); }
	public void setTwoPagesOnOne(boolean newTwoPagesOnOne) throws COMException { put("TwoPagesOnOne", new java.lang.Boolean(newTwoPagesOnOne)); }
	public boolean getGutterOnTop() throws COMException { return ((java.lang.Boolean)get("GutterOnTop")).booleanValue(); }
	public void setGutterOnTop(boolean newGutterOnTop) throws COMException { put("GutterOnTop", new java.lang.Boolean(newGutterOnTop)); }
	/**
	 * Characters per line travel as a float like the margins, not as an int.
	 */
	public float getCharsLine() throws COMException { return ((java.lang.Float)get("CharsLine")).floatValue(); }
	public void setCharsLine(float newCharsLine) throws COMException { put("CharsLine", new java.lang.Float(newCharsLine)); }
	public float getLinesPage() throws COMException { return ((java.lang.Float)get("LinesPage")).floatValue(); }
	public void setLinesPage(float newLinesPage) throws COMException { put("LinesPage", new java.lang.Float(newLinesPage)); }
	public boolean getShowGrid() throws COMException { return ((java.lang.Boolean)get("ShowGrid")).booleanValue(); }
	public void setShowGrid(boolean newShowGrid) throws COMException { put("ShowGrid", new java.lang.Boolean(newShowGrid)); }

	/**
	 * Methods and further properties
	 */
	public void TogglePortrait() throws COMException { invoke("TogglePortrait"); }
	/**
	 * Sent with no arguments through invoke; any failure comes back as COMException.
	 */
	public void SetAsTemplateDefault() throws COMException { invoke("SetAsTemplateDefault"); }
	/**
	 * These later properties use the same Integer get and put pattern as the earlier int codes.
	 */
	public int getGutterStyle() throws COMException { return ((java.lang.Integer)get("GutterStyle")).intValue(); }
	public void setGutterStyle(int newGutterStyle) throws COMException { put("GutterStyle", new java.lang.Integer(newGutterStyle)); }
	public int getSectionDirection() throws COMException { return ((java.lang.Integer)get("SectionDirection")).intValue(); }
	public void setSectionDirection(int newSectionDirection) throws COMException { put("SectionDirection", new java.lang.Integer(newSectionDirection)); }
	public int getLayoutMode() throws COMException { return ((java.lang.Integer)get("LayoutMode")).intValue(); }
	public void setLayoutMode(int newLayoutMode) throws COMException { put("LayoutMode", new java.lang.Integer(newLayoutMode)); }
	public int getGutterPos() throws COMException { return ((java.lang.Integer)get("GutterPos")).intValue(); }
	public void setGutterPos(int newGutterPos) throws COMException { put("GutterPos", new java.lang.Integer(newGutterPos)); }

	/**
	 * Throw error if class not found
	 */
	static Class classForName(String className)
	{
		try
		{
			// Called only from the static initializer with this class's own name.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Rethrown as an Error because a static field initializer cannot throw the checked
			// ClassNotFoundException; the original message is kept.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

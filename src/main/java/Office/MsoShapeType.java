/*
 * Integer constants naming shape kinds, numbered 1 through 19 with no gaps, plus one negative
 * value for a mixed state.
 */
package Office;

public interface MsoShapeType
{
	/**
	 * -2 is the only value outside the 1 to 19 run, so a range test of 1 to 19 excludes it.
	 */
	public final static int msoShapeTypeMixed = -2;
	public final static int msoAutoShape = 1;
	public final static int msoCallout = 2;
	public final static int msoChart = 3;
	public final static int msoComment = 4;
	public final static int msoFreeform = 5;
	public final static int msoGroup = 6;
	public final static int msoEmbeddedOLEObject = 7;
	public final static int msoFormControl = 8;
	public final static int msoLine = 9;
	public final static int msoLinkedOLEObject = 10;
	public final static int msoLinkedPicture = 11;
	public final static int msoOLEControlObject = 12;
	public final static int msoPicture = 13;
	public final static int msoPlaceholder = 14;
	public final static int msoTextEffect = 15;
	public final static int msoMedia = 16;
	public final static int msoTextBox = 17;
	public final static int msoScriptAnchor = 18;
	public final static int msoTable = 19;
}

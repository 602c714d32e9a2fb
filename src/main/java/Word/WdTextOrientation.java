package Word;

/**
 * Specifies the orientation of text in a shape.
 */
public interface WdTextOrientation
{
	/**
	 * Text has horizontal orientation.
	 */
	public final static int wdTextOrientationHorizontal = 0;
	/**
	 * Rotated upward.
	 */
	public final static int wdTextOrientationUpward = 2;
	/**
	 * Rotated downward.
	 */
	public final static int wdTextOrientationDownward = 3;
	/**
	 * Text has vertical orientation, displayed for Far East languages.
	 */
	public final static int wdTextOrientationVerticalFarEast = 1;
	/**
	 * Text is rotated 270 degrees for Far East languages.
	 */
	public final static int wdTextOrientationHorizontalRotatedFarEast = 4;
}

/*
 * Orientation codes run 1 through 6 without gaps; -2, for a mixed state, is the only value outside
 * that run.
 */
package Office;

public interface MsoTextOrientation
{
	public final static int msoTextOrientationMixed = -2;
	public final static int msoTextOrientationHorizontal = 1;
	public final static int msoTextOrientationUpward = 2;
	public final static int msoTextOrientationDownward = 3;
	public final static int msoTextOrientationVerticalFarEast = 4;
	public final static int msoTextOrientationVertical = 5;
	public final static int msoTextOrientationHorizontalRotatedFarEast = 6;
}

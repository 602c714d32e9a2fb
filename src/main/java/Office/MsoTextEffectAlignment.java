/*
 * Alignment codes run 1 through 6, from left to stretch-justify; -2, for a mixed state, is the
 * only value outside that run.
 */
package Office;

public interface MsoTextEffectAlignment
{
	public final static int msoTextEffectAlignmentMixed = -2;
	public final static int msoTextEffectAlignmentLeft = 1;
	public final static int msoTextEffectAlignmentCentered = 2;
	public final static int msoTextEffectAlignmentRight = 3;
	public final static int msoTextEffectAlignmentLetterJustify = 4;
	public final static int msoTextEffectAlignmentWordJustify = 5;
	public final static int msoTextEffectAlignmentStretchJustify = 6;
}

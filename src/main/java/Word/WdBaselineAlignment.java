/*
 * Int codes for baseline alignment, zero to four, with wdBaselineAlignAuto last.
 */
package Word;

public interface WdBaselineAlignment {
	public static final int wdBaselineAlignTop = 0;
	public static final int wdBaselineAlignCenter = 1;
	public static final int wdBaselineAlignBaseline = 2;
	public static final int wdBaselineAlignFarEast50 = 3;
	public static final int wdBaselineAlignAuto = 4;
}

/*
 * Int codes for numeral settings, numbered zero to three.
 */
package Word;

public interface WdArabicNumeral {
	public static final int wdNumeralArabic = 0;
	public static final int wdNumeralHindi = 1;
	public static final int wdNumeralContext = 2;
	public static final int wdNumeralSystem = 3;
}

/*
 * Names gradient color schemes as ints 1 to 3, and -2 for mixed.
 */
package Office;

public interface MsoGradientColorType {
	final static int msoGradientColorMixed = -2;
	final static int msoGradientOneColor = 1;
	final static int msoGradientTwoColors = 2;
	final static int msoGradientPresetColors = 3;
}

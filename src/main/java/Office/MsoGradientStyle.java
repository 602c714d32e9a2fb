/*
 * Names gradient directions as consecutive ints 1 to 7, with -2 for mixed. A range check on 1 to 7
 * rejects the mixed value along with unknown ones.
 */
package Office;

public interface MsoGradientStyle {
	
	final static int msoGradientMixed = -2;
	final static int msoGradientHorizontal = 1;
	final static int msoGradientVertical = 2;
	final static int msoGradientDiagonalUp = 3;
	final static int msoGradientDiagonalDown = 4;
	final static int msoGradientFromCorner = 5;
	final static int msoGradientFromTitle = 6;
	final static int msoGradientFromCenter = 7;
}

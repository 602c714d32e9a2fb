/*
 * Names bar positions as plain consecutive ints 0 to 6, unlike the power-of-two protection flags.
 */
package Office;

public interface MsoBarPosition {
	final static int msoBarLeft = 0;
	final static int msoBarTop = 1;
	final static int msoBarRight = 2;
	final static int msoBarBottom = 3;
	final static int msoBarFloating = 4;
	final static int msoBarPopup = 5;
	final static int msoBarMenuBar = 6;
}

/*
 * Names bar protection options as bit flags. Each nonzero value is a distinct power of two from 1
 * to 64, so options combine with bitwise OR and are tested with AND, e.g. msoBarNoResize |
 * msoBarNoMove = 2 | 4 = 6.
 */
package Office;

public interface MsoBarProtection {
	final static int msoBarNoProtection = 0;
	final static int msoBarNoCustomize = 1;
	final static int msoBarNoResize = 2;
	final static int msoBarNoMove = 4;
	final static int msoBarNoChangeVisible = 8;
	final static int msoBarNoChangeDock = 16;
	final static int msoBarNoVerticalDock = 32;
	final static int msoBarNoHorizontalDock = 64;
}

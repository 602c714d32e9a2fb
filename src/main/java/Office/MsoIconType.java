/*
 * Names icon types as ints 0 to 7, but no constant has the value 1, so code mapping an int to a
 * name can't assume every value from 0 to 7 is named.
 */
package Office;

public interface MsoIconType {
	final static int msoIconNone = 0;
	final static int msoIconAlert = 2;
	final static int msoIconTip = 3;
	final static int msoIconAlertInfo = 4;
	final static int msoIconAlertWarning = 5;
	final static int msoIconAlertQuery = 6;
	final static int msoIconAlertCritical = 7;
}

/*
 * Int codes for alert levels; two are negative, so zero is the largest.
 */
package Word;

public interface WdAlertLevel {
	public static final int wdAlertsNone = 0;
	public static final int wdAlertsMessageBox = -2;
	public static final int wdAlertsAll = -1;
}

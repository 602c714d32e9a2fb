/*
 * Names the buttons a balloon can show as int constants. Every real button is negative, from -15
 * for msoBalloonButtonYesToAll up to -1 for msoBalloonButtonOK, and 0 is kept for
 * msoBalloonButtonNull, so the test value < 0 tells a button apart from the null value.
 */
package Office;

public interface MsoBalloonButtonType {
	final static int msoBalloonButtonYesToAll = -15;
	final static int msoBalloonButtonOptions = -14;
	final static int msoBalloonButtonTips = -13;
	final static int msoBalloonButtonClose = -12;
	final static int msoBalloonButtonSnooze = -11;
	final static int msoBalloonButtonSearch = -10;
	final static int msoBalloonButtonIgnore = -9;
	final static int msoBalloonButtonAbort = -8;
	final static int msoBalloonButtonRetry = -7;
	final static int msoBalloonButtonNext = -6;
	final static int msoBalloonButtonBack = -5;
	final static int msoBalloonButtonNo = -4;
	final static int msoBalloonButtonYes = -3;
	final static int msoBalloonButtonCancel = -2;
	final static int msoBalloonButtonOK = -1;
	final static int msoBalloonButtonNull = 0;
}

/*
 * Names the button combinations a dialog can offer as consecutive ints 0 to 14, with zero for no
 * buttons. Each other value names a whole set, such as 3 for OK with Cancel, and the values are
 * not bit flags: 4 is Yes/No, not a mix of other sets.
 */
package Office;

public interface MsoButtonSetType {
	final static int msoButtonSetNone = 0;
	final static int msoButtonSetOK = 1;
	final static int msoButtonSetCancel = 2;
	final static int msoButtonSetOkCancel = 3;
	final static int msoButtonSetYesNo = 4;
	final static int msoButtonSetYesNoCancel = 5;
	final static int msoButtonSetBackClose = 6;
	final static int msoButtonSetNextClose = 7;
	final static int msoButtonSetBackNextClose = 8;
	final static int msoButtonSetRetryCancel = 9;
	final static int msoButtonSetAbortRetryIgnore = 10;
	final static int msoButtonSetSearchClose = 11;
	final static int msoButtonSetBackNextSnooze = 12;
	final static int msoButtonSetTipsOptionsClose = 13;
	final static int msoButtonSetYesAllNoCancel = 14;
}

/*
 * Int codes naming five automatic macro kinds, zero to four.
 */
package Word;

public interface WdAutoMacros {
	public static final int wdAutoExec = 0;
	public static final int wdAutoNew = 1;
	public static final int wdAutoOpen = 2;
	public static final int wdAutoClose = 3;
	public static final int wdAutoExit = 4;
}

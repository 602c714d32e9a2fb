/*
 * Two int codes: versioning off is zero, on close is one.
 */
package Word;

public interface WdAutoVersions {
	public static final int wdAutoVersionOff = 0;
	public static final int wdAutoVersionOnClose = 1;
}

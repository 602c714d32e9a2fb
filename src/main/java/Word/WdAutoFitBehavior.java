/*
 * Int codes for autofit behavior, numbered zero to two.
 */
package Word;

public interface WdAutoFitBehavior {
	public static final int wdAutoFitFixed = 0;
	public static final int wdAutoFitContent = 1;
	public static final int wdAutoFitWindow = 2;
}

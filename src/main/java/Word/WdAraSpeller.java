/*
 * Int codes for speller options, with zero meaning none.
 */
package Word;

public interface WdAraSpeller {
	public static final int wdNone = 0;
	public static final int wdInitialAlef = 1;
	public static final int wdFinalYaa = 2;
	public static final int wdBoth = 3;
}

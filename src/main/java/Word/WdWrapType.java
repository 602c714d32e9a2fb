/*
 * Holds integer codes zero through four, each naming a style of text wrapping.
 */
package Word;

public interface WdWrapType {
	
    public static final int wdWrapSquare = 0;

    public static final int wdWrapTight = 1;

    public static final int wdWrapThrough = 2;

    public static final int wdWrapNone = 3;

    public static final int wdWrapTopBottom = 4;
}

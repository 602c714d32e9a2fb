package Word;

/**
 * Specifies the formats of two-lines-in-one text. Applies to East Asian documents only.
 */
public interface WdTwoLinesInOneType
{
	/**
	 * No two-lines-in-one formatting.
	 */
	public final static int wdTwoLinesInOneNone = 0;
	/**
	 * Two lines in one with no brackets.
	 */
	public final static int wdTwoLinesInOneNoBrackets = 1;
	/**
	 * Two lines in one within parentheses.
	 */
	public final static int wdTwoLinesInOneParentheses = 2;
	/**
	 * Two lines in one within square brackets.
	 */
	public final static int wdTwoLinesInOneSquareBrackets = 3;
	/**
	 * Two lines in one within angle brackets.
	 */
	public final static int wdTwoLinesInOneAngleBrackets = 4;
	/**
	 * Two lines in one within curly brackets.
	 */
	public final static int wdTwoLinesInOneCurlyBrackets = 5;
}

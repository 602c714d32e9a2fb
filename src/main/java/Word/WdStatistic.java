package Word;

/**
 * Specifies a statistic to get for the application, document, or range.
 */
public interface WdStatistic
{
	/**
	 * Returns or sets the number of words for the specified item.
	 */
	public final static int wdStatisticWords = 0;
	/**
	 * Returns or sets the number of lines for the specified item.
	 */
	public final static int wdStatisticLines = 1;
	/**
	 * Returns or sets the number of pages for the specified item.
	 */
	public final static int wdStatisticPages = 2;
	/**
	 * Returns or sets the number of characters for the specified item.
	 */
	public final static int wdStatisticCharacters = 3;
	/**
	 * Returns or sets the number of paragraphs for the specified item.
	 */
	public final static int wdStatisticParagraphs = 4;
	/**
	 * Returns or sets the number of characters, including spaces, for the specified item.
	 */
	public final static int wdStatisticCharactersWithSpaces = 5;
	/**
	 * Returns or sets the number of Far East characters for the specified item.
	 */
	public final static int wdStatisticFarEastCharacters = 6;
}

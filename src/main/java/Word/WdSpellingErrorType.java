package Word;

/**
 * Specifies the type of spelling error encountered.
 */
public interface WdSpellingErrorType
{
	/**
	 * No errors encountered.
	 */
	public final static int wdSpellingCorrect = 0;
	/**
	 * Text wasn't in the dictionary.
	 */
	public final static int wdSpellingNotInDictionary = 1;
	/**
	 * Text requires capitalization.
	 */
	public final static int wdSpellingCapitalization = 2;
}

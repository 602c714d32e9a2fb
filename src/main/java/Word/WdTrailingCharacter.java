package Word;

/**
 * Specifies the character inserted between a number and its text for a list.
 */
public interface WdTrailingCharacter
{
	/**
	 * Specifies a tab character is inserted between number and text.
	 */
	public final static int wdTrailingTab = 0;
	/**
	 * Specifies a space character is inserted between number and text.
	 */
	public final static int wdTrailingSpace = 1;
	/**
	 * Specifies no character is inserted between number and text.
	 */
	public final static int wdTrailingNone = 2;
}

package Word;

/**
 * Specifies the type of a style.
 */
public interface WdStyleType
{
	/**
	 * Paragraph and character styles.
	 */
	public final static int wdStyleTypeParagraph = 1;
	/**
	 * Character styles.
	 */
	public final static int wdStyleTypeCharacter = 2;
}

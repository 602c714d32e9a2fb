package Word;

/**
 * Specifies the story type of a text range.
 */
public interface WdStoryType
{
	/**
	 * Specifies the main text story range.
	 */
	public final static int wdMainTextStory = 1;
	/**
	 * Specifies the footnotes story range.
	 */
	public final static int wdFootnotesStory = 2;
	/**
	 * Specifies the endnotes story range.
	 */
	public final static int wdEndnotesStory = 3;
	/**
	 * Specifies the comments story range.
	 */
	public final static int wdCommentsStory = 4;
	/**
	 * Specifies the text frame story range.
	 */
	public final static int wdTextFrameStory = 5;
	/**
	 * Specifies the even pages header story range.
	 */
	public final static int wdEvenPagesHeaderStory = 6;
	/**
	 * Specifies the primary header story range.
	 */
	public final static int wdPrimaryHeaderStory = 7;
	/**
	 * Specifies the even pages footer story range.
	 */
	public final static int wdEvenPagesFooterStory = 8;
	/**
	 * Specifies the primary footer story range.
	 */
	public final static int wdPrimaryFooterStory = 9;
	/**
	 * Specifies the first page header story range.
	 */
	public final static int wdFirstPageHeaderStory = 10;
	/**
	 * Specifies the first page footer story range.
	 */
	public final static int wdFirstPageFooterStory = 11;
}

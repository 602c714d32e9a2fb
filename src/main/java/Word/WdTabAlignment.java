package Word;

/**
 * Specifies how text is aligned at a custom tab stop.
 */
public interface WdTabAlignment
{
	/**
	 * Aligns text at left tab.
	 */
	public final static int wdAlignTabLeft = 0;
	/**
	 * Aligns text at center tab.
	 */
	public final static int wdAlignTabCenter = 1;
	/**
	 * Aligns text at right tab.
	 */
	public final static int wdAlignTabRight = 2;
	/**
	 * Aligns text at decimal tab.
	 */
	public final static int wdAlignTabDecimal = 3;
	/**
	 * Aligns text at bar tab.
	 */
	public final static int wdAlignTabBar = 4;
	/**
	 * Aligns text at list tab.
	 */
	public final static int wdAlignTabList = 6;
}

package Word;

/**
 * Specifies the text alignment between two lines on an East Asian document.
 */
public interface WdVerticalAlignment
{
	/**
	 * Justifies the text to the top of the line.
	 */
	public final static int wdAlignVerticalTop = 0;
	/**
	 * Justifies the text to the center of the line.
	 */
	public final static int wdAlignVerticalCenter = 1;
	/**
	 * Justifies the text to both the vertical top and bottom of the line.
	 */
	public final static int wdAlignVerticalJustify = 2;
	/**
	 * Justifies the text to the vertical bottom of the line.
	 */
	public final static int wdAlignVerticalBottom = 3;
}

package Word;

/**
 * Specifies the visual appearance of the block selection range.
 */
public interface WdVisualSelection
{
	/**
	 * Specifies a block selection range.
	 */
	public final static int wdVisualSelectionBlock = 0;
	/**
	 * Specifies a continuous selection range.
	 */
	public final static int wdVisualSelectionContinuous = 1;
}

package Word;

/**
 * Specifies the table direction.
 */
public interface WdTableDirection
{
	/**
	 * The rows defined for this table are in right-to-left cell order.
	 */
	public final static int wdTableDirectionRtl = 0;
	/**
	 * The rows defined for this table are in left-to-right cell order.
	 */
	public final static int wdTableDirectionLtr = 1;
}

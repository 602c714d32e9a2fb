package Word;

/**
 * Specifies the format to apply when automatic hyphenation inserts a hyphen.
 */
public interface WdSeparatorType
{
	/**
	 * Specifies a simple hyphen for the separator.
	 */
	public final static int wdSeparatorHyphen = 0;
	/**
	 * Specifies a period followed by a space.
	 */
	public final static int wdSeparatorPeriod = 1;
	/**
	 * Specifies a colon followed by a space.
	 */
	public final static int wdSeparatorColon = 2;
	/**
	 * Specifies an em dash.
	 */
	public final static int wdSeparatorEmDash = 3;
	/**
	 * Specifies an en dash.
	 */
	public final static int wdSeparatorEnDash = 4;
}

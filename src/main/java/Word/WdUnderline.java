package Word;

/**
 * Specifies the type of formatting applied to the font underline.
 */
public interface WdUnderline
{
	/**
	 * No underline.
	 */
	public final static int wdUnderlineNone = 0;
	/**
	 * A single underline.
	 */
	public final static int wdUnderlineSingle = 1;
	/**
	 * A single underline (but not the spaces before, after, or between words).
	 */
	public final static int wdUnderlineWords = 2;
	/**
	 * A double underline.
	 */
	public final static int wdUnderlineDouble = 3;
	/**
	 * A dotted underline.
	 */
	public final static int wdUnderlineDotted = 4;
	/**
	 * A thick underline.
	 */
	public final static int wdUnderlineThick = 6;
	/**
	 * A dash underline.
	 */
	public final static int wdUnderlineDash = 7;
	/**
	 * A dot dash underline.
	 */
	public final static int wdUnderlineDotDash = 9;
	/**
	 * A dot dot dash underline.
	 */
	public final static int wdUnderlineDotDotDash = 10;
	/**
	 * A wavy underline.
	 */
	public final static int wdUnderlineWavy = 11;
	/**
	 * A heavy wavy underline.
	 */
	public final static int wdUnderlineWavyHeavy = 27;
	/**
	 * A heavy dotted underline.
	 */
	public final static int wdUnderlineDottedHeavy = 20;
	/**
	 * A heavy dash underline.
	 */
	public final static int wdUnderlineDashHeavy = 23;
	/**
	 * A dot dash heavy underline.
	 */
	public final static int wdUnderlineDotDashHeavy = 25;
	/**
	 * A dot dot dash heavy underline.
	 */
	public final static int wdUnderlineDotDotDashHeavy = 26;
	/**
	 * A long dash underline.
	 */
	public final static int wdUnderlineDashLong = 39;
	/**
	 * A long heavy dash underline.
	 */
	public final static int wdUnderlineDashLongHeavy = 55;
	/**
	 * A double wavy underline.
	 */
	public final static int wdUnderlineWavyDouble = 43;
}

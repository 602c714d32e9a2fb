package Word;

/**
 * Specifies the type of text form field.
 */
public interface WdTextFormFieldType
{
	/**
	 * Text form field can contain any text.
	 */
	public final static int wdRegularText = 0;
	/**
	 * Text form field can contain only numbers.
	 */
	public final static int wdNumberText = 1;
	/**
	 * Text form field can contain only a date.
	 */
	public final static int wdDateText = 2;
	/**
	 * Text form field displays the current date.
	 */
	public final static int wdCurrentDateText = 3;
	/**
	 * Text form field displays the current time.
	 */
	public final static int wdCurrentTimeText = 4;
	/**
	 * Text form field calculates a value, displays it as text, and interprets the value as a number.
	 */
	public final static int wdCalculationText = 5;
}

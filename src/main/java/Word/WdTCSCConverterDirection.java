package Word;

/**
 * Specifies the conversion direction for a TCSC conversion.
 */
public interface WdTCSCConverterDirection
{
	/**
	 * Specifies conversion from Simplified Chinese to Traditional Chinese.
	 */
	public final static int wdTCSCConverterDirectionSCTC = 0;
	/**
	 * Specifies conversion from Traditional Chinese to Simplified Chinese.
	 */
	public final static int wdTCSCConverterDirectionTCSC = 1;
	/**
	 * Specifies that the converter direction should be guessed at runtime.
	 */
	public final static int wdTCSCConverterDirectionAuto = 2;
}

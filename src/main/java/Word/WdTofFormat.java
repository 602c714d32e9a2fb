package Word;

/**
 * Specifies the format to use when compiling a table of figures.
 */
public interface WdTofFormat
{
	/**
	 * Table format is based on the template used to create the document.
	 */
	public final static int wdTOFTemplate = 0;
	/**
	 * Table format is classic.
	 */
	public final static int wdTOFClassic = 1;
	/**
	 * Table format is distinctive.
	 */
	public final static int wdTOFDistinctive = 2;
	/**
	 * Table format is centered.
	 */
	public final static int wdTOFCentered = 3;
	/**
	 * Table format is formal.
	 */
	public final static int wdTOFFormal = 4;
	/**
	 * Table format is simple.
	 */
	public final static int wdTOFSimple = 5;
}

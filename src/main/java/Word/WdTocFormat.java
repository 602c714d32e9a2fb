package Word;

/**
 * Specifies the format to use when creating a table of contents.
 */
public interface WdTocFormat
{
	/**
	 * Table format is based on the template used to create the document.
	 */
	public final static int wdTOCTemplate = 0;
	/**
	 * Table format is classic.
	 */
	public final static int wdTOCClassic = 1;
	/**
	 * Table format is distinctive.
	 */
	public final static int wdTOCDistinctive = 2;
	/**
	 * Table format is fancy.
	 */
	public final static int wdTOCFancy = 3;
	/**
	 * Table format is modern.
	 */
	public final static int wdTOCModern = 4;
	/**
	 * Table format is formal.
	 */
	public final static int wdTOCFormal = 5;
	/**
	 * Table format is simple.
	 */
	public final static int wdTOCSimple = 6;
}

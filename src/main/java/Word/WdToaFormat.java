package Word;

/**
 * Specifies the format to use when creating a table of authorities.
 */
public interface WdToaFormat
{
	/**
	 * Table format is based on the template used to create the document.
	 */
	public final static int wdTOATemplate = 0;
	/**
	 * Table format is classic.
	 */
	public final static int wdTOAClassic = 1;
	/**
	 * Table format is distinctive.
	 */
	public final static int wdTOADistinctive = 2;
	/**
	 * Table format is formal.
	 */
	public final static int wdTOAFormal = 3;
	/**
	 * Table format is simple.
	 */
	public final static int wdTOASimple = 4;
}

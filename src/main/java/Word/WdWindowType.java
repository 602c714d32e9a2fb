package Word;

/**
 * Specifies a window type.
 */
public interface WdWindowType
{
	/**
	 * Specifies a document window.
	 */
	public final static int wdWindowDocument = 0;
	/**
	 * Specifies a template window.
	 */
	public final static int wdWindowTemplate = 1;
}

package Word;

/**
 * Specifies the view.
 */
public interface WdViewType
{
	/**
	 * Normal view.
	 */
	public final static int wdNormalView = 1;
	/**
	 * Outline view.
	 */
	public final static int wdOutlineView = 2;
	/**
	 * Print layout view.
	 */
	public final static int wdPrintView = 3;
	/**
	 * Print preview.
	 */
	public final static int wdPrintPreview = 4;
	/**
	 * Master document view.
	 */
	public final static int wdMasterView = 5;
	/**
	 * Web view.
	 */
	public final static int wdWebView = 6;
}

package Word;

/**
 * Specifies how to modify the original document when a summary is created.
 */
public interface WdSummaryMode
{
	/**
	 * Returns or sets highlight in the document for sentences that belong in the summary.
	 */
	public final static int wdSummaryModeHighlight = 0;
	/**
	 * Returns or sets displayable summary text; hides other text.
	 */
	public final static int wdSummaryModeHideAllButSummary = 1;
	/**
	 * Returns or sets the summary at the top of the document on the existing canvas.
	 */
	public final static int wdSummaryModeInsert = 2;
	/**
	 * Returns or sets the summary on a new document.
	 */
	public final static int wdSummaryModeCreateNew = 3;
}

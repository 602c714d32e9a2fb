package Word;

/**
 * Specifies a template type.
 */
public interface WdTemplateType
{
	/**
	 * Returns for the Normal template.
	 */
	public final static int wdNormalTemplate = 0;
	/**
	 * Returns for the Normal template (rather than an add-in) that is always loaded.
	 */
	public final static int wdGlobalTemplate = 1;
	/**
	 * Returns for an attached template.
	 */
	public final static int wdAttachedTemplate = 2;
}

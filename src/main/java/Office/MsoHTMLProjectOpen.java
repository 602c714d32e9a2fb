/*
 * Names two ways to open an HTML project: 1 for source view and 2 for text view.
 */
package Office;

public interface MsoHTMLProjectOpen {
	
	final static int msoHTMLProjectOpenSourceView = 1;
	final static int msoHTMLProjectOpenTextView = 2;
}

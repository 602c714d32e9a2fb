/*
 * Names three hyperlink anchor kinds as consecutive ints 0 to 2.
 */
package Office;

public interface MsoHyperlinkType {
	final static int msoHyperlinkRange = 0;
	final static int msoHyperlinkShape = 1;
	final static int msoHyperlinkInlineShape = 2;
}

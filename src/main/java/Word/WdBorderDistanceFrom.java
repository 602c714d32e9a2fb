/*
 * Int codes for where border distance is measured from: the text or the page edge.
 */
package Word;

public interface WdBorderDistanceFrom {
	public static final int wdBorderDistanceFromText = 0;
	public static final int wdBorderDistanceFromPageEdge = 1;
}

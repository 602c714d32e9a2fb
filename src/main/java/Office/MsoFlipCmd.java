/*
 * Names two flip directions: 0 for horizontal and 1 for vertical.
 */
package Office;

public interface MsoFlipCmd {
	final static int msoFlipHorizontal = 0;
	final static int msoFlipVertical = 1;
}

/*
 * Names two distribution directions: 0 for horizontal and 1 for vertical.
 */
package Office;

public interface MsoDistributeCmd {
	final static int msoDistributeHorizontally = 0;
	final static int msoDistributeVertically = 1;
}

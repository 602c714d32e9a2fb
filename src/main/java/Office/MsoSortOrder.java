/*
 * Two sort-direction codes, ascending 1 and descending 2; zero is unused.
 */
package Office;

public interface MsoSortOrder
{
	public final static int msoSortOrderAscending = 1;
	public final static int msoSortOrderDescending = 2;
}

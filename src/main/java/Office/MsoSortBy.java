/*
 * Four integer sort-key codes, numbered 1 through 4; zero is not one of them.
 */
package Office;

public interface MsoSortBy
{
	public final static int msoSortByFileName = 1;
	public final static int msoSortBySize = 2;
	public final static int msoSortByFileType = 3;
	public final static int msoSortByLastModified = 4;
}

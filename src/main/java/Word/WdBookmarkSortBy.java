/*
 * Int codes for bookmark sort order: by name is zero, by location is one.
 */
package Word;

public interface WdBookmarkSortBy {
	public static final int wdSortByName = 0;
	public static final int wdSortByLocation = 1;
}

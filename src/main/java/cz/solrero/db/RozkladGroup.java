package cz.solrero.db;

/**
 * Jedna skupina rozkladu (napr. jedna kombinace hodnot GROUP BY). Umi vratit SQL podminku,
 * ktera vybere radky skupiny, a popis skupiny (radek do prehledu skupin).
 */
public abstract class RozkladGroup {

	/** trida filtru (DataSource.addFilter), pod kterou se filtr skupiny v datech drzi */
	public static final int FILTER_CLASS = 7;

	private DataSource dataSource = null;

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * DataSource, ktery se na skupinu filtruje.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * SQL podminka vybirajici radky skupiny.
	 */
	public abstract String getFilter();

	/**
	 * Hodnoty popisujici skupinu (v poradi sloupcu prehledu skupin).
	 */
	public abstract Object[] getDescription();

	/**
	 * Vyfiltruje DataSource na radky skupiny; filtr predchozi skupiny nahradi.
	 */
	public void applyFilter() {
		if (getDataSource() == null) return;
		String filter = getFilter();
		// A blank condition means no group restriction, so the previous group's filter is removed
		// instead of being replaced by an empty one.
		if (filter == null || filter.trim().length() == 0) {
			removeFilter(getDataSource());
			return;
		}
		getDataSource().setFilter(filter, FILTER_CLASS);
	}

	/**
	 * Zrusi filtr rozkladu na DataSource.
	 */
	public static void removeFilter(DataSource dataSource) {
		if (dataSource == null) return;
		// Removal runs only when this class holds a filter; filters of other classes stay
		// untouched.
		if (dataSource.getFilterCount(FILTER_CLASS) > 0) {
			dataSource.removeAllFilters(FILTER_CLASS);
		}
	}
}

package cz.solrero.db;

/**
 * Udalost kopirovani radku v DataSource (DataSource.copy): ze ktereho radku se kopiruje a do
 * ktereho noveho radku.
 */
public class DataSourceCopyEvent {

	private DataSource dataSource;
	/**
	 * Both indices start at -1, so a value of -1 means the matching setter has not been called yet
	 * for this event.
	 */
	private int sourceRowIndex = -1;
	private int targetRowIndex = -1;

	public DataSourceCopyEvent() {
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Index kopirovaneho (puvodniho) radku.
	 */
	public int getSourceRowIndex() {
		return sourceRowIndex;
	}

	public void setSourceRowIndex(int sourceRowIndex) {
		this.sourceRowIndex = sourceRowIndex;
	}

	/**
	 * Index noveho radku, do ktereho se hodnoty kopiruji.
	 */
	public int getTargetRowIndex() {
		return targetRowIndex;
	}

	public void setTargetRowIndex(int targetRowIndex) {
		this.targetRowIndex = targetRowIndex;
	}
}

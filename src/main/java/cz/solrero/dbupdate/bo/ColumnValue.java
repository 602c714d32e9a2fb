package cz.solrero.dbupdate.bo;

/**
 * Hodnota jednoho sloupce radku. Pouziva se v podmince row: sloupec musi mit tuto hodnotu.
 * Hodnota je text z XML, na typ sloupce se prevadi az pri dotazu.
 */
public class ColumnValue {

	/** Nazev sloupce (atribut column). */
	private final String columnName;

	/** Hodnota sloupce (text elementu). */
	private final String value;

	/**
	 * Both values are stored as given, null included, and cannot change afterwards.
	 */
	public ColumnValue(final String columnName, final String value) {
		this.columnName = columnName;
		this.value = value;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getValue() {
		return value;
	}
}

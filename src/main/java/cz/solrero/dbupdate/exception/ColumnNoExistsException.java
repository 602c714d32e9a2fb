package cz.solrero.dbupdate.exception;

import java.sql.SQLException;

/**
 * Vyjimka pri testu na existenci sloupce v tabulce.
 * 
 * 
 */
public class ColumnNoExistsException extends SQLException {

	/**
	 * konstruktor
	 * 
	 * @param tableName
	 *            jmeno testovane tabulky
	 * @param columnTable
	 *            jmeno sloupce
	 */
	public ColumnNoExistsException(String tableName, String columnTable) {
		// Extends SQLException, so callers that catch SQLException also catch a missing column.
		// The message holds both names.
		super("V tabulce: " + tableName
				+ " neexistuje sloupec:" + columnTable);
	}
}

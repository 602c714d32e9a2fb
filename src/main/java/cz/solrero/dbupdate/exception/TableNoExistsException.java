package cz.solrero.dbupdate.exception;

import java.sql.SQLException;

/**
 * Vyjimka pri testu existence tabulky.
 * 
 * 
 */
public class TableNoExistsException extends SQLException {

	/**
	 * konstruktro vyjimky
	 * 
	 * @param nameTable
	 *            znov tabulky
	 */
	public TableNoExistsException(String nameTable) {
		// Extends SQLException, so a general SQL handler also catches a missing table.
		super("Tabulka: " + nameTable + " v databazi neexistuje.");
	}
}

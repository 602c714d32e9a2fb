package cz.solrero.dbupdate.bo;

import cz.solrero.dbupdate.service.DBService;
import cz.solrero.dbupdate.util.DBUpdateUtil;

/**
 * Sloupec tabulky
 */
public class PreconditionColumn extends Precondition {

	/** Nazev tabulky, ve ktere ma sloupec (ne)existovat. */
	private String tableName = null;

	/** Nazev sloupce, ktery je predikovan. */
	private String columnName = null;

	public PreconditionColumn() {
		super();
	}

	/**
	 * Neexistuje-li tabulka, vyhodi DBService TableNoExistsException.
	 */
	@Override
	public boolean check() throws Exception {
		// The database is queried on every call and nothing is cached. isExists() decides, through
		// invertBoolean, how the answer is read.
		return DBUpdateUtil.invertBoolean(isExists(), DBService.existsColumn(tableName, columnName));
	}

	public void setColumnName(final String columnName) {
		this.columnName = columnName;
	}

	public void setTableName(final String tableName) {
		this.tableName = tableName;
	}
}

package cz.solrero.dbupdate.service;

import cz.solrero.db.Connection;
import cz.solrero.dbupdate.bo.function.UpdatePartFunction;
import cz.solrero.dbupdate.db.DefaultFunctionExecute;
import cz.solrero.dbupdate.db.DefaultSQLExecute;
import cz.solrero.dbupdate.db.MSSQL2005FunctionExecute;
import cz.solrero.dbupdate.db.MSSQL2005SQLExecute;
import cz.solrero.dbupdate.util.collections.RowValueList;

/**
 * Static facade over the SQL and function executors; setConn must be called before any query,
 * since the executors are created lazily from the connection.
 */
public class DBService {

	private static Connection conn = null;

	private static DefaultSQLExecute executor = null;
	
	private static DefaultFunctionExecute functionExecutor = null;
	
	private DBService() {
		
	}
	
	/**
	 * Existuje dana tabulka. Projde vsem tabulkym v DB a pri nalezeni stejne
	 * tabulky vraci true, pokud nevrati false
	 * 
	 * @param nameTable - jmeno tabulky, na kterou je dotaz
	 * @return - 
	 * @throws Exception
	 */
	public static boolean existsTable(String nameTable) 
		throws Exception {
		return getSQLExecutor().existsTable(nameTable);
	}
	
	/**
	 * Metoda vraci true, existuje-li v tabulce sloupek s timto nazvem. Vraci false pokud 
	 * sloupek v tabulce neexistuje nebo neexistuje ani tabulka
	 * 
	 * @param tableName - nazev tabulky
	 * @param columnName - nazev sloupce
	 * @return
	 * @throws Exception
	 */
	public static boolean existsColumn(String tableName, String columnName) throws Exception {
		return getSQLExecutor().existsColumn(tableName, columnName);
	}

	/**
	 * Vraci true, existuje-li v tabulce tento radek. Vraci false, pokud neexistuje
	 * radek nebo neexistuje tabulka
	 * 
	 * @param tableName - nazev tabulky
	 * @param rowValueList - zadane hodnoty
	 * 
	 * @return
	 * @throws Exception
	 */
	public static boolean existsRow(String tableName, RowValueList rowValueList) throws Exception {
		return getSQLExecutor().existsRow(tableName, rowValueList);
	}	
	
	public static Object executeParam(String sqlParam) throws Exception {
		return getSQLExecutor().executeParam(sqlParam);
	}
	
	/**
	 * Vraci true, pokud existuje v db datavem gener s timto nazvem. False pokud
	 * neexistuje.
	 * 
	 * @param generatorName
	 * @return
	 * @throws Exception
	 */
	public static boolean existsGenerator(String generatorName)
		throws Exception {
		return getSQLExecutor().existsGenerator(generatorName);
	}
	
	public static Connection getConn() {
		return DBService.conn;
	}

	/**
	 * Changing the connection here does not reset executors that have already been created.
	 */
	public static void setConn(Connection newConn) {
		DBService.conn = newConn;
	}

	/**
	 * The executor is built once from the connection present at first use; a later setConn does
	 * not replace an executor that already exists.
	 */
	private static DefaultSQLExecute getSQLExecutor() {
		if (executor == null) {
			executor = createSQLExecutor();
		}
		return executor;
	}
	
	/**
	 * Cached the same way as the SQL executor, so it stays bound to the first connection seen.
	 */
	private static DefaultFunctionExecute functionExecutor() {
		if (functionExecutor == null) {
			functionExecutor = createFunctionExecutor();
		}
		return functionExecutor;
	}

	public static void executeQuery(String sql) throws Exception {
		getSQLExecutor().executeQuery(sql);
	}
	
	public static Object executeFunction(UpdatePartFunction function) 
		throws Exception {
		return functionExecutor().execute(function);
	}

	/**
	 * Na zaklade private reference koneckce vytvori prislusnou instanci tridy
	 * pro provadeni SQL skriptu a provadenym SQL dotazu
	 * 
	 * @return
	 */
	private static DefaultSQLExecute createSQLExecutor() {
		// Only DB_MSSQL2000 gets the MSSQL2005 variant; every other database type falls back to
		// the default executor.
		int dbType = getConn().getDbType();
		if (dbType == Connection.DB_MSSQL2000) {
			return new MSSQL2005SQLExecute(getConn());
		}
		return new DefaultSQLExecute(getConn());
	}

	/**
	 * Vrai prislucou tridu pro provadeni funkci v jazyce databaze
	 * 
	 * @return
	 */
	private static DefaultFunctionExecute createFunctionExecutor() {
		// Same type dispatch as createSQLExecutor, so both executors always match the same
		// dialect.
		int dbType = getConn().getDbType();
		if (dbType == Connection.DB_MSSQL2000) {
			return new MSSQL2005FunctionExecute(getConn());
		}
		return new DefaultFunctionExecute(getConn());
	}
}

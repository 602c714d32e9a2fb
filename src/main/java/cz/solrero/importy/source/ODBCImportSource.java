/*
 * Reads import rows from an ODBC data source through the JDBC-ODBC bridge, selecting every column
 * of one table, optionally left-joined with a second table on a pair of columns. Connection
 * settings and table or join names come from the constructor, the setters or
 * readSelfFromDatasource, and putSelfIntoDataSource stores them back. The first call to next,
 * getColumnCount or getColumnNames runs dbInit, which closes any earlier connection, connects
 * again and runs the query from getQuery into the shared result set. getValue then reads the
 * current row of that set. Table and column lists for the settings panels come from database
 * metadata, and Excel mode changes only how table names are quoted.
 */
package cz.solrero.importy.source;

import cz.solrero.db.DataSource;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.i18n.ImportyI18nMessage;
import cz.solrero.importy.ui.ColumnMappingPanel;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.importy.ui.ODBCParametersPanel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Zdroj dat pro import z ODBC zdroje výběrem tabulky, případně spojené s druhou tabulkou.
 */
public class ODBCImportSource implements ImportSource {

	protected String user,  dataSource,
			tableName;
	/**
	 * Kept as a char array and turned into a String only while building the connection properties.
	 */
	protected char passwd[];
	/**
	 * Current query result shared by next, getValue, getColumnCount and getColumnNames; it stays
	 * null until dbInit runs with both a data source and a table set.
	 */
	protected ResultSet result;
	/**
	 * Stays null until connect runs with a non-null data source name; each dbInit replaces it.
	 */
	protected Connection connection;
	static{
		// Loading the bridge driver class registers it with DriverManager so that "jdbc:odbc:"
		// URLs resolve; if loading fails, the error is only printed and later connects throw
		// SQLException.
		try {
			// Set to JDBC_ODBC driver 
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * When true, getQuery wraps table names in square brackets instead of double quotes.
	 */
	private boolean excelDriver = false;
	
	/**
	 * These three join fields take effect only when all of them are non-null.
	 */
	private String detailJoinColumnName;
	private String masterJoinColumnName;
	private String joinTableName;
	
	public ODBCImportSource() {
	}

	public ODBCImportSource(String dataSourceName,
	                        String table,
	                        String joinTable,
	                        String masterJoinColumn,
	                        String detailJoinColumn,
	                        String userName,
	                        char[] password) {
		this.dataSource = dataSourceName;
		this.tableName = table;
		this.user = userName;
		this.passwd = password;
		
		this.joinTableName = joinTable;
		this.masterJoinColumnName = masterJoinColumn;
		this.detailJoinColumnName = detailJoinColumn;
	}

	public void setOdbcDataSource(String odbcDataSourceName){
		this.dataSource = odbcDataSourceName;
	}

	/**
	 * The password is passed only together with a user name, so a password without a user is
	 * ignored; with a null data source no connection is opened and the field keeps its previous
	 * value.
	 */
	protected void connect() throws SQLException{
		Properties properties = new Properties();
		if (user != null){
			properties.put("user", user);
			if (passwd != null){
				properties.put("password",new String(passwd));
			}
		}
		properties.put("charSet", "Cp1250");
		if (dataSource != null){
			connection = DriverManager.getConnection("jdbc:odbc:" + dataSource,properties);
		}
	}


	/**
	 * Only table names are quoted, not column names; for example, with table Orders, join table
	 * Items, master column ID and detail column ORDER_ID outside Excel mode, this returns select *
	 * from "Orders" left join "Items" on "Orders".ID = "Items".ORDER_ID.
	 */
	protected String getQuery(){
		String table = this.tableName;
		if (isExcelDriver()){
			table = "[" + table + "]";
		} else {
			table = "\"" + this.tableName + "\"";
		}
		
		if ((joinTableName != null) && (masterJoinColumnName != null) && (detailJoinColumnName != null)){
			String joinTable = joinTableName;
			if (isExcelDriver()){
				joinTable = "[" + joinTableName + "]";
			} else {
				joinTable = "\"" + joinTableName + "\"";
			}
			String query = 
				"select * from " + table + " left join " + joinTable +
				 " on " + table + "." + this.masterJoinColumnName +
				 " = " + joinTable + "." + this.detailJoinColumnName;
			System.out.println(query);
			return query;
		} else {
			return
				"select * from " + table; 
		}
	}
	

	/**
	 * Closing first makes repeated calls start from a fresh connection, and the result field is
	 * assigned only when a connection exists and a table is chosen.
	 */
	private void dbInit() throws SQLException {
		try {
			close();
			connect();
			if (connection != null && tableName != null) {
				Statement statement = connection.createStatement();
				String query = getQuery();
				
				result = statement.executeQuery(query);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			// Wraps the driver error in a localized message and keeps its SQL state, so callers
			// see one message format for every connection or query failure.
			SQLException e = new SQLException(getMessageWithParams("error.napojeniZdroje",ex.getSQLState(),ex.getLocalizedMessage()),ex.getSQLState());
			throw e;
		}
	}

	/**
	 * Connects on demand without running the import query and returns an empty array when no data
	 * source is set; column 3 of the getTables result is the table name, which is trimmed, and
	 * null names are skipped.
	 */
	public Object[] getTableNames() throws SQLException
	{
		if (connection == null)
			this.connect();
		if (connection == null)
			return new Object[0];
		DatabaseMetaData dbm = this.connection.getMetaData();
		ArrayList<Object> resultList = new ArrayList<Object>();
		String tabName;
		ResultSet rs1 = dbm.getTables(null, null, null, null);

		while (rs1.next()){
			tabName = rs1.getString(3);
			if (tabName != null){
				tabName = tabName.trim();
				resultList.add(tabName);
			}
		}
		return resultList.toArray();
	}

	/**
	 * Returns null for a null table; without a connection it runs the full dbInit, which also runs
	 * the query for the configured table, before reading trimmed column names from the metadata.
	 */
	public Object[] getColumnsForTable(Object tableName) throws SQLException
	{
		if (tableName == null){
			return null;
		}
		String table = tableName.toString();
		
		if (this.connection == null)
			dbInit();
		DatabaseMetaData dbm = this.connection.getMetaData();
		ArrayList<String> resultList = new ArrayList<String>();
		String colName;
		ResultSet rs2 = null;
		rs2 = dbm.getColumns(null, null, table, null);
		while (rs2.next()) {
			colName = rs2.getString("COLUMN_NAME");
			if (colName != null){
				resultList.add(colName.toString().trim());
			}
		}
		return resultList.toArray();
	}

	/**
	 * The first call initializes the query lazily, and any SQLException is printed and reported as
	 * false, so callers see it as the end of the data.
	 */
	public boolean next() {
		try {
			if (result == null){
				dbInit();
			}
			if (result == null) return false;
			return result.next();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Takes a zero-based index, while JDBC counts from one, so getValue(0) reads column 1; strings
	 * are trimmed and an error gives null.
	 */
	public Object getValue(int colIndex) {
		try {
			Object value = 
				result.getObject(colIndex+1);
			if (value instanceof String){
				value = ((String)value).trim();
			}
			return value;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @return connection to current database
	 */
	protected Connection getConnection(){
		return connection;
	}

	/**
	 * Gives -1 both when there is no result set and when reading the metadata fails.
	 */
	public int getColumnCount() {
		try {
			if (result == null){
				dbInit();
			}
			// bez zdroje dat (zadny ODBC zdroj nevybran) neni z ceho cist
			if (result == null) return -1;
			return result.getMetaData().getColumnCount();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Runs the query again from scratch, so the next call to next returns the first row.
	 */
	public void reopen() throws Exception {
		dbInit();
	}

	/**
	 * Names come from the result metadata in query order, so a join lists the columns of both
	 * tables; a SQL error gives null.
	 */
	public String[] getColumnNames(){
		ArrayList<Object> names = new ArrayList<Object>();
		try {
			if (result == null){
				dbInit();
			}
			for(int i = 1; i <= getColumnCount(); i++){
 				names.add(result.getMetaData().getColumnName(i));
			}
			return names.toArray(new String[0]);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;

	}

	public String getType() {
		return "ODBC";
	}



	/**
	 * @return název ODBC zdroje
	 */
	public String getDataSource() {
		return dataSource;
	}

	/**
	 * Vrací název zdrojové tabulky vybrané pro import
	 * @return tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * The field keeps its reference after closing.
	 */
	public void close() throws SQLException {
		if (connection != null){
			connection.close();
		}
	}

	/**
	 * @return true se specifickymi pravidly pro drivery typu excel
	 */
	public boolean isExcelDriver(){
		return excelDriver;
	}

	/**
	 * Nastavuje, zda pro zadany zdroj budou pouzita odlisna pravidla vhodna pro 
	 * excel driver
	 * @param value true pokud ano
	 */
	public void setExcelDriver(boolean value){
		this.excelDriver = value;
	}

	/**
	 * For example, data source excel with table Sheet1 gives "excel - Sheet1"; with no data source
	 * the result is empty.
	 */
	public String getShortDescription() {
		if (dataSource != null){
			return dataSource + (tableName != null ? " - " + tableName : "");
		} else {
			return "";
		}
	}

	/**
	 * Null data source or table values are replaced by empty strings before they go into the
	 * localized template.
	 */
	public String getLongDescription() {
		return getMessageWithParams(
				"description.long"
				,dataSource != null ? dataSource : ""
				,tableName != null ? tableName : "");

	}

	public String toString() {
		return this.getType();
	}


	/**
	 * Calls reopen for a data source named excel with no table, so only a connection is opened and
	 * no query runs.
	 */
	public static void main(String[] args) throws Exception{
		
		ODBCImportSource src = 
			new ODBCImportSource("excel",null,null,"ID","ID",null,null);
		src.reopen();
		
	}

	public String getDetailJoinColumnName() {
		return detailJoinColumnName;
	}

	public String getJoinTableName() {
		return joinTableName;
	}

	public String getMasterJoinColumnName() {
		return masterJoinColumnName;
	}

	public void setDetailJoinColumnName(String detailJoinColumnName) {
		this.detailJoinColumnName = detailJoinColumnName;
	}

	public void setJoinTableName(String joinTableName) {
		this.joinTableName = joinTableName;
	}

	public void setMasterJoinColumnName(String masterJoinColumnName) {
		this.masterJoinColumnName = masterJoinColumnName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setUser(String user) {
		this.user = user;
	}
	
	

	public char[] getPasswd(){
		return passwd;
	}

	public void setPasswd(char[] passwd){
		this.passwd = passwd;
	}

	public String getUser(){
		return this.user;
	}

	public void setDataSource(String dataSource){
		this.dataSource = dataSource;
	}

	/**
	 * The ODBC parameters panel comes first, and the column mapping panel reads its source from
	 * that panel.
	 */
	public List<ImportSettings> getSettingsPanels() {
		ColumnMappingPanel columnMappingPanel = new ColumnMappingPanel();
		ODBCParametersPanel odbcPanel = new ODBCParametersPanel();
		columnMappingPanel.setSrcProducer(odbcPanel);

		List<ImportSettings> result = new ArrayList<ImportSettings>();
		result.add(odbcPanel);
		result.add(columnMappingPanel);
		return result;		
	}

	/**
	 * Writes the settings into row i under fixed column keys; user and password are not written
	 * here, although readSelfFromDatasource reads them.
	 */
	public void putSelfIntoDataSource(DataSource src, int i) {
		src.setValueAt(getDataSource(), i, "P070_ODBC_DATASOURCE");
		src.setValueAt(getTableName(), i, "P070_ODBC_TABLE");

		src.setValueAt(getJoinTableName(), i, "P070_ODBC_TABLE2");
		src.setValueAt(getMasterJoinColumnName(), i, "P070_ODBC_TABLE1_PAIR_COL");
		src.setValueAt(getDetailJoinColumnName(), i, "P070_ODBC_TABLE2_PAIR_COL");
	}

	/**
	 * The password is replaced only when the stored value is non-null; otherwise the current
	 * password stays.
	 */
	public void readSelfFromDatasource(DataSource src, int i) {
		dataSource = (String)src.getValueAt(i,"P070_ODBC_DATASOURCE");
		tableName = (String)src.getValueAt(i,"P070_ODBC_TABLE");
		joinTableName = (String)src.getValueAt(i,"P070_ODBC_TABLE2");
		masterJoinColumnName = (String)src.getValueAt(i,"P070_ODBC_TABLE1_PAIR_COL");
		detailJoinColumnName = (String)src.getValueAt(i,"P070_ODBC_TABLE2_PAIR_COL");

		user = (String)src.getValueAt(i,"P070_ODBC_USER");
		Object password = src.getValueAt(i,"P070_ODBC_PASSWD");
		if (password != null){
			passwd = password.toString().toCharArray();
		}
	}
	
	public String getImportSourceDescription(){
		return getMessage("description");
	}
	
	 /**
	  * Returns the message according to the current locale
	  * @param code	message code as used in properties
	  * @return	String with the message according to the properties and locale
	  */
	 private static String getMessage(String code) {
	        // Message codes get the class prefix, so "description" is looked up as
	        // "ODBCImportSource.description".
	        return 
	        	ImportyI18nMessage.getInstance().getMessage("ODBCImportSource." + code);
	    }

	 /**
	  * Returns a message with the parameter values substituted
	  * @param code	message code as used in properties
	  * @param params the parameter values
	  * @return	String with the message according to the properties and locale
	  */
	 private static String getMessageWithParams(String code, Object... params) {
		 return 
	    	ImportyI18nMessage.getInstance().getMessageWithParams("ODBCImportSource." + code, params);
	 }

}

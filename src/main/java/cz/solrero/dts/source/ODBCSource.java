/*
 * Reads a table of an ODBC data source, through the JDBC-ODBC bridge driver, as a stream of rows.
 * setupSource copies connection settings and left-join definitions from Settings into fields, and
 * getQuery turns them into a select or count SQL statement. open runs the count query to set the
 * progress total, then keeps the data cursor in a field that each createNextRow call advances by
 * one row until close releases it. createModel, getTableNames and getColumnsForTable each open a
 * short-lived connection of their own, and the static getAvailableODBCDataSources lists data
 * source names from the Windows registry.
 */
package cz.solrero.dts.source;

import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.datatype.DataTypeFactory;
import cz.solrero.dts.source.model.DefaultSourceModel;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.dts.source.odbc.JoinTableDataItem;
import cz.solrero.dts.util.RegistryReader;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.DebugUtil;
import cz.solrero.tools.Settings;
import cz.solrero.tools.StringUtil;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SettingsForm;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ODBCSource extends AbstractSource {

	/**
	 * Registry keys whose child names are the per-user and machine-wide ODBC data source names.
	 */
	private static final String odbcCurrentUserRegistryDataSourceKey = "HKEY_CURRENT_USER\\Software\\ODBC\\ODBC.INI\\ODBC Data Sources";
	private static final String odbcLocalMachineRegistryDataSourceKey = "HKEY_LOCAL_MACHINE\\Software\\ODBC\\ODBC.INI\\ODBC "
			+ "Data Sources";
	
	static {
		// Loading the bridge driver class lets DriverManager resolve the "jdbc:odbc:" URLs built
		// in connect; if the class is missing, the error is only printed and later connection
		// attempts fail in DriverManager.
		try {
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keys read from Settings in setupSource.
	 */
	public static final String KEY_FIRST_ROW_IS_HEADER = "firstHeader";	
	public static final String KEY_SOURCE = "sourceName";
	public static final String KEY_CHARSET = "charset";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_LOGIN = "login";
	public static final String KEY_SOURCE_TABLE = "sourceTable";
	
	private final BigDecimal big1000 = new BigDecimal(1000);

	/**
	 * Charset used to decode registry key names in getRegistryCharset.
	 */
	private static final Charset win1250 = Charset.forName("Windows-1250");

	/**
	 * Prefix passed to Settings.getSectionNames; each matching section configures one
	 * JoinTableDataItem.
	 */
	public static final String KEY_JOIN_TABLES = "joinTables_";
	public static final String KEY_JOIN_TABLE = "joinTable";
	public static final String KEY_JOIN_SOURCE_COLUMN = "sourceColumn";
	public static final String KEY_JOIN_JOIN_COLUMN = "joinColumn";

	/**
	 * Connection held between open and close for the streaming read; createModel and the metadata
	 * helpers use their own connections.
	 */
	private Connection connection = null;
	private String user = null;
	private String password = null;
	private String sourceName = null;
	private String charSet = null;
	
	/**
	 * Cursor opened by open, advanced by createNextRow and closed by close.
	 */
	protected ResultSet result = null;
	
	/**
	 * Rebuilt from scratch on every setupSource call; getQuery adds a left join for each complete
	 * entry.
	 */
	private ArrayList<JoinTableDataItem> joinTables = new ArrayList<JoinTableDataItem>();
	private String tableName = null;

	public ODBCSource() {
		setDisplayName("ODBC");
	}
	
	@Override
	public IDTSSourceModel createModel() throws Exception{
		// Every column gets the string data type. Without a header row, names are the result
		// metadata labels; with one, they are the first row's values, and a null or empty cell
		// becomes the localized "sloupec" message with the 1-based index (a header row "Name", ""
		// gives "Name" and the message for 2).
		Connection connection = connect();
		if(connection == null){
			throw new Exception(getMessage("error.otevreniZdroje"));
		}
		
		Statement statement = connection.createStatement();
		String query = getQuery(false);
		if(query == null){
			return null;
		}
		ResultSet rs = statement.executeQuery(query);
		if(rs == null){
			return null;
		}
		// Stays -1 when there is no metadata, so the header loop below adds no columns.
		int columnCount = -1;
		DefaultSourceModel dsm = new DefaultSourceModel();
		if(rs.getMetaData() != null)
			columnCount = rs.getMetaData().getColumnCount();
		
		if(!isFirstLineIsHeading()){
			if(rs.getMetaData() == null){
				return null;
			}
			for (int i = 1; i <= columnCount; i++) {
				dsm.addColumn(new DefaultColumn(rs.getMetaData().getColumnLabel(i), DataTypeFactory.getSingletonStringDataType()));
			}
		}else{
			if(!rs.next()) return null;
			for (int i = 1; i <= columnCount; i++) {
				String colName = rs.getString(i);
							
				if(colName == null || colName.isEmpty()){
					dsm.addColumn(new DefaultColumn(SpostI18nMessage.getInstance().getMessageWithParams("sloupec", Integer.valueOf(i)), DataTypeFactory.getSingletonStringDataType()));
				}else{
					dsm.addColumn(new DefaultColumn(colName, DataTypeFactory.getSingletonStringDataType()));
				}
			}
		}
		// The model keeps no reference to the connection or statement, so both are released here.
		try{
			connection.close();
			statement.close();
		}catch(SQLException sqle){
			System.err.println("Chyba pri zavirani spojeni");
			sqle.printStackTrace();
		}
		return dsm;
	}
	
	@Override
	public void close() throws Exception {
		super.close();
		if(getResult() != null) getResult().close();
		if(getConnection() != null) getConnection().close();
		setResult(null);
		setConnection(null);
	}
	
	@Override
	public void open() throws Exception {
		System.err.println("Otevreni odbc zdroje: " + isOpened());
		// A repeated open on an already opened source does nothing.
		if(isOpened()) return;
		Connection connection = connect();
		setConnection(connection);
		if(connection == null){
			throw new Exception(getMessage("error.otevreniZdroje"));
		}
		Statement statement = connection.createStatement();
		if(statement == null){
			throw new Exception(getMessage("error.otevreniZdroje"));
		}
		String countQuery = getQuery(true);
		if(countQuery == null){
			throw new Exception(getMessage("error.sestaveniDotazu"));
		}
		ResultSet rs = statement.executeQuery(countQuery);
		// An empty count result leaves the progress total unchanged.
		if(rs.next()){
			setProgressTotal(rs.getInt(1));
		}
		rs.close();
		String query = getQuery(false);
		if(query == null){
			throw new Exception(getMessage("error.sestaveniDotazu"));
		}
		if(query == null) return;
		setResult(statement.executeQuery(query));
		setProgress(0);
		setOpened(true);
		// Az tadyka, kdyz vime jestli se maji cist hlavicky, tak je mozno preskocit prvni zaznam
		if(isFirstLineIsHeading()){
			nextElement();
		}
	}
	
	@Override
	public SettingsForm createSourceSettingsForm(){
		return new ODBCSettingsForm();
	}
	
	@Override
	public boolean prepare(Component parentComponent) throws Exception{
		return true;
	}
	
	@Override
	public void setupSource(Settings settings){
		setPassword(settings.getString(KEY_PASSWORD));
		setTableName(settings.getString(KEY_SOURCE_TABLE));
		setUser(settings.getString(KEY_LOGIN));
		setFirstLineIsHeading(settings.getBoolean(KEY_FIRST_ROW_IS_HEADER));
		setSourceName(settings.getString(KEY_SOURCE));
		setCharSet(settings.getString(KEY_CHARSET));
		
		String [] joinTableNames = settings.getSectionNames(KEY_JOIN_TABLES);
		joinTables.clear();
		for (int i = 0; i < joinTableNames.length; i++) {
			JoinTableDataItem pom = new JoinTableDataItem();
			pom.setup(settings.getSection(joinTableNames[i]));
			joinTables.add(pom);
		}
		setSourceModel(null);
	}

	@Override
	public IDTSRow createNextRow() {
		if(getResult() == null) return null;
		
		DefaultRow defaultRow = new DefaultRow();
		try{
			if(!getResult().next()){
				return null;
			}
			
			int columnCount = getResult().getMetaData().getColumnCount();
			for (int i = 1; i < columnCount + 1; i++) {					
				// CHAR values are blank-padded to the column width, so they are trimmed; a null
				// value stays null.
				if(getResult().getMetaData().getColumnType(i) == Types.CHAR){
					String value = getResult().getString(i);
					if(value != null) value = value.trim();
					defaultRow.set(value, i - 1);
				}else{
					Object result = getResult().getObject(i);
					// Whole-valued numbers become BigInteger (12.0 becomes 12), while 12.5 and
					// non-numbers are kept as read.
					Object convertedNumber = convertDoubleToIntegerIfPossible(result);
					
					if(convertedNumber != null){
						result = convertedNumber;
					}

					defaultRow.set(result, i - 1);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		setProgress(getProgress() + 1);
		return defaultRow;
	}
	
	/**
	 * Works on the number's decimal string, so any Number type is handled; "3.0" has integral part
	 * 3, which compares equal, giving BigInteger 3, while "2.5" has integral part 2, which
	 * differs, giving null. Null and non-numeric input also give null.
	 */
	private BigInteger convertDoubleToIntegerIfPossible(Object result){
		if(result instanceof Number){
			Number doubleResult = (Number) result;
			BigDecimal decimalValue = new BigDecimal(doubleResult.toString());
			BigDecimal integerValue = decimalValue.divideToIntegralValue(BigDecimal.ONE);
			if(decimalValue.compareTo(integerValue) == 0){
				return integerValue.toBigIntegerExact();
			}
		}
		return null;
	}
	
	private static Charset getRegistryCharset(){
		return win1250;
	}

	/**
	 * The child names of the given registry key are the data source names.
	 */
	private static List<String> getAvailableODBCDataSources(String key) throws Exception {
		return RegistryReader.getChildrenNames(key, getRegistryCharset());
	}

	/**
	 * Joins user data sources and then machine data sources without removing duplicates. If
	 * reading one key fails, an error dialog is shown and the other key's names are still
	 * returned.
	 */
	public static Object[] getAvailableODBCDataSources(){
		List<String> result = new ArrayList<>();
		try {
			result.addAll(getAvailableODBCDataSources(odbcCurrentUserRegistryDataSourceKey));		
		} catch (Exception ex) {
			ex.printStackTrace();
			CustomDialog.exception(new Exception(getMessage("error.ziskavaniSeznamuZdroju")));
		}
		
		try {
			result.addAll(getAvailableODBCDataSources(odbcLocalMachineRegistryDataSourceKey));
		} catch (Exception ex) {
			ex.printStackTrace();
			CustomDialog.exception(new Exception(getMessage("error.ziskavaniSeznamuZdroju")));
		}
		
		return result.toArray();
	}
	
	/**
	 * Uses a connection of its own, closed in finally. Column 3 of DatabaseMetaData.getTables is
	 * TABLE_NAME, and names are trimmed. With no data source configured or on any error, the
	 * result is an empty array.
	 */
	public String [] getTableNames() throws Exception{
		Connection conn = connect();
		if(conn == null){
			return new String[]{};
		}
		ArrayList<String> resultList  = new ArrayList<String>();
		try{			
			DatabaseMetaData dbm = conn.getMetaData();				
			ResultSet rs = dbm.getTables(null, null, null, null);
			while(rs.next()){
				String tabName = rs.getString(3);
				if(tabName != null){
					tabName = tabName.trim();
					resultList.add(tabName);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return new String[]{};
		}finally{
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException sqle){
					sqle.printStackTrace();
				}
			}
		}
		return resultList.toArray(new String[0]);
	}
	
	/**
	 * Returns null for a null table name, when no connection is made, for an empty table in header
	 * mode, or on an SQLException. In header mode the count comes from the query's metadata and
	 * blank names are replaced by the localized "sloupec" message.
	 */
	public String[] getColumnsForTable(String tableName) throws Exception{
		if(tableName == null){
			return null;
		}
		String table = getModifiedName(tableName);
		Connection conn = null;
		try{
			conn = connect();
			if(conn == null){
				return null;
			}
			DatabaseMetaData dbm = conn.getMetaData();	
			List<String> resultList  = new ArrayList<String>();
			ResultSet rs = null;
			// With a header row the column names are read from the first row of the table.
			// Otherwise they come from the catalog, with the unquoted name passed as the table
			// pattern.
			if(isFirstLineIsHeading()){
				rs = conn.createStatement().executeQuery("select * from " + table);
				if(!rs.next()) return null;
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					String colName = rs.getString(i);
					if((colName == null) || colName.isEmpty())
						colName = SpostI18nMessage.getInstance().getMessageWithParams("sloupec", i);
					resultList.add(colName);
				}
			}else{
				rs = dbm.getColumns(null, null, tableName, null);
				while(rs.next()){
					String colName = rs.getString("COLUMN_NAME");
					if(colName != null){
						resultList.add(colName.toString().trim());
					}
				}
			}
			return resultList.toArray(new String[]{});
		}catch(SQLException sqle){
			sqle.printStackTrace();
		}finally{
			if(conn != null){
				try{
					conn.close();
				}catch(SQLException sqle){
					sqle.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * @return the connection
	 */
	public Connection getConnection() throws Exception{
		// Connects lazily, so the first call may open a connection that close later releases.
		if(connection == null){
			connection = connect();
		}
		return connection;
	}

	/**
	 * @param connection the connection to set
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}	
	
	/**
	 * Only non-null user, password and charSet values are put into the driver properties. Without
	 * a data source name, no connection is attempted and null is returned, which callers treat as
	 * a failure to open. The URL is "jdbc:odbc:" followed by the data source name.
	 */
	protected Connection connect() throws Exception{
		Connection pomConnection = null;
        Properties properties=new Properties();
        if(getUser() != null){
        	properties.put("user", getUser());
        }
        if(getPassword() != null){
        	properties.put("password", getPassword());
        }
        if(getCharSet() != null){
        	properties.put("charSet", getCharSet());
        }
        if(getSourceName() != null){
	        try{
	        	// Heslo se do ladiciho vypisu nedostane
	        	Properties loggedProperties = new Properties();
	        	// A copy is logged, so removing the password does not affect the properties used
	        	// to connect.
	        	loggedProperties.putAll(properties);
	        	loggedProperties.remove("password");
	        	DebugUtil.print(loggedProperties);
	            pomConnection = DriverManager.getConnection("jdbc:odbc:" + getSourceName(), properties); 
	        }catch(Exception e){
	        	e.printStackTrace();
	        	throw e;
	        }
		}
		return pomConnection;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the sourceName
	 */
	public String getSourceName() {
		return sourceName;
	}

	/**
	 * @param sourceName the sourceName to set
	 */
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * @return the charSet
	 */
	public String getCharSet() {
		return charSet;
	}

	/**
	 * @param charSet the charSet to set
	 */
	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}
	
	/**
	 * For table T with one join entry (J, master column a, join column b) and no Excel driver,
	 * this gives select * from "T"  left join "J" on "T"."a" = "J"."b" . The count variant applies
	 * the same joins, so the progress total matches the rows read. Entries with any empty name are
	 * skipped, and a null table name gives null.
	 */
	protected String getQuery(boolean countRows){
		String table = getModifiedName(getTableName());
		if(table == null){
			return null;
		}
		ArrayList<String> addToQuery = new ArrayList<String>();
		if((joinTables != null) && (joinTables.size() > 0)){
			String query = null;
			for (JoinTableDataItem item : joinTables) {
				query = null;
				if(StringUtil.isEmpty(item.getJoinTableName()) || StringUtil.isEmpty(item.getMasterTableColumnName()) || StringUtil.isEmpty(item.getJoinTableColumnName())){
					
				}else{
					query = " left join " + getModifiedName(item.getJoinTableName()) + " on " + table + "." + getModifiedName(item.getMasterTableColumnName()) + 
							" = " + getModifiedName(item.getJoinTableName()) + "." + getModifiedName(item.getJoinTableColumnName()) + " ";
					addToQuery.add(query);
				}
			}
			String result = (countRows ? "select count(*) from " : "select * from ") + table + " ";
			if(addToQuery.size() > 0){
				for (String string : addToQuery) {
					result = result + string;
				}
			}
			return result;
		}else{
			
			return (countRows ? "select count(*) from " : "select * from ") + table;
		}
		
	}
	
	/**
	 * Quotes an identifier: brackets when isExcelDriver is true, double quotes otherwise; null
	 * passes through.
	 */
	private String getModifiedName(String table){
		if(table == null) return null;
		if(isExcelDriver()) return "[" + table + "]";
		return "\"" + table + "\"";
	}
	
	/**
	 * Chooses bracket quoting in getModifiedName when it returns true.
	 */
	public boolean isExcelDriver(){
		return false;
	}

	/**
	 * @return the result
	 */
	private ResultSet getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	private void setResult(ResultSet result) {
		this.result = result;
	}
	
	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	/**
	 * @see cz.solrero.dts.source.AbstractSource#isViable()
	 */
	@Override
	public boolean isViable() {
		// Both a data source and a table are needed to build a query.
		return ((getSourceName() != null) && (getTableName() != null));
	}
	
	/**
	 * Message keys are looked up under the "ODBCSource." prefix.
	 */
	private static String getMessage(String code){
		return SpostI18nMessage.getInstance().getMessage("ODBCSource." + code);
	}

    /**
     * Connects to the data source named "Excel" and prints its catalog and every table name to
     * standard output.
     */
    public static void main(String [] arg) throws SQLException{
        //Create connection to database from Java
        String URL="jdbc:odbc:Excel";
        Connection connection = DriverManager.getConnection(URL);
        System.out.println(connection.getCatalog());
        DatabaseMetaData dmd = connection.getMetaData();
        ResultSet rs = dmd.getTables(null, null, null, null);
        while(rs.next()){
        	    System.out.println(rs.getString(3));
        }
        connection.close();
    }
}

/*
 * Runs an SQL query over a Connection and hands out its rows one by one as IDTSRow objects, with
 * progress counted in rows. A caller first sets the connection and both queries (through the
 * constructors, setters or setupSource), then calls open(). open() runs the count query once for
 * the progress total and then the main query. createNextRow() then moves the ResultSet cursor
 * forward until it returns null. createModel() runs the main query again, separately, only to read
 * column labels and classes from its metadata.
 */
package cz.solrero.dts.source;

import cz.solrero.db.Connection;
import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.IDTSRow;
import cz.solrero.dts.datatype.DataType;
import cz.solrero.dts.source.model.DefaultSourceModel;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.tools.Settings;
import cz.solrero.ui.SettingsForm;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class DefaultTableSource extends AbstractSource {

    /**
     * Settings key for the count query; getRowCount reads its answer with getInt(1) from the first
     * row.
     */
    public static String KEY_SQL_COUNT = "sqlCount";

    public static String KEY_SQL = "sql";

    // SQL dotaz
    private String sql = null;

    /**
     * Used only to set the progress total, so it must return a single number in its first column.
     */
    private String sqlCount = null;

    // Pripojeni k databazi
    private Connection connection = null;

    // zpracovavany vystup z dotazu
    private ResultSet result = null;

    // ukazatel na aktualni radek
    private int index = 0;

    public DefaultTableSource() {
        setDisplayName(getMessage("name"));
    }

    public DefaultTableSource(Connection connection) {
        this();
        setConnection(connection);
    }

    /**
     * Chains through this(connection) and this(), so the display name and connection are set
     * before both queries.
     */
    public DefaultTableSource(Connection connection, String sqlCount, String sql) {
        this(connection);
        setSqlCount(sqlCount);
        setSql(sql);
    }

    @Override
    public IDTSRow createNextRow() {
        try {

            // getResult runs the query lazily if open() was not called; each row read adds one to
            // progress, matching the total from getRowCount.
            if ( getResult().next() ) {
                setProgress(getProgress() + 1);
                return getCurrentRow();
            } else
                return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            // createNextRow declares no checked exceptions, so SQL failures are printed and
            // rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * @return Returns the sql.
     */
    public String getSql() {
        return sql;
    }

    /**
     * @param sql
     *            The sql to set.
     */
    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * @return Returns the connection.
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * @param connection
     *            The connection to set.
     */
    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * Provede SQL dotaz a vrati novy ResultSet. Neulozi ho do atributu
     * result.
     * 
     * @return ResultSet
     **/
    private ResultSet initResult() throws Exception {

        if (getConnection() == null)
            throw new NullPointerException(
                getMessage("error.pripojeniKDatabaziNenastaveno"));

        // Each call executes the query anew and leaves assigning the ResultSet to the caller.
        ResultSet result = getConnection().executeSQL(getSql());

        return result;
    }

    /**
     * Caches the row count, with -1 meaning not yet queried; once set, later opens reuse the
     * cached value without asking the database again.
     */
    int rowCount = -1;

    protected int getRowCount() throws Exception {
        if ( rowCount == -1 ) {
            ResultSet resultcount = getConnection().executeSQL(getSqlCount());
            // The return of next() is not checked, so the count query is expected to yield at
            // least one row.
            resultcount.next();
            rowCount = resultcount.getInt(1);
            resultcount.close();
        }
        return rowCount;
    }

    /**
     * Metoda vraci prave nacteny radek zdrojove tabulky. Pocita s tim, ze
     * result uz je initializovan.
     * 
     * @returns current line of cursor @result
     * @throws Exception
     *             throwed from result.getObject from ResultSet
     **/
    private IDTSRow getCurrentRow() throws Exception {

        DefaultRow row = new DefaultRow();
        // JDBC columns are numbered from 1, so with 3 columns data[0..2] is filled from
        // getObject(1..3).
        int columnCount = getResult().getMetaData().getColumnCount();
        Object[] data = new Object[columnCount];
        for (int i = 0; i < columnCount; i++)
            data[i] = getResult().getObject(i + 1);
        row.setColumnsData(data);
        return row;
    }

    protected ResultSet getResult() throws Exception {
        if ( result == null ) {
            result = initResult();
        }
        return result;
    }

    protected void setResult(ResultSet result) {
        this.result = result;
    }

    /**
     * @return Returns the sqlCount.
     */
    public String getSqlCount() {
        return sqlCount;
    }

    @Override
    public boolean isViable() {
        return (getConnection() != null) && (getSql() != null)
                && (getSqlCount() != null);
    }

    /**
     * @param sqlCount
     *            The sqlCount to set.
     */
    public void setSqlCount(String sqlCount) {
        this.sqlCount = sqlCount;
    }

    /**
     * Vraci IDTSSourceModel se sloupci nactenymi z metadat SQL dotazu.
     **/
    @Override
    public IDTSSourceModel createModel() {

        if (getConnection() != null && getSql() != null) {
            DefaultSourceModel sourceModel = new DefaultSourceModel();
            try {
                ResultSet rs = getConnection().executeSQL(getSql());
                ResultSetMetaData md = rs.getMetaData();
                int columnCount = md.getColumnCount();
                for (int i = 1; i <= columnCount; i++) {
                    // Each column's label and Java class name become a typed column; for example,
                    // a class name of java.lang.Integer gives DataType(Integer.class).
                    sourceModel.addColumn(new DefaultColumn(md
                            .getColumnLabel(i), new DataType(Class.forName(md
                            .getColumnClassName(i)))));
                }
                rs.close();
                return sourceModel;
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            } catch (ClassNotFoundException cnfe) {
                cnfe.printStackTrace();
            }
        }
        // Reached when the connection or SQL is missing, or when reading the metadata failed.
        return null;
    }

    @Override
    public void open() throws Exception {
        setProgress(0);
        // The count query runs before the main query; opened is set here rather than through a
        // call to super.open().
        setProgressTotal(getRowCount());
        result = initResult();
        setOpened(true);
    }

    @Override
    public void setupSource(Settings settings) {
        // Only the queries come from the settings; the connection must be supplied separately.
        setSqlCount(settings.getString(KEY_SQL_COUNT));
        setSql(settings.getString(KEY_SQL));
    }

    @Override
    public SettingsForm createSourceSettingsForm() {
        return new TableSourceSettingsForm();
    }

    @Override
    public boolean prepare( Component parentComponent ) throws Exception {
        return true;
    }

    private static String getMessage(String code) {
        return SpostI18nMessage.getInstance().getMessage(
            "DefaultTableSource." + code);
    }
}

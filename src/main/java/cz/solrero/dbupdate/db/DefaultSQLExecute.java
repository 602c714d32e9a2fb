/*
 * Answers whether tables, columns, rows and generators exist by querying system tables and
 * checking whether any row comes back. It also runs queries that return a single value. Names are
 * compared case-insensitively with upper(), and single quotes in them are doubled before they are
 * embedded in the SQL. existsColumn and existsRow first require the table to exist and throw
 * TableNoExistsException otherwise. existsRow also converts each text value to its column's SQL
 * type before it builds the WHERE clause. MSSQL2005SQLExecute overrides these lookups with other
 * system tables.
 */
package cz.solrero.dbupdate.db;

import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;
import cz.solrero.dbupdate.exception.ColumnNoExistsException;
import cz.solrero.dbupdate.exception.GeneratorNullException;
import cz.solrero.dbupdate.exception.TableNoExistsException;
import cz.solrero.dbupdate.util.DBUpdateLog;
import cz.solrero.dbupdate.util.collections.RowValueList;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DefaultSQLExecute {
    
    private Connection conn=null;
    /**
     * SimpleDateFormat with the default pattern, which cast uses for DATE columns. The instance is
     * kept on the object and reused across calls.
     */
    protected DateFormat format=new SimpleDateFormat();
    public DefaultSQLExecute(Connection conn) {
        this.conn=conn;
    }
    public boolean existsTable(String tableName) throws Exception {
        if (tableName==null){
            throw new IllegalArgumentException("Nazev tabulky nemuze byt null");
        }
        // Doubling single quotes keeps the name inside the string literal. For example, O'X
        // becomes 'O''X'.
        String sql="select * from RDB$RELATIONS where upper(RDB$RELATION_NAME)=upper('"+tableName.replace("'","''")+"')";
        return hasNext(sql);
    }
    public boolean existsColumn(String tableName,String columnName) throws Exception {
        if (tableName==null || columnName==null){
            throw new IllegalArgumentException("Nazev tabulky: "+tableName+" nebo sloupce: "+columnName+" nemuze byt null.");
        }
        if (!this.existsTable(tableName)){
            throw new TableNoExistsException(tableName);
        }
        // Both names must match case-insensitively, so the column has to belong to this very
        // table.
        String sql="SELECT * FROM RDB$RELATION_FIELDS WHERE upper(RDB$FIELD_NAME)=upper('"+columnName.replace("'","''")+"') AND  upper(RDB$RELATION_NAME)=upper('"+tableName.replace("'","''")+"')";
        return hasNext(sql);
    }
    /**
     * Zkoumá jakého je sloupec typu podle metadat výsledku dotazu
     */
    private int getColumnTypeId(ResultSet rs,String tableName,String columnName)throws SQLException{
        if (tableName==null){
            throw new NullPointerException("tableName");
        }
        if (columnName==null){
            throw new NullPointerException("columnName");
        }
        // JDBC column indexes start at 1, which sets the loop bounds. The first column whose name
        // matches case-insensitively wins.
        for (int i=1;i<=rs.getMetaData().getColumnCount();i++){
            if (columnName.equalsIgnoreCase(rs.getMetaData().getColumnName(i))){
                return rs.getMetaData().getColumnType(i);
            }
        }
        throw new IllegalArgumentException("Sloupec se jmenem "+columnName+" neexistuje");
        
    }
    public boolean existsRow(String tableName,RowValueList rowValueList) throws Exception{
        if (tableName==null || rowValueList==null){
            throw new IllegalArgumentException("Nazev tabulky: "+tableName+" nebo hodnoty: jsou null.");
        }
        if (!this.existsTable(tableName)){
            throw new TableNoExistsException(tableName);
        }
        List names=new ArrayList();
        List values=new ArrayList();
        String query="SELECT * FROM "+tableName;
        // This query is used only for its result metadata, to learn each column's type. An empty
        // table returns false at once, since no row can match.
        ResultSet resultSet=this.getConn().executeSQL(query);
        if (resultSet.next()==false){
            return false;
        }        
        String pomColumnName=null;
        for (int i=0;i<rowValueList.size();i++){
            pomColumnName=rowValueList.get(i).getColumnName();
            System.out.println("Musi existovat"+pomColumnName+"  "+rowValueList.get(i).getValue());
            if (!this.existsColumn(tableName,pomColumnName)){
                throw new ColumnNoExistsException(tableName,pomColumnName);
            }
            names.add(pomColumnName);
            //Pretypuji hodnotu na typ pro sloupec
            values.add(cast(rowValueList.get(i).getValue(),this.getColumnTypeId(resultSet,tableName,pomColumnName)));
        }
        // The WHERE clause is built from parallel arrays that pair names[i] with values[i], so
        // both lists must keep the same length and order.
        String wherePart=SQLBuilder.getWherePart((String[])names.toArray(new String[0]),values.toArray());
        String sql=new String("SELECT * FROM "+tableName+" WHERE "+wherePart);
        return hasNext(sql);
        
        
    }
    public boolean existsGenerator(String generatorName) throws Exception{
        if (generatorName==null){
            throw new GeneratorNullException();
        }
        String sql="SELECT * FROM RDB$GENERATORS where upper(RDB$GENERATOR_NAME)=upper('"+generatorName.replace("'","''")+"')";
        return hasNext(sql);
    }
    
    public synchronized ResultSet executeQuery(String query) throws Exception{
        // A null, empty or blank query returns null without running. executeParam checks for that
        // null.
        if (query==null || query.trim().equals("")){
            return null;
        }
        DBUpdateLog.log("Provadim:"+query);
        return this.conn.executeSQL(query);
    }
    /**
     * Zkoumá jakého je sloupec typu podle metadat databáze
     */
    protected int getColumnTypeId(String tableName,String columnName)throws SQLException{
        ResultSet rs=getConn().getLowConnection().getMetaData().getColumns(getConn().getLowConnection().getCatalog(),null,tableName,columnName);
        if (rs.next()){
            return rs.getInt("DATA_TYPE");
        }
        //Nemělo by nastat, protože předpokládáme provedení metody existColumn, která by měla vyšetřit existenci sloupce
        return 0;
    }
    protected Object cast(String value,int typeColumn)throws Exception{
        // The text null, in any letter case and with surrounding spaces, maps to SQL NULL. A null
        // value itself throws here on trim.
        if (value.trim().toLowerCase().equals("null")){
            return null;
        }
        switch (typeColumn){
            // Integer.decode also accepts hex and octal forms, so "0x10" gives 16 and "010" gives
            // 8. Other column types get the text unchanged.
            case Types.INTEGER :return Integer.decode(value);
            case Types.DATE :return this.format.parse(value);
            default:return value;
        }
    }
    public Object executeParam(String sqlParam) throws Exception{
        ResultSet result=executeQuery(sqlParam);
        if (result==null){
            return null;
        }
        if (result.next()){
            // Only column 1 of the first row is returned. Further rows are ignored, and no row
            // yields null.
            return result.getObject(1);
        }else {
            return null;
        }
    }
    public Connection getConn() {
        return conn;
    }
    public void setConn(Connection conn) {
        this.conn = conn;
    }
    protected boolean hasNext(String sql) throws Exception{
        ResultSet result=executeQuery(sql);
        
        // Returns true as soon as the query yields at least one row. The result set is not read
        // further.
        if (result.next()){
            return true;
        }else {
            return false;
        }
    }
    
}

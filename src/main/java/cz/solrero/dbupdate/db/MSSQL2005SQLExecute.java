/*
 * Existence checks for the MSSQL 2005 variant. Tables come from the user tables in SYSOBJECTS,
 * columns from JDBC metadata and generators from a GENTABLE table. existsRow converts values using
 * column types from metadata. The null checks and the rule that the table must exist match the
 * parent class.
 */
package cz.solrero.dbupdate.db;

import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;
import cz.solrero.dbupdate.exception.ColumnNoExistsException;
import cz.solrero.dbupdate.exception.GeneratorNullException;
import cz.solrero.dbupdate.exception.TableNoExistsException;
import cz.solrero.dbupdate.util.collections.RowValueList;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class MSSQL2005SQLExecute extends DefaultSQLExecute {
    public MSSQL2005SQLExecute(Connection conn) {
        super(conn);
    }

    public boolean existsTable(String nameTable) throws Exception {
        if(nameTable == null){
            throw new IllegalArgumentException("Nazev tabulky nemuze byt null");
        }
        // XTYPE='U' limits the match to user tables. The name is compared as given, with no
        // upper().
        String sql="SELECT * FROM SYSOBJECTS WHERE XTYPE='U' AND NAME='"+nameTable.replace("'","''")+"'";
        return hasNext(sql);
    }

    public boolean existsColumn(String tableName, String columnName) throws Exception {
        if(tableName == null || columnName == null){
            throw new IllegalArgumentException("Nazev tabulky: "+tableName+" nebo sloupce: "+columnName+" nemuze byt null.");
        }
        if (!this.existsTable(tableName)){
            throw new TableNoExistsException(tableName);
        }
        // Columns are looked up through DatabaseMetaData.getColumns with the current catalog and
        // any schema, and JDBC treats the names as patterns.
        ResultSet rs = this.getConn().getLowConnection().getMetaData().getColumns(this.getConn().getLowConnection().getCatalog(), null, tableName, columnName);
        if(rs.next())
            return true;
        else
            return false;
    }

    public boolean existsRow(String tableName, RowValueList rowValueList) throws Exception {
        if(tableName == null || rowValueList == null){
            throw new IllegalArgumentException("Nazev tabulky: "+tableName+" nebo hodnoty: jsou null.");
        }
        if (!this.existsTable(tableName)){
            throw new TableNoExistsException(tableName);
        }
        List names=new ArrayList();
        List values=new ArrayList();
        String pomColumnName=null;
        for (int i=0;i<rowValueList.size();i++){
            pomColumnName=rowValueList.get(i).getColumnName();
            System.out.println("Musi existovat"+pomColumnName+"  "+rowValueList.get(i).getValue());
            if (!this.existsColumn(tableName,pomColumnName)){
                throw new ColumnNoExistsException(tableName,pomColumnName);
            }
            names.add(pomColumnName);
            // Column types come from database metadata rather than from a query result, so an
            // empty table is still checked. A type that is not found comes back as 0, and cast
            // then passes the text unchanged.
            values.add(cast(rowValueList.get(i).getValue(),this.getColumnTypeId(tableName,pomColumnName)));
        }
        String wherePart=SQLBuilder.getWherePart((String[])names.toArray(new String[0]),values.toArray());
        String sql=new String("SELECT * FROM "+tableName+" WHERE "+wherePart);
        // The row exists when the WHERE clause built from all the pairs matches at least one row.
        return hasNext(sql);
    }

    public boolean existsGenerator(String generatorName) throws Exception {
        if (generatorName==null){
            throw new GeneratorNullException();
        }
        // Generators are rows in GENTABLE, keyed by GEN_NAME and matched case-insensitively.
        String sql="SELECT * FROM GENTABLE where upper(GEN_NAME)=upper('"+generatorName.replace("'","''")+"')";
        return hasNext(sql);
    }

}

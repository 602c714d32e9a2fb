/*
 * Adapts SQLBuilder query generation for Microsoft SQL Server. It handles paging via TOP and
 * nested IN subqueries, sequence values read through a gen_id call backed by a GENTABLE row, and
 * primary-key discovery from INFORMATION_SCHEMA. It also builds date literals, lists tables from
 * sysobjects and produces GRANT statements. The skip function starts disabled and is turned on
 * only by setUseReversePaging(String), which also sets the key column and default ordering used by
 * the reverse-paging query. Primary-key data is loaded once into a static map shared by all
 * instances and then marked on the data source's columns.
 */
package cz.solrero.db;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MSSQLBuilder extends SQLBuilder {
    
    public MSSQLBuilder(
            String selectPart, 
            String fromPart, 
            String wherePart, 
            String groupByPart, 
            String orderByPart) {
        
        super(selectPart, fromPart, wherePart, groupByPart, orderByPart);
        // Skipping stays off until setUseReversePaging(String) enables it.
        setAllowSkipFunction(false);
    }
    
    /**
     * Vygeneruje SQL pro zobrazení dat v MS SQL
     * @param length Kolik záznamů se má zobrazit
     * @param offset Kolik záznamů se vynechá
     * @return dotazy
     */
    public String[] getQuery(int length, int offset) {
        // Without reverse paging, the superclass builds the paged query.
        if (!isUseReversePaging()) {
            return super.getQuery(length, offset);
        }
        // Při reverzním stránkování jen jeden dotaz
        String query = "";
        // buildSelectPart(length, 0) yields SELECT TOP length, and the reverse-paging where clause
        // decides which keys fall on the page.
        query +=
                buildSelectPart(length, 0) +
                " " +
                buildFromPart() +
                " " +
                buildReversePagingWherePart(length, offset) +
                " " +
                buildOrderByPart();
        return new String[] { query };
    }
    
    /**
     * Nests two subqueries on the paging key. The innermost takes the first offset keys under
     * buildReverseOrderByPart, with the normal where and group-by. The middle one keeps the first
     * length of those under buildOrderByPart. With length 20 and offset 100, at most 100 keys are
     * picked and at most 20 rows returned.
     */
    protected String buildReversePagingWherePart(int length, int offset) {
        String navrat = "";
        navrat =
            new StringBuilder("WHERE ")
                .append(getPrimaryKeyReversePagingColumn())
                .append(" IN (SELECT TOP ")                
                .append(length)
                .append(" ")
                .append(getPrimaryKeyReversePagingColumn())
                .append(" ")
                .append(buildFromPart())
                .append(" ")
                .append("WHERE ")
                .append(getPrimaryKeyReversePagingColumn())
                .append(" IN (SELECT TOP ")
                .append(offset)
                .append(" ")
                .append(getPrimaryKeyReversePagingColumn())
                .append(" ")
                .append(buildFromPart())
                .append(" ")
                .append(buildWherePart())
                .append(" ")
                .append(buildGroupByPart())
                .append(" ")
                .append(buildReverseOrderByPart())
                .append(")")
                .append(" ")
                .append(buildGroupByPart())
                .append(" ")
                .append(buildOrderByPart())
                .append(")").toString();
        return navrat;
    }
    
    /**
     * SQL Server wants DISTINCT before TOP, so a leading "distinct" is moved ahead of TOP.
     * Example: "distinct a, b" with length 10 and offset 5 gives "SELECT DISTINCT TOP 15  a, b".
     * When length + offset is 0 there is no TOP and the select part is kept unchanged.
     */
    protected String buildSelectPart(int length, int offset) {
        String select = "SELECT";
        String selectPart = super.getSelectPart();
        boolean distinct = false;
        if (selectPart.trim().toLowerCase().startsWith("distinct") && length + offset > 0 ) {
            distinct = true;
            selectPart = selectPart.trim().substring("distinct".length());
        }
            
        if (length + offset > 0) {
            select += (distinct ? " DISTINCT" : "") + " TOP " + (length + offset);
        }
        return select + " " + selectPart;
    }
    
        /**
         * With skip 0 the plain where part is returned. With a DBDataServer and a single-column
         * primary key on the from part, it appends "AND key NOT IN (SELECT TOP skip key FROM
         * from)". An empty where part, a composite or missing key, or another server type leaves
         * the where part unchanged.
         */
        public String buildWherePart(int skip) {
        if (skip == 0) {
            return buildWherePart();
        }
        
        String superWhere = buildWherePart();
        String navrat = "";
        if (superWhere != null && superWhere.length() > 0 && (getDataSource().getDataServer() instanceof DBDataServer)) {
            // je potřeba získat sloupec, který je primary key
            DBDataServer serv =(DBDataServer)getDataSource().getDataServer();
            String[] keys = serv.getPrimaryKeys(getFromPart());
            if (keys != null && keys.length == 1) {
                navrat = superWhere + " AND " + keys[0] +" NOT IN (SELECT TOP " + skip + " " + keys[0] +" FROM " + getFromPart() + ")";
            } else {
                navrat = superWhere;
            }
        } else {
            navrat = superWhere;
        }

        return navrat;
    }
        
    /**
     * Column names are used as given, with no collation added.
     */
    protected String getCollatedColumnName(String columnName) {
        return columnName;
    }
    
    public String getNextSequenceValueQuery(Column c) {
        if(c.getSequenceName() == null) {
            // Default generator name is SEQ_<table>_<column>, e.g. table T with column ID gives
            // SEQ_T_ID.
            return getNextSequenceValue("SEQ_" + c.getColumnTabulka() + "_" + c.getColumnName());
        } else {
            return getNextSequenceValue(c.getSequenceName());
        }
    }
    
    public String getNextSequenceValue(String generatorName) {
        // Uses JDBC escape call syntax around gen_id.
        return "{call gen_id('" + generatorName + "')}";
    }
    
    public String getNextSequenceValueQuery(String generatorName) {
        return getNextSequenceValue(generatorName);
    }
    
    /**
     * Returns the next generator value. If the call yields no row, it inserts a GENTABLE row with
     * ID 10 and returns 9. Any exception yields -1. The statement is closed in finally on every
     * path.
     */
    public Integer genId(String generatorName) {
        Integer retVal = null;
        Statement s = null;
        try {
            s = DefaultApp.getConn().getLowConnection().createStatement();
            System.out.println("Executing : "+getNextSequenceValueQuery(generatorName));
         
            ResultSet rs = s.executeQuery(getNextSequenceValueQuery(generatorName));
         
            if (rs.next())
                retVal = new Integer((int)rs.getLong(1));
            else {
                System.err.println("Generator " + generatorName + " nenalezen => zakládám s hodnotou 10: insert into gentable(GEN_NAME,ID) values ('"+generatorName +"',10)");
                if (s.executeUpdate("insert into GENTABLE(GEN_NAME,ID) values ('"+generatorName +"',10)") == 0)
                    System.err.println("Zalo\u017een\u00ed genera\u00e1toru se nepovedlo");
                // 9 is returned whether or not the insert reported a row.
                retVal = new Integer(9);
            }
            return retVal;
        }  catch (Exception ex) {
            System.err.println("Vyjimka pri ziskavani ID (MSSQLBuilder.genId()):"+ex.getMessage());
            return new Integer(-1);
        } finally {
            if (s != null) {
                try {
                    s.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    
    public boolean idTableInQuery(String tableName) {
        String fromPart = getFromPart();
        if  ((fromPart == null) || (tableName == null)) return false;
        // Case-insensitive substring match, so a name also matches when it appears inside a longer
        // table name.
        return fromPart.toUpperCase().indexOf(tableName.toUpperCase()) >= 0;
    }
    
    protected String[] getTablesInQuery() {
        String fromPart = getFromPart();
        // Splits on commas and whitespace, so aliases and keywords become entries too, e.g. "A a,
        // B b" gives A, a, B, b. Leading whitespace produces an empty first entry; only entries
        // found in keysMap matter.
        String[] parts = fromPart.split("[,\\s]+");

        return parts;
    }
    /**
     * Set before loading, so a failed load is not retried by buildPrimaryKeysMap.
     */
    private static boolean inited = false;
    /**
     * Static map from table name to its list of primary-key column names, shared by all instances.
     */
    private static HashMap keysMap = new HashMap();
    protected static void initPrimaryKeyMap() {
        inited = true;
        try  {
            Statement s = DefaultApp.getConn().getLowConnection().createStatement();
            ResultSet rs =
                    s.executeQuery("select INFORMATION_SCHEMA.KEY_COLUMN_USAGE.TABLE_NAME,INFORMATION_SCHEMA.KEY_COLUMN_USAGE.COLUMN_NAME from INFORMATION_SCHEMA.KEY_COLUMN_USAGE,INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE INFORMATION_SCHEMA.KEY_COLUMN_USAGE.CONSTRAINT_NAME=INFORMATION_SCHEMA.TABLE_CONSTRAINTS.CONSTRAINT_NAME AND CONSTRAINT_TYPE = 'PRIMARY KEY'");
            
            // pripravim si hashmapu, ktera mapuje tabulky na seznam sloupcu primarniho klice
            
            while (rs.next()) {
                String tableName = rs.getString(1);
                String columnName = rs.getString(2);
                // Rows for the same table accumulate, so composite keys keep all their columns in
                // result order.
                ArrayList al = (ArrayList)keysMap.get(tableName);
                if (al == null) al = new ArrayList();
                al.add(columnName);
                keysMap.put(tableName, al);
            }
            
            s.close();           
        } catch (Exception ex) {
            
            System.err.println("Exception: MS SQL 2000 - SQLBuilder - buildPrimaryKeysMap - EX:"+ex.getMessage());
        }
    }
     
    /**
     * Closes the given result set first and otherwise ignores it. Table lookups use exact,
     * case-sensitive names as split from the from part. Each listed key column found in the
     * server's data source is marked as primary key.
     */
    public void buildPrimaryKeysMap(ResultSet set, DBDataServer server) {
        try {
            set.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        if (!inited) initPrimaryKeyMap();
        
        String[] tables = getTablesInQuery();
        
        if (tables == null) {
            System.err.println("MSSQLBuilder.buildPrimaryKeysMap() - tables == null");
            return;
        }
        
        // Projdu tabulky v dotazu
        for (int i=0; i<tables.length;i++) {
            ArrayList cols = (ArrayList)keysMap.get(tables[i]);
            if (cols != null) {
                for (int j=0; j<cols.size();j++) {
                    Column c = server.getDataSource().getColumn((String)cols.get(j));
                    
                    if (c != null) c.setPrimaryKey(true);
                }
            }
        }
    }
    
    /**
     * This function cares about proper date format in database.
     */
    public String getSQLDateFormat(Date datum) {
        // Uses a Calendar in the default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(datum);
        
        // pokud je rokem data mene nez 100, pak ho konvertuju na 20XX
        int yearInt = cal.get(Calendar.YEAR);
        // Years below 100 get a "20" prefix, e.g. 24 becomes "2024".
        String year = (yearInt < 100 ? "20" + yearInt : String.valueOf(yearInt));
        
        // pokud je měsícem měsíc do desítky, pak přidám 0
        int monthInt = cal.get(java.util.Calendar.MONTH) + 1;
        String month = (monthInt < 10 ? "0" + monthInt : String.valueOf(monthInt));
        
        // pokud je datum do desítky, pak přidám 0
        int dayInt = cal.get(java.util.Calendar.DAY_OF_MONTH);
        String day = (dayInt < 10 ? "0" + dayInt : String.valueOf(dayInt));
        
        int hourInt = cal.get(Calendar.HOUR_OF_DAY);
        int secondInt = cal.get(Calendar.SECOND);
        int minuteInt = cal.get(Calendar.MINUTE);
        
        String navrat = "";
        
        // The default config value is "YYYY-DD-MM", and any format other than the two checked ones
        // also gives year-day-month. Example: 5 March 2024 becomes 2024-05-03 by default,
        // 2024-03-05 for YYYY-MM-DD and 05.03.2024 for DD.MM.YYYY.
        String format = AppManager.getConfig().get("date.format", "YYYY-DD-MM");
        if (format != null) {
            if (format.equals("YYYY-MM-DD")) {
                navrat = year + "-" + month + "-" + day;
            } else if (format.equals("DD.MM.YYYY")) {
                navrat = day + "." + month + "." + year;
            } else {
                navrat = year + "-" + day + "-" + month;
            } 
        } else {
            navrat = year + "-" + day + "-" + month;
        }
        
        // The time is added only when it is not exactly midnight, and milliseconds are dropped;
        // e.g. 14:05:09 appends " 14:05:09".
        if (hourInt > 0 || secondInt > 0 || minuteInt > 0) {
            
            
            String hour = (hourInt < 10 ? "0" + hourInt : String.valueOf(hourInt));
            String minute = (minuteInt < 10 ? "0" + minuteInt : String.valueOf(minuteInt));
            String second = (secondInt < 10 ? "0" + secondInt : String.valueOf(secondInt));
            navrat += " " + hour + ":" + minute + ":" + second;
        }
        
        return "'" + navrat + "'";
        
    }
    
    /**
     * Returns null for a null connection and an empty array on any error. It lists user tables and
     * procedures sorted by name and skips null names.
     */
    public String[] getAllTableNames(Connection conn) {
        if (conn == null) return null;
        java.sql.Connection c = conn.getLowConnection();
        
        try {
            Statement s = c.createStatement();
            System.out.println("Executing: select name from sysobjects where xtype='U' OR xtype='P' order by name");
            ResultSet rs = s.executeQuery("select name from sysobjects where xtype='U' OR xtype='P' order by name");
            if (rs == null) return new String[0];
           
            ArrayList tables = new ArrayList();
            while (rs.next()) {
                if (rs.getObject(1) != null) tables.add(rs.getObject(1));
            }
            String[] navrat = new String[tables.size()];
            for (int i=0; i<tables.size();i++) {
                navrat[i] = (String)tables.get(i);
            }
            return navrat;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new String[0];
        }
    }
    
    public String getPridelOpravneniString(String userName, String tableName) {
        if ((userName == null)) throw new NullPointerException("userName musí být různé od null");
        if ((tableName == null)) throw new NullPointerException("tableName musí být různé od null");
        
        // GRANT ALL ON [tabulka] TO [uzivatel]
        return "GRANT ALL ON [" + tableName.replace("]", "]]") + "] TO [" + userName.replace("]", "]]") + "]";
    }

    /**
     * Podmínka pro řádky, jejichž prefix v daném sloupci je (bez ohledu
     * na velikost písmen) menší než zadaná hodnota
     *
     * @param columnName jméno sloupce
     * @param value hledaná hodnota
     * @return String
     */
    public String getActualRowPrefixStringWherePart(String columnName, Object value) {
		// Compares the uppercased column prefix, as long as the value's text, with the uppercased
		// value, doubling single quotes. Example: column NAZEV and value "ab" give
		// upper(substring(NAZEV,1,2)) < 'AB'.
		return  " WHERE (upper(substring(" + columnName+ ",1," + value.toString().length()+ ")) < '" + value.toString().toUpperCase().replace("'", "''") + "')";
    }

    public void setUseReversePaging(String defaultSortColumn) {
                // The one column serves as default sort column, reverse-paging key and the only
                // default ordering column, and skipping is enabled alongside it.
                setDefaultSortColumn(defaultSortColumn);
                setAllowSkipFunction(true);
                setUseReversePaging(true);
                super.setPrimaryKeyReversePagingColumn(defaultSortColumn);
                super.setDefaultOrderingColumns(new String[] { defaultSortColumn });
    }
}

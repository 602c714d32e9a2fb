/*
 * Builds the dialect-specific pieces of SQL text for the SQLBuilder base: a select clause with an
 * optional FIRST/SKIP limit, a gen_id call for sequence values, and unquoted year-month-day date
 * literals. genId and buildPrimaryKeysMap run statements on the shared low-level connection
 * obtained from DefaultApp. buildPrimaryKeysMap marks a data-source column as primary key only
 * when its table name occurs in this builder's FROM part. Both methods print exceptions instead of
 * throwing them, so a failed genId yields null.
 */
package cz.solrero.db;

import cz.solrero.application.DefaultApp;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;

/**
 * <p>Title: TWD-8 - SQL objekt </p>
 *
 * <p>Description: Bude se striktne rozdelovat na jednotlive casti: WHERE ORDER GROUPBY ...<br>
 *    Dale vzdy umi zkombinovat nejakou podminku SELECT nebo HAVING přidáním na konec dotazu<br>
 * </p>
 */
public class MySQLBuilder extends SQLBuilder {

	/**
	 *
	 * @param selectPart String
	 * @param fromPart String
	 * @param wherePart String
	 * @param groupByPart String
	 * @param orderByPart String
	 */
	public MySQLBuilder(String selectPart, String fromPart, String wherePart, String groupByPart, String orderByPart) {
		super(selectPart, fromPart, wherePart, groupByPart, orderByPart);
	}


	public MySQLBuilder() {
	}

	  /**
	   * A negative length means no limit, and SKIP is emitted only inside the length branch.
	   * Example: length 10, offset 20 gives "SELECT FIRST 10 SKIP 20 " plus the select part, while
	   * length -1 gives just "SELECT " plus the select part, whatever the offset.
	   */
	  protected String buildSelectPart(int length, int offset) {
	    String sp = "";
	    String selectPart = super.getSelectPart();
	    sp += "SELECT ";
	    if (length >= 0) {
	      sp+="FIRST "+length+" ";
	    if(offset >= 0) sp+="SKIP "+offset+" ";

	    }
	    sp += selectPart;
	    return sp;
	  }


  public boolean allowSkipFunction() {
    return false;
  }

  	/**
  	 * Without an explicit sequence name the name is derived as SEQ_<table>_<column>, e.g. table
  	 * ORDERS and column ID give "{call gen_id('SEQ_ORDERS_ID')}".
  	 */
  	public String getNextSequenceValueQuery(Column c) {
		if(c.getSequenceName() == null) return getNextSequenceValue("SEQ_"+c.getColumnTabulka()+"_"+c.getColumnName());
		else return getNextSequenceValue(c.getSequenceName());
	}


	public String getNextSequenceValue(String generatorName) {
		return "{call gen_id('"+generatorName+"')}";
	}


  	public String getNextSequenceValueQuery(String generatorName) {
		return getNextSequenceValue(generatorName);
	}

  /**
   * The statement is closed in the finally block even when the query throws. The first column of
   * the first row is read as a long and then narrowed to int. No row, or any exception, leaves the
   * result null.
   */
  public Integer genId(String generatorName) {
    Integer retVal = null;
    try {
      Statement s = DefaultApp.getConn().getLowConnection().createStatement();
      try {
      System.out.println("Executing : " + getNextSequenceValueQuery(generatorName));
      ResultSet rs = s.executeQuery(getNextSequenceValueQuery(generatorName));

      if (rs.next()) {
        retVal = new Integer((int)rs.getLong(1));
      }
      } finally {
        s.close();
      }
    }
    catch (Exception ex) {
      System.err.println("Vyjimka pri ziskavani ID (MSSQLBuilder.genId()):" + ex.getMessage());
    }
    return retVal;
  }


  /**
   * A case-insensitive substring test on the raw FROM text, so table ORDER also matches a FROM
   * part containing ORDERS; a null FROM part or name gives false.
   */
  public boolean idTableInQuery(String tableName) {
    String fromPart = getFromPart();
    if (fromPart != null && tableName != null) return fromPart.toUpperCase().
        indexOf(tableName.toUpperCase()) >= 0;
    else return false;
  }

  public void buildPrimaryKeysMap(ResultSet set, DBDataServer server) {
    try {
      // The passed result set is closed before the metadata query runs.
      set.close();
      Statement s = DefaultApp.getConn().getLowConnection().createStatement();
      // Joins key-column usage to table constraints by constraint name and keeps primary-key
      // constraints only, giving one row per key column.
      ResultSet rs = s.executeQuery("select INFORMATION_SCHEMA.KEY_COLUMN_USAGE.TABLE_NAME,INFORMATION_SCHEMA.KEY_COLUMN_USAGE.COLUMN_NAME from INFORMATION_SCHEMA.KEY_COLUMN_USAGE,INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE INFORMATION_SCHEMA.KEY_COLUMN_USAGE.CONSTRAINT_NAME=INFORMATION_SCHEMA.TABLE_CONSTRAINTS.CONSTRAINT_NAME AND CONSTRAINT_TYPE = 'PRIMARY KEY'");
      while (rs.next()) {
        String tableName = rs.getString(1);
        String columnName = rs.getString(2);
        // Key rows for tables absent from the FROM part are skipped; the column is looked up by
        // both column and table name.
        if (idTableInQuery(tableName)) {
          Column c = server.getDataSource().getColumn(server.getDataSource().
              getColumnIndex(columnName, tableName));
          if (c != null) {
            System.out.println("Primary key for table " + tableName + " is " + columnName);
            c.setPrimaryKey(true);
          }
        }
      }
      //close
      s.close();
    }
    catch (Exception ex) {
      System.err.println("Exception: MS SQL 2000 - SQLBuilder - buildPrimaryKeysMap - EX:" +
                         ex.getMessage());
    }
  }

  /**
   * ziska ze zadaneho date datum retezcovou reprezantaci jedou pouzivatelnou pro SQL STATEMENT napr. >> 2001-01-24 00:00:00 <<
   * @param datum     java.util.Date
   * @return          zformatovane datum
   */
  public String getSQLDateFormat(java.util.Date datum) {
     return convertDateToMySQL(datum);
  }

	/**
	 * Konverze java.util.Date na retezec ve tvaru 2003-03-15 14:08:39
	 */
	public static String convertDateToMySQL(java.util.Date date) {
		// Null in gives null out.
		if (date == null) return null;
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar months are zero-based, hence the +1: a month field of 2 prints as "03". The
		// Calendar uses the default time zone, and the result carries no quotes.
		return String.valueOf((c.get(Calendar.YEAR) + "-" + zeros2(c.get(Calendar.MONTH) + 1) + "-" + zeros2(c.get(Calendar.DATE))
			+" "+zeros2(c.get(Calendar.HOUR_OF_DAY)) +":"+zeros2(c.get(Calendar.MINUTE))+":"+zeros2(c.get(Calendar.SECOND))));
	}

	/**
	 * Pads values below 10 to two digits, so 7 gives "07" and 12 stays "12".
	 */
	static String zeros2(int n) { return String.valueOf(n < 10?("0"+n):String.valueOf(n)); }
}

/*
 * Produces Oracle-flavoured SQL for the SQLBuilder base: paged queries that wrap the inner query
 * in two nested selects filtered on ROWNUM, NEXTVAL queries against dual, and quoted dd.MM.yyyy
 * date literals. Primary keys are loaded into a static map keyed by table name, from
 * user_cons_columns joined with user_constraints. The lookup runs at most once for all instances,
 * and its keys are then matched against tokens of the FROM part. genId creates a sequence when
 * Oracle reports it missing. All database work goes through DefaultApp's shared low-level
 * connection, and errors are printed rather than thrown.
 */
package cz.solrero.db;

import cz.solrero.application.DefaultApp;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * <p>Title: TWD-8 - SQL objekt </p>
 *
 * <p>Description: Bude se striktne rozdelovat na jednotlive casti: WHERE ORDER GROUPBY ...<br>
 *    Dale vzdy umi zkombinovat nejakou podminku SELECT nebo HAVING přidáním na konec dotazu<br>
 * </p>
 */
public class OracleSQLBuilder extends SQLBuilder {

	/**
	 *
	 * @param selectPart String
	 * @param fromPart String
	 * @param wherePart String
	 * @param groupByPart String
	 * @param orderByPart String
	 */
	public OracleSQLBuilder(String selectPart, String fromPart, String wherePart, String groupByPart, String orderByPart) {
		super(selectPart, fromPart, wherePart, groupByPart, orderByPart);

		// Switches on the base class's skip flag for this dialect.
		setAllowSkipFunction(true);
	}

  /**
   * ROWNUM is captured as ROWNUMCOLUMN in the middle select so the outer select can apply a lower
   * bound, since Oracle's ROWNUM cannot be filtered with a lower bound in the query that assigns
   * it. Example: length 10, offset 20 caps the inner rows at ROWNUM<=30 and keeps ROWNUMCOLUMN
   * BETWEEN 21 AND 30.
   */
  public String[] getQuery(int length, int offset) {
    if(offset > 20000) {System.out.println("OracleSQLBuilder.getQuery() " + length+" , "+offset);}
    String query = "";
    query = "SELECT * FROM (" ;
    query += "SELECT TABLEE.*, rownum as ROWNUMCOLUMN FROM (" ;
    String where = buildWherePart(length,offset);
    // A non-empty WHERE gets the cap appended; otherwise a new WHERE clause carrying just the cap
    // is created.
    if(where != null && where.length()>0) where += "AND( ROWNUM<=" + (length+offset)+")";
    else
    where = "WHERE ROWNUM<=" + (length+offset);
    query += buildSelectPart(length, offset)
				+ " " + buildFromPart()
				+ " " + where
				+ " " + buildGroupByPart()
				+ " " + buildOrderByPart()
        + ") TABLEE)"
        +" WHERE ROWNUMCOLUMN BETWEEN "+(offset+1)+ " AND "+(length+offset);

    // The whole query is returned as a single-element array.
    return new String[]{query};
  }

  /**
   * Ignores length and offset and returns the plain where part.
   */
  protected String buildReversePagingWherePart(int length,int offset) {
    String navrat = "";
    navrat = buildWherePart();
    return navrat;
  }


  /**
   * A leading DISTINCT is taken off the select part and put back after SELECT from the flag.
   */
  protected String buildSelectPart(int length, int offset) {
     // Odstrani pripadny DISTINCT ze zacatku select casti
     String select = "SELECT";
     String selectPart = super.getSelectPart();
     boolean distinct = false;
     // Kdyz je pozadovano length=0, je jedno jake ma select podobu
     if(selectPart.trim().toLowerCase().startsWith("distinct") && (length+offset)>0) {
       distinct = true;
       // Only the keyword is cut off, keeping the leading space: "distinct a, b" leaves " a, b",
       // which returns as "SELECT DISTINCT  a, b".
       selectPart = selectPart.trim().substring("distinct".length());
     }

    return select+(distinct ? " DISTINCT" : "")+" "+selectPart;
  }

  /**
   * With a non-empty base WHERE and a DBDataServer reporting exactly one primary key for the FROM
   * text, the base WHERE is returned with no ROWNUM cap. Otherwise the cap is skip+bufferSize:
   * skip 20 and size 10 give ROWNUM<=30, either appended with AND or as a new WHERE clause.
   */
  public String buildWherePart(int bufferSize,int skip) {
    String superWhere = buildWherePart();
    String navrat = "";
    if(superWhere != null && superWhere.length()>0) {
      //Kontroluj, zda by jedna o paovani za pomoci selectu, anebou pomoci konkretnich hodnot
      if(getDataSource()!=null&&getDataSource().getDataServer() instanceof DBDataServer) {
        DBDataServer serv = (DBDataServer)getDataSource().getDataServer();
        String[] keys = serv.getPrimaryKeys(getFromPart());
        if(keys != null && keys.length == 1) {
          return superWhere;
        }
      }
      superWhere+=" AND (ROWNUM<="+(skip+bufferSize)+")";
    }
    else {
        superWhere="WHERE (ROWNUM<="+(skip+bufferSize)+")";
    }
    return superWhere;
  }

  /**
   * Both branches return the same plain where part, so skip does not change the result.
   */
  public String buildWherePart(int skip) {
    if(skip == 0) return buildWherePart();
    return buildWherePart();
  }

  protected String getCollatedColumnName(String columnName) {

    return columnName;
  }

	public String getNextSequenceValueQuery(Column c) {
		if(c.getSequenceName() == null) return getNextSequenceValue("SEQ_"+c.getColumnTabulka()+"_"+c.getColumnName());
		else return getNextSequenceValue(c.getSequenceName());
	}


	/**
	 * Example: generator SEQ_ORDERS_ID gives " SELECT SEQ_ORDERS_ID.NEXTVAL FROM dual".
	 */
	public String getNextSequenceValue(String generatorName) {
		return " SELECT "+generatorName+".NEXTVAL FROM dual";
	}

  	public String getNextSequenceValueQuery(String generatorName) {
		return getNextSequenceValue(generatorName);
	}

  /**
   * On success the first column is narrowed to int. When the exception message starts with
   * ORA-02289, it issues CREATE SEQUENCE with increment 1 and start 10 and returns 1. A failure
   * there prints a stack trace and leaves null, as does any other exception.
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
      rs.close();
      } finally {
        s.close();
      }
    }
    catch (Exception ex) {
      System.out.println("Vyjimka pri ziskavani ID (OracleSQLBuilder.genId()):" + ex.getMessage());
      // ORA-02289: sekvence neexistuje - vytvori se
      if(ex.getMessage()!=null && ex.getMessage().startsWith("ORA-02289")) {
      String creator = "CREATE SEQUENCE "+generatorName+" INCREMENT BY 1 START WITH " + 10;
      System.out.println("Tvorba generatoru ("+creator+")");
        Statement s;
        try {
          s = DefaultApp.getConn().getLowConnection().createStatement();
          s.executeUpdate(creator);
          s.close();
          retVal = new Integer(1);
        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    }
    return retVal;
  }


  public boolean idTableInQuery(String tableName) {
    String fromPart = getFromPart();
    if (fromPart != null && tableName != null) return fromPart.toUpperCase().
        indexOf(tableName.toUpperCase()) >= 0;
    else return false;
  }

  /**
   * Splits on commas and whitespace, so "ORDERS o, ITEMS i" yields ORDERS, o, ITEMS and i, with
   * aliases included as tokens; a null FROM part makes split throw.
   */
  protected String[] getTablesInQuery() {
    String fromPart = getFromPart();
    String[] parts = fromPart.split("[,\\s]+");

    return parts;
  }

  /**
   * Shared by all instances; it is set before the query runs, so a failed load is not retried.
   */
  private static boolean inited=false;
  /**
   * Maps a table name, as the dictionary returns it, to an ArrayList of its key column names,
   * shared by all instances.
   */
  private static HashMap keysMap = new HashMap();

  protected static void initPrimaryKeyMap() {
    inited = true;
    try {
      Statement s = DefaultApp.getConn().getLowConnection().createStatement();
      ResultSet rs = s.executeQuery("select a.table_name, a.column_name from user_cons_columns a, user_constraints b where a.constraint_name = b.constraint_name and a.table_name = b.table_name and b.constraint_type = 'P'");

      while (rs.next()) {
        String tableName = rs.getString(1);
        String columnName = rs.getString(2);

        // Composite keys accumulate: the existing list is fetched or created, extended and put
        // back.
        ArrayList al = (ArrayList)keysMap.get(tableName);
        if(al==null) al=new ArrayList();
        al.add(columnName);
        keysMap.put(tableName, al);
       }
      //close
      s.close();

    }
    catch (Exception ex) {
      System.err.println("Exception: OracleSQLBuilder - buildPrimaryKeysMap - EX:" +
                         ex.getMessage());

    }
  }
  public void buildPrimaryKeysMap(ResultSet set, DBDataServer server) {
    try {
      // Closing errors are printed and the method carries on.
      set.close();
    } catch(Exception ex) {ex.printStackTrace();}
    if(!inited) initPrimaryKeyMap();
    String[] tables = getTablesInQuery();
    if(tables == null) {
      System.err.println("OracleSQLBuilder.buildPrimaryKeysMap() - tables == null");
      return;
    }
    for(int i = 0; i < tables.length; i++) {
          // Oracle reports names in upper case, so the lookup key is upper-cased.
          ArrayList cols = (ArrayList) keysMap.get(tables[i].toUpperCase());
          if(cols!=null) {
              for(int j = 0; j < cols.size(); j++) {
                // Columns are matched by name alone, so each listed key column name is marked
                // wherever getColumn(String) resolves it.
                Column c = server.getDataSource().getColumn((String)cols.get(j));
                if(c!=null) c.setPrimaryKey(true);
              }
          }
    }
  }

  /**
   * ziska ze zadaneho date datum retezcovou reprezantaci jedou pouzivatelnou pro SQL STATEMENT napr. >> 24.01.2001 <<
   * @param datum     java.util.Date
   * @return          zformatovane datum
   */
  public String getSQLDateFormat(java.util.Date datum) {
    // tvar dd.MM.yyyy, pripadne s casem HH:mm:ss
      Calendar cal = Calendar.getInstance();
      cal.setTime(datum);
      int yearInt = cal.get(Calendar.YEAR);
      // A year below 100 gets "20" prefixed as text, so 99 becomes 2099.
      String year = (yearInt < 100)?"20"+yearInt:String.valueOf(yearInt);
      int monthInt = cal.get(Calendar.MONTH);
      monthInt++;
      String month = (monthInt < 10)?"0"+monthInt:String.valueOf(monthInt);
      int dayInt = cal.get(Calendar.DAY_OF_MONTH);
      String day = (dayInt < 10)?"0"+dayInt:String.valueOf(dayInt);
      String navrat = day+"."+month+"."+year;
      int hourInt = cal.get(Calendar.HOUR_OF_DAY);
      int secondInt = cal.get(Calendar.SECOND);
      int minuteInt = cal.get(Calendar.MINUTE);
      // cas se pripoji jen pokud neni pulnoc
      if(hourInt > 0 || secondInt > 0 || minuteInt > 0) {
            String hour = (hourInt < 10)?"0"+hourInt:String.valueOf(hourInt);
            String minute = (minuteInt < 10)?"0"+minuteInt:String.valueOf(minuteInt);
            String second = (secondInt < 10)?"0"+secondInt:String.valueOf(secondInt);
            navrat+=" "+hour+":"+minute+":"+second;
      }
      return "'"+navrat+"'";
  }

  /**
   * ziska ze spojeni vsechny nazvy tabulek
   * @param conn      spojeni
   * @return          pole retezcu
   */
	public String[] getAllTableNames(Connection conn){
    // A null connection gives null, any exception gives an empty array, and rows with a null name
    // are skipped.
    if(conn == null) return null;
    java.sql.Connection c = conn.getLowConnection();
    try {
        Statement s= c.createStatement();
        System.out.println("Executing: select name from sysobjects where xtype='U' OR xtype='P' order by name");
        ResultSet rs = s.executeQuery("select name from sysobjects where xtype='U' OR xtype='P' order by name");
        if (rs == null) return new String[] {};
        ArrayList tables = new ArrayList();
        while(rs.next()) {
          if(rs.getObject(1) != null)tables.add(rs.getObject(1));
        }
        String[] navrat = new String[tables.size()];
        for(int i = 0; i< tables.size(); i++) {
          navrat[i] = (String)tables.get(i);
        }
        return navrat;
    }    catch (Exception ex) { ex.printStackTrace();return new String[] {};  }
	}

  /**
   * ziska z usera String ktery rika co uzivatel muze delat s tabulkou. napr. >> GRANT ALL ON [tabulka] TO [user]
   * @param userName      jmeno uzivatele
   * @param tableName     nazev tabulky
   * @return          retezec co ma uzivatel udelat
   */
  public String getPridelOpravneniString(String userName,String tableName) {
    // Null arguments fail fast with a named NullPointerException; the names are inserted in square
    // brackets.
    if(userName==null) throw new NullPointerException("userName musí být různé od null");
    if(tableName ==null) throw new NullPointerException("tableName musí být různé od null");
    return "GRANT ALL ON ["+tableName+"] TO ["+userName+"]";
  }


public String getActualRowPrefixStringWherePart(String columnName, Object value) {
    // The prefix length is taken from the unescaped value, and single quotes in the value are
    // doubled. Example: NAME with value "O'k" gives " WHERE (upper(substring(NAME,1,3)) <
    // 'O''K')". A null value throws from toString.
    return " WHERE (upper(substring("+columnName+",1,"+value.toString().length()+")) < '"+value.toString().toUpperCase().replace("'", "''") + "')";
}

public void setUseReversePaging(String defaultSortColumn) {
    this.setDefaultSortColumn(defaultSortColumn);
    // After storing the sort column, the boolean overload always turns reverse paging off,
    // whatever column is passed.
    setUseReversePaging(false);
}

}

package cz.solrero.db;

import cz.solrero.application.DefaultApp;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Locale;

/**
 * <p>Title: TWD-8 - SQL objekt </p>
 *
 * <p>Description: Bude se striktne rozdelovat na jednotlive casti: WHERE ORDER GROUPBY ...<br>
 *    Dale vzdy umi zkombinovat nejakou podminku SELECT nebo HAVING přidáním na konec dotazu<br>
 * </p>
 */
public class ODBCSQLBuilder extends SQLBuilder {


	/**
	 *
	 * @param selectPart String
	 * @param fromPart String
	 * @param wherePart String
	 * @param groupByPart String
	 * @param orderByPart String
	 */
	public ODBCSQLBuilder(String selectPart, String fromPart, String wherePart, String groupByPart, String orderByPart) {
		super(selectPart, fromPart, wherePart, groupByPart, orderByPart);
	}


	  /**
	   * length and offset are ignored, so every row is returned.
	   */
	  protected String buildSelectPart(int length, int offset) {
	    return "SELECT "+super.getSelectPart();
	  }


  public boolean allowSkipFunction() {
    return false;
  }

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


  public boolean idTableInQuery(String tableName) {
    String fromPart = getFromPart();
    if (fromPart != null && tableName != null) return fromPart.toUpperCase().
        indexOf(tableName.toUpperCase()) >= 0;
    else return false;
  }

  /**
   * Left empty, so no column is marked as a primary key through this builder.
   */
  public void buildPrimaryKeysMap(ResultSet set, DBDataServer server) {
  }

  /**
   * ziska ze zadaneho date datum retezcovou reprezantaci jedou pouzivatelnou pro SQL STATEMENT napr. >> '1/24/01' <<
   * @param datum     java.util.Date
   * @return          zformatovane datum
   */
  public String getSQLDateFormat(java.util.Date datum) {
      System.out.println("ODBCSql.getSQLDateFormat(datum)");
      DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT,Locale.US);
      return "'"+df.format(datum)+"'";
  }

}

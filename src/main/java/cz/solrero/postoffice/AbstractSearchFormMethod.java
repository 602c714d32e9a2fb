/*
 * Builds the WHERE conditions for search forms by appending conditions to a shared StringBuffer.
 * Each field type (text, number, date, lookup value) has from, to and negation variants, and the
 * addStandart methods call them in that order. Every variant returns without changes when the
 * user's value is empty. addSubSql joins the conditions with AND, so the buffer can be passed
 * through any number of calls and then used as a WHERE body.
 */
package cz.solrero.postoffice;

import cz.solrero.db.SQLBuilder;

import java.util.Date;

/**
 * Obecne metody pro sestavovani casti SQL where vyhledavacich formularu
 */
public class AbstractSearchFormMethod {
  /**
   * Codes for from, to and negation conditions and for text, number and lookup fields, visible
   * inside the package.
   */
  final static int OD = 1;
  final static int DO = 2;
  final static int NEGACE = 3;

   final static int TEXT=1;
   final static int NUMBER=2;
   final static int CISELNIK=3;

  /**
   * Hodnota vkladana do SQL retezcoveho literalu, apostrofy se zdvojuji
   *
   * @param string
   * @return hodnotu pro SQL
   */
  static public String safeDbValue(String string){
    // Example: O'Neil becomes O''Neil. A null value is returned as null.
    if (string == null) return null;
    return string.replace("'", "''");
  }

/**
 * Sestavi cast SQL s porovnavanim striny do where
 *
 * @param value - hledana hodnota
 * @param nameColumn - nazev sloupecku
 * @param allSQLQuery
 */
  static public void addSubSqlOdVarchar(String value,String nameColumn,StringBuffer allSQLQuery){
    // Case-insensitive lower bound. The value must not be null, because equals is called on it.
    if (value.equals("")) return;
    //case insensitive porovnani
    addSubSql(allSQLQuery,"(upper("+nameColumn+") >=  upper('"+safeDbValue(value)+"'))");
  }

/**
 * Sestavi cast SQL s porovnavanim striny do where
 *
 * @param value - hledana hodnota
 * @param nameColumn - nazev sloupecku
 * @param allSQLQuery
 */

  static public void addSubSqlDoVarchar(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("")) return;
    // The upper bound is raised to the next word so that values beginning with the typed text
    // still match. Example: Nov becomes Now, so NOVAK <= NOW is true.
    addSubSql(allSQLQuery,"(upper("+nameColumn+") <=  upper('"+safeDbValue(getNextWord(value))+"'))");
  }

/**
 * Sestavi cast SQL where
 *
 * @param value - hledna hodnota
 * @param nameColumn - nazev sloupecku
 * @param allSQLQuery
 */

  static public void addSubSqlNegaceVarchar(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("")) return;

    // Excludes values that start with the typed text, compared case-insensitively; rows where the
    // column is NULL are still kept.
    addSubSql(allSQLQuery,"((NOT(upper("+nameColumn+") like  upper('"+safeDbValue(value)+"%')) OR "+nameColumn+" IS NULL))");
  }


  static  public void addSubSqlOdNumber(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("")) return;
    // The number is quoted as a string literal, so the comparison relies on the database
    // converting it.
    addSubSql(allSQLQuery,"("+nameColumn+">='"+safeDbValue(value)+"')");
  }

  static  public void addSubSqlDoNumber(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("")) return;
    addSubSql(allSQLQuery,"("+nameColumn+"<='"+safeDbValue(value)+"')");
  }

  static  public void addSubSqlNegaceNumber(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("")) return;
    // A plain != drops NULL rows, so the IS NULL branch keeps them in the result.
    addSubSql(allSQLQuery,"("+nameColumn+"!= '"+safeDbValue(value)+"' OR "+nameColumn+" IS NULL)");
  }




  static  public void addSubSqlOdDate(String value,String nameColumn,StringBuffer allSQLQuery){
    // The date value is inserted unquoted, so it must already be a finished SQL literal. The text
    // NULL is skipped like an empty value.
    if (value.equals("NULL") || value.equals("")) return;
    addSubSql(allSQLQuery,"("+nameColumn+">="+value+")");
  }

  static  public void addSubSqlDoDate(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("NULL") || value.equals("")) return;
    addSubSql(allSQLQuery,"("+nameColumn+"<="+value+")");
  }

  static  public void addSubSqlNegaceDate(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("NULL") || value.equals("")) return;
    addSubSql(allSQLQuery,"("+nameColumn+"!= "+value+" OR "+nameColumn+" IS NULL)");
  }



  static  public void addSubSqlCiselniky(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("")) return;
    // Exact match on a lookup value, quoted and escaped like text.
    addSubSql(allSQLQuery,"("+nameColumn+"='"+safeDbValue(value)+"')");
  }
  static  public void addSubSqlNegaceCiselnik(String value,String nameColumn,StringBuffer allSQLQuery){
    if (value.equals("")) return;
    addSubSql(allSQLQuery,"("+nameColumn+"!='"+safeDbValue(value)+"' OR "+nameColumn+" IS NULL)");
  }

  static  public void addSubSql(StringBuffer subSQLQuery, String valueQuery) {
    if (valueQuery.equals("")) return;
    // No AND is added before the first condition. Example: two calls give " a  and  b ".
    if (subSQLQuery.length() != 0)
      subSQLQuery.append(" and ");
    subSQLQuery.append(" " + valueQuery + " ");
  }

  /**
   * The table argument is used as the column name in every generated condition.
   */
  static public void addStandartSqlVarchar (String table,StringBuffer subSQLQuery,String sqlOd,String sqlDo,String sqlNegace) {
    addSubSqlOdVarchar(sqlOd,table, subSQLQuery);
    addSubSqlDoVarchar(sqlDo, table, subSQLQuery);
    addSubSqlNegaceVarchar(sqlNegace, table, subSQLQuery);
  }

  /**
   * Each date is converted by SQLBuilder.getSQLValueFormat before the emptiness check in the Date
   * methods.
   */
  static  public void addStandartSqlDate(String table,StringBuffer subSQLQuery,Date sqlOd,Date sqlDo,Date sqlNegace){
    addSubSqlOdDate(SQLBuilder.getSQLValueFormat(sqlOd), table,subSQLQuery);
    addSubSqlDoDate(SQLBuilder.getSQLValueFormat(sqlDo), table,subSQLQuery);
    addSubSqlNegaceDate(SQLBuilder.getSQLValueFormat(sqlNegace), table,subSQLQuery);
  }

  /**
   * Lookup fields have only an equality and a negation condition, with no range.
   */
  static  public void addStandartSqlCiselnik(String table, StringBuffer subSQLQuery,String sqlOd, String sqlNegace){
    addSubSqlCiselniky(sqlOd, table,subSQLQuery);
    addSubSqlNegaceCiselnik(sqlNegace, table, subSQLQuery);
  }

  static  public void addStandartSqlNumber(String table, StringBuffer subSQLQuery, String sqlOd, String sqlDo, String sqlNegace) {
    addSubSqlOdNumber(sqlOd,table, subSQLQuery);
    addSubSqlDoNumber(sqlDo,table, subSQLQuery);
    addSubSqlNegaceNumber(sqlNegace,table, subSQLQuery);
  }


/**
 * Vrati slovo s poslednim znakem posunutym na nasledujici znak
 */
   static public String getNextWord(String word) {

     // Increments the last character. Example: abc becomes abd. An empty word throws, which is why
     // callers check for the empty string first.
     char pom = word.charAt(word.length() - 1);
     return  word.substring(0, word.length() - 1) + ++pom;
   }



}

/*
 * Builds PostgreSQL query text from the SQLBuilder parts, paging with LIMIT and OFFSET.
 */
package cz.solrero.db;

public class PostgreSQLBuilder extends SQLBuilder {

  public PostgreSQLBuilder(String selectPart, String fromPart, String wherePart,
                           String groupByPart, String orderByPart) {
    super(selectPart, fromPart, wherePart, groupByPart, orderByPart);
  }

  /**
   * Vraci asociovane DML
   * @return String[]
   */
  public String[] getQuery(int length, int offset) {
    String query = "";
    query += buildSelectPart(length, offset) + " " + buildFromPart() + " " + buildWherePart() + " " +
        buildGroupByPart() + " " + buildOrderByPart();
    // LIMIT is added only for a positive length, and OFFSET only when offset is also positive:
    // length 20 and offset 40 append " LIMIT 20 OFFSET 40", while length 0 drops the offset too.
    // The query is returned as a single-element array.
    if (length > 0) {
      query += " LIMIT " + length;
      if (offset > 0) {
        query += " OFFSET " + offset;
      }

    }
    return new String[] {query};
  }

  /**
   * length and offset are unused here; getQuery adds the paging.
   */
  protected String buildSelectPart(int length, int offset){
    String sp = "";
    sp += "SELECT ";
    sp += this.getSelectPart();
    return sp;
  }


}

/*
 * Database helpers for the post office tables: subclasses supply the user, rights, password, table
 * and index operations, and this class builds the SQL that gives records a closing number and
 * reads the highest number used so far. The wrappers unwrap the application connection to a plain
 * JDBC connection before passing it on to the subclass's Low method.
 */
package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;

import java.sql.ResultSet;
import java.util.Date;

public abstract class AbstractSQL {
  public abstract boolean insertCZAS(Connection conn, String idCZ, String meno);

  /**
   * Low variants work on the raw JDBC connection; the public wrappers get it from the application
   * connection by calling getLowConnection.
   */
  public abstract boolean createUserLow(java.sql.Connection conn, String username, String password);
  
  public boolean createUser(Connection c, String username, String password) {
    return createUserLow(c.getLowConnection(), username, password);
  }
  /**
   * Drop user
   * 
   * @param conn connection to database
   * @param username user name
   * @return true or false whether process was succesfull
   */
  public abstract boolean dropUserLow(java.sql.Connection conn, String username);
  
  public boolean dropUser(Connection c, String username) {
    return dropUserLow(c.getLowConnection(), username);
  }
 
  /**
   * Pridel opravneni uzivateli
   */ 
  public abstract boolean pridelOpravneniLow(java.sql.Connection conn, String username);

  public boolean pridelOpravneni(Connection c, String username) {
    return pridelOpravneniLow(c.getLowConnection(), username);
  }

  
  /**Change password to user*/ 
  public abstract boolean changeUserPassword(Connection conn, String username, String password);

  public abstract boolean changeCurrentUserPassword(Connection conn, String username, String oldPassword);

  public abstract String[] getDBTableNames();
  
  public abstract boolean indexExists(String indexName, String schema[]);

  /**
   * Only builds the UPDATE text and does not run it; the caller executes it.
   */
  public String getUzavriZasilkyUpdate(Integer idZasilky, Integer idStrediska, Date datum, int cisloUzaverky) {
    String sql = "UPDATE P000KORESP SET P000_UZAVERKA="+cisloUzaverky+" WHERE ";
    SQLBuilder sqlb = SQLBuilder.createBuilder();

    // Column names and values are paired by position. The last pair, P000_UZAVERKA = 0, limits the
    // update to rows that have not yet been given a closing number, so rows that already have one
    // keep it.
    sql+= sqlb.getWherePart(new String[] {"P911_ID_TYP_ZASILKY","P002_ID","P000_DATUM","P000_UZAVERKA"},
            new Object[] {idZasilky,idStrediska,datum,new Integer(0)});

    // This extra condition is added only in the Vltava customization, and it ANDs onto the WHERE
    // part built above.
    if (PostOfficeCustomizations.isVltavaPosta()) {
      // u Vltava posty se uzaviraji jen zpracovane odchozi zasilky
      sql += " AND (" + sqlb.getWherePair("P917_ID", StavZpracovaniZasilky.ODCHOZI_VLTAVA_ZPRACOVANA.getId()) + ")";
    }
    
    return sql;
  }

  public String getUzavriPoukazkyUpdate(Integer idPoukazky, String p000_typ, Integer idStrediska, Date datum, int cisloUzaverky) {
    String sql = "UPDATE P000KORESP SET P000_UZAVERKA="+cisloUzaverky+" WHERE ";
    SQLBuilder sqlb = SQLBuilder.createBuilder();

    // Same pattern as for parcels, but the rows are selected by P000_TYP and the money-order type
    // column instead of the parcel type.
    sql+= sqlb.getWherePart(new String[] {"P000_TYP","P910_ID_POUKAZKA","P002_ID","P000_DATUM","P000_UZAVERKA"},
            new Object[] {p000_typ, idPoukazky,idStrediska, datum,new Integer(0)});
    return sql;
  }

  /**
   * Vrati nejvyssi cislo uzaverky pro dany den, pri chybe -1
   */
  public int getLastUzavreniNumber(Date datum) {
    String sql = 
      "SELECT max(P000_UZAVERKA) FROM P000KORESP WHERE "
      + SQLBuilder.getRozsahDatumWhereCast(datum);

    try {
      ResultSet rs = DefaultApp.getConn().executeSQL(sql);
      // MAX always returns one row. When no row matches it is SQL NULL, and JDBC getInt returns 0
      // for NULL, so a day with no records yields 0. The result is -1 only when there is no row or
      // the query throws.
      if (!rs.next()) return -1;
      return rs.getInt(1);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return -1;
  }
}

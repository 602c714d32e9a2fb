/*
 * Builds a data source over P000KORESP correspondence records, filtered by a set of record types
 * held as bit flags. Each of the five single-bit flags maps to one P000_TYP code, and the
 * composite flags are ORs of them. getPartOfWhere turns the flag set into an OR of P000_TYP
 * comparisons, and getWhere wraps it, ANDing in any extra restriction. createKorespDataSource
 * computes that filter once and links a DBDataServer and the data source to each other.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplateFactory;

public class P000KorespDataSource extends DataSource {









  public static int TYP_ZASILKY_POSTA_ODCHOZI = 1;

  public static int TYP_ZASILKY_POSTA_DOSLA = 2;

  public static int TYP_ZASILKY_REP_K_ODESLANI = 4;

  public static int TYP_ZASILKY_REP_ODESLANA = 8;

  public static int TYP_ZASILKY_REP_DOSLA = 16;

  /**
   * The composite values work out as follows: REP_ODCHOZI is 4|8 = 12, ODCHOZI is 1|12 = 13, DOSLA
   * is 2|16 = 18, and TYP_ZASILKY is 13|18 = 31.
   */
  public static int TYP_ZASILKY_REP_ODCHOZI = TYP_ZASILKY_REP_K_ODESLANI
      | TYP_ZASILKY_REP_ODESLANA;

  public static int TYP_ZASILKY_ODCHOZI = TYP_ZASILKY_POSTA_ODCHOZI
      | TYP_ZASILKY_REP_ODCHOZI;

  public static int TYP_ZASILKY_DOSLA = TYP_ZASILKY_POSTA_DOSLA
      | TYP_ZASILKY_REP_DOSLA;

  public static int TYP_ZASILKY = TYP_ZASILKY_ODCHOZI | TYP_ZASILKY_DOSLA;

  protected static String TYP_ZASILKY_POSTA_ODCHOZI_KOD = "Z";

  protected static String TYP_ZASILKY_POSTA_DOSLA_KOD = "DZ";

  protected static String TYP_ZASILKY_REP_K_ODESLANI_KOD = "REPK";

  protected static String TYP_ZASILKY_REP_ODESLANA_KOD = "REPO";

  protected static String TYP_ZASILKY_REP_DOSLA_KOD = "REPD";

  /**
   * Only the five single-bit values have a code; a composite such as 12 falls through to null.
   */
  protected static String getKodProTyp(int type) {
    if (type == TYP_ZASILKY_POSTA_ODCHOZI) {
      return TYP_ZASILKY_POSTA_ODCHOZI_KOD;
    }
    else if (type == TYP_ZASILKY_POSTA_DOSLA) {
      return TYP_ZASILKY_POSTA_DOSLA_KOD;
    }
    else if (type == TYP_ZASILKY_REP_K_ODESLANI) {
      return TYP_ZASILKY_REP_K_ODESLANI_KOD;
    }
    else if (type == TYP_ZASILKY_REP_ODESLANA) {
      return TYP_ZASILKY_REP_ODESLANA_KOD;
    }
    else if (type == TYP_ZASILKY_REP_DOSLA) {
      return TYP_ZASILKY_REP_DOSLA_KOD;
    }
    return null;
  }

  private int typDat = TYP_ZASILKY;

  public void setTypDat(int typDat) {
    this.typDat = typDat;
  }

  public int getTypDat() {
    return typDat;
  }


  protected String getDalsiOmezeni() {
    return dalsiOmezeni;
  }

  private String dalsiOmezeni = null;

  public String getWhere() {
    String omezeniDleTypuZasilek = getPartOfWhere();
    String dalsiOmezeni = getDalsiOmezeni();
    // A null or empty extra restriction leaves only the type filter in parentheses. Otherwise both
    // parts are parenthesised so that the ORs inside each part do not bind across the AND.
    if (dalsiOmezeni != null && dalsiOmezeni.length() > 0) {
      return "(" + dalsiOmezeni + ") AND (" + omezeniDleTypuZasilek + ")";
    }
    else {
      return "(" + omezeniDleTypuZasilek + ")";
    }
  }

  public String getPartOfWhere() {
    String navrat = "";
    boolean prvniPolozka = true;
    // Tests bits 0 to 9 in order and appends one comparison per set bit. For example, typDat 13
    // gives P000_TYP='Z' OR P000_TYP='REPK' OR P000_TYP='REPO'.
    for (int i = 0; i < 10; i++) {
      int typ = 1 << i;
      if ( (getTypDat() & typ) > 0) {
        String kodTypu = getKodProTyp(typ);
        if (prvniPolozka) {
          prvniPolozka = false;
          navrat = navrat + "P000_TYP='" + kodTypu + "'";
        }
        else {
          navrat = navrat + " OR P000_TYP='" + kodTypu + "'";
        }
      }
    }
    return navrat;
  }

  public P000KorespDataSource(int typDat, String dalsiOzmezeni) {
    super((DataServer) null);

    setTypDat(typDat);
  }

  protected P000KorespDataSource(DataServer dataServer) {
    super(dataServer);
  }

  public static DataSource createKorespDataSource(int typ) {
    final P000KorespDataSource dataSource = new P000KorespDataSource(typ, "");
    KorespDataSourcePrepare prepare = new KorespDataSourcePrepare(new String[] { "P000_DATUM", "P000_TYP" });
    // The filter string is computed here from the type passed in, so calling setTypDat later does
    // not change the server's filter.
    DBDataServer server = new DBDataServer("*", "P000KORESP", dataSource.getWhere(), "", "");
    server.addPrepare(prepare);
    // The server and the data source each hold a reference to the other, set before the data
    // source is returned.
    dataSource.setDataServer(server);
    server.setDataSource(dataSource);
    return dataSource;
  }

  public TabbedModulePanel getModulePanel() {
    TabbedModulePanel panel = new TabbedModulePanel();

    panel.addTemplate(TemplateFactory.createTable("hPanel", "idTable", "Korespondence", this));


    return panel;
  }


}

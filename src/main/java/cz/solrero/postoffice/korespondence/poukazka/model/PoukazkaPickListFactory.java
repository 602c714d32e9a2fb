/*
 * Builds combo pick lists for poukazka columns. poukazkaDruh builds a new list over P910CPOUK on
 * every call, showing P910_POUKAZKA and storing P910_ID. druhZasilkyVsechnyPickList builds one
 * list over P990CTYP, limited to codes PP and PV, showing P990_NAZEV and storing P990_KOD. It
 * caches that list in a static field, so later calls get the same instance.
 */
package cz.solrero.postoffice.korespondence.poukazka.model;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.PickList;
import cz.solrero.db.SQLBuilder;
import cz.solrero.tools.ArrayUtil;

public class PoukazkaPickListFactory {

  public static TypPoukazkyPickList poukazkaDruh(PoukazkaType poukazkaTyp) {
    return poukazkaDruhInit(poukazkaTyp);
  }

  public static TypPoukazkyPickList poukazkaDruhInit(PoukazkaType poukazkaTyp) {

    TypPoukazkyPickList tmpPickList = new TypPoukazkyPickList();
    tmpPickList.setOrderForeignTable("P910CPOUK");

    DBDataServer dbs = new DBDataServer();
    dbs.setConnection(DefaultApp.getConn());
    dbs.setSqlBuilder(SQLBuilder.createBuilder("P910_ID,P910_POUKAZKA", "P910CPOUK", "", "", ""));
    try {
      // Loads the rows before the list receives the source; a failure is only printed, and the
      // list is still returned.
      dbs.getDataSource().reopen();
    } catch (Exception ex1) {
      ex1.printStackTrace();
    }

    tmpPickList.setDataSource(dbs.getDataSource());
    tmpPickList.setPickListMode(PickList.MODE_COMBO);
    tmpPickList.setPickListColumn("P910_ID");
    tmpPickList.setShowColumns(new String[] {
      "P910_POUKAZKA"
    });

    return tmpPickList;
  }

  private static PickList druhPoukazky = null;

  public static PickList druhZasilkyVsechnyPickList() {
    if (druhPoukazky != null)
      return druhPoukazky;

    String[] whereParts = new String[2];
    // The two codes are joined with OR, so both poukazka types appear.
    whereParts[0] = SQLBuilder.getWherePair("P990_KOD", "PP");
    whereParts[1] = SQLBuilder.getWherePair("P990_KOD", "PV");
    PickList pl =
        PickList.createPickList(SQLBuilder.createBuilder("*", "P990CTYP", ArrayUtil.implode(whereParts, " OR "), "",
          "P990_NAZEV"), new String[] {
          "P990_NAZEV"
        }, "P990_KOD", new String[][] {}, DefaultApp.getConn().getLowConnection());

    pl.setPickListMode(PickList.MODE_COMBO);

    if (druhPoukazky == null)
      druhPoukazky = pl;

    return pl;
  }
}

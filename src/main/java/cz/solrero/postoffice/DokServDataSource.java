package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DatabaseTable;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.integ.dokserv.DokservAPI;

/**
 * Zdroje dat dokumentoveho serveru: uzivatele (G001UZIV) a podpisovy rad - opravneni subjekty
 * (D010PODPRAD) a uzivatele, jejichz jmenem smi vytvaret dokumenty (D011PODPRADZAKOHO).
 */
public class DokServDataSource {
  public DokServDataSource() {
    super();
  }

  /** Pripojeni dokumentoveho serveru, neni-li zaregistrovano, hlavni pripojeni. */
  public static Connection getConnection() {
    Connection c = DokservAPI.getConnection();
    return c != null ? c : DefaultApp.getConn();
  }

  /**
   * Uzivatele dokumentoveho serveru pro vyber (jen ke cteni): ID_G001 (skryte), prijmeni, jmeno,
   * login, stredisko a uzel organizacni struktury (G006_ID_NODE). Pokazde nova instance, aby si
   * kazdy dialog drzel sve filtry.
   */
  public static DataSource dokservUzivateleDataSource() {
    DBDataServer server = new DBDataServer(getConnection(),
        "ID_G001,G001_PRIJM,G001_JMEN,G001_LOGIN,P002_ID,G006_ID_NODE", "G001UZIV", "", "",
        "G001_PRIJM,G001_JMEN");
    server.addPrepare(new DefaultDataSourcePrepare(
        new String[] {"G001_PRIJM", "G001_JMEN", "G001_LOGIN", "P002_ID", "G006_ID_NODE"}) {
      public void prepareColumn(Column column) {
        if (column.isIdentifiedBy("G001_PRIJM")) {
          column.setCaption("Příjmení");
          column.setSearchable(true);
        }
        else if (column.isIdentifiedBy("G001_JMEN")) {
          column.setCaption("Jméno");
          column.setSearchable(true);
        }
        else if (column.isIdentifiedBy("G001_LOGIN")) {
          column.setCaption("Přihlašovací jméno");
          column.setSearchable(true);
        }
        else if (column.isIdentifiedBy("P002_ID")) {
          column.setCaption("Středisko");
          column.setPickList(PostOfficePickList.strediskoSimplePickList(false));
        }
        else if (column.isIdentifiedBy("G006_ID_NODE")) {
          column.setCaption("Organizační jednotka");
          column.setPickList(PostOfficePickList.orgStrukturaPickList(false));
        }
      }

      public void prepareTable(DatabaseTable table) {
        table.setCanPerformDBOperations(false);
      }

      public void prepareDataSource(DataSource ds) {
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      }
    });
    return open(server);
  }

  /**
   * Vyber uzivatele dokumentoveho serveru: hodnota ID_G001, zobrazuje se prijmeni a jmeno.
   */
  public static PickList uzivatelPickList() {
    PickList pl = new PickList();
    pl.setDataSource(dokservUzivateleDataSource());
    pl.setPickListMode(PickList.MODE_DIALOG);
    pl.setPickListColumn("ID_G001");
    pl.setShowColumns(new String[] {"G001_PRIJM", "G001_JMEN"});
    pl.setLookUpColumn("G001_PRIJM");
    pl.setId("dokserv.uzivatel.picklist");
    return pl;
  }

  /**
   * Podpisovy rad - opravnene subjekty (D010PODPRAD): uzivatel ID_G001_KDO, ktery smi vytvaret
   * dokumenty jmenem jinych uzivatelu. Zmeny se zapisuji hned.
   */
  public static DataSource podpradOpravneniDataSource() {
    return podpradDataSource("D010_ID,ID_G001_KDO", "D010PODPRAD", "D010_ID", "ID_G001_KDO", "Uživatel");
  }

  /**
   * Podpisovy rad - za koho (D011PODPRADZAKOHO): uzivatel ID_G001_KDO smi vytvaret dokumenty
   * jmenem uzivatele ID_G001_ZA_KOHO. ID_G001_KDO se plni z hlavniho zdroje (opravneni).
   */
  public static DataSource podpradZaKohoDataSource() {
    return podpradDataSource("D011_ID,ID_G001_KDO,ID_G001_ZA_KOHO", "D011PODPRADZAKOHO", "D011_ID",
        "ID_G001_ZA_KOHO", "Jménem uživatele");
  }

  /**
   * Tabulka podpisoveho radu: sekvence idColumn a povinny uzivatel userColumn (vyber uzivatele
   * dokumentoveho serveru) s popiskem caption. Zmeny se zapisuji hned.
   */
  private static DataSource podpradDataSource(String columns, String table, final String idColumn,
      final String userColumn, final String caption) {
    final PickList uzivatele = uzivatelPickList();
    DBDataServer server = new DBDataServer(getConnection(), columns, table, "", "", idColumn);
    server.addPrepare(new DefaultDataSourcePrepare(new String[] {userColumn}) {
      public void prepareColumn(Column column) {
        if (column.isIdentifiedBy(idColumn)) {
          column.setSequence(true);
        }
        else if (column.isIdentifiedBy(userColumn)) {
          column.setCaption(caption);
          column.setRequired(true);
          column.setPickList(uzivatele);
        }
      }

      public void prepareDataSource(DataSource ds) {
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      }
    });
    return open(server);
  }

  /**
   * Otevre zdroj dat serveru a vrati ho; null, nelze-li ho nacist.
   */
  public static DataSource open(DBDataServer server) {
    try {
      server.open();
      return server.getDataSource();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }
}

/*
 * Builds the DataSource objects for the poukazka tables on top of DBDataServer. Some builders
 * cache their result in static fields and build it on the first call, while the type-filtered
 * sources over P910CPOUK and P000KORESP are built anew on every call. Each builder creates a
 * server with column, table and where arguments, ties it to a data source, adds a prepare step
 * that configures columns, and then sets edit mode and copy options. A failure while opening is
 * printed; a cached builder then stores null, so a later call tries again.
 */
package cz.solrero.postoffice.korespondence.poukazka.model;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.nastaveni.StrediskoMasterConnection;
import cz.solrero.tools.ArrayUtil;

public class PoukazkaDataSourceFactory {

  /**
   * Static caches shared by every caller in the JVM; each stays null until its getter builds it.
   */
  private static DataSource poukazkaDataSource = null;

  private static DataSource ciselnikPoukazekProStrediskoDataSource = null;

  private static DataSource poukazkaDruhDataSource = null;

  private static DataSource nastaveniPoukazkaBDataSource = null;

  public static DataSource poukazkaDataSource() {
    if (poukazkaDataSource == null)
      poukazkaDataSource = poukazkaDataSourceInit();

    return poukazkaDataSource;
  }

  /**
   * Returns the single cached source, building it on the first call.
   */
  public static DataSource nastaveniPoukazkaBDataSource(boolean newInstance) {
    if (nastaveniPoukazkaBDataSource == null)
      nastaveniPoukazkaBDataSource = nastaveniPoukazkaBDataSourceInit();

    return nastaveniPoukazkaBDataSource;
  }

  private static DataSource nastaveniPoukazkaBDataSourceInit() {

    DBDataServer server = new DBDataServer();
    // All columns of P812NPOUB, with empty where and remaining parts.
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P812NPOUB", "", "", ""); //$NON-NLS-1$
    server.setSqlBuilder(builder);

    try {
      server.open();
      return server.getDataSource();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return null;
  }

  public static DataSource poukazkaDruhDataSource(boolean newInstance, PoukazkaType poukazkaTyp) {
    return poukazkaDruhDataSourceInit(poukazkaTyp);
  }

  public static DataSource poukazkaDruhDataSourceInit(PoukazkaType poukazkaTyp) {

    String wherePart = "";
    // UNKNOWN leaves the where part empty, so every P910CPOUK row loads; any other type filters
    // P910_TYP by its code, for example PV for VYDAJOVA.
    if (!poukazkaTyp.equals(PoukazkaType.UNKNOWN)) {
      wherePart = SQLBuilder.getWherePair("P910CPOUK.P910_TYP", poukazkaTyp.getKod());
    }
    DBDataServer dataServer = new DBDataServer("*", "P910CPOUK", wherePart, "", "");

    PoukazkaDataSource dataSource = new PoukazkaDataSource(dataServer, poukazkaTyp);
    // Server and data source are linked both ways: the source is built with the server, and the
    // server is then given the source back.
    dataServer.setDataSource(dataSource);
    // P910_ID becomes the primary key, filled from a sequence for new rows.
    dataServer.addPrepare(new DefaultDataSourcePrepare() {
      public void prepareColumn(Column column) {
        if (column.isIdentifiedBy("P910_ID")) {
          column.setPrimaryKey(true);
          column.setSequence(true);
        }
      }
    });

    try {
      // This source is opened here; typePoukazkaDataSourceInit does not call open.
      dataServer.open();
    } catch (Exception ex1) {
      ex1.printStackTrace();
    }

    dataSource.setVysedniKdyzNejdeEditovat(true);
    dataSource.setAllowCopy(true);
    dataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
    // Both type-filtered builders give their sources the same id, datasource.poukazka.
    dataSource.setId("datasource.poukazka");

    return dataSource;
  }

  public static DataSource typePoukazkaDataSource(boolean newInstance, PoukazkaType poukazkaTyp) {
    return typePoukazkaDataSourceInit(poukazkaTyp);
  }

  public static DataSource poukazkaDataSourceInit() {
    return null;
  }

  public static DataSource typePoukazkaDataSourceInit(PoukazkaType poukazkaTyp) {

    String wherePart = "";
    if (!poukazkaTyp.equals(PoukazkaType.UNKNOWN)) {
      // A concrete type filters P000_TYP by its code; UNKNOWN joins two pairs with OR so that both
      // PP and PV rows load.
      wherePart = SQLBuilder.getWherePair("P000KORESP.P000_TYP", poukazkaTyp.getKod());
    } else {
      String[] whereParts = new String[2];
      whereParts[0] = SQLBuilder.getWherePair("P000_TYP", "PP");
      whereParts[1] = SQLBuilder.getWherePair("P000_TYP", "PV");
      wherePart = ArrayUtil.implode(whereParts, " OR ");
    }
    DBDataServer dataServer = new DBDataServer("*", "P000KORESP", wherePart, "", "P000_DATUM");

    PoukazkaDataSource dataSource = new PoukazkaDataSource(dataServer, poukazkaTyp);
    dataServer.setDataSource(dataSource);
    // The prepare step chooses its column set from the type; see
    // TypePoukazkaDataSourcePrepare.factory.
    TypePoukazkaDataSourcePrepare prepare = TypePoukazkaDataSourcePrepare.factory(poukazkaTyp);
    dataServer.addPrepare(prepare);

    dataSource.setVysedniKdyzNejdeEditovat(true);
    dataSource.setAllowCopy(true);
    dataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
    dataSource.setId("datasource.poukazka");

    return dataSource;
  }

  public static DataSource ciselnikPoukazekProStrediskoDataSource() {
    if (ciselnikPoukazekProStrediskoDataSource == null)
      ciselnikPoukazekProStrediskoDataSource = ciselnikPoukazekProStrediskoDataSourceInit();

    return ciselnikPoukazekProStrediskoDataSource;
  }

  public static DataSource ciselnikPoukazekProStrediskoDataSourceInit() {

    DBDataServer server = new DBDataServer();
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P810POU2STRED", "", "", ""); //$NON-NLS-1$
    server.setSqlBuilder(builder);

    server.addPrepare(new DefaultDataSourcePrepare() {
      public void prepareColumn(Column c) {
        // New rows start with P810_AKTIVNI set to N.
        if (c.isIdentifiedBy("P810_AKTIVNI")) {
          c.setDefaultValue("N"); //$NON-NLS-1$
        }
      }
    });
    try {
      server.open();
      DataSource ds = server.getDataSource();
      // Makes this source the detail of the strediska source, matching P002_ID in the master to
      // P002_ID here.
      StrediskoMasterConnection mc =
          new StrediskoMasterConnection(PostOfficeDataSource.strediskaDataSource(false), ds, new String[] {
              "P002_ID"
          }, new String[] {
              "P002_ID"
          });

      ds.setMdConnection(mc);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);

      return ds;
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return null;
  }
}

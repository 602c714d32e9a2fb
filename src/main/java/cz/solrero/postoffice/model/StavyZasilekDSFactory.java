/*
 * Builds the data sources behind shipment-state notifications: per-center notification settings,
 * the lists of states and events, the e-mail user variables, and filtered lists of the states,
 * events or centers not yet configured. Each builder pairs a new DBDataServer with an SQLBuilder
 * query and registers a callback that sets up each column's key, visibility and pick list. It then
 * opens the server, restricts editing and gives the result an id. Four accessors keep a static
 * shared instance, while the filtered builders create a new one on each call. Any failure is
 * printed and yields null. StavyZasilekPLFactory wraps the state and event sources as the pick
 * lists used here for the P916_ID column.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;

public class StavyZasilekDSFactory {

  /**
   * With newInstance false, the first call builds and caches the source and later calls return
   * that same object. With true, a fresh source is built and the cache is left untouched. A failed
   * build returns null and caches nothing, so the next shared call tries again.
   */
  public static DataSource upozorneniZmenaStavuDS(boolean newInstance) {
    if (!newInstance && upozorneniZmenaStavuDS != null) {
      return upozorneniZmenaStavuDS;
    }
    DataSource ds = upozorneniZmenaStavuDSInit();
    if (!newInstance) {
      upozorneniZmenaStavuDS = ds;
    }
    return ds;
  }

  private static DataSource upozorneniZmenaStavuDS = null;

  private static DataSource upozorneniZmenaStavuDSInit() {
    DBDataServer server = new DBDataServer();
    // Selects every column of the notification table with no filter or ordering; what each column
    // does is decided in the callback below.
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P079ZMENASTAVSAB", "", "", "");
    server.setSqlBuilder(builder);
    try {
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col) {
          if (col.isIdentifiedBy("P079_ID")) {
            col.setPrimaryKey(true);
            col.setVisible(false);
            // The key is hidden and marked as a sequence, so new rows get a generated id rather
            // than a typed one.
            col.setSequence(true);
          }
          else if (col.isIdentifiedBy("P916_ID")) {
            col.setVisible(true);
            // The pick list for the state column depends on the customization flag: with it, the
            // column lists events and gets its own caption; without it, the column lists shipment
            // states. Both lists are requested with true, so each preparation builds new lists
            // instead of sharing the cached ones.
            if (PostOfficeCustomizations.isCeskaPosta()) {
              col.setPickList(StavyZasilekPLFactory.udalostPickList(true));
              col.setCaption("Události");
            }
            else {
              col.setPickList(StavyZasilekPLFactory.stavyZasilekPickList(true));
            }
            // The state is shown in the grid but cannot be edited there.
            col.setEditable(false);
          }
          else if (col.isIdentifiedBy("P002_ID")) {
            col.setVisible(false);
            // The center stays hidden but keeps a pick list, so its id can still be resolved to a
            // value.
            col.setPickList(PostOfficePickList.strediskoSimplePickList(true));
          }
          else if (col.isIdentifiedBy("P079_AKTIVNI")) {
            col.setVisible(true);
            // The column is shown as a Boolean while its default is the stored string "A".
            col.setColumnClass(Boolean.class);
            col.setDefaultValue("A");
          }
          else {
            // Every column not named above is hidden.
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.killEditMode();
      ds.setId("dataSource.stav.upozorneniZmenaStavu");
      return ds;
    }
    catch (Exception ex) {
      // Any failure while preparing or opening is only printed, and the caller receives null.
      ex.printStackTrace();
    }
    return null;
  }
  
  
  /**
   * Shared instance returned by stavyZasilekDataSource(false); it stays null until the first
   * successful shared build.
   */
  private static DataSource stavyZasilekDataSource = null;

  public static DataSource stavyZasilekDataSource(boolean newInstance) {
    if (!newInstance && stavyZasilekDataSource != null) {
      return stavyZasilekDataSource;
    }
    DataSource ds = stavyZasilekDataSourceInit();
    if (!newInstance) {
      stavyZasilekDataSource = ds;
    }
    return ds;
  }

  private static DataSource stavyZasilekDataSourceInit() {
    DBDataServer server = new DBDataServer();
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P916STAVYZASILKY", "", "", "");
    server.setSqlBuilder(builder);
    try {
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col) {
          if (col.isIdentifiedBy("P916_ID")) {
            col.setPrimaryKey(true);
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      // Both edit-mode types are applied in turn to the same model, leaving the source for display
      // and picking.
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.stav.zasilka");
      return ds;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null at once for a null center id, without touching the database. Otherwise it lists
   * the states that have no notification row for that center, which are the states still free to
   * add there. The subquery collects the P916_ID of every row whose P002_ID matches the given id,
   * and those states are left out.
   */
  public static DataSource noFillStrDataSource(Object idStredisko){
   if(idStredisko==null) return null;
    DBDataServer server = new DBDataServer();
    String wherePart="P916STAVYZASILKY.P916_ID "+
      " NOT IN (SELECT P079ZMENASTAVSAB.P916_ID FROM P079ZMENASTAVSAB WHERE "+
      SQLBuilder.getWherePair("P002_ID", idStredisko)+" )";
   SQLBuilder builder = SQLBuilder.createBuilder("*", "P916STAVYZASILKY", wherePart, "", "");
    server.setSqlBuilder(builder);
    try {
    server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col){
          if(col.isIdentifiedBy("P916_ID")){
            col.setPrimaryKey(true);
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.stav.zailka.nevyplnene.stavy");
      return ds;
    } 
   catch(Exception ex){
     ex.printStackTrace();
   }
   return null;
}
  
  
  /**
   * Counterpart of noFillStrDataSource for the other direction: for one state id it lists the
   * centers that have no notification row for that state. A null id returns null.
   */
  public static DataSource noFillStrediskaForStavDataSource(Object idStav){
   if(idStav==null) return null;
    DBDataServer server = new DBDataServer();
    String wherePart="P002STRED.P002_ID "+
      " NOT IN (SELECT P079ZMENASTAVSAB.P002_ID FROM P079ZMENASTAVSAB WHERE "+
      SQLBuilder.getWherePair("P916_ID", idStav)+" )";
   SQLBuilder builder = SQLBuilder.createBuilder("*", "P002STRED", wherePart, "", "");
    server.setSqlBuilder(builder);
    try {
    server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col){
          if(col.isIdentifiedBy("P916_ID")){
            col.setPrimaryKey(true);
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.stav.zailka.nevyplnene.strediska");
      return ds;
    } 
   catch(Exception ex){
     ex.printStackTrace();
   }
   return null;
}


  public static DataSource userVariableDataSource(boolean newInstance) {
    if (!newInstance && userVariableDataSource != null) {
      return userVariableDataSource;
    }
    DataSource ds = userVariableDataSourceInit();
    if (!newInstance) {
      userVariableDataSource = ds;
    }
    return ds;
  }

  private static DataSource userVariableDataSource = null;

  private static DataSource userVariableDataSourceInit() {
    DBDataServer server = new DBDataServer();
    // The e-mail user variables are ordered by P067_JMENO; the last builder argument gives the
    // ordering here, as it does in the other factories.
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P067STAVEMAILVAR", "", "", "P067_JMENO");
    server.setSqlBuilder(builder);
    try {
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col) {
          if (col.isIdentifiedBy("P067_ID")) {
            col.setPrimaryKey(true);
            col.setVisible(false);
            col.setSequence(true);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.zasilka.stav.emiail.notification.user.variable");
      return ds;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }


  private static DataSource udalostiDataSource = null;
  /**
   * Follows the same caching rule as upozorneniZmenaStavuDS, but reads the event table;
   * udalostPickList is built on this source.
   */
  public static DataSource udalostiDataSource(boolean newInstance){
    if(!newInstance && udalostiDataSource!=null){
      return udalostiDataSource;
    }
    DataSource ds=udalostiDataSourceInit();
    if(!newInstance){
      udalostiDataSource=ds;
    }
    return ds;
  }
  
  
  private static DataSource udalostiDataSourceInit() {
    DBDataServer server = new DBDataServer();
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P916UDALOST", "", "", "");
    server.setSqlBuilder(builder);
    try {
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col) {
          if (col.isIdentifiedBy("P916_ID")) {
            col.setPrimaryKey(true);
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.stav.zasilka");
      return ds;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }
  
  /**
   * Event version of noFillStrDataSource: it lists events with no notification row for the given
   * center and returns null when the center id is null.
   */
  public static DataSource noFillUdalostDataSource(Object idStredisko){
   if(idStredisko==null) return null;
    DBDataServer server = new DBDataServer();
    String wherePart="P916UDALOST.P916_ID "+
      " NOT IN (SELECT P079ZMENASTAVSAB.P916_ID FROM P079ZMENASTAVSAB WHERE "+
      SQLBuilder.getWherePair("P002_ID", idStredisko)+" )";
   SQLBuilder builder = SQLBuilder.createBuilder("*", "P916UDALOST", wherePart, "", "");
    server.setSqlBuilder(builder);
    try {
    server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col){
          if(col.isIdentifiedBy("P916_ID")){
            col.setPrimaryKey(true);
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.stav.zailka.nevyplnene.stavy.udalost");
      return ds;
    } 
   catch(Exception ex){
     ex.printStackTrace();
   }
   return null;
}
}

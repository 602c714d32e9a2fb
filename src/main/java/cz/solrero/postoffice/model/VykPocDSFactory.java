/*
 * Builds the data sources for count statements (table P131VYKPOC), their category rows and the
 * shipment types they use. The statement list is a DataSource subclass that refuses editing or
 * deleting rows dated before the current day. That list and the list of active types are cached on
 * request, as in the other factories; the per-statement sources are built fresh for the ids given.
 * Each builder sets a query, marks the key and visible columns in a callback and opens the server.
 * On any failure it prints the error and returns null.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficePickList;

import java.util.Calendar;
import java.util.Date;

public class VykPocDSFactory {

  public static DataSource vykazyDS(boolean newInstance) {
    if (!newInstance && vykazyDS != null) {
      return vykazyDS;
    }
    DataSource ds = vykazyDSInit();
    if (!newInstance) {
      vykazyDS = ds;
    }
    return ds;
  }

  private static DataSource vykazyDS = null;

  private static DataSource vykazyDSInit() {
    DBDataServer server = new DBDataServer();
    // The subclass is created first and handed to the server, so opening fills this instance and
    // its row rules apply to the source returned.
    DataSource pomDS = new DataSource(server) {

      /*
       * pokud není datum vykazu starší než současný den, kdy ho chce klient změnit, je mu to povoleno
       */
      @Override
      public boolean canEditRow(int index) {
        return delEditRow(index);
      }

      @Override
      public boolean canDeleteRow(int index) {
        return delEditRow(index);
      }

      // Compares dates as year*10000 + month*100 + day, using the zero-based month from both
      // Calendar and Date so both sides match. A row dated one day before today gives a value one
      // smaller, so it is locked. A row dated today gives an equal value and stays open. A row
      // without a date can always be edited and deleted.
      public boolean delEditRow(int index) {
        Date datum = (Date) this.getValue("P131_DATUM", index);
        if (datum != null) {
          Calendar c = Calendar.getInstance();
          // The month is at most 11 and the day at most 31, so each part fits its two digits and
          // the order of the integers follows the order of the dates.
          int today = c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
          int day = (datum.getYear() + 1900) * 10000 + datum.getMonth() * 100 + datum.getDate();
          if (today > day) {
            return false;
          }
        }
        return true;
      }
    };
    server.setDataSource(pomDS);
    // Rows are ordered by date, then by name.
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P131VYKPOC", "", "", "P131_DATUM,P131_NAZEV");
    server.setSqlBuilder(builder);
    try {
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col) {
          if (col.isIdentifiedBy("P131_ID")) {
            col.setPrimaryKey(true);
            col.setVisible(false);
            col.setSequence(true);
          }
          else if (col.isIdentifiedBy("P002_ID")) {
            col.setVisible(false);
            // The center is hidden but marked required, with a pick list to resolve its id.
            col.setRequired(true);
            col.setPickList(PostOfficePickList.strediskoSimplePickList(true));
          }
          else if (col.isIdentifiedBy("P131_DATUM")) {
            col.setVisible(true);
            // The default is the time at which this callback runs, not the time a row is added.
            col.setDefaultValue(new Date());
          }
          else if (col.isIdentifiedBy("P131_NAZEV")) {
            col.setVisible(true);
          }
          else {
            col.setVisible(false);
          }
        }
      });
      server.open();
      pomDS.killEditMode();
      pomDS.setId("dataSource.vykpoc.vykazy");
      return pomDS;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }


  /**
   * Built on every call from the rows of one statement, filtered by both the statement id and the
   * shipment type id and ordered by category. Only the category and count columns are visible.
   */
  public static DataSource sheetCategorieDS(Object idSheet, Object idType) {
    DBDataServer server = new DBDataServer();
    String wherePart = SQLBuilder.getWherePart(new String[] { "P131_ID", "P133_ID" }, new Object[] { idSheet, idType });
    SQLBuilder builder = SQLBuilder.createBuilder("*", "P132VYKPOCZAZ", wherePart, "", "P132_KATEGORIE");
    server.setSqlBuilder(builder);
    try {
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col) {
          if (col.isIdentifiedBy("P132_ID")) {
            col.setPrimaryKey(true);
            col.setVisible(false);
            col.setSequence(true);
          }
          else if (col.isIdentifiedBy("P132_KATEGORIE")) {
            col.setVisible(true);
            // The category is shown read-only, so only the count is meant to be entered.
            col.setEditable(false);
          }
          else if (col.isIdentifiedBy("P132_POCET")) {
            col.setVisible(true);
          }
          else {
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.killEditMode();
      ds.setId("dataSource.vykpoc.kategorie");
      return ds;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  private static DataSource aktivniTypyZasilekDataSource = null;
  public static DataSource aktivniTypyZasilekDataSource(boolean newInstance){
    if(!newInstance && aktivniTypyZasilekDataSource!=null){
      return aktivniTypyZasilekDataSource;
    }
    DataSource ds=aktivniTypyZasilekDataSourceInit();
    if(!newInstance){
      aktivniTypyZasilekDataSource=ds;
    }
    return ds;
  }
  
    /**
     * Public builder behind the cached accessor; calling it directly always creates a new source.
     * It selects only the type id and its P911_ZKRATKA column for types whose P133_AKTIVNI equals
     * "A".
     */
    public static DataSource aktivniTypyZasilekDataSourceInit(){
    DBDataServer server=new DBDataServer();
    String wherePart = SQLBuilder.getWherePair("P133_AKTIVNI", "A");
    SQLBuilder b=SQLBuilder.createBuilder("P133_ID,P911_ZKRATKA","P133VYKPOCCZAS",wherePart,"","");
    server.setSqlBuilder(b);
    try{
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col){
          if(col.isIdentifiedBy("P133_ID")){
            col.setPrimaryKey(true);
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.typ.zasilka.vykpoc");
      return ds;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return null;
  }
  
  
  /**
   * Built anew on each call; DISTINCT lists each shipment type id only once across the entry rows
   * of the given statement.
   */
  public static DataSource typyZasilekBySheet(Object idSheet){
    DBDataServer server=new DBDataServer();
    String wherePart = SQLBuilder.getWherePair("P131_ID", idSheet);
    SQLBuilder b=SQLBuilder.createBuilder("DISTINCT P133_ID","P132VYKPOCZAZ",wherePart,"","");
    server.setSqlBuilder(b);
    try{
      server.addPrepare(new DefaultDataSourcePrepare() {
        public void prepareColumn(Column col){
          if(col.isIdentifiedBy("P133_ID")){
            col.setPrimaryKey(true);
            col.setVisible(false);
          }
        }
      });
      server.open();
      DataSource ds = server.getDataSource();
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
      ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
      ds.setId("dataSource.typ.zasilka.sheet.vykpoc");
      return ds;
    }catch(Exception ex){
      ex.printStackTrace();
    }
    return null;  
  }

}

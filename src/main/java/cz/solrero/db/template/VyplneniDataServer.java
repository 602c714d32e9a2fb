/*
 * Presents a user's property settings for one data list as a grid of check boxes, with one row per
 * column of the master's data source for that list and one check-box column per property row of
 * K004VLASTNOST. Callers pick the list and user through setListId and setIdUzivatele, and each
 * change asks the data source to reopen. open rebuilds the rows, adds the grid columns only the
 * first time, and then refreshValues fills the cells from column-getter defaults and stored
 * K005HODNOTA values. Editing a cell calls update, which writes the value for every user selected
 * in the master's subject table. The filter and sort members return fixed neutral values.
 */
package cz.solrero.db.template;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.Column;
import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceTableModel;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.ui.SPDialog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

class VyplneniDataServer implements DataServer {

  private DataSource dataSource = null;
  private Integer idUzivatele = null;
  Integer listId = null;
  Integer userId = null;
  private NastaveniDatovychListuTemplate master = null;

  /**
   * Vlastnost records built by initVlastnosti in K004 query order; cell editability and default
   * lookups treat grid column c as properties.get(c - 2).
   */
  ArrayList properties = new ArrayList();

  public VyplneniDataServer(NastaveniDatovychListuTemplate master) {
    this.master = master;
    initVlastnosti();
    setDataSource(new DataSource(this){

      public boolean isCellEditable(int row, int column) {
          if (column>1){
            String columnName = (String)((Object[])rows.get(row))[0];
            Vlastnost vl = (Vlastnost)properties.get(column-2);
            Column c = master.getDataSource(listId).getColumn(columnName);
            // The column's settable mask is ANDed with the property's flag: for a mask of 5
            // (binary 101), a flag of 4 leaves the cell editable and a flag of 2 makes it
            // read-only.
            if((c.getNastavitelny()&vl.nastFlag)>0)
              return super.isCellEditable(row, column);
            else return false;
          } else
            return super.isCellEditable(row, column);
      }

    });
    // The two leading columns (name and caption) bypass the mask check and use the base rule.
    getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
  }
  protected void initVlastnosti(){
    try {
      ResultSet vlastnosti = DefaultApp.getConn().executeSQL("select * from K004VLASTNOST");
      while (vlastnosti.next()) {

      // Per-row try: a row whose setter or getter name is not a public Column method is printed
      // and skipped, and the loop goes on with the next row.
      try {

          Vlastnost vl = new Vlastnost();
          // Any numeric id type is narrowed to Integer so that getDefaultValue's equals against
          // Integer ids can match; a SQL null stays null.
          vl.id = (vlastnosti.getObject(1)!=null?new Integer(((Number)(vlastnosti.getObject(1))).intValue()):null);
          vl.nazev = vlastnosti.getString(2);
          String
              setterStr = vlastnosti.getString(3);
          if (setterStr != null)
            vl.setter = Column.class.getMethod(setterStr,
                                               new Class[] {boolean.class});
          String getterStr = vlastnosti.getString(4);
          if (getterStr != null)
            vl.getter = Column.class.getMethod(getterStr, new Class[] {});
          vl.nastFlag = vlastnosti.getInt(6);
          properties.add(vl);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }

      }

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public Integer getIdUzivatele() {
    return idUzivatele;
  }
  /**
   * Exceptions from the reopen are printed and swallowed, so neither setter throws.
   */
  public void setIdUzivatele(Integer idUzivatele) {
    this.idUzivatele = idUzivatele;
    try {
      getDataSource().reopenHard();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public void setListId(Integer id) {
    this.listId = id;
    try {
      getDataSource().reopenHard();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Grid rows, each an Object[] of column name, caption, then one Boolean per property; only open
   * fills it.
   */
  ArrayList rows= new ArrayList();
  ArrayList rowsIds = new ArrayList();
  /**
   * Property ids in K004 order, filled once by createMetaData; id at index j belongs to grid
   * column j + 2.
   */
  ArrayList vlastnosti = new ArrayList();
  boolean editFlag[][] = null;


  /**
   * Rows come only from open, so adding and deleting rows do nothing here.
   */
  public void add(Object[] radek) {

  }

  public void add(int index, Object[] radek) {

  }

  public void clear() {
    rows = new ArrayList();
    rowsIds = new ArrayList();
  }

  public boolean delete(int row) throws Exception {
    return false;
  }

  public Object[] get(int rowIndex) {
    return (Object[])rows.get(rowIndex);
  }

  public DataSource getDataSource() {
    return dataSource;
  }

  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
  }
  /**
   * Set true at the end of open; clear does not reset it.
   */
  boolean bOpen= false;

  public boolean isOpen() {
    return bOpen;
  }

  /**
   * The hidden name column and the 150-wide caption column are read-only Strings, and each other
   * column is a 100-wide Boolean check box.
   */
  protected void addColumn(String name,String toolTip) {
    Column c = new Column();
    c.setColumnName(name);
    c.setCaption(name);
    c.setToolTip(toolTip);
    if (name.equals(columnCaptionColumn)) {
      c.setWidth(150);
      c.setColumnClass(String.class);
      c.setEditable(false);
    } else if (name.equals(columnNameColumn)) {
      c.setVisible(false);
      c.setColumnClass(String.class);
      c.setEditable(false);
    } else {
      c.setWidth(100);
      c.setColumnClass(Boolean.class);
    }
    getDataSource().addColumn(c);
  }

  private static String columnNameColumn = "ID sloupce";
  private static String columnCaptionColumn = "N\u00e1zev sloupce";

  private boolean metaDataCreated = false;

  public void createMetaData() throws Exception {
    // open calls this on every reopen, so the guard keeps the grid columns from being added twice.
    // The flag is set before the query, so if the query throws, later calls return at once without
    // adding columns.
    if (metaDataCreated) return;
    metaDataCreated = true;
    ResultSet rsVlastnosti = DefaultApp.getConn().executeSQL(
        "select * from K004VLASTNOST");


    // Column order must match row layout: index 0 name, 1 caption, then properties in query order.
    addColumn(columnNameColumn, columnCaptionColumn);
    addColumn(columnCaptionColumn, columnCaptionColumn);
    while (rsVlastnosti.next()) {
      vlastnosti.add(rsVlastnosti.getObject(1));
      addColumn(rsVlastnosti.getString(2),rsVlastnosti.getString(5));
    }
  }

  /**
   * <p>Vyplnění matice povolenýc editovacích polí. Polem matice je true pokud
   * editace může být povolena, falso naopak. Hodnoty se načítají z K007
   * pro dvojice sloupec-vlastnost.</p>
   *
   */
  protected void createEditFlag() {
    // An empty property list only shows a message; the matrix is still built.
    if (vlastnosti.size() == 0)
      SPDialog.messageStr("Chyba p\u0159i vytv\u00fd\u0159en\u00ed tabulky vlastnost\u00ed. Pravd\u011bpodobn\u011b do\u0161lo ke ztr\u00e1t\u011b pomocn\u00fdch dat v DB",
                     JOptionPane.ERROR_MESSAGE);

    // vymazani tabulky povolenych editovacich poli
    editFlag = new boolean[rows.size()][vlastnosti.size()];

    // nastaveni povolenych poli
    for (int i = 0; i < rows.size(); i++)
      editFlag[i][0] = false;
    // Defaults: index 0 is false and all other indexes are true, until K007 rows override them.
    for (int i = 0; i < rows.size(); i++)
      for (int j = 1; j < vlastnosti.size(); j++)
        editFlag[i][j] = true;

    // zpracovani zaznamu z DB
      try {
      ResultSet rsRows = DefaultApp.getConn().executeSQL(
          "select * from K007VLAST2SLOUP");
      while (rsRows.next()) {
        Integer columnId = (Integer) rsRows.getObject(1);
        Integer vlastnostId = (Integer) rsRows.getObject(2);
        String val = rsRows.getString(3);
        int rowIndex = getIndexForColumnId(columnId);
        int colIndex = getIndexForVlastnostId(vlastnostId);

        // A K007 value of "n" in any case disables the pair, and any other value, null included,
        // enables it; SQL errors are ignored and leave the defaults in place.
        if (rowIndex >= 0 && colIndex >= 0)
          editFlag[rowIndex][colIndex] = !(val != null &&
                                           val.toLowerCase().equals("n"));
      }
    } catch (SQLException ex) {
    } catch (ClassNotFoundException ex) {
    }
  }

  public void open() throws Exception {
    // smaze data
    clear();
    // zkontroluje meta data
    createMetaData();

    DataSource ds = master.getDataSource(listId);

    DataSourceTableModel tm = DataSourceTableModel.getTableModel(ds);

    if (ds != null) {
      // Rows follow the table model's column order, mapped back through getDataSourceIndex; for a
      // list of 3 columns and 4 properties this gives 3 rows of length 6, with all cells FALSE
      // until refreshValues.
      for (int i = 0; i < tm.getColumnCount(); i++) {
        Object[] al = new Object[vlastnosti.size()+2];
        al[0] = ds.getColumn(tm.getDataSourceIndex(i)).getColumnName();
        al[1] = ds.getColumn(tm.getDataSourceIndex(i)).getCaption();
        for (int j = 0; j < vlastnosti.size(); j++) {
          al[j + 2] = Boolean.FALSE;
        }
        rows.add(al);
      }
    }

    refreshValues();
    bOpen = true;
  }
  /**
   * Returns the grid column, not the list index: with vlastnosti [7, 9, 12], id 9 gives 3, and an
   * unknown id gives -1.
   */
  protected int getIndexForVlastnostId(Integer id) {
    for (int i = 0; i < vlastnosti.size(); i++) {
      if (vlastnosti.get(i).equals(id)) {
        return i + 2;
      }
    }
    return -1;
  }
  protected int getIndexForColumnName(String name) {
    for (int i = 0; i < rows.size(); i++)
      if (((Object[])rows.get(i))[0].equals(name))
        return i;
    return -1;
  }
  protected int getIndexForColumnId(Integer id) {
    for (int i = 0; i < rowsIds.size(); i++)
      if (rowsIds.get(i).equals(id))
        return i;
    return -1;

  }
  /**
   * Zjišťuje defaultní hodnotu pro daný sloupec seznamu. Hodnota je v seznamu
   * nastavení definovaných ve vlastnostech sloupců.
   * @param vlastnostId Integer
   * @param columnName String
   * @return Boolean
   */
  protected Boolean getDefaultValue(Integer vlastnostId, String columnName) {
    // Each lookup that fails (list, column, property, getter) yields FALSE, as does a getter that
    // throws.
    DataSource ds = master.getDataSource(listId);
    if (ds == null) return Boolean.FALSE;
    Column column = ds.getColumn(columnName);
    if (column == null) return Boolean.FALSE;
    Vlastnost vl = null;
    // The loop does not break, so if ids repeat, the last matching property wins.
    for (int i = 0; i < properties.size(); i++) {
      if (((Vlastnost)properties.get(i)).id.equals(vlastnostId))
        vl = (Vlastnost)properties.get(i);
    }
    if (vl == null) return Boolean.FALSE;
    try {
      if (vl.getter != null)
        return (Boolean)vl.getter.invoke(column, null);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return Boolean.FALSE;

  }
  protected void refreshValues() throws Exception {
    ResultSet rs = DefaultApp.
                   getConn().
                   executeSQL(
                       "select K001_ID,K002_ID,K005_SLOUPEC,K004_ID,K005_HODNOTA " +
                       "from K005HODNOTA where " +
                       SQLBuilder.getWherePair("K001_ID", getIdUzivatele()) +
                       " AND " +
                       SQLBuilder.getWherePair("K002_ID", listId));
    // nastavení default.
    for (int i = 0; i < properties.size(); i++) {
      // First pass: each cell gets the value of the property's getter on that Column, so rows
      // without stored data show the column's current setting.
      for (int j = 0; j < rows.size(); j++) {
        Boolean value = getDefaultValue(((Vlastnost)properties.get(i)).id,
                                        (String)((Object[])rows.get(j))[0]);
        get(j)[i + 2] = value;

      }
    }

    // projít datovou sql query
    while (rs.next()) {
      String columnName = rs.getString(3);
      int row = getIndexForColumnName(columnName);
      Integer vlastnostId = (Integer) rs.getObject(4);
      int column = getIndexForVlastnostId(vlastnostId);
      // Stored rows whose column name or property id is not in the grid are skipped.
      if (row >= 0 && column >= 0) {
          String hodnota = rs.getString(5);
          Boolean value;
          // Stored "A" means TRUE, any other text means FALSE, and null falls back to the getter
          // default; for example, ("CENA", 9, "A") with vlastnosti [7, 9, 12] sets CENA's grid
          // column 3 to TRUE.
          if (hodnota == null) value = getDefaultValue(vlastnostId,
                                                       columnName);
          else
            value = (hodnota.equals("A"))
                ? Boolean.TRUE
                : Boolean.FALSE;

          // nastavení v tabulce
          get(row)[column] = value;
      }
    }
  }

  public void reopen() throws Exception {
    open();
  }

  public int size() {
    return rows.size();
  }

  public boolean checkRow(int rowIndex, ArrayList duvody) {
    return true;
  }
  public boolean update(int row, Column column, Object newValue) throws Exception
  {

    // The local rows holds the selected rows of the subject table and shadows the field, so grid
    // rows are reached through this.rows.
    DBComplexTable table = master.getSubjektyTable();
    DataSource ss = table.getDataSource();
    int[] rows = table.getDBTable().getSelectedRows();

    if (rows != null && rows.length != 0) {
      String sloupec = (String)((Object[])this.rows.get(row))[0];
      Integer vlastnostId = (Integer)vlastnosti.get(getDataSource().
          getColumnIndex(column.getColumnName()) - 2);
      String uziv = "";
      // Selected users 3 and 8 give "(K001_ID=3) OR (K001_ID=8)".
      for (int i = 0; i < rows.length; i++) {
        if (i > 0)
          uziv = uziv + " OR ";
        uziv += "(K001_ID=" + (Integer) (ss.getValueAt(rows[i], "K001_ID")) +")";
      }
      if (uziv != null && !uziv.equals("")) {
        // Delete then insert keeps one K005 row per user, list, column and property. The steps
        // are not in a single transaction here.
        String delete = "DELETE FROM K005HODNOTA WHERE K005_SLOUPEC=" +
            quote(sloupec) + " AND K004_ID=" +
            vlastnostId + " AND " + SQLBuilder.getWherePair("K002_ID", listId) +
            " AND " + "(" + uziv + ")";
        DefaultApp.getConn().executeSQL(delete);
        for (int i = 0; i < rows.length; i++) {
          System.out.println("VyplneniDataServer.update() ss:"+ss);
          System.out.println("VyplneniDataServer.update() ss.getValueAt(rows[i],\"K001_ID\"):"+ss.getValueAt(rows[i],"K001_ID"));
          System.out.println("VyplneniDataServer.update() vlastnostId:"+vlastnostId);
          // One row per selected user, with newValue stored as its String.valueOf text.
          String insert = "INSERT INTO K005HODNOTA (K001_ID,K002_ID,K004_ID, K005_HODNOTA, K005_SLOUPEC) VALUES (" +
              ( (Integer) (ss.getValueAt(rows[i], "K001_ID"))).intValue() + "," +
              listId + "," + vlastnostId.intValue() + "," +
              quote(newValue) + "," +
              quote(sloupec) + ")";
          DefaultApp.getConn().executeSQL(insert);
        }
      }
      else
        return true;
    } else {
      // With no user selected, the dialog is shown and nothing is written; every path returns
      // true.
      System.out.println("Zadni vybrani uzivatele ... update nebude proveden");
      SPDialog.messageStr(
          "Nen\u00ed vybr\u00e1n \u017e\u00e1dn\u00fd u\u017eivatel (subjekt)",
          JOptionPane.ERROR_MESSAGE);

      return true;
    }
    return true;
  }


  /**
   * Wraps the text in single quotes and doubles embedded quotes, so O'Neil becomes 'O''Neil' and a
   * null value becomes 'null'.
   */
  private static String quote(Object value) {
    return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
  }

  public boolean update(int rowIndex, Object[] oldValues, Object[] newValues) throws
      SQLException, ClassNotFoundException {
    System.out.println("VyplneniDataServer.update(rowIndex, oldValues, newValues)");
    return true;
  }
  /**
   * Filtering and sorting are not supported: adds return 0, getters and removes return null, and
   * sort queries return -1.
   */
  public int addFilter(Object filter, int filterClass) {
    return 0;
  }

  public int addFilter(Object filter) {
    return 0;
  }

  public void clearAllFilters(int filterClass) {
  }


  public void clearAllFilters() {
  }

  public ArrayList getFilters(int filterClass) {
    return null;
  }

  public ArrayList getFilters() {
    return null;
  }

  public List removeFilter(int filterId, int filterClass) {
    return null;
  }

  public List removeFilter(int filterId) {
    return null;
  }

  public void setSort(int columnIndex, int sortType) throws Exception {
  }

  public int getSortColumn() {
    return -1;
  }

  public int getSortType() {
    return -1;
  }

  public void clearAllSorting() {
  }

  public int uninsertedLinesCount() {
    return 0;
  }

}

/*
 * Maps stored values to display text for a selection control, drawing choices either from a local
 * items list or, when that list is empty, from a DataSource. jeVyctem() picks between the two
 * sources, and getShowValueFor, rollToRow and getShowColumnsAsString each branch on it. Display
 * text found for a value is kept in valueCache, keyed by the value. The static createPickList
 * factories wire a data source, show columns and pick-list column together, and getDBDialog builds
 * a dialog over the data source positioned near typed text. Listeners for pick-list changes are
 * held in a copy-on-write Vector.
 */
package cz.solrero.db;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.ui.DBDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PickList {
  /**
   * Values for pickListMode; the field defaults to MODE_DIALOG.
   */
  public static int MODE_DIALOG = 0;
  public static int MODE_COMBO = 1;
  /**
   * Local choices; each entry is either a plain value, shown by toString, or an Object[] row whose
   * element 0 is the stored value and element 1, when present, the display text. While it is
   * non-empty, lookups use it instead of the data source.
   */
  protected ArrayList items = new ArrayList();
  protected DataSource sourceDataSource = null;
  /**
   * Name of the data-source column holding stored values; getPickListColumnIndex resolves it only
   * while pickListColumnIndex is negative.
   */
  String pickListColumn = "";
  private PickListClick pickListClick = null;
  private boolean opened = false;
  /**
   * Explicit column index; -1 means resolve pickListColumn by name.
   */
  private int pickListColumnIndex = -1;
  /**
   * Column sorted on and prefix-searched in getDBDialog and tried by rollToRow; setPickListColumn
   * fills it when it is still null.
   */
  private String lookUpColumn = null;
  /**
   * Index into items set by rollToRow, or -1 when nothing matches.
   */
  private int actualItem = -1;
  private boolean useShowValueCache = true;
  /**
   * Display text keyed by stored value, filled by getShowValueFor while useShowValueCache is on;
   * clone() hands the same map to the copy, so entries put by either are seen by both.
   */
  protected HashMap valueCache = new HashMap();
  /**
   * Milliseconds since the epoch; needsRefresh compares it with the clock.
   */
  private long lastRefreshTime;
  private boolean systemPickList = false;
  /**
   * Set by setDataSource to the table name when the data source reads from exactly one table.
   */
  private String orderForeignTable = null;

  public boolean isOpened() {
    return opened;
  }

  public void setOpened(boolean opened) {
    this.opened = opened;
  }

  /**
   * Copies settings and shares references: the cache map, show-column arrays, data source and
   * click handler are the same objects as in this instance. The item list, listeners, fastPickList
   * and systemPickList are not copied, so the clone starts with an empty item list and looks
   * values up in the data source.
   */
  public PickList clone() {
    PickList navrat = new PickList();
    navrat.pickListClick = this.pickListClick;
    navrat.opened = this.opened;
    navrat.pickListColumnIndex = this.pickListColumnIndex;
    navrat.pickListColumn = this.pickListColumn;
    navrat.lookUpColumn = this.lookUpColumn;
    navrat.actualItem = this.actualItem;
    navrat.useShowValueCache = this.useShowValueCache;
    navrat.valueCache = this.valueCache;
    navrat.lastRefreshTime = this.lastRefreshTime;
    navrat.orderForeignTable = this.orderForeignTable;
    navrat.showColumns = this.showColumns;
    navrat.showColumnsIndex = this.showColumnsIndex;
    navrat.editable = this.editable;
    navrat.pickListMode = this.pickListMode;
    navrat.vyzadujePresne = this.vyzadujePresne;
    navrat.id = this.id;
    navrat.allowNullValue = this.allowNullValue;
    navrat.sourceDataSource = this.sourceDataSource;

    return navrat;
  }

  /**
   * Data-source column names joined, in array order, into display text by getShowColumnsAsString.
   */
  String[] showColumns = null;
  int[] showColumnsIndex = null;
  private boolean editable = false;
  private int pickListMode = MODE_DIALOG;

  /**
   * Returns one display string per choice. With no local items it walks every data-source row,
   * moving the cursor there and reading its show columns, so the cursor ends where the last moveTo
   * put it; a failed move is ignored and the row text is still read, and with no show columns each
   * entry is empty. With local items, plain entries give toString, null gives a single space, and
   * Object[] rows give element 1 or, for a one-element row, element 0.
   */
  public String[] getItems() {
    if (this.items == null || this.items.size() == 0) {
      String[] navrat = new String[this.sourceDataSource.getRowCount()];
      for (int i = 0; i < navrat.length; i++) {
        try {
          this.getDataSource().moveTo(i);
        }
        catch (Exception ex) {
        }
        navrat[i] = getShowColumnsAsString(" ");
      }
      return navrat;
    }
    else {
      String[] navrat = new String[items.size()];
      for (int i = 0; i < navrat.length; i++) {
        if (! (items.get(i) instanceof Object[])) {
          navrat[i] = items.get(i) != null ? items.get(i).toString() : " ";
        }
        else {
          int index = ( (Object[]) items.get(i)).length > 1 ? 1 : 0;
          navrat[i] = ( (Object[]) items.get(i))[index].toString();
        }
      }
      return navrat;
    }
  }

  /**
   * Copy-on-write listener list: add and remove replace the Vector instead of changing it, so
   * firePickListChanged can loop over the one it read without locking. Being transient, it is left
   * out of serialized state.
   */
  private transient Vector pickListChangedListeners;

  /**
   * Replaces the local choices; null or an empty array leaves the list empty, which switches
   * lookups to the data source.
   */
  public void setItems(Object[] items) {
    this.items.clear();
    if (items == null) {
      return;
    }
    for (int i = 0; i < items.length; i++) {
      this.items.add(items[i]);
    }
  }

  public void addItem(Object newItem) {
    this.items.add(newItem);
  }

  /**
   * Counts local items, otherwise data-source rows, and 0 when neither exists.
   */
  public int getItemsCount() {
    if (items == null || items.size() == 0) {
      if (this.sourceDataSource == null) {
        return 0;
      }
      else {
        return this.sourceDataSource.getRowCount();
      }
    }
    else {
      return items.size();
    }
  }

  /**
   * True while local items exist; the lookup methods use this to choose items over the data
   * source.
   */
  public boolean jeVyctem() {
    if (items.size() > 0) {
      return true;
    }
    else {
      return false;
    }
  }

  public String getCachedShowValue(Object o) {
    return (String) this.valueCache.get(o);
  }

  /**
   * Resolves display text in order: null without allowNullValue gives empty text, then the cache,
   * then a scan of local items matching element 0 of rows or the item itself, then the data
   * source. For items {{1,"One"},{2,"Two"}}, value 2 matches row 1 and yields "Two", which is
   * cached under 2. A value absent from the items falls through to the data-source search.
   */
  public String getShowValueFor(Object value) {
    if (value == null && !this.isAllowNullValue()) {
      return "";
    }
    String navrat = null;
    if (isUseShowValueCache()) {
      navrat = getCachedShowValue(value);
    }
    if (navrat != null) {
      return navrat;
    }
    if (jeVyctem()) {
      // A null value reaching here, with allowNullValue on, returns empty text without scanning.
      if (value == null) {
        return "";
      }
      Object item;
      for (int i = 0; i < this.items.size(); i++) {
        item = this.items.get(i);
        if (item instanceof Object[]) {
          if (value.equals( ( (Object[]) item)[0])) {
            navrat = this.getShowColumnsAsString(i, " ");
            if (isUseShowValueCache() && navrat != null) {
              valueCache.put(value, navrat);
            }
            return navrat;
          }
        }
        else {
          if (value.equals(items.get(i))) {
            navrat = this.getShowColumnsAsString(i, " ");
            if (isUseShowValueCache() && navrat != null) {
              valueCache.put(value, navrat);
            }
            return navrat;
          }
        }
      }

    }
    if (this.getDataSource() == null) {
      return "";
    }
    // Row whose pick-list column holds value, negative when none.
    int index = this.getDataSource().getRowIndex(getPickListColumnIndex(), value);
    // With exact matching off, an unknown value is shown as its own text and is not cached, so a
    // later call searches again.
    if (index < 0 && !isVyzadujePresne()) {
      navrat = value != null ? value.toString() : "";
    }
    else {
      navrat = this.getShowColumnsAsString(index, " ");
      if (isUseShowValueCache() && navrat != null) {
        valueCache.put(value, navrat);
      }
    }
    return navrat;
  }

  /**
   * Moves the selection to the choice holding value and reports whether it was found. In item mode
   * it sets actualItem to the matching index or -1. In data-source mode it positions by the
   * pick-list column, then tries the lookup column and the first show column as further
   * positioning attempts, and otherwise compares the value now under the cursor with value.
   */
  public boolean rollToRow(Object value) {
    if (jeVyctem()) {
      if (value == null) {
        setActualItem( -1);
        return false;
      }
      Object item;
      for (int i = 0; i < this.items.size(); i++) {
        item = this.items.get(i);
        if (item instanceof Object[]) {
          if (value.equals( ( (Object[]) item)[0])) {
            setActualItem(i);
            return true;
          }
        }
        else {
          if (value.equals(items.get(i))) {
            setActualItem(i);
            return true;
          }
        }
      }
      setActualItem( -1);
      return false;
    }
    if (this.getDataSource() == null) {
      return false;
    }
    this.getDataSource().setActualRow(this.getPickListColumnIndex(), value);
    // A null value under the cursor after positioning counts as not found.
    if (this.getDataSource().getActualValue(this.getPickListColumnIndex()) == null) {
      return false;
    }
    else {
      if (this.getLookUpColumn() != null) {
        if (this.getDataSource().setActualRow(this.getLookUpColumn(), value)) {
          return true;
        }
      }
      if (this.getShowColumns() != null && getShowColumns().length > 0) {
        if (this.getDataSource().setActualRow(this.getShowColumns()[0], value)) {
          return true;
        }
      }
      // The comparison reads whichever row the preceding setActualRow calls left current.
      Object realVal = this.getDataSource().getActualValue(getPickListColumnIndex());
      // Strings compare ignoring case; numbers compare by intValue when either side is an Integer,
      // so Long 5 and Integer 5 match, and otherwise by equals.
      if (value instanceof String && realVal instanceof String) {
        return ( (String) value).equalsIgnoreCase( (String) realVal);
      }
      else if (value instanceof Number && realVal instanceof Number) {
        if ( (value instanceof Integer || realVal instanceof Integer) && realVal != null && value != null) {
          return ( (Number) realVal).intValue() == ( (Number) value).intValue();
        }
        if (realVal != null) {
          return realVal.equals(value);
        }
        else {
          return false;
        }
      }
      else if (realVal != null) {
        return realVal.equals(value);
      }
      else {
        return false;
      }
    }
  }

  /**
   * In item mode returns element 1 of a row with two or more elements, else the item's toString.
   * Otherwise joins the show columns' values in the given row with oddelovac: for show columns
   * {"code","name"} holding "A1" and "Alpha" and separator " ", the result is "A1 Alpha". Columns
   * absent from the data source are skipped and null values add empty text.
   */
  public String getShowColumnsAsString(int rowIndex, String oddelovac) {
    String ret = "";
    if (this.jeVyctem()) {
      Object o = this.items.get(rowIndex);
      if (o instanceof Object[] && ( (Object[]) o).length >= 2) {
        return ( (Object[]) o)[1].toString();
      }
      else {
        return o.toString();
      }
    }
    if (showColumns != null) {
      Object val;
      for (int i = 0; i < showColumns.length; i++) {
        int index = this.getDataSource().getColumnIndex(showColumns[i]);
        if (index >= 0) {
          val = this.getDataSource().getValueAt(rowIndex, index);
          if (i > 0) {
            ret += oddelovac;
          }
          ret = ret + (val != null ? val.toString() : "");
        }
      }
    }
    return ret;
  }

  /**
   * Text for the current selection: the actualItem entry in item mode, else the data source's
   * current row. Item mode with no selected item falls through to the data-source branch, and with
   * no show columns the result is empty.
   */
  public String getShowColumnsAsString(String oddelovac) {
    if (jeVyctem() && getActualItem() >= 0) {
      return getShowColumnsAsString(getActualItem(), oddelovac);
    }
    if (showColumns != null) {
      return getShowColumnsAsString(this.getDataSource().getCurrentRow(), oddelovac);
    }
    return "";
  }

  public DataSource getDataSource() {
    return sourceDataSource;
  }

  /**
   * Zdroj dat, ze ktereho se zobrazuji hodnoty; podtridy mohou zobrazovat z jineho nez vybiraji.
   */
  public DataSource getShowDataSource() {
    return getDataSource();
  }

  /**
   * ds must be non-null, as it is used before any check. Marks it as not inactivable and turns off
   * cell selection on its table, then records its single source table, if any, as
   * orderForeignTable.
   */
  public void setDataSource(DataSource ds) {
    ds.setInactivable(false);
    if (ds.getTable() != null) {
      ds.getTable().setCellSelectionEnabled(false);
    }
    this.sourceDataSource = ds;
    if (ds.getTables() != null && ds.getTables().length == 1) {
      setOrderForeignTable(ds.getTables()[0]);
    }
  }

  public String getPickListColumn() {
    return pickListColumn;
  }

  public void setPickListColumnIndex(int index) {
    pickListColumnIndex = index;
  }

  /**
   * An explicit index of 0 or more wins; otherwise the column named pickListColumn is looked up,
   * falling back to 0 when there is no data source or the name is unknown. So with no index set
   * and an unknown column name, column 0 is taken to hold the stored values.
   */
  public int getPickListColumnIndex() {
    if (pickListColumnIndex >= 0) {
      return pickListColumnIndex;
    }
    else {
      int index = 0;
      if (this.getDataSource() != null) {
        index = this.getDataSource().getColumnIndex(pickListColumn);
      }
      return index >= 0 ? index : 0;
    }
  }

  /**
   * Also makes the column the lookup column unless one is already set, so a lookup column set
   * afterwards, as createPickList does, takes precedence.
   */
  public void setPickListColumn(String columnName) {
    if (this.getLookUpColumn() == null) {
      this.setLookUpColumn(columnName);
    }
    pickListColumn = columnName;
  }

  /**
   * Returns the stored value for a choice. An index inside the local items yields a plain item
   * itself, or for an Object[] row the element at the pick-list column index, or null when the row
   * is shorter. Any other index, including one past the end of a non-empty item list, is read from
   * the data source's pick-list column by name, or is null without a data source. For items
   * {{7,"Seven"}} and column index 0, getValue(0) is 7.
   */
  public Object getValue(int index) {
    if (this.items != null && this.items.size() > index) {
      Object item = this.items.get(index);
      if (item instanceof Object[]) {
        int sloupec = this.getPickListColumnIndex();
        {
          if (sloupec < ( (Object[]) item).length) {
            return ( (Object[]) item)[sloupec];
          }
          else {
            return null;
          }
        }
      }
      else {
        return item;
      }
    }
    else {
      if (this.getDataSource() != null) {
        return this.getDataSource().getValueAt(index, this.getPickListColumn());
      }
      else {
        return null;
      }
    }
  }

  public void setShowColumns(String[] cols) {
    showColumns = cols;
  }

  public void setPickListMode(int pickListMode) {
    this.pickListMode = pickListMode;
  }

  public void setPickListClick(PickListClick pickListClick) {
    this.pickListClick = pickListClick;
  }

  public void setLookUpColumn(String lookUpColumn) {
    this.lookUpColumn = lookUpColumn;
  }

  /**
   * The edit mode and one-new-line limit are applied only to a data source already attached, so
   * setDataSource must come first for them to take effect.
   */
  public void setEditable(boolean editable) {
    this.editable = editable;
    if (this.getDataSource() != null) {
      this.getDataSource().getEditModeModel().setModeType(editable
          ? EditModeModel.EDIT_MODE_FULL :
          EditModeModel.EDIT_MODE_NO_EDITING);

      this.getDataSource().setMaxNewLinesCount(1);
    }
  }

  public void setActualItem(int actualItem) {
    this.actualItem = actualItem;
  }

  public void setVyzadujePresne(boolean vyzadujePresne) {
    this.vyzadujePresne = vyzadujePresne;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setUseShowValueCache(boolean useShowValueCache) {
    this.useShowValueCache = useShowValueCache;
  }

  public void setLastRefreshTime(long lastRefreshTime) {
    this.lastRefreshTime = lastRefreshTime;
  }

  public void setAllowNullValue(boolean allowNullValue) {
    this.allowNullValue = allowNullValue;
  }

  public void setOrderForeignTable(String orderForeignTable) {
    this.orderForeignTable = orderForeignTable;
  }

  public void setFastPickList(CachedFastPicklist fastPickList) {
    this.fastPickList = fastPickList;
  }

  public int getLookUpColumnIndex() {
    if (this.getDataSource() == null) {
      return -1;
    }
    else {
      return this.getDataSource().getColumnIndex(this.getLookUpColumn());
    }
  }

  public String[] getShowColumns() {
    return showColumns;
  }

  public int getPickListMode() {
    return pickListMode;
  }

  public PickListClick getPickListClick() {
    return pickListClick;
  }

  public String getLookUpColumn() {
    return lookUpColumn;
  }

  public boolean isEditable() {
    return editable;
  }

  public int getActualItem() {
    return actualItem;
  }

  public boolean isVyzadujePresne() {
    return vyzadujePresne;
  }

  public String getId() {
    return id;
  }

  public boolean isUseShowValueCache() {
    return useShowValueCache;
  }

  public long getLastRefreshTime() {
    return lastRefreshTime;
  }

  public boolean isAllowNullValue() {
    return allowNullValue;
  }

  public String getOrderForeignTable() {
    return orderForeignTable;
  }

  public CachedFastPicklist getFastPickList() {
    return fastPickList;
  }

  private boolean vyzadujePresne = true;
  private String id = null;
  private boolean allowNullValue = false;
  private CachedFastPicklist fastPickList = null;

  /**
   * System pick lists never need a refresh. Others do once 10000 ms have passed since
   * lastRefreshTime: refreshed at t, the result is false at t+9999 and true at t+10000; the
   * default time 0 makes it true from the start.
   */
  public boolean needsRefresh() {
    if (this.isSystemPickList()) {
      return false;
    }
    long now = System.currentTimeMillis();
    if (now - this.getLastRefreshTime() < 10000) {
      return false;
    }
    else {
      return true;
    }
  }

  /**
   * Appends by copying into an array one longer, keeping the earlier columns in order.
   */
  public void addShowColumn(String columnName) {
    if (showColumns == null) {
      showColumns = new String[1];
      showColumns[0] = columnName;
    }
    else {
      String tmpArray[] = new String[showColumns.length + 1];
      tmpArray[showColumns.length] = columnName;
      for (int i = 0; i < showColumns.length; i++) {
        tmpArray[i] = showColumns[i];
      }
      showColumns = tmpArray;
    }
  }

  /**
   * showColumns must be non-null. Setting lookUpColumn after setPickListColumn lets it replace the
   * default that setPickListColumn installs.
   */
  public static PickList createPickList(DataSource ds, String pickListColumn, String[] showColumns, String lookUpColumn) {
    PickList pl = new PickList();
    pl.setDataSource(ds);
    for (int i = 0; i < showColumns.length; i++) {
      pl.addShowColumn(showColumns[i]);
    }
    pl.setPickListColumn(pickListColumn);
    if (lookUpColumn != null) {
      pl.setLookUpColumn(lookUpColumn);
    }
    return pl;
  }

  public static PickList createPickList(DataSource ds, String pickListColumn, String[] showColumns) {
    return createPickList(ds, pickListColumn, showColumns, null);
  }

  /**
   * Builds a read-only pick list over a query: wraps the JDBC connection, opens a DBDataServer
   * with builder b, and forbids editing and new rows. A failed open is printed and the pick list
   * is still returned. Each captions entry is {column index as decimal text, caption}, so
   * {"2","Name"} captions column 2; entries with a non-numeric or invalid index are skipped.
   */
  public static PickList createPickList(SQLBuilder b, String[] showColumns, String pickListColumn, String[][] captions, java.sql.Connection connection) {
    DBDataServer dbs = new DBDataServer();
    dbs.setConnection(new cz.solrero.db.Connection(connection));
    dbs.setSqlBuilder(b);
    try {
      dbs.open();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    PickList pl = new PickList();
    pl.setDataSource(dbs.getDataSource());
    dbs.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
    pl.getDataSource().setMaxNewLinesCount(0);
    for (int i = 0; i < captions.length; i++) {
      try {
        dbs.getDataSource().getColumn(Integer.valueOf(captions[i][0]).intValue()).setCaption(captions[i][1]);
      }
      catch (Exception ex1) {
      }
    }
    for (int i = 0; i < showColumns.length; i++) {
      pl.addShowColumn(showColumns[i]);
    }
    pl.setPickListColumn(pickListColumn);
    return pl;
  }

  /**
   * Replaces the Vector with a copy lacking l; nothing changes when l is not registered.
   */
  public synchronized void removePickListChangedListener(PickListChangedListener l) {
    if (pickListChangedListeners != null && pickListChangedListeners.contains(l)) {
      Vector v = (Vector) pickListChangedListeners.clone();
      v.removeElement(l);
      pickListChangedListeners = v;
    }
  }

  /**
   * Adds l to a fresh copy; a listener already present is not added twice.
   */
  public synchronized void addPickListChangedListener(PickListChangedListener l) {
    Vector v = pickListChangedListeners == null ? new Vector(2) : (Vector)
        pickListChangedListeners.clone();
    if (!v.contains(l)) {
      v.addElement(l);
      pickListChangedListeners = v;
    }
  }

  protected void firePickListChanged(PickListChangedEvent e) {
    if (pickListChangedListeners != null) {
      // Reads the field once, so listeners added or removed during delivery affect only later
      // events.
      Vector listeners = pickListChangedListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ( (PickListChangedListener) listeners.elementAt(i)).pickListChanged(e);
      }
    }
  }

  /**
   * Builds a selection dialog over the pick list's data source with the given button visibility.
   * It clears earlier searches, sorts ascending by the lookup column and tries to place the cursor
   * at currentText: first as a prefix in the lookup column, then as an exact pick-list column
   * value. Exceptions while positioning are printed and the dialog is still returned.
   */
  public static DBDialog getDBDialog(PickList pl, String currentText, Object currentValue, boolean vybratVisible,
                                     boolean stornoVisible) {
    DBDialog dlg = new DBDialog(AppManager.getAppManager().getAppFrame());
    dlg.setVybratButtonVisible(vybratVisible);
    dlg.setStornoButtonVisible(stornoVisible);
    dlg.setTableId(pl.getId());
    if (pl.getDataSource() != null) {
      pl.getDataSource().clearAllSearches();
    }
    dlg.setDataSource(pl.getDataSource());
    DataSource ds = pl.getDataSource();
    if (ds != null) {
      try {
        ds.sort(pl.getLookUpColumnIndex(), true);
        boolean nalezen = false;
        if (!nalezen && currentText != null && currentText.length() > 0) {
          if (ds.setActualRowPrefix(pl.getLookUpColumnIndex(), currentText)) {
            nalezen = true;
          }
          else if (ds.setActualRow(pl.getPickListColumnIndex(), currentText)) {
            nalezen = true;
          }
          else {
            String searchText = currentText;
            if (searchText.length() == 1) {
              if (ds.setActualRowPrefix(pl.getLookUpColumnIndex(), searchText)) {
                nalezen = true;
              }
              else {
                // shorten the text until some row matches its prefix
                while (searchText.length() > 1) {
                  searchText = searchText.substring(0, searchText.length() - 1);
                  if (ds.setActualRowPrefix(pl.getLookUpColumnIndex(), searchText)) {
                    nalezen = true;
                    break;
                  }
                }
              }
            }
          }
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      // For a non-editable pick list every column is marked non-editable on the data source
      // itself, not only in the dialog.
      if (!pl.isEditable()) {
        for (int i = 0; i < ds.getColumnCount(); i++) {
          ds.getColumn(i).setEditable(false);
        }
      }
    }
    return dlg;
  }

  /**
   * Shows both buttons.
   */
  public static DBDialog getDBDialog(PickList pl, String currentText, Object currentValue) {
    return getDBDialog(pl, currentText, currentValue, true, true);

  }

  public boolean isSystemPickList() {
    return systemPickList;
  }

  public void setSystemPickList(boolean systemPickList) {
    this.systemPickList = systemPickList;
  }

}

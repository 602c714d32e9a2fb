/*
 * Exposes only the visible columns of a DataSource as a Swing TableModel. getTableModel records
 * the DataSource index of each visible column in sloupce, keeping column order. Every cell, class,
 * name and editability call maps the view column through sloupce and delegates to the DataSource,
 * which also holds the listeners. The mapping is a snapshot, so a later change in column
 * visibility needs a new model.
 */
package cz.solrero.db;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class DataSourceTableModel implements TableModel {

  /** <code>sloupce</code>: Represents index of columns (from parent DataSource) given in order of visual appearance */
  int[] sloupce = null;

  /** <code>dataSource</code>: parent datasource */
  DataSource dataSource = null;

  /**
   * getDataSourceIndex
   *
   * @param tmIndex int
   * @return int
   */
  public int getDataSourceIndex(int tmIndex) {
    // Visible flags [true, false, true] give sloupce {0, 2}, so view column 1 maps to 2.
    // Out-of-range indexes give -1, which the delegating methods pass on unchanged.
    if ( (tmIndex < 0) || (tmIndex >= sloupce.length))
      return ( -1);
    return (sloupce[tmIndex]);
  }

  /**
   * Reverse lookup by linear scan; a hidden column, e.g. 1 with sloupce {0, 2}, gives -1.
   */
  public int getDSTableModelIndex(int dataSourceIndex) {
    for (int i = 0; i < sloupce.length; i++) {
      if (sloupce[i] == dataSourceIndex) {
        return (i);
      }
    }
    return ( -1);
  }

  /**
   * getTableModel
   *
   * @param dataSource DataSource
   * @return DataSourceTableModel
   */
  public static DataSourceTableModel getTableModel(DataSource dataSource) {
    DataSourceTableModel tm = new DataSourceTableModel();
    // With no source, sloupce stays null, so getColumnCount reports 0.
    if (dataSource == null)
      return (tm);
    tm.dataSource = dataSource;
    // The first pass counts visible columns to size the array; the second fills it in DataSource
    // order.
    int counter = 0;
    Column c = null;
    for (int i = 0; i < dataSource.getColumnCount(); i++) {
      c = dataSource.getColumn(i);
      if (c.isVisible())
        counter++;
    }
    tm.sloupce = new int[counter];
    counter = 0;
    for (int i = 0; i < dataSource.getColumnCount(); i++) {
      c = dataSource.getColumn(i);
      if (c.isVisible()) {
        tm.sloupce[counter] = i;
        counter++;
      }
    }
    return (tm);
  }

  public int getColumnCount() {
    if (sloupce == null)
      return (0);
    return (sloupce.length);
  }

  /**
   * Rows are not filtered; row indexes pass through unchanged.
   */
  public int getRowCount() {
    return (dataSource.getRowCount());
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return (dataSource.isCellEditable(rowIndex,
                                      getDataSourceIndex(columnIndex)));
  }

  public Class getColumnClass(int columnIndex) {
    return (dataSource.getColumnClass(getDataSourceIndex(columnIndex)));
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    return (dataSource.getValueAt(rowIndex, getDataSourceIndex(columnIndex)));
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    dataSource.setValueAt(aValue, rowIndex, getDataSourceIndex(columnIndex));
  }

  public String getColumnName(int columnIndex) {
    return (dataSource.getColumnName(getDataSourceIndex(columnIndex)));
  }

  /**
   * The listener is registered on the DataSource, not kept by this model.
   */
  public void addTableModelListener(TableModelListener l) {
    dataSource.addTableModelListener(l);
  }

  public void removeTableModelListener(TableModelListener l) {
    dataSource.removeTableModelListener(l);
  }

  /**
   * getColumn
   *
   * @param index int
   * @return Column
   */
  public Column getColumn(int index) {
    return (dataSource.getColumn(getDataSourceIndex(index)));
  }

}

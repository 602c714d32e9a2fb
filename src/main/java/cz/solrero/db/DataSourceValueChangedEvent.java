/*
 * Carries one data-source change to listeners: the old and new value, the row, the column and its
 * index, and a flag a listener can set with consume.
 */
package cz.solrero.db;

import java.util.EventObject;

/**
 * Event vznikaj dky zmn dat na datasource
 */

public class DataSourceValueChangedEvent extends EventObject {
  private Object oldValue = null;
  private Object newValue = null;
  /**
   * Stays -1 until setRow is called, so -1 means no row was given.
   */
  private int rowIndex = -1;
  /**
   * setColumn does not touch this field, so it keeps -1 unless setColumnIndex is called as well.
   */
  private int columnIndex = -1;
  private Column column = null;
  /**
   * consume only ever sets the flag, so once set it stays true.
   */
  private boolean consumed = false;

  public boolean isConsumed() {
    return consumed;
  }

  public void consume() {
    this.consumed = true;
  }

  public void setOldValue(Object oldValue) {
    this.oldValue = oldValue;
  }

  public void setNewValue(Object newValue) {
    this.newValue = newValue;
  }

  public void setRow(int row) {
    this.rowIndex = row;
  }

  public void setColumn(Column column) {
    this.column = column;
  }

  public void setColumnIndex(int columnIndex) {
    this.columnIndex = columnIndex;
  }
  public Object getOldValue() {
    return oldValue;
  }

  public Object getNewValue() {
    return newValue;
  }

  public int getRow() {
    return rowIndex;
  }

  public Column getColumn() {
    return column;
  }

  /**
   * Vrac index sloupce, pokud nen zadn sloupec explicitn zadn,
   * je rovna -1.
   */
  public int getColumnIndex() {
    return columnIndex;
  }

  public DataSourceValueChangedEvent(Object source) {
    super(source);
  }
}

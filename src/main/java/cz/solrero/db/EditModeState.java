/*
 * Editing data source and row saved by pushEditMode and restored by popEditMode.
 */
package cz.solrero.db;

class EditModeState {
  public DataSource dataSource = null;
  public int rowIndex = -1;
}

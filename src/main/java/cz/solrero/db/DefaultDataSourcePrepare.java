/*
 * Prepares the columns of a data source. It can hide every column not named in a visible list and
 * set widths by the position of each name in that list. It then calls the per-column hook
 * prepareColumn(Column) for the chosen columns. The other hooks are empty, for subclasses to fill.
 */
package cz.solrero.db;

import java.util.HashMap;

public class DefaultDataSourcePrepare implements DataSourcePrepare {
  String[] visibleColumns = null;
  int[] columnWidths = null;
  String[] preparedColumns = null;
  HashMap prepareMethods = new HashMap();

  public DefaultDataSourcePrepare() {
    this(null, null, null);
  }

  public DefaultDataSourcePrepare(String[] columns) {
    this(columns, null, null);
  }

  public DefaultDataSourcePrepare(String[] columns, int[] widths) {
    this(columns, widths, null);
  }

  /**
   * Kontruktor, kter zrove naplin seznam pipravovanch sloupc
   * @param columns String[]
   * @param prepared String[]
   */
  public DefaultDataSourcePrepare(String[] columns, String[] prepared) {
    this(columns, null, prepared);
  }

  public DefaultDataSourcePrepare(String[] columns, int[] widths, String[] prepared) {
    this.visibleColumns = columns;
    this.columnWidths = widths;
    this.preparedColumns = prepared;
  }

  protected void initPrepare() {}

  /**
   * Sloupce (velkými písmeny), pro které se volá prepareColumn(Column);
   * null znamená všechny.
   */
  protected String[] getPreparedColumn() {
    return preparedColumns;
  }

  public void prepareColumn(Column column, int index) {
    // A null visible list leaves visibility and width untouched. Otherwise a column that matches
    // no name is hidden.
    if (visibleColumns != null) {
      boolean visible = false;
      for (int i = 0; i < visibleColumns.length; i++) {
        if (column.isIdentifiedBy(visibleColumns[i])) {
          visible = true;
          // Widths pair with names by position, so the column matching visibleColumns[1] gets
          // columnWidths[1]. A shorter width array leaves the later columns at their current
          // width.
          if (columnWidths != null && columnWidths.length > i) {
            // nastavme zde zadanou hodnotu
            column.setWidth(columnWidths[i]);
          }
        }
      }
      column.setVisible(visible);
    }
    boolean prepare=false;
    if (getPreparedColumn()==null)
      prepare=true;
    else
    for (int i=0; i < getPreparedColumn().length; i++) {
      // Only the column name is upper-cased before equals, so the entries must already be upper
      // case. For example, a column named "Cena" matches "CENA" but not "cena".
      if (getPreparedColumn()[i].equals(column.getColumnName().toUpperCase()))
        prepare = true;
    }
    if (prepare)
      prepareColumn(column);
  }
  public void prepareColumn(Column column) {
  }

  public void prepareColumnHromadneVyplneni(Column column, int index) {
    prepareColumnHromadneVyplneni(column);
  }
  public void prepareColumnHromadneVyplneni(Column column) {
  }
  public void prepareDataSource(DataSource ds) {
  }
  public void prepareTable(DatabaseTable table) {
  }

}

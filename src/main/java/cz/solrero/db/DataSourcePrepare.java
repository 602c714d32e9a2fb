/*
 * Hooks for a column with its index, a table and a whole DataSource.
 */
package cz.solrero.db;

public interface DataSourcePrepare {
  public void prepareColumn(Column column,int columnIndex);
  public void prepareColumnHromadneVyplneni(Column column,int columnIndex);
  public void prepareTable(DatabaseTable table);
  public void prepareDataSource(DataSource dataSource);
}

/*
 * Supplies a value for a given column and row of a DataSource.
 */
package cz.solrero.db;

public interface DataSourceValue {
  public Object getValue(DataSource dataSource,Column col, int row);
}

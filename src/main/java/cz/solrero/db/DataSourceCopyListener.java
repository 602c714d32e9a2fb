/*
 * Receives a DataSourceCopyEvent before and after a copy.
 */
package cz.solrero.db;

public interface DataSourceCopyListener {
  public void beforeCopy(DataSourceCopyEvent event);
  public void afterCopy(DataSourceCopyEvent event) ;
}

/*
 * Supplies a DataSource on demand to any code that needs one.
 */
package cz.solrero.tisk;

import cz.solrero.db.DataSource;

public interface DataSourceGenerator {
	public DataSource getDataSource();
}

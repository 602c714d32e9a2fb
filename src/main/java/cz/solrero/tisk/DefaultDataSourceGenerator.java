/*
 * Hands back the one DataSource given at construction, and getDataSource returns that same
 * reference on each call.
 */
package cz.solrero.tisk;

import cz.solrero.db.DataSource;

public class DefaultDataSourceGenerator implements DataSourceGenerator {

	DataSource dataSource;

	public DefaultDataSourceGenerator(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}

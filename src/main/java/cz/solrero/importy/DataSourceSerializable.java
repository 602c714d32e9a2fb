/*
 * Objects that load or store themselves in a DataSource by id.
 */
package cz.solrero.importy;

import cz.solrero.db.DataSource;

public interface DataSourceSerializable {
	public void readSelfFromDatasource(DataSource datasource, int id);
	public void putSelfIntoDataSource(DataSource datasource, int id);
}

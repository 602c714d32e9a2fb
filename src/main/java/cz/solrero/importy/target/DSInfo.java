/*
 * Gives the ID a column spec stands for in a data source row.
 */
package cz.solrero.importy.target;

import cz.solrero.db.DataSource;

public interface DSInfo {

	public Object getID(DataSource ds, int row);
}

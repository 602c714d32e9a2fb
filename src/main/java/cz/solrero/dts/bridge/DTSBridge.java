/*
 * Static helpers that wrap an IDTSSource in IDTSSourceLegacyDataServer: getDataSource returns the
 * wrapper's lazily built DataSource, while getTableModel opens the wrapper first, fetching its
 * rows, and returns it as a TableModel.
 */
package cz.solrero.dts.bridge;

import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.dts.source.IDTSSource;

import javax.swing.table.TableModel;

public class DTSBridge {
	public static DataSource getDataSource(IDTSSource source) {
		DataServer dss = new IDTSSourceLegacyDataServer(source);
		DataSource ds = dss.getDataSource();
		return ds;
	}
	
	public static TableModel getTableModel(IDTSSource source) throws Exception {
		IDTSSourceLegacyDataServer server = new IDTSSourceLegacyDataServer(source);
		server.open();
		return server;
	}
}

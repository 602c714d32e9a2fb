/*
 * Caches, once per JVM, a map from P002_ID to the P002_A001_NAZEV name. It also creates P018WSDS
 * table data sources whose P018_HESLO column is marked crypted.
 */
package cz.solrero.postoffice.datoveschranky;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.util.HashMap;

public class DataveSchrankyService {
	private static HashMap<Object, String> strediskaName = null;
	public static HashMap<Object, String> getStrediskaName(){
		// After the first call the map is never rebuilt, so names added or changed later are not
		// seen.
		if (strediskaName != null) return strediskaName;
		
		DataSource wsds = PostOfficeDataSource.strediskaDataSource(true);
		strediskaName = new HashMap<Object, String>();
		
		for (int i=0;i<wsds.getRowCount();i++){
			strediskaName.put(wsds.getValueAt(i, "P002_ID"), (String) wsds.getValueAt(i, "P002_A001_NAZEV"));
		}
		
		return strediskaName;
	}
	
	public static DataSource createNewDataSourceWSDS(){
		DataSource wsds = DataSource.createTableDataSource("P018WSDS");
		// The crypted flag is set only when the table really has that column.
		if (wsds.getColumn("P018_HESLO") != null){
			wsds.getColumn("P018_HESLO").setCrypted(true);
		}
		
		return wsds;
	}
}

/*
 * Builds one read-only data source over the active rows of P918HMOTKAT and caches it in a static
 * field. Callers go through hmotnostniKategorieDataSource, which runs the init once and then
 * returns the same object. The init attaches a column prepare that hides the key and shows only
 * P918_INTOD, P918_INTDO and P918_POPIS.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;

public class HmotnostniKategorieDSFactory {
	private static DataSource hmotnostniKategorieDataSource = null;
	public static DataSource hmotnostniKategorieDataSource(
			boolean newInstance) {
		// A failed init leaves the field null, so the next call tries the init again instead of
		// keeping the failure.
		if (hmotnostniKategorieDataSource != null) {
			return hmotnostniKategorieDataSource;
		}
		hmotnostniKategorieDataSource = hmotnostniKategorieDataSourceInit();
		return hmotnostniKategorieDataSource;
	}

	private static DataSource hmotnostniKategorieDataSourceInit() {
		DBDataServer dbDataServer = new DBDataServer();
		// Selects every column, filtered to rows whose P918_AKTIVNI equals "A".
		SQLBuilder sqlBuilder = SQLBuilder.createBuilder("*", "P918HMOTKAT", SQLBuilder.getWherePair("P918_AKTIVNI", "A"), "", "");
		dbDataServer.setSqlBuilder(sqlBuilder);
				
		try {
			dbDataServer.addPrepare(new DefaultDataSourcePrepare(){
				public void prepareColumn(Column col) {
					if(col.isIdentifiedBy("P918_ID")){
						col.setPrimaryKey(true);
						col.setVisible(false);
					}else if(col.isIdentifiedBy("P918_INTOD")){
						col.setVisible(true);					
					}else if(col.isIdentifiedBy("P918_INTDO")){
						col.setVisible(true);					
					}else if(col.isIdentifiedBy("P918_POPIS")){
						col.setVisible(true);					
					}else{
						col.setVisible(false);
					}
				}
			});
			dbDataServer.open();
			DataSource dataSource = dbDataServer.getDataSource();						
			dataSource.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO);
			dataSource.getEditModeModel().setModeType( EditModeModel.EDIT_MODE_NO_EDITING);
			return dataSource;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}

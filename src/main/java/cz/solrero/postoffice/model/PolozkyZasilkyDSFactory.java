/*
 * Builds and caches data sources over P000KORESP items. Two detail variants share one init that
 * wraps rows in PolozkyZasilekDetailDataSource and links them to a master source from P000_ID to
 * P000_MASTER, each with its own static cache. A third, standalone source uses an inline column
 * prepare. In every getter, newInstance false returns the cached object if there is one and
 * otherwise builds and caches it, while newInstance true always builds a fresh one and leaves the
 * cache alone.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.customizations.compex.PolozkyZasilekDataSourcePrepareCompex;

import java.sql.SQLException;

public class PolozkyZasilkyDSFactory {
	
	private static DataSource polozkyZasilkyDetailDoslaDataSource = null;
	public static DataSource polozkyZasilkyDetailDosla(DataSource masterSource, boolean newInstance) {
		// Once a source is cached, later calls with newInstance false get the same object, even
		// when a different masterSource is passed.
		if ((polozkyZasilkyDetailDoslaDataSource != null) && (!newInstance)) {
			return polozkyZasilkyDetailDoslaDataSource;
		} else {
			DataSource ds = polozkyZasilkyDetailInit(masterSource);
			if (!newInstance) {
				polozkyZasilkyDetailDoslaDataSource = ds;
			}
			return ds;
		}
	}
	
	private static DataSource polozkyZasilkyDetaiOdchoziDataSource = null;
	public static DataSource polozkyZasilkyDetailOdchozi(DataSource masterSource, boolean newInstance) {
		if ((polozkyZasilkyDetaiOdchoziDataSource != null) && (!newInstance)) {
			return polozkyZasilkyDetaiOdchoziDataSource;
		} else {
			DataSource ds = polozkyZasilkyDetailInit(masterSource);
			if (!newInstance) {
				polozkyZasilkyDetaiOdchoziDataSource = ds;
			}
			return ds;
		}
	}
	
	private static DataSource polozkyZasilkyDetailInit(DataSource masterSource) {
		DBDataServer dataServerZasilkyDetail = new DBDataServer(SQLBuilder
				.createBuilder(
						"P000KORESP.P000_ID,P000KORESP.P000_POZNAMKA,"
								+ "P000KORESP.P002_ID,P000KORESP.P000_MASTER,"
								+ "P000KORESP.P000_DATUM,P000KORESP.P000_TYP,"
								+ "P000KORESP.P000_VS,P000KORESP.P000_PORADI,P000KORESP.P000_UDANA",
						"P000KORESP", "", "", ""));
		// Replaces the server's default data source so that new rows are pre-filled from
		// masterSource.
		dataServerZasilkyDetail
				.setDataSource(new PolozkyZasilekDetailDataSource(
						dataServerZasilkyDetail, masterSource));
		
		// The prepare class depends on the customization flag; see getDataSourcePrepare.
		dataServerZasilkyDetail.addPrepare(getDataSourcePrepare());
		
		// Open errors are passed on to the caller; a source that failed to open is neither linked
		// nor returned.
		try {
			dataServerZasilkyDetail.open();
			dataServerZasilkyDetail.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO );
		} catch (ClassNotFoundException e) {		
			throw new IllegalStateException(e);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}

		DataSource detailDS = dataServerZasilkyDetail.getDataSource();

		// Links each master P000_ID to the detail rows whose P000_MASTER holds it.
		DS2DSConnection con = new DS2DSConnection(masterSource, detailDS,
				new String[] { "P000_ID" }, new String[] { "P000_MASTER" }, true, false);
		con.setReloadWithoutChange(false);
		detailDS.setMdConnection(con);
		// The same fixed id is used by both detail variants and by any fresh instance.
		detailDS.setId("dataSource.detail.zasilky.polozky");

		return detailDS;
	}
	
	private static DataSource polozkyZasilky = null;
	public static DataSource polozkyZasilky(boolean newInstance) {
		if ((polozkyZasilky != null) && (!newInstance)) {
			return polozkyZasilky;
		} else {
			DataSource ds = polozkyZasilkyInit();
			if (!newInstance) {
				polozkyZasilky = ds;
			}
			return ds;
		}
	}
	
	private static DataSource polozkyZasilkyInit() {
		// Uses the same columns as the detail query, but has no master link and no detail data
		// source subclass.
		DBDataServer dataServerZasilkyDetail = new DBDataServer(
				"P000KORESP.P000_ID,P000KORESP.P000_POZNAMKA,"
								+ "P000KORESP.P002_ID,P000KORESP.P000_MASTER,"
								+ "P000KORESP.P000_DATUM,P000KORESP.P000_TYP,"
								+ "P000KORESP.P000_PORADI,P000KORESP.P000_UDANA,"
								+ " P000KORESP.P000_VS",
						"P000KORESP", "", "", "");
		
			dataServerZasilkyDetail.addPrepare(new DefaultDataSourcePrepare(){

				// Unlike the detail prepare, P002_ID falls to the hidden default here, and
				// P000_MASTER is marked required with its visibility left unset.
				public void prepareColumn(Column col) {
					if(col.isIdentifiedBy("P000_ID")){
						col.setPrimaryKey(true);
						col.setSequence(true);
						col.setVisible(false);
					}else if(col.isIdentifiedBy("P000_POZNAMKA")){
						col.setVisible(true);										
					}else if(col.isIdentifiedBy("P000_TYP")){
						col.setVisible(false);
						col.setDefaultValue("Zp");						
					}else if(col.isIdentifiedBy("P000_DATUM")){
						col.setVisible(false);
					}else if(col.isIdentifiedBy("P000_MASTER")){
						col.setRequired(true);
					}else{
						col.setVisible(false);
					}
					
				}
				 
			});

		// As in the detail init, open errors are rethrown as IllegalStateException.
		try {
			dataServerZasilkyDetail.open();
			dataServerZasilkyDetail.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO );
		} catch (ClassNotFoundException e) {		
			throw new IllegalStateException(e);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}

		DataSource detailDS = dataServerZasilkyDetail.getDataSource();

		return detailDS;
	}
	
	/**
	 * Returns PolozkyZasilekDataSourcePrepareCompex when PostOfficeCustomizations.isCompex() is
	 * true, and the plain PolozkyZasilekDataSourcePrepare otherwise, with a new instance on each
	 * call.
	 */
	private static DefaultDataSourcePrepare getDataSourcePrepare() {
		if (PostOfficeCustomizations.isCompex()) {
			return new PolozkyZasilekDataSourcePrepareCompex();
		} else {
			return new PolozkyZasilekDataSourcePrepare();
		}
	}	
}

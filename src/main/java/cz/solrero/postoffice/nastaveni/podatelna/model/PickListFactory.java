/*
 * Builds a read-only dialog pick list of application users (G001UZIV) that have no row yet in
 * E002UCERT, sorted by login. The caller gets ID_G001 as the picked value, and the login is what
 * is shown and looked up. A shared instance is kept in a static field. A call with newInstance
 * true always builds a separate list that is never cached.
 */
package cz.solrero.postoffice.nastaveni.podatelna.model;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;

/**
 * Vyberove seznamy nastaveni elektronicke podatelny.
 */
public class PickListFactory {

	/**
	 * Shared list, set only by the first call made with newInstance false. It is never cleared
	 * here, so later changes to E002UCERT show in it only if the caller reopens its data source.
	 */
	private static PickList userCertPickList = null;

	private PickListFactory() {
	}

	/**
	 * Vyber uzivatele aplikace, ktery se ma zavest mezi uzivatele podatelny. Nabizeji se jen
	 * uzivatele, kteri v seznamu uzivatelu podatelny (E002UCERT) jeste nejsou. Prvni sloupec
	 * vysledku je ID_G001.
	 */
	public static PickList userCertPickList(boolean newInstance) {
		if (userCertPickList != null && !newInstance) {
			return userCertPickList;
		}
		// The subquery skips NULL IDs because NOT IN against a set that contains NULL would match
		// no row at all.
		DBDataServer server = new DBDataServer("ID_G001, G001_LOGIN, G001_JMEN, G001_PRIJM", "G001UZIV",
				"ID_G001 NOT IN (SELECT ID_G001 FROM E002UCERT WHERE ID_G001 IS NOT NULL)", "", "G001_LOGIN");
		server.addPrepare(new DefaultDataSourcePrepare() {
			public void prepareColumn(Column column) {
				if (column.isIdentifiedBy("ID_G001")) {
					column.setVisible(false);
				} else if (column.isIdentifiedBy("G001_LOGIN")) {
					column.setCaption("Přihlašovací jméno");
					column.setWidth(120);
				} else if (column.isIdentifiedBy("G001_JMEN")) {
					column.setCaption("Jméno");
					column.setWidth(120);
				} else if (column.isIdentifiedBy("G001_PRIJM")) {
					column.setCaption("Příjmení");
					column.setWidth(150);
				}
			}
		});
		try {
			// If opening fails, the error is only printed and the pick list is still built over
			// the unopened source.
			server.open();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		DataSource ds = server.getDataSource();
		// Set to no editing, so the list can be used only to choose a row.
		ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);

		PickList tmpPickList = new PickList();
		tmpPickList.setDataSource(ds);
		tmpPickList.setPickListMode(PickList.MODE_DIALOG);
		tmpPickList.setPickListColumn("ID_G001");
		tmpPickList.setShowColumns(new String[] {"G001_LOGIN"});
		tmpPickList.setLookUpColumn("G001_LOGIN");
		tmpPickList.setEditable(false);
		tmpPickList.setId("podatelna.userCertPickList");
		// Only a cacheable call fills the empty cache, so a fresh instance never replaces the
		// shared one.
		if (userCertPickList == null && !newInstance) {
			userCertPickList = tmpPickList;
		}
		return tmpPickList;
	}
}

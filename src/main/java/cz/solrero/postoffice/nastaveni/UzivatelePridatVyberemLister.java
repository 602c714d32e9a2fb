package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.pridatvyberem.DefaultPridatVyberemLister;

/**
 * Zalozka dialogu PridatVyberem se seznamem uzivatelu aplikace (G001UZIV). Prvni sloupec je
 * ID_G001, v sablone SQL se na nej odkazuje jako {0}.
 */
class UzivatelePridatVyberemLister extends DefaultPridatVyberemLister {

	public UzivatelePridatVyberemLister() {
		super();
		setCaption("Uživatelé");
		// Column order is fixed: ID_G001 must stay first because the SQL template refers to it as
		// {0}. Rows are sorted by login.
		setSQLBuilder(SQLBuilder.createBuilder("ID_G001,G001_LOGIN,G001_JMEN,G001_PRIJM", "G001UZIV", "", "", "G001_LOGIN"),
				DefaultApp.getConn());
		if (getDBComplexTable() != null && getDBComplexTable().getDataSource() != null) {
			// The id column is hidden but kept, since the template still needs it.
			getDBComplexTable().getDataSource().getColumn(0).setVisible(false);
		}
	}
}

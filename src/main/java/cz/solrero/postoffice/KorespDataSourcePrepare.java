package cz.solrero.postoffice;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.PickList;

/**
 * Priprava sloupcu zdroje korespondence (P000KORESP vsech druhu, P000KorespDataSource).
 * <p>
 * Viditelne jsou jen zadane sloupce; P000_ID je klic plneny generatorem, P000_TYP se zobrazuje
 * nazvem druhu korespondence (kody P000KorespDataSource: Z, DZ, REPK, REPO, REPD).
 */
public class KorespDataSourcePrepare extends DefaultDataSourcePrepare {

	/**
	 * Built on the first call, then shared by every instance and every column that asks for it.
	 */
	private static PickList typKorespondencePickList = null;

	/**
	 * @param columns viditelne sloupce v poradi, napr. {"P000_DATUM", "P000_TYP"}
	 */
	public KorespDataSourcePrepare(String[] columns) {
		super(columns);
	}

	/**
	 * Only these three columns are set up here; any other visible column keeps the settings it
	 * already has.
	 */
	public void prepareColumn(Column column) {
		if (column.isIdentifiedBy("P000_ID")) {
			column.setPrimaryKey(true);
			column.setSequence(true);
			column.setVisible(false);
		}
		else if (column.isIdentifiedBy("P000_TYP")) {
			column.setCaption("Druh");
			column.setPickList(getTypKorespondencePickList());
			// druh urcuje zdroj (registr), rucne se nemeni
			column.setEditable(false);
		}
		else if (column.isIdentifiedBy("P000_DATUM")) {
			column.setCaption("Datum");
		}
	}

	/**
	 * Pevny seznam druhu korespondence (kod, nazev).
	 */
	public static PickList getTypKorespondencePickList() {
		if (typKorespondencePickList != null) {
			return typKorespondencePickList;
		}
		// Each item is a pair of code and shown name, and the codes are the values stored in
		// P000_TYP.
		PickList pl = new PickList();
		pl.setItems(new Object[] {
				new Object[] { "Z", "Odchozí pošta" },
				new Object[] { "DZ", "Došlá pošta" },
				new Object[] { "REPK", "REP k odeslání" },
				new Object[] { "REPO", "REP odeslaná" },
				new Object[] { "REPD", "REP došlá" } });
		pl.setPickListMode(PickList.MODE_COMBO);
		typKorespondencePickList = pl;
		return pl;
	}
}

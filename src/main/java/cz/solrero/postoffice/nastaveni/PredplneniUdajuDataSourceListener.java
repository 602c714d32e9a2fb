package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DefaultDataSourceValueChangedListener;
import cz.solrero.postoffice.PostOfficePredplneni;

/**
 * Posluchac zdroje predplnenych udaju (P120PRZAS) ve formulari NastaveniSmlouvaZasilky: zmena
 * volby "Pouzit smlouvu vlastnika licence" (P120_SMLOVL) prepne panel smlouvy, a kazda zmena,
 * novy radek nebo znovunacteni zneplatni predplnene hodnoty drzene v PostOfficePredplneni.
 */
class PredplneniUdajuDataSourceListener extends DefaultDataSourceValueChangedListener {

	private NastaveniSmlouvaZasilky form;

	public PredplneniUdajuDataSourceListener(NastaveniSmlouvaZasilky form) {
		this.form = form;
	}

	public void valueChanged(DataSourceValueChangedEvent e) {
		// Cached values are dropped on a change in any column, not only P120_SMLOVL.
		PostOfficePredplneni.reinit();
		if (e != null && e.getColumn() != null && e.getColumn().isIdentifiedBy("P120_SMLOVL")) {
			form.smloVlChanged();
		}
	}

	public void rowAdded(DataSourceValueChangedEvent e) {
		// A new row leaves the contract panel as it is.
		PostOfficePredplneni.reinit();
	}

	public void reopened(DataSourceValueChangedEvent e) {
		PostOfficePredplneni.reinit();
		// After a reload the panel is switched without checking which column changed.
		form.smloVlChanged();
	}
}

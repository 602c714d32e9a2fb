/*
 * On each master-detail change, reads P401_UZAVRENA from mailingyDS and sets the edit mode and
 * allowed new line count of zasilkyDS and adresyDleSpravnosti to match.
 */
package cz.solrero.bundler;

import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.md.MDConnection;
import cz.solrero.db.md.MDEvent;

/**
 * Pokud je zaskrtnuta uzavřená aplikace v 'Seznamy zásilek', 
 * pak uzavře možnost přídávat či porují změny v zásilkach
 */
class ZhasinacZasilek extends MDConnection {

	public void mdChanged(MDEvent evt) {
		DataSource ds = BundlerDataSource.mailingyDS(false);
		Object o = ds.getActualValue("P401_UZAVRENA");
		// The null check comes first because equals is called on o; any value other than the
		// string "A", null included, takes the else branch, which allows one new zasilkyDS line
		// while adresyDleSpravnosti stays at zero.
		if (o != null && o.equals("A")) {
			BundlerDataSource.zasilkyDS(false).getEditModeModel().setModeType(
					EditModeModel.EDIT_MODE_NO_EDITING);
			BundlerDataSource.zasilkyDS(false).setMaxNewLinesCount(0);
			BundlerDataSource.adresyDleSpravnosti(false).getEditModeModel().setModeType(
					EditModeModel.EDIT_MODE_NO_EDITING);
			BundlerDataSource.adresyDleSpravnosti(false).setMaxNewLinesCount(0);
		} else {
			BundlerDataSource.zasilkyDS(false).getEditModeModel().setModeType(
					EditModeModel.EDIT_MODE_NO);
			BundlerDataSource.zasilkyDS(false).setMaxNewLinesCount(1);
			BundlerDataSource.adresyDleSpravnosti(false).getEditModeModel().setModeType(
			EditModeModel.EDIT_MODE_NO);
			BundlerDataSource.adresyDleSpravnosti(false).setMaxNewLinesCount(0);
		}
	}

	
	
	
}

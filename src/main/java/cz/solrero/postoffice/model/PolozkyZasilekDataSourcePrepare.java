/*
 * Column setup for item rows: only P002_ID, with a pick list, and P000_POZNAMKA are shown, and
 * every other column is hidden.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.postoffice.PostOfficePickList;

public class PolozkyZasilekDataSourcePrepare
					extends DefaultDataSourcePrepare {

	public void prepareColumn(Column col) {
		// Marked as primary key and as a sequence column.
		if (col.isIdentifiedBy("P000_ID")) {
			col.setPrimaryKey(true);
			col.setSequence(true);
			col.setVisible(false);
		} else if (col.isIdentifiedBy("P002_ID")) {
			col.setVisible(true);
			col.setPickList(PostOfficePickList.strediskoSimplePickList(false));
		} else if (col.isIdentifiedBy("P000_POZNAMKA")) {
			col.setVisible(true);
		} else if (col.isIdentifiedBy("P000_TYP")) {
			col.setVisible(false);
			// New rows get P000_TYP "Zp" by default even though the column is hidden.
			col.setDefaultValue("Zp");			
		} else if (col.isIdentifiedBy("P000_DATUM")) {
			col.setVisible(false);
		} else {
			col.setVisible(false);
		}

	}

}

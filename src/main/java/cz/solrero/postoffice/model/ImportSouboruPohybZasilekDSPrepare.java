/*
 * Attaches a pick list to four columns, each matched by identifier: P911_ID_TYP_ZASILKY, P002_ID,
 * P910_ID_DOBIRKA and P916_ID. Any other column is left untouched, including its visibility.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.postoffice.PostOfficePickList;

public class ImportSouboruPohybZasilekDSPrepare extends
		DefaultDataSourcePrepare {
	public void prepareColumn(Column col) {
		if (col.isIdentifiedBy("P911_ID_TYP_ZASILKY")) {
			col.setPickList(PostOfficePickList.typZasilkyVsechnyPickList());
		} else if (col.isIdentifiedBy("P002_ID")) {
			col.setPickList(PostOfficePickList.strediskoPickList(false));
		} else if (col.isIdentifiedBy("P910_ID_DOBIRKA")) {
			col.setPickList(PostOfficePickList.poukazkyPickList(false));
		} else if (col.isIdentifiedBy("P916_ID")) {
			// Unlike the other three, this list comes from StavyZasilekPLFactory rather than
			// PostOfficePickList.
			col.setPickList(StavyZasilekPLFactory.stavyZasilekPickList(false));
		}
	}
}

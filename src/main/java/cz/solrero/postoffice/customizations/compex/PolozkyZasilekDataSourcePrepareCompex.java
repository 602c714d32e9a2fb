/*
 * Sets up item columns. P000_ID is a hidden sequence primary key and P000_TYP is hidden with the
 * default "Zp". P000_POZNAMKA, P000_PORADI, P000_VS and P000_UDANA are shown with Czech captions.
 * Every other column is hidden.
 */
package cz.solrero.postoffice.customizations.compex;

import cz.solrero.db.Column;
import cz.solrero.db.DefaultDataSourcePrepare;

public class PolozkyZasilekDataSourcePrepareCompex extends DefaultDataSourcePrepare {
	public void prepareColumn(Column col) {
		if (col.isIdentifiedBy("P000_ID")) {
			col.setPrimaryKey(true);
			col.setSequence(true);
			col.setVisible(false);
		} else if (col.isIdentifiedBy("P000_POZNAMKA")){
			col.setVisible(true);
			col.setCaption("Název");
			
		} else if (col.isIdentifiedBy("P000_TYP")){
			col.setVisible(false);
			// New rows get "Zp", the type CompexService filters on when it reads a shipment's
			// items.
			col.setDefaultValue("Zp");
			
		} else if (col.isIdentifiedBy("P000_PORADI")){
			col.setVisible(true);
			col.setCaption("Počet");
			
		} else if (col.isIdentifiedBy("P000_VS")){
			col.setVisible(true);
			col.setCaption("Kód");
			
		} else if (col.isIdentifiedBy("P000_UDANA")){
			col.setVisible(true);
			col.setCaption("Cena");
			
		} else {
			col.setVisible(false);
			
		}			
	}
	

}

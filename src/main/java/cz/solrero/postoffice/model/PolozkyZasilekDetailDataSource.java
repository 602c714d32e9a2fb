/*
 * Detail data source whose new rows are pre-filled with the current time and with a value from the
 * master source, and are then passed to an overridable hook.
 */
package cz.solrero.postoffice.model;

import cz.solrero.db.DataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

public class PolozkyZasilekDetailDataSource extends DataSource {
		
	private DataSource masterSource;
		
	public PolozkyZasilekDetailDataSource(DataServer ds, DataSource masterSource) {
		super(ds);
		this.masterSource = masterSource;
	}

	@Override
	public Object[] createNewLineArrayList() {
			Object[] newLine = super.createNewLineArrayList();
			newLine[this.getColumnIndex("P000_DATUM")] = SQLBuilder.getNow(false);
			// Reads P002_ID from the master's actual value at the moment the line is created.
			newLine[this.getColumnIndex("P002_ID")] = masterSource.getActualValue("P002_ID"); 
			
			upravNewLineArrayList(newLine);
			
			return newLine;
	}
	
	// Hook for subclasses to adjust a newly created line
	protected void upravNewLineArrayList(Object[] newLine) {
		
	}
	
	
}

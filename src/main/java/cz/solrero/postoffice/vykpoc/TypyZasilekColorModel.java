/*
 * Renders a row's cells in bold when that row's POCET value is above zero. Otherwise the cells use
 * the normal font, on top of the base table colouring.
 */
package cz.solrero.postoffice.vykpoc;

import cz.solrero.db.Column;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;

import java.awt.Component;
import java.awt.Font;

class TypyZasilekColorModel extends DBTableColorModel {
	public TypyZasilekColorModel(DBTable dbTable) {
		super(dbTable);
	}

	/**
	 * Both fonts are derived once from the first rendered component's font, after the base
	 * styling, and then reused for every cell.
	 */
	Font normalFont = null;
	Font boldFont = null;
	
	@Override
	public void setColors(Component component, int row, int column, Object cellValue,
			boolean cellIsSelected, boolean rowInSelection, Column tableColumn, boolean dsIsInactivable,
			boolean canEditDS, boolean dsIsInEditMode, boolean hasFocus) {
		super.setColors(component, row, column, cellValue, cellIsSelected, rowInSelection, tableColumn, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus);
		// POCET must be a Number. A null value throws at intValue. For example, 3 gives bold,
		// while 0 or -2 gives normal.
		Number obsah = (Number) getDbTable().getDataSource().getValueAt(row, "POCET");
		if (normalFont == null) {
			normalFont = component.getFont();
			boldFont = normalFont.deriveFont(Font.BOLD);
		}
		if (obsah.intValue() > 0) {
			component.setFont(boldFont);
		} else {
			component.setFont(normalFont);
		}

	}
}

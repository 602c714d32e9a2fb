/*
 * Highlights empty cells of the Hodnota column in pale yellow with black text and leaves every
 * other cell to the base DBTableColorModel; each call also prints the column name and value to
 * standard output.
 */
package cz.solrero.db.template;

import cz.solrero.db.Column;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;

import java.awt.Color;
import java.awt.Component;

class HodnotyOperaceColorModel extends DBTableColorModel {

    public HodnotyOperaceColorModel(DBTable a_table)
    {
        super(a_table);
    }


	public void setColors(Component c, int row, int column, Object value,
        boolean cellIsSelected, boolean rowInSelection, Column col,
        boolean dsIsInactivable, boolean canEditDS, boolean dsIsInEditMode, boolean hasFocus)
	{
	    System.out.println("HodnotyOperaceColorModel.setColors(c, row, column, value, cellIsSelected, rowInSelection, col, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus) "+col.getColumnName()+" "+value);
	    // Both conditions must hold, so a Hodnota cell that has a value gets the base colors.
	    if (col.isIdentifiedBy("Hodnota") && value == null) {
	        c.setBackground(new Color(255, 255, 180));
            c.setForeground(Color.black);
	    }
	    else super.setColors(c, row, column, value, cellIsSelected, rowInSelection, col, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus);
        }

}

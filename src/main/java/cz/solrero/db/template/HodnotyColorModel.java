/*
 * Colors table cells by precedence: the column identified as Název sloupce is light gray, then
 * read-only cells are gray, then empty cells are pale yellow, and otherwise the base model
 * decides.
 */
package cz.solrero.db.template;

import cz.solrero.db.Column;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;

import java.awt.Color;
import java.awt.Component;

class HodnotyColorModel extends DBTableColorModel {

    public HodnotyColorModel(DBTable a_table)
    {
        super(a_table);
    }


	public void setColors(Component c, int row, int column, Object value,
        boolean cellIsSelected, boolean rowInSelection, Column col,
        boolean dsIsInactivable, boolean canEditDS, boolean dsIsInEditMode, boolean hasFocus)
	{
	    if (col.isIdentifiedBy("Název sloupce"))
	    {
	        c.setBackground(Color.LIGHT_GRAY);
            c.setForeground(Color.BLACK);
	    }
	    else
	    if (!getDbTable().getDataSource().isCellEditable(row, getDbTable().convertColumnIndexToModel(column)+1)) {
            c.setBackground(new Color(230, 230, 230));
            c.setForeground(new Color(50, 50, 50));
        }
	    else
	    if (value == null) {
            c.setBackground(new Color(255, 255, 180));
            c.setForeground(Color.black);
        }
	    else super.setColors(c, row, column, value, cellIsSelected, rowInSelection, col, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus);
        }

}

/*
 * Table color model that keeps the parent's colors and additionally makes every cell of unread
 * rows bold.
 */
package cz.solrero.postoffice;

import cz.solrero.db.Column;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

public class REPColorModel extends DBTableColorModel
{

    public REPColorModel(DBTable table)
    {
        super(table);
    }

    /**
     * Vsechny neprectene zpravy budou tucne, vzhled ostatniho se pouziva z parenta
     */
    public void setColors(Component c, int row, int column, Object value, boolean cellIsSelected, boolean rowInSelection,
            Column col, boolean dsIsInactivable, boolean canEditDS, boolean dsIsInEditMode, boolean hasFocus)
    {
        // Parent colors are applied first, so the bold font is layered on top and is not
        // overwritten.
        super.setColors(c, row, column, value, cellIsSelected, rowInSelection, col, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus);
        if(c instanceof JLabel)
        {
            String val = (String)getDbTable().getDataSource().getValue("P000_PRECTENO", row);
            // A row counts as unread when P000_PRECTENO is null or "N". Any other value keeps the
            // parent's font.
            if(val == null || val.equals("N"))
            {
                JLabel label = (JLabel) c;
                label.setFont(label.getFont().deriveFont(Font.BOLD));
            }
        }
    }
}

/*
 * Table colour model that shows service e-mails in bold. It first applies the inherited colours.
 * Then, for label renderers only, it reads the row's sender e-mail and subject and asks
 * EmailRoomUtil.isSluzebniEmail. When the answer is true, it switches the label to a bold version
 * of its current font.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.db.Column;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

public class SluzebniEmailTableColorModel extends DBTableColorModel {

    public SluzebniEmailTableColorModel(DBTable table) {
        super(table);
    }

    @Override
    public void setColors(Component c, int row, int column, Object value, boolean cellIsSelected, boolean rowInSelection, Column col, boolean dsIsInactivable, boolean canEditDS, boolean dsIsInEditMode, boolean hasFocus) {
        super.setColors(c, row, column, value, cellIsSelected, rowInSelection, col, dsIsInactivable, canEditDS, dsIsInEditMode, hasFocus);

        if (c instanceof JLabel) {
            String odesilatel = (String) getDbTable().getDataSource().getValueAt(row, "P000_OD_A001_EMAIL");
            String predmet = (String) getDbTable().getDataSource().getValueAt(row, "P000_PREDMET");
            try {
                if (EmailRoomUtil.isSluzebniEmail(predmet, odesilatel)) {
                    JLabel label = (JLabel) c;
                    label.setFont(label.getFont().deriveFont(Font.BOLD));
                }

            } catch (Exception e) {
                // An exception from the check is printed and the cell keeps its inherited look.
                e.printStackTrace();
            }

        }
    }
}

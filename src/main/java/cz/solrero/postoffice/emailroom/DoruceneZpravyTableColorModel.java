/*
 * Styles cells of the messages table after the base model has set its colors. A cell label turns
 * bold when EmailRoomUtil.isSluzebniEmail accepts the row's subject and sender. It turns red when
 * the row's P000_BARVA equals RED.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.db.Column;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.DBTableColorModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

public class DoruceneZpravyTableColorModel extends DBTableColorModel {
    public static final int RED = 0;

    public DoruceneZpravyTableColorModel(DBTable dbTable) {
        super(dbTable);
    }

    @Override
    public void setColors(Component c, int row, int column, Object value, boolean cellIsSelected,
            boolean rowInSelection, Column lastColumn, boolean dsIsInactivable, boolean canEditDS,
            boolean dsIsInEditMode, boolean hasFocus) {
        super.setColors(c, row, column, value, cellIsSelected, rowInSelection, lastColumn, dsIsInactivable, canEditDS,
                dsIsInEditMode, hasFocus);
        if (c instanceof JLabel) {
            // Values are read by the row index the renderer passes in. These String casts run
            // outside the try, so only failures further down are caught.
            String odesilatel = (String) getDbTable().getDataSource().getValueAt(row, "P000_OD_A001_EMAIL");
            String predmet = (String) getDbTable().getDataSource().getValueAt(row, "P000_PREDMET");
            try {
                JLabel label = (JLabel) c;
                if (EmailRoomUtil.isSluzebniEmail(predmet, odesilatel)) {
                    label.setFont(label.getFont().deriveFont(Font.BOLD));
                }
                // A non-Integer value throws ClassCastException here. The catch below prints it,
                // and the cell keeps whatever styling was already applied.
                Integer color = (Integer) getDbTable().getDataSource().getValueAt(row, "P000_BARVA");
                if (color != null && color.intValue() == RED) {
                    label.setForeground(Color.RED);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

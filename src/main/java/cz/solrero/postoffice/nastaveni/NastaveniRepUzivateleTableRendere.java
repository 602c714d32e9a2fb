/*
 * Hands DefaultTableCellRenderer a masking string in place of the value, so selection colours,
 * focus and alignment stay those of the standard renderer.
 */
package cz.solrero.postoffice.nastaveni;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer sloupce s heslem uzivatele REP schranky: misto hesla ukaze hvezdicky (jedna na znak),
 * prazdne heslo zustane prazdne.
 */
public class NastaveniRepUzivateleTableRendere extends DefaultTableCellRenderer {

    public NastaveniRepUzivateleTableRendere() {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        String maska = "";
        // One asterisk per character of toString(): "abc" gives "***"; null and "" both give an
        // empty string.
        if (value != null) {
            int delka = value.toString().length();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < delka; i++) {
                sb.append('*');
            }
            maska = sb.toString();
        }
        return super.getTableCellRendererComponent(table, maska, isSelected, hasFocus, row, column);
    }
}

package cz.solrero.postoffice.nastaveni;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Vykresli bunku s hodnotou java.awt.Color jako plochu v dane barve; bez barvy zustane bunka
 * prazdna. Tooltip ukazuje slozky RGB.
 */
public class ColorRenderer extends JLabel implements TableCellRenderer {

    private Border selectedBorder = null;
    private Border unselectedBorder = null;

    public ColorRenderer() {
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        setText("");
        if (value instanceof Color) {
            Color barva = (Color) value;
            setBackground(barva);
            setToolTipText("RGB " + barva.getRed() + ", " + barva.getGreen() + ", " + barva.getBlue());
        }
        else {
            setBackground(table.getBackground());
            setToolTipText(null);
        }
        // ramecek v barve vyberu nebo pozadi, aby barevna plocha nesplyvala se sousednimi bunkami
        if (isSelected) {
            if (selectedBorder == null) {
                selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
            }
            setBorder(selectedBorder);
        }
        else {
            if (unselectedBorder == null) {
                unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
            }
            setBorder(unselectedBorder);
        }
        return this;
    }
}

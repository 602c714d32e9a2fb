package cz.solrero.postoffice.nastaveni;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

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

    /**
     * Each border is created on its first use from the table's colours at that moment, then reused
     * for every later cell.
     */
    private Border selectedBorder = null;
    private Border unselectedBorder = null;

    /** barva vykreslovane bunky, null = bez barvy */
    private Color barva = null;

    public ColorRenderer() {
        // A JLabel is transparent by default, so without this the background set per cell would
        // not be painted.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // One renderer instance serves every cell, so text, colour and tooltip are reset on each
        // call.
        setText("");
        barva = value instanceof Color ? (Color) value : null;
        if (barva != null) {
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
                // 2 px top and bottom and 5 px left and right, so a margin of the selection colour
                // surrounds the colour area.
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

    /**
     * Plochu barvy kresli i pres pozadi, ktere tabulka po ziskani rendereru nastavuje podle sveho
     * barevneho modelu (DBTable.prepareRenderer).
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (barva != null) {
            Insets insets = getInsets();
            g.setColor(barva);
            // The fill is limited to the area inside the insets, so the matte border stays visible
            // around it. For example, a 100x20 cell fills 90x16.
            g.fillRect(insets.left, insets.top, getWidth() - insets.left - insets.right,
                    getHeight() - insets.top - insets.bottom);
        }
    }
}

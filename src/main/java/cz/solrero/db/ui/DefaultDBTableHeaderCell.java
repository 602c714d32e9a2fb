/*
 * Renders DBTable header cells with one reused label. Each call resets text, font, colors, icon,
 * tooltip and border, taking the defaults from the table header or from the UIManager table-header
 * keys. For a DBTable it looks up the view column: required columns get a bold font and the color
 * model's required color, and the column's tooltip replaces the header text. A sort arrow is shown
 * when the data source's sort column equals the cell's data source index. The arrow comes from the
 * look and feel's sort icons, or is painted when those are missing.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Vychozi renderer zahlavi sloupcu DBTable: nadpis sloupce, sipka podle razeni zdroje dat,
 * povinne sloupce tucne v barve DBTableColorModel.getRequiredColor(), napoveda sloupce.
 */
public class DefaultDBTableHeaderCell extends DefaultTableCellRenderer {

	public DefaultDBTableHeaderCell() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
		// LEADING puts the text before the icon, so the sort arrow trails the title.
		setHorizontalTextPosition(SwingConstants.LEADING);
		setIconTextGap(4);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Every property is set on each call because the same component paints all cells;
		// otherwise one cell's bold font or arrow would carry over to the next.
		JTableHeader header = table != null ? table.getTableHeader() : null;
		String text = value != null ? value.toString() : "";
		setText(text);
		Font font = header != null ? header.getFont() : UIManager.getFont("TableHeader.font");
		Color fg = header != null ? header.getForeground() : UIManager.getColor("TableHeader.foreground");
		Color bg = header != null ? header.getBackground() : UIManager.getColor("TableHeader.background");
		Icon ikona = null;
		// The tooltip defaults to the header text; an empty title gives no tooltip.
		String napoveda = text.length() > 0 ? text : null;
		if (table instanceof DBTable) {
			DBTable t = (DBTable) table;
			Column c = t.getViewColumn(column);
			DataSource ds = t.getDataSource();
			if (c != null) {
				if (c.isRequired()) {
					if (font != null) {
						font = font.deriveFont(Font.BOLD);
					}
					if (t.getDbTableColorModel() != null && t.getDbTableColorModel().getRequiredColor() != null) {
						fg = t.getDbTableColorModel().getRequiredColor();
					}
				}
				if (c.getToolTip() != null) {
					napoveda = c.getToolTip();
				}
				// A RuntimeException from the index lookup or the sort query leaves the cell
				// without an arrow.
				try {
					int dsIndex = t.getDataSourceColumnIndex(column);
					// isRostouci true picks the ascending arrow, false the descending one.
					if (ds != null && dsIndex >= 0 && ds.getSortColumn() == dsIndex) {
						ikona = ds.isRostouci() ? getSipka(true) : getSipka(false);
					}
				}
				catch (RuntimeException ex) {
					// zdroj dat bez razeni
				}
			}
		}
		setFont(font);
		setForeground(fg);
		setBackground(bg);
		setIcon(ikona);
		setToolTipText(napoveda);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return this;
	}

	/**
	 * Ikona razeni z LookAndFeel, pripadne jednoducha kreslena sipka.
	 */
	protected Icon getSipka(boolean vzestupne) {
		Icon ikona = UIManager.getIcon(vzestupne ? "Table.ascendingSortIcon" : "Table.descendingSortIcon");
		if (ikona != null) {
			return ikona;
		}
		return new Sipka(vzestupne);
	}

	/**
	 * Fallback 8x6 gray triangle: the ascending arrow has its apex at the top, the descending
	 * arrow at the bottom.
	 */
	private static class Sipka implements Icon {
		private boolean vzestupne;

		Sipka(boolean vzestupne) {
			this.vzestupne = vzestupne;
		}

		public int getIconWidth() {
			return 8;
		}

		public int getIconHeight() {
			return 6;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Polygon p = new Polygon();
			if (vzestupne) {
				p.addPoint(x, y + 5);
				p.addPoint(x + 8, y + 5);
				p.addPoint(x + 4, y);
			}
			else {
				p.addPoint(x, y);
				p.addPoint(x + 8, y);
				p.addPoint(x + 4, y + 5);
			}
			g.setColor(Color.gray);
			g.fillPolygon(p);
		}
	}
}

/*
 * Draws the description cell of a mailing table. It shows a lock icon and a tooltip when the same
 * row's P401_UZAVRENA value is "A", and plain text otherwise.
 */
package cz.solrero.bundler;

import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTable;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer popisu mailingu (sloupec <code>P401_POPIS</code>). Uzavreny mailing
 * (<code>P401_UZAVRENA</code> = "A", tj. svazkovani dokonceno) ma u popisu ikonu zamku
 * a tooltip; otevreny mailing se zobrazi jen textem.
 */
public class MailingPopisRenderer extends DefaultTableCellRenderer {

	/**
	 * Ikona uzavreneho mailingu
	 */
	protected static Icon iconUzavren = new ImageIcon(MailingPopisRenderer.class.getResource("/resource/img/uzavzasil16.png"));

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The super call applies the selection and focus colours and border. The text and icon are
		// then set for this cell.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setText(value != null ? value.toString() : "");
		boolean uzavren = false;
		// The closed state is read only from a DBTable whose data source exists, has the column
		// and contains the row. In every other case the mailing is drawn as open.
		if (table instanceof DBTable) {
			DataSource ds = ((DBTable) table).getDataSource();
			if (ds != null && row >= 0 && row < ds.getRowCount() && ds.getColumnIndex("P401_UZAVRENA") >= 0) {
				Object o = ds.getValueAt(row, "P401_UZAVRENA");
				// Only the exact string "A" counts as closed; null or any other value, even
				// lowercase "a", does not.
				uzavren = o != null && o.equals("A");
			}
		}
		if (uzavren) {
			setIcon(iconUzavren);
			setToolTipText(getMessage("uzavren"));
		} else {
			// One renderer instance draws every cell, so the icon and tooltip must be cleared
			// here. Otherwise a closed row's lock would carry over to the open rows drawn after
			// it.
			setIcon(null);
			setToolTipText(null);
		}
		return this;
	}

	private static String getMessage(String code) {
		return BundlerI18nMessage.getInstance().getMessage("MailingPopisRenderer." + code);
	}
}

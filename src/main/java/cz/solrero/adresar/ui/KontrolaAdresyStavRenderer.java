/*
 * Table cell renderer for an address check state. A null value shows the unchecked icon and text.
 * The Integers 3 and 2 pick the correct and incorrect icons, and any other value shows its own
 * text with no icon.
 */
package cz.solrero.adresar.ui;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class KontrolaAdresyStavRenderer extends JLabel implements
		TableCellRenderer {

	Object value = null;

	protected static ImageIcon ICON_SPRAVNA = new ImageIcon(KontrolaAdresyStavRenderer.class
			.getResource("/resource/img/spravnaadr16.png"));

	protected static ImageIcon ICON_NESPRAVNA = new ImageIcon(KontrolaAdresyStavRenderer.class
			.getResource("/resource/img/nespravnaadr16.png"));

	protected static ImageIcon ICON_NEZKONTROLOVANA = new ImageIcon(KontrolaAdresyStavRenderer.class
			.getResource("/resource/img/nezkontrolovanaadr16.png"));

	/**
	 * Compared through value.equals, so only an Integer 3 or 2 picks an icon; a Long 3, for
	 * example, gets none.
	 */
	protected static Integer SPRAVNA = new Integer(3);

	protected static Integer CHYBNA = new Integer(2);

	public KontrolaAdresyStavRenderer() {
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		this.value = value;
		setOpaque(true);

		if (value == null) {
			setIcon(ICON_NEZKONTROLOVANA);
			setText("Nezkontrolovaná");
		} else {

			if (value.equals(SPRAVNA)) {
				setIcon(ICON_SPRAVNA);
			} else if (value.equals(CHYBNA)) {
				setIcon(ICON_NESPRAVNA);
			} else {
				// Clears any icon left from the previous cell, since this one label paints every
				// cell.
				setIcon(null);
			}
			setText(value.toString());
		}

		return this;
	}
}

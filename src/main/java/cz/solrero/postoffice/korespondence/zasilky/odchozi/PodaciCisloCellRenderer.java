/*
 * Renders a submission-number cell as a panel of JLabels laid out left to right with no gaps. The
 * parts come from the row's columns in the table's DataSource, not from the cell value. Each call
 * clears and rebuilds the same panel instance, so one renderer serves every cell. paint marks
 * truncated cells with an ellipsis, and setForeground passes the colour on to the labels of the
 * latest rebuild.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Zobrazuje podaci cislo z dane tabulky. Pokud sloupec P000_PODACI_CISLO je prazdny,
 * zobrazuje oddelene jednotlive komponenty podaciho cisla, prvni, druhy a treti. Pokud
 * P000_PODACI_CISLO neni prazdny, zobrazuje P000_PODACI_CISLO oddelene podle P000_PREFIX a P000_SUFIX
 */
@SuppressWarnings("serial")
public class PodaciCisloCellRenderer extends JPanel implements TableCellRenderer
{
	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
	{
		removeAll();
		setOpaque(true);
		setLayout(new FlowLayout(FlowLayout.LEADING,0,0));
		// Requires a DBTable; any other JTable fails this cast. The value argument is never read.
		DataSource ds = ((DBTable)table).getDataSource();

		Object prefix = ds.getValueAt(row,"P000_PREFIX");
		Object psc = ds.getValueAt(row,"P000_POSTA");
		Object podaci=ds.getValueAt(row,"P000_PODACI");
		Object kontrc = ds.getValueAt(row,"P000_KONTRC");
		Object suffix = ds.getValueAt(row,"P000_SUFIX");

		String vysledek = "";
		// Worked example: stored "RR12345678CZ", prefix "RR", suffix "CZ", check digit 8.
		// startIndex is 2 and endIndex is 12-2-1=9, giving the labels "RR", a bold "1234567" and
		// "8CZ".
		if (ds.getValueAt(row, "P000_PODACI_CISLO") != null)
		{
			vysledek = (String) ds.getValueAt(row, "P000_PODACI_CISLO");
			int startIndex = -1, endIndex = -1;
			if (prefix != null)
			{
				startIndex = ((String) prefix).length();
			}
			// Without a suffix, endIndex stays negative and the check digit lowers it further. The
			// split is then skipped and the whole stored number goes into one plain label.
			if (suffix != null)
			{
				endIndex = vysledek.length() - ((String) suffix).length();
			}
			if (kontrc != null)
			{
				endIndex -= String.valueOf(kontrc).length();
			}
			// Any exception while splitting is printed, and the cell falls back to the single
			// plain label below.
			try
			{
				if (startIndex >= 0 && endIndex > startIndex)
				{
					add(new JLabel(vysledek.substring(0, startIndex)));
					JLabel tucne = new JLabel(vysledek.substring(startIndex, endIndex));

					tucne.setFont(tucne.getFont().deriveFont(Font.BOLD));
					add(tucne);
					add(new JLabel(vysledek.substring(endIndex)));
					return this;
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (psc != null)
		{
			if (prefix != null)
			{
				vysledek += prefix.toString() + " ";
			}

	    	vysledek += psc.toString() + " ";

	    	if (podaci != null)
			{
				String podaciString = (podaci instanceof Number) ? (((Number)podaci).longValue() + ""):podaci.toString();
				if (podaciString != null)
				{
					vysledek += podaciString + " ";
				}
			}

	    	if (suffix != null)
			{
				vysledek += suffix.toString();
			}
		}
		else
		{
			if (prefix != null)
			{
				vysledek += prefix.toString() + " ";
			}

			// Without a post office, a non-numeric submission value is dropped, but the check
			// digit is shown.
			if (podaci != null && podaci instanceof Number)
			{
				vysledek += ((Number)podaci).longValue() + " ";
			}

			if (kontrc != null)
			{
				vysledek += kontrc.toString() + " ";
			}

			if (suffix != null)
			{
				vysledek += suffix.toString();
			}
		}

		add(new JLabel(vysledek));
		return this;
	}
	public void paint(Graphics g)
	{
		super.paint(g);
		// The ellipsis is drawn 15 px left of the right edge and 5 px above the bottom whenever
		// the labels need more width than the cell has.
		if (getWidth()<getPreferredSize().width)
		{
			g.drawString("...", getWidth()-15,getHeight()-5);
		}
	}
	public void setForeground(Color fg) {
		// Each label added by the last rebuild gets the colour, as well as the panel itself.
		for (int i=0; i<getComponentCount(); i++)
		{
			getComponent(i).setForeground(fg);
		}
		super.setForeground(fg);
	}

}

/*
 * Adapts the rows of a DataSource to a Swing list model. getSize mirrors the row count, and
 * getElementAt builds each item's text from the chosen columns joined by the separator, or from
 * the first visible column when no columns are chosen. The model registers itself as a table model
 * listener on the source it holds. On each change it compares the stored last size with the new
 * row count and fires added, removed and changed intervals. Table change events that arrive off
 * the event dispatch thread are re-posted to it.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;

import javax.swing.AbstractListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Model seznamu nad radky zdroje dat. Polozkou je text zobrazovanych sloupcu radku
 * (setShowColumns), bez nich hodnota prvniho viditelneho sloupce. Zmeny dat zdroje
 * se predavaji posluchacum seznamu.
 */
public class DataSourceListModel extends AbstractListModel implements TableModelListener {

	private DataSource dataSource = null;
	private String[] showColumns = null;
	private String oddelovac = " ";
	/**
	 * Row count last reported to list listeners; zmenaObsahu diffs the new count against it to
	 * choose which intervals to fire.
	 */
	private int posledniVelikost = 0;

	public DataSourceListModel(DataSource dataSource) {
		setDataSource(dataSource);
	}

	public void setDataSource(DataSource dataSource) {
		if (this.dataSource != null) {
			this.dataSource.removeTableModelListener(this);
		}
		// The old size is captured before the swap. For example, replacing 8 rows with 3 fires
		// removed 3..7 and then changed 0..2.
		int stara = posledniVelikost;
		this.dataSource = dataSource;
		if (dataSource != null) {
			dataSource.addTableModelListener(this);
		}
		posledniVelikost = getSize();
		zmenaObsahu(stara);
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setShowColumns(String[] showColumns) {
		this.showColumns = showColumns;
		// With zero rows the range stays 0..0 instead of becoming 0..-1.
		fireContentsChanged(this, 0, Math.max(getSize() - 1, 0));
	}

	public String[] getShowColumns() {
		return showColumns;
	}

	public void setOddelovac(String oddelovac) {
		this.oddelovac = oddelovac;
	}

	public String getOddelovac() {
		return oddelovac;
	}

	public int getSize() {
		if (dataSource == null) {
			return 0;
		}
		return dataSource.getRowCount();
	}

	/**
	 * Text radku index ze zobrazovanych sloupcu.
	 */
	public Object getElementAt(int index) {
		if (dataSource == null || index < 0 || index >= dataSource.getRowCount()) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		if (showColumns != null && showColumns.length > 0) {
			for (int i = 0; i < showColumns.length; i++) {
				int ci = dataSource.getColumnIndex(showColumns[i]);
				// Names the source does not know are skipped without adding a separator.
				if (ci < 0) {
					continue;
				}
				Object v = dataSource.getValueAt(index, ci);
				if (sb.length() > 0) {
					sb.append(oddelovac);
				}
				sb.append(DBTextField.formatValue(v, dataSource.getColumn(ci), true));
			}
			return sb.toString();
		}
		// With no show columns, only the first visible column's formatted value is used; the
		// result is null when no column is visible.
		for (int i = 0; i < dataSource.getColumnCount(); i++) {
			Column c = dataSource.getColumn(i);
			if (c != null && c.isVisible()) {
				return DBTextField.formatValue(dataSource.getValueAt(index, i), c, true);
			}
		}
		return null;
	}

	/**
	 * Zmena dat zdroje - posluchacum seznamu se oznami pridani, odebrani nebo zmena polozek.
	 */
	public void tableChanged(TableModelEvent e) {
		// The handler only compares sizes, so it is re-posted with a null event.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tableChanged(null);
				}
			});
			return;
		}
		int stara = posledniVelikost;
		posledniVelikost = getSize();
		zmenaObsahu(stara);
	}

	private void zmenaObsahu(int stara) {
		// Example: an old size of 2 and a new size of 5 fire added 2..4 and then changed 0..1 for
		// the rows both sizes share.
		int nova = getSize();
		if (nova > stara) {
			fireIntervalAdded(this, stara, nova - 1);
		}
		else if (nova < stara) {
			fireIntervalRemoved(this, nova, stara - 1);
		}
		if (Math.min(stara, nova) > 0) {
			fireContentsChanged(this, 0, Math.min(stara, nova) - 1);
		}
	}
}

/*
 * Lets a Swing table column be hidden by collapsing it to zero width with resizing locked, then
 * restored. Hiding saves the width, preferred, min and max widths and the resizable flag, and
 * showing writes them back. While hidden, nonzero preferred widths are only stored, so layout code
 * cannot widen the column.
 */
package cz.solrero.db;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sloupec tabulky, ktery lze skryt (setVisible(false) ho zuzi na nulovou sirku a zakaze zmenu
 * sirky; setVisible(true) vrati puvodni sirky).
 */
public class SPTableColumn extends TableColumn {

	private boolean visible = true;
	private int savedWidth = 75;
	private int savedPreferredWidth = 75;
	private int savedMinWidth = 15;
	private int savedMaxWidth = Integer.MAX_VALUE;
	private boolean savedResizable = true;

	public SPTableColumn() {
		super();
	}

	public SPTableColumn(int modelIndex) {
		super(modelIndex);
	}

	public SPTableColumn(int modelIndex, int width) {
		super(modelIndex, width);
	}

	public SPTableColumn(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
		super(modelIndex, width, cellRenderer, cellEditor);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		// Repeated calls return early, so a second hide cannot overwrite the saved widths with
		// zeros.
		if (this.visible == visible) return;
		if (!visible) {
			savedWidth = getWidth();
			savedPreferredWidth = getPreferredWidth();
			savedMinWidth = getMinWidth();
			savedMaxWidth = getMaxWidth();
			savedResizable = getResizable();
			this.visible = false;
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
			setWidth(0);
			setResizable(false);
		} else {
			// Set before restoring so the preferredWidth override forwards the nonzero value
			// instead of just storing it.
			this.visible = true;
			// Max is restored before min so the range is widened before Swing clamps the preferred
			// width and width to it.
			setMaxWidth(savedMaxWidth);
			setMinWidth(savedMinWidth);
			setPreferredWidth(savedPreferredWidth);
			setWidth(savedWidth);
			setResizable(savedResizable);
		}
	}

	/**
	 * Skryty sloupec si sirku jen zapamatuje (ukaze se po setVisible(true)).
	 */
	public void setPreferredWidth(int preferredWidth) {
		// Zero passes through so that hiding can still shrink the column.
		if (!visible && preferredWidth != 0) {
			savedPreferredWidth = preferredWidth;
			return;
		}
		super.setPreferredWidth(preferredWidth);
	}
}

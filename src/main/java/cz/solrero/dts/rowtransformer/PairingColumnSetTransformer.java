package cz.solrero.dts.rowtransformer;

import cz.solrero.dts.DTSWarning;
import cz.solrero.dts.DTSWarnings;
import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.IDTSRow;

/**
 * Naplni jeden cilovy sloupec z mnoziny zdrojovych sloupcu (podle parovani). Hodnoty zdrojovych
 * sloupcu slouci callback (datovy typ ciloveho sloupce); bez callbacku se pouzije hodnota prvniho
 * zdrojoveho sloupce.
 */
public class PairingColumnSetTransformer implements IDTSRowTransformer {

	/** indexy zdrojovych sloupcu v poradi parovani */
	private int[] sourceColumns;

	/** index ciloveho sloupce; zaporny znamena, ze se nic nezapisuje */
	private int targetColumn = -1;

	private RowTransformConvertorCallback callback;

	public PairingColumnSetTransformer() {
	}

	public int[] getSourceColumns() {
		return sourceColumns;
	}

	public void setSourceColumns(int[] sourceColumns) {
		this.sourceColumns = sourceColumns;
	}

	public int getTargetColumn() {
		return targetColumn;
	}

	public void setTargetColumn(int targetColumn) {
		this.targetColumn = targetColumn;
	}

	public RowTransformConvertorCallback getCallback() {
		return callback;
	}

	public void setCallback(RowTransformConvertorCallback callback) {
		this.callback = callback;
	}

	/**
	 * Vrati hodnoty sparovanych zdrojovych sloupcu; nesparovane (zaporne) indexy vynecha.
	 */
	protected Object[] getSourceValues(IDTSRow source) {
		if (source == null || sourceColumns == null) {
			return new Object[0];
		}
		int count = 0;
		for (int i = 0; i < sourceColumns.length; i++) {
			if (sourceColumns[i] >= 0) {
				count++;
			}
		}
		// Two passes size the array exactly. Example: {3, -1, 5} gives indexes {3, 5}, read in
		// that order.
		int[] indexes = new int[count];
		count = 0;
		for (int i = 0; i < sourceColumns.length; i++) {
			if (sourceColumns[i] >= 0) {
				indexes[count++] = sourceColumns[i];
			}
		}
		if (indexes.length == 0) {
			return new Object[0];
		}
		return source.getRowData(indexes);
	}

	public IDTSRow transform(IDTSRow source, IDTSRow target, DTSWarnings warnings) throws Exception {
		if (target == null) {
			// Creates the row when it is first in a chain or gets a null target.
			target = new DefaultRow();
		}
		if (targetColumn < 0) {
			// Still returns a row, even when nothing is written to it.
			return target;
		}
		Object[] values = getSourceValues(source);
		Object value = null;
		try {
			if (callback != null) {
				// With nothing paired the callback gets an empty array, not null.
				value = callback.merge(values);
			} else {
				value = (values != null && values.length > 0) ? values[0] : null;
			}
		} catch (RuntimeException ex) {
			// chybna konverze jedne hodnoty nezastavi prenos, jen se zaznamena varovani
			if (warnings != null) {
				warnings.addWarning(new DTSWarning(ex, sourceColumns, new int[] { targetColumn }));
			}
			value = null;
		}
		// After a failed conversion null is still written, replacing any earlier value in this
		// column.
		target.set(value, targetColumn);
		return target;
	}
}

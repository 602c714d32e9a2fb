/*
 * Feeds rows of a DataSource to a JasperReports fill: next advances a row cursor and getFieldValue
 * reads the field's column at that row. In plain mode it walks all rows, or only the table's
 * selected rows, and puts back the source's original current row when it finishes. Extended mode
 * can first emit blank rows, then walk an inclusive row range, an explicit list of row indexes, or
 * every row from row 0. The constructor picks the mode, and the skip counter that both methods
 * share keeps blank rows apart from data rows.
 */
package cz.solrero.tisk;

import cz.solrero.db.DataSource;
import cz.solrero.db.PickList;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Date;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

public class JasperDataSource implements JRDataSource {
	/**
	 * Row cursor, which holds a data row index, or an index into selectedRows when only selected
	 * rows are read; it is -1 before the first next.
	 */
	int currRow = -1;
	DataSource dataSource = null;
	/**
	 * The source's current row at construction, put back when plain iteration ends.
	 */
	int startRow;
	boolean onlySelected = true;
	int[] selectedRows;

	// extended options: leading empty lines, row range or explicit row selection
	boolean rozsireneVolby = false;
	/**
	 * While skipLines >= skipped the current row is blank; skipped counts next calls in the
	 * leading phase and settles at skipLines + 1.
	 */
	int skipLines = 0;
	int skipped = 0;

	int rozsahOd = -1;
	int rozsahDo = -1;

	/**
	 * Set only when both range bounds are zero or more.
	 */
	boolean useRozsah = false;

	boolean useSelection = false;
	/**
	 * Position in selectedRows of the row that an explicit selection last returned.
	 */
	int lastUsedSelectionIndex = -1;

	public boolean next() {
		if (!rozsireneVolby) {
			// Ends when the cursor reaches the last selected entry or the last data row; e.g. with
			// selectedRows {4, 7}, next returns true twice and then false.
			if ((onlySelected && currRow == selectedRows.length - 1 || currRow == dataSource.getRowCount() - 1)) {
				dataSource.setCurrentRow(startRow);
				return false;
			} else {
				currRow++;
				return true;
			}
		} else {
			// Leading phase with skipLines 2: calls one and two return true with skipped at 1 and
			// 2, so getFieldValue yields null. Call three finds them equal, places the cursor on
			// the first data row and returns true with real values.
			if (skipLines >= skipped) {
				if (skipLines == skipped) {
					if (useSelection) {
						lastUsedSelectionIndex++;
						currRow = selectedRows[lastUsedSelectionIndex];
					} else
						if (useRozsah) {
							currRow = rozsahOd;
						} else {
							currRow = 0;
						}
				}
				skipped++;
				return true;
			} else {

				// The range walk includes rozsahDo and also stops at the end of the data.
				if (useRozsah) {
					currRow++;
					if (currRow > rozsahDo || currRow >= dataSource.getRowCount()) {
						return false;
					} else {
						return true;
					}
				} else
					if (useSelection) {
						lastUsedSelectionIndex++;
						try {
							if (lastUsedSelectionIndex < selectedRows.length) {
								currRow = selectedRows[lastUsedSelectionIndex];
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// Ends one step past the last selection entry, and the cursor keeps the
						// last row's value.
						if (lastUsedSelectionIndex == selectedRows.length) {
							return false;
						}
						return true;
					} else
						if ((onlySelected && currRow == selectedRows.length - 1 || currRow == dataSource.getRowCount() - 1)) {
							dataSource.setCurrentRow(startRow);
							return false;
						} else {
							currRow++;
							return true;
						}
			}
		}
	}

	/**
	 * Both branches resolve the column the same way; the extended branch returns null for every
	 * field while a blank leading row is current.
	 */
	public Object getFieldValue(JRField field) {
		if (!rozsireneVolby) {
			// A field named date gets the current date and time, formatted in the default locale,
			// instead of data.
			if (field != null && field.getName().equals("date")) {
				DateFormat formatter;
				formatter = DateFormat.getDateTimeInstance();
				return formatter.format(new java.util.Date());
			}
			// Falls back to reading the field name as a column number, so a field named 3 reads
			// column 3; an unknown or out-of-range name yields null.
			int col = dataSource.getColumnIndex(field.getName());
			if (col == -1) {
				try {
					col = Integer.parseInt(field.getName());
					if (col < 0 || col >= dataSource.getColumnCount()) {
						return null;
					}
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
					return null;
				}
			}
			int readPos;
			if (onlySelected) {
				readPos = selectedRows[currRow];
			} else {
				readPos = currRow;
			}
			Object value = dataSource.getValueAt(readPos, col);
			// Leaves the source's current row on the row just read.
			dataSource.setCurrentRow(readPos);
			PickList pl = dataSource.getColumn(col).getPickList();
			if (pl != null) {
				// A column with a pick list yields the matching entry's shown columns joined by
				// single spaces instead of the stored value.
				pl.rollToRow(value);
				value = pl.getShowColumnsAsString(" ");
			}
			Class trida = field.getValueClass();
			// Null becomes an empty string, 0 or 0.00 for String, Integer and BigDecimal fields;
			// other types stay null.
			if (value == null) {
				if (trida.equals(String.class)) {
					value = "";
				} else
					if (trida.equals(Integer.class)) {
						value = new Integer(0);
					} else
						if (trida.equals(BigDecimal.class)) {
							value = new BigDecimal("0.00");
						}
			}
			return value;
		} else {
			if (skipLines >= skipped) {
				return null;
			} else {
				if (field != null && field.getName().equals("date")) {
					DateFormat formatter;
					formatter = DateFormat.getDateTimeInstance();
					return formatter.format(new java.util.Date());
				}
				int col = dataSource.getColumnIndex(field.getName());
				if (col == -1) {
					try {
						col = Integer.parseInt(field.getName());
						if (col < 0 || col >= dataSource.getColumnCount()) {
							return null;
						}
					} catch (NumberFormatException ex) {
						ex.printStackTrace();
						return null;
					}
				}
				int readPos;
				// With an explicit selection currRow already holds a data row index; otherwise with
				// onlySelected it is an index into selectedRows.
				if (onlySelected && !useSelection) {
					readPos = selectedRows[currRow];
				} else {
					readPos = currRow;
				}
				Object value = dataSource.getValueAt(readPos, col);
				dataSource.setCurrentRow(readPos);
				PickList pl = dataSource.getColumn(col).getPickList();
				if (pl != null) {
					pl.rollToRow(value);
					value = pl.getShowColumnsAsString(" ");
				}
				Class trida = field.getValueClass();
				if (value == null) {
					if (trida.equals(String.class)) {
						value = "";
					} else
						if (trida.equals(Integer.class)) {
							value = new Integer(0);
						} else
							if (trida.equals(BigDecimal.class)) {
								value = new BigDecimal("0.00");
							}
				}
				return value;
			}
		}
	}

	/**
	 * Gives the wrapped source, while getDataSource returns this object itself.
	 */
	public DataSource getSpostDataSource() {
		return dataSource;
	}

	public JRDataSource getDataSource() {
		return this;
	}

	/**
	 * Defaults are no blank rows, no explicit selection and no range, which keeps plain mode.
	 */
	public JasperDataSource(DataSource source, boolean printSelectedOnly) {
		this(source, printSelectedOnly, 0);
	}

	public JasperDataSource(DataSource source, boolean printSelectedOnly, int skipLines) {
		this(source, printSelectedOnly, skipLines, null);
	}

	public JasperDataSource(DataSource source, boolean printSelectedOnly, int skipLines, int[] selection) {
		this(source, printSelectedOnly, skipLines, selection, -1, -1);
	}

	public JasperDataSource(DataSource source, boolean printSelectedOnly, int skipLines, int[] selection, int rozsahOd, int rozsahDo) {
		dataSource = source;
		if (dataSource != null) {
			try {
				// The source is reopened before its current row is recorded; a failure to reopen
				// is printed and construction carries on.
				dataSource.reopen();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		startRow = source.getCurrentRow();
		onlySelected = printSelectedOnly;
		if (printSelectedOnly) {
			// Takes the table's selected row indexes at this point.
			selectedRows = source.getTable().getSelectedRows();
		}
		// Extended mode starts on any blank rows, a non-empty selection or a positive range bound;
		// bounds of 0 and 0 on their own leave plain mode.
		if (skipLines > 0 || (selection != null && selection.length > 0) || rozsahOd > 0 || rozsahDo > 0) {
			rozsireneVolby = true;
			this.skipLines = skipLines;

			currRow = -1;
			if (selection != null) {
				// Replaces the table selection only when a selection is given.
				selectedRows = selection;
				useSelection = true;
				if (selection.length > 0) {
					try {
						lastUsedSelectionIndex = -1;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {
				// A range is used only when both bounds are zero or more; e.g. -1 to 5 enables
				// extended mode but walks every row from row 0.
				this.rozsahDo = rozsahDo;
				this.rozsahOd = rozsahOd;
				if (this.rozsahDo < 0 || this.rozsahOd < 0) {
				} else {
					useRozsah = true;
				}
			}

		}
	}
}

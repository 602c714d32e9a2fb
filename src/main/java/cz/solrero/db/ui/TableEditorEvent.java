package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;

import java.util.EventObject;

import javax.swing.table.TableCellEditor;

/**
 * Udalost o zahajeni nebo ukonceni editace bunky v DBTable. Zdrojem je tabulka.
 */
public class TableEditorEvent extends EventObject {

	private DataSource dataSource = null;
	private Column column = null;
	private int row = -1;
	private int columnIndex = -1;
	private TableCellEditor editor = null;

	/**
	 * An event built from only a source has no data source, so getValue returns null and cancel
	 * does nothing.
	 */
	public TableEditorEvent(Object source) {
		super(source);
	}

	/**
	 * @param source tabulka
	 * @param dataSource zdroj dat tabulky
	 * @param column editovany sloupec zdroje dat
	 * @param row editovany radek
	 * @param columnIndex index editovaneho sloupce ve zdroji dat
	 * @param editor editacni komponenta (muze byt null)
	 */
	public TableEditorEvent(Object source, DataSource dataSource, Column column, int row, int columnIndex, TableCellEditor editor) {
		super(source);
		this.dataSource = dataSource;
		this.column = column;
		this.row = row;
		this.columnIndex = columnIndex;
		this.editor = editor;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public Column getColumn() {
		return column;
	}

	public int getRowIndex() {
		return row;
	}

	/**
	 * Hodnota editovane bunky ve zdroji dat.
	 */
	public Object getValue() {
		// The data source is read on each call, so the result is the cell's value at that moment,
		// not when the event was created.
		if (dataSource == null || row < 0 || columnIndex < 0) {
			return null;
		}
		return dataSource.getValueAt(row, columnIndex);
	}

	/**
	 * Index editovaneho sloupce ve zdroji dat.
	 */
	public int getColumnIndex() {
		return columnIndex;
	}

	/**
	 * Editor bunky, napr. DBTextField.
	 */
	public TableCellEditor getEditor() {
		return editor;
	}

	/**
	 * Zrusi rozpracovanou editaci bunky.
	 */
	public void cancel() {
		if (editor != null) {
			editor.cancelCellEditing();
		}
	}

	public DBTable getTable() {
		// Returns null when the source is not a DBTable.
		if (getSource() instanceof DBTable) {
			return (DBTable) getSource();
		}
		return null;
	}
}

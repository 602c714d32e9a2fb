/*
 * Binds a check box to one column of a DataSource, either as a form field that follows the current
 * row or as a table cell editor. In form mode, setDataSource registers the box for row changes and
 * value changes; refreshFromDataSource reads the cell, and itemStateChanged writes the mapped true
 * or false value back. The aktualizuji flag is set whenever the code itself changes the selection,
 * so that change is not written back. Column values map to the checked state through
 * value2Boolean, and back through getTrueValue and getFalseValue.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Zaskrtavaci pole napojene na sloupec zdroje dat.
 * <p>
 * Ciselny sloupec plni hodnotami 1/0, ostatni sloupce (i logicke) priznaky "A"/"N", jak je
 * ctou zpracovatele zmen (lze zmenit setTrueValue/setFalseValue).
 * Muze slouzit i jako editor bunky tabulky (setTableEditor(true)).
 */
public class DBCheckBox extends JCheckBox implements DBEditor, TableCellEditor, ModelActualRowListener,
		DBFieldDataSourceListener.Pole, ItemListener {

	/**
	 * Bound source; in table editor mode getTableCellEditorComponent overwrites it from the
	 * DBTable without registering any listeners.
	 */
	private DataSource dataSource = null;
	private String fieldName = null;
	/**
	 * Column position in dataSource, or -1 when no field name is set or the name is not found; -1
	 * makes refreshFromDataSource and every write do nothing.
	 */
	private int columnIndex = -1;
	/**
	 * Explicit mapping; null means the value is chosen from the column class on each call.
	 */
	private Object trueValue = null;
	private Object falseValue = null;
	private boolean tableEditor = false;
	private JTable parentTable = null;
	/**
	 * Table row passed to getTableCellEditorComponent, reported by getRowIndex instead of the
	 * source's current row.
	 */
	private int editingRow = -1;

	/**
	 * The effective enabled state is userEnabled AND dsEnabled, so setEnabled(true) cannot enable
	 * a column the source marks read-only.
	 */
	private boolean userEnabled = true;
	private boolean dsEnabled = true;
	/** prave se prebira hodnota ze zdroje dat */
	private boolean aktualizuji = false;
	/** znovu nacita hodnotu po zmenach ve zdroji dat */
	private final DBFieldDataSourceListener dsListener = new DBFieldDataSourceListener(this, true) {
		// Exposes the aktualizuji flag to the listener, so it can see when the box itself is
		// loading or writing the value.
		boolean neprebira() {
			return aktualizuji;
		}
	};

	/**
	 * Created lazily and shared by every editingStopped and editingCanceled notification.
	 */
	private transient ChangeEvent changeEvent = null;

	public DBCheckBox() {
		super();
		// The box listens to its own selection changes; that is the only path by which a user
		// click reaches the data source.
		addItemListener(this);
	}

	public DBCheckBox(String text) {
		super(text);
		addItemListener(this);
	}

	// ------------------------------------------------------------------ napojeni na zdroj dat

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setDataSourceField(DataSource ds, String fieldName) {
		setFieldName(fieldName);
		setDataSource(ds);
	}

	/**
	 * Nastavi zdroj dat; je-li zadano jmeno pole, napoji se na nej. Null pole odpoji.
	 */
	public void setDataSource(DataSource ds) {
		// Only form mode registers listeners, so only form mode has listeners to detach from the
		// previous source.
		if (dataSource != null && !tableEditor) {
			dataSource.removeModelActualRowListener(this);
			dataSource.removeDataSourceValueChangedListener(dsListener);
			dataSource.removeEditingComponent(this);
		}
		dataSource = ds;
		// Reset before the lookup, so a missing column or a null source leaves the box unbound.
		columnIndex = -1;
		if (ds == null) {
			dsEnabled = true;
			applyEnabled();
			return;
		}
		if (fieldName != null) {
			columnIndex = ds.getColumnIndex(fieldName);
			if (columnIndex < 0) {
				// The box stays attached with columnIndex -1 and simply never loads or writes a
				// value.
				System.err.println("DBCheckBox.setDataSource() - sloupec " + fieldName + " ve zdroji dat neexistuje");
			}
		}
		if (!tableEditor) {
			ds.addModelActualRowListener(this);
			ds.addDataSourceValueChangedListener(dsListener);
			ds.addEditingComponent(this);
		}
		// Loads the current row's value right away, so the box does not show a stale state until
		// the next row change.
		refreshFromDataSource();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public Column getColumn() {
		if (dataSource == null || columnIndex < 0) {
			return null;
		}
		return dataSource.getColumn(columnIndex);
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public int getRowIndex() {
		if (tableEditor) {
			return editingRow;
		}
		// -1 when there is no source, the same value used for "no column".
		return dataSource != null ? dataSource.getCurrentRow() : -1;
	}

	public void setTableEditor(boolean tableEditor) {
		this.tableEditor = tableEditor;
		if (tableEditor) {
			// Centred because the box is the only thing in the cell.
			setHorizontalAlignment(SwingConstants.CENTER);
		}
	}

	public boolean isTableEditor() {
		return tableEditor;
	}

	public JTable getParentTable() {
		return parentTable;
	}

	void setParentTable(JTable table) {
		this.parentTable = table;
	}

	// ------------------------------------------------------------------ hodnoty

	public void setTrueValue(Object trueValue) {
		this.trueValue = trueValue;
	}

	/**
	 * Hodnota zapisovana pri zaskrtnuti; neni-li zadana, urci se podle typu sloupce.
	 */
	public Object getTrueValue() {
		if (trueValue != null) {
			return trueValue;
		}
		// Example: a BigDecimal column gives BigDecimal.ONE, an Integer or Long column gives
		// Integer 1, and a String or Boolean column falls through to "A".
		Class cl = getColumn() != null ? getColumn().getColumnClass() : null;
		if (cl != null && Number.class.isAssignableFrom(cl)) {
			return cl == BigDecimal.class ? (Object) BigDecimal.ONE : (Object) new Integer(1);
		}
		return "A";
	}

	public void setFalseValue(Object falseValue) {
		this.falseValue = falseValue;
	}

	/**
	 * Hodnota zapisovana pri odskrtnuti; neni-li zadana, urci se podle typu sloupce.
	 */
	public Object getFalseValue() {
		if (falseValue != null) {
			return falseValue;
		}
		Class cl = getColumn() != null ? getColumn().getColumnClass() : null;
		if (cl != null && Number.class.isAssignableFrom(cl)) {
			return cl == BigDecimal.class ? (Object) BigDecimal.ZERO : (Object) new Integer(0);
		}
		return "N";
	}

	/**
	 * Prevede hodnotu sloupce na stav zaskrtnuti (TRUE, nenulove cislo, "A", "ANO", "1", "T",
	 * "Y", nebo zadana hodnota pro zaskrtnuti).
	 */
	public boolean value2Boolean(Object value) {
		if (value == null) {
			return false;
		}
		// Explicit mappings are checked before the type rules, so setFalseValue(1) makes a stored
		// 1 read as unchecked.
		if (trueValue != null && trueValue.equals(value)) {
			return true;
		}
		if (falseValue != null && falseValue.equals(value)) {
			return false;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		if (value instanceof Number) {
			// Compared as double, so BigDecimal 0.00 and Long 0 are both false and 0.5 is true.
			return ((Number) value).doubleValue() != 0;
		}
		// Trimmed and case-insensitive: " ano " and "y" are true; "0", "N" and any unknown text
		// are false.
		String s = value.toString().trim();
		if (trueValue != null && s.equalsIgnoreCase(trueValue.toString())) {
			return true;
		}
		return s.equalsIgnoreCase("A") || s.equalsIgnoreCase("ANO") || s.equals("1") || s.equalsIgnoreCase("T")
				|| s.equalsIgnoreCase("TRUE") || s.equalsIgnoreCase("Y");
	}

	/**
	 * Hodnota odpovidajici stavu zaskrtnuti.
	 */
	public Object getValue() {
		return isSelected() ? getTrueValue() : getFalseValue();
	}

	public void setValue(Object value) {
		setSelected(value2Boolean(value));
	}

	protected void refreshFromDataSource() {
		if (tableEditor || dataSource == null || columnIndex < 0) {
			return;
		}
		Object hodnota = null;
		// A current row of -1, or one past the end, leaves hodnota null, which unchecks the box.
		int row = dataSource.getCurrentRow();
		if (row >= 0 && row < dataSource.getRowCount()) {
			hodnota = dataSource.getValueAt(row, columnIndex);
		}
		// Marks the change as coming from the source, so itemStateChanged skips the write-back;
		// listeners added with addEditValueChangedListener are still notified.
		aktualizuji = true;
		try {
			setSelected(value2Boolean(hodnota));
		}
		finally {
			aktualizuji = false;
		}
		updateEnabled();
	}

	protected void updateEnabled() {
		// In table mode the editability check is skipped; the table decides what can be edited.
		dsEnabled = tableEditor || DBFieldDataSourceListener.editovatelny(dataSource, columnIndex, getColumn());
		applyEnabled();
	}

	private void applyEnabled() {
		super.setEnabled(userEnabled && dsEnabled);
	}

	public void setEnabled(boolean b) {
		userEnabled = b;
		applyEnabled();
	}

	/**
	 * Zmena zaskrtnuti - zapis do zdroje dat, oznameni posluchacum, u editoru bunky potvrzeni.
	 */
	public void itemStateChanged(ItemEvent e) {
		// This listener runs after the selection has already toggled, so the old value is the
		// opposite mapping of the current state.
		Object nova = getValue();
		Object stara = isSelected() ? getFalseValue() : getTrueValue();
		if (!aktualizuji) {
			if (tableEditor) {
				// Ends the edit only while this box is the table's active editor, so the table
				// reads getCellEditorValue right after the click.
				if (parentTable != null && parentTable.isEditing() && parentTable.getEditorComponent() == this) {
					stopCellEditing();
				}
			}
			else if (dataSource != null && columnIndex >= 0) {
				int row = dataSource.getCurrentRow();
				// An empty source that adds rows automatically is also accepted, so the first
				// click can create the row.
				if ((row >= 0 && row < dataSource.getRowCount()) || (dataSource.getRowCount() == 0 && dataSource.isAutoAddRow())) {
					// zmena z formulare zahaji opravu radku (v rezimu EDIT_MODE_FULL by se jinak neulozila)
					if (dataSource.getRowCount() > 0 && !dataSource.getEditModeModel().startUpdateMode()) {
						// The source refused to start an update, so the box is set back to the
						// stored value and no change event is fired.
						refreshFromDataSource();
						return;
					}
					// Set during the write so any selection events it causes do not start a second
					// write.
					aktualizuji = true;
					try {
						dataSource.setActualValue(nova, columnIndex);
					}
					catch (RuntimeException ex) {
						// A failed write is only printed; the refresh below then shows whatever
						// the source really holds.
						ex.printStackTrace();
					}
					finally {
						aktualizuji = false;
					}
					refreshFromDataSource();
				}
			}
		}
		fireEditValueChanged(new EditValueChangedEvent(this, stara, nova));
	}

	// ------------------------------------------------------------------ udalosti zdroje dat

	public void actualRowChanged(ModelActualRowEvent evt) {
		refreshFromDataSource();
	}

	public void toggleEditMode(boolean value) {
		// The box takes keyboard focus only while the source is in an edit mode.
		setFocusable(value);
	}

	// ------------------------------------------------------------------ posluchaci

	public void addEditValueChangedListener(EditValueChangedListener l) {
		// Duplicate registrations are ignored, so each listener receives an event once.
		if (!Arrays.asList(listenerList.getListeners(EditValueChangedListener.class)).contains(l)) {
			listenerList.add(EditValueChangedListener.class, l);
		}
	}

	public void removeEditValueChangedListener(EditValueChangedListener l) {
		listenerList.remove(EditValueChangedListener.class, l);
	}

	protected void fireEditValueChanged(EditValueChangedEvent e) {
		// getListeners vraci posledne pridaneho prvniho - posluchace volame v poradi pridani
		EditValueChangedListener[] listeners = listenerList.getListeners(EditValueChangedListener.class);
		for (int i = listeners.length - 1; i >= 0; i--) {
			listeners[i].valueChanged(e);
		}
	}

	// ------------------------------------------------------------------ TableCellEditor

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The box stays a table editor from this call on; setDataSource will no longer register
		// form listeners.
		tableEditor = true;
		parentTable = table;
		editingRow = row;
		if (table instanceof DBTable) {
			DBTable t = (DBTable) table;
			// Used only so getTrueValue and getFalseValue can pick values suited to the column
			// type.
			dataSource = t.getDataSource();
			columnIndex = t.getDataSourceColumnIndex(column);
		}
		setHorizontalAlignment(SwingConstants.CENTER);
		setOpaque(true);
		// Selection colours make the editor match the highlighted row it covers.
		setBackground(table.getSelectionBackground());
		setForeground(table.getSelectionForeground());
		// Loading the cell value must not trigger the stopCellEditing call in itemStateChanged.
		aktualizuji = true;
		try {
			setSelected(value2Boolean(value));
		}
		finally {
			aktualizuji = false;
		}
		return this;
	}

	public Object getCellEditorValue() {
		return getValue();
	}

	/**
	 * Zaskrtavaci bunka se edituje jednim kliknutim (u DBTable jen je-li povolena editace mysi).
	 */
	public boolean isCellEditable(EventObject anEvent) {
		if (anEvent instanceof MouseEvent) {
			// On a DBTable whose flag isStartEditOnDblClick is false, mouse clicks never start
			// editing; other events still do.
			if (parentTable instanceof DBTable && !((DBTable) parentTable).isStartEditOnDblClick()) {
				return false;
			}
			// Any click count of at least one qualifies, so a single click is enough.
			return ((MouseEvent) anEvent).getClickCount() >= 1;
		}
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	public boolean stopCellEditing() {
		// Always succeeds; a checked or unchecked state needs no validation.
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		fireEditingCanceled();
	}

	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	protected void fireEditingStopped() {
		Object[] listeners = listenerList.getListenerList();
		// Listener storage holds class and listener pairs, so the loop steps by two from the end
		// and notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == CellEditorListener.class) {
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
			}
		}
	}

	protected void fireEditingCanceled() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == CellEditorListener.class) {
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
			}
		}
	}
}

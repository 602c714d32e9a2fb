/*
 * Binds a combo box to a DataSource column whose entries come from a PickList, and shows each
 * entry's text while storing its value. A pick list is chosen explicitly or taken from the column.
 * naplnPolozky rebuilds the model from that list, and it runs again when the list's own source is
 * reopened or the list reports a change. vyberHodnotu finds the item matching a value, with loose
 * number and text matching. itemStateChanged writes the selected value to the current row unless
 * the aktualizuji flag marks the change as coming from the code. The same object also works as a
 * DBTable cell editor, keeping the cell's original value so a cancelled edit can be rolled back.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedAdapter;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.PickListChangedEvent;
import cz.solrero.db.PickListChangedListener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.EventObject;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellEditor;

/**
 * Rozbalovaci seznam napojeny na sloupec zdroje dat. Polozky bere z picklistu sloupce
 * (nebo z picklistu zadaneho setPickList), zobrazuje jejich text a do zdroje dat zapisuje
 * hodnotu vybrane polozky. Muze slouzit i jako editor bunky DBTable.
 */
public class DBComboBox extends JComboBox implements DBEditor, TableCellEditor, ModelActualRowListener,
		DBFieldDataSourceListener.Pole, ItemListener {

	private DataSource dataSource = null;
	private String fieldName = null;
	private int columnIndex = -1;
	/**
	 * Pick list currently used to fill the items; either explicitPickList or the bound column's
	 * list.
	 */
	private PickList pickList = null;
	/**
	 * Set by setPickList; when non-null it takes precedence over the column's pick list in every
	 * rebinding path.
	 */
	private PickList explicitPickList = null;
	private boolean tableEditor = false;
	private JTable parentTable = null;
	private int editingRow = -1;
	/**
	 * Cell value captured when table editing starts; cancelCellEditing selects it again.
	 */
	private Object originalValue = null;

	private boolean userEnabled = true;
	private boolean dsEnabled = true;
	/** prave se plni polozky nebo prebira hodnota ze zdroje dat */
	private boolean aktualizuji = false;
	/** znovu nacita hodnotu po zmenach ve zdroji dat */
	private final DBFieldDataSourceListener dsListener = new DBFieldDataSourceListener(this, true) {
		// Exposes the aktualizuji flag to the listener, so it can see when the combo is filling
		// items or loading a value.
		boolean neprebira() {
			return aktualizuji;
		}
	};
	/**
	 * Value selected before the latest selection event; itemStateChanged uses it as the old value
	 * and to suppress events that do not change the value.
	 */
	private Object posledniHodnota = null;

	/** posluchac zdroje dat picklistu - po znovunacteni se polozky obnovi */
	private DataSourceValueChangedListener pickListListener = new DataSourceValueChangedAdapter() {
		public void reopened(DataSourceValueChangedEvent e) {
			naplnPolozky();
		}
	};
	/**
	 * Kept separately so the listener can be removed from the same source it was added to.
	 */
	private DataSource pickListDataSource = null;
	/** posluchac picklistu, ktery polozky vybira sam (getItems) - po zmene se polozky obnovi */
	private PickListChangedListener pickListChangedListener = new PickListChangedListener() {
		public void pickListChanged(PickListChangedEvent e) {
			naplnPolozky();
		}
	};

	/**
	 * Created once on the first switch to table mode, so repeated calls to setTableEditor do not
	 * stack listeners.
	 */
	private ActionListener tableActionListener = null;

	private transient ChangeEvent changeEvent = null;

	/**
	 * Polozka seznamu - hodnota a jeji zobrazovany text.
	 */
	public static class Polozka {
		/**
		 * The stored value, which may be null; it alone decides equality, while the text is only
		 * for display.
		 */
		private Object hodnota;
		private String text;

		public Polozka(Object hodnota, String text) {
			this.hodnota = hodnota;
			this.text = text;
		}

		public Object getHodnota() {
			return hodnota;
		}

		public String getText() {
			return text;
		}

		public String toString() {
			return text != null ? text : "";
		}

		/**
		 * Two items with the same value but different text are equal, which makes lookups in the
		 * model match on value.
		 */
		public boolean equals(Object o) {
			if (!(o instanceof Polozka)) {
				return false;
			}
			Object h = ((Polozka) o).hodnota;
			return hodnota == null ? h == null : hodnota.equals(h);
		}

		public int hashCode() {
			return hodnota != null ? hodnota.hashCode() : 0;
		}
	}

	public DBComboBox() {
		super();
		addItemListener(this);
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// picklist nad databazi se pred rozbalenim obnovi, je-li to potreba
				if (pickList != null && pickList.getDataSource() != null && pickList.needsRefresh()) {
					try {
						pickList.getDataSource().reopen();
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
					// The refresh time is stamped even when the reopen failed, so the next check
					// waits for needsRefresh again.
					pickList.setLastRefreshTime(System.currentTimeMillis());
				}
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	// ------------------------------------------------------------------ napojeni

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
	 * Nastavi zdroj dat; je-li zadano jmeno pole, napoji se na nej. Null seznam odpoji.
	 */
	public void setDataSource(DataSource ds) {
		if (dataSource != null && !tableEditor) {
			dataSource.removeModelActualRowListener(this);
			dataSource.removeDataSourceValueChangedListener(dsListener);
			// Only form mode registered these listeners, so only form mode removes them.
			dataSource.removeEditingComponent(this);
		}
		dataSource = ds;
		columnIndex = -1;
		if (ds == null) {
			// Without a source no column list is available, so only the explicit list can fill the
			// items.
			nastavPickList(explicitPickList);
			dsEnabled = true;
			applyEnabled();
			return;
		}
		if (fieldName != null) {
			columnIndex = ds.getColumnIndex(fieldName);
			if (columnIndex < 0) {
				System.err.println("DBComboBox.setDataSource() - sloupec " + fieldName + " ve zdroji dat neexistuje");
			}
		}
		if (!tableEditor) {
			ds.addModelActualRowListener(this);
			ds.addDataSourceValueChangedListener(dsListener);
			ds.addEditingComponent(this);
		}
		Column c = getColumn();
		// Priority is explicit list first, then the column's list; with neither, the combo ends up
		// empty.
		nastavPickList(explicitPickList != null ? explicitPickList : (c != null ? c.getPickList() : null));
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
		return dataSource != null ? dataSource.getCurrentRow() : -1;
	}

	public PickList getPickList() {
		return pickList;
	}

	/**
	 * Nastavi picklist, ze ktereho se plni polozky (ma prednost pred picklistem sloupce).
	 */
	public void setPickList(PickList pl) {
		explicitPickList = pl;
		Column c = getColumn();
		nastavPickList(pl != null ? pl : (c != null ? c.getPickList() : null));
		// After the items change, the current row's value is looked up again among the new items.
		refreshFromDataSource();
	}

	private void nastavPickList(PickList pl) {
		// Both old subscriptions are dropped before the new list is attached, so a replaced list
		// can no longer rebuild this combo.
		if (pickListDataSource != null) {
			pickListDataSource.removeDataSourceValueChangedListener(pickListListener);
			pickListDataSource = null;
		}
		if (pickList != null) {
			pickList.removePickListChangedListener(pickListChangedListener);
		}
		pickList = pl;
		if (pl != null) {
			pl.addPickListChangedListener(pickListChangedListener);
		}
		if (pl != null && pl.getDataSource() != null) {
			pickListDataSource = pl.getDataSource();
			pickListDataSource.addDataSourceValueChangedListener(pickListListener);
		}
		naplnPolozky();
	}

	/**
	 * Naplni polozky z picklistu (vycet polozek, nebo radky zdroje dat picklistu).
	 */
	public void naplnPolozky() {
		// The selection is read before the model is replaced, because the new model starts with a
		// different selection.
		Object vybrana = getValue();
		aktualizuji = true;
		try {
			// A fresh model on each call; the old items are discarded instead of being edited in
			// place.
			DefaultComboBoxModel model = new DefaultComboBoxModel();
			PickList pl = pickList;
			if (pl != null) {
				if (pl.isAllowNullValue()) {
					// A blank entry with a null value lets the user clear the field.
					model.addElement(new Polozka(null, ""));
				}
				// Priority: a fixed enumeration, then a subclass that computes its own items, then
				// the rows of the pick list's data source.
				if (pl.jeVyctem()) {
					for (int i = 0; i < pl.getItemsCount(); i++) {
						model.addElement(new Polozka(pl.getValue(i), pl.getShowColumnsAsString(i, " ")));
					}
				}
				else if (vybiraPolozkySam(pl)) {
					String[] texty = pl.getItems();
					for (int i = 0; i < texty.length; i++) {
						model.addElement(new Polozka(pl.getValue(i), texty[i]));
					}
				}
				else if (pl.getDataSource() != null) {
					DataSource pds = pl.getDataSource();
					int sloupec = pl.getPickListColumnIndex();
					for (int i = 0; i < pds.getRowCount(); i++) {
						String text = pl.getShowColumnsAsString(i, " ");
						Object hodnota = pds.getValueAt(i, sloupec);
						// Rows with no display text show their value instead, so no entry is blank
						// unless its value is null.
						if (text == null || text.length() == 0) {
							text = hodnota != null ? hodnota.toString() : "";
						}
						model.addElement(new Polozka(hodnota, text));
					}
				}
			}
			setModel(model);
			// Restores the earlier value in the new items; if that value is not among them, the
			// selection is cleared.
			vyberHodnotu(vybrana);
		}
		finally {
			aktualizuji = false;
		}
	}

	/**
	 * Picklist, jehoz trida prekryva getItems (a getValue(int)), vybira polozky sam, napr. typy
	 * zasilek a dobirkove poukazky podle zadanych udaju zasilky.
	 */
	private static boolean vybiraPolozkySam(PickList pl) {
		try {
			// getMethod also finds inherited public methods, so the declaring class differs from
			// PickList only when a subclass overrides getItems.
			return pl.getClass().getMethod("getItems").getDeclaringClass() != PickList.class;
		}
		catch (NoSuchMethodException ex) {
			return false;
		}
	}

	/**
	 * Vybere polozku s danou hodnotou (cisla se porovnavaji podle hodnoty, texty bez ohledu
	 * na velikost pismen); hodnota, ktera v seznamu neni, vyber zrusi.
	 */
	protected void vyberHodnotu(Object hodnota) {
		int index = -1;
		// The first matching item wins, so duplicate values always select the earlier entry.
		for (int i = 0; i < getItemCount() && index < 0; i++) {
			Object item = getItemAt(i);
			Object h = item instanceof Polozka ? ((Polozka) item).getHodnota() : item;
			if (shodne(h, hodnota)) {
				index = i;
			}
		}
		// An editable combo shows an unmatched value as raw text instead of dropping it.
		if (index < 0 && hodnota != null && isEditable()) {
			setSelectedItem(hodnota);
		}
		else {
			// An index of -1 clears the selection, for example when null is loaded and the list
			// has no blank entry.
			setSelectedIndex(index);
		}
		// Records the value now shown, so the next selection event compares against it.
		posledniHodnota = getValue();
	}

	private static boolean shodne(Object a, Object b) {
		if (a == null || b == null) {
			// Null matches only null, so a blank item matches only a null value.
			return a == b;
		}
		if (a.equals(b)) {
			return true;
		}
		if (a instanceof Number && b instanceof Number) {
			// Example: Integer 5 and Long 5 are not equal, but both give 5.0 here and match.
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		}
		if (a instanceof String && b instanceof String) {
			return ((String) a).trim().equalsIgnoreCase(((String) b).trim());
		}
		// Last resort for mixed types: Integer 5 and the string "5" match because both print as
		// "5".
		return a.toString().equals(b.toString());
	}

	/**
	 * Hodnota vybrane polozky (ne jeji text), null neni-li nic vybrano.
	 */
	public Object getValue() {
		Object item = getSelectedItem();
		if (item instanceof Polozka) {
			return ((Polozka) item).getHodnota();
		}
		// In an editable combo this can be raw typed text rather than an item value.
		return item;
	}

	/**
	 * Vybere polozku s danou hodnotou (a zapise ji do zdroje dat).
	 */
	public void setValue(Object hodnota) {
		// Runs without the aktualizuji flag, so a changed selection is written to the source
		// through itemStateChanged.
		vyberHodnotu(hodnota);
	}

	protected void refreshFromDataSource() {
		if (tableEditor || dataSource == null || columnIndex < 0) {
			return;
		}
		Object hodnota = null;
		int row = dataSource.getCurrentRow();
		if (row >= 0 && row < dataSource.getRowCount()) {
			// A row outside the source leaves the value null, which selects the blank item or
			// nothing.
			hodnota = dataSource.getValueAt(row, columnIndex);
		}
		aktualizuji = true;
		try {
			vyberHodnotu(hodnota);
		}
		finally {
			aktualizuji = false;
		}
		updateEnabled();
	}

	protected void updateEnabled() {
		// Table mode skips the source's editability check.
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
	 * Vyber polozky uzivatelem - zapis hodnoty do zdroje dat a oznameni posluchacum.
	 */
	public void itemStateChanged(ItemEvent e) {
		// A change of item fires DESELECTED then SELECTED; reacting only to SELECTED handles each
		// change once.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		Object nova = getValue();
		Object stara = posledniHodnota;
		posledniHodnota = nova;
		if (!aktualizuji) {
			// A table editor never writes here.
			if (!tableEditor && dataSource != null && columnIndex >= 0) {
				int row = dataSource.getCurrentRow();
				// An empty source that adds rows automatically is accepted, so choosing a value
				// can create the first row.
				if ((row >= 0 && row < dataSource.getRowCount()) || (dataSource.getRowCount() == 0 && dataSource.isAutoAddRow())) {
					// zmena z formulare zahaji opravu radku (v rezimu EDIT_MODE_FULL by se jinak neulozila)
					if (dataSource.getRowCount() > 0 && !dataSource.getEditModeModel().startUpdateMode()) {
						// The source refused an update, so the previous value is selected again
						// and the method returns before firing an event.
						refreshFromDataSource();
						return;
					}
					aktualizuji = true;
					try {
						dataSource.setActualValue(nova, columnIndex);
					}
					catch (RuntimeException ex) {
						// A failed write is only printed; the refresh below shows what the source
						// actually kept.
						ex.printStackTrace();
					}
					finally {
						aktualizuji = false;
					}
					refreshFromDataSource();
				}
			}
		}
		// Events fire only when the value really changes, for example not when the model is
		// rebuilt with the same selection.
		if (stara == null ? nova != null : !stara.equals(nova)) {
			fireEditValueChanged(new EditValueChangedEvent(this, stara, nova));
		}
	}

	// ------------------------------------------------------------------ udalosti zdroje dat

	public void actualRowChanged(ModelActualRowEvent evt) {
		refreshFromDataSource();
	}

	public void toggleEditMode(boolean value) {
		setFocusable(value);
	}

	public void setTableEditor(boolean tableEditor) {
		this.tableEditor = tableEditor;
		// v tabulce se pohyb v seznamu klavesami nebere jako vyber
		putClientProperty("JComboBox.isTableCellEditor", tableEditor ? Boolean.TRUE : Boolean.FALSE);
		if (tableEditor && tableActionListener == null) {
			tableActionListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Ends editing only for the active cell, and only while the popup is open or
					// the combo has focus; selections made by code are ignored.
					if (DBComboBox.this.tableEditor && !aktualizuji && parentTable != null && parentTable.isEditing()
							&& parentTable.getEditorComponent() == DBComboBox.this
							&& (isPopupVisible() || isFocusOwner())) {
						// vyber uzivatelem (ne predvyplneni hodnoty z programu) editaci ukonci
						stopCellEditing();
					}
				}
			};
			addActionListener(tableActionListener);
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

	// ------------------------------------------------------------------ posluchaci

	public void addEditValueChangedListener(EditValueChangedListener l) {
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
		tableEditor = true;
		parentTable = table;
		editingRow = row;
		if (table instanceof DBTable) {
			DBTable t = (DBTable) table;
			int dsIndex = t.getDataSourceColumnIndex(column);
			// Pick list and items are rebuilt only when the table or column differs from the
			// previous edit, to avoid refilling on every cell.
			if (t.getDataSource() != dataSource || dsIndex != columnIndex) {
				dataSource = t.getDataSource();
				columnIndex = dsIndex;
				Column c = getColumn();
				nastavPickList(explicitPickList != null ? explicitPickList : (c != null ? c.getPickList() : null));
			}
			else if (explicitPickList == null && getColumn() != null && getColumn().getPickList() != pickList) {
				nastavPickList(getColumn().getPickList());
			}
		}
		// Remembered before selecting, so cancelCellEditing can restore it.
		originalValue = value;
		aktualizuji = true;
		try {
			vyberHodnotu(value);
		}
		finally {
			aktualizuji = false;
		}
		return this;
	}

	public Object getCellEditorValue() {
		return getValue();
	}

	public boolean isCellEditable(EventObject anEvent) {
		if (anEvent instanceof MouseEvent) {
			// Two clicks by default, when the table is not a DBTable or the column is unknown.
			int clickCount = 2;
			Column c = null;
			if (parentTable instanceof DBTable) {
				DBTable t = (DBTable) parentTable;
				int col = parentTable.columnAtPoint(((MouseEvent) anEvent).getPoint());
				c = t.getViewColumn(col);
				if (c != null) {
					clickCount = c.getClickCountToEdit();
				}
				// On a DBTable both conditions apply; for example, a column with click count 1
				// opens on a single click only while the flag isStartEditOnDblClick is true.
				return ((MouseEvent) anEvent).getClickCount() >= clickCount && t.isStartEditOnDblClick();
			}
			return ((MouseEvent) anEvent).getClickCount() >= clickCount;
		}
		// Non-mouse events, such as typing or editCellAt, always start editing.
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	public boolean stopCellEditing() {
		if (isEditable() && getEditor() != null) {
			Object item = getEditor().getItem();
			// Typed text is matched against the items; for example, typing "5" selects the item
			// whose value is Integer 5.
			if (item != null && !(item instanceof Polozka)) {
				vyberHodnotu(item);
			}
		}
		fireEditingStopped();
		// Always succeeds; an unmatched typed value is kept as the raw selection.
		return true;
	}

	public void cancelCellEditing() {
		// Restoring the original value must not count as a user change.
		aktualizuji = true;
		try {
			vyberHodnotu(originalValue);
		}
		finally {
			aktualizuji = false;
		}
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
		// and notifies the newest listener first.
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

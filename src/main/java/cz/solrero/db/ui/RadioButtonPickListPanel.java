/*
 * Binds one DataSource column to a group of radio buttons, one button per pick list item, taken
 * from the pick list's enumerated items or from its data source rows. setDataSourceField registers
 * the panel for current-row changes, for value changes and as an editing component, then rebuilds
 * the buttons. Each rebuild, row change, enable change or new default calls refreshFromDataSource,
 * which selects the button matching the current row's value. It enables the buttons only when that
 * row is editable. Selecting a button writes its value back through setActualValue. The
 * aktualizuji flag is raised around both directions; while it is set, actionPerformed returns
 * early and neprebira reports true.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JPanel;

/**
 * Panel prepinacu (JRadioButton) napojeny na sloupec zdroje dat: pro kazdou polozku
 * picklistu sloupce jeden prepinac, vybrany prepinac zapisuje hodnotu polozky do zdroje dat.
 * Nema-li novy radek hodnotu, zapise se do nej vychozi hodnota (setDefaultValue).
 */
public class RadioButtonPickListPanel extends JPanel implements DBEditor, ModelActualRowListener,
		DBFieldDataSourceListener.Pole, ActionListener {

	private DataSource dataSource = null;
	private String fieldName = null;
	/**
	 * Stays -1 until both a source and a field name are set, and whenever getColumnIndex does not
	 * find the field.
	 */
	private int columnIndex = -1;
	private PickList pickList = null;
	private String defaultValue = null;
	private ButtonGroup skupina = new ButtonGroup();
	/** prepinace v poradi polozek picklistu */
	private ArrayList prepinace = new ArrayList();
	/** hodnoty polozek picklistu */
	private ArrayList hodnoty = new ArrayList();
	/** neviditelny prepinac pro stav "nic nevybrano" */
	private JRadioButton zadny = new JRadioButton();
	private boolean aktualizuji = false;
	/** znovu nacita hodnotu po zmenach ve zdroji dat */
	private final DBFieldDataSourceListener dsListener = new DBFieldDataSourceListener(this, false) {
		boolean neprebira() {
			return aktualizuji;
		}
	};

	public RadioButtonPickListPanel() {
		super();
		setOpaque(false);
		setLayout(new GridLayout(0, 1));
		skupina.add(zadny);
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Napoji panel na sloupec zdroje dat a vytvori prepinace z jeho picklistu.
	 */
	public void setDataSourceField(DataSource ds, String fieldName) {
		// All three registrations are removed from the old source before switching, so the old
		// source no longer drives this panel.
		if (dataSource != null) {
			dataSource.removeModelActualRowListener(this);
			dataSource.removeDataSourceValueChangedListener(dsListener);
			dataSource.removeEditingComponent(this);
		}
		this.fieldName = fieldName;
		this.dataSource = ds;
		columnIndex = -1;
		// A null source or field name leaves the panel unbound, with columnIndex -1.
		if (ds != null && fieldName != null) {
			columnIndex = ds.getColumnIndex(fieldName);
			ds.addModelActualRowListener(this);
			ds.addDataSourceValueChangedListener(dsListener);
			ds.addEditingComponent(this);
		}
		Column c = getColumn();
		// Without a column pick list, the buttons are rebuilt from whatever pick list is already
		// set, which may be none.
		if (c != null && c.getPickList() != null) {
			setPickList(c.getPickList());
		}
		else {
			vytvorPrepinace();
		}
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Index sloupce ve zdroji dat, -1 neni-li panel napojen.
	 */
	public int getColumnIndex() {
		return columnIndex;
	}

	public Column getColumn() {
		if (dataSource == null || columnIndex < 0) {
			return null;
		}
		return dataSource.getColumn(columnIndex);
	}

	public PickList getPickList() {
		return pickList;
	}

	public void setPickList(PickList pickList) {
		this.pickList = pickList;
		vytvorPrepinace();
	}

	/**
	 * Hodnota (textove) pouzita, nema-li aktualni radek ve sloupci hodnotu.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
		refreshFromDataSource();
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Vytvori prepinac pro kazdou polozku picklistu.
	 */
	protected void vytvorPrepinace() {
		// Old buttons are detached from the listener, the group and the panel before both lists
		// are cleared, so index i in prepinace always matches index i in hodnoty.
		for (int i = 0; i < prepinace.size(); i++) {
			JRadioButton rb = (JRadioButton) prepinace.get(i);
			rb.removeActionListener(this);
			skupina.remove(rb);
			remove(rb);
		}
		prepinace.clear();
		hodnoty.clear();
		PickList pl = pickList;
		if (pl != null) {
			// Enumerated items give the values directly. Otherwise each row of the pick list's
			// source gives its pick-list-column value, and the label is that row's show columns
			// joined by a space.
			if (pl.jeVyctem()) {
				for (int i = 0; i < pl.getItemsCount(); i++) {
					pridejPrepinac(pl.getValue(i), pl.getShowColumnsAsString(i, " "));
				}
			}
			else if (pl.getDataSource() != null) {
				DataSource pds = pl.getDataSource();
				int sloupec = pl.getPickListColumnIndex();
				for (int i = 0; i < pds.getRowCount(); i++) {
					pridejPrepinac(pds.getValueAt(i, sloupec), pl.getShowColumnsAsString(i, " "));
				}
			}
		}
		revalidate();
		repaint();
		refreshFromDataSource();
	}

	private void pridejPrepinac(Object hodnota, String text) {
		// An empty label falls back to the value's text; a null value gives "null".
		JRadioButton rb = new JRadioButton(text != null && text.length() > 0 ? text : String.valueOf(hodnota));
		rb.setOpaque(false);
		rb.addActionListener(this);
		skupina.add(rb);
		prepinace.add(rb);
		hodnoty.add(hodnota);
		add(rb);
	}

	/**
	 * Values match by equals, by equal toString, or numerically through doubleValue. So Integer 2
	 * matches Long 2 and the String "2", and 2.0 matches 2. Null items and a null value never
	 * match.
	 */
	private int indexHodnoty(Object hodnota) {
		if (hodnota == null) {
			return -1;
		}
		for (int i = 0; i < hodnoty.size(); i++) {
			Object h = hodnoty.get(i);
			if (h == null) {
				continue;
			}
			if (h.equals(hodnota) || h.toString().equals(hodnota.toString())) {
				return i;
			}
			if (h instanceof Number && hodnota instanceof Number && ((Number) h).doubleValue() == ((Number) hodnota).doubleValue()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Hodnota vybraneho prepinace, null neni-li zadny vybran.
	 */
	public Object getValue() {
		for (int i = 0; i < prepinace.size(); i++) {
			if (((JRadioButton) prepinace.get(i)).isSelected()) {
				return hodnoty.get(i);
			}
		}
		return null;
	}

	protected void refreshFromDataSource() {
		// When the panel is unbound, the buttons are left as they are.
		if (dataSource == null || columnIndex < 0) {
			return;
		}
		Object hodnota = null;
		int row = dataSource.getCurrentRow();
		// A current row of -1 or past the end gives a null value and disabled buttons.
		boolean radekExistuje = row >= 0 && row < dataSource.getRowCount();
		if (radekExistuje) {
			hodnota = dataSource.getValueAt(row, columnIndex);
		}
		int index = indexHodnoty(hodnota);
		boolean editovatelny = radekExistuje && getColumn() != null && getColumn().isEditable() && dataSource.canEditRow(row);
		aktualizuji = true;
		try {
			// The default applies only when the row's value is null, not when a non-null value is
			// missing from the list. Example: with default "A" and a null value, A is selected.
			// The value is written only on an editable new row; on a saved row A is only shown.
			if (index < 0 && hodnota == null && defaultValue != null) {
				index = indexHodnoty(defaultValue);
				if (index >= 0 && editovatelny && jeNovyRadek(row)) {
					// vychozi hodnota se do prazdneho sloupce noveho radku zapise
					dataSource.setActualValue(hodnoty.get(index), columnIndex);
				}
			}
			if (index >= 0) {
				((JRadioButton) prepinace.get(index)).setSelected(true);
			}
			else {
				// With no match, the hidden zadny is selected so no visible button looks chosen.
				zadny.setSelected(true);
			}
		}
		finally {
			aktualizuji = false;
		}
		// Buttons are enabled only when both the panel is enabled and the current row is editable.
		for (int i = 0; i < prepinace.size(); i++) {
			((JRadioButton) prepinace.get(i)).setEnabled(isEnabled() && editovatelny);
		}
	}

	/**
	 * Radek, ktery jeste neni ulozen v databazi (u zdroje dat mimo databazi kazdy radek).
	 */
	private boolean jeNovyRadek(int row) {
		// A DBDataServer decides through needsInsert. Any other server treats every row as new, so
		// there the default is written whenever the value is null and the row is editable.
		if (dataSource.getDataServer() instanceof DBDataServer) {
			return ((DBDataServer) dataSource.getDataServer()).needsInsert(row);
		}
		return true;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Enabling re-runs the refresh, which applies row editability on top of the panel's own
		// state.
		refreshFromDataSource();
	}

	/**
	 * Vyber prepinace zapise jeho hodnotu do zdroje dat.
	 */
	public void actionPerformed(ActionEvent e) {
		// Actions are ignored during a refresh or when the panel is unbound.
		if (aktualizuji || dataSource == null || columnIndex < 0) {
			return;
		}
		int index = prepinace.indexOf(e.getSource());
		// Sources that are not one of the listed buttons are ignored.
		if (index < 0) {
			return;
		}
		aktualizuji = true;
		try {
			dataSource.setActualValue(hodnoty.get(index), columnIndex);
		}
		finally {
			aktualizuji = false;
		}
	}

	public void actualRowChanged(ModelActualRowEvent evt) {
		refreshFromDataSource();
	}

	public void toggleEditMode(boolean value) {
		// Edit mode only changes focusability; enabled state still comes from
		// refreshFromDataSource.
		for (int i = 0; i < prepinace.size(); i++) {
			((JRadioButton) prepinace.get(i)).setFocusable(value);
		}
	}
}

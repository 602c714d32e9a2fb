package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.ValueModifier;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;

/**
 * Textove pole napojene na sloupec zdroje dat (DataSource).
 * <p>
 * Po napojeni metodou setDataSourceField(DataSource, String) zobrazuje hodnotu sloupce
 * v aktualnim radku zdroje dat, zmeny hodnoty (potvrzeni editace, setValue) zapisuje zpet
 * do zdroje dat a vstup kontroluje podle sloupce (typ hodnoty, maska, povolene znaky,
 * delka, minimum a maximum, modifikator hodnoty). Ma-li sloupec picklist, pouziva
 * PickListFormatter a vyberovy dialog picklistu (dvojklik, Alt+Dolu, Ctrl+Mezernik).
 * <p>
 * Stejna trida slouzi i jako editor bunky DBTable (rezim isTableEditor()); hodnotu pak
 * do zdroje dat zapisuje tabulka.
 */
public class DBTextField extends JFormattedTextField implements DBEditor, TableCellEditor,
		ModelActualRowListener, DBFieldDataSourceListener.Pole, FocusListener, KeyListener {

	/** formaty data a casu pro zobrazeni a cteni */
	public static final String FORMAT_DATUM = "d.M.yyyy";
	/**
	 * These are the display formats; parseDate accepts them too.
	 */
	public static final String FORMAT_DATUM_CAS = "d.M.yyyy H:mm";
	public static final String FORMAT_DATUM_CAS_SEKUNDY = "d.M.yyyy H:mm:ss";
	public static final String FORMAT_CAS = "H:mm:ss";

	private DataSource dataSource = null;
	private String fieldName = null;
	private int columnIndex = -1;
	private PickList pickList = null;
	/** picklist zadany metodou setPickList, ma prednost pred picklistem sloupce */
	private PickList explicitPickList = null;
	/** formatter zadany v konstruktoru */
	private JFormattedTextField.AbstractFormatter userFormatter = null;
	private boolean disableReturningToDataSource = false;

	private boolean tableEditor = false;
	private JTable parentTable = null;
	private int editingRow = -1;
	private int editingColumn = -1;
	private Object originalValue = null;
	private boolean selectAllOnEdit = true;
	private Border puvodniBorder = null;

	/** editovatelnost zadana uzivatelem pres setEditable */
	private boolean userEditable = true;
	/** editovatelnost dana zdrojem dat a sloupcem */
	private boolean dsEditable = true;

	/** prave se prebira hodnota ze zdroje dat - nezapisovat ji zpet */
	private boolean aktualizuji = false;
	/** prave se zapisuje do zdroje dat */
	private boolean zapisuji = false;
	/** znovu nacita hodnotu po zmenach ve zdroji dat */
	private final DBFieldDataSourceListener dsListener = new DBFieldDataSourceListener(this, true) {
		boolean neprebira() {
			return tableEditor;
		}
	};

	/**
	 * Created on first use and then shared by every editingStopped and editingCanceled
	 * notification.
	 */
	private transient ChangeEvent changeEvent = null;

	public DBTextField() {
		super();
		init();
	}

	public DBTextField(JFormattedTextField.AbstractFormatter formatter) {
		super(formatter);
		this.userFormatter = formatter;
		init();
	}

	private void init() {
		// konstruktor JTextField vola setEditable drive, nez se nastavi userEditable a dsEditable
		applyEditable();
		// On focus loss, valid text is committed, and so written to the data source through the
		// value listener. Invalid text reverts to the last value.
		setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
		addFocusListener(this);
		addKeyListener(this);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && getPickList() != null) {
					openPickList();
				}
			}
		});
		// This listener is the only path from the field to the data source. Any super.setValue
		// made outside an aktualizuji guard writes back.
		addPropertyChangeListener("value", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				hodnotaZmenena(evt.getOldValue(), evt.getNewValue());
			}
		});
		// No data source is connected yet, so this installs the constructor formatter or the plain
		// DBFieldFormatter.
		installFormatters();
	}

	// ------------------------------------------------------------------ napojeni na zdroj dat

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Napoji pole na sloupec fieldName zdroje dat ds.
	 */
	public void setDataSourceField(DataSource ds, String fieldName) {
		setFieldName(fieldName);
		setDataSource(ds);
	}

	/**
	 * Nastavi zdroj dat; je-li zadano jmeno pole, pole se na nej napoji. Null pole odpoji.
	 */
	public void setDataSource(DataSource ds) {
		// In cell editor mode, getTableCellEditorComponent has already unregistered these
		// listeners.
		if (this.dataSource != null && !tableEditor) {
			this.dataSource.removeModelActualRowListener(this);
			this.dataSource.removeDataSourceValueChangedListener(dsListener);
			this.dataSource.removeEditingComponent(this);
		}
		this.dataSource = ds;
		this.columnIndex = -1;
		// Connecting a data source always leaves cell editor mode.
		this.tableEditor = false;
		this.parentTable = null;
		if (ds == null) {
			pickList = explicitPickList;
			installFormatters();
			dsEditable = true;
			applyEditable();
			return;
		}
		if (fieldName != null) {
			columnIndex = ds.getColumnIndex(fieldName);
			// With an unknown column the listeners are still registered, but getColumn() is null
			// and nothing is read or written.
			if (columnIndex < 0) {
				System.err.println("DBTextField.setDataSource() - sloupec " + fieldName + " ve zdroji dat neexistuje");
			}
		}
		ds.addModelActualRowListener(this);
		ds.addDataSourceValueChangedListener(dsListener);
		ds.addEditingComponent(this);
		// The column's formatters must be in place before the value is loaded, so that it is shown
		// in the column's format.
		configureForColumn(getColumn());
		refreshFromDataSource();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Sloupec zdroje dat, na ktery je pole napojeno (v rezimu editoru bunky editovany sloupec).
	 */
	public Column getColumn() {
		if (dataSource == null || columnIndex < 0) {
			return null;
		}
		return dataSource.getColumn(columnIndex);
	}

	/**
	 * Index sloupce ve zdroji dat, -1 neni-li pole napojeno.
	 */
	public int getColumnIndex() {
		return columnIndex;
	}

	/**
	 * Radek zdroje dat, jehoz hodnotu pole zobrazuje.
	 */
	public int getRowIndex() {
		if (tableEditor) {
			return editingRow;
		}
		if (dataSource == null) {
			return -1;
		}
		return dataSource.getCurrentRow();
	}

	public PickList getPickList() {
		return pickList;
	}

	/**
	 * Nastavi picklist pole; ma prednost pred picklistem sloupce.
	 */
	public void setPickList(PickList pickList) {
		this.explicitPickList = pickList;
		this.pickList = pickList;
		// Clearing the explicit picklist falls back to the column's own picklist.
		if (pickList == null && getColumn() != null) {
			this.pickList = getColumn().getPickList();
		}
		installFormatters();
		refreshText();
	}

	public boolean isDisableReturningToDataSource() {
		return disableReturningToDataSource;
	}

	/**
	 * true = zmeny hodnoty pole se do zdroje dat nezapisuji.
	 */
	public void setDisableReturningToDataSource(boolean disableReturningToDataSource) {
		this.disableReturningToDataSource = disableReturningToDataSource;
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

	/**
	 * Trida hodnoty pole - podle sloupce, formatteru nebo aktualni hodnoty.
	 */
	public Class getValueClass() {
		Column c = getColumn();
		if (c != null && c.getColumnClass() != null) {
			return c.getColumnClass();
		}
		if (userFormatter instanceof DefaultFormatter && ((DefaultFormatter) userFormatter).getValueClass() != null) {
			return ((DefaultFormatter) userFormatter).getValueClass();
		}
		if (getValue() != null) {
			return getValue().getClass();
		}
		return String.class;
	}

	/**
	 * Nastavi sloupcove vlastnosti pole (picklist, formattery, zarovnani, napovedu).
	 */
	protected void configureForColumn(Column c) {
		pickList = explicitPickList;
		if (pickList == null && c != null) {
			pickList = c.getPickList();
		}
		if (c != null) {
			// vychozi zarovnani sloupce (LEADING, u picklistu LEFT) nemeni zarovnani pole
			if (c.getAlignment() == SwingConstants.RIGHT || c.getAlignment() == SwingConstants.CENTER
					|| c.getAlignment() == SwingConstants.TRAILING) {
				setHorizontalAlignment(c.getAlignment());
			}
			if (c.getToolTip() != null) {
				setToolTipText(c.getToolTip());
			}
			// In cell editor mode the column colour is not applied, so the table's own background
			// shows.
			if (c.getBgColor() != null && !tableEditor) {
				setBackground(c.getBgColor());
			}
		}
		installFormatters();
	}

	/**
	 * Sestavi tovarnu formatteru: picklist, formatter z konstruktoru, maska sloupce, nebo
	 * vychozi formatter podle typu sloupce (se zobrazovacim formatem modifikatoru hodnoty).
	 */
	protected void installFormatters() {
		DBFormatterFactory factory = new DBFormatterFactory();
		Column c = getColumn();
		// An item list with no click handler is formatted locally. A picklist with a handler or a
		// data source uses PickListFormatter.
		if (pickList != null && pickList.jeVyctem() && pickList.getPickListClick() == null) {
			// picklist s vyctem polozek (bez zdroje dat)
			factory.setDefaultFormatter(new VycetFormatter());
		}
		else if (pickList != null) {
			PickListFormatter plf = new PickListFormatter();
			plf.setVyzadujePresne(pickList.isVyzadujePresne());
			factory.setDefaultFormatter(plf);
		}
		else if (userFormatter != null) {
			factory.setDefaultFormatter(userFormatter);
		}
		else if (c != null && c.getMaskFormatter() != null) {
			factory.setDefaultFormatter(c.getMaskFormatter());
		}
		else {
			DBFieldFormatter edit = new DBFieldFormatter(false);
			factory.setDefaultFormatter(edit);
			factory.setEditFormatter(edit);
			// editor bunky zobrazuje hodnotu vzdy v editacnim tvaru
			factory.setDisplayFormatter(tableEditor ? edit : new DBFieldFormatter(true));
		}
		// Guarded so that any value change raised while the new formatter installs is not written
		// to the data source.
		aktualizuji = true;
		try {
			setFormatterFactory(factory);
		}
		finally {
			aktualizuji = false;
		}
	}

	/**
	 * Prekresli text podle aktualni hodnoty a formatteru.
	 */
	protected void refreshText() {
		aktualizuji = true;
		try {
			super.setValue(getValue());
		}
		finally {
			aktualizuji = false;
		}
	}

	/**
	 * Nacte hodnotu aktualniho radku zdroje dat a nastavi editovatelnost pole.
	 */
	protected void refreshFromDataSource() {
		if (tableEditor || dataSource == null || columnIndex < 0) {
			return;
		}
		Object hodnota = null;
		int row = dataSource.getCurrentRow();
		// With no valid current row (e.g. -1, or an empty data source), the field shows null.
		if (row >= 0 && row < dataSource.getRowCount()) {
			hodnota = dataSource.getValueAt(row, columnIndex);
		}
		aktualizuji = true;
		try {
			super.setValue(hodnota);
		}
		finally {
			aktualizuji = false;
		}
		updateEditable();
	}

	/**
	 * Pole je editovatelne, je-li editovatelny sloupec a radek zdroje dat.
	 */
	protected void updateEditable() {
		if (tableEditor) {
			return;
		}
		dsEditable = DBFieldDataSourceListener.editovatelny(dataSource, columnIndex, getColumn());
		applyEditable();
	}

	private void applyEditable() {
		super.setEditable(userEditable && dsEditable);
	}

	public void setEditable(boolean b) {
		userEditable = b;
		applyEditable();
	}

	/**
	 * Nastavi text pole a potvrdi ho (hodnota se tak dostane i do zdroje dat).
	 */
	public static void setDBFieldText(DBTextField field, String text) {
		if (field == null) {
			return;
		}
		field.setText(text);
		try {
			field.commitEdit();
		}
		catch (ParseException ex) {
			System.err.println("DBTextField.setDBFieldText() - text '" + text + "' nelze prevest na hodnotu pole: " + ex.getMessage());
		}
	}

	/**
	 * Zmena hodnoty pole (potvrzenim editace nebo setValue) - zapis do zdroje dat a oznameni.
	 */
	protected void hodnotaZmenena(Object oldValue, Object newValue) {
		if (!aktualizuji && !tableEditor) {
			zapisDoDataSource(newValue);
		}
		// Listeners are notified for every value change, including refreshes from the data source
		// and cell editor edits.
		fireEditValueChanged(new EditValueChangedEvent(this, oldValue, newValue));
	}

	/**
	 * Zapise hodnotu do aktualniho radku zdroje dat (neni-li zapis zakazan).
	 */
	protected void zapisDoDataSource(Object hodnota) {
		// zapisuji blocks re-entry when setActualValue causes the value to be set again.
		if (isDisableReturningToDataSource() || dataSource == null || columnIndex < 0 || zapisuji) {
			return;
		}
		int row = dataSource.getCurrentRow();
		if (row >= 0 && row < dataSource.getRowCount()) {
			Object stara = dataSource.getValueAt(row, columnIndex);
			// An unchanged value is neither written nor allowed to start update mode.
			if (stara == null ? hodnota == null : stara.equals(hodnota)) {
				return;
			}
		}
		else if (!(dataSource.getRowCount() == 0 && dataSource.isAutoAddRow())) {
			return;
		}
		// zmena z formulare zahaji opravu radku (v rezimu EDIT_MODE_FULL by se jinak neulozila)
		if (dataSource.getRowCount() > 0 && !dataSource.getEditModeModel().startUpdateMode()) {
			refreshFromDataSource();
			return;
		}
		zapisuji = true;
		try {
			dataSource.setActualValue(hodnota, columnIndex);
		}
		catch (RuntimeException ex) {
			ex.printStackTrace();
		}
		finally {
			zapisuji = false;
		}
		// zobrazit to, co zdroj dat skutecne ulozil (zaokrouhleni, oriznuti ...)
		refreshFromDataSource();
	}

	// ------------------------------------------------------------------ picklist

	/**
	 * Otevre vyber z picklistu: obsluhu picklistu (PickListClick), seznam polozek vyctu,
	 * nebo vyberovy dialog nad zdrojem dat picklistu.
	 */
	public void openPickList() {
		final PickList pl = getPickList();
		if (pl == null || !isEnabled() || !isEditable()) {
			return;
		}
		String text = getText();
		DataSource ds = getDataSource();
		if (pl.getPickListClick() != null && ds != null && columnIndex >= 0) {
			// obsluha picklistu si hodnoty do zdroje dat zapisuje sama
			pl.getPickListClick().managePickListClick(pl, ds, columnIndex, text);
			if (tableEditor) {
				// In cell editor mode the value is read back from the edited row, or from the
				// current row when none is set.
				int row = editingRow >= 0 ? editingRow : ds.getCurrentRow();
				if (row >= 0 && row < ds.getRowCount()) {
					aktualizuji = true;
					try {
						super.setValue(ds.getValueAt(row, columnIndex));
					}
					finally {
						aktualizuji = false;
					}
				}
			}
			else {
				refreshFromDataSource();
			}
			requestFocusInWindow();
			return;
		}
		if (pl.jeVyctem()) {
			JPopupMenu menu = new JPopupMenu();
			String[] texty = pl.getItems();
			for (int i = 0; i < texty.length; i++) {
				final int index = i;
				JMenuItem mi = new JMenuItem(texty[i]);
				mi.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The menu position maps back to the item value through index.
						vybranaHodnota(pl.getValue(index));
					}
				});
				menu.add(mi);
			}
			menu.show(this, 0, getHeight());
			return;
		}
		if (pl.getDataSource() == null) {
			return;
		}
		// The result is read as soon as show() returns.
		DBDialog dlg = PickList.getDBDialog(pl, text, getValue());
		dlg.show();
		if (dlg.getResultRow() != null) {
			vybranaHodnota(dlg.getResult(pl.getPickListColumnIndex()));
		}
		requestFocusInWindow();
	}

	/**
	 * Prevezme hodnotu vybranou z picklistu.
	 */
	protected void vybranaHodnota(Object hodnota) {
		// This call is not guarded, so in form mode the chosen value is written to the data
		// source.
		setValue(hodnota);
		if (tableEditor) {
			stopCellEditing();
		}
	}

	// ------------------------------------------------------------------ udalosti zdroje dat

	public void actualRowChanged(ModelActualRowEvent evt) {
		refreshFromDataSource();
	}

	// ------------------------------------------------------------------ DBEditor

	public void toggleEditMode(boolean value) {
		setFocusable(value);
	}

	// ------------------------------------------------------------------ focus a klavesy

	/**
	 * Po ziskani fokusu oznaci cely text.
	 */
	public void focusGained(FocusEvent e) {
		// Temporary focus changes leave the selection as it is.
		if (e.isTemporary()) {
			return;
		}
		if (tableEditor && !selectAllOnEdit) {
			return;
		}
		// Deferred, and skipped if focus has moved on by the time it runs.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (hasFocus()) {
					selectAll();
				}
			}
		});
	}

	public void focusLost(FocusEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.isConsumed()) {
			return;
		}
		int code = e.getKeyCode();
		if (getPickList() != null
				&& ((code == KeyEvent.VK_DOWN && e.isAltDown())
				|| (code == KeyEvent.VK_SPACE && e.isControlDown()))) {
			e.consume();
			openPickList();
			return;
		}
		// Enter commits changed text. If the text does not parse, the picklist opens instead, with
		// that text as the search.
		if (code == KeyEvent.VK_ENTER && getPickList() != null && isEditable() && isTextZmenen()) {
			// text, ktery v picklistu neni, se dohleda ve vyberovem dialogu
			try {
				commitEdit();
			}
			catch (ParseException ex) {
				e.consume();
				openPickList();
				return;
			}
		}
		// Tab reaches this point only because getTableCellEditorComponent disables focus traversal
		// keys.
		if (tableEditor && (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_TAB)) {
			if (parentTable instanceof DBTable) {
				((DBTable) parentTable).keyPressed(e);
			}
			else if (stopCellEditing()) {
				e.consume();
			}
		}
	}

	/**
	 * Lisi se text pole od zformatovane hodnoty (uzivatel text zmenil)?
	 */
	public boolean isTextZmenen() {
		try {
			String t = getFormatter() != null ? getFormatter().valueToString(getValue()) : null;
			// With no formatter, the text always counts as changed.
			return t == null || !t.equals(getText());
		}
		catch (ParseException ex) {
			return true;
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Psani do pole napojeneho na zdroj dat zahaji opravu radku (rezim Oprava povoli Potvrdit
	 * a Storno); nelze-li ji zahajit, znak se odmitne.
	 */
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		if (tableEditor || dataSource == null || columnIndex < 0 || !isEditable() || e.isControlDown() || e.isAltDown()
				|| c == KeyEvent.CHAR_UNDEFINED || c == '\n' || c == '\t' || c == KeyEvent.VK_ESCAPE) {
			return;
		}
		// Consuming the event rejects the character when update mode cannot start. An empty data
		// source accepts typing without it.
		if (dataSource.getRowCount() > 0 && !dataSource.getEditModeModel().startUpdateMode()) {
			e.consume();
		}
	}

	// ------------------------------------------------------------------ posluchaci zmen hodnoty

	public void addEditValueChangedListener(EditValueChangedListener l) {
		// The same listener is registered only once. Cell editor listeners have no such check.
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

	/**
	 * Pripravi pole jako editor bunky tabulky; je-li tabulka DBTable, vezme si z ni zdroj dat
	 * a sloupec (picklist, masku, typ hodnoty).
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The field switches from form mode to cell editor mode, so it stops following the data
		// source's current row.
		if (!tableEditor && dataSource != null) {
			// pole bylo napojeno jako formularove - odpojit
			dataSource.removeModelActualRowListener(this);
			dataSource.removeDataSourceValueChangedListener(dsListener);
			dataSource.removeEditingComponent(this);
		}
		tableEditor = true;
		parentTable = table;
		editingRow = row;
		editingColumn = column;
		setFocusTraversalKeysEnabled(false);
		// Only the first border seen is remembered, so that a red error border is never stored as
		// the original.
		if (puvodniBorder == null) {
			puvodniBorder = getBorder();
		}
		setBorder(BorderFactory.createLineBorder(Color.black));
		if (table instanceof DBTable) {
			DBTable t = (DBTable) table;
			DataSource ds = t.getDataSource();
			int dsIndex = -1;
			if (t.getDSTableModel() != null) {
				// The view column is mapped to the model column, and then to the data source
				// column index.
				dsIndex = t.getDSTableModel().getDataSourceIndex(table.convertColumnIndexToModel(column));
			}
			// Reconfigures only when the data source or column changed, or when the column's
			// picklist differs from the one in use.
			if (ds != dataSource || dsIndex != columnIndex) {
				dataSource = ds;
				columnIndex = dsIndex;
				configureForColumn(getColumn());
			}
			else if (explicitPickList == null && getColumn() != null && getColumn().getPickList() != pickList) {
				configureForColumn(getColumn());
			}
		}
		// Bypasses userEditable and dsEditable, so a cell editor is always editable. userEditable
		// is kept for later form use.
		super.setEditable(true);
		// cancelCellEditing restores this value.
		originalValue = value;
		aktualizuji = true;
		try {
			super.setValue(value);
		}
		finally {
			aktualizuji = false;
		}
		if (selectAllOnEdit) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					requestFocusInWindow();
					selectAll();
				}
			});
		}
		return this;
	}

	public Object getCellEditorValue() {
		return getValue();
	}

	/**
	 * Editaci bunky zahaji programove volani zdroje dat, klavesa, akce (F2) nebo klikani mysi
	 * (pocet kliknuti podle sloupce, u DBTable jen je-li povolena editace dvojklikem).
	 */
	public boolean isCellEditable(EventObject anEvent) {
		// Reset on every call. Only a typed key other than F2 turns it off, so the typed character
		// is appended to the cell.
		selectAllOnEdit = true;
		if (anEvent == null || anEvent.getSource() instanceof DataSource) {
			return true;
		}
		if (anEvent instanceof MouseEvent) {
			int clickCount = 2;
			Column c = null;
			// The column's click count applies only when the table shows its DSTableModel.
			// Otherwise 2 clicks are needed.
			if (parentTable instanceof DBTable && parentTable.getModel() == ((DBTable) parentTable).getDSTableModel()) {
				DBTable t = (DBTable) parentTable;
				int col = parentTable.columnAtPoint(((MouseEvent) anEvent).getPoint());
				if (col >= 0 && t.getDSTableModel() != null) {
					c = t.getDSTableModel().getColumn(parentTable.convertColumnIndexToModel(col));
				}
				if (c != null) {
					clickCount = c.getClickCountToEdit();
				}
				// A DBTable also needs isStartEditOnDblClick, even for columns that edit on a
				// single click.
				return ((MouseEvent) anEvent).getClickCount() >= clickCount && t.isStartEditOnDblClick();
			}
			return ((MouseEvent) anEvent).getClickCount() >= clickCount;
		}
		if (anEvent instanceof KeyEvent) {
			KeyEvent ke = (KeyEvent) anEvent;
			if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
				return false;
			}
			if (ke.getKeyCode() != KeyEvent.VK_F2) {
				// napsany znak se prida k obsahu bunky
				selectAllOnEdit = false;
			}
			return true;
		}
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * Potvrdi text editoru; neplatny text editaci neukonci (oramovani se zbarvi cervene).
	 */
	public boolean stopCellEditing() {
		try {
			commitEdit();
		}
		catch (ParseException ex) {
			// Invalid non-blank text keeps the editor open with a red border. Blank text that
			// fails to parse ends editing with null.
			if (getText() != null && getText().trim().length() > 0) {
				setBorder(BorderFactory.createLineBorder(Color.red));
				UIManager.getLookAndFeel().provideErrorFeedback(this);
				return false;
			}
			aktualizuji = true;
			try {
				super.setValue(null);
			}
			finally {
				aktualizuji = false;
			}
		}
		ukonciEditaci();
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		aktualizuji = true;
		try {
			super.setValue(originalValue);
		}
		finally {
			aktualizuji = false;
		}
		ukonciEditaci();
		fireEditingCanceled();
	}

	private void ukonciEditaci() {
		if (puvodniBorder != null) {
			setBorder(puvodniBorder);
		}
		else {
			setBorder(UIManager.getBorder("TextField.border"));
		}
	}

	/**
	 * Radek bunky, ktera se prave edituje (-1 mimo editaci v tabulce).
	 */
	public int getEditingRow() {
		return editingRow;
	}

	/**
	 * Sloupec tabulky (pohled), ktery se prave edituje.
	 */
	public int getEditingColumn() {
		return editingColumn;
	}

	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
	}

	public CellEditorListener[] getCellEditorListeners() {
		return listenerList.getListeners(CellEditorListener.class);
	}

	protected void fireEditingStopped() {
		Object[] listeners = listenerList.getListenerList();
		// The list holds class and listener pairs. Walking from the end notifies the last added
		// listener first, the opposite of fireEditValueChanged.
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

	// ------------------------------------------------------------------ formatovani hodnot

	/**
	 * Prevede hodnotu na text podle sloupce; v zobrazovacim rezimu pouzije zobrazovaci
	 * format modifikatoru hodnoty (napr. castka s menou).
	 */
	public static String formatValue(Object value, Column c, boolean display) {
		if (value == null) {
			return "";
		}
		ValueModifier vm = c != null ? c.getValueModifier() : null;
		if (display && vm != null) {
			Object show = vm.getShowFormat(value);
			// A modifier returning null is shown as empty text.
			return show != null ? show.toString() : "";
		}
		// Time is tested before Date because it is a Date subclass.
		if (value instanceof java.sql.Time) {
			return new SimpleDateFormat(FORMAT_CAS).format((Date) value);
		}
		if (value instanceof Date) {
			Calendar cal = Calendar.getInstance();
			cal.setTime((Date) value);
			// A Timestamp at 0:00:00 shows only the date, 14:30:00 shows "H:mm", and 14:30:05 adds
			// seconds. Other Date values show a time only for DRUH_DATUM_CAS columns.
			boolean sCasem = (c != null && c.getDruhHodnoty() == Column.DRUH_DATUM_CAS)
					|| (value instanceof java.sql.Timestamp
					&& (cal.get(Calendar.HOUR_OF_DAY) != 0 || cal.get(Calendar.MINUTE) != 0 || cal.get(Calendar.SECOND) != 0));
			if (!sCasem) {
				return new SimpleDateFormat(FORMAT_DATUM).format((Date) value);
			}
			if (cal.get(Calendar.SECOND) != 0) {
				return new SimpleDateFormat(FORMAT_DATUM_CAS_SEKUNDY).format((Date) value);
			}
			return new SimpleDateFormat(FORMAT_DATUM_CAS).format((Date) value);
		}
		if (value instanceof BigDecimal || value instanceof Double || value instanceof Float) {
			// Grouping is off and the separator follows the default locale. A Double shows at most
			// 10 decimals, e.g. 1/3 gives 0.3333333333.
			DecimalFormat df = new DecimalFormat("0.##########", new DecimalFormatSymbols());
			df.setGroupingUsed(false);
			if (value instanceof BigDecimal) {
				// At most as many decimals as the scale, with trailing zeros dropped, e.g. 12.50
				// gives 12.5. A negative scale gives no decimals.
				df.setMaximumFractionDigits(Math.max(((BigDecimal) value).scale(), 0));
				df.setMinimumFractionDigits(0);
				return df.format(value);
			}
			return df.format(((Number) value).doubleValue());
		}
		if (value instanceof Boolean) {
			// These words are also accepted by parseValue.
			return ((Boolean) value).booleanValue() ? "Ano" : "Ne";
		}
		return value.toString();
	}

	/**
	 * Prevede text na hodnotu tridy cl; prazdny text da null.
	 */
	public static Object parseValue(String text, Class cl, Column c) throws ParseException {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		boolean cislo = cl != null && Number.class.isAssignableFrom(cl);
		// With a value modifier, numbers are always parsed as BigDecimal, whatever their numeric
		// class.
		if (c != null && c.getValueModifier() != null && (cl == null || cislo || cl == Object.class)) {
			// modifikator hodnoty pracuje s cisly v zobrazovanych jednotkach
			return parseNumber(text, BigDecimal.class);
		}
		if (cl == null || cl == String.class || cl == Object.class) {
			return text;
		}
		if (cislo) {
			return parseNumber(text, cl);
		}
		if (Date.class.isAssignableFrom(cl)) {
			Date d = parseDate(text.trim());
			if (cl == java.sql.Timestamp.class) {
				return new java.sql.Timestamp(d.getTime());
			}
			if (cl == java.sql.Date.class) {
				return new java.sql.Date(d.getTime());
			}
			if (cl == java.sql.Time.class) {
				return new java.sql.Time(d.getTime());
			}
			return d;
		}
		if (cl == Boolean.class) {
			String t = text.trim().toLowerCase();
			if (t.equals("a") || t.equals("ano") || t.equals("true") || t.equals("1") || t.equals("y") || t.equals("yes")) {
				return Boolean.TRUE;
			}
			if (t.equals("n") || t.equals("ne") || t.equals("false") || t.equals("0") || t.equals("no")) {
				return Boolean.FALSE;
			}
			throw new ParseException("Neplatna logicka hodnota: " + text, 0);
		}
		if (cl == Character.class) {
			// Only the first character is kept, e.g. "ab" gives 'a'.
			return Character.valueOf(text.charAt(0));
		}
		return text;
	}

	private static Object parseNumber(String text, Class cl) throws ParseException {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			// Character.isWhitespace excludes no-break spaces, so they are removed explicitly,
			// e.g. "1 234,5" gives "1234,5".
			if (Character.isWhitespace(ch) || ch == '\u00a0' || ch == '\u202f') {
				continue;
			}
			sb.append(ch);
		}
		String cislo = sb.toString();
		BigDecimal bd;
		try {
			bd = new BigDecimal(normalizujCislo(cislo));
		}
		catch (NumberFormatException ex) {
			// zobrazovany tvar muze nest jednotku (napr. "12,30 Kc", "1,5 kg")
			int konec = cislo.length();
			while (konec > 0 && "0123456789".indexOf(cislo.charAt(konec - 1)) < 0) {
				konec--;
			}
			try {
				bd = new BigDecimal(normalizujCislo(cislo.substring(0, konec)));
			}
			catch (NumberFormatException ex2) {
				throw new ParseException("Neplatne cislo: " + text, 0);
			}
		}
		try {
			// Exact conversion: 1.0 gives 1, but 1.5 or 3000000000 for an Integer throws.
			if (cl == Integer.class) {
				return Integer.valueOf(bd.intValueExact());
			}
			if (cl == Long.class) {
				return Long.valueOf(bd.longValueExact());
			}
			if (cl == Short.class) {
				return Short.valueOf(bd.shortValueExact());
			}
			if (cl == Byte.class) {
				return Byte.valueOf(bd.byteValueExact());
			}
			if (cl == BigInteger.class) {
				return bd.toBigIntegerExact();
			}
		}
		catch (ArithmeticException ex) {
			throw new ParseException("Cislo neni cele nebo je mimo rozsah: " + text, 0);
		}
		// Double and Float may lose precision. Any other class receives the BigDecimal.
		if (cl == Double.class) {
			return new Double(bd.doubleValue());
		}
		if (cl == Float.class) {
			return new Float(bd.floatValue());
		}
		return bd;
	}

	/**
	 * Desetinna carka i tecka; obsahuje-li text obe, je desetinnym oddelovacem posledni z nich
	 * a ostatni jsou oddelovace tisicu.
	 */
	private static String normalizujCislo(String cislo) {
		int carka = cislo.lastIndexOf(',');
		int tecka = cislo.lastIndexOf('.');
		// "1.234,5" and "1,234.5" both give "1234.5".
		if (carka >= 0 && tecka >= 0) {
			char desetinny = carka > tecka ? ',' : '.';
			char tisice = carka > tecka ? '.' : ',';
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < cislo.length(); i++) {
				char ch = cislo.charAt(i);
				if (ch == tisice) {
					continue;
				}
				sb.append(ch == desetinny ? '.' : ch);
			}
			return sb.toString();
		}
		// A lone comma is always decimal, so "1,234" gives 1.234. Repeated dots such as
		// "1.234.567" fail to parse.
		return cislo.replace(',', '.');
	}

	private static Date parseDate(String text) throws ParseException {
		// Formats are tried in this order. The time-only formats give a time on 1 January 1970.
		String[] formaty = {FORMAT_DATUM_CAS_SEKUNDY, FORMAT_DATUM_CAS, "d.M.yy", FORMAT_DATUM, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", FORMAT_CAS, "H:mm"};
		for (int i = 0; i < formaty.length; i++) {
			SimpleDateFormat sdf = new SimpleDateFormat(formaty[i]);
			sdf.setLenient(false);
			java.text.ParsePosition pos = new java.text.ParsePosition(0);
			Date d = sdf.parse(text, pos);
			// The whole text must match, so "1.2.2024 x" is rejected by every format.
			if (d != null && pos.getIndex() == text.length()) {
				return d;
			}
		}
		throw new ParseException("Neplatne datum: " + text, 0);
	}

	/**
	 * Kontrola hodnoty podle sloupce - minimum, maximum, delka, povolene znaky.
	 */
	public static void checkValue(Object value, String text, Column c) throws ParseException {
		if (c == null || value == null) {
			return;
		}
		if (value instanceof Number) {
			// Bounds are compared as double.
			if (c.getMinValue() instanceof Number && ((Number) value).doubleValue() < ((Number) c.getMinValue()).doubleValue()) {
				throw new ParseException("Hodnota je mensi nez " + c.getMinValue(), 0);
			}
			if (c.getMaxValue() instanceof Number && ((Number) value).doubleValue() > ((Number) c.getMaxValue()).doubleValue()) {
				throw new ParseException("Hodnota je vetsi nez " + c.getMaxValue(), 0);
			}
		}
		if (value instanceof String) {
			if (c.getPrecision() > 0 && ((String) value).length() > c.getPrecision()) {
				throw new ParseException("Text je delsi nez " + c.getPrecision() + " znaku", c.getPrecision());
			}
			String povolene = c.getValidChars();
			if (povolene != null && povolene.length() > 0) {
				// Checks the raw text, not the parsed value.
				for (int i = 0; i < text.length(); i++) {
					if (povolene.indexOf(text.charAt(i)) < 0) {
						throw new ParseException("Nepovoleny znak '" + text.charAt(i) + "'", i);
					}
				}
			}
		}
	}

	/**
	 * Formatter pro picklist s vyctem polozek: zobrazuje text polozky, z textu polozky
	 * nebo z hodnoty polozky vraci hodnotu polozky.
	 */
	protected class VycetFormatter extends DefaultFormatter {
		public VycetFormatter() {
			setOverwriteMode(false);
			setCommitsOnValidEdit(false);
		}

		public String valueToString(Object value) throws ParseException {
			PickList pl = getPickList();
			if (value == null) {
				return "";
			}
			if (pl != null) {
				for (int i = 0; i < pl.getItemsCount(); i++) {
					Object h = pl.getValue(i);
					// Matches by equality or by equal text, so the value "5" matches the item
					// value Integer 5.
					if (h != null && (h.equals(value) || h.toString().equals(value.toString()))) {
						return pl.getShowColumnsAsString(i, " ");
					}
				}
			}
			return formatValue(value, getColumn(), false);
		}

		public Object stringToValue(String text) throws ParseException {
			PickList pl = getPickList();
			if (text == null || text.trim().length() == 0) {
				return null;
			}
			String t = text.trim();
			if (pl != null) {
				for (int i = 0; i < pl.getItemsCount(); i++) {
					// Shown item text is matched first and item values second, both ignoring case.
					if (t.equalsIgnoreCase(pl.getShowColumnsAsString(i, " ").trim())) {
						return pl.getValue(i);
					}
				}
				for (int i = 0; i < pl.getItemsCount(); i++) {
					Object h = pl.getValue(i);
					if (h != null && t.equalsIgnoreCase(h.toString())) {
						return h;
					}
				}
				if (pl.isVyzadujePresne()) {
					throw new ParseException("Hodnota " + text + " neni soucasti picklistu", 0);
				}
			}
			// Text that matches no item is parsed by the value type.
			return parseValue(text, DBTextField.this.getValueClass(), getColumn());
		}
	}

	/**
	 * Vychozi formatter pole: prevod podle typu sloupce, kontrola podle sloupce a v editacnim
	 * rezimu filtr psanych znaku (povolene znaky, maximalni delka textu).
	 */
	protected class DBFieldFormatter extends DefaultFormatter {
		private boolean display = false;
		private DocumentFilter filtr = null;

		public DBFieldFormatter(boolean display) {
			this.display = display;
			setOverwriteMode(false);
			setCommitsOnValidEdit(false);
		}

		public Class getValueClass() {
			return DBTextField.this.getValueClass();
		}

		public String valueToString(Object value) throws ParseException {
			return formatValue(value, getColumn(), display);
		}

		public Object stringToValue(String text) throws ParseException {
			Object value = parseValue(text, DBTextField.this.getValueClass(), getColumn());
			checkValue(value, text, getColumn());
			return value;
		}

		protected DocumentFilter getDocumentFilter() {
			if (display) {
				return null;
			}
			if (filtr == null) {
				filtr = new DocumentFilter() {
					public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
						// Inserts go through replace so that both filters apply to them.
						replace(fb, offset, 0, string, attr);
					}

					public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
						Column c = getColumn();
						if (text != null && c != null) {
							String povolene = c.getValidChars();
							if (povolene != null && povolene.length() > 0) {
								StringBuffer sb = new StringBuffer();
								for (int i = 0; i < text.length(); i++) {
									if (povolene.indexOf(text.charAt(i)) >= 0) {
										sb.append(text.charAt(i));
									}
								}
								if (sb.length() < text.length()) {
									UIManager.getLookAndFeel().provideErrorFeedback(DBTextField.this);
								}
								text = sb.toString();
							}
							// The length limit applies only to String columns without a value
							// modifier.
							if (c.getPrecision() > 0 && c.getColumnClass() == String.class && c.getValueModifier() == null) {
								// Space left after the replacement, e.g. precision 10 with 8
								// characters and 3 selected leaves 5.
								int volno = c.getPrecision() - (fb.getDocument().getLength() - length);
								if (volno < text.length()) {
									UIManager.getLookAndFeel().provideErrorFeedback(DBTextField.this);
									// Math.max keeps the cut at 0 when the document is already
									// longer than the precision.
									text = text.substring(0, Math.max(volno, 0));
								}
							}
						}
						fb.replace(offset, length, text, attrs);
					}
				};
			}
			return filtr;
		}
	}
}

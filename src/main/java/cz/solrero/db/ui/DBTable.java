/*
 * A Swing table bound to a DataSource. It builds its columns from a DataSourceTableModel and keeps
 * the table's row selection and the source's current row in step in both directions. Cell
 * rendering and editing go through per-column renderers and a cache of editors keyed by source
 * column index. The synchronizuji flag stops valueChanged and actualRowChanged from echoing each
 * other, and sestavuji keeps column rebuilding from writing settings back. Column widths and
 * hidden state are stored in the configuration under configKey + ".sloupce" and read back on each
 * rebuild; hidden columns stay in the column model with zero width, so view indexes do not shift.
 */
package cz.solrero.db.ui;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceTableModel;
import cz.solrero.db.EditableSelectionModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.PickList;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.search.SearchForm;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Tabulka nad zdrojem dat (DataSource).
 * <p>
 * Zobrazuje viditelne sloupce zdroje dat (DataSourceTableModel), aktualni radek zdroje dat
 * sleduje vyber v tabulce a naopak, kliknutim na zahlavi se radi, sirky a skryti sloupcu se
 * pamatuji v konfiguraci pod klicem setConfigKey. Bunky se edituji editory DBTextField,
 * DBCheckBox (logicke sloupce) a DBComboBox (picklist v rezimu MODE_COMBO), pripadne editorem
 * nebo rendererem zadanym ve sloupci. Barvy bunek urcuje DBTableColorModel.
 */
public class DBTable extends JTable implements ModelActualRowListener, KeyListener, DBEditor {

	/** priorita polozek menu prepinani sloupcu */
	public static int PRIORITA_SLOUPCE = 90;

	/**
	 * The bound source; while it is null the table shows an empty DefaultTableModel and most
	 * methods return early.
	 */
	private DataSource dataSource;
	/**
	 * Equals getModel() when that is a DataSourceTableModel, otherwise null (setModel keeps the
	 * two in step); every translation between view columns and source columns goes through it.
	 */
	private DataSourceTableModel dsTableModel;
	private DBComplexTable complexTable;
	/**
	 * Prefix of the configuration key for column settings; while null, column settings are neither
	 * saved to nor loaded from the configuration.
	 */
	private String configKey;
	private DBTableColorModel dbTableColorModel;
	private DefaultTableActionSource defaultTableActions;
	private JPopupMenu popupMenu;
	private boolean popupmenuEnabled = true;
	private boolean startEditOnDblClick = true;
	private boolean autoEditNextLine = true;
	/**
	 * Copy-on-write: add and remove replace the Vector with a modified clone, so the fire methods
	 * can walk their own snapshot even if a listener unregisters during notification.
	 */
	private transient Vector tableEditorListeners;
	/** editory bunek podle indexu sloupce ve zdroji dat */
	private HashMap editors;
	/**
	 * One shared instance paints every cell that has no more specific renderer.
	 */
	private DBCellRenderer dbCellRenderer;
	private RatingRenderer ratingRenderer;
	/**
	 * Set by storeParentViewPosition and consumed (reset to null) by the next global data change
	 * in tableChanged.
	 */
	private Point storedViewPosition;
	/** probiha synchronizace vyberu a aktualniho radku zdroje dat */
	private boolean synchronizuji;
	/** probiha sestavovani sloupcu - neukladat nastaveni */
	private boolean sestavuji;
	/**
	 * Search forms already placed in the popup menu, so that repeated fillPopupFromSearchForms
	 * calls do not add them twice.
	 */
	private ArrayList popupSearchForms;
	/**
	 * Kept in a field so that jeUzivatelsky can recognise it and setListeners does not copy it to
	 * another table.
	 */
	private MysHandler mysHandler;
	/**
	 * Kept in a field so that setTableHeader can move it from the old header to the new one.
	 */
	private ZahlaviHandler zahlaviHandler;

	public DBTable() {
		super();
		editors = new HashMap();
		popupSearchForms = new ArrayList();
		popupMenu = new JPopupMenu();
		dbCellRenderer = new DBCellRenderer();
		ratingRenderer = new RatingRenderer();
		dbTableColorModel = new DBTableColorModel(this);
		// Columns come only from rebuildColumns; automatic creation from the model would replace
		// the DBTableColumn objects on each structure change and lose hidden state and loaded
		// widths.
		setAutoCreateColumnsFromModel(false);
		// The selection model is linked to the source's edit mode model in setDataSource.
		setSelectionModel(new EditableSelectionModel());
		getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Typing into a cell starts the editor and gives it keyboard focus.
		setSurrendersFocusOnKeystroke(true);
		// A JTable client property: editing is stopped or cancelled when focus moves outside the
		// table.
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// The table listens to its own keys so that Enter and Tab during editing move on to the
		// next editable cell.
		addKeyListener(this);
		mysHandler = new MysHandler();
		addMouseListener(mysHandler);
		zahlaviHandler = new ZahlaviHandler();
		// JTable's constructor already installed the default header while zahlaviHandler was still
		// null, and setTableHeader skipped it then, so the header listener is attached here.
		if (getTableHeader() != null) {
			getTableHeader().addMouseListener(zahlaviHandler);
		}
	}

	protected JTableHeader createDefaultTableHeader() {
		// A DBTableHeader lets setDataSource hand it the table and remove it as a table model
		// listener from a replaced source.
		return new DBTableHeader(columnModel);
	}

	public void setTableHeader(JTableHeader header) {
		// Moves the sort-and-save header handler to the new header; the null check on
		// zahlaviHandler covers the call made during JTable's own construction.
		if (getTableHeader() != null && zahlaviHandler != null) {
			getTableHeader().removeMouseListener(zahlaviHandler);
		}
		super.setTableHeader(header);
		if (header != null && zahlaviHandler != null) {
			header.addMouseListener(zahlaviHandler);
		}
	}

	// ------------------------------------------------------------------ zdroj dat a model

	/**
	 * Napoji tabulku na zdroj dat: vytvori model a sloupce, zaregistruje se u zdroje dat
	 * (DataSource.getTable() ji pak najde) a nastavi vyber na aktualni radek.
	 */
	public void setDataSource(DataSource ds) {
		// An open editor belongs to the old model, so it is cancelled rather than committed.
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		// Setting the same source again skips unregistering and goes on to rebuild.
		if (dataSource != null && dataSource != ds) {
			dataSource.removeModelActualRowListener(this);
			dataSource.removeEditingComponent(this);
			if (getTableHeader() instanceof DBTableHeader) {
				dataSource.removeTableModelListener((DBTableHeader) getTableHeader());
			}
		}
		dataSource = ds;
		// Cached editors are keyed by column index of the old source, which means nothing for the
		// new one.
		editors.clear();
		if (ds == null) {
			dsTableModel = null;
			// An empty model with no rows or columns; rebuildColumns then empties the column model
			// as well.
			super.setModel(new javax.swing.table.DefaultTableModel());
			rebuildColumns();
			return;
		}
		// Row selection changes are then governed by the new source's edit mode model.
		if (getSelectionModel() instanceof EditableSelectionModel) {
			((EditableSelectionModel) getSelectionModel()).setEditModeModel(ds.getEditModeModel());
		}
		ds.addEditingComponent(this);
		ds.addModelActualRowListener(this);
		rebuildModel();
		if (getTableHeader() instanceof DBTableHeader) {
			((DBTableHeader) getTableHeader()).setTable(this);
		}
		// The initial selection follows the source's current row.
		synchronizujVyber();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public DataSourceTableModel getDSTableModel() {
		return dsTableModel;
	}

	public void setModel(TableModel model) {
		super.setModel(model);
		// Keeps dsTableModel consistent with whatever model is installed, including models set
		// directly by callers.
		if (model instanceof DataSourceTableModel) {
			dsTableModel = (DataSourceTableModel) model;
		}
		else {
			dsTableModel = null;
		}
	}

	/**
	 * Znovu sestavi model ze sloupcu zdroje dat (napr. po zmene viditelnosti sloupcu).
	 */
	public void rebuildModel() {
		if (dataSource == null) {
			return;
		}
		// Current widths are written into the source Column objects first, because the new
		// DBTableColumns take their starting width from Column.getWidth().
		ulozitSirkySloupcu();
		setModel(DataSourceTableModel.getTableModel(dataSource));
		rebuildColumns();
	}

	/**
	 * Vytvori sloupce tabulky podle modelu a nastavi jim sirky ze sloupcu zdroje dat
	 * a z konfigurace.
	 */
	protected void rebuildColumns() {
		// While set, ulozitNastaveniSloupcu returns at once, so nothing reached during a
		// half-built rebuild writes settings.
		sestavuji = true;
		try {
			TableColumnModel cm = getColumnModel();
			// Removing index 0 repeatedly empties the column model regardless of its size.
			while (cm.getColumnCount() > 0) {
				cm.removeColumn(cm.getColumn(0));
			}
			if (dsTableModel != null) {
				for (int i = 0; i < dsTableModel.getColumnCount(); i++) {
					Column c = dsTableModel.getColumn(i);
					// Model index i is the column's position in the DataSourceTableModel, not its
					// index in the source.
					cm.addColumn(new DBTableColumn(i, c));
				}
			}
			nactiNastaveniSloupcu();
			// The first non-hidden column is selected only when no column is selected, so keyboard
			// navigation and startEditMode have a column to start from.
			int first = getNextVisibleColumn(-1);
			if (first >= 0 && cm.getSelectionModel().isSelectionEmpty()) {
				cm.getSelectionModel().setSelectionInterval(first, first);
			}
		}
		finally {
			// Reset in finally so that an exception while loading settings does not leave saving
			// switched off.
			sestavuji = false;
		}
		if (getTableHeader() != null) {
			// The header may have been created before any columns existed, so its size is
			// recomputed.
			getTableHeader().resizeAndRepaint();
		}
		revalidate();
		repaint();
	}

	/**
	 * Sloupec zdroje dat zobrazeny ve sloupci tabulky (index pohledu).
	 */
	public Column getViewColumn(int viewColumn) {
		int dsIndex = getDataSourceColumnIndex(viewColumn);
		if (dsIndex < 0 || dataSource == null) {
			return null;
		}
		// getDataSourceColumnIndex already returns -1 for out-of-range view indexes, so only that
		// value needs checking here.
		return dataSource.getColumn(dsIndex);
	}

	/**
	 * Index sloupce ve zdroji dat pro sloupec tabulky (index pohledu), -1 nelze-li urcit.
	 */
	public int getDataSourceColumnIndex(int viewColumn) {
		// Without a DataSourceTableModel or for an out-of-range view index, no source column can
		// be determined.
		if (dsTableModel == null || viewColumn < 0 || viewColumn >= getColumnCount()) {
			return -1;
		}
		// Two steps: view to model index (columns may have been reordered by dragging), then model
		// index to source index through the model.
		return dsTableModel.getDataSourceIndex(convertColumnIndexToModel(viewColumn));
	}

	/**
	 * Index sloupce tabulky (pohled) pro sloupec zdroje dat, -1 neni-li zobrazen.
	 */
	public int getViewColumnIndex(int dataSourceIndex) {
		if (dsTableModel == null) {
			return -1;
		}
		// A source column that is not visible in the source is absent from the model, and -1 comes
		// back.
		int mi = dsTableModel.getDSTableModelIndex(dataSourceIndex);
		if (mi < 0) {
			return -1;
		}
		// The model index is then mapped to its current position in the view, which changes when
		// columns are dragged.
		return convertColumnIndexToView(mi);
	}

	/**
	 * Udalosti zdroje dat nesou indexy sloupcu zdroje dat a pri globalni zmene by JTable zrusila
	 * vyber - proto se prekladaji a vyber se obnovi podle aktualniho radku zdroje dat.
	 */
	public void tableChanged(final TableModelEvent e) {
		// Events not fired by the bound source, including those JTable raises for its own model,
		// go straight to JTable.
		if (e == null || dataSource == null || e.getSource() != dataSource || dsTableModel == null) {
			super.tableChanged(e);
			return;
		}
		// The same event is re-posted onto the event dispatch thread and handled there.
		if (!SwingUtilities.isEventDispatchThread()) {
			// zdroj dat muze byt nacitan mimo vlakno udalosti
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Runs on the event dispatch thread, so this second call passes the thread
					// check.
					tableChanged(e);
				}
			});
			return;
		}
		// The header event is re-created with getModel() as its source; since automatic column
		// creation is off, the existing columns are kept.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			super.tableChanged(new TableModelEvent(getModel(), TableModelEvent.HEADER_ROW));
			return;
		}
		int first = e.getFirstRow();
		int last = e.getLastRow();
		// A bounded update inside the table, e.g. rows 3 to 5 of 10, is forwarded as a plain
		// update that repaints those rows without touching selection; all-rows updates (last ==
		// Integer.MAX_VALUE) and out-of-range rows fall through.
		if (e.getType() == TableModelEvent.UPDATE && last != Integer.MAX_VALUE && first >= 0 && last < getRowCount()) {
			super.tableChanged(new TableModelEvent(getModel(), first, last));
			return;
		}
		// globalni zmena dat (znovuotevreni, filtr, pridani/smazani radku)
		if (isEditing() && getEditingRow() >= getRowCount()) {
			getCellEditor().cancelCellEditing();
		}
		revalidate();
		repaint();
		if (getTableHeader() != null) {
			getTableHeader().repaint();
		}
		// Selection is recomputed from the current row, then a stored scroll position is restored
		// once.
		synchronizujVyber();
		obnovitPoziciPohledu();
	}

	/**
	 * Nastavi vyber tabulky podle aktualniho radku zdroje dat.
	 */
	protected void synchronizujVyber() {
		if (dataSource == null) {
			return;
		}
		int rc = getRowCount();
		int r = dataSource.getCurrentRow();
		ListSelectionModel sm = getSelectionModel();
		// The previous value is saved and restored, so a call made while valueChanged already
		// holds the flag does not clear it early.
		boolean puvodne = synchronizuji;
		synchronizuji = true;
		try {
			if (rc == 0) {
				// An empty table drops any selection left over from earlier data.
				if (!sm.isSelectionEmpty()) {
					sm.clearSelection();
				}
			}
			else if (r >= 0 && r < rc) {
				// Reselects only when the lead is not the current row, that row is not selected,
				// or the selection reaches past the last row; e.g. rows 2 to 4 selected with lead
				// and current row 4 stay as they are, while current row 6 gives selection 6..6.
				if (sm.getLeadSelectionIndex() != r || !sm.isSelectedIndex(r) || sm.getMaxSelectionIndex() >= rc) {
					sm.setSelectionInterval(r, r);
				}
			}
			else if (sm.getMaxSelectionIndex() >= rc) {
				sm.clearSelection();
			}
		}
		finally {
			synchronizuji = puvodne;
		}
	}

	/**
	 * Zmena aktualniho radku zdroje dat - vybere radek v tabulce a posune ho do viditelne oblasti.
	 */
	public void actualRowChanged(ModelActualRowEvent evt) {
		// Ignored while the table itself is moving the source, so the echo of its own moveTo does
		// not resynchronise.
		if (synchronizuji || dataSource == null) {
			return;
		}
		if (!SwingUtilities.isEventDispatchThread()) {
			// The event object is not used, so the re-posted call passes null.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					actualRowChanged(null);
				}
			});
			return;
		}
		int r = dataSource.getCurrentRow();
		// With no valid current row, the selection is left as it is and the table is only
		// repainted.
		if (r < 0 || r >= getRowCount()) {
			repaint();
			return;
		}
		// An editor on another row is committed, or cancelled if its value is refused, before the
		// selection moves away from it.
		if (isEditing() && getEditingRow() != r) {
			if (!getCellEditor().stopCellEditing()) {
				getCellEditor().cancelCellEditing();
			}
		}
		synchronizujVyber();
		int c = getSelectedColumn();
		// Scrolls to the current row in the selected column, or in column 0 if none is selected.
		makeCellVisible(r, c >= 0 ? c : 0);
	}

	/**
	 * Aktualni radek zdroje dat nasleduje vyber v tabulce.
	 */
	public void valueChanged(ListSelectionEvent e) {
		// super runs first so JTable repaints the selection change even when the source is not
		// moved.
		super.valueChanged(e);
		// Skipped during synchronisation, while the user is still dragging a selection, and for
		// events from a selection model that is no longer installed.
		if (synchronizuji || dataSource == null || e.getValueIsAdjusting() || e.getSource() != getSelectionModel()) {
			return;
		}
		int lead = getSelectionModel().getLeadSelectionIndex();
		// The lead row drives the source; nothing moves when it is already the current row.
		if (lead < 0 || lead >= getRowCount() || lead == dataSource.getCurrentRow()) {
			return;
		}
		// Set before moveTo so that the actualRowChanged it triggers returns at once.
		synchronizuji = true;
		try {
			if (isEditing() && getEditingRow() != lead) {
				if (!getCellEditor().stopCellEditing()) {
					getCellEditor().cancelCellEditing();
				}
			}
			// May be refused by the source or may fire further events; both cases are settled by
			// the finally block.
			dataSource.moveTo(lead);
		}
		catch (Exception ex) {
			// Errors from the move are printed and not passed on; the selection is then corrected
			// in the finally block.
			ex.printStackTrace();
		}
		finally {
			// zdroj dat mohl behem presunu vyber obnovit (odmitnuta hodnota) nebo presun odmitnout
			synchronizujVyber();
			// synchronizujVyber restores the flag to true, so it is cleared here only after the
			// selection matches the row the source actually ended on.
			synchronizuji = false;
		}
	}

	// ------------------------------------------------------------------ sloupce

	/**
	 * Skryje nebo zobrazi sloupec zdroje dat. Skryty sloupec zustava v modelu sloupcu
	 * (s nulovou sirkou), sloupec zdroje dat, ktery v modelu neni, se do nej prida.
	 */
	public void setColumnVisible(int dataSourceIndex, boolean visible) {
		if (dataSource == null || dataSource.getColumn(dataSourceIndex) == null) {
			return;
		}
		// The model may be rebuilt below, so an open editor is discarded.
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		int viewIndex = getViewColumnIndex(dataSourceIndex);
		if (viewIndex < 0) {
			// A column missing from the model is already hidden, so hiding it again does nothing.
			if (!visible) {
				return;
			}
			// Showing it marks the source column visible and rebuilds the model so the column
			// appears; if it still has no view index, nothing more is done.
			dataSource.getColumn(dataSourceIndex).setVisible(true);
			rebuildModel();
			viewIndex = getViewColumnIndex(dataSourceIndex);
			if (viewIndex < 0) {
				return;
			}
		}
		TableColumn tc = getColumnModel().getColumn(viewIndex);
		if (tc instanceof DBTableColumn) {
			if (visible) {
				((DBTableColumn) tc).zobrazit();
			}
			else {
				((DBTableColumn) tc).skryt();
			}
		}
		else {
			// For a plain TableColumn, a maximum width of 0 marks it hidden, matching
			// isViewColumnHidden.
			if (visible) {
				tc.setMaxWidth(Integer.MAX_VALUE);
				tc.setMinWidth(15);
				tc.setPreferredWidth(dataSource.getColumn(dataSourceIndex).getWidth());
			}
			else {
				tc.setMinWidth(0);
				tc.setMaxWidth(0);
				tc.setPreferredWidth(0);
			}
		}
		// The new state is written to the configuration at once (unless a rebuild is in progress).
		ulozitNastaveniSloupcu();
		revalidate();
		repaint();
	}

	public boolean isColumnVisible(int dataSourceIndex) {
		int viewIndex = getViewColumnIndex(dataSourceIndex);
		// Columns absent from the model count as not visible.
		if (viewIndex < 0) {
			return false;
		}
		return !isViewColumnHidden(viewIndex);
	}

	private boolean isViewColumnHidden(int viewIndex) {
		TableColumn tc = getColumnModel().getColumn(viewIndex);
		if (tc instanceof DBTableColumn) {
			return ((DBTableColumn) tc).isSkryty();
		}
		// Plain TableColumns have no hidden flag, so a maximum width of 0 is taken as hidden.
		return tc.getMaxWidth() == 0;
	}

	/**
	 * Nastavi nadpis sloupce zdroje dat (i v zahlavi tabulky).
	 */
	public void setColumnName(int dataSourceIndex, String text) {
		if (dataSource == null || dataSource.getColumn(dataSourceIndex) == null) {
			return;
		}
		// The source column is renamed first; the header text changes only if the column is shown
		// in the view.
		dataSource.setColumnName(dataSourceIndex, text);
		int viewIndex = getViewColumnIndex(dataSourceIndex);
		if (viewIndex >= 0) {
			getColumnModel().getColumn(viewIndex).setHeaderValue(text);
			if (getTableHeader() != null) {
				getTableHeader().repaint();
			}
		}
	}

	/**
	 * Dalsi viditelny sloupec (index pohledu) za sloupcem column, -1 neni-li zadny.
	 */
	public int getNextVisibleColumn(int column) {
		// Math.max makes -1 or anything lower start at column 0; e.g. with columns 0, 1, 2 and
		// column 1 hidden, getNextVisibleColumn(0) returns 2.
		for (int i = Math.max(column + 1, 0); i < getColumnCount(); i++) {
			if (!isViewColumnHidden(i)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Dalsi viditelny editovatelny sloupec (index pohledu) za sloupcem column v aktualnim radku,
	 * -1 neni-li zadny.
	 */
	public int getNextEditableColumn(int column) {
		// The selected row is preferred; without one the source's current row is used, and if that
		// is also -1, only column editability is checked.
		int row = getSelectedRow();
		if (row < 0 && dataSource != null) {
			row = dataSource.getCurrentRow();
		}
		return getNextEditableColumn(column, row);
	}

	protected int getNextEditableColumn(int column, int row) {
		for (int i = Math.max(column + 1, 0); i < getColumnCount(); i++) {
			if (jeEditovatelna(row, i)) {
				return i;
			}
		}
		return -1;
	}

	protected int getPreviousEditableColumn(int column, int row) {
		// Math.min clamps the start to the last column; e.g. column 5 with three columns starts
		// the search at 2.
		for (int i = Math.min(column - 1, getColumnCount() - 1); i >= 0; i--) {
			if (jeEditovatelna(row, i)) {
				return i;
			}
		}
		return -1;
	}

	private boolean jeEditovatelna(int row, int viewColumn) {
		// A hidden column is skipped even if its cells are editable.
		if (isViewColumnHidden(viewColumn)) {
			return false;
		}
		// For a real row, JTable's isCellEditable is asked; without one, only the Column's
		// editable flag decides.
		if (row >= 0 && row < getRowCount()) {
			return isCellEditable(row, viewColumn);
		}
		Column c = getViewColumn(viewColumn);
		return c != null && c.isEditable();
	}

	/**
	 * Polozky menu pro zapinani a vypinani prepinatelnych sloupcu (Column.isSwitchable()),
	 * null nema-li zdroj dat zadny prepinatelny sloupec.
	 */
	public ArrayList getSwitchableColumnsMenu() {
		if (dataSource == null) {
			return null;
		}
		ArrayList polozky = new ArrayList();
		for (int i = 0; i < dataSource.getColumnCount(); i++) {
			// Only switchable columns get a menu item, in source column order.
			final Column c = dataSource.getColumn(i);
			if (c == null || !c.isSwitchable()) {
				continue;
			}
			// Final copies are captured by the anonymous action below.
			final int dsIndex = i;
			final JCheckBoxMenuItem mi = new JCheckBoxMenuItem();
			SPAction akce = new SPAction() {
				public void actionPerformed(ActionEvent e) {
					// JCheckBoxMenuItem toggles its selected state before firing the action, so
					// the new state decides the visibility.
					setColumnVisible(dsIndex, mi.isSelected());
				}
			};
			akce.setName(c.getCaption() != null ? c.getCaption() : c.getColumnName());
			akce.setIdAkce(SPAction.VYPNUTI_SLOUPCE);
			// Priority 90 plus the source index keeps the items ordered like the source columns.
			akce.setPriorita(PRIORITA_SLOUPCE + i);
			akce.setMenuPosition("Úpravy|Sloupce");
			mi.setAction(akce);
			// The initial check mark reflects the current view state, not only the Column's own
			// visible flag.
			mi.setSelected(isColumnVisible(dsIndex));
			polozky.add(mi);
		}
		if (polozky.size() == 0) {
			// null rather than an empty list when no column can be switched.
			return null;
		}
		return polozky;
	}

	// ------------------------------------------------------------------ konfigurace sloupcu

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
		// With columns already built, settings are loaded at once; otherwise the next
		// rebuildColumns loads them.
		if (dsTableModel != null && getColumnCount() > 0) {
			sestavuji = true;
			try {
				nactiNastaveniSloupcu();
			}
			finally {
				sestavuji = false;
			}
		}
	}

	public String getConfigKey() {
		return configKey;
	}

	private String klicSloupce(Column c) {
		if (c.getColumnName() != null) {
			// Upper-casing makes matching of stored keys independent of the case of column names.
			return c.getColumnName().toUpperCase();
		}
		// Without a column name the caption text is used; a null caption gives the text "null".
		return String.valueOf(c.getCaption());
	}

	/**
	 * Ulozi sirky sloupcu do sloupcu zdroje dat.
	 */
	protected void ulozitSirkySloupcu() {
		// Only when the installed model is the DataSource model, because only then do view indexes
		// map to source columns.
		if (dataSource == null || dsTableModel == null || getModel() != dsTableModel) {
			return;
		}
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn tc = getColumnModel().getColumn(i);
			Column c = getViewColumn(i);
			if (c == null) {
				continue;
			}
			// Hidden columns have zero width, which must not overwrite the width the source column
			// remembers.
			if (tc instanceof DBTableColumn && ((DBTableColumn) tc).isSkryty()) {
				continue;
			}
			if (tc.getWidth() > 0) {
				// Zero widths, e.g. before the first layout, are skipped for the same reason.
				c.setWidth(tc.getWidth());
			}
		}
	}

	/**
	 * Ulozi sirky a skryti sloupcu do konfigurace (klic configKey + ".sloupce").
	 */
	protected void ulozitNastaveniSloupcu() {
		// While columns are being built, widths are half-set and are not saved.
		if (sestavuji) {
			return;
		}
		// Widths go into the source columns even when there is no configuration key.
		ulozitSirkySloupcu();
		if (configKey == null || dataSource == null || dsTableModel == null) {
			return;
		}
		// Format: entries joined by ';', each key:width with ":h" appended for hidden columns,
		// e.g. "NAZEV:120;CENA:80:h".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn tc = getColumnModel().getColumn(i);
			Column c = getViewColumn(i);
			if (c == null) {
				continue;
			}
			boolean skryty = isViewColumnHidden(i);
			// A hidden DBTableColumn stores its width from before hiding, so it can be shown again
			// at that width.
			int sirka = skryty && tc instanceof DBTableColumn ? ((DBTableColumn) tc).getSirkaPredSkrytim() : tc.getWidth();
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(klicSloupce(c)).append(':').append(sirka);
			if (skryty) {
				sb.append(":h");
			}
		}
		try {
			// A failing configuration write is only logged; the in-memory widths stay set.
			SPConfigure.getConfig().set(configKey + ".sloupce", sb.toString());
		}
		catch (Exception ex) {
			System.err.println("DBTable.ulozitNastaveniSloupcu() " + ex.getMessage());
		}
	}

	/**
	 * Nacte sirky a skryti sloupcu z konfigurace.
	 */
	protected void nactiNastaveniSloupcu() {
		if (configKey == null || dataSource == null || dsTableModel == null) {
			return;
		}
		String nastaveni = null;
		try {
			// A failing configuration read leaves the current widths unchanged.
			nastaveni = SPConfigure.getConfig().get(configKey + ".sloupce");
		}
		catch (Exception ex) {
			return;
		}
		if (nastaveni == null || nastaveni.length() == 0) {
			return;
		}
		HashMap mapa = new HashMap();
		StringTokenizer st = new StringTokenizer(nastaveni, ";");
		while (st.hasMoreTokens()) {
			String polozka = st.nextToken();
			// E.g. "CENA:80:h" splits into key, width and flag; entries with fewer than two parts
			// are dropped, and a repeated key keeps the later entry.
			String[] casti = polozka.split(":");
			if (casti.length >= 2) {
				mapa.put(casti[0], casti);
			}
		}
		// Columns are matched by key, so the stored order of entries does not matter.
		for (int i = 0; i < getColumnCount(); i++) {
			Column c = getViewColumn(i);
			if (c == null) {
				continue;
			}
			String[] casti = (String[]) mapa.get(klicSloupce(c));
			if (casti == null) {
				continue;
			}
			TableColumn tc = getColumnModel().getColumn(i);
			try {
				// A non-numeric width is ignored, but the hidden flag of the same entry is still
				// applied.
				int sirka = Integer.parseInt(casti[1]);
				// Zero or negative widths are ignored.
				if (sirka > 0) {
					if (tc instanceof DBTableColumn) {
						((DBTableColumn) tc).setSirkaPredSkrytim(sirka);
					}
					// A hidden column only remembers the width; if it is shown, the width is
					// applied and skryt below can then save it as the width before hiding.
					if (!isViewColumnHidden(i)) {
						tc.setPreferredWidth(sirka);
						tc.setWidth(sirka);
					}
				}
			}
			catch (NumberFormatException ex) {
			}
			// A missing third part means shown, so a column hidden now is shown again if the
			// stored entry says so.
			boolean skryty = casti.length >= 3 && casti[2].equals("h");
			if (tc instanceof DBTableColumn) {
				if (skryty) {
					((DBTableColumn) tc).skryt();
				}
				else {
					((DBTableColumn) tc).zobrazit();
				}
			}
		}
	}

	// ------------------------------------------------------------------ renderery a editory

	public TableCellRenderer getCellRenderer(int row, int column) {
		// Precedence: renderer set on the TableColumn, then the Column's renderer, rating, plain
		// boolean, icon, and finally DBCellRenderer.
		TableColumn tc = getColumnModel().getColumn(column);
		if (tc.getCellRenderer() != null) {
			return tc.getCellRenderer();
		}
		Column c = getViewColumn(column);
		if (c == null) {
			// No source column (index -1): JTable's class-based default renderer.
			return super.getCellRenderer(row, column);
		}
		if (c.getTableCellRenderer() != null) {
			return c.getTableCellRenderer();
		}
		if (c.getDruhHodnoty() == Column.DRUH_RATING) {
			return ratingRenderer;
		}
		if (c.getColumnClass() == Boolean.class && c.getPickList() == null) {
			// A boolean column with a pick list falls through to DBCellRenderer and shows the pick
			// list text instead.
			return priznakRenderer;
		}
		if (c.getColumnClass() != null && javax.swing.Icon.class.isAssignableFrom(c.getColumnClass())) {
			// ikona (napr. stav kontroly adresy) se kresli jako obrazek, ne jako text
			return getDefaultRenderer(javax.swing.Icon.class);
		}
		return dbCellRenderer;
	}

	/**
	 * Po ziskani komponenty rendereru nastavi barvy podle DBTableColorModel.
	 */
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		// JTable first configures the renderer component; the color model then overrides its
		// colors.
		Component comp = super.prepareRenderer(renderer, row, column);
		Column c = getViewColumn(column);
		if (c != null && dataSource != null && dbTableColorModel != null && comp != null) {
			// Focus is drawn only when the table owns focus and the cell is the lead of both the
			// row and the column selection.
			boolean rowSelected = isRowSelected(row);
			boolean cellSelected = isCellSelected(row, column);
			boolean focus = isFocusOwner()
					&& getSelectionModel().getLeadSelectionIndex() == row
					&& getColumnModel().getSelectionModel().getLeadSelectionIndex() == column;
			try {
				// The color model gets the value and the full selection, edit and activity state
				// of the source for each painted cell.
				dbTableColorModel.setColors(comp, row, column, getValueAt(row, column), cellSelected,
						rowSelected, c, dataSource.isInactivable(), DataSource.canEdit(dataSource),
						dataSource.isInEditMode(), focus);
			}
			catch (RuntimeException ex) {
				// A failing color rule is printed, and the component keeps the renderer's own
				// colors so painting goes on.
				ex.printStackTrace();
			}
		}
		return comp;
	}

	public TableCellEditor getCellEditor(int row, int column) {
		TableColumn tc = getColumnModel().getColumn(column);
		// Precedence: editor on the TableColumn, then the Column's editor, then a cached
		// DBCheckBox, DBComboBox or DBTextField.
		if (tc.getCellEditor() != null) {
			return tc.getCellEditor();
		}
		Column c = getViewColumn(column);
		if (c == null) {
			return super.getCellEditor(row, column);
		}
		if (c.getTableCellEditor() != null) {
			return c.getTableCellEditor();
		}
		// The cache key is the source column index, so the editor stays tied to its column when
		// columns are reordered.
		Integer key = new Integer(getDataSourceColumnIndex(column));
		Object editor = editors.get(key);
		Class druh = druhEditoru(c);
		// A new editor is created when none is cached or when the kind computed from the column
		// differs from the cached one, e.g. after the column's pick list changes.
		if (editor == null || editor.getClass() != druh) {
			editor = vytvorEditor(druh);
			editors.put(key, editor);
		}
		return (TableCellEditor) editor;
	}

	private Class druhEditoru(Column c) {
		// Same test as the checkbox renderer, so columns painted as checkboxes are also edited
		// with a checkbox.
		if (c.getColumnClass() == Boolean.class && c.getPickList() == null) {
			return DBCheckBox.class;
		}
		// Only MODE_COMBO pick lists use a combo box; other pick list modes edit with a text
		// field.
		if (c.getPickList() != null && c.getPickList().getPickListMode() == PickList.MODE_COMBO) {
			return DBComboBox.class;
		}
		return DBTextField.class;
	}

	/**
	 * Vytvori editor bunky daneho druhu (DBTextField, DBCheckBox, DBComboBox).
	 */
	protected TableCellEditor vytvorEditor(Class druh) {
		if (druh == DBCheckBox.class) {
			// Each editor is given this table as its parent table.
			DBCheckBox cb = new DBCheckBox();
			cb.setTableEditor(true);
			cb.setParentTable(this);
			return cb;
		}
		if (druh == DBComboBox.class) {
			DBComboBox combo = new DBComboBox();
			combo.setTableEditor(true);
			combo.setParentTable(this);
			return combo;
		}
		DBTextField tf = new DBTextField();
		tf.setParentTable(this);
		return tf;
	}

	// ------------------------------------------------------------------ editace

	/**
	 * Po pripraveni editoru bunky oznami zahajeni editace posluchacum (TableEditorListener).
	 */
	public boolean editCellAt(int row, int column, EventObject e) {
		// super installs the editor; the checks below run only if it did so.
		boolean vysledek = super.editCellAt(row, column, e);
		if (vysledek && isEditing()) {
			// editace bunky aktualniho radku zahaji jeho opravu (v rezimu EDIT_MODE_FULL by se zmena jinak neulozila)
			if (dataSource != null && row == dataSource.getCurrentRow() && !dataSource.getEditModeModel().startUpdateMode()) {
				// If the edit mode model refuses to start update mode, the editor is removed and
				// false returned, so listeners never see beforeEditing.
				getCellEditor().cancelCellEditing();
				return false;
			}
			// Listeners receive the event with the view column translated to a source column.
			fireBeforeEditing(getEditingRow(), getEditingColumn(), getCellEditor());
		}
		return vysledek;
	}

	/**
	 * Hodnotu zapsanou editorem bunky jeste upravi modifikator hodnot sloupce (napr. "12 cm" na milimetry).
	 */
	public void setValueAt(Object aValue, int row, int column) {
		int dsIndex = getDataSourceColumnIndex(column);
		Column c = dataSource != null && dsIndex >= 0 ? dataSource.getColumn(dsIndex) : null;
		// Only values written while editing are modified; calls made in code pass through
		// unchanged.
		if (isEditing() && c != null && c.getValueModifier() != null) {
			aValue = c.getValueModifier().modifyValueAfterTableEditing(aValue);
		}
		super.setValueAt(aValue, row, column);
	}

	public void editingStopped(ChangeEvent e) {
		// Row, column and editor are read before super, which removes the editor and resets the
		// editing row and column; listeners get afterEditing after the value is stored.
		int row = getEditingRow();
		int col = getEditingColumn();
		TableCellEditor ed = getCellEditor();
		super.editingStopped(e);
		fireAfterEditing(row, col, ed);
	}

	public void editingCanceled(ChangeEvent e) {
		// Same capture order as editingStopped, so cancelled edits also end with afterEditing.
		int row = getEditingRow();
		int col = getEditingColumn();
		TableCellEditor ed = getCellEditor();
		super.editingCanceled(e);
		fireAfterEditing(row, col, ed);
	}

	/**
	 * Zahaji editaci aktualni bunky (akce Opravit).
	 */
	public boolean startEditMode() {
		// An empty source cannot be edited, and false is returned.
		if (dataSource == null || dataSource.getRowCount() <= 0) {
			return false;
		}
		int row = dataSource.getCurrentRow();
		if (row < 0 || row >= getRowCount()) {
			// If the current row is not in the table, the selected row or row 0 is used.
			row = Math.max(getSelectedRow(), 0);
		}
		int col = getSelectedColumn();
		// Keeps the selected column if it is editable, otherwise the first editable one; if there
		// is none, the selection stays as it is.
		if (col < 0 || !jeEditovatelna(row, col)) {
			int next = getNextEditableColumn(-1, row);
			if (next >= 0) {
				col = next;
			}
		}
		if (col >= 0) {
			getColumnModel().getSelectionModel().setSelectionInterval(col, col);
		}
		if (!getSelectionModel().isSelectedIndex(row)) {
			getSelectionModel().setSelectionInterval(row, row);
		}
		requestFocusInWindow();
		// The result comes from the source's own edit mode; no cell editor is opened here.
		return dataSource.startEditMode();
	}

	/**
	 * Ukonci editaci bunky (potvrdi ji, neplatnou hodnotu zrusi).
	 */
	public void stopEditMode() {
		if (isEditing()) {
			TableCellEditor ed = getCellEditor();
			// A value the editor refuses is discarded rather than leaving the editor open.
			if (ed != null && !ed.stopCellEditing()) {
				ed.cancelCellEditing();
			}
		}
	}

	public void setAutoEditNextLine(boolean autoEditNextLine) {
		this.autoEditNextLine = autoEditNextLine;
	}

	public boolean isAutoEditNextLine() {
		return autoEditNextLine;
	}

	public void setStartEditOnDblClick(boolean startEditOnDblClick) {
		this.startEditOnDblClick = startEditOnDblClick;
	}

	public boolean isStartEditOnDblClick() {
		return startEditOnDblClick;
	}

	/**
	 * Enter a Tab pri editaci potvrdi bunku a presunou editaci na dalsi editovatelnou bunku
	 * (Shift zpet); na konci radku pokracuje editace na dalsim radku, je-li povoleno
	 * setAutoEditNextLine.
	 */
	public void keyPressed(KeyEvent e) {
		// Keys already consumed by another listener are left alone.
		if (e.isConsumed()) {
			return;
		}
		int code = e.getKeyCode();
		if (code != KeyEvent.VK_ENTER && code != KeyEvent.VK_TAB) {
			return;
		}
		// Outside editing, JTable's own Enter and Tab handling applies.
		if (!isEditing()) {
			return;
		}
		// Consuming the key keeps JTable's Enter and Tab key bindings, which run after key
		// listeners, from moving the selection too.
		e.consume();
		presunNaDalsiBunku((e.getModifiers() & KeyEvent.SHIFT_MASK) > 0);
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	protected void presunNaDalsiBunku(boolean zpet) {
		// Read before stopping the editor, because stopping resets the editing row and column.
		int row = isEditing() ? getEditingRow() : getSelectedRow();
		int col = isEditing() ? getEditingColumn() : getSelectedColumn();
		if (isEditing()) {
			TableCellEditor ed = getCellEditor();
			// A refused value keeps the editor open on the same cell.
			if (ed != null && !ed.stopCellEditing()) {
				return;
			}
		}
		// With no valid row the editing chain ends and focus returns to the table.
		if (row < 0 || row >= getRowCount()) {
			requestFocusInWindow();
			return;
		}
		int next = zpet ? getPreviousEditableColumn(col, row) : getNextEditableColumn(col, row);
		if (next >= 0) {
			editovatBunku(row, next);
			return;
		}
		// Forward only: after the last editable cell, e.g. on row 3 of 10, editing continues in
		// the first editable column of row 4; backward movement stops at the start of a row.
		if (!zpet && autoEditNextLine && row + 1 < getRowCount()) {
			int first = getNextEditableColumn(-1, row + 1);
			if (first >= 0) {
				editovatBunku(row + 1, first);
				return;
			}
		}
		// No further cell: focus returns to the table without an open editor.
		requestFocusInWindow();
	}

	private void editovatBunku(int row, int col) {
		// Moving the selection first makes valueChanged move the source to this row, so editCellAt
		// finds it is the current row and starts update mode.
		changeSelection(row, col, false, false);
		// The event handed to editCellAt comes from the data source when there is one, otherwise
		// from the table.
		Object zdroj = dataSource != null ? (Object) dataSource : (Object) this;
		if (editCellAt(row, col, new EventObject(zdroj))) {
			final Component ed = getEditorComponent();
			// Focus is requested later so that it happens after the editor component has been
			// added to the table.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (ed != null) {
						ed.requestFocusInWindow();
					}
				}
			});
		}
		else {
			requestFocusInWindow();
		}
	}

	public synchronized void addTableEditorListener(TableEditorListener l) {
		// A listener already registered is not added a second time.
		Vector v = tableEditorListeners == null ? new Vector(2) : (Vector) tableEditorListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			tableEditorListeners = v;
		}
	}

	public synchronized void removeTableEditorListener(TableEditorListener l) {
		if (tableEditorListeners != null && tableEditorListeners.contains(l)) {
			// The clone is changed and then swapped in, leaving snapshots held by running fire
			// methods untouched.
			Vector v = (Vector) tableEditorListeners.clone();
			v.removeElement(l);
			tableEditorListeners = v;
		}
	}

	private TableEditorEvent vytvorUdalost(int row, int viewColumn, TableCellEditor editor) {
		// The event carries the source column index and Column, not the view index.
		int dsIndex = getDataSourceColumnIndex(viewColumn);
		Column c = dataSource != null && dsIndex >= 0 ? dataSource.getColumn(dsIndex) : null;
		return new TableEditorEvent(this, dataSource, c, row, dsIndex, editor);
	}

	protected void fireBeforeEditing(int row, int viewColumn, TableCellEditor editor) {
		if (tableEditorListeners != null) {
			TableEditorEvent e = vytvorUdalost(row, viewColumn, editor);
			// Iterates a local reference, so a listener that registers or unregisters during the
			// loop does not affect it.
			Vector listeners = tableEditorListeners;
			for (int i = 0; i < listeners.size(); i++) {
				((TableEditorListener) listeners.elementAt(i)).beforeEditing(e);
			}
		}
	}

	protected void fireAfterEditing(int row, int viewColumn, TableCellEditor editor) {
		if (tableEditorListeners != null) {
			TableEditorEvent e = vytvorUdalost(row, viewColumn, editor);
			Vector listeners = tableEditorListeners;
			for (int i = 0; i < listeners.size(); i++) {
				((TableEditorListener) listeners.elementAt(i)).afterEditing(e);
			}
		}
	}

	// ------------------------------------------------------------------ vyber a zobrazeni

	/**
	 * Vybere jediny radek (zdroj dat se na nej presune).
	 */
	public void setSelelectedSingleLine(int row) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		// Changing the selection moves the source through valueChanged.
		getSelectionModel().setSelectionInterval(row, row);
		int c = getSelectedColumn();
		makeCellVisible(row, c >= 0 ? c : 0);
	}

	/**
	 * Posune tabulku tak, aby byla videt bunka aktualniho radku zdroje dat.
	 */
	public void makeCurrentCellVisible() {
		// Without a source, the selected row is used instead.
		int row = dataSource != null ? dataSource.getCurrentRow() : getSelectedRow();
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		if (!getSelectionModel().isSelectedIndex(row)) {
			// The selection is fixed only when the current row is not selected, leaving a wider
			// selection that contains it in place.
			synchronizujVyber();
		}
		int c = getSelectedColumn();
		makeCellVisible(row, c >= 0 ? c : 0);
	}

	public void makeCellVisible(int row, int column) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		if (column < 0 || column >= getColumnCount()) {
			// An invalid column falls back to column 0 so the row still scrolls into view.
			column = 0;
		}
		scrollRectToVisible(getCellRect(row, column, true));
	}

	/**
	 * Zapamatuje si pozici pohledu rodicovskeho JViewportu; po pristim znovunacteni dat se
	 * pohled na ni vrati.
	 */
	public void storeParentViewPosition() {
		Container p = getParent();
		if (p instanceof JViewport) {
			storedViewPosition = ((JViewport) p).getViewPosition();
		}
	}

	private void obnovitPoziciPohledu() {
		if (storedViewPosition == null) {
			return;
		}
		// Taken and cleared at once, so a stored position is restored only once.
		final Point pozice = storedViewPosition;
		storedViewPosition = null;
		// Deferred until the new data has been laid out, so the table size used for clamping is
		// current.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Container p = getParent();
				if (p instanceof JViewport) {
					JViewport vp = (JViewport) p;
					// Clamped to the new size, e.g. table height 500 and viewport height 300 give
					// maxY 200, so a stored y of 350 becomes 200.
					int maxY = Math.max(0, getHeight() - vp.getExtentSize().height);
					int maxX = Math.max(0, getWidth() - vp.getExtentSize().width);
					vp.setViewPosition(new Point(Math.min(pozice.x, maxX), Math.min(pozice.y, maxY)));
				}
			}
		});
	}

	/**
	 * Smaze oznacene radky zdroje dat.
	 */
	public boolean delete() throws Exception {
		if (dataSource == null) {
			return false;
		}
		// An open editor is discarded rather than written into a row that is about to go.
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		int[] radky = getSelectedRows();
		// With no selected rows, the current row is deleted if it is valid; otherwise the empty
		// selection is passed on.
		if ((radky == null || radky.length == 0) && dataSource.getCurrentRow() >= 0 && dataSource.getCurrentRow() < dataSource.getRowCount()) {
			radky = new int[] {dataSource.getCurrentRow()};
		}
		return dataSource.delete(radky);
	}

	// ------------------------------------------------------------------ akce a popup menu

	public void setDefaultTableActions(DefaultTableActionSource defaultTableActions) {
		this.defaultTableActions = defaultTableActions;
		// New actions are locked or unlocked at once to match the current mode.
		revalidateActions();
	}

	public DefaultTableActionSource getDefaultTableActions() {
		// vychozi akce tabulky (vlozit, opravit, smazat, pohyb ...) - volajici do nich pridavaji sve akce
		if (defaultTableActions == null) {
			// Created on first use with MASK_ALL and this table.
			defaultTableActions = new DefaultTableActionSource(DefaultTableActionSource.MASK_ALL, this);
		}
		return defaultTableActions;
	}

	/**
	 * Povoli nebo zablokuje akce tabulky podle toho, zda je zdroj dat v editacnim rezimu.
	 */
	public void revalidateActions() {
		// Both the default actions and the popup menu items are updated from the same edit mode
		// state.
		boolean editace = dataSource != null && dataSource.isInEditMode();
		if (defaultTableActions != null) {
			for (int i = 0; i < defaultTableActions.getActionsCount(); i++) {
				nastavitZamek(defaultTableActions.getActionByIndex(i), editace);
			}
		}
		if (popupMenu != null) {
			for (int i = 0; i < popupMenu.getComponentCount(); i++) {
				if (popupMenu.getComponent(i) instanceof JMenuItem) {
					nastavitZamek(((JMenuItem) popupMenu.getComponent(i)).getAction(), editace);
				}
			}
		}
	}

	private void nastavitZamek(Action a, boolean editace) {
		if (!(a instanceof SPAction)) {
			return;
		}
		SPAction spa = (SPAction) a;
		// E.g. an ES_EDITMODE action is unlocked only in edit mode and an ES_VIEWMODE action only
		// outside it; any other state is locked. Only the lock named "EditMode" is added or
		// removed, so other locks stay.
		if (spa.getEnabledState() == SPAction.ES_ALWAYS
				|| (editace && spa.getEnabledState() == SPAction.ES_EDITMODE)
				|| (!editace && spa.getEnabledState() == SPAction.ES_VIEWMODE)) {
			spa.removeLock("EditMode");
		}
		else {
			spa.addLock("EditMode");
		}
	}

	public void setPopupmenuEnabled(boolean popupmenuEnabled) {
		this.popupmenuEnabled = popupmenuEnabled;
	}

	public boolean isPopupmenuEnabled() {
		return popupmenuEnabled;
	}

	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * Prida akci do kontextove nabidky tabulky.
	 */
	public void addPopUpMenuAction(Action action) {
		if (action == null) {
			return;
		}
		if (popupMenu == null) {
			popupMenu = new JPopupMenu();
		}
		for (int i = 0; i < popupMenu.getComponentCount(); i++) {
			// An action is added only once; items are compared by identity.
			if (popupMenu.getComponent(i) instanceof JMenuItem && ((JMenuItem) popupMenu.getComponent(i)).getAction() == action) {
				return;
			}
		}
		popupMenu.add(new JMenuItem(action));
	}

	/**
	 * Doplni do kontextove nabidky vyhledavaci formulare zdroje dat.
	 */
	public void fillPopupFromSearchForms() {
		if (dataSource == null || dataSource.getSearchForms() == null) {
			return;
		}
		if (popupMenu == null) {
			popupMenu = new JPopupMenu();
		}
		ArrayList formulare = dataSource.getSearchForms();
		// A separator is added once, only if the menu already had items and at least one new form
		// follows.
		boolean oddelovac = popupMenu.getComponentCount() > 0;
		for (int i = 0; i < formulare.size(); i++) {
			final SearchForm sf = (SearchForm) formulare.get(i);
			// Forms added earlier are skipped, so calling this again adds only new ones.
			if (popupSearchForms.contains(sf)) {
				continue;
			}
			if (oddelovac) {
				popupMenu.addSeparator();
				oddelovac = false;
			}
			popupSearchForms.add(sf);
			AbstractAction akce = new AbstractAction(sf.getCaption()) {
				public void actionPerformed(ActionEvent e) {
					try {
						// Calls the form's public no-argument method "appear" by reflection;
						// failures are printed.
						sf.getClass().getMethod("appear").invoke(sf);
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			};
			try {
				// If the icon cannot be loaded, the item is added without an icon.
				akce.putValue(Action.SMALL_ICON, new ImageIcon(DBTable.class.getResource("/resource/img/search16.png")));
			}
			catch (Exception ex) {
			}
			popupMenu.add(new JMenuItem(akce));
		}
	}

	protected void ukazPopup(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		int col = columnAtPoint(e.getPoint());
		// A right-click on an unselected row selects it first, committing an edit; if the edit is
		// refused, no menu appears. A click on an already selected row keeps a multi-row
		// selection.
		if (row >= 0 && !isRowSelected(row)) {
			if (isEditing() && !getCellEditor().stopCellEditing()) {
				return;
			}
			changeSelection(row, col >= 0 ? col : 0, false, false);
		}
		if (popupmenuEnabled && popupMenu != null && popupMenu.getComponentCount() > 0) {
			// Actions are re-locked just before showing, since the edit mode may have changed
			// since they were added.
			revalidateActions();
			popupMenu.show(this, e.getX(), e.getY());
		}
	}

	/**
	 * Prevezme od jine tabulky uzivatelske posluchace (mys, klavesnice, fokus, editace),
	 * napr. u klonu tabulky sdilejiciho jeji model.
	 */
	public void setListeners(DBTable source) {
		if (source == null || source == this) {
			return;
		}
		MouseListener[] ml = source.getMouseListeners();
		for (int i = 0; i < ml.length; i++) {
			// Only listeners added by application code are copied, each once, compared by
			// identity.
			if (jeUzivatelsky(ml[i], source) && !obsahuje(getMouseListeners(), ml[i])) {
				addMouseListener(ml[i]);
			}
		}
		KeyListener[] kl = source.getKeyListeners();
		for (int i = 0; i < kl.length; i++) {
			if (jeUzivatelsky(kl[i], source) && !obsahuje(getKeyListeners(), kl[i])) {
				addKeyListener(kl[i]);
			}
		}
		FocusListener[] fl = source.getFocusListeners();
		for (int i = 0; i < fl.length; i++) {
			if (jeUzivatelsky(fl[i], source) && !obsahuje(getFocusListeners(), fl[i])) {
				addFocusListener(fl[i]);
			}
		}
		if (source.tableEditorListeners != null) {
			for (int i = 0; i < source.tableEditorListeners.size(); i++) {
				// addTableEditorListener ignores listeners already present.
				addTableEditorListener((TableEditorListener) source.tableEditorListeners.elementAt(i));
			}
		}
		// Popup, double-click and next-line flags are copied as well.
		setPopupmenuEnabled(source.isPopupmenuEnabled());
		setStartEditOnDblClick(source.isStartEditOnDblClick());
		setAutoEditNextLine(source.isAutoEditNextLine());
	}

	private boolean jeUzivatelsky(EventListener l, DBTable source) {
		// The source table itself (its key listener) and its own handlers are excluded, because
		// this table already has its own.
		if (l == source || l instanceof MysHandler || l instanceof ZahlaviHandler) {
			return false;
		}
		String jmeno = l.getClass().getName();
		// Listeners from Swing and the JDK, such as those installed by the look and feel, are
		// excluded by class name prefix.
		return !(jmeno.startsWith("javax.swing.") || jmeno.startsWith("sun.") || jmeno.startsWith("com.sun."));
	}

	private boolean obsahuje(EventListener[] pole, EventListener l) {
		for (int i = 0; i < pole.length; i++) {
			if (pole[i] == l) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ ostatni

	public void setComplexTable(DBComplexTable complexTable) {
		this.complexTable = complexTable;
	}

	public DBComplexTable getComplexTable() {
		return complexTable;
	}

	public void setDbTableColorModel(DBTableColorModel dbTableColorModel) {
		this.dbTableColorModel = dbTableColorModel;
		repaint();
	}

	public DBTableColorModel getDbTableColorModel() {
		return dbTableColorModel;
	}

	public void toggleEditMode(boolean value) {
		// Focusability of the table follows the value passed in.
		setFocusable(value);
	}

	/**
	 * Razeni podle sloupce tabulky (pohled): opakovane kliknuti obraci smer.
	 */
	public void sortByViewColumn(int viewColumn) {
		int dsIndex = getDataSourceColumnIndex(viewColumn);
		if (dataSource == null || dsIndex < 0) {
			return;
		}
		Column c = dataSource.getColumn(dsIndex);
		if (c == null || !c.isSortable()) {
			return;
		}
		// A pending edit is committed first; if it is refused, there is no sort.
		if (isEditing() && !getCellEditor().stopCellEditing()) {
			return;
		}
		boolean rostouci = true;
		try {
			// Clicking the current sort column reverses the direction; any other column, or a
			// failure reading the sort state, gives ascending.
			if (dataSource.getSortColumn() == dsIndex) {
				rostouci = !dataSource.isRostouci();
			}
		}
		catch (Exception ex) {
		}
		try {
			dataSource.sort(dsIndex, rostouci);
		}
		catch (Exception ex) {
			// A failed sort is printed; the header is still repainted.
			ex.printStackTrace();
		}
		if (getTableHeader() != null) {
			getTableHeader().repaint();
		}
		// The current row is scrolled back into view after the reorder.
		makeCurrentCellVisible();
	}

	/**
	 * Sloupec tabulky, ktery lze skryt (nulova sirka) a znovu zobrazit v puvodni sirce.
	 */
	protected static class DBTableColumn extends TableColumn {
		private boolean skryty = false;
		private int sirkaPredSkrytim = -1;

		public DBTableColumn(int modelIndex, Column c) {
			// A column without a positive width starts at 75.
			super(modelIndex, c != null && c.getWidth() > 0 ? c.getWidth() : 75);
			if (c != null) {
				setHeaderValue(c.getCaption() != null ? c.getCaption() : c.getColumnName());
				setIdentifier(c.getColumnName());
				// May be zero or negative; zobrazit then uses 75.
				sirkaPredSkrytim = c.getWidth();
			}
		}

		public boolean isSkryty() {
			return skryty;
		}

		public int getSirkaPredSkrytim() {
			return sirkaPredSkrytim;
		}

		public void setSirkaPredSkrytim(int sirka) {
			this.sirkaPredSkrytim = sirka;
		}

		public void skryt() {
			if (skryty) {
				return;
			}
			// A zero width is not remembered, so the earlier width is kept for showing.
			if (getWidth() > 0) {
				sirkaPredSkrytim = getWidth();
			}
			// The minimum goes to 0 before the maximum, because TableColumn does not let the
			// maximum fall below the current minimum.
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
			setWidth(0);
			// Not resizable, so the user cannot drag a hidden column open.
			setResizable(false);
			skryty = true;
		}

		public void zobrazit() {
			if (!skryty) {
				return;
			}
			skryty = false;
			setResizable(true);
			// The maximum is raised before the minimum and width are set, otherwise setWidth would
			// clamp them to the old maximum of 0.
			setMaxWidth(Integer.MAX_VALUE);
			setMinWidth(15);
			int sirka = sirkaPredSkrytim > 0 ? sirkaPredSkrytim : 75;
			setPreferredWidth(sirka);
			setWidth(sirka);
		}
	}

	/**
	 * Zaskrtavatko logickeho sloupce; priznak ulozeny jako "A"/"N" kresli jako TRUE/FALSE.
	 */
	private final TableCellRenderer priznakRenderer = new TableCellRenderer() {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// A String is mapped to TRUE only for "A" and FALSE for any other text; other values,
			// such as Boolean or null, pass through as they are.
			Object priznak = value instanceof String ? Boolean.valueOf("A".equals(value)) : value;
			// Delegates to JTable's default Boolean renderer, which paints a checkbox.
			return getDefaultRenderer(Boolean.class).getTableCellRendererComponent(table, priznak, isSelected, hasFocus, row, column);
		}
	};

	/**
	 * Vychozi renderer bunek: text podle picklistu, zobrazovaciho formatu modifikatoru hodnoty,
	 * data a cisla; zarovnani podle sloupce (cisla vpravo).
	 */
	protected class DBCellRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// super sets colors, font and focus border; the text is replaced below.
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			Column c = getViewColumn(column);
			String text;
			PickList pl = c != null ? c.getPickList() : null;
			try {
				if (pl != null) {
					// A pick list click handler, when present, builds the text from the row and
					// the data source.
					if (pl.getPickListClick() != null) {
						text = pl.getPickListClick().getShowValue(pl, value, c, row, dataSource);
					}
					else {
						text = pl.getShowValueFor(value);
					}
				}
				else {
					text = DBTextField.formatValue(value, c, true);
				}
			}
			catch (RuntimeException ex) {
				// If formatting fails, the plain toString value is shown.
				text = value != null ? value.toString() : "";
			}
			setText(text != null ? text : "");
			int zarovnani = SwingConstants.LEADING;
			// An explicit LEFT, CENTER, RIGHT or TRAILING is used; any other alignment gives RIGHT
			// for numbers without a pick list and LEADING for the rest, e.g. an Integer column
			// with no set alignment is right-aligned.
			if (c != null && (c.getAlignment() == SwingConstants.LEFT || c.getAlignment() == SwingConstants.CENTER
					|| c.getAlignment() == SwingConstants.RIGHT || c.getAlignment() == SwingConstants.TRAILING)) {
				zarovnani = c.getAlignment();
			}
			else if (pl == null && value instanceof Number) {
				zarovnani = SwingConstants.RIGHT;
			}
			setHorizontalAlignment(zarovnani);
			setToolTipText(c != null ? c.getToolTip() : null);
			return this;
		}
	}

	private class MysHandler extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			// The popup trigger is checked on both press and release, because platforms differ in
			// which of the two is the trigger.
			if (e.isPopupTrigger()) {
				ukazPopup(e);
			}
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				ukazPopup(e);
			}
		}
	}

	private class ZahlaviHandler extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			// Only a single left click sorts; double clicks and other buttons are ignored.
			if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 1) {
				return;
			}
			JTableHeader h = (JTableHeader) e.getSource();
			// The resize cursor means the pointer is on a column border, so the click is not a
			// sort request.
			if (h.getCursor() != null && h.getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
				return;
			}
			int col = h.columnAtPoint(e.getPoint());
			if (col >= 0) {
				sortByViewColumn(col);
			}
		}

		public void mouseReleased(MouseEvent e) {
			// Each release on the header saves the settings, catching widths after a resize drag.
			ulozitNastaveniSloupcu();
		}
	}
}

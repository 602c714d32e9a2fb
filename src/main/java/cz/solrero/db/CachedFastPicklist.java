package cz.solrero.db;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Normalizer;
import java.util.ArrayList;

import javax.swing.AbstractListModel;

/**
 * Rychly vyber z picklistu: polozky picklistu (hodnota a zobrazovany text) jsou nactene v pameti
 * a search(text) z nich vybere ty, u kterych nektery z hledanych sloupcu zacina zadanym textem
 * (bez ohledu na velikost pismen a diakritiku). Slouzi jako model seznamu FastPickListView;
 * selectValue(index) vybranou hodnotu zapise do cilove bunky (lze vypnout setStoreValueOnSelect)
 * a nastavi na ni picklist.
 */
public class CachedFastPicklist extends AbstractListModel {

	/**
	 * One pick-list item: value is what gets stored, text is what the list shows, and keys are
	 * normalized search strings, always at least one.
	 */
	private static class Entry {
		Object value;
		String text;
		String[] keys;
	}

	private PickList pickList;
	private String[] searchColumns;
	private ArrayList entries = new ArrayList();
	/**
	 * The entries that match searchText, in the order of entries; getSize, getElementAt and
	 * selectValue all index into this list.
	 */
	private ArrayList shown = new ArrayList();
	private String searchText = "";

	private boolean storeValueOnSelect = true;
	private DataSource targetDataSource = null;
	private Column targetColumn = null;
	private FastPickListView view = null;
	private Object selectedValue = null;
	private ArrayList actionListeners = new ArrayList();

	public CachedFastPicklist(PickList pickList, String[] searchColumns) {
		this.pickList = pickList;
		this.searchColumns = searchColumns;
	}

	/**
	 * Rychly vyber hledajici ve zobrazovanych sloupcich picklistu (jinak v lookup sloupci).
	 */
	public static CachedFastPicklist buildFastPickList(PickList pl) {
		String[] cols = pl.getShowColumns();
		// With no show columns, the search falls back to the lookup column alone.
		if ((cols == null || cols.length == 0) && pl.getLookUpColumn() != null) {
			cols = new String[] { pl.getLookUpColumn() };
		}
		return buildFastPickList(pl, cols);
	}

	/**
	 * Rychly vyber hledajici v danych sloupcich DataSource picklistu.
	 */
	public static CachedFastPicklist buildFastPickList(PickList pl, String[] searchColumns) {
		CachedFastPicklist cfp = new CachedFastPicklist(pl, searchColumns);
		cfp.recreateFastPickList();
		return cfp;
	}

	/**
	 * Znovu nacte polozky z picklistu (po zmene jeho dat).
	 */
	public void recreateFastPickList() {
		ArrayList nove = new ArrayList();
		if (pickList != null) {
			DataSource ds = pickList.getDataSource();
			try {
				// When jeVyctem() is true, the data source is not opened here and gives no search
				// keys. An open failure is only printed, and the items are still read.
				if (!pickList.jeVyctem() && ds != null && ds.getDataServer() != null && !ds.getDataServer().isOpen()) {
					ds.open();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			int count = pickList.getItemsCount();
			int[] colIndexes = null;
			if (!pickList.jeVyctem() && ds != null && searchColumns != null) {
				colIndexes = new int[searchColumns.length];
				for (int i = 0; i < searchColumns.length; i++) {
					// An unknown column gives a negative index, which is skipped when keys are
					// read.
					colIndexes[i] = ds.getColumnIndex(searchColumns[i]);
				}
			}
			for (int r = 0; r < count; r++) {
				Entry e = new Entry();
				try {
					e.value = pickList.getValue(r);
					e.text = pickList.getShowColumnsAsString(r, " ");
				} catch (Exception ex) {
					// A row whose value or text cannot be read is left out of the list entirely.
					continue;
				}
				if (e.text == null) e.text = e.value != null ? e.value.toString() : "";
				ArrayList keys = new ArrayList();
				if (colIndexes != null) {
					for (int i = 0; i < colIndexes.length; i++) {
						if (colIndexes[i] < 0) continue;
						// Pick-list item r is read as row r of the data source.
						Object v = ds.getValueAt(r, colIndexes[i]);
						if (v != null) keys.add(normalize(v.toString().trim()));
					}
				}
				// If no search column gives a value, the shown text becomes the only key.
				if (keys.size() == 0) keys.add(normalize(e.text.trim()));
				e.keys = (String[])keys.toArray(new String[0]);
				nove.add(e);
			}
		}
		// The entries are replaced as a whole, then the current search text is applied again, so
		// shown is rebuilt from the new items.
		entries = nove;
		search(searchText);
	}

	/**
	 * Vybere polozky, jejichz nektery hledany sloupec zacina textem (prazdny text = vse).
	 * @return pocet vybranych polozek
	 */
	public int search(String text) {
		searchText = text == null ? "" : text;
		String key = normalize(searchText.trim());
		ArrayList nove = new ArrayList();
		for (int i = 0; i < entries.size(); i++) {
			Entry e = (Entry)entries.get(i);
			// A text that is empty after trimming, such as "  ", shows every entry.
			if (key.length() == 0) {
				nove.add(e);
				continue;
			}
			for (int k = 0; k < e.keys.length; k++) {
				// Prefix match only, after normalizing both sides: "ces" matches "Český" because
				// that key is "CESKY".
				if (e.keys[k].startsWith(key)) {
					nove.add(e);
					break;
				}
			}
		}
		int oldSize = shown.size();
		shown = nove;
		// The range covers the larger of the old and new sizes, so rows that disappeared are
		// refreshed too. If both lists are empty, the end index is -1.
		fireContentsChanged(this, 0, Math.max(oldSize, shown.size()) - 1);
		return shown.size();
	}

	public String getSearchText() {
		return searchText;
	}

	public int getSize() {
		return shown.size();
	}

	public Object getElementAt(int index) {
		if (index < 0 || index >= shown.size()) return null;
		return ((Entry)shown.get(index)).text;
	}

	/**
	 * Hodnota (sloupec picklistu) polozky na danem indexu.
	 */
	public Object getValueAt(int index) {
		if (index < 0 || index >= shown.size()) return null;
		return ((Entry)shown.get(index)).value;
	}

	public PickList getPickList() {
		return pickList;
	}

	public String[] getSearchColumns() {
		return searchColumns;
	}

	public boolean isStoreValueOnSelect() {
		return storeValueOnSelect;
	}

	/**
	 * false - selectValue hodnotu nezapisuje do cilove bunky, jen nastavi picklist na vybrany radek
	 * a oznami vyber posluchacum.
	 */
	public void setStoreValueOnSelect(boolean storeValueOnSelect) {
		this.storeValueOnSelect = storeValueOnSelect;
	}

	/**
	 * Bunka (aktualni radek DataSource, sloupec), do ktere se vybrana hodnota zapisuje.
	 */
	public void setTarget(DataSource dataSource, Column column) {
		this.targetDataSource = dataSource;
		this.targetColumn = column;
	}

	public DataSource getTargetDataSource() {
		return targetDataSource;
	}

	public Column getTargetColumn() {
		return targetColumn;
	}

	/**
	 * Zobrazi vyber v panelu: vyhleda text, nastavi panelu tento model a ukaze ho.
	 */
	public void show(FastPickListView view, String text) {
		this.view = view;
		search(text);
		view.setPickList(pickList);
		if (targetDataSource != null) view.setDataSource(targetDataSource);
		if (targetColumn != null) view.setColumn(targetColumn);
		view.setData(this);
		view.appear();
	}

	public Object getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Vybere polozku: zapise hodnotu do cilove bunky (pokud je zapnute storeValueOnSelect),
	 * nastavi picklist na jeji radek, oznami vyber posluchacum a zavre panel vyberu.
	 */
	public void selectValue(int index) {
		if (index < 0 || index >= shown.size()) return;
		// The value is set before listeners run, so they can read getSelectedValue.
		selectedValue = ((Entry)shown.get(index)).value;
		if (pickList != null) {
			try {
				pickList.rollToRow(selectedValue);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		DataSource target = targetDataSource;
		Column column = targetColumn;
		if (view != null) {
			// A target that was not set on this model is taken from the view.
			if (target == null) target = view.getDataSource();
			if (column == null) column = view.getColumn();
		}
		if (storeValueOnSelect && target != null && column != null) {
			// The table-qualified name is tried first, then the plain column name; if neither is
			// found, nothing is written.
			int colIndex = target.getColumnIndex(column.getColumnFullName());
			if (colIndex < 0) colIndex = target.getColumnIndex(column.getColumnName());
			if (colIndex >= 0) target.setActualValue(selectedValue, colIndex);
		}
		ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "select");
		// Listeners are notified over a copy, so one can remove itself while being notified.
		ArrayList l = new ArrayList(actionListeners);
		for (int i = 0; i < l.size(); i++) {
			((ActionListener)l.get(i)).actionPerformed(evt);
		}
		if (view != null) {
			try {
				view.disappear();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void addActionListener(ActionListener l) {
		if (!actionListeners.contains(l)) actionListeners.add(l);
	}

	public void removeActionListener(ActionListener l) {
		actionListeners.remove(l);
	}

	/**
	 * Pismeno bez diakritiky (Č -> C, ř -> r ...); ostatni znaky beze zmeny.
	 */
	public static char convertChar(char c) {
		// ASCII stays as it is. NFD splits "Č" into "C" plus a combining caron, and only the base
		// letter is kept. A character whose decomposition does not start with ASCII is returned
		// unchanged.
		if (c < 128) return c;
		String d = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
		if (d.length() > 0 && d.charAt(0) < 128) return d.charAt(0);
		return c;
	}

	/**
	 * Text velkymi pismeny bez diakritiky.
	 */
	public static String normalize(String s) {
		if (s == null) return "";
		// The text is uppercased first, then accents are removed: "čaj" -> "ČAJ" -> "CAJ".
		String up = s.toUpperCase();
		StringBuffer sb = new StringBuffer(up.length());
		for (int i = 0; i < up.length(); i++) {
			sb.append(convertChar(up.charAt(i)));
		}
		return sb.toString();
	}
}

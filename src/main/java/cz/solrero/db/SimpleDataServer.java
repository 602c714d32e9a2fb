/*
 * Holds table rows in memory as Object arrays and serves them through the DataServer interface,
 * with optional sorting by one column and SQL-like filters. Every indexed access goes through
 * getView, which rebuilds a filtered and sorted list from rows whenever view has been reset to
 * null. Changing the filters, the sort, the data source or the open state resets it. Filters are
 * parsed by the inner ConditionParser into Condition trees whose column references are resolved
 * against the attached DataSource at parse time. Each parsed tree is cached on its FilterItem.
 * Evaluation uses SQL three-valued logic, with null standing for unknown.
 */
package cz.solrero.db;

import java.math.BigDecimal;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.swing.event.TableModelEvent;

/**
 * DataServer nad radky v pameti (zdroj pro picklisty, dialogy a pomocne tabulky).
 * Radky se pridavaji metodou add(Object[]) v poradi sloupcu DataSource; zmeny zustavaji jen v pameti.
 *
 * Umi trideni podle sloupce a filtry zapsane jako SQL podminky (stejne jako u DBDataServer):
 * podporovane jsou porovnani (=, <>, !=, <, >, <=, >=), IS [NOT] NULL, [NOT] LIKE, [NOT] IN,
 * BETWEEN, AND/OR/NOT, zavorky, funkce upper/lower/trim/cast/coalesce a COLLATE. Jmena sloupcu
 * se hledaji v pripojenem DataSource. Filtr, ktery nelze vyhodnotit, se ignoruje.
 */
public class SimpleDataServer implements DataServer {

	// vsechny radky v poradi pridani
	private ArrayList rows = new ArrayList();
	// zobrazene radky (po filtrovani a trideni); null = nutno prepocitat
	private ArrayList view = null;

	/**
	 * Supplies the column count used for padding, column lookup by name for filters, and
	 * table-change notification. While it is null, rows are not padded and any filter naming a
	 * column fails to parse.
	 */
	private DataSource dataSource = null;
	private boolean open = false;

	/**
	 * Index into the row arrays; -1 together with TRIDENI_NETRIDENE means the view keeps the order
	 * of rows.
	 */
	private int sortColumn = -1;
	private int sortType = TRIDENI_NETRIDENE;

	/**
	 * Kept in the order added; getView requires a row to pass every valid filter, regardless of
	 * class.
	 */
	private ArrayList filters = new ArrayList();

	/**
	 * The filter object's toString is the condition text. The parsed tree is cached in condition,
	 * and invalid is set once parsing or evaluation has failed. invalidateFilters clears both
	 * fields.
	 */
	private static class FilterItem {
		int id;
		int filterClass;
		Object filter;
		Condition condition;
		boolean invalid;

		FilterItem(int id, int filterClass, Object filter) {
			this.id = id;
			this.filterClass = filterClass;
			this.filter = filter;
		}
	}

	public SimpleDataServer() {
	}

	// ---------------------------------------------------------------- radky

	public void add(Object[] row) {
		// A null row is stored as an empty array; get later pads it to the column count.
		if (row == null) row = new Object[0];
		rows.add(row);
		// An existing view gets the row appended without refiltering or resorting, so it stays
		// visible until the view is next rebuilt.
		if (view != null) view.add(row);
	}

	/**
	 * index is a position in the filtered and sorted view; any value outside it appends instead.
	 */
	public void add(int index, Object[] row) {
		if (row == null) row = new Object[0];
		ArrayList v = getView();
		if (index < 0 || index >= v.size()) {
			add(row);
			return;
		}
		Object before = v.get(index);
		// The new row goes into rows just before the view row it displaces, located by identity.
		// Example: rows [A,B,C,D] shown as view [B,D], add(1,X) gives rows [A,B,C,X,D] and view
		// [B,X,D].
		int rowsIndex = indexOfIdentity(rows, before);
		if (rowsIndex < 0) rows.add(row);
		else rows.add(rowsIndex, row);
		v.add(index, row);
	}

	public void clear() {
		rows.clear();
		// The next access rebuilds an empty view; filters and sort settings are kept.
		view = null;
	}

	public boolean delete(int index) {
		ArrayList v = getView();
		// index is a view position; the row leaves both the view and rows.
		if (index < 0 || index >= v.size()) return false;
		Object row = v.remove(index);
		int rowsIndex = indexOfIdentity(rows, row);
		if (rowsIndex >= 0) rows.remove(rowsIndex);
		return true;
	}

	/**
	 * Vraci primo ulozene pole radku (zmeny v nem jsou zmenami dat). Kratsi radek se prodlouzi
	 * na pocet sloupcu DataSource.
	 */
	public Object[] get(int index) {
		ArrayList v = getView();
		if (index < 0 || index >= v.size()) return null;
		Object[] row = (Object[])v.get(index);
		// Example: with 5 columns, a stored row of length 3 is replaced by a 5-element copy whose
		// last two cells are null. The copy replaces the original in both rows and view, so later
		// reads and column updates see the full width. Any caller still holding the old array no
		// longer holds the stored one.
		if (dataSource != null && row.length < dataSource.getColumnCount()) {
			Object[] longer = new Object[dataSource.getColumnCount()];
			System.arraycopy(row, 0, longer, 0, row.length);
			int rowsIndex = indexOfIdentity(rows, row);
			if (rowsIndex >= 0) rows.set(rowsIndex, longer);
			v.set(index, longer);
			row = longer;
		}
		return row;
	}

	public int size() {
		// Counts only rows passing the filters, and may trigger a rebuild.
		return getView().size();
	}

	/**
	 * Matches by reference, not equals, so two rows with equal contents are never confused; the
	 * first occurrence wins.
	 */
	private static int indexOfIdentity(List list, Object o) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == o) return i;
		}
		return -1;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource ds) {
		this.dataSource = ds;
		// Parsed conditions hold column indexes of the old data source, so they are dropped and
		// reparsed on the next view rebuild.
		invalidateFilters();
	}

	public boolean isOpen() {
		return open;
	}

	public void open() {
		// Nothing is loaded; marking open only forces the view to be rebuilt.
		open = true;
		view = null;
	}

	/**
	 * Data jsou v pameti - znovu se jen uplatni filtry a trideni a oznami se zmena tabulky.
	 */
	public void reopen() {
		open = true;
		view = null;
		if (dataSource != null) {
			// A whole-table event with the data source as its model, so listeners re-read every
			// row.
			dataSource.fireTableChanged(new TableModelEvent(dataSource));
		}
	}

	// ---------------------------------------------------------------- zmeny

	/**
	 * Zkontroluje, ze jsou vyplneny povinne sloupce radku.
	 */
	public boolean checkRow(int rowIndex, ArrayList duvody) {
		// duvody ends up holding one message per missing column from this call only.
		if (duvody != null) duvody.clear();
		if (dataSource == null) return true;
		// get pads the row, so every data-source column has a cell; null means the index is
		// outside the view.
		Object[] row = get(rowIndex);
		if (row == null) return false;
		boolean ok = true;
		for (int i = 0; i < dataSource.getColumnCount(); i++) {
			Column c = dataSource.getColumn(i);
			// Only required, non-sequence columns are checked; an empty string counts as missing
			// just like null.
			if (c == null || !c.isRequired() || c.isSequence()) continue;
			Object val = i < row.length ? row[i] : null;
			if (val == null || (val instanceof String && ((String)val).length() == 0)) {
				if (duvody != null) duvody.add("Sloupec " + (c.getCaption() != null ? c.getCaption() : c.getColumnName()) + " není vyplněn");
				ok = false;
			}
		}
		return ok;
	}

	public boolean update(int rowIndex, Column column, Object value) throws Exception {
		Object[] row = get(rowIndex);
		if (row == null || column == null) return false;
		int index = -1;
		// The column is matched by identity among the data source's columns first, then by its
		// full name. Without a data source the index stays -1 and false is returned.
		if (dataSource != null) {
			for (int i = 0; i < dataSource.getColumnCount() && index < 0; i++) {
				if (dataSource.getColumn(i) == column) index = i;
			}
			if (index < 0) index = dataSource.getColumnIndex(column.getColumnFullName());
		}
		if (index < 0 || index >= row.length) return false;
		// The NULL_OBJECT marker is stored as a real null.
		row[index] = value == DataSource.NULL_OBJECT ? null : value;
		return true;
	}

	/**
	 * Zapise nove hodnoty do radku (pokud to neni primo ulozene pole).
	 */
	public boolean update(int rowIndex, Object[] oldValues, Object[] newValues) {
		Object[] row = get(rowIndex);
		if (row == null) return false;
		// Copies cell by cell up to the shorter length. When newValues is the stored array itself,
		// there is nothing to copy. A null newValues still yields true.
		if (newValues != null && newValues != row) {
			for (int i = 0; i < newValues.length && i < row.length; i++) {
				row[i] = newValues[i] == DataSource.NULL_OBJECT ? null : newValues[i];
			}
		}
		return true;
	}

	/**
	 * Vse je jen v pameti, zadny radek neceka na zapis do databaze.
	 */
	public int uninsertedLinesCount() {
		return 0;
	}

	// ---------------------------------------------------------------- trideni

	public void setSort(int column, int typeTrideni) throws Exception {
		// A negative column or the unsorted type clears sorting; any type other than descending is
		// treated as ascending.
		if (typeTrideni == TRIDENI_NETRIDENE || column < 0) {
			clearAllSorting();
			return;
		}
		sortColumn = column;
		sortType = typeTrideni == TRIDENI_SESTUPNE ? TRIDENI_SESTUPNE : TRIDENI_VZESTUPNE;
		// The sort is applied lazily when the view is next built.
		view = null;
	}

	public int getSortColumn() {
		return sortColumn;
	}

	public int getSortType() {
		return sortType;
	}

	public void clearAllSorting() throws Exception {
		sortColumn = -1;
		sortType = TRIDENI_NETRIDENE;
		view = null;
	}

	// ---------------------------------------------------------------- filtry

	public int addFilter(Object filter) {
		return addFilter(filter, 1);
	}

	public int addFilter(Object filter, int filterClass) {
		// Null or blank filter text is rejected with -1 and nothing is stored.
		if (filter == null || filter.toString().trim().length() == 0) return -1;
		// id v ramci tridy od 0 (jako SQLBuilder.addFilter)
		int id = 0;
		// The id is one more than the highest id in the class, not the first gap. Example: a class
		// holding ids 0 and 3 gets 4. Ids are therefore unique within a class.
		for (int i = 0; i < filters.size(); i++) {
			FilterItem f = (FilterItem)filters.get(i);
			if (f.filterClass == filterClass && f.id >= id) id = f.id + 1;
		}
		filters.add(new FilterItem(id, filterClass, filter));
		view = null;
		return id;
	}

	public void clearAllFilters(int filterClass) {
		// Walking backwards keeps removals from shifting indexes not yet visited.
		for (int i = filters.size() - 1; i >= 0; i--) {
			if (((FilterItem)filters.get(i)).filterClass == filterClass) filters.remove(i);
		}
		view = null;
	}

	public void clearAllFilters() {
		filters.clear();
		view = null;
	}

	public ArrayList getFilters(int filterClass) {
		ArrayList navrat = new ArrayList();
		for (int i = 0; i < filters.size(); i++) {
			FilterItem f = (FilterItem)filters.get(i);
			if (f.filterClass == filterClass) navrat.add(f.filter);
		}
		return navrat;
	}

	public ArrayList getFilters() {
		ArrayList navrat = new ArrayList();
		for (int i = 0; i < filters.size(); i++) {
			navrat.add(((FilterItem)filters.get(i)).filter);
		}
		return navrat;
	}

	public List removeFilter(int filterId, int filterClass) {
		ArrayList removed = new ArrayList();
		// The backward scan with insertion at the front returns removed filters in their original
		// order. Null rather than an empty list signals that nothing matched.
		for (int i = filters.size() - 1; i >= 0; i--) {
			FilterItem f = (FilterItem)filters.get(i);
			if (f.id == filterId && f.filterClass == filterClass) {
				removed.add(0, f.filter);
				filters.remove(i);
			}
		}
		view = null;
		return removed.size() > 0 ? removed : null;
	}

	public List removeFilter(int filterId) {
		// Class 1 is the same default used by addFilter(Object).
		return removeFilter(filterId, 1);
	}

	private void invalidateFilters() {
		// Filters that failed before get another chance, since their failure may have come from
		// the old data source.
		for (int i = 0; i < filters.size(); i++) {
			FilterItem f = (FilterItem)filters.get(i);
			f.condition = null;
			f.invalid = false;
		}
		view = null;
	}

	// ---------------------------------------------------------------- zobrazene radky

	private ArrayList getView() {
		if (view != null) return view;
		ArrayList v = new ArrayList(rows.size());
		ArrayList conds = new ArrayList();
		// First pass: parses each pending filter once. A failure is logged to stderr and flagged,
		// so it is skipped without retrying until invalidateFilters.
		for (int i = 0; i < filters.size(); i++) {
			FilterItem f = (FilterItem)filters.get(i);
			if (f.invalid) continue;
			if (f.condition == null) {
				try {
					f.condition = new ConditionParser(f.filter.toString()).parse();
				} catch (Exception ex) {
					System.err.println("SimpleDataServer: filtr '" + f.filter + "' nelze vyhodnotit (" + ex.getMessage() + ") - ignoruji");
					f.invalid = true;
					continue;
				}
			}
			conds.add(f);
		}
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[])rows.get(i);
			boolean ok = true;
			// A row passes only when every condition yields TRUE; FALSE or null (unknown) hides
			// it, as in an SQL WHERE clause.
			for (int j = 0; j < conds.size() && ok; j++) {
				FilterItem f = (FilterItem)conds.get(j);
				try {
					ok = Boolean.TRUE.equals(f.condition.eval(row));
				} catch (RuntimeException ex) {
					System.err.println("SimpleDataServer: filtr '" + f.filter + "' nelze vyhodnotit (" + ex.getMessage() + ") - ignoruji");
					f.invalid = true;
					ok = true;
				}
			}
			if (ok) v.add(row);
		}
		if (sortColumn >= 0 && sortType != TRIDENI_NETRIDENE) {
			final int col = sortColumn;
			// Flipping the sign for descending order also moves nulls from first to last.
			final int dir = sortType == TRIDENI_SESTUPNE ? -1 : 1;
			// Collections.sort is stable, so rows with equal keys keep their insertion order.
			Collections.sort(v, new Comparator() {
				public int compare(Object o1, Object o2) {
					Object[] r1 = (Object[])o1;
					Object[] r2 = (Object[])o2;
					// A row too short for the column sorts as null.
					Object v1 = col < r1.length ? r1[col] : null;
					Object v2 = col < r2.length ? r2[col] : null;
					return dir * compareValues(v1, v2);
				}
			});
		}
		view = v;
		return view;
	}

	private static Collator collator = null;

	/**
	 * The Czech collator is created on first use and shared by all instances.
	 */
	private static Collator getCollator() {
		if (collator == null) collator = Collator.getInstance(new Locale("cs", "CZ"));
		return collator;
	}

	/**
	 * Porovnani hodnot pro trideni: null prvni, cisla podle hodnoty, texty podle ceske abecedy.
	 */
	static int compareValues(Object v1, Object v2) {
		// Checks run in order: nulls, numbers, strings, same-class Comparables, then text.
		// Example: 10 against "9" reaches the last step and compares "10" with "9" as text.
		if (v1 == null && v2 == null) return 0;
		if (v1 == null) return -1;
		if (v2 == null) return 1;
		if (v1 instanceof Number && v2 instanceof Number) {
			// Going through BigDecimal compareTo makes Integer 2 equal to Double 2.0.
			return toBigDecimal(v1).compareTo(toBigDecimal(v2));
		}
		if (v1 instanceof String && v2 instanceof String) {
			return getCollator().compare((String)v1, (String)v2);
		}
		if (v1 instanceof Comparable && v1.getClass().isInstance(v2)) {
			return ((Comparable)v1).compareTo(v2);
		}
		return getCollator().compare(v1.toString(), v2.toString());
	}

	private static BigDecimal toBigDecimal(Object n) {
		if (n instanceof BigDecimal) return (BigDecimal)n;
		// Using toString keeps the decimal form, so 0.1 becomes exactly 0.1 rather than its binary
		// expansion. Other Number types go through longValue, which drops any fraction. A
		// non-numeric string throws NumberFormatException, which compare relies on.
		if (n instanceof Double || n instanceof Float) return new BigDecimal(n.toString());
		if (n instanceof Number) return new BigDecimal(((Number)n).longValue());
		return new BigDecimal(n.toString().trim());
	}

	// ---------------------------------------------------------------- vyhodnoceni filtru

	/**
	 * Uzel rozparsovane podminky; eval vraci hodnotu (Boolean pro podminky, null pro neznamou).
	 */
	private interface Condition {
		/**
		 * Returns a Boolean for predicates, any value for expressions, and null for SQL NULL or an
		 * unknown truth value.
		 */
		Object eval(Object[] row);
	}

	/**
	 * Rekurzivni parser SQL podminky.
	 */
	private class ConditionParser {
		private final String text;
		/**
		 * Each token is a two-element array [kind, value] with kind STR, ID, NUM or OP; keywords
		 * arrive as ID tokens.
		 */
		private final ArrayList tokens = new ArrayList();
		private int pos = 0;

		ConditionParser(String text) {
			this.text = text;
			tokenize();
		}

		private void tokenize() {
			int i = 0;
			int n = text.length();
			while (i < n) {
				char c = text.charAt(i);
				if (Character.isWhitespace(c)) { i++; continue; }
				// Single-quoted literal where a doubled quote stands for one quote, e.g. 'O''Neil'
				// yields O'Neil.
				if (c == '\'') {
					StringBuffer sb = new StringBuffer();
					i++;
					while (i < n) {
						char d = text.charAt(i);
						if (d == '\'') {
							if (i + 1 < n && text.charAt(i + 1) == '\'') { sb.append('\''); i += 2; continue; }
							break;
						}
						sb.append(d);
						i++;
					}
					// The loop only ends with i >= n when no closing quote was found.
					if (i >= n) throw new IllegalArgumentException("neukonceny retezec");
					i++;
					tokens.add(new Object[] { "STR", sb.toString() });
					continue;
				}
				// A double-quoted name is taken verbatim up to the next double quote, with no
				// escape for embedded quotes.
				if (c == '"') {
					int end = text.indexOf('"', i + 1);
					if (end < 0) throw new IllegalArgumentException("neukoncene jmeno");
					tokens.add(new Object[] { "ID", text.substring(i + 1, end) });
					i = end + 1;
					continue;
				}
				if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(text.charAt(i + 1)))) {
					int start = i;
					while (i < n && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) i++;
					tokens.add(new Object[] { "NUM", new BigDecimal(text.substring(start, i)) });
					continue;
				}
				if (Character.isLetter(c) || c == '_' || c == '$') {
					int start = i;
					while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_' || text.charAt(i) == '$' || text.charAt(i) == '.')) i++;
					tokens.add(new Object[] { "ID", text.substring(start, i) });
					continue;
				}
				// Two-character operators are tried first so that <= is not split into < and =.
				if (i + 1 < n) {
					String two = text.substring(i, i + 2);
					if (two.equals("<>") || two.equals("!=") || two.equals("<=") || two.equals(">=") || two.equals("||")) {
						tokens.add(new Object[] { "OP", two });
						i += 2;
						continue;
					}
				}
				if ("=<>(),-+*/".indexOf(c) >= 0) {
					tokens.add(new Object[] { "OP", String.valueOf(c) });
					i++;
					continue;
				}
				// Any other character, e.g. ';' or a lone '!', makes the whole filter unparseable.
				throw new IllegalArgumentException("neznamy znak '" + c + "'");
			}
		}

		private Object[] peek() {
			// Returns null past the last token, which every peek helper treats as no match.
			return pos < tokens.size() ? (Object[])tokens.get(pos) : null;
		}

		private boolean peekWord(String word) {
			Object[] t = peek();
			return t != null && t[0].equals("ID") && ((String)t[1]).equalsIgnoreCase(word);
		}

		private boolean peekOp(String op) {
			Object[] t = peek();
			return t != null && t[0].equals("OP") && t[1].equals(op);
		}

		private void expectOp(String op) {
			if (!peekOp(op)) throw new IllegalArgumentException("ocekavano '" + op + "'");
			pos++;
		}

		private void expectWord(String word) {
			if (!peekWord(word)) throw new IllegalArgumentException("ocekavano " + word);
			pos++;
		}

		Condition parse() {
			Condition c = parseOr();
			// The entire token list must be consumed, so trailing words after a complete condition
			// are an error.
			if (pos != tokens.size()) throw new IllegalArgumentException("nadbytecny text");
			return c;
		}

		private Condition parseOr() {
			Condition left = parseAnd();
			// Three-valued OR: TRUE wins, and the right side is evaluated only when the left is
			// not TRUE. Example: NULL OR TRUE gives TRUE, while NULL OR FALSE gives null.
			while (peekWord("OR")) {
				pos++;
				final Condition l = left;
				final Condition r = parseAnd();
				left = new Condition() {
					public Object eval(Object[] row) {
						Object a = l.eval(row);
						if (Boolean.TRUE.equals(a)) return Boolean.TRUE;
						Object b = r.eval(row);
						if (Boolean.TRUE.equals(b)) return Boolean.TRUE;
						if (a == null || b == null) return null;
						return Boolean.FALSE;
					}
				};
			}
			return left;
		}

		private Condition parseAnd() {
			Condition left = parseNot();
			// Three-valued AND: FALSE wins. Example: NULL AND FALSE gives FALSE, while NULL AND
			// TRUE gives null.
			while (peekWord("AND")) {
				pos++;
				final Condition l = left;
				final Condition r = parseNot();
				left = new Condition() {
					public Object eval(Object[] row) {
						Object a = l.eval(row);
						if (Boolean.FALSE.equals(a)) return Boolean.FALSE;
						Object b = r.eval(row);
						if (Boolean.FALSE.equals(b)) return Boolean.FALSE;
						if (a == null || b == null) return null;
						return Boolean.TRUE;
					}
				};
			}
			return left;
		}

		private Condition parseNot() {
			if (peekWord("NOT")) {
				pos++;
				// Recursive, so NOT NOT x works; unknown stays unknown and any other non-TRUE
				// value becomes TRUE.
				final Condition c = parseNot();
				return new Condition() {
					public Object eval(Object[] row) {
						Object a = c.eval(row);
						if (a == null) return null;
						return Boolean.valueOf(!Boolean.TRUE.equals(a));
					}
				};
			}
			return parsePredicate();
		}

		private Condition parsePredicate() {
			// zavorka muze obsahovat podminku nebo hodnotu
			if (peekOp("(")) {
				// Tries the parenthesis as a whole condition and keeps it only when no comparison
				// follows. Example: in (a + 1) > 2 the inner part parses, but > comes next. The
				// parser rewinds and reads (a + 1) as a value through parsePrimary.
				int save = pos;
				pos++;
				try {
					Condition inner = parseOr();
					expectOp(")");
					if (!isComparisonAhead()) return inner;
				} catch (IllegalArgumentException ex) {
					// neni to podminka v zavorce - zkusi se hodnota
				}
				pos = save;
			}
			final Condition left = parseValue();
			// IS [NOT] NULL always yields a Boolean, never unknown.
			if (peekWord("IS")) {
				pos++;
				boolean not = false;
				if (peekWord("NOT")) { pos++; not = true; }
				expectWord("NULL");
				final boolean neg = not;
				return new Condition() {
					public Object eval(Object[] row) {
						boolean isNull = left.eval(row) == null;
						return Boolean.valueOf(neg ? !isNull : isNull);
					}
				};
			}
			boolean not = false;
			// This NOT is the infix form, valid only before LIKE, STARTING, CONTAINING, IN or
			// BETWEEN.
			if (peekWord("NOT")) { pos++; not = true; }
			final boolean neg = not;
			// STARTING [WITH] is a case-sensitive prefix test, CONTAINING a case-insensitive
			// substring test, and LIKE goes through like() with an optional ESCAPE value.
			if (peekWord("LIKE") || peekWord("STARTING") || peekWord("CONTAINING")) {
				final String kind = ((String)peek()[1]).toUpperCase();
				pos++;
				if (kind.equals("STARTING") && peekWord("WITH")) pos++;
				final Condition pattern = parseValue();
				Condition esc = null;
				if (peekWord("ESCAPE")) { pos++; esc = parseValue(); }
				final Condition escape = esc;
				return new Condition() {
					public Object eval(Object[] row) {
						Object v = left.eval(row);
						Object p = pattern.eval(row);
						// A null operand gives unknown, even with NOT.
						if (v == null || p == null) return null;
						boolean m;
						if (kind.equals("STARTING")) m = asString(v).startsWith(asString(p));
						else if (kind.equals("CONTAINING")) m = asString(v).toUpperCase().indexOf(asString(p).toUpperCase()) >= 0;
						else {
							Object e = escape == null ? null : escape.eval(row);
							m = like(asString(v), asString(p), e == null ? null : asString(e));
						}
						return Boolean.valueOf(neg ? !m : m);
					}
				};
			}
			if (peekWord("IN")) {
				pos++;
				expectOp("(");
				final ArrayList list = new ArrayList();
				list.add(parseValue());
				while (peekOp(",")) { pos++; list.add(parseValue()); }
				expectOp(")");
				return new Condition() {
					public Object eval(Object[] row) {
						Object v = left.eval(row);
						// Null list entries are skipped, so 2 IN (1, NULL) is FALSE rather than
						// unknown, and the NOT form of it is TRUE.
						if (v == null) return null;
						boolean found = false;
						for (int i = 0; i < list.size() && !found; i++) {
							Object o = ((Condition)list.get(i)).eval(row);
							if (o != null && compare(v, o) == 0) found = true;
						}
						return Boolean.valueOf(neg ? !found : found);
					}
				};
			}
			if (peekWord("BETWEEN")) {
				pos++;
				// Inclusive at both ends. The AND here is consumed as part of BETWEEN, so a
				// following AND still joins a separate condition.
				final Condition low = parseValue();
				expectWord("AND");
				final Condition high = parseValue();
				return new Condition() {
					public Object eval(Object[] row) {
						Object v = left.eval(row);
						Object a = low.eval(row);
						Object b = high.eval(row);
						if (v == null || a == null || b == null) return null;
						boolean m = compare(v, a) >= 0 && compare(v, b) <= 0;
						return Boolean.valueOf(neg ? !m : m);
					}
				};
			}
			// Rejects forms like a NOT = 1, where the infix NOT has no operator it can negate.
			if (neg) throw new IllegalArgumentException("NOT bez LIKE/IN/BETWEEN");
			Object[] t = peek();
			if (t != null && t[0].equals("OP") && "= <> != < > <= >=".indexOf((String)t[1]) >= 0 && !t[1].equals("(")) {
				final String op = (String)t[1];
				pos++;
				final Condition right = parseValue();
				return new Condition() {
					public Object eval(Object[] row) {
						Object a = left.eval(row);
						Object b = right.eval(row);
						// Any null side makes the comparison unknown; otherwise compare decides,
						// converting text to number or date where needed.
						if (a == null || b == null) return null;
						int c = compare(a, b);
						boolean m;
						if (op.equals("=")) m = c == 0;
						else if (op.equals("<>") || op.equals("!=")) m = c != 0;
						else if (op.equals("<")) m = c < 0;
						else if (op.equals(">")) m = c > 0;
						else if (op.equals("<=")) m = c <= 0;
						else m = c >= 0;
						return Boolean.valueOf(m);
					}
				};
			}
			// samotna hodnota jako podminka (napr. 1)
			return new Condition() {
				public Object eval(Object[] row) {
					Object v = left.eval(row);
					if (v == null) return null;
					if (v instanceof Boolean) return v;
					if (v instanceof Number) return Boolean.valueOf(toBigDecimal(v).signum() != 0);
					throw new IllegalArgumentException("hodnota neni podminka");
				}
			};
		}

		private boolean isComparisonAhead() {
			Object[] t = peek();
			if (t == null) return false;
			// Any operator except ) or , counts as continuing the expression, so (a) + 1 = 2 is
			// re-read as a value. AND and OR are not in the list.
			if (t[0].equals("OP")) return !t[1].equals(")") && !t[1].equals(",");
			String w = ((String)t[1]).toUpperCase();
			return w.equals("IS") || w.equals("LIKE") || w.equals("IN") || w.equals("BETWEEN") || w.equals("NOT") || w.equals("COLLATE")
					|| w.equals("STARTING") || w.equals("CONTAINING");
		}

		private Condition parseValue() {
			Condition v = parseTerm();
			// Left-associative. || joins the text forms, e.g. 'A' || 1 gives A1, while + and - are
			// numeric via toBigDecimal.
			while (peekOp("||") || peekOp("+") || peekOp("-")) {
				final String op = (String)peek()[1];
				pos++;
				final Condition l = v;
				final Condition r = parseTerm();
				v = new Condition() {
					public Object eval(Object[] row) {
						Object a = l.eval(row);
						Object b = r.eval(row);
						if (a == null || b == null) return null;
						if (op.equals("||")) return asString(a) + asString(b);
						BigDecimal x = toBigDecimal(a);
						BigDecimal y = toBigDecimal(b);
						return op.equals("+") ? x.add(y) : x.subtract(y);
					}
				};
			}
			return v;
		}

		private Condition parseTerm() {
			Condition v = parsePrimary();
			while (peekWord("COLLATE")) {
				pos++;
				// The COLLATE keyword and its name token are both skipped, so comparisons ignore
				// collation.
				pos++; // jmeno collation - porovnani se dela bez ni
			}
			return v;
		}

		private Condition parsePrimary() {
			Object[] t = peek();
			if (t == null) throw new IllegalArgumentException("chybi hodnota");
			pos++;
			if (t[0].equals("STR") || t[0].equals("NUM")) {
				final Object val = t[1];
				return new Condition() {
					public Object eval(Object[] row) { return val; }
				};
			}
			if (t[0].equals("OP")) {
				if (t[1].equals("(")) {
					// A parenthesis reached here holds a value expression, not a condition.
					Condition v = parseValue();
					expectOp(")");
					return v;
				}
				if (t[1].equals("-")) {
					// Unary minus applies to the next primary only, so -a + 1 means (-a) + 1.
					final Condition v = parsePrimary();
					return new Condition() {
						public Object eval(Object[] row) {
							Object o = v.eval(row);
							return o == null ? null : toBigDecimal(o).negate();
						}
					};
				}
				throw new IllegalArgumentException("necekany znak " + t[1]);
			}
			final String word = (String)t[1];
			String up = word.toUpperCase();
			if (up.equals("NULL")) {
				return new Condition() {
					public Object eval(Object[] row) { return null; }
				};
			}
			if (up.equals("TRUE") || up.equals("FALSE")) {
				final Boolean b = Boolean.valueOf(up.equals("TRUE"));
				return new Condition() {
					public Object eval(Object[] row) { return b; }
				};
			}
			// A word followed by ( is a function call, looked up by its upper-cased name.
			if (peekOp("(")) {
				return parseFunction(up);
			}
			// typovany literal: DATE '...', TIMESTAMP '...', TIME '...'
			Object[] next = peek();
			if ((up.equals("DATE") || up.equals("TIMESTAMP") || up.equals("TIME")) && next != null && next[0].equals("STR")) {
				pos++;
				// The date is parsed once at parse time; text that no toDate format accepts makes
				// the filter unparseable.
				final Date d = toDate(next[1]);
				if (d == null) throw new IllegalArgumentException("neplatne datum " + next[1]);
				return new Condition() {
					public Object eval(Object[] row) { return d; }
				};
			}
			// sloupec
			if (dataSource == null) throw new IllegalArgumentException("neni DataSource pro sloupec " + word);
			int index = dataSource.getColumnIndex(word);
			// A qualified name such as t.NAME falls back to its part after the last dot.
			if (index < 0 && word.indexOf('.') >= 0) index = dataSource.getColumnIndex(word.substring(word.lastIndexOf('.') + 1));
			if (index < 0) throw new IllegalArgumentException("neznamy sloupec " + word);
			final int col = index;
			return new Condition() {
				public Object eval(Object[] row) {
					// Rows shorter than the column index read as null.
					if (col >= row.length) return null;
					Object o = row[col];
					if (o instanceof String && ((String)o).length() == 0) return o;
					return o;
				}
			};
		}

		private Condition parseFunction(final String name) {
			expectOp("(");
			// For CAST, any length in parentheses is skipped. Only VARCHAR or CHAR targets convert
			// to text, e.g. CAST(5 AS VARCHAR(10)) yields "5"; other types pass the value through
			// unchanged.
			if (name.equals("CAST")) {
				final Condition v = parseValue();
				expectWord("AS");
				String type = ((String)peek()[1]).toUpperCase();
				pos++;
				if (peekOp("(")) {
					// delka typu
					while (pos < tokens.size() && !peekOp(")")) pos++;
					expectOp(")");
				}
				expectOp(")");
				final boolean toText = type.startsWith("VARCHAR") || type.startsWith("CHAR");
				return new Condition() {
					public Object eval(Object[] row) {
						Object o = v.eval(row);
						if (o == null) return null;
						return toText ? asString(o) : o;
					}
				};
			}
			final ArrayList args = new ArrayList();
			if (!peekOp(")")) {
				// Arguments are parsed before the name is checked, so syntax errors inside them
				// surface first.
				args.add(parseValue());
				while (peekOp(",")) { pos++; args.add(parseValue()); }
			}
			expectOp(")");
			if (!(name.equals("UPPER") || name.equals("LOWER") || name.equals("TRIM") || name.equals("COALESCE"))) {
				throw new IllegalArgumentException("nepodporovana funkce " + name);
			}
			return new Condition() {
				public Object eval(Object[] row) {
					if (name.equals("COALESCE")) {
						// COALESCE returns the first non-null argument, or null when all are null
						// or there are none.
						for (int i = 0; i < args.size(); i++) {
							Object o = ((Condition)args.get(i)).eval(row);
							if (o != null) return o;
						}
						return null;
					}
					// UPPER, LOWER and TRIM use only the first argument and ignore any extra ones.
					Object o = ((Condition)args.get(0)).eval(row);
					if (o == null) return null;
					String s = asString(o);
					if (name.equals("UPPER")) return s.toUpperCase();
					if (name.equals("LOWER")) return s.toLowerCase();
					return s.trim();
				}
			};
		}
	}

	private static String asString(Object o) {
		// toPlainString avoids exponent notation, e.g. 1E+3 becomes "1000". A Date uses the same
		// layout as one of the formats toDate accepts.
		if (o instanceof BigDecimal) return ((BigDecimal)o).toPlainString();
		if (o instanceof Date) return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date)o);
		return o.toString();
	}

	/**
	 * Porovnani hodnot v podmince; text proti cislu nebo datu se prevede.
	 */
	private static int compare(Object a, Object b) {
		// If either side is a number, both are compared numerically, e.g. 10 against '9.5' is
		// greater. Text that is not numeric falls back to text comparison.
		if (a instanceof Number || b instanceof Number) {
			try {
				return toBigDecimal(a).compareTo(toBigDecimal(b));
			} catch (NumberFormatException ex) {
				return asString(a).compareTo(asString(b));
			}
		}
		if (a instanceof Date || b instanceof Date) {
			// Dates compare only when both sides convert; otherwise the later checks decide.
			Date da = toDate(a);
			Date db = toDate(b);
			if (da != null && db != null) return da.compareTo(db);
		}
		if (a instanceof Boolean || b instanceof Boolean) {
			// Booleans compare as A/N flags, so TRUE equals the text 'A'.
			return asFlag(a).compareTo(asFlag(b));
		}
		if (a instanceof String && b instanceof String) {
			// CHAR hodnoty z databaze mohou mit mezery na konci
			return rtrim((String)a).compareTo(rtrim((String)b));
		}
		// Falls back to case-sensitive character order, unlike the collator-based sort.
		return asString(a).compareTo(asString(b));
	}

	private static String asFlag(Object o) {
		if (o instanceof Boolean) return ((Boolean)o).booleanValue() ? "A" : "N";
		return o.toString();
	}

	private static String rtrim(String s) {
		// Only trailing spaces are removed, not tabs or other whitespace.
		int end = s.length();
		while (end > 0 && s.charAt(end - 1) == ' ') end--;
		return s.substring(0, end);
	}

	private static Date toDate(Object o) {
		if (o instanceof Date) return (Date)o;
		String s = o.toString().trim();
		// Tried in order with strict parsing, and the first success wins. SimpleDateFormat.parse
		// accepts a leading match, so any extra text after a matched date is ignored.
		String[] formats = { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy" };
		for (int i = 0; i < formats.length; i++) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(formats[i]);
				f.setLenient(false);
				return f.parse(s);
			} catch (ParseException ex) {
				// dalsi format
			}
		}
		return null;
	}

	/**
	 * SQL LIKE: % libovolny text, _ jeden znak, escape znak ruší jejich vyznam.
	 */
	private static boolean like(String value, String pattern, String escape) {
		StringBuffer re = new StringBuffer();
		// A zero character means no escape; only the first character of the escape text counts.
		char esc = (escape != null && escape.length() > 0) ? escape.charAt(0) : 0;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			// The escape character makes the following character literal. An escape as the
			// pattern's last character is kept as an ordinary literal.
			if (esc != 0 && c == esc && i + 1 < pattern.length()) {
				re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
			} else if (c == '%') {
				re.append(".*");
			} else if (c == '_') {
				re.append('.');
			} else {
				re.append(Pattern.quote(String.valueOf(c)));
			}
		}
		// Matching is tried on the value without trailing spaces and then as-is, so space-padded
		// CHAR values match patterns that lack a trailing %. DOTALL lets % and _ match line
		// breaks.
		return Pattern.compile(re.toString(), Pattern.DOTALL).matcher(rtrim(value)).matches()
				|| Pattern.compile(re.toString(), Pattern.DOTALL).matcher(value).matches();
	}
}

package cz.solrero.db;

import cz.solrero.application.DefaultApp;
import cz.solrero.tools.SPConfigure;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: TWD-8 - SQL objekt </p>
 *
 * <p>Description: Bude se striktne rozdelovat na jednotlive casti: WHERE ORDER GROUPBY ...<br>
 *    Dale vzdy umi zkombinovat nejakou podminku SELECT nebo HAVING přidáním na konec dotazu<br>
 * </p>
 *
 * Vychozi dialekt je Firebird (strankovani FIRST/SKIP, generatory GEN_ID, datum jako 'YYYY-MM-DD').
 * Ostatni databaze maji sve potomky (MSSQLBuilder, MySQLBuilder, ODBCSQLBuilder, PostgreSQLBuilder,
 * OracleSQLBuilder), ktere vytvari createBuilder podle Connection.DB_*.
 *
 * Staticke metody (getWherePair, getWherePart, getSQLValueFormat ...) vraceji kusy SQL retezce,
 * ktere volajici skladaji dohromady; hodnoty se proto do retezce vkladaji vzdy jako korektne
 * zapsane literaly (apostrofy zdvojene, datum v literalu databaze, null jako IS NULL / NULL).
 */
public class SQLBuilder implements Cloneable {

	/** jmeno sloupce, na ktery se vztahuji metody getRozsahDatumWhereCast bez jmena sloupce */
	public static final String DEFAULT_DATE_COLUMN = "P000_DATUM";

	/** getErrorType: jina chyba */
	public static final int ERROR_OTHER = 0;

	/** getErrorType: spojeni s databazi bylo preruseno, ma smysl se znovu pripojit a prikaz opakovat */
	public static final int ERROR_CONNECTION_LOST = 1;

	// casti dotazu
	private String selectPart = "";
	private String fromPart = "";
	private String wherePart = "";
	private String groupByPart = "";
	private String orderByPart = "";

	// datovy model, ke kteremu builder patri (kvuli typum sloupcu a primarnim klicum)
	private DataSource dataSource = null;

	// filtry - kazdy ma sve id a tridu (0 - master/detail, 1 - bezne filtry ...)
	private ArrayList filters = new ArrayList();

	// trideni
	private String currentSortColumn = null;
	private int currentSortType = DataServer.TRIDENI_NETRIDENE;
	private String defaultSortColumn = null;
	private String[] defaultOrderingColumns = null;

	// strankovani
	private boolean allowSkip = true;
	private boolean useReversePaging = false;
	private String primaryKeyReversePagingColumn = null;

	// rozparsovany select (jmena sloupcu, tabulky, popisky) - pocita se az pri potrebe
	private transient ArrayList parsedColumns = null;

	/**
	 * Jedna polozka filtru.
	 */
	private static class Filter implements Cloneable {
		int id;
		int filterClass;
		String condition;

		Filter(int id, int filterClass, String condition) {
			this.id = id;
			this.filterClass = filterClass;
			this.condition = condition;
		}
	}

	/**
	 * Jeden sloupec ze select casti.
	 */
	private static class SelectColumn {
		String expression;
		String name;
		String table;
		String caption;
	}

	public SQLBuilder() {
	}

	/**
	 * @param selectPart seznam sloupcu (bez SELECT), muze zacinat DISTINCT
	 * @param fromPart tabulky (bez FROM), vcetne JOINu
	 * @param wherePart podminka (bez WHERE)
	 * @param groupByPart seskupeni (bez GROUP BY), muze obsahovat i HAVING
	 * @param orderByPart trideni (bez ORDER BY)
	 */
	public SQLBuilder(String selectPart, String fromPart, String wherePart, String groupByPart, String orderByPart) {
		setSelectPart(selectPart);
		setFromPart(fromPart);
		setWherePart(wherePart);
		setGroupByPart(groupByPart);
		setOrderByPart(orderByPart);
	}

	// ---------------------------------------------------------------- tovarna

	/**
	 * Builder pro databazi vychoziho pripojeni aplikace, s prazdnymi castmi.
	 */
	public static SQLBuilder createBuilder() {
		return createBuilder("", "", "", "", "", getDefaultDbType());
	}

	/**
	 * Builder pro dany typ databaze (Connection.DB_*), s prazdnymi castmi.
	 */
	public static SQLBuilder createBuilder(int dbType) {
		return createBuilder("", "", "", "", "", dbType);
	}

	/**
	 * Builder pro databazi vychoziho pripojeni aplikace.
	 */
	public static SQLBuilder createBuilder(String selectPart, String fromPart, String wherePart, String groupByPart, String orderByPart) {
		return createBuilder(selectPart, fromPart, wherePart, groupByPart, orderByPart, getDefaultDbType());
	}

	/**
	 * Builder pro dany typ databaze (Connection.DB_*); neznamy typ dava vychozi (Firebird) builder.
	 */
	public static SQLBuilder createBuilder(String selectPart, String fromPart, String wherePart, String groupByPart, String orderByPart, int dbType) {
		// Unknown types fall through to the Firebird builder, so a builder is always returned.
		switch (dbType) {
			case Connection.DB_MSSQL2000:
				return new MSSQLBuilder(selectPart, fromPart, wherePart, groupByPart, orderByPart);
			case Connection.DB_MYSQL:
				return new MySQLBuilder(selectPart, fromPart, wherePart, groupByPart, orderByPart);
			case Connection.DB_ODBC:
				return new ODBCSQLBuilder(selectPart, fromPart, wherePart, groupByPart, orderByPart);
			case Connection.DB_POSTGRESQL:
				return new PostgreSQLBuilder(selectPart, fromPart, wherePart, groupByPart, orderByPart);
			case Connection.DB_ORACLE:
				return new OracleSQLBuilder(selectPart, fromPart, wherePart, groupByPart, orderByPart);
			case Connection.DB_FIREBIRD:
			default:
				return new SQLBuilder(selectPart, fromPart, wherePart, groupByPart, orderByPart);
		}
	}

	/**
	 * Builder dialektu vychoziho pripojeni (pouziva se na formatovani hodnot a podminek).
	 */
	public static SQLBuilder getDefaultBuilder() {
		// Creates a new builder on every call, so settings made on one result do not reach later
		// calls.
		return createBuilder();
	}

	/**
	 * Typ databaze vychoziho pripojeni, bez pripojeni Firebird.
	 */
	protected static int getDefaultDbType() {
		try {
			int type = DefaultApp.getDbType();
			// Zero or negative types, and any failure such as no login, fall back to Firebird.
			if (type > 0) return type;
		} catch (Throwable ex) {
			// bez prihlaseni / pripojeni - vychozi dialekt
		}
		return Connection.DB_FIREBIRD;
	}

	public Object clone() {
		try {
			SQLBuilder b = (SQLBuilder)super.clone();
			// Filters are copied one by one, so adding or removing filters on the clone leaves
			// this builder unchanged; dataSource stays shared.
			b.filters = new ArrayList();
			for (int i = 0; i < filters.size(); i++) {
				Filter f = (Filter)filters.get(i);
				b.filters.add(new Filter(f.id, f.filterClass, f.condition));
			}
			if (defaultOrderingColumns != null) b.defaultOrderingColumns = defaultOrderingColumns.clone();
			// The column cache is rebuilt lazily from the clone's own parts.
			b.parsedColumns = null;
			return b;
		} catch (CloneNotSupportedException ex) {
			throw new InternalError(ex.getMessage());
		}
	}

	// ---------------------------------------------------------------- casti dotazu

	public String getSelectPart() {
		return selectPart;
	}

	public void setSelectPart(String selectPart) {
		this.selectPart = trimPart(selectPart);
		// The parsed column cache depends on both the select and the from part, so either setter
		// invalidates it.
		parsedColumns = null;
	}

	public String getFromPart() {
		return fromPart;
	}

	public void setFromPart(String fromPart) {
		this.fromPart = trimPart(fromPart);
		parsedColumns = null;
	}

	/**
	 * Vraci zakladni podminku dotazu (bez filtru a bez WHERE).
	 */
	public String getWherePart() {
		return wherePart;
	}

	public void setWherePart(String wherePart) {
		this.wherePart = trimPart(wherePart);
	}

	public String getGroupByPart() {
		return groupByPart;
	}

	public void setGroupByPart(String groupByPart) {
		this.groupByPart = trimPart(groupByPart);
	}

	public String getOrderByPart() {
		return orderByPart;
	}

	public void setOrderByPart(String orderByPart) {
		this.orderByPart = trimPart(orderByPart);
	}

	/** Cast dotazu bez okrajovych mezer; null jako prazdny text. */
	private static String trimPart(String part) {
		return part == null ? "" : part.trim();
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	// ---------------------------------------------------------------- skladani dotazu

	/**
	 * Vraci dotaz na vsechny radky.
	 */
	public String[] getQuery() {
		// bez strankovani - stejne pro vsechny dialekty
		StringBuffer sb = new StringBuffer();
		// -1, -1 produces neither FIRST nor SKIP.
		sb.append(buildSelectPart(-1, -1));
		appendPart(sb, buildFromPart());
		appendPart(sb, buildWherePart());
		appendPart(sb, buildGroupByPart());
		appendPart(sb, buildOrderByPart());
		return new String[] { sb.toString() };
	}

	/**
	 * Vraci dotaz na stranku dat.
	 * @param length pocet radku (zaporne - bez omezeni, 0 - jen metadata)
	 * @param offset pocet vynechanych radku
	 * @return dotazy (jeden prvek)
	 */
	public String[] getQuery(int length, int offset) {
		StringBuffer sb = new StringBuffer();
		sb.append(buildSelectPart(length, offset));
		appendPart(sb, buildFromPart());
		// radky se preskakuji v SELECT casti (SKIP), pripadne az v DBDataServer
		appendPart(sb, buildWherePart());
		appendPart(sb, buildGroupByPart());
		appendPart(sb, buildOrderByPart());
		return new String[] { sb.toString() };
	}

	/**
	 * Dotaz na pocet radku, ktere vraci getQuery().
	 */
	public String[] getRowCountQuery() {
		StringBuffer sb = new StringBuffer();
		boolean distinct = selectPart.toLowerCase().startsWith("distinct");
		// DISTINCT is detected case-insensitively, only at the very start of the select part.
		// ORDER BY is left out because it does not change the count; filters come in through
		// buildWherePart.
		if (groupByPart.length() > 0 || distinct) {
			// seskupene nebo DISTINCT radky je nutne pocitat pres odvozenou tabulku
			sb.append("SELECT COUNT(*) FROM (SELECT ");
			sb.append(selectPart.length() > 0 ? selectPart : "*");
			appendPart(sb, buildFromPart());
			appendPart(sb, buildWherePart());
			appendPart(sb, buildGroupByPart());
			sb.append(") CNT");
		} else {
			sb.append("SELECT COUNT(*)");
			appendPart(sb, buildFromPart());
			appendPart(sb, buildWherePart());
		}
		return new String[] { sb.toString() };
	}

	private static void appendPart(StringBuffer sb, String part) {
		// Empty parts are skipped so the query gets no double spaces or bare keywords.
		if (part != null && part.trim().length() > 0) {
			sb.append(' ').append(part.trim());
		}
	}

	/**
	 * SELECT s omezenim radku. Firebird: SELECT FIRST length SKIP offset ...; kdyz neni dovoleno
	 * preskakovani na serveru (allowSkipFunction() == false), vybere se FIRST length+offset radku
	 * a DBDataServer prvnich offset radku preskoci sam.
	 */
	protected String buildSelectPart(int length, int offset) {
		StringBuffer sb = new StringBuffer("SELECT ");
		// Example: length 50, offset 100 gives SELECT FIRST 50 SKIP 100 ..., or SELECT FIRST 150
		// ... when DBDataServer skips the rows itself.
		if (allowSkipFunction()) {
			if (length >= 0) sb.append("FIRST ").append(length).append(' ');
			if (offset > 0) sb.append("SKIP ").append(offset).append(' ');
		} else if (length >= 0) {
			// Math.max treats a negative offset as 0; length 0 gives FIRST 0, which returns
			// metadata only.
			sb.append("FIRST ").append(length + Math.max(offset, 0)).append(' ');
		}
		sb.append(selectPart.length() > 0 ? selectPart : "*");
		return sb.toString();
	}

	public String buildFromPart() {
		if (fromPart.length() == 0) return "";
		return "FROM " + fromPart;
	}

	/**
	 * WHERE s podminkou dotazu a vsemi filtry, nebo prazdny retezec, pokud zadna podminka neni.
	 */
	public String buildWherePart() {
		StringBuffer sb = new StringBuffer();
		if (wherePart.length() > 0) {
			// Each condition is parenthesised so an OR inside one cannot bind across the AND: base
			// a=1 OR b=2 with filter c=3 gives WHERE (a=1 OR b=2) AND (c=3).
			sb.append('(').append(wherePart).append(')');
		}
		for (int i = 0; i < filters.size(); i++) {
			Filter f = (Filter)filters.get(i);
			if (f.condition == null || f.condition.trim().length() == 0) continue;
			if (sb.length() > 0) sb.append(" AND ");
			sb.append('(').append(f.condition).append(')');
		}
		if (sb.length() == 0) return "";
		return "WHERE " + sb.toString();
	}

	/**
	 * WHERE cast pro stranku, ktera zacina za skip radky (pro dialekty, ktere preskakuji
	 * podminkou). Firebird preskakuje v SELECT casti, podminka se proto nemeni.
	 */
	public String buildWherePart(int skip) {
		return buildWherePart();
	}

	/**
	 * WHERE cast pro reverzni strankovani; vychozi dialekt reverzni strankovani nepotrebuje.
	 */
	protected String buildReversePagingWherePart(int length, int offset) {
		return buildWherePart();
	}

	public String buildGroupByPart() {
		if (groupByPart.length() == 0) return "";
		// A part that starts with HAVING is used as it stands, without a GROUP BY prefix.
		if (groupByPart.toUpperCase().startsWith("HAVING")) return groupByPart;
		return "GROUP BY " + groupByPart;
	}

	/**
	 * ORDER BY podle zvoleneho trideni (jinak podle orderBy casti dotazu nebo vychoziho sloupce),
	 * doplneny o vychozi sloupce razeni; prazdny retezec, kdyz se netridi.
	 */
	public String buildOrderByPart() {
		return buildOrderBy(false);
	}

	/**
	 * ORDER BY s opacnym smerem vsech sloupcu (pro reverzni strankovani).
	 */
	public String buildReverseOrderByPart() {
		return buildOrderBy(true);
	}

	private String buildOrderBy(boolean reverse) {
		ArrayList items = new ArrayList();  // String[] {sloupec, smer}
		// Priority: the column chosen by setOrderBy, then the orderBy part, then the default
		// column; the default ordering columns are appended after whichever applies.
		if (currentSortColumn != null && currentSortType != DataServer.TRIDENI_NETRIDENE) {
			items.add(new String[] { currentSortColumn, currentSortType == DataServer.TRIDENI_SESTUPNE ? "DESC" : "ASC" });
		} else if (orderByPart.length() > 0) {
			String[] parts = splitTopLevel(orderByPart, ',');
			for (int i = 0; i < parts.length; i++) {
				String p = parts[i].trim();
				if (p.length() == 0) continue;
				String dir = "ASC";
				String up = p.toUpperCase();
				// The trailing direction is stripped so it can be flipped for reverse paging;
				// items without one are written with an explicit ASC.
				if (up.endsWith(" DESC")) {
					dir = "DESC";
					p = p.substring(0, p.length() - 5).trim();
				} else if (up.endsWith(" ASC")) {
					p = p.substring(0, p.length() - 4).trim();
				}
				items.add(new String[] { p, dir });
			}
		} else if (defaultSortColumn != null) {
			items.add(new String[] { defaultSortColumn, "ASC" });
		}
		if (defaultOrderingColumns != null) {
			for (int i = 0; i < defaultOrderingColumns.length; i++) {
				String col = defaultOrderingColumns[i];
				if (col == null || col.trim().length() == 0) continue;
				boolean uz = false;
				for (int j = 0; j < items.size(); j++) {
					// A column already present is not added again, also when only one side is
					// qualified: ID matches F.ID.
					if (sameColumn(((String[])items.get(j))[0], col)) uz = true;
				}
				if (!uz) items.add(new String[] { col.trim(), "ASC" });
			}
		}
		if (items.size() == 0) return "";
		StringBuffer sb = new StringBuffer("ORDER BY ");
		for (int i = 0; i < items.size(); i++) {
			String[] item = (String[])items.get(i);
			if (i > 0) sb.append(", ");
			String dir = item[1];
			// Example: NAZEV DESC, ID ASC reversed gives NAZEV ASC, ID DESC.
			if (reverse) dir = dir.equals("DESC") ? "ASC" : "DESC";
			sb.append(getCollatedColumnName(resolveColumnReference(item[0]))).append(' ').append(dir);
		}
		return sb.toString();
	}

	/**
	 * Jmeno sloupce pro ORDER BY. U Firebirdu se textove sloupce tridi podle ceske collation
	 * (PXW_CSY pro WIN1250, lze zmenit/vypnout klicem sqlbuilder.firebird.collation).
	 */
	protected String getCollatedColumnName(String columnName) {
		// Only columns that the data model knows as String get a COLLATE clause; expressions and
		// unknown columns stay as they are.
		if (columnName == null || !isStringColumn(columnName)) return columnName;
		String collation = "PXW_CSY";
		try {
			collation = SPConfigure.getConfig().get("sqlbuilder.firebird.collation", "PXW_CSY");
		} catch (Throwable ex) {
			// bez konfigurace vychozi collation
		}
		// An empty configured collation turns collation off; otherwise NAZEV becomes NAZEV COLLATE
		// PXW_CSY.
		if (collation == null || collation.trim().length() == 0) return columnName;
		return columnName + " COLLATE " + collation.trim();
	}

	/**
	 * true, pokud datovy model zna sloupec a ten je textovy
	 */
	private boolean isStringColumn(String columnName) {
		// Dots are mapped to underscores so that qualified names pass the identifier test.
		if (dataSource == null || !isIdentifier(columnName.replace('.', '_'))) return false;
		try {
			int index = dataSource.getColumnIndex(columnName);
			// A qualified name that the model does not know is tried again by its bare column
			// name.
			if (index < 0 && columnName.indexOf('.') >= 0) {
				index = dataSource.getColumnIndex(columnName.substring(columnName.lastIndexOf('.') + 1));
			}
			if (index < 0) return false;
			Column c = dataSource.getColumn(index);
			return c != null && c.getColumnClass() == String.class;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Pokud je sloupec kvalifikovan jmenem tabulky, ktera ma ve FROM casti alias, pouzije alias
	 * (Firebird jinak dotaz odmitne).
	 */
	protected String resolveColumnReference(String column) {
		if (column == null) return null;
		int dot = column.lastIndexOf('.');
		// dot <= 0 covers both an unqualified name and one that starts with a dot.
		if (dot <= 0) return column;
		String table = column.substring(0, dot);
		String[][] tabs = getTablesWithAliases();
		for (int i = 0; i < tabs.length; i++) {
			// Example: with FROM FAKTURY F, FAKTURY.CISLO becomes F.CISLO; a table without an
			// alias, or aliased to its own name, is left alone.
			if (tabs[i][0].equalsIgnoreCase(table) && tabs[i][1] != null && !tabs[i][1].equalsIgnoreCase(table)) {
				return tabs[i][1] + column.substring(dot);
			}
		}
		return column;
	}

	/**
	 * Case-insensitive; A.ID and B.ID differ, but ID matches both.
	 */
	private boolean sameColumn(String a, String b) {
		if (a == null || b == null) return false;
		a = a.trim();
		b = b.trim();
		if (a.equalsIgnoreCase(b)) return true;
		String an = a.substring(a.lastIndexOf('.') + 1);
		String bn = b.substring(b.lastIndexOf('.') + 1);
		// jedna strana bez tabulky - porovnavaji se jen jmena
		if ((a.indexOf('.') < 0 || b.indexOf('.') < 0) && an.equalsIgnoreCase(bn)) return true;
		return false;
	}

	// ---------------------------------------------------------------- strankovani

	/**
	 * true - databaze umi preskocit radky sama (Firebird SKIP)
	 */
	public boolean allowSkipFunction() {
		return allowSkip;
	}

	public void setAllowSkipFunction(boolean allowSkip) {
		this.allowSkip = allowSkip;
	}

	public boolean isUseReversePaging() {
		return useReversePaging;
	}

	public void setUseReversePaging(boolean useReversePaging) {
		this.useReversePaging = useReversePaging;
	}

	/**
	 * Nastavi vychozi tridici (a zaroven jednoznacny) sloupec. Firebird strankuje pres SKIP, takze
	 * reverzni strankovani nezapina; dialekty bez SKIP (MS SQL) ho prepisuji.
	 */
	public void setUseReversePaging(String defaultSortColumn) {
		setDefaultSortColumn(defaultSortColumn);
		setPrimaryKeyReversePagingColumn(defaultSortColumn);
		setUseReversePaging(false);
	}

	/**
	 * Jako setUseReversePaging(String), navic s vychozimi sloupci razeni, ktere zajisti stale poradi.
	 */
	public void setUseReversePaging(String defaultSortColumn, String[] defaultOrderingColumns) {
		setUseReversePaging(defaultSortColumn);
		setDefaultOrderingColumns(defaultOrderingColumns);
	}

	public String getPrimaryKeyReversePagingColumn() {
		return primaryKeyReversePagingColumn;
	}

	public void setPrimaryKeyReversePagingColumn(String primaryKeyReversePagingColumn) {
		this.primaryKeyReversePagingColumn = primaryKeyReversePagingColumn;
	}

	// ---------------------------------------------------------------- trideni

	/**
	 * Nastavi trideni podle sloupce.
	 * @param columnName jmeno sloupce (i s tabulkou)
	 * @param sortType DataServer.TRIDENI_* (0 zrusi trideni)
	 */
	public void setOrderBy(String columnName, int sortType) {
		if (columnName == null || sortType == DataServer.TRIDENI_NETRIDENE) {
			clearAllOrdering();
			return;
		}
		currentSortColumn = columnName;
		// Any type other than descending is stored as ascending.
		currentSortType = sortType == DataServer.TRIDENI_SESTUPNE ? DataServer.TRIDENI_SESTUPNE : DataServer.TRIDENI_VZESTUPNE;
	}

	/**
	 * Sloupec, podle ktereho se prave tridi (zvoleny, jinak jediny sloupec orderBy casti, jinak
	 * vychozi), nebo null.
	 */
	public String getCurrentSortColumn() {
		if (currentSortColumn != null) return currentSortColumn;
		String[] single = getSingleOrderByColumn();
		if (single != null) return single[0];
		return defaultSortColumn;
	}

	public int getCurrentSortType() {
		if (currentSortColumn != null) return currentSortType;
		String[] single = getSingleOrderByColumn();
		if (single != null) return single[1].equals("DESC") ? DataServer.TRIDENI_SESTUPNE : DataServer.TRIDENI_VZESTUPNE;
		// The default column counts as ascending only when there is no orderBy part; an orderBy
		// part with several columns or an expression reports TRIDENI_NETRIDENE.
		if (orderByPart.length() == 0 && defaultSortColumn != null) return DataServer.TRIDENI_VZESTUPNE;
		return DataServer.TRIDENI_NETRIDENE;
	}

	/**
	 * {sloupec, smer}, pokud orderBy cast obsahuje jediny jednoduchy sloupec
	 */
	private String[] getSingleOrderByColumn() {
		if (orderByPart.length() == 0) return null;
		String[] parts = splitTopLevel(orderByPart, ',');
		if (parts.length != 1) return null;
		String[] tokens = parts[0].trim().split("\\s+");
		// Example: p.NAZEV desc gives {p.NAZEV, DESC}; UPPER(NAZEV) or A, B gives null.
		if (tokens.length == 0 || tokens.length > 2 || !isIdentifier(tokens[0].replace('.', '_'))) return null;
		if (tokens.length == 2 && !tokens[1].equalsIgnoreCase("ASC") && !tokens[1].equalsIgnoreCase("DESC")) return null;
		return new String[] { tokens[0], tokens.length == 2 ? tokens[1].toUpperCase() : "ASC" };
	}

	/**
	 * Zrusi zvolene trideni, dale se tridi podle orderBy casti nebo vychoziho sloupce.
	 */
	public void clearAllOrdering() {
		currentSortColumn = null;
		currentSortType = DataServer.TRIDENI_NETRIDENE;
	}

	public String getDefaultSortColumn() {
		return defaultSortColumn;
	}

	public void setDefaultSortColumn(String defaultSortColumn) {
		// Blank names are stored as null, so a whitespace-only default never reaches ORDER BY.
		this.defaultSortColumn = (defaultSortColumn == null || defaultSortColumn.trim().length() == 0) ? null : defaultSortColumn.trim();
	}

	public String[] getDefaultOrderingColumns() {
		return defaultOrderingColumns;
	}

	/**
	 * Sloupce, ktere se vzdy pripoji na konec ORDER BY (stale poradi radku pri stejnych hodnotach).
	 */
	public void setDefaultOrderingColumns(String[] defaultOrderingColumns) {
		this.defaultOrderingColumns = defaultOrderingColumns;
	}

	// ---------------------------------------------------------------- filtry

	/**
	 * Prida podminku (SQL bez WHERE), ktera se spoji s ostatnimi pres AND.
	 * Id filtru se cisluji v ramci tridy od 0: prvni filtr prazdne tridy ma id 0 (filtrove panely
	 * svuj jediny filtr odebiraji jako removeFilter(0, trida)).
	 * @return id filtru pro removeFilter, -1 pro prazdnou podminku
	 */
	public int addFilter(String condition, int filterClass) {
		// A blank condition is not stored and returns -1.
		if (condition == null || condition.trim().length() == 0) return -1;
		int id = 0;
		for (int i = 0; i < filters.size(); i++) {
			Filter f = (Filter)filters.get(i);
			// The next id is the highest id in the class plus 1: ids 0 and 2 give 3; once the
			// class is empty, ids start again at 0.
			if (f.filterClass == filterClass && f.id >= id) id = f.id + 1;
		}
		filters.add(new Filter(id, filterClass, condition));
		return id;
	}

	/**
	 * Odebere filtr s danym id z vychozi tridy 1 (jako DataSource.removeFilter(int)).
	 * @return seznam odebranych podminek, nebo null, pokud takovy filtr neni
	 */
	public List removeFilter(int filterId) {
		return removeFilter(filterId, 1);
	}

	/**
	 * Odebere filtr s danym id z dane tridy.
	 */
	public List removeFilter(int filterId, int filterClass) {
		ArrayList removed = new ArrayList();
		// Walks backwards so remove(i) does not shift entries still to be visited; add(0, ...)
		// keeps the original order in the result.
		for (int i = filters.size() - 1; i >= 0; i--) {
			Filter f = (Filter)filters.get(i);
			if (f.id == filterId && f.filterClass == filterClass) {
				removed.add(0, f.condition);
				filters.remove(i);
			}
		}
		// Returns null, not an empty list, when nothing matched.
		return removed.size() > 0 ? removed : null;
	}

	/**
	 * Vsechny podminky filtru (retezce), v poradi pridani.
	 */
	public ArrayList getFilters() {
		// A new list; editing it does not change the filters.
		ArrayList navrat = new ArrayList();
		for (int i = 0; i < filters.size(); i++) {
			navrat.add(((Filter)filters.get(i)).condition);
		}
		return navrat;
	}

	/**
	 * Podminky filtru dane tridy.
	 */
	public ArrayList getFilters(int filterClass) {
		ArrayList navrat = new ArrayList();
		for (int i = 0; i < filters.size(); i++) {
			Filter f = (Filter)filters.get(i);
			if (f.filterClass == filterClass) navrat.add(f.condition);
		}
		return navrat;
	}

	public void clearAllFiltering() {
		filters.clear();
	}

	public void clearAllFiltering(int filterClass) {
		// Walks backwards for the same reason as removeFilter.
		for (int i = filters.size() - 1; i >= 0; i--) {
			if (((Filter)filters.get(i)).filterClass == filterClass) filters.remove(i);
		}
	}

	// ---------------------------------------------------------------- DML

	/**
	 * INSERT s hodnotami v retezci. Sloupce s null jmenem nebo hodnotou se vynechaji (uplatni se
	 * vychozi hodnota tabulky).
	 * @return prikaz, nebo null, kdyz neni co vlozit
	 */
	public String buildInsert(String table, String[] cols, Object[] vals) {
		return insert(table, cols, vals, false, null);
	}

	/**
	 * INSERT s parametry (?). Do indexyHodnot se pridaji (jako Integer) indexy hodnot z vals v poradi
	 * parametru. Sloupce s null jmenem nebo hodnotou se vynechaji.
	 * @return prikaz, nebo null, kdyz neni co vlozit
	 */
	public String prepareInsert(String table, String[] cols, Object[] vals, ArrayList indexyHodnot) {
		return insert(table, cols, vals, true, indexyHodnot);
	}

	/**
	 * INSERT s hodnotami v retezci, nebo (parametry) s parametry (?) a indexy hodnot v indexyHodnot.
	 * Sloupce s null jmenem nebo hodnotou se vynechaji.
	 */
	private String insert(String table, String[] cols, Object[] vals, boolean parametry, ArrayList indexyHodnot) {
		if (table == null || cols == null) return null;
		StringBuffer names = new StringBuffer();
		StringBuffer values = new StringBuffer();
		for (int i = 0; i < cols.length; i++) {
			// Values missing at the end of a shorter vals array count as null.
			Object val = (vals != null && i < vals.length) ? vals[i] : null;
			// Null and NULL_OBJECT values are left out entirely, so the table default applies
			// instead of NULL.
			if (cols[i] == null || isNullValue(val)) continue;
			if (names.length() > 0) {
				names.append(", ");
				values.append(", ");
			}
			names.append(cols[i]);
			if (parametry) {
				values.append('?');
				// Example: cols {A, B, C}, vals {1, null, 3} gives INSERT INTO T (A, C) VALUES (?,
				// ?) and indexes [0, 2]; the caller binds vals[index] to each ? in that order.
				if (indexyHodnot != null) indexyHodnot.add(new Integer(i));
			} else {
				values.append(formatValue(val));
			}
		}
		// With nothing to insert the result is null, not a statement with empty lists.
		if (names.length() == 0) return null;
		return "INSERT INTO " + table + " (" + names + ") VALUES (" + values + ")";
	}

	/**
	 * UPDATE s hodnotami v retezci. Sloupce s null jmenem se vynechaji (nezmenene), null hodnota
	 * se zapise jako NULL. Pro whereCols == null je prikaz bez WHERE (volajici si ji pripoji),
	 * pro prazdne pole konci prikaz "WHERE " a volajici doplni podminku.
	 * @return prikaz, nebo null, kdyz neni co menit
	 */
	public String buildUpdate(String table, String[] cols, Object[] vals, String[] whereCols, Object[] whereVals) {
		if (table == null || cols == null) return null;
		StringBuffer set = new StringBuffer();
		for (int i = 0; i < cols.length; i++) {
			if (cols[i] == null) continue;
			Object val = (vals != null && i < vals.length) ? vals[i] : null;
			if (set.length() > 0) set.append(", ");
			// Unlike insert, a null value here is written as NULL and clears the column.
			set.append(cols[i]).append(" = ").append(formatValue(val));
		}
		if (set.length() == 0) return null;
		return "UPDATE " + table + " SET " + set + buildDmlWhere(whereCols, whereVals);
	}

	/**
	 * UPDATE s hotovou podminkou (SQL bez WHERE, napr. z getWherePair); prazdna podminka = bez WHERE.
	 */
	public String buildUpdate(String table, String[] cols, Object[] vals, String where) {
		String update = buildUpdate(table, cols, vals, null, null);
		if (update == null) return null;
		if (where == null || where.trim().length() == 0) return update;
		return update + " WHERE " + where;
	}

	/**
	 * UPDATE jednoho sloupce.
	 */
	public String buildUpdate(String table, String col, Object val, String[] whereCols, Object[] whereVals) {
		return buildUpdate(table, new String[] { col }, new Object[] { val }, whereCols, whereVals);
	}

	/**
	 * UPDATE s parametry (?) pro menene sloupce; do indexyHodnot se pridaji indexy sloupcu z cols
	 * v poradi parametru. Podminka se sklada z hodnot (jako u buildUpdate).
	 * @return prikaz, nebo null, kdyz neni co menit
	 */
	public String prepareUpdate(String table, String[] cols, ArrayList indexyHodnot, String[] whereCols, Object[] whereVals) {
		if (table == null || cols == null) return null;
		StringBuffer set = new StringBuffer();
		for (int i = 0; i < cols.length; i++) {
			if (cols[i] == null) continue;
			if (set.length() > 0) set.append(", ");
			set.append(cols[i]).append(" = ?");
			// The indexes point into cols; the caller supplies the value for each ? itself.
			if (indexyHodnot != null) indexyHodnot.add(new Integer(i));
		}
		if (set.length() == 0) return null;
		return "UPDATE " + table + " SET " + set + buildDmlWhere(whereCols, whereVals);
	}

	/**
	 * DELETE podle sloupcu a hodnot (viz buildUpdate pro whereCols null / prazdne).
	 */
	public String buildDelete(String table, String[] whereCols, Object[] whereVals) {
		if (table == null) return null;
		return "DELETE FROM " + table + buildDmlWhere(whereCols, whereVals);
	}

	private String buildDmlWhere(String[] whereCols, Object[] whereVals) {
		if (whereCols == null) return "";
		return " WHERE " + getWherePart(whereCols, whereVals);
	}

	// ---------------------------------------------------------------- hodnoty a podminky

	private static boolean isNullValue(Object val) {
		return val == null || val == DataSource.NULL_OBJECT;
	}

	/**
	 * Hodnota jako SQL literal dialektu tohoto builderu.
	 */
	protected String formatValue(Object val) {
		if (isNullValue(val)) return "NULL";
		// Dates are checked first: java.sql.Timestamp and java.sql.Time are Date subclasses and
		// get the dialect's literal.
		if (val instanceof Date) return getSQLDateFormat((Date)val);
		return formatNonDateValue(val);
	}

	/**
	 * Literal pro hodnotu, ktera neni datum: cislo bez uvozovek, retezec v apostrofech se
	 * zdvojenymi apostrofy, Boolean jako 'A'/'N', byte[] jako X'..'.
	 */
	private static String formatNonDateValue(Object val) {
		if (isNullValue(val)) return "NULL";
		// toPlainString avoids exponent notation: 1E+3 is written as 1000.
		if (val instanceof BigDecimal) return ((BigDecimal)val).toPlainString();
		if (val instanceof Double || val instanceof Float) {
			double d = ((Number)val).doubleValue();
			// NaN and infinity have no SQL literal and become NULL.
			if (Double.isNaN(d) || Double.isInfinite(d)) return "NULL";
			// Going through toString keeps the short decimal form: 0.1 stays 0.1 instead of its
			// full binary expansion, and 1.0E-5 becomes 0.000010.
			return new BigDecimal(val.toString()).toPlainString();
		}
		if (val instanceof Number) return val.toString();
		if (val instanceof Boolean) return ((Boolean)val).booleanValue() ? "'A'" : "'N'";
		if (val instanceof byte[]) {
			byte[] b = (byte[])val;
			StringBuffer sb = new StringBuffer("X'");
			for (int i = 0; i < b.length; i++) {
				// Masking with 0xf handles negative bytes: {0x0A, -1} gives X'0AFF'.
				sb.append(Character.forDigit((b[i] >> 4) & 0xf, 16)).append(Character.forDigit(b[i] & 0xf, 16));
			}
			return sb.append('\'').toString().toUpperCase();
		}
		return quote(val.toString());
	}

	/**
	 * Retezec v apostrofech, vnitrni apostrofy zdvojene: O'Neil -> 'O''Neil'
	 */
	public static String quote(String s) {
		// null gives the unquoted keyword NULL.
		if (s == null) return "NULL";
		StringBuffer sb = new StringBuffer(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'') sb.append('\'');
			sb.append(c);
		}
		sb.append('\'');
		return sb.toString();
	}

	/**
	 * Hodnota jako SQL literal vychoziho dialektu (null -> NULL).
	 */
	public static String getSQLValueFormat(Object value) {
		if (isNullValue(value)) return "NULL";
		// Only dates depend on the dialect, so only they need the default builder.
		if (value instanceof Date) return getDefaultBuilder().getSQLDateFormat((Date)value);
		return formatNonDateValue(value);
	}

	/**
	 * Podminka sloupec = hodnota; pro null "sloupec IS NULL".
	 */
	public static String getWherePair(String column, Object value) {
		// Null and NULL_OBJECT give IS NULL because = NULL never matches in SQL.
		if (isNullValue(value)) return column + " IS NULL";
		return column + " = " + getSQLValueFormat(value);
	}

	/**
	 * Podminka sloupec LIKE 'hodnota%' (hodnota je zacatek textu; % a _ v hodnote se berou doslova).
	 */
	public static String getWhereLikePair(String column, Object value) {
		if (isNullValue(value)) return column + " IS NULL";
		String s = value.toString();
		// ESCAPE is added only when the value holds a wildcard; without it a backslash is an
		// ordinary character and needs no doubling.
		boolean escape = s.indexOf('%') >= 0 || s.indexOf('_') >= 0;
		if (escape) {
			// Backslash is doubled first so that the escapes added next are not doubled again.
			// Example: 50%_A gives LIKE '50\%\_A%' ESCAPE '\'.
			s = s.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
		}
		return column + " LIKE " + quote(s + "%") + (escape ? " ESCAPE '\\'" : "");
	}

	/**
	 * Podminky sloupec = hodnota spojene pres AND (pocet dvojic urcuji sloupce).
	 */
	public static String getWherePart(String[] columns, Object[] values) {
		if (columns == null) return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < columns.length; i++) {
			// Null column names are skipped and a missing value becomes IS NULL. Example: {A, B},
			// {1, null} gives A = 1 AND B IS NULL.
			if (columns[i] == null) continue;
			Object val = (values != null && i < values.length) ? values[i] : null;
			if (sb.length() > 0) sb.append(" AND ");
			sb.append(getWherePair(columns[i], val));
		}
		return sb.toString();
	}

	/**
	 * Podminka na cely den datum pro sloupec P000_DATUM.
	 */
	public static String getRozsahDatumWhereCast(Date datum) {
		return getRozsahDatumWhereCast(datum, DEFAULT_DATE_COLUMN);
	}

	/**
	 * Podminka na cely den datum pro dany sloupec: (sloupec >= den AND sloupec < den+1).
	 * Pro null datum "sloupec IS NULL".
	 */
	public static String getRozsahDatumWhereCast(Date datum, String column) {
		// A null day matches only rows with no date, unlike the two-date form where a missing
		// bound is dropped.
		if (datum == null) return "(" + column + " IS NULL)";
		return getRozsahDatumWhereCast(datum, datum, column);
	}

	/**
	 * Podminka na dny od - do (vcetne obou) pro sloupec P000_DATUM.
	 */
	public static String getRozsahDatumWhereCast(Date od, Date doDatum) {
		return getRozsahDatumWhereCast(od, doDatum, DEFAULT_DATE_COLUMN);
	}

	/**
	 * Podminka na dny od - do (vcetne obou dnu, cas se nebere v uvahu). Chybejici mez se
	 * nepouzije, bez obou mezi je podminka vzdy splnena.
	 */
	public static String getRozsahDatumWhereCast(Date od, Date doDatum, String column) {
		SQLBuilder b = getDefaultBuilder();
		StringBuffer sb = new StringBuffer("(");
		if (od != null) {
			sb.append(column).append(" >= ").append(b.getSQLDateFormat(truncateToDay(od, 0)));
		}
		if (doDatum != null) {
			if (od != null) sb.append(" AND ");
			// The upper bound is midnight of the following day, exclusive, so any time on the last
			// day still matches.
			sb.append(column).append(" < ").append(b.getSQLDateFormat(truncateToDay(doDatum, 1)));
		}
		// With no bounds the condition is 1 = 1, so it can still be joined with AND.
		if (od == null && doDatum == null) sb.append("1 = 1");
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Pulnoc daneho dne posunuteho o pocet dni.
	 */
	private static Date truncateToDay(Date d, int plusDays) {
		// Uses the default time zone; add() carries over into the next month or year.
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		if (plusDays != 0) cal.add(Calendar.DAY_OF_MONTH, plusDays);
		return cal.getTime();
	}

	/**
	 * Datum jako literal Firebirdu: pulnoc jako 'YYYY-MM-DD', datum s casem jako
	 * TIMESTAMP 'YYYY-MM-DD HH:MM:SS' bez milisekund, jako u ostatnich dialektu (text s casem by Firebird
	 * do sloupce typu DATE neprevedl, TIMESTAMP se do DATE prevede i s nim porovna).
	 */
	public String getSQLDateFormat(Date datum) {
		if (datum == null) return "NULL";
		Calendar cal = Calendar.getInstance();
		cal.setTime(datum);
		// Checked first because java.sql.Time is also a Date.
		if (datum instanceof java.sql.Time) {
			return "TIME '" + zeros2(cal.get(Calendar.HOUR_OF_DAY)) + ":" + zeros2(cal.get(Calendar.MINUTE)) + ":" + zeros2(cal.get(Calendar.SECOND)) + "'";
		}
		StringBuffer sb = new StringBuffer("'");
		int year = cal.get(Calendar.YEAR);
		// Years below 1000 are padded to four digits: year 5 gives 0005.
		if (year < 1000) sb.append(year < 10 ? "000" : year < 100 ? "00" : "0");
		sb.append(year).append('-').append(zeros2(cal.get(Calendar.MONTH) + 1)).append('-').append(zeros2(cal.get(Calendar.DAY_OF_MONTH)));
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// Milliseconds are ignored, so a value at midnight with only milliseconds set is written
		// as a plain date.
		if (hour > 0 || minute > 0 || second > 0) {
			sb.append(' ').append(zeros2(hour)).append(':').append(zeros2(minute)).append(':').append(zeros2(second));
			sb.insert(0, "TIMESTAMP ");
		}
		sb.append('\'');
		return sb.toString();
	}

	private static String zeros2(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/**
	 * Podminka (i s WHERE) pro radky, jejichz zacatek textu ve sloupci je (bez ohledu na velikost
	 * pismen) mensi nez hodnota. Pouziva se v dotazu na pocet radku k nalezeni pozice radku.
	 */
	public String getActualRowPrefixStringWherePart(String columnName, Object value) {
		String s = value == null ? "" : value.toString();
		// The text includes the leading space and WHERE. Example: COL with Nov gives WHERE
		// (upper(substring(COL from 1 for 3)) < 'NOV'); an empty value still uses length 1.
		return " WHERE (upper(substring(" + columnName + " from 1 for " + Math.max(s.length(), 1) + ")) < " + quote(s.toUpperCase()) + ")";
	}

	/**
	 * Aktualni datum (withTime == false - pulnoc dnesniho dne). Cas se bere z databazoveho serveru,
	 * kdyz je dostupny, jinak z pocitace.
	 */
	public static Date getNow(boolean withTime) {
		Date now = null;
		try {
			String query = getDefaultBuilder().getCurrentTimestampQuery();
			Connection conn = DefaultApp.getConn();
			// Falls back to the local clock when there is no query, no connection or any failure.
			if (query != null && conn != null && conn.getLowConnection() != null) {
				Statement s = conn.getLowConnection().createStatement();
				try {
					ResultSet rs = s.executeQuery(query);
					if (rs.next()) {
						java.sql.Timestamp ts = rs.getTimestamp(1);
						if (ts != null) now = new Date(ts.getTime());
					}
				} finally {
					// Closing the statement also closes its result set.
					s.close();
				}
			}
		} catch (Throwable ex) {
			now = null;
		}
		if (now == null) now = new Date();
		if (!withTime) now = truncateToDay(now, 0);
		return now;
	}

	/**
	 * Dotaz na aktualni cas serveru, null pro dialekty bez nej.
	 */
	protected String getCurrentTimestampQuery() {
		// Only the exact SQLBuilder class returns the Firebird query; a subclass gets null unless
		// it overrides this, and getNow then uses the local clock.
		if (getClass() != SQLBuilder.class) return null;
		return "SELECT CURRENT_TIMESTAMP FROM RDB$DATABASE";
	}

	// ---------------------------------------------------------------- generatory

	/**
	 * Dotaz na dalsi hodnotu generatoru sloupce (jmeno ze sloupce, jinak SEQ_tabulka_sloupec).
	 */
	public String getNextSequenceValueQuery(Column c) {
		// Example: table FAKTURY, column ID and no sequence name give generator SEQ_FAKTURY_ID.
		if (c.getSequenceName() == null) return getNextSequenceValue("SEQ_" + c.getColumnTabulka() + "_" + c.getColumnName());
		else return getNextSequenceValue(c.getSequenceName());
	}

	public String getNextSequenceValueQuery(String generatorName) {
		return getNextSequenceValue(generatorName);
	}

	/**
	 * Dotaz, ktery vrati dalsi hodnotu generatoru.
	 */
	public String getNextSequenceValue(String generatorName) {
		// Simple names stay unquoted so Firebird matches them case-insensitively.
		return "SELECT GEN_ID(" + quoteIdentifier(generatorName) + ", 1) FROM RDB$DATABASE";
	}

	/**
	 * Vrati dalsi hodnotu generatoru. Neexistujici generator SEQ_tabulka_sloupec se zalozi a nastavi
	 * na nejvyssi hodnotu sloupce (nejmene 10).
	 * @return hodnota, nebo null pri chybe
	 */
	public Integer genId(String generatorName) {
		if (generatorName == null) return null;
		Connection conn = null;
		try {
			conn = DefaultApp.getConn();
		} catch (Throwable ex) {
			conn = null;
		}
		if (conn == null) return null;
		try {
			// Connects lazily when there is no low-level connection yet.
			if (conn.getLowConnection() == null) conn.connect();
			java.sql.Connection low = conn.getLowConnection();
			if (low == null) return null;
			try {
				return readGenId(low, generatorName);
			} catch (SQLException ex) {
				// Only a missing generator is created and read once more; other errors fall to the
				// outer catch and give null.
				if (!isUnknownGeneratorError(ex)) throw ex;
				System.err.println("Generator " + generatorName + " neexistuje - zakladam ho");
				createGenerator(low, generatorName);
				return readGenId(low, generatorName);
			}
		} catch (Exception ex) {
			System.err.println("Vyjimka pri ziskavani ID (SQLBuilder.genId()):" + ex.getMessage());
			return null;
		}
	}

	private Integer readGenId(java.sql.Connection low, String generatorName) throws SQLException {
		Statement s = low.createStatement();
		try {
			ResultSet rs = s.executeQuery(getNextSequenceValueQuery(generatorName));
			// The long is narrowed to int, so only its low 32 bits are kept.
			if (rs.next()) return new Integer((int)rs.getLong(1));
			return null;
		} finally {
			s.close();
		}
	}

	private static boolean isUnknownGeneratorError(SQLException ex) {
		// isc_gennotdef
		if (ex.getErrorCode() == 335544463) return true;
		String msg = ex.getMessage() == null ? "" : ex.getMessage().toLowerCase();
		// Also matched by message text when the driver reports a different code.
		return (msg.indexOf("generator") >= 0 || msg.indexOf("sequence") >= 0) && (msg.indexOf("not defined") >= 0 || msg.indexOf("not found") >= 0);
	}

	/**
	 * Zalozi generator a nastavi ho na MAX(sloupec) z SEQ_tabulka_sloupec (aspon na 10).
	 */
	private void createGenerator(java.sql.Connection low, String generatorName) throws SQLException {
		long start = 10;
		String upper = generatorName.toUpperCase();
		// The name parts go unquoted into the MAX query, so only plain identifier names are split.
		if (upper.startsWith("SEQ_") && isIdentifier(generatorName)) {
			String rest = generatorName.substring(4);
			int us = rest.indexOf('_');
			boolean found = false;
			// Table and column names may contain underscores, so every split is tried:
			// SEQ_SKLAD_POLOZKY_ID tries SKLAD.POLOZKY_ID, then SKLAD_POLOZKY.ID.
			while (!found && us > 0 && us < rest.length() - 1) {
				String table = rest.substring(0, us);
				String column = rest.substring(us + 1);
				Statement s = low.createStatement();
				try {
					ResultSet rs = s.executeQuery("SELECT MAX(" + column + ") FROM " + table);
					// The first split whose query runs wins; an empty table gives MAX null, read
					// as 0, so start stays 10.
					found = true;
					if (rs.next()) {
						long max = rs.getLong(1);
						if (max > start) start = max;
					}
				} catch (SQLException ex) {
					// tabulka/sloupec pro toto rozdeleni jmena neexistuje - zkusi se dalsi, jinak se zacina od 10
				} finally {
					s.close();
				}
				us = rest.indexOf('_', us + 1);
			}
		}
		Statement s = low.createStatement();
		try {
			s.executeUpdate("CREATE GENERATOR " + quoteIdentifier(generatorName));
			// Committed right after CREATE so that SET GENERATOR and the retry in genId see the
			// new generator.
			if (!low.getAutoCommit()) low.commit();
			// Set to the current maximum so the next GEN_ID(..., 1) returns max + 1.
			s.executeUpdate("SET GENERATOR " + quoteIdentifier(generatorName) + " TO " + start);
			if (!low.getAutoCommit()) low.commit();
		} finally {
			s.close();
		}
	}

	/**
	 * Identifikator beze zmeny, pokud je to jednoduche jmeno, jinak v uvozovkach.
	 */
	protected static String quoteIdentifier(String name) {
		if (name == null) return null;
		if (isIdentifier(name)) return name;
		// Inner quotes are doubled: my"gen becomes "my""gen".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	private static boolean isIdentifier(String s) {
		if (s == null || s.length() == 0) return false;
		// The first character may be any letter; the rest must be ASCII letters, digits, _ or $.
		if (!Character.isLetter(s.charAt(0))) return false;
		for (int i = 1; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c < 128 && (Character.isLetterOrDigit(c) || c == '_' || c == '$'))) return false;
		}
		return true;
	}

	// ---------------------------------------------------------------- chyby a metadata

	/**
	 * Typ chyby: ERROR_CONNECTION_LOST (1) pro prerusene spojeni (ma smysl se znovu pripojit),
	 * jinak ERROR_OTHER.
	 */
	public int getErrorType(SQLException ex) {
		// Walks the whole getNextException chain, since any link can mark a lost connection.
		for (SQLException e = ex; e != null; e = e.getNextException()) {
			int code = e.getErrorCode();
			// isc_network_error, isc_net_read_err, isc_net_write_err, isc_lost_db_connection,
			// isc_shutdown, isc_conn_lost? (att_shutdown), isc_net_connect_err
			if (code == 335544721 || code == 335544726 || code == 335544727 || code == 335544741
					|| code == 335544528 || code == 335544856 || code == 335544648) {
				return ERROR_CONNECTION_LOST;
			}
			String state = e.getSQLState();
			// SQLState class 08 is the standard connection-exception class.
			if (state != null && state.startsWith("08")) return ERROR_CONNECTION_LOST;
			String msg = e.getMessage() == null ? "" : e.getMessage().toLowerCase();
			if (msg.indexOf("connection is closed") >= 0 || msg.indexOf("connection closed") >= 0
					|| msg.indexOf("unable to complete network request") >= 0
					|| msg.indexOf("error reading data from the connection") >= 0
					|| msg.indexOf("error writing data to the connection") >= 0
					|| msg.indexOf("connection lost") >= 0 || msg.indexOf("connection shutdown") >= 0) {
				return ERROR_CONNECTION_LOST;
			}
			// Stops on a chain that links to itself, which would otherwise loop forever.
			if (e.getNextException() == e) break;
		}
		return ERROR_OTHER;
	}

	/**
	 * true, pokud FROM cast obsahuje LEFT JOIN (radky pripojene tabulky nemusi existovat)
	 */
	public boolean isLeftJoin() {
		// Token match: LEFT inside a parenthesis or as part of a longer name does not count.
		return containsKeyword(fromPart.toUpperCase(), "LEFT");
	}

	/**
	 * true, pokud je tabulka v dotazu
	 */
	public boolean idTableInQuery(String tableName) {
		if (tableName == null) return false;
		String[] tabs = getTablesInQuery();
		for (int i = 0; i < tabs.length; i++) {
			// Compares table names only; an alias does not match.
			if (tabs[i].equalsIgnoreCase(tableName.trim())) return true;
		}
		return false;
	}

	/**
	 * Jmena tabulek z FROM casti (bez aliasu a JOIN podminek).
	 */
	protected String[] getTablesInQuery() {
		String[][] tabs = getTablesWithAliases();
		String[] navrat = new String[tabs.length];
		for (int i = 0; i < tabs.length; i++) {
			navrat[i] = tabs[i][0];
		}
		return navrat;
	}

	private static final String[] FROM_KEYWORDS = {"LEFT", "RIGHT", "INNER", "OUTER", "FULL", "CROSS", "JOIN", "ON", "NATURAL", "AS", "USING", "WHERE"};

	private static boolean isFromKeyword(String token) {
		for (int i = 0; i < FROM_KEYWORDS.length; i++) {
			if (FROM_KEYWORDS[i].equalsIgnoreCase(token)) return true;
		}
		return false;
	}

	/**
	 * Dvojice {tabulka, alias} z FROM casti (alias null, pokud neni).
	 */
	protected String[][] getTablesWithAliases() {
		// Example: FAKTURY F LEFT JOIN FIRMY AS FI ON F.ID = FI.ID, SKLAD gives {FAKTURY, F},
		// {FIRMY, FI}, {SKLAD, null}.
		ArrayList navrat = new ArrayList();
		String[] items = splitTopLevel(fromPart, ',');
		for (int i = 0; i < items.length; i++) {
			String[] tokens = tokenize(items[i]);
			boolean expectTable = true;
			boolean inOn = false;
			for (int j = 0; j < tokens.length; j++) {
				String t = tokens[j];
				if (t.equalsIgnoreCase("JOIN")) {
					expectTable = true;
					inOn = false;
					continue;
				}
				if (t.equalsIgnoreCase("ON") || t.equalsIgnoreCase("USING")) {
					// Everything after ON or USING is join condition and is skipped up to the next
					// JOIN.
					inOn = true;
					continue;
				}
				if (inOn || isFromKeyword(t)) continue;
				if (expectTable) {
					// A derived table is not recorded, and its alias is passed over.
					if (t.startsWith("(")) { expectTable = false; continue; }  // odvozena tabulka
					String alias = null;
					int k = j + 1;
					if (k < tokens.length && tokens[k].equalsIgnoreCase("AS")) k++;
					// The next token is an alias only if it is not a keyword, so in FAKTURY LEFT
					// JOIN ... the table gets no alias.
					if (k < tokens.length && !isFromKeyword(tokens[k]) && isIdentifier(tokens[k].replace("\"", ""))) {
						alias = tokens[k];
						j = k;
					}
					navrat.add(new String[] { t, alias });
					expectTable = false;
				}
			}
		}
		return (String[][])navrat.toArray(new String[0][]);
	}

	/**
	 * Rozdeli text na slova a zavorkove/retezcove celky (zavorka se vraci jako jedno slovo).
	 */
	private static String[] tokenize(String s) {
		ArrayList tokens = new ArrayList();
		int i = 0;
		int n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) { i++; continue; }
			int start = i;
			if (c == '(') {
				int depth = 0;
				// The whole parenthesis, nested ones included, becomes one token; parentheses
				// inside quoted text do not count. Unbalanced input runs to the end.
				while (i < n) {
					char d = s.charAt(i);
					if (d == '\'') { i = skipQuoted(s, i, '\''); continue; }
					if (d == '(') depth++;
					if (d == ')') { depth--; if (depth == 0) { i++; break; } }
					i++;
				}
			} else if (c == '\'' || c == '"') {
				i = skipQuoted(s, i, c);
			} else if (c == '=' || c == '<' || c == '>' || c == '!') {
				while (i < n && "=<>!".indexOf(s.charAt(i)) >= 0) i++;
			} else {
				while (i < n && !Character.isWhitespace(s.charAt(i)) && "()='\"<>!".indexOf(s.charAt(i)) < 0) i++;
			}
			// Example: a.x>=b.y gives a.x, >=, b.y.
			tokens.add(s.substring(start, i));
		}
		return (String[])tokens.toArray(new String[0]);
	}

	private static int skipQuoted(String s, int i, char q) {
		i++;
		while (i < s.length()) {
			if (s.charAt(i) == q) {
				// A doubled quote is an escaped quote and does not end the text.
				if (i + 1 < s.length() && s.charAt(i + 1) == q) { i += 2; continue; }
				return i + 1;
			}
			i++;
		}
		// Unterminated text runs to the end of the string.
		return i;
	}

	/**
	 * Rozdeli text podle oddelovace mimo zavorky a retezce.
	 */
	protected static String[] splitTopLevel(String s, char separator) {
		ArrayList parts = new ArrayList();
		if (s == null) return new String[0];
		int depth = 0;
		int start = 0;
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '\'' || c == '"') { i = skipQuoted(s, i, c); continue; }
			if (c == '(') depth++;
			else if (c == ')') depth--;
			else if (c == separator && depth == 0) {
				parts.add(s.substring(start, i));
				start = i + 1;
			}
			i++;
		}
		// Parts are not trimmed; null gives no parts, and an empty string gives one empty part.
		// Example: a, f(b, c), 'x,y' gives three parts.
		parts.add(s.substring(start));
		return (String[])parts.toArray(new String[0]);
	}

	private static boolean containsKeyword(String upperText, String keyword) {
		String[] tokens = tokenize(upperText);
		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i].equals(keyword)) return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- sloupce select casti

	/**
	 * Rozparsuje select cast; pri * (mimo funkce) neni poradi sloupcu znamo a vraci se prazdny seznam.
	 */
	private ArrayList getParsedColumns() {
		if (parsedColumns != null) return parsedColumns;
		ArrayList cols = new ArrayList();
		String sel = selectPart;
		// Only DISTINCT followed by a space is removed.
		if (sel.toLowerCase().startsWith("distinct ")) sel = sel.substring("distinct".length()).trim();
		String[] items = splitTopLevel(sel, ',');
		String[][] tabs = getTablesWithAliases();
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			if (item.length() == 0) continue;
			// With * the column order is unknown, so the whole list is dropped and every index
			// lookup returns null.
			if (item.equals("*") || item.endsWith(".*")) {
				cols = new ArrayList();
				break;
			}
			SelectColumn sc = new SelectColumn();
			String expr = item;
			String alias = null;
			String[] tokens = tokenize(item);
			// Example: F.CISLO AS C with FROM FAKTURY F gives name CISLO, table FAKTURY and
			// caption C.
			if (tokens.length >= 3 && tokens[tokens.length - 2].equalsIgnoreCase("AS")) {
				alias = tokens[tokens.length - 1];
				expr = item.substring(0, item.toUpperCase().lastIndexOf(" AS ")).trim();
			} else if (tokens.length == 2 && isIdentifier(tokens[1].replace("\"", "")) && !tokens[0].endsWith("(")) {
				alias = tokens[1];
				expr = tokens[0];
			}
			if (alias != null) alias = alias.replace("\"", "");
			sc.expression = expr;
			if (isIdentifier(expr.replace('.', '_'))) {
				int dot = expr.lastIndexOf('.');
				sc.name = dot >= 0 ? expr.substring(dot + 1) : expr;
				if (dot >= 0) {
					String q = expr.substring(0, dot);
					// A schema-qualified reference keeps only the last qualifier.
					if (q.indexOf('.') >= 0) q = q.substring(q.lastIndexOf('.') + 1);
					sc.table = q;
					for (int t = 0; t < tabs.length; t++) {
						if (tabs[t][1] != null && tabs[t][1].equalsIgnoreCase(q)) sc.table = tabs[t][0];
					}
				} else if (tabs.length == 1) {
					sc.table = tabs[0][0];
				}
				sc.caption = alias != null ? alias : sc.name;
			} else {
				// An expression without an alias has no name and no caption.
				sc.name = alias;
				sc.caption = alias;
			}
			cols.add(sc);
		}
		parsedColumns = cols;
		return parsedColumns;
	}

	private SelectColumn getParsedColumn(int index) {
		ArrayList cols = getParsedColumns();
		if (index < 0 || index >= cols.size()) return null;
		return (SelectColumn)cols.get(index);
	}

	/**
	 * Jmeno index-teho sloupce dotazu podle select casti (bez tabulky), nebo null, kdyz neni znamo.
	 */
	public String getColumnName(int index) {
		SelectColumn sc = getParsedColumn(index);
		return sc == null ? null : sc.name;
	}

	/**
	 * Tabulka index-teho sloupce dotazu podle select a from casti, nebo null.
	 */
	public String getTableName(int index) {
		SelectColumn sc = getParsedColumn(index);
		return sc == null ? null : sc.table;
	}

	/**
	 * Vychozi popisek index-teho sloupce (alias, jinak jmeno), nebo null.
	 */
	public String getDefaultColumnCaption(int index) {
		SelectColumn sc = getParsedColumn(index);
		return sc == null ? null : sc.caption;
	}

	/**
	 * Sloupce svazane se sloupcem rovnosti v podminkach spojeni (JOIN ... ON a = b a WHERE a = b).
	 * Vraci {sloupec, zavisle...} jen pro sloupec na leve strane rovnosti, jinak null.
	 */
	public String[] getDependColumnsName(Column column) {
		if (column == null) return null;
		String[][] tabs = getTablesWithAliases();
		ArrayList navrat = new ArrayList();
		String[] sources = { fromPart, wherePart };
		for (int s = 0; s < sources.length; s++) {
			String[] tokens = tokenize(sources[s]);
			for (int i = 1; i + 1 < tokens.length; i++) {
				if (!tokens[i].equals("=")) continue;
				String left = tokens[i - 1];
				String right = tokens[i + 1];
				// Only equalities between two qualified identifiers count; aliases are resolved to
				// table names before comparing.
				if (left.indexOf('.') <= 0 || right.indexOf('.') <= 0) continue;
				if (!isIdentifier(left.replace('.', '_')) || !isIdentifier(right.replace('.', '_'))) continue;
				left = resolveAlias(left, tabs);
				right = resolveAlias(right, tabs);
				if (column.isIdentifiedBy(left) && !column.isIdentifiedBy(right)) {
					// The first element is the left side as found and the rest are distinct right
					// sides; fewer than two gives null.
					if (navrat.size() == 0) navrat.add(left);
					if (!navrat.contains(right)) navrat.add(right);
				}
			}
		}
		if (navrat.size() < 2) return null;
		return (String[])navrat.toArray(new String[0]);
	}

	private static String resolveAlias(String ref, String[][] tabs) {
		int dot = ref.lastIndexOf('.');
		// Expects ref to contain a dot; callers check this first.
		String q = ref.substring(0, dot);
		for (int t = 0; t < tabs.length; t++) {
			if (tabs[t][1] != null && tabs[t][1].equalsIgnoreCase(q)) return tabs[t][0] + ref.substring(dot);
		}
		return ref;
	}

	// ---------------------------------------------------------------- primarni klice

	// primarni klice tabulek: "url|TABULKA" -> String[] sloupcu
	private static HashMap keysMap = new HashMap();

	/**
	 * Vyprazdni pamet primarnich klicu (nactou se znovu pri dalsim otevreni dat).
	 */
	protected static void initPrimaryKeyMap() {
		synchronized (keysMap) {
			keysMap.clear();
		}
	}

	/**
	 * Oznaci sloupce primarnich klicu tabulek dotazu (podle systemovych tabulek Firebirdu).
	 */
	public void buildPrimaryKeysMap(ResultSet set, DBDataServer server) {
		try {
			// The passed result set is closed first, whatever happens next.
			if (set != null) set.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (server == null || server.getDataSource() == null) return;
		Connection conn = server.getConnection();
		if (conn == null || conn.getLowConnection() == null) return;
		DataSource ds = server.getDataSource();
		String[] tables = getTablesInQuery();
		for (int i = 0; i < tables.length; i++) {
			String table = tables[i].replace("\"", "");
			String[] keys = getPrimaryKeyColumns(conn, table);
			if (keys == null) continue;
			for (int j = 0; j < keys.length; j++) {
				int index = ds.getColumnIndex(keys[j], table);
				// The bare column name is tried only with a single table, where it cannot be
				// ambiguous.
				if (index < 0 && tables.length == 1) index = ds.getColumnIndex(keys[j]);
				if (index < 0) continue;
				Column c = ds.getColumn(index);
				if (c != null) c.setPrimaryKey(true);
			}
		}
	}

	private String[] getPrimaryKeyColumns(Connection conn, String table) {
		// The key includes the connection URL, so equal table names in different databases are
		// cached apart; names are upper case, matching how Firebird stores unquoted names.
		String key = conn.getUrl() + "|" + table.toUpperCase();
		synchronized (keysMap) {
			if (keysMap.containsKey(key)) return (String[])keysMap.get(key);
		}
		// The lookup and the store lock separately, so the query runs unlocked and two threads may
		// both read the same key.
		String[] navrat = null;
		try {
			PreparedStatement ps = conn.getLowConnection().prepareStatement(
				"SELECT s.RDB$FIELD_NAME FROM RDB$RELATION_CONSTRAINTS rc JOIN RDB$INDEX_SEGMENTS s ON s.RDB$INDEX_NAME = rc.RDB$INDEX_NAME "
				+ "WHERE rc.RDB$CONSTRAINT_TYPE = 'PRIMARY KEY' AND rc.RDB$RELATION_NAME = ? ORDER BY s.RDB$FIELD_POSITION");
			try {
				ps.setString(1, table.toUpperCase());
				ResultSet rs = ps.executeQuery();
				ArrayList cols = new ArrayList();
				while (rs.next()) {
					String col = rs.getString(1);
					// Firebird system tables pad names with spaces, hence trim.
					if (col != null) cols.add(col.trim());
				}
				navrat = (String[])cols.toArray(new String[0]);
			} finally {
				ps.close();
			}
		} catch (SQLException ex) {
			System.err.println("SQLBuilder.buildPrimaryKeysMap - " + table + ": " + ex.getMessage());
			// Failures are not cached and are retried on the next call; a table without a key
			// caches an empty array.
			return null;
		}
		synchronized (keysMap) {
			keysMap.put(key, navrat);
		}
		return navrat;
	}

	/**
	 * Jmena vsech uzivatelskych tabulek a pohledu databaze.
	 */
	public String[] getAllTableNames(Connection conn) {
		if (conn == null) return null;
		try {
			if (conn.getLowConnection() == null) conn.connect();
			java.sql.Connection c = conn.getLowConnection();
			if (c == null) return null;
			Statement s = c.createStatement();
			try {
				// RDB$RELATIONS holds both tables and views; a flag of 0 or null marks user
				// objects.
				ResultSet rs = s.executeQuery("SELECT RDB$RELATION_NAME FROM RDB$RELATIONS WHERE COALESCE(RDB$SYSTEM_FLAG, 0) = 0 ORDER BY RDB$RELATION_NAME");
				ArrayList tables = new ArrayList();
				while (rs.next()) {
					String name = rs.getString(1);
					if (name != null) tables.add(name.trim());
				}
				return (String[])tables.toArray(new String[0]);
			} finally {
				s.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A query failure gives an empty array, while no connection gives null.
			return new String[0];
		}
	}

	/**
	 * Prikaz, ktery uzivateli prideli vsechna prava k tabulce: GRANT ALL ON tabulka TO uzivatel
	 */
	public String getPridelOpravneniString(String userName, String tableName) {
		if (userName == null) throw new NullPointerException("userName musí být různé od null");
		if (tableName == null) throw new NullPointerException("tableName musí být různé od null");
		// Names are quoted only when they are not plain identifiers.
		return "GRANT ALL ON " + quoteIdentifier(tableName.trim()) + " TO " + quoteIdentifier(userName.trim());
	}

	public String toString() {
		// The full query without paging.
		return getQuery()[0];
	}
}

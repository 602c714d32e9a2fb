package cz.solrero.db;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Slovnik popisku databazovych sloupcu (napr. A001_NAZEV -> "Název"). Popisky se zadavaji
 * metodou setCaptionFor nebo je dodava DBFieldsPropertiesServer (soubor vlastnosti).
 * Pro sloupec bez popisku vraci getCaptionFor jeho jmeno.
 */
public class DBFields {

	// klic: JMENO nebo TABULKA.JMENO (velkymi pismeny)
	private static final HashMap captions = new HashMap();
	// popisky uz nekdo nacetl (DBFieldsPropertiesServer) nebo se o to pokusil
	private static boolean loaded = false;

	private DBFields() {
	}

	/**
	 * Pri prvnim dotazu nacte popisky ze souboru vlastnosti, pokud je dosud nic nenacetlo.
	 */
	private static void loadCaptions() {
		// The flag is set before loading, so a failed or empty load is never retried. The loader's
		// addCaptions call re-enters this monitor on the same thread, which Java allows.
		synchronized (captions) {
			if (loaded) return;
			loaded = true;
			// Captions added earlier through setCaptionFor or addCaptions make this skip the file
			// completely.
			if (captions.isEmpty()) new DBFieldsPropertiesServer();
		}
	}

	private static String key(String table, String column) {
		String col = column.trim().toUpperCase();
		// A null or blank table gives a column-only key, so both share one entry; "a001_nazev "
		// and "A001_NAZEV" also map to the same key.
		if (table == null || table.trim().length() == 0) return col;
		return table.trim().toUpperCase() + "." + col;
	}

	/**
	 * Popisek sloupce; jmeno muze obsahovat tabulku (TABULKA.SLOUPEC). Bez popisku vraci jmeno.
	 */
	public static String getCaptionFor(String columnName) {
		if (columnName == null) return null;
		// lastIndexOf splits "S.T.COL" into table "S.T" and column "COL". A leading dot (dot == 0)
		// keeps the whole name as a column.
		int dot = columnName.lastIndexOf('.');
		if (dot > 0) {
			return getCaptionFor(columnName.substring(0, dot), columnName.substring(dot + 1));
		}
		loadCaptions();
		String capt = null;
		synchronized (captions) {
			capt = (String)captions.get(key(null, columnName));
		}
		return capt != null ? capt : columnName;
	}

	/**
	 * Popisek sloupce tabulky (nejprve TABULKA.SLOUPEC, pak SLOUPEC). Bez popisku vraci jmeno
	 * sloupce.
	 */
	public static String getCaptionFor(String tableName, String columnName) {
		if (columnName == null) return null;
		loadCaptions();
		String capt = null;
		synchronized (captions) {
			if (tableName != null && tableName.trim().length() > 0) {
				capt = (String)captions.get(key(tableName, columnName));
			}
			if (capt == null) capt = (String)captions.get(key(null, columnName));
		}
		return capt != null ? capt : columnName;
	}

	/**
	 * true, pokud ma sloupec zadany popisek
	 */
	public static boolean hasCaptionFor(String tableName, String columnName) {
		// A caption equal to the column name counts as no caption.
		return !getCaptionFor(tableName, columnName).equals(columnName);
	}

	/**
	 * Nastavi popisek sloupce (table muze byt null - plati pro sloupec v libovolne tabulce).
	 */
	public static void setCaptionFor(String tableName, String columnName, String caption) {
		if (columnName == null) return;
		synchronized (captions) {
			// A null caption removes the entry, so lookups fall back to the column-only key or the
			// name.
			if (caption == null) captions.remove(key(tableName, columnName));
			else captions.put(key(tableName, columnName), caption);
		}
	}

	public static void setCaptionFor(String columnName, String caption) {
		if (columnName == null) return;
		int dot = columnName.lastIndexOf('.');
		if (dot > 0) setCaptionFor(columnName.substring(0, dot), columnName.substring(dot + 1), caption);
		else setCaptionFor(null, columnName, caption);
	}

	/**
	 * Prida popisky z mapy (klic SLOUPEC nebo TABULKA.SLOUPEC, hodnota popisek).
	 */
	public static void addCaptions(Map map) {
		if (map == null) return;
		for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry)i.next();
			if (e.getKey() != null && e.getValue() != null) {
				setCaptionFor(e.getKey().toString(), e.getValue().toString());
			}
		}
	}

	public static void clear() {
		synchronized (captions) {
			// This does not reset loaded, so the file is not read again after clear.
			captions.clear();
		}
	}
}

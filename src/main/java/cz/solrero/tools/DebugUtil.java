package cz.solrero.tools;

import cz.solrero.debug.Debugger;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Ladici vypisy obsahu objektu (poli, kolekci, map) pres Debugger,
 * tj. jen je-li zapnuta uroven ladeni.
 */
public class DebugUtil {

	/**
	 * Vypise obsah objektu. Pole a kolekce po polozkach s indexem, mapy (napr. Properties)
	 * po dvojicich klic = hodnota serazenych podle klice, ostatni objekty pres toString.
	 */
	public static void print(Object obj) {
		// Checked before the string is built, so nothing is formatted when debugging is off.
		if (!Debugger.isDebug()) {
			return;
		}
		Debugger.print(toDebugString(obj));
	}

	private static String toDebugString(Object obj) {
		if (obj == null) {
			return "null";
		}
		StringBuffer sb = new StringBuffer();
		if (obj.getClass().isArray()) {
			// Array.getLength and Array.get handle primitive arrays too. Elements come back boxed,
			// so an int[] entry shows as "5 (java.lang.Integer)".
			int delka = Array.getLength(obj);
			sb.append(obj.getClass().getComponentType().getName()).append("[").append(delka).append("]");
			for (int i = 0; i < delka; i++) {
				sb.append("\n  [").append(i).append("] ").append(hodnota(Array.get(obj, i)));
			}
		} else if (obj instanceof Map) {
			Map mapa = (Map) obj;
			sb.append(obj.getClass().getName()).append(" (").append(mapa.size()).append(")");
			Map serazena;
			try {
				// Natural ordering throws on null or mutually incomparable keys; such maps are
				// printed unsorted.
				serazena = new TreeMap(mapa);
			} catch (Exception ex) {
				// klice nelze porovnat, vypise se v puvodnim poradi
				serazena = mapa;
			}
			for (Iterator it = serazena.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				sb.append("\n  ").append(e.getKey()).append(" = ").append(hodnota(e.getValue()));
			}
		} else if (obj instanceof Collection) {
			Collection kolekce = (Collection) obj;
			sb.append(obj.getClass().getName()).append(" (").append(kolekce.size()).append(")");
			int i = 0;
			// i advances with the iterator, so each element gets its position.
			for (Iterator it = kolekce.iterator(); it.hasNext(); i++) {
				sb.append("\n  [").append(i).append("] ").append(hodnota(it.next()));
			}
		} else {
			sb.append(hodnota(obj));
		}
		return sb.toString();
	}

	private static String hodnota(Object o) {
		if (o == null) {
			return "null";
		}
		// The class name tells apart values that print alike, such as "1" as a String and 1 as an
		// Integer.
		return o.toString() + " (" + o.getClass().getName() + ")";
	}
}

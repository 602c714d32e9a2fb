package cz.solrero.tools;

import java.util.Collection;
import java.util.Iterator;

/**
 * Pomocne metody pro praci s poli: spojovani polozek do retezce, obaleni
 * polozek vzorem, hledani v poli a vypis bajtu v sestnactkove soustave
 * (ladici vypisy komunikace s frankovacimi stroji a vahami).
 */
public class ArrayUtil {

	/**
	 * Spoji polozky pole do jednoho retezce, mezi polozky vlozi oddelovac.
	 * Polozka null se zapise jako prazdny retezec.
	 * Napr. {"a","b","c"} a ", " da "a, b, c".
	 * @param pole polozky
	 * @param oddelovac retezec vkladany mezi polozky
	 * @return spojeny retezec, pro null nebo prazdne pole prazdny retezec
	 */
	public static String implode(Object[] pole, String oddelovac) {
		if (pole == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pole.length; i++) {
			// With a null separator, items are joined directly.
			if (i > 0 && oddelovac != null) {
				sb.append(oddelovac);
			}
			if (pole[i] != null) {
				sb.append(pole[i].toString());
			}
		}
		return sb.toString();
	}

	/**
	 * Spoji polozky kolekce (v poradi jejiho iteratoru) do jednoho retezce.
	 * @see #implode(Object[], String)
	 */
	public static String implode(Collection kolekce, String oddelovac) {
		if (kolekce == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		boolean prvni = true;
		for (Iterator it = kolekce.iterator(); it.hasNext();) {
			Object o = it.next();
			// The separator goes before every item except the first, null items included, so {"a",
			// null, "b"} with "," gives "a,,b".
			if (!prvni && oddelovac != null) {
				sb.append(oddelovac);
			}
			prvni = false;
			if (o != null) {
				sb.append(o.toString());
			}
		}
		return sb.toString();
	}

	/**
	 * Kazdou polozku pole dosadi do vzoru misto zastupneho retezce.
	 * Napr. {"A","B"}, "P000_TYP='#'", "#" da {"P000_TYP='A'", "P000_TYP='B'"}.
	 * @param pole dosazovane hodnoty
	 * @param vzor vzor s jednim nebo vice vyskyty zastupneho retezce
	 * @param zastupce zastupny retezec ve vzoru
	 * @return nove pole stejne delky, pro null vstup null
	 */
	public static String[] wrapper(Object[] pole, String vzor, String zastupce) {
		if (pole == null) {
			return null;
		}
		String[] navrat = new String[pole.length];
		for (int i = 0; i < pole.length; i++) {
			String hodnota = pole[i] == null ? "" : pole[i].toString();
			// A null pattern yields the value itself. An empty placeholder yields the pattern
			// unchanged, because replacing "" would insert the value between every character.
			if (vzor == null) {
				navrat[i] = hodnota;
			} else if (zastupce == null || zastupce.length() == 0) {
				navrat[i] = vzor;
			} else {
				// String.replace is literal (not a regex) and replaces every occurrence.
				navrat[i] = vzor.replace(zastupce, hodnota);
			}
		}
		return navrat;
	}

	/**
	 * Zjisti, zda pole obsahuje danou hodnotu (porovnani pres equals, null najde null).
	 */
	public static boolean contains(Object[] pole, Object hodnota) {
		if (pole == null) {
			return false;
		}
		for (int i = 0; i < pole.length; i++) {
			if (hodnota == null ? pole[i] == null : hodnota.equals(pole[i])) {
				return true;
			}
		}
		return false;
	}

	private static final char[] HEXA = "0123456789ABCDEF".toCharArray();

	/**
	 * Vrati bajt jako dvojici sestnactkovych cislic (velka pismena), napr. 0x0A da "0A",
	 * -1 da "FF". U hodnot v BCD kodu (datum ze stroje) da primo dekadicke cislice, 0x25 da "25".
	 */
	public static String byteToHex(byte b) {
		// A byte is sign-extended before the shift: -1 >> 4 is still -1, and the mask keeps the
		// low nibble, giving 15 ("F").
		return new String(new char[] {HEXA[(b >> 4) & 0x0F], HEXA[b & 0x0F]});
	}

	/**
	 * Vrati pole bajtu jako sestnactkove dvojice oddelene mezerou, napr. {16, 16, -63} da "10 10 C1".
	 * @return retezec, pro null "null"
	 */
	public static String arrayByteToHex(byte[] data) {
		if (data == null) {
			return "null";
		}
		// Three characters per byte: two digits and a separator space.
		StringBuffer sb = new StringBuffer(data.length * 3);
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(byteToHex(data[i]));
		}
		return sb.toString();
	}

	/**
	 * Vypise na konzoli popis, pocet bajtu a bajty v sestnactkove soustave,
	 * napr. "Init output [2]: 10 10".
	 * @param data vypisovane bajty (muze byt null)
	 * @param popis text pred vypisem
	 */
	public static void writeHexByteToConsole(byte[] data, String popis) {
		StringBuffer sb = new StringBuffer();
		if (popis != null) {
			sb.append(popis);
		}
		if (data == null) {
			sb.append(" [0]: null");
		} else {
			sb.append(" [").append(data.length).append("]: ").append(arrayByteToHex(data));
		}
		System.out.println(sb.toString());
	}
}

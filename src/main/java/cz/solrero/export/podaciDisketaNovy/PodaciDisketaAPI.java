/*
 * Turns lists of string service codes into "+"-joined numeric codes, using two static lookup
 * tables that the static initializer fills once. getKodSluzeb and getKodSluzebPBBO each look up
 * every list entry in their own table and join the results in list order. The private converter
 * folds codes 01, 03 and 08 into combined codes, and a second converter maps a cash-on-delivery
 * amount and slip type to a code. Both converters build their output through addString and return
 * null instead of an empty result.
 */
package cz.solrero.export.podaciDisketaNovy;

import cz.solrero.export.fileExport.Zasilka;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodaciDisketaAPI {

	/**
	 * Keys with the C and Z suffix map to the same code. This table serves getKodSluzeb and also
	 * acts as the filter in the flag converter.
	 */
	private static Map<String, String> kodySluzeb = new HashMap<>();

	/**
	 * Shares most entries with kodySluzeb. It adds 28CBO, 27CPB and 36C, and lacks 15C, 19C, 39C,
	 * 20C, 21C and 22C.
	 */
	private static Map<String, String> kodySluzebPBBO = new HashMap<>();

	static {
		kodySluzeb.put("01C", "1");
		kodySluzeb.put("01Z", "1");
		kodySluzeb.put("03C", "3");
		kodySluzeb.put("03Z", "3");
		kodySluzeb.put("37C", "6");
		kodySluzeb.put("08C", "8");
		kodySluzeb.put("08Z", "8");
		kodySluzeb.put("10C", "10");
		kodySluzeb.put("10CBO", "10");
		kodySluzeb.put("10Z", "10");
		kodySluzeb.put("11C", "11");
		kodySluzeb.put("11Z", "11");
		kodySluzeb.put("12C", "12");
		kodySluzeb.put("10CB", "14");
		kodySluzeb.put("15C", "15");
		kodySluzeb.put("19C", "19");
		kodySluzeb.put("39C", "19");
		kodySluzeb.put("20C", "20");
		kodySluzeb.put("21C", "21");
		kodySluzeb.put("22C", "22");
		kodySluzeb.put("30C", "30");
		kodySluzeb.put("38C", "34");

		kodySluzebPBBO.put("01C", "1");
		kodySluzebPBBO.put("01Z", "1");
		kodySluzebPBBO.put("03C", "3");
		kodySluzebPBBO.put("03Z", "3");
		kodySluzebPBBO.put("37C", "6");
		kodySluzebPBBO.put("08C", "8");
		kodySluzebPBBO.put("08Z", "8");
		kodySluzebPBBO.put("10C", "10");
		kodySluzebPBBO.put("10Z", "10");
		kodySluzebPBBO.put("10CBO", "10");
		kodySluzebPBBO.put("10CB", "14");
		kodySluzebPBBO.put("11C", "11");
		kodySluzebPBBO.put("11Z", "11");
		kodySluzebPBBO.put("12C", "12");
		kodySluzebPBBO.put("28CBO", "28");
		kodySluzebPBBO.put("27CPB", "27");
		kodySluzebPBBO.put("30C", "30");
		kodySluzebPBBO.put("38C", "34");
		kodySluzebPBBO.put("36C", "40");
		
	}

	/**
	 * Requires a non-null zasilka, because its country code, cash-on-delivery amount and slip type
	 * are all read.
	 */
	public static String getCodesOfServices(Zasilka zasilka) {
		List<String> sluzby = new ArrayList<>();
		convertSluzbyToStringOfCodes(sluzby, zasilka.getKodStatu());
		convertDobirkoveSluzby(zasilka.getDobirka(), zasilka.getTypPoukazky());
		return null;
	}

	/**
	 * Keys missing from kodySluzeb are skipped, and the three flags are then combined. Example:
	 * ["19C", "01Z", "03C"] with "cz" gives "19+32". If 01, 08 and 03 are all present, the result
	 * is "32+33".
	 */
	private static String convertSluzbyToStringOfCodes(List<String> kody, String kodStatu) {
		String vystup = "";
		boolean doVlastnichRukou = false;
		boolean dodejka = false;
		boolean doVlastnichRukouVyhradne = false;

		for (String kod : kody) {
			if (!kodySluzeb.containsKey(kod))
				continue;
			if (kod.equals("01C") || (kod.equals("01Z"))) {
				doVlastnichRukou = true;
			} else if (kod.equals("03C") || (kod.equals("03Z"))) {
				dodejka = true;
			} else if (kod.equals("08C") || (kod.equals("08Z"))) {
				doVlastnichRukouVyhradne = true;
			} else if ((kod.equals("19C") || (kod.equals("39C"))) && "CZ".equalsIgnoreCase(kodStatu)) {
				vystup = addString(vystup, kodySluzeb.get(kod));
			}
		}

		if (doVlastnichRukou && dodejka) {
			vystup = addString(vystup, "32");
		}

		if (doVlastnichRukouVyhradne && dodejka) {
			vystup = addString(vystup, "33");
		}

		// Returns plain 3 only when 03 is present without either delivery flag.
		if (dodejka && !doVlastnichRukou && !doVlastnichRukouVyhradne) {
			vystup = addString(vystup, "3");
		}

		if (!dodejka && doVlastnichRukou) {
			vystup = addString(vystup, "1");
		}

		if (!dodejka && doVlastnichRukouVyhradne) {
			vystup = addString(vystup, "8");
		}
		// A result that is empty or only whitespace becomes null.
		if (isEmpty(vystup))
			return null;
		return vystup;
	}

	/**
	 * A null, zero or negative amount, or a type other than A, C or E, gives null. Example: 150.0
	 * with "E" gives "41".
	 */
	private static String convertDobirkoveSluzby(Double dobirka, String typPoukazky) {
		String vystup = "";
		if (dobirka != null && dobirka > 0 && typPoukazky != null) {
			if ("A".equals(typPoukazky)) {
				vystup += "4";
			} else if ("C".equals(typPoukazky)) {
				vystup += "5";
			} else if ("E".equals(typPoukazky)) {
				vystup += "41";
			}
		}
		if(isEmpty(vystup)) return null;
		return vystup;
	}

	/**
	 * Each entry is looked up in kodySluzeb and joined with "+". Example: ["10C", "38C"] gives
	 * "10+34", and an empty list returns "".
	 */
	public static String getKodSluzeb(List<String> sluzby, Double dobirka, String typPoukazky) {
		String vystup = "";
		for (String sluzba : sluzby) {
			if (vystup == null || vystup.isEmpty())
				vystup = kodySluzeb.get(sluzba);
			else
				vystup += "+" + kodySluzeb.get(sluzba);
		}
		return vystup;
	}

	/**
	 * Same joining as getKodSluzeb, but looks entries up in kodySluzebPBBO. Example: ["28CBO",
	 * "36C"] gives "28+40".
	 */
	public static String getKodSluzebPBBO(List<String> sluzby) {
		String vystup = "";
		for (String sluzba : sluzby) {
			if (vystup == null || vystup.isEmpty())
				vystup = kodySluzebPBBO.get(sluzba);
			else
				vystup += "+" + kodySluzebPBBO.get(sluzba);
		}
		return vystup;
	}

	/**
	 * Treats null as empty and puts "+" only between items. Example: "" plus "32" gives "32", and
	 * "19" plus "32" gives "19+32".
	 */
	private static String addString(String vystup, String nova) {
		if (vystup == null)
			vystup = "";
		if (!vystup.isEmpty())
			vystup += "+";
		return vystup + nova;
	}

	private static boolean isEmpty(String s) {
		return (s == null || s.trim().length() == 0);
	}

}

/*
 * Maps item codes to numeric codes using two lookup tables filled once in the static block.
 * Several codes are joined with '+' by addString. The three public conversions are independent
 * static calls that need no set order. Each returns null instead of an empty result when nothing
 * maps.
 */
package cz.solrero.export.epa;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElektronickyPodaciArchSluzbyAPI {

	/**
	 * Maps an input service code to an output code. Some outputs repeat, for example 50cons and
	 * 51cons both give 11, so a joined result can hold duplicates.
	 */
	private static Map<String, String> sluzby = new HashMap<String, String>();
	/**
	 * DTP_Ekon and DTP_Prior share a value, and so do DOZE and DOZP.
	 */
	private static Map<String, String> typy = new HashMap<String, String>();
	
	static {
		sluzby.put("01C", "1");
		sluzby.put("03C", "3");
		sluzby.put("37C", "6");
		sluzby.put("08C", "8");
		sluzby.put("50cons", "11");
		sluzby.put("51cons", "11");
		sluzby.put("40C", "12");
		sluzby.put("46C", "16");
		sluzby.put("20C", "20");
		sluzby.put("21C", "21");
		sluzby.put("22C", "22");
		sluzby.put("38C", "34");
		sluzby.put("38CE", "46");
		sluzby.put("38CSE", "45");
		sluzby.put("52SMS", "76");
		sluzby.put("52EM", "77");
		sluzby.put("47C", "26");
		sluzby.put("30C", "30");
		sluzby.put("41C", "37");
		sluzby.put("42C", "38");
		sluzby.put("16C", "16");
		
		typy.put("Dops", "50");
		typy.put("DoZS", "51");
		typy.put("DTP_Ekon", "55");
		typy.put("DTP_Prior", "55");
		typy.put("DOZE", "53");
		typy.put("DOZP", "53");
		typy.put("Consign", "71");
	}
	
	/**
	 * Unknown codes are skipped, and five codes are held as flags that are combined after the
	 * loop. For example, [01C, 03C, 20C] gives 20 inside the loop, then 32 for the 01C and 03C
	 * pair, so the result is 20+32. A null list throws NullPointerException.
	 */
	public static String convertSluzbyToStringOfCodes(List<String> codes) {
		String result = "";
		boolean doVlastnichRukou = false;
		boolean dodejka = false;
		boolean doVlastnichRukouVyhradne = false;
		boolean avizoOdesilateliSMS = false;
		boolean avizoOdesilateliEmail = false;
		for (String code : codes) {
			if (!sluzby.containsKey(code)) {
				continue;
			}
			if (code.equals("01C")) {
				doVlastnichRukou = true;
			}
			else if (code.equals("03C")) {
				dodejka = true;
			}
			else if (code.equals("08C")) {
				doVlastnichRukouVyhradne = true;
			}
			else if (code.equals("52SMS")) {
				avizoOdesilateliSMS = true;
			}
			else if (code.equals("52EM")) {
				avizoOdesilateliEmail = true;
			}
			else {
				result = addString(result, sluzby.get(code));
			}
		}
		// When 03C is present, 01C and 08C are each replaced by a combined code, so all three
		// together give 32+33.
		if (doVlastnichRukou && dodejka) {
			result = addString(result, "32");
		}
		if (doVlastnichRukouVyhradne && dodejka) {
			result = addString(result, "33");
		}
		if (dodejka && !doVlastnichRukou && !doVlastnichRukouVyhradne) {
			result = addString(result, sluzby.get("03C"));
		}
		if (!dodejka && doVlastnichRukou) {
			result = addString(result, sluzby.get("01C"));
		}
		if (!dodejka && doVlastnichRukouVyhradne) {
			result = addString(result, sluzby.get("08C"));
		}
		if (avizoOdesilateliSMS && avizoOdesilateliEmail) {
			result = addString(result, "78");
		}
		else if (avizoOdesilateliSMS) {
			result = addString(result, "76");
		}
		else if (avizoOdesilateliEmail) {
			result = addString(result, "77");
		}
		if (isEmpty(result)) {
			return null;
		}
		return result;
	}

	/**
	 * Only a positive amount with a known poukazka yields a code; for example, (150.0, C) gives 5.
	 * A null, zero, negative or NaN amount, or any other poukazka, gives null.
	 */
	public static String convertDobirkoveSluzby(Double dobirka, String poukazka) {
		String result = "";
		if (dobirka != null && dobirka > 0 && poukazka != null) {
			if ("A".equals(poukazka) || "P".equals(poukazka)) {
				result = result + "4";
			}
			else if ("C".equals(poukazka)) {
				result = result + "5";
			}
			else if ("PS".equals(poukazka)) {
				result = result + "2";
			}
			else if ("E".equals(poukazka)) {
				result = result + "41";
			}
		}
		if (isEmpty(result)) {
			return null;
		}
		return result;
	}
	
	/**
	 * 56C takes priority over 57C, and both take priority over typKod, whatever the list order. A
	 * null list falls through to typKod, and an unknown or null typKod gives null.
	 */
	public static String convertTypToStringCode(String typKod, String kodZeme, List<String> kodySluzeb) {
		String typSluzba = null;
		if (kodySluzeb != null && kodySluzeb.contains("56C")) {
			typSluzba = "56";
		}
		else if (kodySluzeb != null && kodySluzeb.contains("57C")) {
			typSluzba = "57";
		}
		else if (typy.containsKey(typKod)) {
			if ("Dops".equals(typKod)) {
				// The comparison with CZ is case-sensitive, so cz also gives 53. A null or empty
				// country keeps the table value.
				if (kodZeme != null && !kodZeme.isEmpty()	&& !"CZ".equals(kodZeme)) {
					return "53";	
				}
			}
			typSluzba = typy.get(typKod);
		}
		return typSluzba;
	}

	/**
	 * The keys come back in HashMap order, not in insertion order.
	 */
	public static String[] getKodyVsechTypuZasilek() {
		return typy.keySet().toArray(new String[]{});
	}
	
	/**
	 * '+' is added only between parts, so ("", 20) gives 20 and (20, 32) gives 20+32.
	 */
	private static String addString(String text, String string) {
		if (text == null) {
			text = "";
		}
		if (!text.isEmpty()) {
			text = text + "+";
		}
		text = text + string;
		return text;
	}

	private static boolean isEmpty(String s) {
		return (s == null || s.trim().length() == 0);
	}
}

package cz.solrero.export;

import java.util.ArrayList;
import java.util.List;

/**
 * Pomocne metody pro export zasilek.
 */
public class ExportZasilekAPI {

	/**
	 * Codes accepted as the cash-on-delivery voucher type; the value is trimmed before the lookup
	 * and matching is case-sensitive, so "a" is rejected.
	 */
	private static List<String> poukazky = new ArrayList<String>();

	static {
		poukazky.add("A");
		poukazky.add("C");
		poukazky.add("E");
		poukazky.add("P");
		poukazky.add("PS");
	}

	/**
	 * Formats a weight with exactly three decimals, e.g. 1.5 becomes "1.500" and 0.12345 becomes
	 * "0.123"; null yields null rather than an empty string.
	 */
	public static String convertWeight(Double weight) {
		if (weight == null) {
			return null;
		}

		// Hmotnost se udava se tremi desetinnymi misty
		String result = String.valueOf(Math.round(weight * 1000.0) / 1000.0);

		// doplnit, pripadne oriznout na presne 3 desetinna mista
		int pocetDesetinnychMist = result.length() - result.lastIndexOf(".") - 1;
		// String.valueOf always leaves at least one decimal, so padding adds at most two zeros,
		// e.g. "2.0" becomes "2.000".
		if (pocetDesetinnychMist < 3) {
			for (int i = pocetDesetinnychMist + 1; i <= 3; i++) {
				result = result + "0";
			}
		} else if (pocetDesetinnychMist > 3) {
			// After rounding this branch is reached only when valueOf switches to exponent
			// notation, where the cut trims the tail of that form.
			result = result.substring(0, result.length() - (pocetDesetinnychMist - 3));
		}

		return result;
	}

	/**
	 * Prevede cenu na retezec se dvema desetinnymi misty; pokud cena neni zadana, vrati prazdny retezec.
	 */
	public static String convertPrice(Double price) {
		// Unlike convertWeight, a missing price yields "", so the CSV field stays empty.
		if (price == null) {
			return "";
		}

		// The price is rounded and padded to two decimals, so 150.0 becomes "150.00", 12.5
		// becomes "12.50" and 12.25 stays "12.25".
		return convertNumber(price, 2, true, false);
	}

	/**
	 * Zaokrouhli cislo na zadany pocet desetinnych mist a prevede ho na retezec.
	 * @param number - cislo (Double nebo Integer), ktere chceme zaokrouhlit
	 * @param pocetDesetinnyMist - kolik mist za desetinnou teckou bude
	 * @param fillGap - jestli doplnit nuly za desetinami
	 * @param useComma - jestli pouzit desetinnou carku misto tecky
	 * @return String se zaokrouhlenym cislem, pri neplatnem vstupu prazdny retezec
	 */
	public static String convertNumber(Object number, int pocetDesetinnyMist, boolean fillGap, boolean useComma) {

		// A negative place count would give a fractional factor and wrong rounding, so it returns
		// "" like the other invalid inputs.
		if (number == null || pocetDesetinnyMist < 0) {
			return "";
		}

		double multipleFactor = Math.pow(10.0, pocetDesetinnyMist);

		Double roundedNumber = null;

		if (number instanceof Double) {
			double numberDouble = ((Double) number).doubleValue();
			roundedNumber = (Math.round(numberDouble * multipleFactor) / multipleFactor);

		} else if (number instanceof Integer) {
			int numberInteger = ((Integer) number).intValue();
			// An int times a double factor is computed in double, so large integers do not
			// overflow before rounding.
			roundedNumber = (Math.round(numberInteger * multipleFactor) / multipleFactor);
		} else {
			// Only Double and Integer are handled; Long, Float or BigDecimal all produce "".
			return "";
		}

		String roundedNumberString = String.valueOf(roundedNumber);

		// With zero places valueOf would still print ".0", so the value is printed again as a
		// whole number, e.g. 3.6 gives "4".
		if (pocetDesetinnyMist == 0) {
			roundedNumberString = String.valueOf(Math.round(roundedNumber));
		}

		if (fillGap) {
			// With zero places there is no dot, indexOf gives -1 and the count equals the length,
			// so no zeros are appended.
			int skutecnyPocetDesetinnychMist = roundedNumberString.length() - 1 - roundedNumberString.indexOf(".");
			for (int i = skutecnyPocetDesetinnychMist; i < pocetDesetinnyMist; i++) {
				roundedNumberString += "0";
			}
		}

		if (useComma) {
			roundedNumberString = roundedNumberString.replace(".", ",");
		}
		return roundedNumberString;
	}

	public static boolean isAllowedTypPoukazkyForDobirka(String poukazka) {

		// Null and whitespace-only codes are refused before the trimmed lookup.
		if (isEmpty(poukazka)) {
			return false;
		}

		return poukazky.contains(poukazka.trim());

	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

}

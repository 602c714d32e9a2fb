package cz.solrero.tools;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Prevody hodnot pri importu dat.
 */
public class ConvertorUtils {

	/**
	 * Prevede hodnotu na BigDecimal se zadanym poctem desetinnych mist
	 * (zaokrouhleni matematicky, 0,005 nahoru).
	 * <p>
	 * Cisla se prevedou primo (Double pres svuj dekadicky zapis, 0.1 zustane 0.1).
	 * Text smi obsahovat mezery (i nedelitelne) jako oddelovac tisicu, desetinnou
	 * carku nebo tecku a oznaceni meny na konci (napr. "1 234,50 Kč", "-12.5 CZK").
	 * Obsahuje-li text carku i tecku, plati jako desetinny oddelovac ten posledni
	 * a druhy se povazuje za oddelovac tisicu ("1.234,5" i "1,234.5" da 1234.5).
	 * @param hodnota cislo nebo text
	 * @param pocetMist pocet desetinnych mist vysledku
	 * @return cislo, pro null nebo prazdny text null
	 * @throws NumberFormatException text neni cislo
	 */
	public static BigDecimal toBigDecimal(Object hodnota, int pocetMist) {
		if (hodnota == null) {
			return null;
		}
		BigDecimal bd;
		if (hodnota instanceof BigDecimal) {
			bd = (BigDecimal) hodnota;
		} else if (hodnota instanceof BigInteger) {
			bd = new BigDecimal((BigInteger) hodnota);
		} else if (hodnota instanceof Double || hodnota instanceof Float) {
			double d = ((Number) hodnota).doubleValue();
			// NaN and infinities have no BigDecimal form, so they are rejected with the same
			// exception type as bad text.
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				throw new NumberFormatException("Hodnotu " + hodnota + " nelze prevest na cislo");
			}
			// The decimal string is used, not new BigDecimal(double), so 0.1 stays 0.1 and does
			// not become its long binary expansion. A Float goes through its own string, so 0.1f
			// gives 0.1.
			bd = new BigDecimal(hodnota.toString());
		} else if (hodnota instanceof Number) {
			// Every other Number type is read through longValue, so any fraction held by such a
			// type is dropped.
			bd = BigDecimal.valueOf(((Number) hodnota).longValue());
		} else {
			String text = upravText(hodnota.toString());
			if (text == null) {
				return null;
			}
			try {
				bd = new BigDecimal(text);
			} catch (NumberFormatException ex) {
				throw new NumberFormatException("Hodnotu \"" + hodnota + "\" nelze prevest na cislo");
			}
		}
		// HALF_UP rounds away from zero on a tie: 2.345 at 2 places gives 2.35, and -2.345 gives
		// -2.35.
		return bd.setScale(pocetMist, RoundingMode.HALF_UP);
	}

	/**
	 * Upravi text na tvar pro konstruktor BigDecimal; prazdny text da null.
	 */
	private static String upravText(String text) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// isWhitespace alone misses the no-break space (U+00A0); isSpaceChar catches it, so
			// both kinds of thousands spacing are removed.
			if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
				sb.append(c);
			}
		}
		String s = sb.toString();
		// oznaceni meny na konci (Kč, CZK, EUR, €, ...)
		int konec = s.length();
		// Trailing characters other than digits, '.' and ',' are cut off: "1 234,50 Kč" becomes
		// "1234,50".
		while (konec > 0 && !Character.isDigit(s.charAt(konec - 1)) && s.charAt(konec - 1) != '.'
				&& s.charAt(konec - 1) != ',') {
			konec--;
		}
		// When nothing but non-digits is left (for example "Kč"), the text is kept whole, so
		// BigDecimal throws instead of the method returning null.
		if (konec < s.length() && konec > 0) {
			s = s.substring(0, konec);
		}
		// Text that was empty or all spaces ends here and gives null.
		if (s.length() == 0) {
			return null;
		}
		int carka = s.lastIndexOf(',');
		int tecka = s.lastIndexOf('.');
		// The later separator is the decimal one: "1.234,5" gives "1234.5", and so does "1,234.5".
		if (carka >= 0 && tecka >= 0) {
			if (carka > tecka) {
				s = s.replace(".", "").replace(',', '.');
			} else {
				s = s.replace(",", "");
			}
		} else if (carka >= 0) {
			s = s.replace(',', '.');
		}
		if (s.startsWith("+")) {
			s = s.substring(1);
		}
		return s;
	}
}

package cz.solrero.db;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;

/**
 * Zaklad modifikatoru ciselnych hodnot (zaokrouhleni, meny, hmotnost). Text zadany uzivatelem
 * ("1 234,5 Kč") prevede na cislo a preda ho k uprave metode modifyValue potomka; zobrazuje cislo
 * s getPocetDesetinnychMist() desetinnymi misty a jednotkou getUnitString().
 */
public class CisloValueModifier extends ValueModifier {

	public CisloValueModifier() {
	}

	/**
	 * Pocet zobrazovanych desetinnych mist; zaporne = tolik, kolik cislo ma.
	 */
	protected int getPocetDesetinnychMist() {
		return -1;
	}

	/**
	 * Jednotka zobrazovana za cislem ("" = bez jednotky).
	 */
	protected String getUnitString() {
		return "";
	}

	/**
	 * true pro ciselnou hodnotu
	 */
	protected boolean isCislo(Object value) {
		return value instanceof Number;
	}

	/**
	 * Cislo v pozadovane tride (tride puvodni hodnoty), celociselne tridy se zaokrouhli.
	 */
	protected Object getNewValue(Class trida, double value) {
		// A null class gives a Double, and so does any class not listed, at the end.
		if (trida == null || trida == Double.class) return new Double(value);
		if (trida == Integer.class) return new Integer((int)Math.round(value));
		if (trida == Long.class) return new Long(Math.round(value));
		// The casts keep only the low bits, so out-of-range values wrap: 300 stored as Byte gives
		// 44.
		if (trida == Short.class) return new Short((short)Math.round(value));
		if (trida == Byte.class) return new Byte((byte)Math.round(value));
		if (trida == Float.class) return new Float((float)value);
		if (trida == BigInteger.class) return BigInteger.valueOf(Math.round(value));
		if (trida == BigDecimal.class) {
			// Double.toString gives the short decimal form, so 0.1 stays 0.1 rather than its full
			// binary expansion.
			BigDecimal bd = new BigDecimal(Double.toString(value));
			// odstrani nuly za desetinnou carkou vznikle pocitanim v double
			bd = bd.stripTrailingZeros();
			// stripTrailingZeros turns 100 into 1E+2 with scale -2; setScale(0) brings back the
			// plain 100.
			if (bd.scale() < 0) bd = bd.setScale(0);
			return bd;
		}
		return new Double(value);
	}

	/**
	 * Cislo vraci beze zmeny (potomci zaokrouhluji), text prevede na cislo a upravi jako cislo;
	 * prazdny text je null, text, ktery neni cislo, zustava beze zmeny.
	 */
	public Object modifyValue(Object value) {
		if (value instanceof String) {
			String s = ((String)value).trim();
			if (s.length() == 0) return null;
			BigDecimal cislo = parseCislo(s);
			if (cislo == null) return value;
			// The parsed BigDecimal goes through modifyValue again, so a subclass rounds it. In
			// this class it comes back as the BigDecimal.
			return modifyValue(cislo);
		}
		return value;
	}

	/**
	 * Prevod textu na cislo: mezery (i nezlomitelne) se vynechaji, desetinna carka i tecka,
	 * jednotka za cislem se ignoruje. Pro text, ktery neni cislo, vraci null.
	 */
	protected BigDecimal parseCislo(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Signs are kept wherever they appear. "1-2" stays "1-2", which BigDecimal rejects, so
			// the result is null.
			if (Character.isDigit(c) || c == '-' || c == '+') sb.append(c);
			else if (c == ',' || c == '.') sb.append('.');
			else if (Character.isWhitespace(c) || c == '\u00a0') continue;
			else if (Character.isLetter(c)) break; // jednotka
			else return null;
		}
		String t = sb.toString();
		// vice oddelovacu - posledni je desetinny, ostatni oddeluji tisice
		int last = t.lastIndexOf('.');
		if (last >= 0 && t.indexOf('.') != last) {
			t = t.substring(0, last).replace(".", "") + t.substring(last);
		}
		if (t.length() == 0) return null;
		try {
			return new BigDecimal(t);
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	public Object getShowFormat(Object value) {
		if (value == null) return "";
		if (value instanceof Number) {
			// Uses the default locale's separators, so the displayed text may differ from what
			// parseCislo accepts.
			NumberFormat nf = NumberFormat.getNumberInstance();
			int mist = getPocetDesetinnychMist();
			if (mist >= 0) {
				nf.setMaximumFractionDigits(mist);
				nf.setMinimumFractionDigits(mist);
			} else {
				nf.setMaximumFractionDigits(10);
				nf.setMinimumFractionDigits(0);
			}
			String unit = getUnitString();
			// A BigDecimal is formatted as it is; every other Number is formatted as a double.
			Object cislo = value instanceof BigDecimal ? value : new Double(((Number)value).doubleValue());
			return nf.format(cislo) + (unit != null && unit.length() > 0 ? " " + unit : "");
		}
		return super.getShowFormat(value);
	}
}

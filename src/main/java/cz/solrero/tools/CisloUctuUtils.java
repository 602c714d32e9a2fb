package cz.solrero.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Kontrola a prevody ceskeho cisla bankovniho uctu.
 * <p>
 * Cislo uctu ma predcisli (nejvyse 6 cislic) a zakladni cast (nejvyse 10 cislic),
 * za lomitkem muze nasledovat ctyrmistny kod banky. Prijimane zapisy:
 * <ul>
 * <li>XXXXXX-XXXXXXX-XXX (zakladni cast je spojeni druhe a treti skupiny),</li>
 * <li>XXXXXX-XXXXXXXXXX,</li>
 * <li>XXXXXXXXXXXXXXXX (bez pomlcky; cislice nad poslednimi deseti jsou predcisli),</li>
 * </ul>
 * kazdy volitelne s "/KKKK". Mezery se ignoruji.
 * <p>
 * Kontrola modulo 11: predcisli s vahami 10,5,8,4,2,1 a zakladni cast s vahami
 * 6,3,7,9,10,5,8,4,2,1 (vahy od leve cislice cisla doplneneho nulami na 6, resp. 10 mist)
 * musi dat vazeny soucet delitelny 11.
 */
public class CisloUctuUtils {

	private static final int[] VAHY_PREDCISLI = {10, 5, 8, 4, 2, 1};
	private static final int[] VAHY_ZAKLAD = {6, 3, 7, 9, 10, 5, 8, 4, 2, 1};

	private static final String KOD_BANKY = "(?:/(\\d{4}))?";
	/**
	 * Tried first. Its second and third groups together give at most 7 + 3 = 10 digits, which is
	 * the length of the base part.
	 */
	private static final Pattern TRI_CASTI = Pattern.compile("(\\d{1,6})-(\\d{1,7})-(\\d{3})" + KOD_BANKY);
	private static final Pattern DVE_CASTI = Pattern.compile("(\\d{1,6})-(\\d{1,10})" + KOD_BANKY);
	private static final Pattern JEDNA_CAST = Pattern.compile("(\\d{1,16})" + KOD_BANKY);

	/**
	 * Rozlozi cislo uctu na predcisli (6 mist), zakladni cast (10 mist) a kod banky.
	 * @return {predcisli, zaklad, kodBanky nebo null}, nebo null pri spatnem zapisu
	 */
	private static String[] rozloz(String cislo) {
		if (cislo == null) {
			return null;
		}
		// All whitespace is removed, including spaces inside the digit groups.
		String text = cislo.replaceAll("\\s", "");
		if (text.length() == 0) {
			return null;
		}
		String predcisli;
		String zaklad;
		String kodBanky;
		Matcher m = TRI_CASTI.matcher(text);
		if (m.matches()) {
			predcisli = m.group(1);
			zaklad = m.group(2) + m.group(3);
			kodBanky = m.group(4);
		} else {
			m = DVE_CASTI.matcher(text);
			if (m.matches()) {
				predcisli = m.group(1);
				zaklad = m.group(2);
				kodBanky = m.group(3);
			} else {
				m = JEDNA_CAST.matcher(text);
				if (!m.matches()) {
					return null;
				}
				String cisla = m.group(1);
				// For 16 digits, e.g. "0000192000145399", the prefix is "000019" and the base is
				// "2000145399".
				if (cisla.length() > 10) {
					predcisli = cisla.substring(0, cisla.length() - 10);
					zaklad = cisla.substring(cisla.length() - 10);
				} else {
					predcisli = "";
					zaklad = cisla;
				}
				kodBanky = m.group(2);
			}
		}
		return new String[] {doplnNuly(predcisli, 6), doplnNuly(zaklad, 10), kodBanky};
	}

	private static String doplnNuly(String cislo, int delka) {
		StringBuffer sb = new StringBuffer();
		for (int i = cislo.length(); i < delka; i++) {
			sb.append('0');
		}
		sb.append(cislo);
		return sb.toString();
	}

	/**
	 * The caller guarantees the string is all digits and as long as vahy. For example, "000019"
	 * gives 1*2 + 9*1 = 11, which is divisible by 11.
	 */
	private static boolean modulo11(String cislice, int[] vahy) {
		int soucet = 0;
		for (int i = 0; i < vahy.length; i++) {
			soucet += (cislice.charAt(i) - '0') * vahy[i];
		}
		return soucet % 11 == 0;
	}

	/**
	 * Zjisti, zda cislo uctu odpovida jednomu z povolenych zapisu
	 * (XXXXXX-XXXXXXX-XXX, XXXXXX-XXXXXXXXXX, XXXXXXXXXXXXXXXX, volitelne s /kodem banky).
	 * Kontrolni soucet se zde nezkouma.
	 */
	public static boolean formatCislaValid(String cislo) {
		return rozloz(cislo) != null;
	}

	/**
	 * Kontrola modulo 11 predcisli i zakladni casti. Zakladni cast nesmi byt nulova.
	 * @return false i pro cislo ve spatnem formatu
	 */
	public static boolean modulo11Valid(String cislo) {
		String[] casti = rozloz(cislo);
		if (casti == null) {
			return false;
		}
		// A zero prefix always passes (its sum is 0), so only the base is checked for zero. Ten
		// digits always fit in a long.
		if (Long.parseLong(casti[1]) == 0) {
			return false;
		}
		return modulo11(casti[0], VAHY_PREDCISLI) && modulo11(casti[1], VAHY_ZAKLAD);
	}

	/**
	 * Vrati cislo uctu v sestnactimistnem tvaru ABO: predcisli na 6 mist a zakladni cast
	 * na 10 mist, doplnene zleva nulami, bez oddelovacu a bez kodu banky.
	 * Napr. "19-2000145399/0800" da "0000192000145399".
	 * @return tvar ABO, nebo null pro cislo ve spatnem formatu
	 */
	public static String getABOFormat(String cislo) {
		String[] casti = rozloz(cislo);
		if (casti == null) {
			return null;
		}
		return casti[0] + casti[1];
	}
}

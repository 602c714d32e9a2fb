package cz.solrero.tools;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Sklonovani ceskych podstatnych jmen ve shode s cislovkou, pro sablony zprav
 * (SPFormatter: "%n slovo/pad/").
 * <p>
 * Pad se zadava cislem 1 az 7 (nebo zkratkou nom, gen, dat, akuz, vok, lok, instr).
 * Shoda s cislem: 1 = jednotne cislo, 2 az 4 = mnozne cislo v danem pade,
 * 0 a 5 a vice = v 1., 4. a 5. pade 2. pad mnozneho cisla, jinak mnozne cislo
 * v danem pade. Napr. decline("záznam", "1", 3) da "záznamy",
 * decline("záznam", "1", 5) da "záznamů", decline("položka", "2", 1) da "položky".
 * <p>
 * Nepravidelna slova (den, týden, rok, člověk, pole, banka) jsou vyjmenovana,
 * ostatni se sklonuji podle zakonceni podle vzoru hrad, pán, stroj, muž, soudce,
 * žena, růže, město a stavení. Staci i posledni cast slova (SPFormatter predava
 * jen pismena bez diakritiky pred lomitkem, napr. "znam" ze "záznam"); slovo bez diakritiky
 * (napr. "zaznam") se sklonuje stejne, koncovky jsou vzdy s diakritikou. Zkratky (same velke pismena)
 * a slova s jinym zakoncenim (pridavna jmena apod.) se vraci beze zmeny.
 */
public class Declension {

	/**
	 * Row index into the two-row ending tables; for the irregular words it is the offset pocet *
	 * 7.
	 */
	private static final int SG = 0;
	private static final int PL = 1;

	/** Nepravidelna slova: klic bez diakritiky -> 7 tvaru jednotneho a 7 tvaru mnozneho cisla */
	private static final Map<String, String[]> NEPRAVIDELNA = new HashMap<String, String[]>();
	/** Zivotna podstatna jmena muzskeho rodu (klic bez diakritiky) */
	private static final Set<String> ZIVOTNA = new HashSet<String>();
	/** Muzska jmena zakoncena na -ce (vzor soudce) */
	private static final Set<String> VZOR_SOUDCE = new HashSet<String>();

	static {
		// Each entry needs exactly 14 forms: cases 1 to 7 in the singular, then 1 to 7 in the
		// plural. The first form, without diacritics, is also the lookup key.
		pridej("den", "dne", "dni", "den", "dni", "dni", "dnem",
				"dny", "dní", "dnům", "dny", "dny", "dnech", "dny");
		pridej("týden", "týdne", "týdnu", "týden", "týdne", "týdnu", "týdnem",
				"týdny", "týdnů", "týdnům", "týdny", "týdny", "týdnech", "týdny");
		pridej("rok", "roku", "roku", "rok", "roku", "roce", "rokem",
				"roky", "let", "rokům", "roky", "roky", "letech", "roky");
		pridej("člověk", "člověka", "člověku", "člověka", "člověče", "člověku", "člověkem",
				"lidé", "lidí", "lidem", "lidi", "lidé", "lidech", "lidmi");
		pridej("pole", "pole", "poli", "pole", "pole", "poli", "polem",
				"pole", "polí", "polím", "pole", "pole", "polích", "poli");
		pridej("banka", "banky", "bance", "banku", "banko", "bance", "bankou",
				"banky", "bank", "bankám", "banky", "banky", "bankách", "bankami");

		String[] zivotna = {"adresát", "klient", "zákazník", "pracovník", "operátor",
				"administrátor", "uživatel", "odesílatel", "zaměstnanec"};
		for (int i = 0; i < zivotna.length; i++) {
			// Stored without diacritics, so "zakaznik" and "zákazník" both match.
			ZIVOTNA.add(bezDiakritiky(zivotna[i]));
		}
		String[] soudce = {"správce", "příjemce", "soudce", "zástupce"};
		for (int i = 0; i < soudce.length; i++) {
			VZOR_SOUDCE.add(bezDiakritiky(soudce[i]));
		}
	}

	private static void pridej(String... tvary) {
		NEPRAVIDELNA.put(bezDiakritiky(tvary[0]), tvary);
	}

	public Declension() {
	}

	/**
	 * Vrati tvar slova, ktery se shoduje s cislem.
	 * @param slovo podstatne jmeno v 1. pade jednotneho cisla
	 * @param pad pad, ve kterem ma slovo stat (1 az 7 nebo zkratka); neznamy pad = 1.
	 * @param cislo cislovka, se kterou se slovo shoduje
	 * @return sklonovane slovo
	 */
	public String decline(String slovo, String pad, int cislo) {
		if (slovo == null || slovo.length() == 0) {
			return slovo;
		}
		int p = prevedPad(pad);
		// Widened to long so that Integer.MIN_VALUE does not stay negative. Negative numbers agree
		// like positive ones, so -1 takes the singular.
		long n = Math.abs((long) cislo);
		int vyslednyPad = p;
		int pocet;
		// Only exactly 1 is singular. 21 is treated like 5: decline("záznam", "1", 21) gives
		// "záznamů".
		if (n == 1) {
			pocet = SG;
		} else if (n >= 2 && n <= 4) {
			pocet = PL;
		} else {
			pocet = PL;
			if (p == 1 || p == 4 || p == 5) {
				vyslednyPad = 2;
			}
		}
		return tvar(slovo, vyslednyPad, pocet);
	}

	private static int prevedPad(String pad) {
		if (pad == null) {
			return 1;
		}
		String s = pad.trim().toLowerCase(Locale.ENGLISH);
		// Only a single digit from 1 to 7 is taken as a number; "0" or "8" falls through and ends
		// as case 1.
		if (s.length() == 1 && s.charAt(0) >= '1' && s.charAt(0) <= '7') {
			return s.charAt(0) - '0';
		}
		if (s.startsWith("nom")) return 1;
		if (s.startsWith("gen")) return 2;
		if (s.startsWith("dat")) return 3;
		// English abbreviations (acc, voc, loc) are accepted as well, and "ins" covers both instr
		// and ins.
		if (s.startsWith("ak") || s.startsWith("acc")) return 4;
		if (s.startsWith("vok") || s.startsWith("voc")) return 5;
		if (s.startsWith("lok") || s.startsWith("loc")) return 6;
		if (s.startsWith("ins")) return 7;
		return 1;
	}

	/**
	 * Tvar slova v danem pade (1-7) a cisle.
	 */
	private static String tvar(String slovo, int pad, int pocet) {
		// zkratky (PSC, DPH, ...) se nesklonuji
		if (slovo.length() > 1 && slovo.equals(slovo.toUpperCase()) && !slovo.equals(slovo.toLowerCase())) {
			// An abbreviation must be longer than one character, all uppercase, and contain a
			// cased letter. "DPH" stays as it is, while "123" and "A" do not count.
			return slovo;
		}
		String w = slovo.toLowerCase();
		String vysledek;

		// The irregular table is matched on the whole word, so only the listed words themselves
		// use it.
		String[] nepravidelne = NEPRAVIDELNA.get(bezDiakritiky(w));
		if (nepravidelne != null) {
			// Example: rok, plural genitive: 1 * 7 + 2 - 1 = 8, giving "let".
			vysledek = nepravidelne[pocet * 7 + pad - 1];
		} else {
			vysledek = podleVzoru(w, pad, pocet);
			if (vysledek == null) {
				return slovo;
			}
		}
		// Only the first letter's capital is restored: "Položka" becomes "Položky".
		if (Character.isUpperCase(slovo.charAt(0))) {
			vysledek = Character.toUpperCase(vysledek.charAt(0)) + vysledek.substring(1);
		}
		return vysledek;
	}

	private static boolean jeSamohlaska(char c) {
		return "aeiouyáéěíóúůý".indexOf(Character.toLowerCase(c)) >= 0;
	}

	private static boolean jeMekka(char c) {
		return "žščřcjďťň".indexOf(c) >= 0;
	}

	/**
	 * Sklonovani podle zakonceni; null = slovo se nesklonuje.
	 */
	private static String podleVzoru(String w, int pad, int pocet) {
		int delka = w.length();
		char posledni = w.charAt(delka - 1);
		String kmen = w.substring(0, delka - 1);
		int i = pad - 1;

		// All words ending in -í or -i are declined like stavení.
		if (posledni == 'í' || posledni == 'i') {
			// stavení
			String[][] k = {{"í", "í", "í", "í", "í", "í", "ím"}, {"í", "í", "ím", "í", "í", "ích", "ími"}};
			return kmen + k[pocet][i];
		}
		if (posledni == 'a') {
			return zena(kmen, i, pocet);
		}
		if (posledni == 'o') {
			return mesto(kmen, i, pocet);
		}
		if (posledni == 'e' || posledni == 'ě') {
			// A masculine word in -ce that is not in VZOR_SOUDCE is declined like růže.
			if (VZOR_SOUDCE.contains(bezDiakritiky(w))) {
				String[][] k = {{"e", "e", "i", "e", "e", "i", "em"}, {"i", "ů", "ům", "e", "i", "ích", "i"}};
				return kmen + k[pocet][i];
			}
			return ruze(kmen, i, pocet);
		}
		// Other vowel endings and non-letters give null, so the word is returned unchanged.
		if (jeSamohlaska(posledni) || !Character.isLetter(posledni)) {
			return null;
		}
		return muzsky(w, i, pocet);
	}

	/** vzory hrad, pán, stroj, muž (slovo konci souhlaskou) */
	private static String muzsky(String w, int i, int pocet) {
		boolean zivotne = ZIVOTNA.contains(bezDiakritiky(w));
		boolean tel = w.endsWith("tel");
		char posledni = w.charAt(w.length() - 1);
		// Words in -tel take soft endings even though 'l' is not in jeMekka: uživatel becomes
		// uživatele.
		boolean mekke = jeMekka(posledni) || tel;

		// pohyblive e: řádek -> řádku, sloupec -> sloupce
		String kmen = w;
		int d = w.length();
		// The mobile e drops only after a consonant: "řádek" has the stem "řádk", but "úsek" keeps
		// its e and gives "úseku".
		if (d >= 3 && (w.endsWith("ek") || w.endsWith("ec")) && !jeSamohlaska(w.charAt(d - 3))) {
			kmen = w.substring(0, d - 2) + posledni;
		}
		boolean ch = kmen.endsWith("ch");
		char k = kmen.charAt(kmen.length() - 1);

		if (pocet == SG) {
			// The nominative, and the accusative of an inanimate word, keep the full word, mobile
			// e included.
			if (i == 0 || (i == 3 && !zivotne)) {
				return w;
			}
			if (mekke) {
				String[] e = {"", "e", "i", "e", "i", "i", "em"};
				return kmen + e[i];
			}
			if (zivotne) {
				String[] e = {"", "a", "ovi", "a", "e", "ovi", "em"};
				// After k, h, g or ch the vocative takes -u: "zákazníku".
				if (i == 4 && (k == 'k' || k == 'h' || k == 'g' || ch)) {
					return kmen + "u";
				}
				return kmen + e[i];
			}
			String[] e = {"", "u", "u", "", "e", "u", "em"};
			if (i == 4 && (k == 'k' || k == 'h' || k == 'g' || ch)) {
				return kmen + "u";
			}
			return kmen + e[i];
		}

		// mnozne cislo
		if (mekke) {
			if (zivotne) {
				// "uživatel" gives "uživatelé"; "zaměstnanec" has the stem "zaměstnanc" and gives
				// "zaměstnanci".
				String[] e = {tel ? "é" : "i", "ů", "ům", "e", tel ? "é" : "i", "ích", "i"};
				return kmen + e[i];
			}
			String[] e = {"e", "ů", "ům", "e", "e", "ích", "i"};
			return kmen + e[i];
		}
		if (i == 5) {
			// The locative plural softens the stem: "úsek" becomes "úsecích", while "hrad" becomes
			// "hradech".
			return zmekcenyKmen(kmen, "ích", "ech");
		}
		if (zivotne && (i == 0 || i == 4)) {
			// "zákazník" becomes "zákazníci" and "operátor" becomes "operátoři".
			return zmekcenyKmenI(kmen);
		}
		String[] e = {"y", "ů", "ům", "y", "y", "ech", "y"};
		return kmen + e[i];
	}

	/**
	 * Kmen s koncovkou, pred kterou se k, h, g, ch zmekci (k -> c, h/g -> z, ch -> š)
	 * a pripoji se mekkaKoncovka; jinak se pripoji koncovka.
	 */
	private static String zmekcenyKmen(String kmen, String mekkaKoncovka, String koncovka) {
		if (kmen.endsWith("ch")) {
			return kmen.substring(0, kmen.length() - 2) + "š" + mekkaKoncovka;
		}
		char k = kmen.charAt(kmen.length() - 1);
		String z = kmen.substring(0, kmen.length() - 1);
		if (k == 'k') {
			return z + "c" + mekkaKoncovka;
		}
		if (k == 'h' || k == 'g') {
			return z + "z" + mekkaKoncovka;
		}
		return kmen + koncovka;
	}

	/** 1. pad mn. c. zivotnych: adresát -> adresáti, zákazník -> zákazníci */
	private static String zmekcenyKmenI(String kmen) {
		if (kmen.endsWith("ch")) {
			return kmen.substring(0, kmen.length() - 2) + "ši";
		}
		char k = kmen.charAt(kmen.length() - 1);
		String z = kmen.substring(0, kmen.length() - 1);
		switch (k) {
			case 'k': return z + "ci";
			case 'h': case 'g': return z + "zi";
			case 'r': return z + "ři";
			default: return kmen + "i";
		}
	}

	/** vzor žena (kmen bez koncoveho a) */
	private static String zena(String kmen, int i, int pocet) {
		if (kmen.length() == 0) {
			// A word that is just "a" has an empty stem and is left unchanged; the same holds for
			// "e" and "o" below.
			return null;
		}
		char k = kmen.charAt(kmen.length() - 1);
		// A soft stem consonant takes -e where a hard one takes -y.
		String y = jeMekka(k) ? "e" : "y";
		if (pocet == SG) {
			switch (i) {
				case 0: return kmen + "a";
				case 1: return kmen + y;
				case 2: case 5: return kmen3a6(kmen);
				case 3: return kmen + "u";
				case 4: return kmen + "o";
				default: return kmen + "ou";
			}
		}
		switch (i) {
			case 1:
				// položka -> položek (vlozene e pred k za souhlaskou)
				if (k == 'k' && (kmen.length() == 1 || !jeSamohlaska(kmen.charAt(kmen.length() - 2)))) {
					return kmen.substring(0, kmen.length() - 1) + "ek";
				}
				return kmen;
			case 2: return kmen + "ám";
			case 5: return kmen + "ách";
			case 6: return kmen + "ami";
			default: return kmen + y;
		}
	}

	/** 3. a 6. pad j. c. vzoru žena: položce, příloze, hodině, adrese, sestře */
	private static String kmen3a6(String kmen) {
		if (kmen.endsWith("ch")) {
			return kmen.substring(0, kmen.length() - 2) + "še";
		}
		char k = kmen.charAt(kmen.length() - 1);
		String z = kmen.substring(0, kmen.length() - 1);
		switch (k) {
			case 'k': return z + "ce";
			case 'h': case 'g': return z + "ze";
			case 'r': return z + "ře";
			case 'd': case 't': case 'n': case 'b': case 'p': case 'v': case 'f': case 'm':
				// "hodina" becomes "hodině" and "položka" becomes "položce".
				return kmen + "ě";
			default: return kmen + "e";
		}
	}

	/** vzor růže (kmen bez koncoveho e) */
	private static String ruze(String kmen, int i, int pocet) {
		if (kmen.length() == 0) {
			return null;
		}
		if (pocet == SG) {
			String[] e = {"e", "e", "i", "i", "e", "i", "í"};
			return kmen + e[i];
		}
		if (i == 1) {
			// ulice -> ulic, kopie -> kopií, práce -> prací
			if (kmen.endsWith("ic")) {
				return kmen;
			}
			return kmen + "í";
		}
		String[] e = {"e", "í", "ím", "e", "e", "ích", "emi"};
		return kmen + e[i];
	}

	/** vzor město (kmen bez koncoveho o) */
	private static String mesto(String kmen, int i, int pocet) {
		if (kmen.length() == 0) {
			return null;
		}
		if (pocet == SG) {
			String[] e = {"o", "a", "u", "o", "o", "u", "em"};
			return kmen + e[i];
		}
		int d = kmen.length();
		char k = kmen.charAt(d - 1);
		switch (i) {
			case 1:
				// číslo -> čísel, okno -> oken, středisko -> středisek
				if (d >= 2 && (k == 'l' || k == 'n' || k == 'k') && !jeSamohlaska(kmen.charAt(d - 2))) {
					return kmen.substring(0, d - 1) + "e" + k;
				}
				return kmen;
			case 2: return kmen + "ům";
			case 5: return zmekcenyKmen(kmen, "ích", "ech");
			case 6: return kmen + "y";
			default: return kmen + "a";
		}
	}

	/**
	 * Odstrani diakritiku (háčky, čárky, kroužky).
	 */
	private static String bezDiakritiky(String text) {
		// NFD splits each letter into a base letter and combining marks, which \p{M} then removes:
		// "ž" becomes "z".
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}

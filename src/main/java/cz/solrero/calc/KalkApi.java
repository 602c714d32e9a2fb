package cz.solrero.calc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Rozhrani kalkulatoru postovneho: druhy zasilek, staty, doplnkove sluzby
 * a poukazky z tarifu (XML kalkulatoru, resource
 * /cz/solrero/calc/kalkulator.xml), nacteneho pri prvnim pouziti.
 * <p>
 * Zasilky vydane pro stejny kod a skupinu statu jsou sdilene instance.
 * Kody statu se porovnavaji bez ohledu na velikost pismen.
 */
public class KalkApi {

	/**
	 * The tariff is loaded once, when the class is initialised, and every method reads this one
	 * instance.
	 */
	private static Tarif tarif = Tarif.nactiResource();

	/** vydane zasilky: kod + "#" + skupina -> zasilka */
	private static Map<String, Zasilka> vydane = new HashMap<String, Zasilka>();

	private KalkApi() {
	}

	// ---------------------------------------------------------------- staty

	/** staty tarifu */
	public static Stat[] getStaty() {
		Collection<Stat> c = tarif.staty.values();
		return c.toArray(new Stat[c.size()]);
	}

	/** stat podle kodu (bez ohledu na velikost pismen), null neni-li */
	public static Stat getStat(String kodStatu) {
		if (kodStatu == null) return null;
		// The code is trimmed and upper-cased, so keys in tarif.staty must be stored in upper case
		// to be found.
		return tarif.staty.get(kodStatu.trim().toUpperCase());
	}

	// ---------------------------------------------------------------- zasilky

	private static int implicitniSkupina(String kod) {
		int[] sk = tarif.skupinyZasilek.get(kod);
		// A code with no group list falls back to group 0.
		return (sk == null || sk.length == 0) ? 0 : sk[0];
	}

	private static boolean maSkupinu(String kod, int skupina) {
		int[] sk = tarif.skupinyZasilek.get(kod);
		if (sk == null) return false;
		for (int i = 0; i < sk.length; i++) {
			if (sk[i] == skupina) return true;
		}
		return false;
	}

	/**
	 * Synchronized so that concurrent callers get the same instance for a key; callers only ever
	 * receive a copy of the template, never the template itself.
	 */
	private static synchronized Zasilka vydej(String kod, int skupina) {
		String klic = kod + "#" + skupina;
		Zasilka z = vydane.get(klic);
		if (z == null) {
			Zasilka vzor = tarif.zasilky.get(kod);
			if (vzor == null) return null;
			z = vzor.kopie(skupina);
			vydane.put(klic, z);
		}
		return z;
	}

	/**
	 * Zasilka daneho kodu pro jeji zakladni skupinu statu (tuzemske zasilky
	 * pro tuzemsko, zahranicni pro prvni skupinu, do niz je lze poslat).
	 * @return zasilka, nebo null neni-li kod v tarifu
	 */
	public static Zasilka getZasilka(String kod) {
		// Unknown codes return null here without creating a cache entry.
		if (kod == null || !tarif.zasilky.containsKey(kod)) return null;
		return vydej(kod, implicitniSkupina(kod));
	}

	/**
	 * Zasilka daneho kodu pro stat.
	 * @param kod kod druhu zasilky
	 * @param kodStatu kod statu; null = zakladni skupina zasilky
	 * @return zasilka, nebo null neni-li kod nebo stat v tarifu, nebo
	 * nelze-li zasilku do statu poslat
	 */
	public static Zasilka getZasilka(String kod, String kodStatu) {
		if (kod == null || !tarif.zasilky.containsKey(kod)) return null;
		// A blank country code means the default group, the same as null.
		if (kodStatu == null || kodStatu.trim().length() == 0) return getZasilka(kod);
		Stat stat = getStat(kodStatu);
		// A known code still returns null when the country's group is not among the shipment's
		// groups.
		if (stat == null || !maSkupinu(kod, stat.skupina)) return null;
		return vydej(kod, stat.skupina);
	}

	/** vsechny druhy zasilek tarifu (kazdy jednou, pro svou zakladni skupinu) */
	public static Zasilka[] getZasilky() {
		ArrayList<Zasilka> al = new ArrayList<Zasilka>();
		for (String kod : tarif.zasilky.keySet()) {
			al.add(getZasilka(kod));
		}
		return al.toArray(new Zasilka[al.size()]);
	}

	/**
	 * Druhy zasilek, ktere lze poslat do statu.
	 * @return zasilky, null neni-li stat v tarifu
	 */
	public static Zasilka[] getZasilkyProStat(String kodStatu) {
		Stat stat = getStat(kodStatu);
		if (stat == null) return null;
		ArrayList<Zasilka> al = new ArrayList<Zasilka>();
		for (String kod : tarif.zasilky.keySet()) {
			if (maSkupinu(kod, stat.skupina)) al.add(vydej(kod, stat.skupina));
		}
		return al.toArray(new Zasilka[al.size()]);
	}

	// ---------------------------------------------------------------- limity

	/** nejvyssi dobirka (0 = dobirku nelze); neni-li zasilka v tarifu, bez omezeni */
	public static double getMaxDobirka(String kod, String kodStatu) {
		Zasilka z = getZasilka(kod, kodStatu);
		// An unknown shipment or country gives MAX_VALUE, so a caller's limit check always passes.
		return z == null ? Double.MAX_VALUE : z.getMaxDobirka();
	}

	/** nejvyssi hmotnost v g; neni-li zasilka v tarifu, bez omezeni */
	public static double getMaxHmotnost(String kod, String kodStatu) {
		Zasilka z = getZasilka(kod, kodStatu);
		return z == null ? Double.MAX_VALUE : z.getMaxHmotnost();
	}

	/** nejnizsi hmotnost v g; neni-li zasilka v tarifu, 0 */
	public static double getMinHmotnost(String kod, String kodStatu) {
		Zasilka z = getZasilka(kod, kodStatu);
		return z == null ? 0 : z.getMinHmotnost();
	}

	/** nejvyssi udana cena (0 = nelze uvest); neni-li zasilka v tarifu, bez omezeni */
	public static double getMaxCena(String kod, String kodStatu) {
		Zasilka z = getZasilka(kod, kodStatu);
		return z == null ? Double.MAX_VALUE : z.getMaxUdanaCena();
	}

	// ---------------------------------------------------------------- sluzby

	/** vsechny doplnkove sluzby tarifu */
	public static DoplSluzba[] getDoplSluzby() {
		Collection<DoplSluzba> c = tarif.sluzby.values();
		return c.toArray(new DoplSluzba[c.size()]);
	}

	/** doplnkova sluzba podle kodu, null neni-li */
	public static DoplSluzba getDoplSluzba(String kod) {
		if (kod == null) return null;
		return tarif.sluzby.get(kod);
	}

	/** vylucuji se dve sluzby navzajem? */
	static boolean isVylucujiSe(String kod1, String kod2) {
		// This is true only when both codes appear in the same exclusion set.
		for (String[] sk : tarif.vylucujiSe) {
			boolean a = false, b = false;
			for (String k : sk) {
				if (k.equals(kod1)) a = true;
				if (k.equals(kod2)) b = true;
			}
			if (a && b) return true;
		}
		return false;
	}

	private static String nazevSluzby(String kod) {
		DoplSluzba s = getDoplSluzba(kod);
		return (s != null ? s.getNazev() : kod) + " (" + kod + ")";
	}

	/**
	 * Chyby v kombinaci doplnkovych sluzeb zasilky: sluzby, ktere druh
	 * zasilky nepovoluje, a sluzby, ktere se navzajem vylucuji.
	 * @param sluzby kody sluzeb
	 * @param kod kod druhu zasilky
	 * @param kodStatu kod statu adresata
	 * @return seznam hlaseni, prazdny je-li vse v poradku (nebo neni-li
	 * zasilka v tarifu)
	 */
	public static List<String> chybySluzeb(Set<String> sluzby, String kod, String kodStatu) {
		return chybySluzeb(sluzby, getZasilka(kod, kodStatu));
	}

	static List<String> chybySluzeb(Set<String> sluzby, Zasilka z) {
		List<String> chyby = new ArrayList<String>();
		if (z == null || sluzby == null || sluzby.isEmpty()) return chyby;
		// A TreeSet drops nulls, trims and de-duplicates the codes, and gives the messages a
		// stable alphabetical order.
		TreeSet<String> kody = new TreeSet<String>();
		for (String s : sluzby) {
			if (s != null) kody.add(s.trim());
		}
		for (String s : kody) {
			if (!z.isSluzbaValid(s)) {
				chyby.add("Doplňková služba " + nazevSluzby(s) + " není u zásilky " + z.getNazev() + " povolena.");
			}
		}
		for (String[] sk : tarif.vylucujiSe) {
			ArrayList<String> pritomne = new ArrayList<String>();
			for (String s : sk) {
				// Only services the shipment permits are counted, so a forbidden service is
				// reported once, not also as a conflict.
				if (kody.contains(s) && z.isSluzbaValid(s)) pritomne.add(nazevSluzby(s));
			}
			if (pritomne.size() > 1) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < pritomne.size(); i++) {
					// The names are joined as "A, B a C" for three names and "A a B" for two.
					if (i > 0) sb.append(i == pritomne.size() - 1 ? " a " : ", ");
					sb.append(pritomne.get(i));
				}
				chyby.add("Doplňkové služby " + sb + " nelze kombinovat.");
			}
		}
		return chyby;
	}

	// ---------------------------------------------------------------- poukazky

	/** vsechny poukazky tarifu */
	public static Poukazka[] getPoukazky() {
		Collection<Poukazka> c = tarif.poukazky.values();
		return c.toArray(new Poukazka[c.size()]);
	}

	private static Poukazka[] dobirkove(boolean zahranicni) {
		ArrayList<Poukazka> al = new ArrayList<Poukazka>();
		for (Poukazka p : tarif.poukazky.values()) {
			if (p.isDobirkova() && p.isZahranicni() == zahranicni && p.isPouzitelna()) al.add(p);
		}
		return al.toArray(new Poukazka[al.size()]);
	}

	/**
	 * Dobirkove poukazky pro stat adresata: tuzemske pro tuzemsko
	 * (a nezadany stat), jinak zahranicni.
	 */
	public static Poukazka[] getDobirkovePoukazky(String kodStatu) {
		Stat stat = getStat(kodStatu);
		// A null or unknown country counts as domestic.
		boolean zahranicni = stat != null && stat.skupina != Stat.SKUPINA_TUZEMSKO;
		return dobirkove(zahranicni);
	}

	/** dobirkove poukazky pro zahranici */
	public static Poukazka[] getZahranicniDobirkovePoukazky() {
		return dobirkove(true);
	}

	/** poukazka podle kodu, null neni-li */
	public static Poukazka getPoukazkaByKod(String kod) {
		if (kod == null) return null;
		return tarif.poukazky.get(kod.trim());
	}

	/** poukazka podle nazvu (pripadne podle oznaceni dobirky), null neni-li */
	public static Poukazka getPoukazkaByName(String nazev) {
		if (nazev == null) return null;
		String n = nazev.trim();
		// An exact name match in the first pass wins over a match on the cash-on-delivery label in
		// the second.
		for (Poukazka p : tarif.poukazky.values()) {
			if (p.getNazev() != null && p.getNazev().equalsIgnoreCase(n)) return p;
		}
		for (Poukazka p : tarif.poukazky.values()) {
			if (p.getDobirka() != null && p.getDobirka().equalsIgnoreCase(n)) return p;
		}
		return null;
	}

	// ---------------------------------------------------------------- rozmery

	/**
	 * Kategorie rozmeru: nejmensi kategorie, do niz se rozmer vejde.
	 * @param rozmer nejvetsi rozmer v mm
	 * @return kod kategorie, null je-li rozmer vetsi nez nejvetsi kategorie
	 */
	public static String getKategorieProRozmer(int rozmer) {
		String navrat = null;
		int nejmensi = Integer.MAX_VALUE;
		for (Map.Entry<String, Integer> e : tarif.kategorie.entrySet()) {
			int r = e.getValue().intValue();
			// This picks the smallest limit that is still >= rozmer; with limits 350 and 600, a
			// rozmer of 400 gives the 600 category. On equal limits, the first one iterated wins.
			if (r >= rozmer && r < nejmensi) {
				nejmensi = r;
				navrat = e.getKey();
			}
		}
		return navrat;
	}

	/**
	 * Nejvetsi rozmer (mm) kategorie.
	 * @return rozmer, -1 neni-li kategorie
	 */
	public static int getRozmerProKategorii(String kategorie) {
		if (kategorie == null) return -1;
		Integer r = tarif.kategorie.get(kategorie.trim().toUpperCase());
		return r == null ? -1 : r.intValue();
	}

	/** kody kategorii rozmeru (vzestupne podle rozmeru, jak jsou v tarifu) */
	public static String[] getKategorie() {
		// The order is the iteration order of tarif.kategorie.
		return tarif.kategorie.keySet().toArray(new String[tarif.kategorie.size()]);
	}
}

package cz.solrero.postoffice.vykpoc;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeCislovani2;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.postoffice.ZadaneUdaje;

/**
 * Pomocne funkce pro typy zasilek: id a nazev typu podle kodu (ciselnik P911CZAS) a format
 * podaciho cisla typu zasilky.
 */
public class ZasilkyUtils {

	/** Pevny format podaciho cisla pro prefixy balikovych rad bez formatu v katalogu. */
	public static final String FORMAT_BALIK = "P2,C9,K1,S1";

	/**
	 * Only static helpers; the class is not meant to be instantiated.
	 */
	private ZasilkyUtils() {
	}

	/**
	 * P911_ID typu zasilky s danou zkratkou (napr. "CB", "Dops"), nebo null.
	 */
	public static Object idZasilkyForKod(String kod) {
		if (kod == null) {
			return null;
		}
		DataSource ds = PostOfficeDataSource.ciselnikZasilekDataSource();
		if (ds == null) {
			return null;
		}
		int index = ds.getRowIndex("P911_ZKRATKA", kod);
		if (index < 0) {
			return null;
		}
		return ds.getValueAt(index, "P911_ID");
	}

	/**
	 * Nazev (P911_POPIS) typu zasilky s danou zkratkou; neni-li typ v ciselniku, vrati kod.
	 */
	public static String nazevZasilkyForKod(String kod) {
		if (kod == null) {
			return null;
		}
		DataSource ds = PostOfficeDataSource.ciselnikZasilekDataSource();
		if (ds != null) {
			int index = ds.getRowIndex("P911_ZKRATKA", kod);
			// A row whose P911_POPIS is null falls through to returning the code itself.
			if (index >= 0 && ds.getValueAt(index, "P911_POPIS") != null) {
				return ds.getValueAt(index, "P911_POPIS").toString();
			}
		}
		return kod;
	}

	/**
	 * Format podaciho cisla (napr. "P2,C9,K1,S1", viz P924CFRMATCISLA.P924_TVAR) pro zasilku daneho
	 * typu, udane ceny a dobirky podle ciselne rady smlouvy strediska prihlaseneho uzivatele.
	 * Obecna rada, chybejici smlouva nebo rada dava prazdny format (cislo se zadava vcelku).
	 * <p>
	 * Rada se vybira stejne jako pri prideleni cisla (PostOfficeCislovani2): mezi neobecnymi
	 * radami typu zasilky plati posledni, jejiz typ rady odpovida udane cene a dobirce; format
	 * je dan cislem k zasilce rady (P016 -> P924), pro balikove prefixy bez formatu pevny format.
	 */
	public static String getFormatCisla(Object p911_id, double udana, double dobirka) {
		if (p911_id == null) {
			return "";
		}
		// DoZS se cisluje z rady doporucenych
		Object kod = ZadaneUdaje.getKodZasilky(p911_id);
		// DoZS uses the Dops type for the series lookup, but only when Dops exists in the catalog.
		// Otherwise the original id is kept.
		if (kod != null && kod.equals("DoZS")) {
			Object idDops = ZadaneUdaje.getIdZasilky("Dops");
			if (idDops != null) {
				p911_id = idDops;
			}
		}
		Object strediskoId = PostOfficePredplneni.getStrediskoProUzivatele();
		// A general series means the number is entered whole, so no contract or series lookup is
		// needed.
		if (PostOfficeCislovani2.isObecna(strediskoId, p911_id, udana, dobirka)) {
			return "";
		}
		Object smlouvaId = PostOfficePredplneni.getSmlouvaIdProStredisko(strediskoId);
		DBDataServer server = PostOfficeCislovani2.getCislaDBDataServer(smlouvaId, p911_id);
		if (server == null) {
			return "";
		}
		DataSource ds = server.getDataSource();
		int index = -1;
		// There is no break, so the last matching non-general row wins, not the first.
		for (int i = 0; i < ds.getRowCount(); i++) {
			if (PostOfficeCislovani2.isObecna(ds, i)) {
				continue;
			}
			if (radaOdpovida(ds, i, udana, dobirka)) {
				index = i;
			}
		}
		if (index < 0) {
			return "";
		}
		String format = getFormatRady(ds.getValueAt(index, "P016_ID"));
		// A missing or blank shape in the catalog is the only case where the fixed parcel format
		// can apply.
		if (format == null) {
			String prefix = (String) ds.getValueAt(index, "P012_PREFIX");
			if (isBalikovyPrefix(prefix)) {
				format = FORMAT_BALIK;
			}
		}
		return format != null ? format : "";
	}

	/**
	 * Odpovida neobecna rada (P012_TYP_RADY, P012_SPOLECNE) udane cene a dobirce? Meze jsou
	 * shodne s vyberem rady pri prideleni podaciho cisla.
	 */
	private static boolean radaOdpovida(DataSource ds, int i, double udana, double dobirka) {
		Object typRadyO = ds.getValueAt(i, "P012_TYP_RADY");
		int typRady = (typRadyO instanceof Number) ? ((Number) typRadyO).intValue() : -1;
		Object spolecneO = ds.getValueAt(i, "P012_SPOLECNE");
		boolean spolecne = spolecneO != null && spolecneO.equals("A");
		// A shared series (P012_SPOLECNE = "A") matches regardless of its type.
		if (spolecne) {
			return true;
		}
		switch (typRady) {
			case 0:
				return true;
			case 1:
				// The bounds are inclusive on the lower side. Udana 30000.00 matches type 1, and
				// 30000.01 matches type 2.
				return udana <= 30000.00;
			case 2:
				return udana > 30000.00;
			case 9:
				// A negative dobirka still matches type 9, but it matches none of types 11 to 15,
				// which test == 0 or > 0.
				return dobirka <= 0;
			case 10:
				return dobirka > 0;
			case 11:
				return udana <= 10000.00 && dobirka == 0;
			case 12:
				return udana <= 10000.00 && dobirka > 0;
			case 14:
				return udana > 10000.00 && dobirka == 0;
			case 15:
				return udana > 10000.00 && dobirka > 0;
			case 17:
			case 18:
				return udana <= 10000.00;
			case 19:
			case 20:
				return udana > 10000.00;
			case 21:
				return udana <= 50000.00;
			case 22:
				return udana > 50000.00;
			// An unknown or non-numeric series type (read as -1) never matches.
			default:
				return false;
		}
	}

	/**
	 * Tvar cisla (P924_TVAR) cisla k zasilce P016_ID, nebo null.
	 */
	private static String getFormatRady(Object p016_id) {
		if (p016_id == null) {
			return null;
		}
		DataSource p016 = PostOfficeDataSource.p016();
		if (p016 == null || !p016.setActualRow("P016_ID", p016_id)) {
			return null;
		}
		Object p924_id = p016.getActualValue("P924_ID");
		if (p924_id == null) {
			return null;
		}
		DataSource p924 = PostOfficeDataSource.p924();
		if (p924 == null || !p924.setActualRow("P924_ID", p924_id)) {
			return null;
		}
		String tvar = (String) p924.getActualValue("P924_TVAR");
		// A whitespace-only shape counts as no shape, so the caller can fall back to FORMAT_BALIK.
		return tvar != null && tvar.trim().length() > 0 ? tvar.trim() : null;
	}

	private static boolean isBalikovyPrefix(String prefix) {
		if (prefix == null) {
			return false;
		}
		String[] prefixy = {"PB", "PV", "BO", "OV", "NP", "NV", "DR", "DV", "DE"};
		for (int i = 0; i < prefixy.length; i++) {
			if (prefixy[i].equals(prefix)) {
				return true;
			}
		}
		return false;
	}
}

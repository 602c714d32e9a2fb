package cz.solrero.postoffice;

import cz.solrero.db.DataSource;

/**
 * Adresa odesilatele nebo prijemce zasilky nactena z radku zdroje dat.
 * <p>
 * Sloupce adresy maji v P000KORESP tvar prefix + A001_xxx + suffix (napr. P000_OD_A001_NAZEV pro
 * odesilatele, P000_AD_A001_NAZEV pro prijemce); seznam sloupcu odpovida
 * PostOfficeDataSource.zasilkaIntegDS a PostOfficeDataSource.adresa.
 */
public class Address {

	/** Sloupce adresy bez prefixu a suffixu. */
	public static final String[] SLOUPCE = {
		"A001_NAZEV", "A001_JMENO", "A001_PRIJMENI", "A001_ULICE", "A001_CISO", "A001_CISP",
		"A001_OBEC", "A001_CASTOBCE", "A001_KRAJ", "A001_OKRES", "A001_PSC", "A001_POSTA",
		"A001_EMAIL", "A001_REP", "A001_WWW", "A001_TELEFON", "A001_TELEFONDOMU", "A001_TELEFONZAM",
		"A001_MOBIL", "A001_FAX", "A900_ID_STAT"
	};

	/**
	 * Each field stays null when its column is absent, null or blank. createAddress never stores
	 * an empty string.
	 */
	private String nazev = null;
	private String jmeno = null;
	private String prijmeni = null;
	private String ulice = null;
	private String cisloOrientacni = null;
	private String cisloPopisne = null;
	private String obec = null;
	private String castObce = null;
	private String kraj = null;
	private String okres = null;
	private String psc = null;
	private String posta = null;
	private String email = null;
	private String rep = null;
	private String www = null;
	private String telefon = null;
	private String telefonDomu = null;
	private String telefonZamestnani = null;
	private String mobil = null;
	private String fax = null;
	private String stat = null;

	public Address() {
	}

	/**
	 * Vytvori adresu z radku zdroje dat. Sloupec, ktery ve zdroji neni, zustane prazdny (null).
	 *
	 * @param ds zdroj dat
	 * @param row radek zdroje
	 * @param prefix prefix sloupcu adresy (napr. "P000_OD_"), null = bez prefixu
	 * @param suffix suffix sloupcu adresy, null = bez suffixu
	 * @return adresa, nebo null pro neplatny radek
	 */
	public static Address createAddress(DataSource ds, int row, String prefix, String suffix) {
		if (ds == null || row < 0 || row >= ds.getRowCount()) {
			return null;
		}
		// hodnoty is indexed like SLOUPCE, and the assignments below depend on that order. A
		// column added to or moved in SLOUPCE needs the matching index changed here.
		String[] hodnoty = new String[SLOUPCE.length];
		for (int i = 0; i < SLOUPCE.length; i++) {
			// For example, prefix "P000_OD_" with no suffix gives "P000_OD_A001_NAZEV".
			String sloupec = (prefix == null ? "" : prefix) + SLOUPCE[i] + (suffix == null ? "" : suffix);
			// A column missing from the source is skipped instead of read, which leaves its slot
			// null.
			if (ds.getColumnIndex(sloupec) < 0) {
				continue;
			}
			Object o = ds.getValueAt(row, sloupec);
			if (o != null) {
				// Values are trimmed, so "  abc " becomes "abc" and a whitespace-only value
				// becomes null.
				String s = o.toString().trim();
				hodnoty[i] = s.length() > 0 ? s : null;
			}
		}
		Address a = new Address();
		a.nazev = hodnoty[0];
		a.jmeno = hodnoty[1];
		a.prijmeni = hodnoty[2];
		a.ulice = hodnoty[3];
		a.cisloOrientacni = hodnoty[4];
		a.cisloPopisne = hodnoty[5];
		a.obec = hodnoty[6];
		a.castObce = hodnoty[7];
		a.kraj = hodnoty[8];
		a.okres = hodnoty[9];
		a.psc = hodnoty[10];
		a.posta = hodnoty[11];
		a.email = hodnoty[12];
		a.rep = hodnoty[13];
		a.www = hodnoty[14];
		a.telefon = hodnoty[15];
		a.telefonDomu = hodnoty[16];
		a.telefonZamestnani = hodnoty[17];
		a.mobil = hodnoty[18];
		a.fax = hodnoty[19];
		a.stat = hodnoty[20];
		return a;
	}

	public String getNazev() {
		return nazev;
	}

	public String getJmeno() {
		return jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public String getUlice() {
		return ulice;
	}

	public String getCisloOrientacni() {
		return cisloOrientacni;
	}

	public String getCisloPopisne() {
		return cisloPopisne;
	}

	public String getObec() {
		return obec;
	}

	public String getCastObce() {
		return castObce;
	}

	public String getKraj() {
		return kraj;
	}

	public String getOkres() {
		return okres;
	}

	public String getPsc() {
		return psc;
	}

	public String getPosta() {
		return posta;
	}

	public String getEmail() {
		return email;
	}

	public String getRep() {
		return rep;
	}

	public String getWww() {
		return www;
	}

	public String getTelefon() {
		return telefon;
	}

	public String getTelefonDomu() {
		return telefonDomu;
	}

	public String getTelefonZamestnani() {
		return telefonZamestnani;
	}

	public String getMobil() {
		return mobil;
	}

	public String getFax() {
		return fax;
	}

	/** Kod statu (A900_ID_STAT, napr. "CZ"). */
	public String getStat() {
		return stat;
	}

	/**
	 * Adresa na jednom radku: nazev, jmeno a prijmeni, ulice s cisly, PSC a obec, stat mimo CZ.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		pridej(sb, nazev);
		String osoba = spoj(jmeno, prijmeni, " ");
		// The person's name is left out when it equals nazev, so a name stored in both places
		// prints once.
		if (osoba != null && !osoba.equals(nazev)) {
			pridej(sb, osoba);
		}
		// The number is written as popisne/orientacni, e.g. 12 and 5 give "12/5". When only one of
		// them exists, it is used alone.
		String cislo = cisloPopisne;
		if (cisloOrientacni != null) {
			cislo = cislo == null ? cisloOrientacni : cislo + "/" + cisloOrientacni;
		}
		// When the street is missing, castObce takes its place before the number.
		pridej(sb, spoj(ulice != null ? ulice : castObce, cislo, " "));
		pridej(sb, spoj(psc, obec, " "));
		// The state is added only for codes other than CZ, compared without regard to case.
		if (stat != null && !stat.equalsIgnoreCase("CZ")) {
			pridej(sb, stat);
		}
		return sb.toString();
	}

	/**
	 * Returns null only when both parts are null. The separator is used only when both parts are
	 * present.
	 */
	private static String spoj(String a, String b, String oddelovac) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		return a + oddelovac + b;
	}

	/**
	 * Skips null and empty parts, and puts ", " only between parts, never at the start.
	 */
	private static void pridej(StringBuffer sb, String cast) {
		if (cast == null || cast.length() == 0) {
			return;
		}
		if (sb.length() > 0) {
			sb.append(", ");
		}
		sb.append(cast);
	}
}

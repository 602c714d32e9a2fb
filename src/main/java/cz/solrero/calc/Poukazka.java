package cz.solrero.calc;

/**
 * Postovni (dobirkova) poukazka z tarifu kalkulatoru.
 * <ul>
 * <li>kod - kod poukazky v kalkulatoru, napr. "sloA"</li>
 * <li>nazev - kratky nazev, pod kterym je poukazka v ciselniku P910CPOUK, napr. "A"</li>
 * <li>dobirka - oznaceni dobirkove poukazky, napr. "A (převod na BÚ)";
 *     null u poukazek, ktere nejsou dobirkove</li>
 * </ul>
 */
public class Poukazka {

	private String kod;
	private String nazev;
	private String dobirka;
	/** dobirkova poukazka pro zahranici */
	private boolean zahranicni;
	/** bezdokladova dobirka (E), pouzitelna jen pri {@link ZadaneUdaje#useDobirkaE} */
	private boolean bezdokladova;

	public Poukazka(String kod, String nazev, String dobirka, boolean zahranicni, boolean bezdokladova) {
		this.kod = kod;
		this.nazev = nazev;
		this.dobirka = dobirka;
		this.zahranicni = zahranicni;
		this.bezdokladova = bezdokladova;
	}

	public String getKod() {
		return kod;
	}

	public String getNazev() {
		return nazev;
	}

	public String getDobirka() {
		return dobirka;
	}

	public boolean isDobirkova() {
		return dobirka != null;
	}

	public boolean isZahranicni() {
		return zahranicni;
	}

	public boolean isBezdokladova() {
		return bezdokladova;
	}

	/**
	 * Lze poukazku prave pouzit? Bezdokladova dobirka jen je-li povolena.
	 */
	public boolean isPouzitelna() {
		// This reads the static flag on every call, so changing it takes effect immediately for
		// all vouchers.
		return !bezdokladova || ZadaneUdaje.useDobirkaE;
	}

	/**
	 * Odpovida poukazka zadanemu oznaceni? Porovnava se oznaceni dobirky,
	 * nazev i kod (bez ohledu na velikost pismen).
	 */
	public boolean odpovida(String oznaceni) {
		if (oznaceni == null) return false;
		String o = oznaceni.trim();
		// A match on any of the three fields is enough; null fields never match.
		return (dobirka != null && dobirka.equalsIgnoreCase(o))
				|| (nazev != null && nazev.equalsIgnoreCase(o))
				|| (kod != null && kod.equalsIgnoreCase(o));
	}

	public String toString() {
		// The combo boxes show the cash-on-delivery label when there is one, otherwise the short
		// name.
		return dobirka != null ? dobirka : nazev;
	}
}

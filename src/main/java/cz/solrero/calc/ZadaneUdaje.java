package cz.solrero.calc;

import java.util.Date;

/**
 * Vstupni udaje jednoho naceneni zasilky kalkulatorem.
 * <p>
 * Objekt se preda metode {@link Zasilka#getCena(ZadaneUdaje)}; ta podle nej
 * zkontroluje, zda lze zasilku podat, a spocita cenu. Aplikace postovni
 * agendy tridu rozsiruje (cz.solrero.postoffice.ZadaneUdaje) o udaje
 * nactene z radku evidence zasilek.
 */
public class ZadaneUdaje {

	/** bit v {@link #kontroluj}: kontrolovat hmotnost (zadana, v mezich typu) */
	public static final int KONTROLA_HMOTNOSTI = 1;
	/** bit v {@link #kontroluj}: kontrolovat udanou cenu (povolena, do maxima) */
	public static final int KONTROLA_UDANE_CENY = 2;
	/** bit v {@link #kontroluj}: kontrolovat dobirku (povolena, do maxima, typ poukazky) */
	public static final int KONTROLA_DOBIRKY = 4;
	/** bit v {@link #kontroluj}: kontrolovat, zda se oznacene sluzby navzajem nevylucuji */
	public static final int KONTROLA_SLUZEB = 8;

	/**
	 * Smi se pouzivat bezdokladova dobirka (poukazka E)? Nastavuje se
	 * pri startu aplikace z konfigurace "useDobirkaE".
	 */
	public static boolean useDobirkaE = false;

	/** udana cena, z niz se pocita priplatek dle ceny (Kc) */
	public double cena = 0;
	/** udana cena zasilky (Kc); pouzije se, neni-li vyplnena {@link #cena} */
	public double udanaCena = 0;
	/** hmotnost zasilky v gramech */
	public double hmotnost = 0;
	/** castka dobirky (Kc), 0 = bez dobirky */
	public double dobirka = 0;
	/** nejvetsi rozmer zasilky v mm, 0 = nezadan (jen u typu ocenovanych dle rozmeru) */
	public int rozmer = 0;
	/** datum podani, podle nej se vybere platny tarif; null = dnes */
	public Date datum = null;
	/** bitova maska kontrol, viz konstanty KONTROLA_* */
	public int kontroluj = KONTROLA_HMOTNOSTI | KONTROLA_UDANE_CENY | KONTROLA_DOBIRKY;
	/** nazev (oznaceni) dobirkove poukazky, napr. "A (převod na BÚ)" nebo "A" */
	public String nazevPoukazky = null;
	/** typ sazby: null = standardni sazba, "vyplStroj" = sazba pro vyplatni stroj */
	public String typSazby = null;
	/** odkud vypocet prisel (informace pro posluchace udalosti kalkulatoru) */
	public String zdrojUdalosti = null;
	/** kod pausalu smluvniho zakaznika (u balikovych typu), null = bez pausalu */
	public String pausal = null;
	/** hodnota pausalu */
	public double pausalHodnota = 0;

	/** kod typu zasilky, pro ktery jsou udaje zadany */
	protected String kodTypuZasilky = null;

	public ZadaneUdaje() {
	}

	public void setKodTypuZasilky(String kodTypuZasilky) {
		this.kodTypuZasilky = kodTypuZasilky;
	}

	public String getKodTypuZasilky() {
		return kodTypuZasilky;
	}

	public void setTypSazby(String typSazby) {
		this.typSazby = typSazby;
	}

	public String getTypSazby() {
		return typSazby;
	}

	/**
	 * Udana cena pro vypocet: {@link #cena}, neni-li vyplnena, pak {@link #udanaCena}.
	 */
	public double getUdanaCenaProVypocet() {
		if (cena > 0) return cena;
		return udanaCena > 0 ? udanaCena : 0;
	}

	/**
	 * Datum, ke kteremu se vybira tarif (dnes, neni-li zadano).
	 */
	public Date getDatumProVypocet() {
		return datum != null ? datum : new Date();
	}
}

package cz.solrero.calc;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Doplnkova sluzba z tarifu kalkulatoru (napr. "03C" Dodejka,
 * "90C" Datovy soubor, "28CBO" Vice baliku BO).
 * <p>
 * Cena sluzby muze zaviset na datu (platnost), typu sazby, typu zasilky
 * a hmotnosti; u dobirkove sluzby (dobirka) na castce dobirky.
 * Dve sluzby jsou si rovny, maji-li stejny kod.
 */
public class DoplSluzba {

	/** jeden radek ceniku sluzby */
	static class CenaSluzby {
		Date platnostOd;
		String typSazby;
		/** kody typu zasilek, pro ktere radek plati; null = pro vsechny */
		Set<String> zasilky;
		/** hmotnostni limit (g), 0 = bez limitu */
		double doHmotnosti;
		/** limit castky dobirky (Kc), 0 = bez limitu */
		double doCastky;
		double cena;

		/**
		 * A row limited to shipment types never matches a null code. Limits are inclusive, so a
		 * weight equal to doHmotnosti still matches.
		 */
		boolean platiPro(String kodZasilky, double hmotnost, double castka) {
			if (zasilky != null && (kodZasilky == null || !zasilky.contains(kodZasilky))) return false;
			if (doHmotnosti > 0 && hmotnost > doHmotnosti) return false;
			if (doCastky > 0 && castka > doCastky) return false;
			return true;
		}
	}

	private String kod;
	private String nazev;
	/** sluzba dobirka - oznacuje ji kalkulator sam podle zadane castky dobirky */
	private boolean dobirkova;
	private ArrayList<CenaSluzby> ceny = new ArrayList<CenaSluzby>();

	public DoplSluzba(String kod, String nazev) {
		this(kod, nazev, false);
	}

	public DoplSluzba(String kod, String nazev, boolean dobirkova) {
		this.kod = kod;
		this.nazev = nazev;
		this.dobirkova = dobirkova;
	}

	public String getKod() {
		return kod;
	}

	public String getNazev() {
		return nazev;
	}

	public boolean isDobirkova() {
		return dobirkova;
	}

	void addCena(Date platnostOd, String typSazby, String[] zasilky, double doHmotnosti, double doCastky, double cena) {
		CenaSluzby c = new CenaSluzby();
		c.platnostOd = platnostOd;
		// A blank rate type is stored as null so it matches lookups with a null or blank typSazby.
		c.typSazby = (typSazby == null || typSazby.trim().length() == 0) ? null : typSazby.trim();
		if (zasilky != null && zasilky.length > 0) {
			c.zasilky = new HashSet<String>();
			for (String z : zasilky) c.zasilky.add(z);
		}
		c.doHmotnosti = doHmotnosti;
		c.doCastky = doCastky;
		c.cena = cena;
		ceny.add(c);
	}

	private static boolean stejne(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/** datum platnosti ceniku pro typ sazby k danemu dni (null = bez data), viz {@link Sazby} */
	private Date[] platnost(Date datum, String typSazby) {
		boolean nalezenTyp = false;
		Date platne = null;
		boolean maPlatne = false;
		Date nejstarsi = null;
		boolean maNejstarsi = false;
		for (CenaSluzby c : ceny) {
			if (!stejne(c.typSazby, typSazby)) continue;
			nalezenTyp = true;
			if (!maNejstarsi || c.platnostOd == null || (nejstarsi != null && c.platnostOd.before(nejstarsi))) {
				nejstarsi = c.platnostOd;
				maNejstarsi = true;
			}
			if (c.platnostOd == null || !c.platnostOd.after(datum)) {
				if (!maPlatne || platne == null || (c.platnostOd != null && c.platnostOd.after(platne))) {
					platne = c.platnostOd;
					maPlatne = true;
				}
			}
		}
		if (!nalezenTyp) return null;
		return new Date[] { maPlatne ? platne : nejstarsi };
	}

	private double najdiCenu(Date datum, String typSazby, String kodZasilky, double hmotnost, double castka) {
		if (datum == null) datum = new Date();
		if (typSazby != null && typSazby.trim().length() == 0) typSazby = null;
		Date[] platnost = platnost(datum, typSazby);
		// An unknown rate type falls back to the rows that have no rate type.
		if (platnost == null && typSazby != null) {
			typSazby = null;
			platnost = platnost(datum, null);
		}
		if (platnost == null) return 0;
		// radky pro konkretni typy zasilek maji prednost pred obecnymi
		CenaSluzby obecna = null;
		for (CenaSluzby c : ceny) {
			if (!stejne(c.typSazby, typSazby) || !stejne(c.platnostOd, platnost[0])) continue;
			if (!c.platiPro(kodZasilky, hmotnost, castka)) continue;
			// A matching row for specific shipment types is returned at once. The first matching
			// general row, in insertion order, counts only if no specific row matches.
			if (c.zasilky != null) return c.cena;
			if (obecna == null) obecna = c;
		}
		return obecna == null ? 0 : obecna.cena;
	}

	/**
	 * Cena sluzby.
	 * @param datum datum podani (null = dnes)
	 * @param typSazby null = standardni sazba, "vyplStroj" = vyplatni stroj
	 * @param kodZasilky kod typu zasilky, muze byt null
	 * @param hmotnost hmotnost v g, muze byt null
	 * @return cena sluzby, 0 neni-li v ceniku
	 */
	public double getCena(Date datum, String typSazby, String kodZasilky, Double hmotnost) {
		// A null weight becomes 0, which passes every weight limit; the amount 0 likewise passes
		// every COD amount limit.
		return najdiCenu(datum, typSazby, kodZasilky, hmotnost == null ? 0 : hmotnost.doubleValue(), 0);
	}

	/**
	 * Cena dobirkove sluzby pro danou castku dobirky.
	 */
	public double getCenaDobirky(Date datum, String typSazby, String kodZasilky, double castka) {
		return najdiCenu(datum, typSazby, kodZasilky, 0, castka);
	}

	/**
	 * Equality and hashCode use only kod, so services with the same code but different prices are
	 * equal, and two null codes are equal.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof DoplSluzba)) return false;
		return stejne(kod, ((DoplSluzba)o).kod);
	}

	public int hashCode() {
		return kod == null ? 0 : kod.hashCode();
	}

	public String toString() {
		return nazev;
	}
}

/*
 * Plain data holder for one shipment, filled through setters and read through getters, with no
 * checks or derived values. DokservAPI reads it to name a document, write its cover sheet and find
 * the sender. There, idZasilka must be non-null, and blank text fields are left out of the cover
 * sheet.
 */
package cz.solrero.integ.postoffice;

import cz.solrero.postoffice.Address;

import java.util.Date;

/**
 * Udaje o jedne zasilce predavane z posty do navazujicich systemu (napr. vytvoreni dokumentu
 * na dokumentovem serveru z dosle zasilky). Plni ho cz.solrero.postoffice.Zasilka.createZasilkaInteg
 * z radku P000KORESP.
 */
public class ZasilkaInteg {

	/**
	 * DokservAPI rejects a shipment without this ID, stores it as P000_ID and uses it as the
	 * last-resort shipment number.
	 */
	private Integer idZasilka = null;
	/**
	 * Held as an untyped Object; the cover sheet prints popisTypuZasilky, not this value.
	 */
	private Object typZasilky = null;
	private String popisTypuZasilky = null;
	private String podaciCislo = null;
	private String prideleneCislo = null;
	private String pscDodaciPosty = null;
	private String kodStrediska = null;
	private String variabilniSymbol = null;
	/**
	 * Weight and declared value are Number; the cover sheet prints them with toString, so the
	 * format depends on the Number subclass stored.
	 */
	private Number hmotnost = null;
	private Number udanaCena = null;
	/**
	 * The cover sheet prints both dates in dd.MM.yyyy form, without the time.
	 */
	private Date datum = null;
	private Date odeslano = null;
	/**
	 * DokservAPI uses this sender address for the template element only when the P000KORESP row
	 * has no sender address-book ID.
	 */
	private Address odesilatel = null;
	private Address prijemce = null;

	public ZasilkaInteg() {
	}

	/** P000_ID zasilky. */
	public Integer getIdZasilka() {
		return idZasilka;
	}

	public void setIdZasilka(Integer idZasilka) {
		this.idZasilka = idZasilka;
	}

	/** P911_ID typu zasilky. */
	public Object getTypZasilky() {
		return typZasilky;
	}

	public void setTypZasilky(Object typZasilky) {
		this.typZasilky = typZasilky;
	}

	/** Nazev typu zasilky (P911_POPIS). */
	public String getPopisTypuZasilky() {
		return popisTypuZasilky;
	}

	public void setPopisTypuZasilky(String popisTypuZasilky) {
		this.popisTypuZasilky = popisTypuZasilky;
	}

	public String getPodaciCislo() {
		return podaciCislo;
	}

	public void setPodaciCislo(String podaciCislo) {
		this.podaciCislo = podaciCislo;
	}

	/** Pridelene (jednaci) cislo zasilky. */
	public String getPrideleneCislo() {
		return prideleneCislo;
	}

	public void setPrideleneCislo(String prideleneCislo) {
		this.prideleneCislo = prideleneCislo;
	}

	public String getPscDodaciPosty() {
		return pscDodaciPosty;
	}

	public void setPscDodaciPosty(String pscDodaciPosty) {
		this.pscDodaciPosty = pscDodaciPosty;
	}

	/** Znakovy kod strediska zasilky (P002_A001_KODZNAK). */
	public String getKodStrediska() {
		return kodStrediska;
	}

	public void setKodStrediska(String kodStrediska) {
		this.kodStrediska = kodStrediska;
	}

	public String getVariabilniSymbol() {
		return variabilniSymbol;
	}

	public void setVariabilniSymbol(String variabilniSymbol) {
		this.variabilniSymbol = variabilniSymbol;
	}

	public Number getHmotnost() {
		return hmotnost;
	}

	public void setHmotnost(Number hmotnost) {
		this.hmotnost = hmotnost;
	}

	public Number getUdanaCena() {
		return udanaCena;
	}

	public void setUdanaCena(Number udanaCena) {
		this.udanaCena = udanaCena;
	}

	/** Datum zasilky (P000_DATUM, u dosle zasilky datum doruceni). */
	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	public Date getOdeslano() {
		return odeslano;
	}

	public void setOdeslano(Date odeslano) {
		this.odeslano = odeslano;
	}

	public Address getOdesilatel() {
		return odesilatel;
	}

	public void setOdesilatel(Address odesilatel) {
		this.odesilatel = odesilatel;
	}

	public Address getPrijemce() {
		return prijemce;
	}

	public void setPrijemce(Address prijemce) {
		this.prijemce = prijemce;
	}

	/**
	 * Short debug form with ID, posting number and type description; null fields print as "null".
	 */
	public String toString() {
		return "ZasilkaInteg[" + idZasilka + ", " + podaciCislo + ", " + popisTypuZasilky + "]";
	}
}

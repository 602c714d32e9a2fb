/*
 * Holds one export item's address, contact, amount and service fields as plain get/set pairs. No
 * setter validates or normalizes its value. FileExport reads these fields when filtering,
 * exporting and identifying each item.
 */
package cz.solrero.export.fileExport;

import java.util.Date;
import java.util.List;

public class Zasilka {

	private String podaciCislo;
	/**
	 * printDatumPodani turns a Date into year, month and day digits, padding month and day to two
	 * digits.
	 */
	private Date datum;
	private String nazev;
	private String osoba;
	/**
	 * checkPsc counts the length after removing spaces, so a value like 123 45 passes as five
	 * characters.
	 */
	private String psc;
	/**
	 * convertTypToStringCode compares a country code with CZ case-sensitively, but
	 * checkPhoneNumber compares case-insensitively.
	 */
	private String kodStatu;
	private String obec;
	private String castObce;
	private String ulice;
	private String cisloPopisne;
	private String cisloOrientacni;
	/**
	 * checkPhoneNumber accepts 9, 12 or 13 characters. Nine digits get +421 for SK and +420
	 * otherwise, giving 13 characters.
	 */
	private String telefon;
	private String email;
	/**
	 * convertTypToStringCode looks type codes such as Dops up in its typy table; an unknown code
	 * gives null there.
	 */
	private String typZasilky;
	private Double castkaVyplatneho;
	private Double hmotnost;
	private Double dobirka;
	private Double udanaCena;
	/**
	 * convertDobirkoveSluzby recognizes A, P, C, PS and E, compared case-sensitively.
	 */
	private String typPoukazky;
	private String variabilniSymbol;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show here.
	 */
	private List<String> doplnkoveSluzby;
	private boolean datovyPodej;
	/**
	 * As a primitive, this reads 0 until it is set.
	 */
	private int strediskoId;
	
	public String getPodaciCislo() {
		return podaciCislo;
	}

	public void setPodaciCislo(String podaciCislo) {
		this.podaciCislo = podaciCislo;
	}

	public Date getDatum() {
		return datum;
	}

	public void setDatum(Date datum) {
		this.datum = datum;
	}

	/**
	 * getZasilkaIdent joins this value with podaciCislo as "nazev, podaciCislo"; a null prints as
	 * the text null.
	 */
	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getOsoba() {
		return osoba;
	}

	public void setOsoba(String osoba) {
		this.osoba = osoba;
	}

	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		this.psc = psc;
	}

	public String getKodStatu() {
		return kodStatu;
	}

	public void setKodStatu(String kodStatu) {
		this.kodStatu = kodStatu;
	}

	public String getObec() {
		return obec;
	}

	public void setObec(String obec) {
		this.obec = obec;
	}

	public String getCastObce() {
		return castObce;
	}

	public void setCastObce(String castObce) {
		this.castObce = castObce;
	}

	public String getUlice() {
		return ulice;
	}

	public void setUlice(String ulice) {
		this.ulice = ulice;
	}

	public String getCisloPopisne() {
		return cisloPopisne;
	}

	public void setCisloPopisne(String cisloPopisne) {
		this.cisloPopisne = cisloPopisne;
	}

	public String getCisloOrientacni() {
		return cisloOrientacni;
	}

	public void setCisloOrientacni(String cisloOrientacni) {
		this.cisloOrientacni = cisloOrientacni;
	}

	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTypZasilky() {
		return typZasilky;
	}

	public void setTypZasilky(String typZasilky) {
		this.typZasilky = typZasilky;
	}

	public Double getCastkaVyplatneho() {
		return castkaVyplatneho;
	}

	public void setCastkaVyplatneho(Double castkaVyplatneho) {
		this.castkaVyplatneho = castkaVyplatneho;
	}

	public Double getHmotnost() {
		return hmotnost;
	}

	public void setHmotnost(Double hmotnost) {
		this.hmotnost = hmotnost;
	}

	public Double getDobirka() {
		return dobirka;
	}

	public void setDobirka(Double dobirka) {
		this.dobirka = dobirka;
	}

	public Double getUdanaCena() {
		return udanaCena;
	}

	public void setUdanaCena(Double udanaCena) {
		this.udanaCena = udanaCena;
	}

	public String getTypPoukazky() {
		return typPoukazky;
	}

	public void setTypPoukazky(String typPoukazky) {
		this.typPoukazky = typPoukazky;
	}

	public String getVariabilniSymbol() {
		return variabilniSymbol;
	}

	public void setVariabilniSymbol(String variabilniSymbol) {
		this.variabilniSymbol = variabilniSymbol;
	}

	public List<String> getDoplnkoveSluzby() {
		return doplnkoveSluzby;
	}

	public void setDoplnkoveSluzby(List<String> doplnkoveSluzby) {
		this.doplnkoveSluzby = doplnkoveSluzby;
	}
	
	/**
	 * The int is boxed, so this never returns null.
	 */
	public Integer getStrediskoId() {
		return strediskoId;
	}

	/**
	 * Unboxing a null argument throws NullPointerException.
	 */
	public void setStrediskoId(Integer strediskoId) {
		this.strediskoId = strediskoId;
	}

}

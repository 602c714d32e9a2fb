/*
 * Mutable holder for one shipment's values: hmotnost, cena, dobirka and udana as Number, and
 * kodZeme and typ as String. It is the argument type of the CalculatorService checks. Every field
 * starts as null and stays null until its setter runs.
 */
package cz.solrero.postoffice.calculator;

public class ZasilkaData {
	/**
	 * Number admits any numeric subclass, so readers must pick a conversion such as doubleValue
	 * and must handle null themselves.
	 */
	private Number hmotnost = null;
	private Number cena = null;
	private String kodZeme = null;
	private Number dobirka = null;
	private Number udana = null;
	private String typ = null;
	
	
	public Number getCena() {
		return cena;
	}
	public void setCena(Number cena) {
		this.cena = cena;
	}
	public Number getDobirka() {
		return dobirka;
	}
	public void setDobirka(Number dobirka) {
		this.dobirka = dobirka;
	}
	public Number getHmotnost() {
		return hmotnost;
	}
	public void setHmotnost(Number hmotnost) {
		this.hmotnost = hmotnost;
	}
	public String getKodZeme() {
		return kodZeme;
	}
	public void setKodZeme(String kodZeme) {
		this.kodZeme = kodZeme;
	}
	public Number getUdana() {
		return udana;
	}
	public void setUdana(Number udana) {
		this.udana = udana;
	}
	public String getTyp() {
		return typ;
	}
	public void setTyp(String typ) {
		this.typ = typ;
	}
	
	
}

/*
 * Holds one row of P401MAILINGY as untyped values. createFromDB queries the default application
 * connection and copies each column into the matching setter through rs.getObject, then returns
 * the filled object. Plain getters and setters expose the values afterwards. isPrihazovat derives
 * a boolean from the flag field and treats a missing value as true.
 */
package cz.solrero.bundler;

import cz.solrero.application.DefaultApp;

import java.sql.ResultSet;

public class Mailing {

	/**
	 * Each field keeps whatever object the JDBC driver returned, with no conversion, and stays
	 * null if never set.
	 */
	private Object p401_id = null;
	private Object p002_id = null;;
	private Object p041_id = null;;
	private Object p401_popis = null;;
	private Object p401_datum = null;;
	private Object p401_hmotnost = null;;
	private Object p401_pocet = null;;
	private Object p401_uzavrena = null;;
	private Object p401_placprev = null;;
	private Object p401_cislosmlouvy = null;;
	private Object p401_pscpodaci = null;;
	private Object p401_nazevpodaci = null;;
	private Object p401_nevracet = null;;
	private Object p401_poznamka = null;
	private Object p420_id_format = null;
	private Object p401_vyska = null;
	
	/**
	 * Filled from column P401_NEPRIHAZOVAT, not from a column of its own name; isPrihazovat reads
	 * it.
	 */
	private Object p401_nesvazkovatNadPocet = null;
	
	/**
	 * Returns null for a null id, for an id with no matching row, or on any exception, whose stack
	 * trace is printed.
	 */
	public static Mailing createFromDB(Object id) {
		
		if (id == null)
			return null;

		try {

			// The id is appended through its toString without quotes, so it has to render as a
			// literal the database accepts. For example, 42 gives "... WHERE P401_ID=42".
			String sql = "SELECT * FROM P401MAILINGY WHERE P401_ID=" + id;

			ResultSet rs = DefaultApp.getConn().executeSQL(sql);
			// Only the first returned row is used.
			if (!rs.next())
				return null;
			
			Mailing m = new Mailing();
			m.setP401_id(rs.getObject("P401_ID"));
			m.setP002_id(rs.getObject("P002_ID"));
			m.setP041_id(rs.getObject("P041_ID"));
			m.setP401_popis(rs.getObject("P401_POPIS"));
			m.setP401_datum(rs.getObject("P401_DATUM"));
			m.setP401_hmotnost(rs.getObject("P401_HMOTNOST"));
			m.setP401_pocet(rs.getObject("P401_POCET"));
			m.setP401_uzavrena(rs.getObject("P401_UZAVRENA"));
			m.setP401_placprev(rs.getObject("P401_PLACPREV"));
			m.setP401_cislosmlouvy(rs.getObject("P401_CISLOSMLOUVY"));
			m.setP401_pscpodaci(rs.getObject("P401_PSCPODACI"));
			m.setP401_nazevpodaci(rs.getObject("P401_NAZEVPODACI"));
			m.setP401_nevracet(rs.getObject("P401_NEVRACET"));
			m.setP401_poznamka(rs.getObject("P401_POZNAMKA"));
			m.setP420_id_format(rs.getObject("P420_ID_FORMAT"));
			m.setP401_vyska(rs.getObject("P401_VYSKA"));
			m.setP401_nesvazkovatNadPocet(rs.getObject("P401_NEPRIHAZOVAT"));
			
			return m;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public Object getP002_id() {
		return p002_id;
	}

	public void setP002_id(Object p002_id) {
		this.p002_id = p002_id;
	}

	public Object getP041_id() {
		return p041_id;
	}

	public void setP041_id(Object p041_id) {
		this.p041_id = p041_id;
	}

	public Object getP401_cislosmlouvy() {
		return p401_cislosmlouvy;
	}

	public void setP401_cislosmlouvy(Object p401_cislosmlouvy) {
		this.p401_cislosmlouvy = p401_cislosmlouvy;
	}

	public Object getP401_datum() {
		return p401_datum;
	}

	public void setP401_datum(Object p401_datum) {
		this.p401_datum = p401_datum;
	}

	public Object getP401_hmotnost() {
		return p401_hmotnost;
	}

	public void setP401_hmotnost(Object p401_hmotnost) {
		this.p401_hmotnost = p401_hmotnost;
	}

	public Object getP401_id() {
		return p401_id;
	}

	public void setP401_id(Object p401_id) {
		this.p401_id = p401_id;
	}

	public Object getP401_nazevpodaci() {
		return p401_nazevpodaci;
	}

	public void setP401_nazevpodaci(Object p401_nazevpodaci) {
		this.p401_nazevpodaci = p401_nazevpodaci;
	}

	public Object getP401_nevracet() {
		return p401_nevracet;
	}

	public void setP401_nevracet(Object p401_nevracet) {
		this.p401_nevracet = p401_nevracet;
	}

	public Object getP401_placprev() {
		return p401_placprev;
	}

	public void setP401_placprev(Object p401_placprev) {
		this.p401_placprev = p401_placprev;
	}

	public Object getP401_pocet() {
		return p401_pocet;
	}

	public void setP401_pocet(Object p401_pocet) {
		this.p401_pocet = p401_pocet;
	}

	public Object getP401_popis() {
		return p401_popis;
	}

	public void setP401_popis(Object p401_popis) {
		this.p401_popis = p401_popis;
	}

	public Object getP401_poznamka() {
		return p401_poznamka;
	}

	public void setP401_poznamka(Object p401_poznamka) {
		this.p401_poznamka = p401_poznamka;
	}

	public Object getP401_pscpodaci() {
		return p401_pscpodaci;
	}

	public void setP401_pscpodaci(Object p401_pscpodaci) {
		this.p401_pscpodaci = p401_pscpodaci;
	}

	public Object getP401_uzavrena() {
		return p401_uzavrena;
	}

	public void setP401_uzavrena(Object p401_uzavrena) {
		this.p401_uzavrena = p401_uzavrena;
	}

	public Object getP401_vyska() {
		return p401_vyska;
	}

	public void setP401_vyska(Object p401_vyska) {
		this.p401_vyska = p401_vyska;
	}

	public Object getP420_id_format() {
		return p420_id_format;
	}

	public void setP420_id_format(Object p420_id_format) {
		this.p420_id_format = p420_id_format;
	}
	
	public void setP401_nesvazkovatNadPocet(Object p401_nesvazkovatNadPocet) {
		this.p401_nesvazkovatNadPocet = p401_nesvazkovatNadPocet;
	}
	
	public Object getP401_nesvazkovatNadPocet() {
		return p401_nesvazkovatNadPocet;
	}
	/**
	 * vrati logicky priznak, zdali se maji mailingy na tomto mailingu prihazovat 
	 * (tzn. plnit nadpocetne svazky)
	 * 
	 * pokud priznak neni nastaven, vraci true
	 */
	public boolean isPrihazovat() {
		// Compares with the String "A" through equals, so "A" gives false and any other value,
		// such as "N", gives true. A non-String value such as a Character never equals "A" and
		// also gives true.
		if(getP401_nesvazkovatNadPocet() != null)
			return !getP401_nesvazkovatNadPocet().equals("A");
		else
			return true;
	}
	
	
}

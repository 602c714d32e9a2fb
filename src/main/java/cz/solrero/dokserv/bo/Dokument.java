package cz.solrero.dokserv.bo;

import java.util.Calendar;

/**
 * Dokument na dokumentovem serveru (radek D001DOKUMENT bez obsahu).
 */
public class Dokument {

	/** stav dokumentu: predan ke schvaleni */
	public static final int STAV_KE_SCHVALENI = 1;
	/** stav dokumentu: schvalen */
	public static final int STAV_SCHVALEN = 2;
	/** stav dokumentu: zamitnut */
	public static final int STAV_ZAMITNUT = 3;

	private Integer id;
	private String nazev;
	private String typDokumentu;
	/**
	 * A primitive long, so an unset size reads as 0, whereas the Integer fields read as null.
	 */
	private long velikost;
	/**
	 * The Calendar is stored and returned as the same object, so changing it afterwards changes
	 * this document's date.
	 */
	private Calendar datumVytvoreni;
	/**
	 * Holds one of the STAV_ constants 1 to 3, or null.
	 */
	private Integer stav;
	private Integer idAutora;
	private Integer idZasilky;

	/** ID dokumentu (D001_ID). */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	/** Typ dokumentu - pripona souboru, napr. "pdf", "txt". */
	public String getTypDokumentu() {
		return typDokumentu;
	}

	public void setTypDokumentu(String typDokumentu) {
		this.typDokumentu = typDokumentu;
	}

	/** Velikost obsahu v bajtech. */
	public long getVelikost() {
		return velikost;
	}

	public void setVelikost(long velikost) {
		this.velikost = velikost;
	}

	public Calendar getDatumVytvoreni() {
		return datumVytvoreni;
	}

	public void setDatumVytvoreni(Calendar datumVytvoreni) {
		this.datumVytvoreni = datumVytvoreni;
	}

	/** Stav schvalovani (STAV_...), null = dokument neprochazi schvalovanim. */
	public Integer getStav() {
		return stav;
	}

	public void setStav(Integer stav) {
		this.stav = stav;
	}

	/** ID_G001 autora. */
	public Integer getIdAutora() {
		return idAutora;
	}

	public void setIdAutora(Integer idAutora) {
		this.idAutora = idAutora;
	}

	/** P000_ID zasilky, ze ktere dokument vznikl. */
	public Integer getIdZasilky() {
		return idZasilky;
	}

	public void setIdZasilky(Integer idZasilky) {
		this.idZasilky = idZasilky;
	}

	/**
	 * Returns the name, which is null until setNazev is called.
	 */
	public String toString() {
		return nazev;
	}
}

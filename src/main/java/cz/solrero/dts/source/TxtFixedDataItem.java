package cz.solrero.dts.source;

import cz.solrero.tools.Settings;

/**
 * Polozka pro datovy zdroj s požadavkem na práci s indexy.
 */
public class TxtFixedDataItem implements Comparable<TxtFixedDataItem> {
	
	/** Nazev polozky */
	private String nazev = null;
	
	/** POZICE ZACATKU */
	private Integer zacatek = null;

	/**
	 * Vytvori novou instanci {@code TxtFixedDataItem}.
	 */
	public TxtFixedDataItem() {
	}

	/**
	 * Vytvori novou instanci {@code TxtFixedDataItem}.
	 * 
	 * @param begin Zacatek.
	 * @param name Jmeno.
	 */
	public TxtFixedDataItem(final Integer begin, final String name) {
		this();
		zacatek = begin;
		nazev = name;
	}
	
	/**
	 * Vrati nazev.
	 * 
	 * @return nazev.
	 */
	public String getNazev() {
		return nazev;
	}

	/**Zmeni nazev.
	 * @param name nazev.
	 */
	public void setNazev(String name) {
		this.nazev = name;
	}
	
	/**
	 * Vrati Zacatek.
	 * 
	 * @return Zacatek.
	 */
	public Integer getZacatek() {
		return zacatek;
	}

	/**
	 * Nastavi zacatek
	 * @param begin zacatek.
	 */
	public void setZacatek(final Integer begin) {
		zacatek = begin;
	}

	@Override
	public int compareTo(final TxtFixedDataItem o) {
		// An item with a null start sorts after any item with a set start. When both starts are
		// null, each side reports itself as the smaller one, so the ordering between those two is
		// not consistent.
		if(o == null || o.getZacatek() == null) {
			return -1;
		}
		if(zacatek == null) {
			return +1;
		}
		return zacatek.compareTo(o.getZacatek());
	}

	/**
	 * Nastavi data ze zadaneho nastaveni.
	 * 
	 * @param settings Nastaveni.
	 */
	public void setup(final Settings settings) {
		// Missing keys leave the name or start null; a null start sorts last in TxtFixedData.
		setNazev(settings.getString("name"));
		setZacatek(settings.getInteger("begin"));
	}
}

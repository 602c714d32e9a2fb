package cz.solrero.postoffice.frankmachine.service;

import cz.solrero.calc.DoplSluzba;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Holds informations about the postal item
 */
public class FrankingEvent {
	/** price, calculated by user entry */
	double vyplatne = -1;
	/** calling object */
	Object source = null;
	/** number of postal items franked */
	int count = 0;
	/** frank time */
	Date datum = null;
	/** item ID */
	Object p911_id = null;
	/** declared value */
	double udanaCena = -1;
	/** to destiny within Europe ? */
	Boolean evropa = null; 
	/** or outside of europe ? */
	Boolean mimoEU = null;
	/** hmotnost v kilogramech ! (gramy predelane - /1000) - i.e. 0.02 */
	double hmotnost = -1;
	/** cash on delivery amount */
	double dobirka = 0;
	/**
	 * Marks the event as corrupted; toString adds a "(corrupted)" tag when set.
	 */
	boolean corrupted = false;
	String produktovaskupina = null;
	/** additional service list */
	ArrayList<String> doplnkoveSluzby = new ArrayList<String>();
	/** ceny jednotlivych doplnkovych sluzeb */
	Map<DoplSluzba, Double> doplnSluzbySCenama = null;

	public String getProduktovaSkupina() {
		return this.produktovaskupina;
	}
	public void setProduktovaSkupina(String produktovaSkupina) {
		this.produktovaskupina = produktovaSkupina;
	}

	public Map<DoplSluzba, Double> getDoplnSluzbySCenama() {
		return doplnSluzbySCenama;
	}

	public void setDoplnSluzbySCenama(Map<DoplSluzba, Double> doplnSluzbySCenama) {
		this.doplnSluzbySCenama = doplnSluzbySCenama;
	}

		
	/**
	 * gets item weight 
	 * @return oznacena v kg - tedy gramove hodnoty je treba delit 1000.
	 */
	public double getHmotnost() {
		return hmotnost;
	}
	/**
	 * sets item weight
	 * @param hmotnost v kg - tedy gramove hodnoty je treba delit 1000.
	 */
	public void setHmotnost(double hmotnost) {
		this.hmotnost = hmotnost;
	}
	public Boolean getEvropa() {
		return evropa;
	}
	public void setEvropa(Boolean evropa) {
		this.evropa = evropa;
	}
	public Boolean getMimoEU() {
		return mimoEU;
	}
	public void setMimoEU(Boolean mimoEU) {
		this.mimoEU = mimoEU;
	}
	public Object getP911_id() {
		return p911_id;
	}
	public void setP911_id(Object p911_id) {
		this.p911_id = p911_id;
	}
	public double getUdanaCena() {
		return udanaCena;
	}
	public void setUdanaCena(double udanaCena) {
		this.udanaCena = udanaCena;
	}
	public Date getDatum() {
		return datum;
	}
	public void setDatum(Date datum) {
		this.datum = datum;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public Object getSource() {
		return source;
	}
	public void setSource(Object source) {
		this.source = source;
	}
	public double getVyplatne() {
		return vyplatne;
	}
	public void setVyplatne(double vyplatne) {
		this.vyplatne = vyplatne;
	}
	public ArrayList<String> getDoplnkoveSluzby() {
		return doplnkoveSluzby;
	}
	public void setDoplnkoveSluzby(ArrayList<String> doplnkoveSluzby) {
		// The given list is stored by reference, so later changes by the caller show up here and
		// addDoplnkovaSluzba writes into the caller's list; passing null makes addDoplnkovaSluzba
		// throw.
		this.doplnkoveSluzby = doplnkoveSluzby;
	}
	public void addDoplnkovaSluzba (String kod) {
		// Duplicate codes are ignored, so each code appears at most once in insertion order.
		if (!doplnkoveSluzby.contains(kod)) doplnkoveSluzby.add(kod);
	}
	public double getDobirka() {
		return dobirka;
	}
	public void setDobirka(double dobirka) {
		this.dobirka = dobirka;
	}
	public boolean isCorrupted() {
		return corrupted;
	}
	public void setCorrupted(boolean corrupted) {
		this.corrupted = corrupted;
	}
	@Override
	public String toString() {
		return "FrankingEvent" + (corrupted ? " (corrupted) " : "")
				+ ": P911_ID=" + getP911_id() + " vyplatne=" + getVyplatne();
	}
	
}

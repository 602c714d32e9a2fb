package cz.solrero.postoffice;

import cz.solrero.db.DataSource;

/**
 * Třída reprezentující osobu
 *
 */
public class PostOfficeOsoba {
	private Object id = null;
	
	//ATTR *** základní info
	private String jmeno = null;
	private String prijmeni = null;
	/** Plný titul před jménem. Typické využití např. Ing. */
	private String titulyPred = null;
	/** Plný titul za jménem. Typické využití např. CSc.. */
	private String titulyZa = null;
	/** Oficiální jméno pro důstojné oslovení (tituly, jméno a příjmení). */
	private String osloveni = null;
	
	//ATTR *** doplňující info
	private String rodneCislo = null;
	/** pohlavi, true = muz, false = zena; default muz */
	private boolean pohlavi = true;
	private String ulice = null;
	/** Orientacni cislo. Typ je String, protože může obsahovat i lomeno */
	private String cisloOrientacni = null;
	/** Číslo popisné. Typ je String, protože může obsahovat i písmeno */
	private String cisloPopisne = null;
	private String mesto = null;
	private String psc = null;
	/**
	 * There is no setter, so okres stays null.
	 */
	private String okres = null;
	private String stat = null;
	private String telefon = null;
	private String mobil = null;
	private String fax = null;
	private String email = null;
	/** Registrační číslo právnické osoby (repre = represented). Jiný název pro IČO */
	private String rep = null;
	private String icq = null;
	private String poznamka = null;

	/**
	 * Načtení osoby z DB; zatím neimplementováno, vrací null.
	 */
	public static PostOfficeOsoba createFromDB(Object obj) {
		return null;
	}

	/**
	 * Metoda vytvoření PostOfficeOsoba z aktuálního záznamu v DataSource. Načte vlastní položky.
	 */
	public static PostOfficeOsoba createFromDataSource(DataSource ds, int actualRow) {
		// Reads from the row index actualRow. A non-String value in a name column makes the cast
		// throw ClassCastException.
		PostOfficeOsoba po = new PostOfficeOsoba();
		
		// The ID is kept as an Object, so the key type is whatever the data source returns; a null
		// ID means isInDB reports false.
		po.setId(ds.getValueAt(actualRow, "G100_ID"));

		po.setJmeno((String)ds.getValueAt(actualRow, "G100_JMENO"));
		po.setPrijmeni((String)ds.getValueAt(actualRow, "G100_PRIJMENI"));
		
		return po;
	}
	
	/**
	 * Uložení osoby do DB; zatím neimplementováno, vrací vždy false.
	 */
	public boolean putToDB() {
		boolean status = false; 
		
		return status; 
	}
	
	/**
	 * Vrací, zda je osoba uložena v DB.
	 */
	public boolean isInDB() {
		// Osoba s přiřazeným ID je uložena
		return getId() != null;
	}
	
	
	/* Nastavovací metody */
	public void setJmeno(String s) { jmeno = s; }
	public void setPrijmeni(String s) { prijmeni = s; }
	public void setId(Object key) { id = key; }
	public void setTitulyPred(String s) { titulyPred = s; }
	public void setTitulyZa(String s) { titulyZa = s; }
	public void setOsloveni(String s) { osloveni = s; }
	public void setUlice(String s) { ulice = s; }
	public void setCisloOrientacni(String s) { cisloOrientacni = s; }
	public void setCisloPopisne(String s) { cisloPopisne = s; }
	public void setMesto(String s) { mesto = s; }
	public void setPsc(String s) { psc = s; }
	public void setStat(String s) { stat = s; }
	public void setRodneCislo(String s) { rodneCislo = s; }
	public void setTelefon(String s) { telefon = s; }
	public void setMobil(String s) { mobil = s; }
	public void setFax(String s) { fax = s; }
	public void setEmail(String s) { email = s; }
	/** Registrační číslo právnické osoby (repre = represented). Jiný název pro IČO */
	public void setRep(String s) { rep = s; }
	public void setIcq(String s) { icq = s; }
	public void setPoznamka(String s) { poznamka = s; }
	public void setPohlavi(boolean v) { pohlavi = v; }


	
	/* Dotazovací metody */
	public String getJmeno() { return jmeno; }
	public String getPrijmeni() { return prijmeni; }
	public Object getId()  { return id; }
	public String getTitulyPred()  { return titulyPred; }
	public String getTitulyZa()  { return titulyZa; }
	public String getOsloveni()  { return osloveni; }
	public String getUlice()  { return ulice; }
	public String getCisloOrientacni()  { return cisloOrientacni; }
	public String getCisloPopisne()  { return cisloPopisne; }
	public String getMesto()  { return mesto; }
	public String getPsc()  { return psc; }
	public String getOkres()  { return okres; }
	public String getStat()  { return stat; }
	public String getRodneCislo()  { return rodneCislo; }
	public String getTelefon()  { return telefon; }
	public String getMobil()  { return mobil; }
	public String getFax()  { return fax; }
	public String getEmail()  { return email; }
	/** Registrační číslo právnické osoby (repre = represented). Jiný název pro IČO */
	public String getRep()  { return rep; }
	public String getIcq()  { return icq; }
	public String getPoznamka()  { return poznamka; }
	public boolean isPohlavi()  { return pohlavi; }

}

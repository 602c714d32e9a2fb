package cz.solrero.postoffice.emailroom;

/**
 * Atributy EMLATR průvodního souboru.
 * Tato třída určuje, zda mohl a nebo nemohl být podpis ověřen.
 */
public class HiproEmlAtr {
	
	/**
	 * One shared instance for the whole program; callers should call reset before reuse so values
	 * left over from an earlier message do not carry into the next.
	 */
	static HiproEmlAtr singleton = new HiproEmlAtr();
	
	
	/**
	 * Every flag starts as "N" and both counters as "0", so getAtrString on a fresh or reset
	 * object gives "NNNNN0N0NNNNNN" plus ten spaces.
	 */
	private HiproEmlAtr() {
		this.odpovidaTechnickymParametrum = false;
		this.pripojenUznavanyEPodpis = false;
		this.pripojenaUznavanaEZnacka = false;
		this.pripojenoKvalifikovaneRazitko = false;
		this.zarucenyPodpisJePlatny = false;
		this.kvalifikovanyCertifikatBylZnaplatnen = "0";
		this.elektronickaZnackaJePlatna = false;
		this.kvalifikovanyCetifikatZnackyBylZneplatnen = "0";
		this.kvalifikovaneRazitkoJePlatne = false;
		this.pripojenKvalifikovanyCertifikat = false;
		this.jeUvedenAkreditovanyPoskytovatel = false;
		this.obsahujeIdentifikacniUdajeOsoby = false;
		this.byloZaslanoPotvrzeniODoruceni = false;
		this.odeslanoSdeleniONemoznostiOvereni = false;
	}
	
	
	/**
	 * Puts back the same defaults as the constructor.
	 */
	public void reset() {
		setByloZaslanoPotvrzeniODoruceni(false);
		setElektronickaZnackaJePlatna(false);
		setJeUvedenAkreditovanyPoskytovatel(false);
		setKvalifikovaneRazitkoJePlatne(false);
		setKvalifikovanyCertifikatBylZnaplatnen("0");
		setKvalifikovanyCetifikatZnackyBylZneplatnen("0");
		setObsahujeIdentifikacniUdajeOsoby(false);
		setOdeslanoSdeleniONemoznostiOvereni(false);
		setOdpovidaTechnickymParametrum(false);
		setPripojenaUznavanaEZnacka(false);
		setPripojenKvalifikovanyCertifikat(false);
		setPripojenoKvalifikovaneRazitko(false);
		setPripojenUznavanyEPodpis(false);
		setZarucenyPodpisJePlatny(false);
	}
		
	
	/**
	 * Reads only the first two positions; each flag is true only for 'A', so any other character
	 * sets it to false. Positions not in data keep their current values, and null changes nothing.
	 */
	public void parseString(String data) {
		if (data == null) {
			return;
		}
		
		
		if (data.length() > 0) {
			char c = data.charAt(0);
			this.setOdpovidaTechnickymParametrum(c == 'A');
		}
		
		if (data.length() > 1) {
			char c = data.charAt(1);
			this.setPripojenUznavanyEPodpis(c == 'A');
		}
	}
	
	/**
	 * Builds the fixed-order EMLATR string: 5 flags, counter, 1 flag, counter, then 6 flags,
	 * followed by 10 spaces. With single-character counters the string is 24 characters long. A
	 * counter with more than one character makes it longer and moves every later field along.
	 */
	public String getAtrString() {
		String navrat = "";
		
		navrat += this.isOdpovidaTechnickymParametrum() ? "A" : "N";
		navrat += this.isPripojenUznavanyEPodpis() ? "A" : "N";
		navrat += this.isPripojenaUznavanaEZnacka() ? "A" : "N";
		navrat += this.isPripojenoKvalifikovaneRazitko() ? "A" : "N";
		
		navrat += this.isZarucenyPodpisJePlatny() ? "A" : "N";
		
		navrat += this.getKvalifikovanyCertifikatBylZnaplatnen();
		
		navrat += this.isElektronickaZnackaJePlatna() ? "A" : "N";
		
		navrat += this.getKvalifikovanyCetifikatZnackyBylZneplatnen();
		
		navrat += this.isKvalifikovaneRazitkoJePlatne() ? "A" : "N";
		
		navrat += this.isPripojenKvalifikovanyCertifikat() ? "A" : "N";
		
		navrat += this.isJeUvedenAkreditovanyPoskytovatel() ? "A" : "N";
		
		navrat += this.isObsahujeIdentifikacniUdajeOsoby() ? "A" : "N";
		
		navrat += this.isByloZaslanoPotvrzeniODoruceni() ? "A" : "N";
		
		navrat += this.isOdeslanoSdeleniONemoznostiOvereni() ? "A" : "N";
		
		// Ten trailing spaces that pad the string.
		navrat += "          ";
		
		return navrat;
	}
	
	
	public static HiproEmlAtr getInstance() {
		return singleton;
	}
	
	/*
	 * Je při parsování důležité.
	 * 
	 * Znamená, že jde o dokument, který odpovídá specifikaci FB
	 */
	private boolean odpovidaTechnickymParametrum = false;
	
	/*
	 * Přijat nepodepsaný dokument s implicitním zarčujícím podpisem
	 */
	private boolean pripojenUznavanyEPodpis = false;
	
	/*
	 * Přijat nepodepsaný dokument s připojeným uznávaným el. podpisem
	 */
	private boolean pripojenaUznavanaEZnacka = false;
	
	/*
	 * Přijat nepodepsaný dokumnet, se zárovněk připojeným zaručujícím podpisem a elektronickým razítkem.
	 */
	private boolean pripojenoKvalifikovaneRazitko = false;
	
	/*
	 * Přijat dokument s platným zaručujícím podpisem
	 */
	private boolean zarucenyPodpisJePlatny = false;
	
	/*
	 * Počet podpisů dokumentu neplatnýc kvuli znepletnění
	 */
	private String kvalifikovanyCertifikatBylZnaplatnen = "0";
	
	/*
	 * Přijat dokument s platným kvalifikovaným uznávaným elektronickým razítkem.
	 */
	private boolean elektronickaZnackaJePlatna = false;

	/*
	 * Počet neplatt razit
	 */
	private String kvalifikovanyCetifikatZnackyBylZneplatnen = "0";
	
	/*
	 * Přijat dokument s platným zaručením za elektronické kvalifikované razítko.	true  – „A“, false - „N“(je implicitní hodnota)
	 */
	private boolean kvalifikovaneRazitkoJePlatne = false;
	
	/*
	 * Přijat dokument s přiloženým kvalifikovaným certifikátem	true  – „A“, false - „N“(je implicitní hodnota)
	 */
	private boolean pripojenKvalifikovanyCertifikat = false;
	
	/*
	 * V osobní agendě zprostředkujícího subjektu je uveden aktuální akreditovaný poskytovatel	true  – „A“, false - „N“(je implicitní hodnota)
	 */
	private boolean jeUvedenAkreditovanyPoskytovatel = false;
	
	/*
	 * Přijat dokument obsahující identifikační údaje osoby	true  – „A“, false - „N“(je implicitní hodnota)
	 */
	private boolean obsahujeIdentifikacniUdajeOsoby = false;
	
	/*
	 * Byla odeslána notifikace na definovanou e-mailovou adresu o doručení	true  – „A“, false - „N“(je implicitní hodnota)
	 */
	private boolean byloZaslanoPotvrzeniODoruceni = false;
	
	/*
	 * Byla zaslána notifikace na definovanou e-mailovou adresu o tom, že nelze ověřit (validovat) kvalifikovaný podpis asoubor dat není v předepsab)	true  – „A“, false - „N“(je implicitní hodnota)
	 */
	private boolean odeslanoSdeleniONemoznostiOvereni = false;

	/*
	 * @see #odpovidaTechnickymParametrum
	 * @param odpovidaTechnickymParametrum the odpovidaTechnickymParametrum to set
	 */
	public void setOdpovidaTechnickymParametrum(boolean odpovidaTechnickymParametrum) {
		this.odpovidaTechnickymParametrum = odpovidaTechnickymParametrum;
	}


	/*
	 * @see #pripojenUznavanyEPodpis
	 * @param pripojenUznavanyEPodpis the pripojenUznavanyEPodpis to set
	 */
	public void setPripojenUznavanyEPodpis(boolean pripojenUznavanyEPodpis) {
		this.pripojenUznavanyEPodpis = pripojenUznavanyEPodpis;
	}


	/*
	 * @see #pripojenaUznavanaEZnacka
	 * @param pripojenaUznavanaEZnacka the pripojenaUznavanaEZnacka to set
	 */
	public void setPripojenaUznavanaEZnacka(boolean pripojenaUznavanaEZnacka) {
		this.pripojenaUznavanaEZnacka = pripojenaUznavanaEZnacka;
	}


	/*
	 * @see #pripojenoKvalifikovaneRazitko
	 * @param pripojenoKvalifikovaneRazitko the pripojenoKvalifikovaneRazitko to set
	 */
	public void setPripojenoKvalifikovaneRazitko(
			boolean pripojenoKvalifikovaneRazitko) {
		this.pripojenoKvalifikovaneRazitko = pripojenoKvalifikovaneRazitko;
	}


	/*
	 * @see #zarucenyPodpisJePlatny
	 * @param zarucenyPodpisJePlatny the zarucenyPodpisJePlatny to set
	 */
	public void setZarucenyPodpisJePlatny(boolean zarucenyPodpisJePlatny) {
		this.zarucenyPodpisJePlatny = zarucenyPodpisJePlatny;
	}


	/*
	 * @see #kvalifikovanyCertifikatBylZnaplatnen
	 * @param kvalifikovanyCertifikatBylZnaplatnen the kvalifikovanyCertifikatBylZnaplatnen to set
	 */
	public void setKvalifikovanyCertifikatBylZnaplatnen(
			String kvalifikovanyCertifikatBylZnaplatnen) {
		this.kvalifikovanyCertifikatBylZnaplatnen = kvalifikovanyCertifikatBylZnaplatnen;
	}


	/*
	 * @see #elektronickaZnackaJePlatna
	 * @param elektronickaZnackaJePlatna the elektronickaZnackaJePlatna to set
	 */
	public void setElektronickaZnackaJePlatna(boolean elektronickaZnackaJePlatna) {
		this.elektronickaZnackaJePlatna = elektronickaZnackaJePlatna;
	}


	/*
	 * @see #kvalifikovanyCetifikatZnackyBylZneplatnen
	 * @param kvalifikovanyCetifikatZnackyBylZneplatnen the kvalifikovanyCetifikatZnackyBylZneplatnen to set
	 */
	public void setKvalifikovanyCetifikatZnackyBylZneplatnen(
			String kvalifikovanyCetifikatZnackyBylZneplatnen) {
		this.kvalifikovanyCetifikatZnackyBylZneplatnen = kvalifikovanyCetifikatZnackyBylZneplatnen;
	}


	/*
	 * @see #kvalifikovaneRazitkoJePlatne
	 * @param kvalifikovaneRazitkoJePlatne the kvalifikovaneRazitkoJePlatne to set
	 */
	public void setKvalifikovaneRazitkoJePlatne(boolean kvalifikovaneRazitkoJePlatne) {
		this.kvalifikovaneRazitkoJePlatne = kvalifikovaneRazitkoJePlatne;
	}


	/*
	 * @see #pripojenKvalifikovanyCertifikat
	 * @param pripojenKvalifikovanyCertifikat the pripojenKvalifikovanyCertifikat to set
	 */
	public void setPripojenKvalifikovanyCertifikat(
			boolean pripojenKvalifikovanyCertifikat) {
		this.pripojenKvalifikovanyCertifikat = pripojenKvalifikovanyCertifikat;
	}


	/*
	 * @see #jeUvedenAkreditovanyPoskytovatel
	 * @param jeUvedenAkreditovanyPoskytovatel the jeUvedenAkreditovanyPoskytovatel to set
	 */
	public void setJeUvedenAkreditovanyPoskytovatel(
			boolean jeUvedenAkreditovanyPoskytovatel) {
		this.jeUvedenAkreditovanyPoskytovatel = jeUvedenAkreditovanyPoskytovatel;
	}


	/*
	 * @see #obsahujeIdentifikacniUdajeOsoby
	 * @param obsahujeIdentifikacniUdajeOsoby the obsahujeIdentifikacniUdajeOsoby to set
	 */
	public void setObsahujeIdentifikacniUdajeOsoby(
			boolean obsahujeIdentifikacniUdajeOsoby) {
		this.obsahujeIdentifikacniUdajeOsoby = obsahujeIdentifikacniUdajeOsoby;
	}


	/*
	 * @see #byloZaslanoPotvrzeniODoruceni
	 * @param byloZaslanoPotvrzeniODoruceni the byloZaslanoPotvrzeniODoruceni to set
	 */
	public void setByloZaslanoPotvrzeniODoruceni(
			boolean byloZaslanoPotvrzeniODoruceni) {
		this.byloZaslanoPotvrzeniODoruceni = byloZaslanoPotvrzeniODoruceni;
	}


	/*
	 * @see #odeslanoSdeleniONemoznostiOvereni
	 * @param odeslanoSdeleniONemoznostiOvereni the odeslanoSdeleniONemoznostiOvereni to set
	 */
	public void setOdeslanoSdeleniONemoznostiOvereni(
			boolean odeslanoSdeleniONemoznostiOvereni) {
		this.odeslanoSdeleniONemoznostiOvereni = odeslanoSdeleniONemoznostiOvereni;
	}


	/*
	 * @see #odpovidaTechnickymParametrum
	 * @return the odpovidaTechnickymParametrum
	 */
	public boolean isOdpovidaTechnickymParametrum() {
		return odpovidaTechnickymParametrum;
	}


	/*
	 * @see #pripojenUznavanyEPodpis
	 * @return the pripojenUznavanyEPodpis
	 */
	public boolean isPripojenUznavanyEPodpis() {
		return pripojenUznavanyEPodpis;
	}


	/*
	 * @see #pripojenaUznavanaEZnacka
	 * @return the pripojenaUznavanaEZnacka
	 */
	public boolean isPripojenaUznavanaEZnacka() {
		return pripojenaUznavanaEZnacka;
	}


	/*
	 * @see #pripojenoKvalifikovaneRazitko
	 * @return the pripojenoKvalifikovaneRazitko
	 */
	public boolean isPripojenoKvalifikovaneRazitko() {
		return pripojenoKvalifikovaneRazitko;
	}


	/*
	 * @see #zarucenyPodpisJePlatny
	 * @return the zarucenyPodpisJePlatny
	 */
	public boolean isZarucenyPodpisJePlatny() {
		return zarucenyPodpisJePlatny;
	}


	/*
	 * @see #kvalifikovanyCertifikatBylZnaplatnen
	 * @return the kvalifikovanyCertifikatBylZnaplatnen
	 */
	public String getKvalifikovanyCertifikatBylZnaplatnen() {
		return kvalifikovanyCertifikatBylZnaplatnen;
	}


	/*
	 * @see #elektronickaZnackaJePlatna
	 * @return the elektronickaZnackaJePlatna
	 */
	public boolean isElektronickaZnackaJePlatna() {
		return elektronickaZnackaJePlatna;
	}


	/*
	 * @see #kvalifikovanyCetifikatZnackyBylZneplatnen
	 * @return the kvalifikovanyCetifikatZnackyBylZneplatnen
	 */
	public String getKvalifikovanyCetifikatZnackyBylZneplatnen() {
		return kvalifikovanyCetifikatZnackyBylZneplatnen;
	}


	/*
	 * @see #kvalifikovaneRazitkoJePlatne
	 * @return the kvalifikovaneRazitkoJePlatne
	 */
	public boolean isKvalifikovaneRazitkoJePlatne() {
		return kvalifikovaneRazitkoJePlatne;
	}


	/*
	 * @see #pripojenKvalifikovanyCertifikat
	 * @return the pripojenKvalifikovanyCertifikat
	 */
	public boolean isPripojenKvalifikovanyCertifikat() {
		return pripojenKvalifikovanyCertifikat;
	}


	/*
	 * @see #jeUvedenAkreditovanyPoskytovatel
	 * @return the jeUvedenAkreditovanyPoskytovatel
	 */
	public boolean isJeUvedenAkreditovanyPoskytovatel() {
		return jeUvedenAkreditovanyPoskytovatel;
	}


	/*
	 * @see #obsahujeIdentifikacniUdajeOsoby
	 * @return the obsahujeIdentifikacniUdajeOsoby
	 */
	public boolean isObsahujeIdentifikacniUdajeOsoby() {
		return obsahujeIdentifikacniUdajeOsoby;
	}


	/*
	 * @see #byloZaslanoPotvrzeniODoruceni
	 * @return the byloZaslanoPotvrzeniODoruceni
	 */
	public boolean isByloZaslanoPotvrzeniODoruceni() {
		return byloZaslanoPotvrzeniODoruceni;
	}


	/*
	 * @see #odeslanoSdeleniONemoznostiOvereni
	 * @return the odeslanoSdeleniONemoznostiOvereni
	 */
	public boolean isOdeslanoSdeleniONemoznostiOvereni() {
		return odeslanoSdeleniONemoznostiOvereni;
	}
	
}

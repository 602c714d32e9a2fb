package cz.solrero.calc;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Jeden druh postovni zasilky z tarifu kalkulatoru pro urcitou skupinu
 * (pasmo) statu: jeho sazby, limity, povolene doplnkove sluzby a dobirkove
 * poukazky a stav oznaceni sluzeb.
 * <p>
 * Instance, ktere vraci {@link KalkApi}, jsou sdilene; kdo nastavuje
 * sluzby, ma zasilku nejdrive {@link #reset()}ovat.
 * <p>
 * {@link #getCena(ZadaneUdaje)} vraci cenu zasilky vcetne priplatku za
 * udanou cenu, sluzeb a dobirky; hodnota 0 nebo mene znamena, ze zasilku
 * s danymi udaji podat nelze (duvod vraci {@link #getChyba()}).
 */
public class Zasilka {

	/** typ pro ikonu: 0 = balik, 1 = psani */
	public int typ = 1;

	/** doplnkove sluzby zasilky a jejich oznaceni */
	public Sluzby sluzby = new Sluzby();

	private String kod;
	private String nazev;
	private int skupina = 0;
	private Sazby sazby = new Sazby();
	/** sazby slovenske verze aplikace, null = nejsou */
	private Sazby sazbySK = null;
	private boolean skAppVersion = false;
	/** pasma priplatku dle udane ceny (limit radku = udana cena v Kc) */
	private Sazby priplatky = null;
	private boolean dleRozmeru = false;
	private double minHmotnost = 0;
	/** nejvyssi hmotnost (g), 0 = podle sazeb */
	private double maxHmotnost = 0;
	/** nejvyssi udana cena, 0 = udanou cenu nelze uvest */
	private double maxUdana = 0;
	/** nejvyssi dobirka, 0 = dobirku nelze */
	private double maxDobirka = 0;
	private ArrayList<Poukazka> poukazky = new ArrayList<Poukazka>();
	private ArrayList<ZasilkaListener> listeners = new ArrayList<ZasilkaListener>();
	private String chyba = null;

	public Zasilka() {
	}

	Zasilka(String kod, String nazev, int typ) {
		this.kod = kod;
		this.nazev = nazev;
		this.typ = typ;
	}

	/**
	 * Nova instance tehoz druhu zasilky pro danou skupinu statu
	 * (sazby a ciselniky sdili, stav sluzeb a posluchace ne).
	 */
	Zasilka kopie(int skupina) {
		Zasilka z = new Zasilka(kod, nazev, typ);
		z.skupina = skupina;
		z.sazby = sazby;
		z.sazbySK = sazbySK;
		z.priplatky = priplatky;
		z.dleRozmeru = dleRozmeru;
		z.minHmotnost = minHmotnost;
		z.maxHmotnost = maxHmotnost;
		z.maxUdana = maxUdana;
		z.maxDobirka = maxDobirka;
		z.poukazky = poukazky;
		z.sluzby = sluzby.kopie();
		return z;
	}

	public String getKod() {
		return kod;
	}

	public String getNazev() {
		return nazev;
	}

	/** skupina statu: 0 tuzemsko, 1 Evropa, 2 mimo Evropu, 3 Evropa mimo EU */
	public int getSkupina() {
		return skupina;
	}

	/** sazby zasilky (u slovenske verze slovenske, jsou-li v tarifu) */
	public Sazby getSazby() {
		if (skAppVersion && sazbySK != null) return sazbySK;
		return sazby;
	}

	public void setSazby(Sazby sazby) {
		this.sazby = sazby != null ? sazby : new Sazby();
	}

	void setSazbySK(Sazby sazbySK) {
		this.sazbySK = sazbySK;
	}

	void setPriplatky(Sazby priplatky) {
		this.priplatky = priplatky;
	}

	void setLimity(double minHmotnost, double maxHmotnost, double maxUdana, double maxDobirka) {
		this.minHmotnost = minHmotnost;
		this.maxHmotnost = maxHmotnost;
		this.maxUdana = maxUdana;
		this.maxDobirka = maxDobirka;
	}

	void setDleRozmeru(boolean dleRozmeru) {
		this.dleRozmeru = dleRozmeru;
	}

	void addPoukazka(Poukazka p) {
		if (p != null && !poukazky.contains(p)) poukazky.add(p);
	}

	/** prepne na sazby slovenske verze aplikace (jsou-li v tarifu) */
	public void setSkAppVersion(boolean skAppVersion) {
		this.skAppVersion = skAppVersion;
	}

	public boolean isSkAppVersion() {
		return skAppVersion;
	}

	/** ocenuje se zasilka podle rozmeru (kategorie), ne podle hmotnosti? */
	public boolean isDleRozmeru() {
		return dleRozmeru;
	}

	public double getMinHmotnost() {
		return minHmotnost;
	}

	/** nejvyssi hmotnost v g (neni-li v tarifu uvedena, nejvyssi hmotnost sazeb) */
	public double getMaxHmotnost() {
		if (maxHmotnost > 0) return maxHmotnost;
		return getSazby().getMaxHmotnost(skupina, null, null);
	}

	/** nejvyssi udana cena, 0 = udanou cenu nelze uvest */
	public double getMaxUdanaCena() {
		return maxUdana;
	}

	/** nejvyssi castka dobirky, 0 = dobirku nelze */
	public double getMaxDobirka() {
		return isAllowDobirka() ? maxDobirka : 0;
	}

	/** lze zasilku poslat na dobirku? */
	public boolean isAllowDobirka() {
		return maxDobirka > 0 && getDobirkovaSluzba() != null;
	}

	/** dobirkove poukazky, ktere lze u zasilky pouzit */
	public Poukazka[] getPoukazky() {
		ArrayList<Poukazka> al = new ArrayList<Poukazka>();
		if (isAllowDobirka()) {
			for (Poukazka p : poukazky) {
				if (p.isPouzitelna()) al.add(p);
			}
		}
		return al.toArray(new Poukazka[al.size()]);
	}

	/** lze u zasilky pouzit poukazku s danym oznacenim (nazev, oznaceni dobirky nebo kod)? */
	public boolean isPoukazkaPovolena(String oznaceni) {
		Poukazka[] p = getPoukazky();
		for (int i = 0; i < p.length; i++) {
			if (p[i].odpovida(oznaceni)) return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- sluzby

	public int getPocetDoplSluzeb() {
		return sluzby.size();
	}

	public DoplSluzba getDoplSluzba(int i) {
		return sluzby.getSluzba(i);
	}

	/** sluzba dobirka teto zasilky (oznacuje ji kalkulator), null neni-li */
	public DoplSluzba getDobirkovaSluzba() {
		for (int i = 0; i < sluzby.size(); i++) {
			if (sluzby.getSluzba(i).isDobirkova()) return sluzby.getSluzba(i);
		}
		return null;
	}

	public boolean isSluzbaChecked(int i) {
		return sluzby.checked(i);
	}

	public boolean isSluzbaChecked(String kodSluzby) {
		return sluzby.checked(sluzby.indexOf(kodSluzby));
	}

	/** patri sluzba k tomuto druhu zasilky? */
	public boolean isSluzbaValid(String kodSluzby) {
		return sluzby.contains(kodSluzby);
	}

	/** kody oznacenych sluzeb */
	public Set<String> getOznaceneSluzby() {
		Set<String> navrat = new LinkedHashSet<String>();
		for (int i = 0; i < sluzby.size(); i++) {
			if (sluzby.checked(i)) navrat.add(sluzby.getSluzba(i).getKod());
		}
		return navrat;
	}

	/**
	 * Oznaci nebo odznaci sluzbu. Sluzbu, ktera k zasilce nepatri, nebo
	 * ktera se vylucuje s jiz oznacenou sluzbou, neoznaci.
	 * @return true, je-li sluzba po volani v pozadovanem stavu
	 */
	public boolean setSluzbaChecked(String kodSluzby, boolean check) {
		int i = sluzby.indexOf(kodSluzby);
		if (i < 0) return false;
		if (check) {
			for (String jina : getOznaceneSluzby()) {
				if (!jina.equals(kodSluzby) && KalkApi.isVylucujiSe(jina, kodSluzby)) {
					return false;
				}
			}
		}
		sluzby.setChecked(i, check);
		return true;
	}

	/**
	 * Nastavi stav sluzby bez kontroly vylucujicich se sluzeb
	 * (napr. pri nacteni ulozeneho stavu). Sluzbu, ktera k zasilce
	 * nepatri, ignoruje.
	 */
	public void forceSluzbaChecked(String kodSluzby, boolean check) {
		sluzby.setChecked(sluzby.indexOf(kodSluzby), check);
	}

	/** odznaci vsechny sluzby */
	public void reset() {
		sluzby.reset();
		chyba = null;
	}

	// ---------------------------------------------------------------- posluchaci

	public synchronized void addZasilkaListener(ZasilkaListener l) {
		if (l != null && !listeners.contains(l)) listeners.add(l);
	}

	public synchronized void removeZasilkaListener(ZasilkaListener l) {
		listeners.remove(l);
	}

	protected void fireZasilkaChanged(ZasilkaEvent e) {
		ArrayList<ZasilkaListener> kopie;
		synchronized (this) {
			kopie = new ArrayList<ZasilkaListener>(listeners);
		}
		for (ZasilkaListener l : kopie) {
			l.zasilkaChanged(e);
		}
	}

	/**
	 * Kalkulator sam oznaci sluzbu dobirka, je-li zadana castka dobirky,
	 * a odznaci ji, neni-li; o zmene da vedet posluchacum.
	 */
	protected void upravDobirku(ZadaneUdaje zu) {
		DoplSluzba dob = getDobirkovaSluzba();
		if (dob == null) return;
		boolean ma = zu.dobirka > 0;
		if (isSluzbaChecked(dob.getKod()) != ma) {
			sluzby.setChecked(sluzby.indexOf(dob.getKod()), ma);
			fireZasilkaChanged(new ZasilkaEvent(this, ma ? ZasilkaEvent.OZNAC_SLUZBU : ZasilkaEvent.ODZNAC_SLUZBU, dob.getKod()));
		}
	}

	// ---------------------------------------------------------------- ceny

	/** duvod, proc posledni {@link #getCena(ZadaneUdaje)} zasilku odmitla, null byla-li cena */
	public String getChyba() {
		return chyba;
	}

	private double odmitni(String duvod) {
		chyba = duvod;
		return -1;
	}

	private static String cislo(double d) {
		if (d == Math.rint(d)) return String.valueOf((long)d);
		return String.valueOf(d);
	}

	/**
	 * Cena zasilky pro zadane udaje: zakladni sazba, priplatek dle udane
	 * ceny, oznacene doplnkove sluzby a dobirka.
	 * @return cena; 0 nebo mene = zasilku s temito udaji nelze podat
	 */
	public double getCena(ZadaneUdaje zu) {
		chyba = null;
		if (zu == null) return odmitni("Nejsou zadány údaje zásilky.");
		int k = zu.kontroluj;
		if ((k & ZadaneUdaje.KONTROLA_HMOTNOSTI) != 0) {
			if (zu.hmotnost <= 0) return odmitni("Není zadána hmotnost.");
			if (zu.hmotnost > getMaxHmotnost()) {
				return odmitni("Hmotnost " + cislo(zu.hmotnost) + " g překračuje nejvyšší hmotnost " + cislo(getMaxHmotnost()) + " g zásilky " + nazev + ".");
			}
			if (zu.hmotnost < minHmotnost) {
				return odmitni("Hmotnost " + cislo(zu.hmotnost) + " g je menší než nejnižší hmotnost " + cislo(minHmotnost) + " g zásilky " + nazev + ".");
			}
		}
		double udana = zu.getUdanaCenaProVypocet();
		if ((k & ZadaneUdaje.KONTROLA_UDANE_CENY) != 0 && udana > 0) {
			if (maxUdana <= 0) return odmitni("U zásilky " + nazev + " nelze uvést udanou cenu.");
			if (udana > maxUdana) return odmitni("Udaná cena překračuje nejvyšší povolenou částku " + cislo(maxUdana) + " Kč.");
		}
		if ((k & ZadaneUdaje.KONTROLA_DOBIRKY) != 0 && zu.dobirka > 0) {
			if (!isAllowDobirka()) return odmitni("Zásilku " + nazev + " nelze poslat na dobírku.");
			if (zu.dobirka > maxDobirka) return odmitni("Dobírka překračuje nejvyšší povolenou částku " + cislo(maxDobirka) + " Kč.");
			if (zu.nazevPoukazky != null && zu.nazevPoukazky.trim().length() > 0 && !isPoukazkaPovolena(zu.nazevPoukazky)) {
				return odmitni("Dobírkovou poukázku " + zu.nazevPoukazky + " nelze u zásilky " + nazev + " použít.");
			}
		}
		upravDobirku(zu);
		if ((k & ZadaneUdaje.KONTROLA_SLUZEB) != 0) {
			List<String> chyby = KalkApi.chybySluzeb(getOznaceneSluzby(), this);
			if (!chyby.isEmpty()) return odmitni(chyby.get(0));
		}
		double zakl = getZaklSazba(zu);
		if (zakl < 0) {
			if (dleRozmeru && zu.rozmer > 0) return odmitni("Pro rozměr " + zu.rozmer + " mm není v tarifu zásilky " + nazev + " sazba.");
			return odmitni("Pro hmotnost " + cislo(zu.hmotnost) + " g není v tarifu zásilky " + nazev + " sazba.");
		}
		double cena = zakl + getPriplatekDleCeny(zu) + getCenaSluzeb(zu) + getCenaZaDobirku(zu);
		if (cena <= 0) chyba = "Zásilka " + nazev + " nemá v tarifu cenu.";
		return cena;
	}

	/**
	 * Zakladni sazba (bez priplatku a sluzeb): u zasilek ocenovanych dle
	 * rozmeru podle rozmeru, je-li zadan, jinak podle hmotnosti.
	 * @return sazba, -1 neni-li
	 */
	public double getZaklSazba(ZadaneUdaje zu) {
		if (zu == null) return -1;
		Sazby s = getSazby();
		Date d = zu.getDatumProVypocet();
		String t = zu.getTypSazby();
		if (zu.hmotnost > getMaxHmotnost()) return -1;
		if (dleRozmeru && zu.rozmer > 0) {
			return s.getCenaProRozmer(zu.rozmer, skupina, d, t);
		}
		return s.getCenaProHmotnost(zu.hmotnost, skupina, d, t);
	}

	/** priplatek dle udane ceny */
	public double getPriplatekDleCeny(ZadaneUdaje zu) {
		if (zu == null || priplatky == null) return 0;
		double udana = zu.getUdanaCenaProVypocet();
		if (udana <= 0) return 0;
		double p = priplatky.getCenaProHmotnost(udana, skupina, zu.getDatumProVypocet(), zu.getTypSazby());
		return p > 0 ? p : 0;
	}

	/** cena oznacenych doplnkovych sluzeb (bez dobirky) */
	public double getCenaSluzeb(ZadaneUdaje zu) {
		if (zu == null) return 0;
		double cena = 0;
		Date d = zu.getDatumProVypocet();
		for (int i = 0; i < sluzby.size(); i++) {
			DoplSluzba s = sluzby.getSluzba(i);
			if (!sluzby.checked(i) || s.isDobirkova()) continue;
			cena += s.getCena(d, zu.getTypSazby(), kod, Double.valueOf(zu.hmotnost));
		}
		return cena;
	}

	/** poplatek za dobirku, 0 bez dobirky */
	public double getCenaZaDobirku(ZadaneUdaje zu) {
		if (zu == null || zu.dobirka <= 0) return 0;
		DoplSluzba dob = getDobirkovaSluzba();
		if (dob == null) return 0;
		return dob.getCenaDobirky(zu.getDatumProVypocet(), zu.getTypSazby(), kod, zu.dobirka);
	}

	public String toString() {
		return nazev;
	}
}

package cz.solrero.calc;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tabulka sazeb jednoho typu zasilky.
 * <p>
 * Sazby jsou ulozeny v blocich; kazdy blok ma datum platnosti od
 * (null = odjakziva) a typ sazby (null = standardni, "vyplStroj" = vyplatni
 * stroj). Radek bloku ma hmotnostni limit (g), pripadne rozmer (mm, 0 = bez
 * rozmeru) a cenu pro kazdou skupinu (pasmo) statu 0..3; zaporna cena
 * znamena, ze pro danou skupinu sazba neni.
 * <p>
 * Pro dany den a typ sazby plati blok s nejpozdejsim datem platnosti,
 * ktere uz nastalo (pred prvnim datem plati nejstarsi blok). Neni-li pro
 * typ sazby zadny blok, pouziji se standardni sazby.
 * <p>
 * Stejnou tabulku kalkulator pouziva i pro pasma priplatku dle udane ceny
 * a pro poplatek za dobirku; limitem radku je pak castka v Kc.
 */
public class Sazby {

	/** pocet skupin (pasem) statu */
	public static final int POCET_SKUPIN = 4;

	/** radek tabulky */
	static class Sazba {
		double hmotnost;
		int rozmer;
		double[] ceny = new double[POCET_SKUPIN];

		Sazba(double hmotnost, int rozmer) {
			this.hmotnost = hmotnost;
			this.rozmer = rozmer;
			// -1 marks "no price for this group" until addSazba sets one.
			for (int i = 0; i < ceny.length; i++) ceny[i] = -1;
		}

		double getCena(int skupina) {
			// A group outside 0..3 yields -1 rather than an exception.
			if (skupina < 0 || skupina >= POCET_SKUPIN) return -1;
			return ceny[skupina];
		}
	}

	/** blok sazeb jedne platnosti a typu */
	static class Blok {
		Date platnostOd;
		String typSazby;
		ArrayList<Sazba> sazby = new ArrayList<Sazba>();

		Blok(Date platnostOd, String typSazby) {
			this.platnostOd = platnostOd;
			this.typSazby = typSazby;
		}

		/** radek s danou hmotnosti a rozmerem, pripadne novy, zarazeny vzestupne */
		Sazba getSazba(double hmotnost, int rozmer) {
			int i = 0;
			for (; i < sazby.size(); i++) {
				Sazba s = sazby.get(i);
				if (s.hmotnost == hmotnost && s.rozmer == rozmer) return s;
				// Rows stay sorted by weight and then dimension; a new (750, 0) between (500, 0)
				// and (1000, 0) is inserted at index 1.
				if (s.hmotnost > hmotnost || (s.hmotnost == hmotnost && s.rozmer > rozmer)) break;
			}
			Sazba nova = new Sazba(hmotnost, rozmer);
			sazby.add(i, nova);
			return nova;
		}
	}

	private ArrayList<Blok> bloky = new ArrayList<Blok>();

	public Sazby() {
	}

	/**
	 * Prida sazbu do standardniho bloku bez omezeni platnosti.
	 * @param hmotnost hmotnostni limit v g
	 * @param cena cena
	 * @param skupina skupina statu (pasmo), 0 = tuzemsko
	 */
	public void addSazba(int hmotnost, double cena, int skupina) {
		// This adds to the standard block with no validity date, as a row without a dimension.
		addSazba(null, null, hmotnost, 0, skupina, cena);
	}

	/**
	 * Prida (prepise) cenu radku daneho bloku.
	 */
	void addSazba(Date platnostOd, String typSazby, double hmotnost, int rozmer, int skupina, double cena) {
		if (skupina < 0 || skupina >= POCET_SKUPIN) {
			throw new IllegalArgumentException("Neplatna skupina: " + skupina);
		}
		Sazba s = getBlok(platnostOd, typSazby, true).getSazba(hmotnost, rozmer);
		// An existing price for the same row and group is overwritten.
		s.ceny[skupina] = cena;
	}

	private static boolean stejne(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static String normTyp(String typSazby) {
		if (typSazby == null) return null;
		typSazby = typSazby.trim();
		// A blank type is the same as null, i.e. the standard rates.
		return typSazby.length() == 0 ? null : typSazby;
	}

	private Blok getBlok(Date platnostOd, String typSazby, boolean vytvorit) {
		typSazby = normTyp(typSazby);
		for (Blok b : bloky) {
			if (stejne(b.platnostOd, platnostOd) && stejne(b.typSazby, typSazby)) return b;
		}
		if (!vytvorit) return null;
		Blok b = new Blok(platnostOd, typSazby);
		bloky.add(b);
		return b;
	}

	private Blok vyberBlok(Date datum, String typSazby) {
		Blok platny = null;
		Blok nejstarsi = null;
		for (Blok b : bloky) {
			if (!stejne(b.typSazby, typSazby)) continue;
			// A block without a date counts as the oldest.
			if (nejstarsi == null || (b.platnostOd == null)
					|| (nejstarsi.platnostOd != null && b.platnostOd.before(nejstarsi.platnostOd))) {
				nejstarsi = b;
			}
			// Blocks that start after datum are skipped; among the rest, a dated block beats an
			// undated one, and the later date wins.
			if (b.platnostOd == null || !b.platnostOd.after(datum)) {
				if (platny == null || platny.platnostOd == null
						|| (b.platnostOd != null && b.platnostOd.after(platny.platnostOd))) {
					platny = b;
				}
			}
		}
		// When datum precedes every dated block, the oldest block applies.
		return platny != null ? platny : nejstarsi;
	}

	/**
	 * Blok platny pro dany den a typ sazby (neni-li pro typ zadny, standardni).
	 */
	Blok getPlatnyBlok(Date datum, String typSazby) {
		// A null date means now.
		if (datum == null) datum = new Date();
		typSazby = normTyp(typSazby);
		Blok b = vyberBlok(datum, typSazby);
		// A type with no blocks of its own falls back to the standard rates.
		if (b == null && typSazby != null) {
			b = vyberBlok(datum, null);
		}
		return b;
	}

	private Sazba getSazba(int i, Date datum, String typSazby) {
		Blok b = getPlatnyBlok(datum, typSazby);
		if (b == null || i < 0 || i >= b.sazby.size()) return null;
		return b.sazby.get(i);
	}

	/** pocet radku dnes platnych standardnich sazeb */
	public int getPocetSazeb() {
		return getPocetSazeb(null, null);
	}

	/** pocet radku sazeb platnych v dany den pro dany typ sazby */
	public int getPocetSazeb(Date datum, String typSazby) {
		Blok b = getPlatnyBlok(datum, typSazby);
		return b == null ? 0 : b.sazby.size();
	}

	/** hmotnostni limit i-teho radku dnes platnych standardnich sazeb */
	public double getHmotnost(int i) {
		return getHmotnost(i, null, null);
	}

	/** hmotnostni limit (g) i-teho radku, -1 neni-li */
	public double getHmotnost(int i, Date datum, String typSazby) {
		Sazba s = getSazba(i, datum, typSazby);
		return s == null ? -1 : s.hmotnost;
	}

	/** rozmer (mm) i-teho radku, 0 u sazeb bez rozmeru, -1 neni-li radek */
	public int getRozmer(int i, Date datum, String typSazby) {
		Sazba s = getSazba(i, datum, typSazby);
		return s == null ? -1 : s.rozmer;
	}

	/** cena i-teho radku pro skupinu, -1 neni-li */
	public double getCena(int i, int skupina, Date datum, String typSazby) {
		Sazba s = getSazba(i, datum, typSazby);
		return s == null ? -1 : s.getCena(skupina);
	}

	/** ruzne hmotnostni limity platnych sazeb, vzestupne */
	public List<Double> getHmotnosti(Date datum, String typSazby) {
		ArrayList<Double> navrat = new ArrayList<Double>();
		Blok b = getPlatnyBlok(datum, typSazby);
		if (b != null) {
			for (Sazba s : b.sazby) {
				Double h = Double.valueOf(s.hmotnost);
				// Rows are sorted by weight, so the result is ascending and free of duplicates.
				if (!navrat.contains(h)) navrat.add(h);
			}
		}
		return navrat;
	}

	/**
	 * Cena pro hmotnost: prvni radek (vzestupne), jehoz limit hmotnost
	 * pokryva a ktery ma cenu pro skupinu. Hmotnost 0 nebo mene = nejnizsi
	 * radek.
	 * @return cena, nebo -1 neni-li sazba (napr. hmotnost nad limitem)
	 */
	public double getCenaProHmotnost(double hmotnost, int skupina, Date datum, String typSazby) {
		Blok b = getPlatnyBlok(datum, typSazby);
		if (b == null) return -1;
		for (Sazba s : b.sazby) {
			// Rows ascend by weight, so the first hit is the smallest sufficient limit; rows with
			// no price for the group are skipped, even if a heavier row then applies.
			if (s.hmotnost >= hmotnost && s.getCena(skupina) >= 0) {
				return s.getCena(skupina);
			}
		}
		return -1;
	}

	/**
	 * Cena pro rozmer: prvni radek s rozmerem, ktery zadany rozmer pokryva
	 * (radky se prochazeji podle rozmeru vzestupne).
	 * @return cena, nebo -1 neni-li sazba
	 */
	public double getCenaProRozmer(int rozmer, int skupina, Date datum, String typSazby) {
		Blok b = getPlatnyBlok(datum, typSazby);
		if (b == null) return -1;
		Sazba nalezena = null;
		for (Sazba s : b.sazby) {
			// Rows without a dimension are ignored, and the smallest covering dimension is chosen
			// by comparison, since the rows are sorted by weight first.
			if (s.rozmer <= 0 || s.rozmer < rozmer || s.getCena(skupina) < 0) continue;
			if (nalezena == null || s.rozmer < nalezena.rozmer) nalezena = s;
		}
		return nalezena == null ? -1 : nalezena.getCena(skupina);
	}

	/**
	 * Nejvyssi hmotnostni limit sazeb platnych v dany den, ktere maji cenu
	 * pro skupinu (skupina -1 = libovolnou), 0 nejsou-li sazby.
	 */
	public double getMaxHmotnost(int skupina, Date datum, String typSazby) {
		Blok b = getPlatnyBlok(datum, typSazby);
		double max = 0;
		if (b != null) {
			for (Sazba s : b.sazby) {
				// Skupina -1 means any group; otherwise only rows priced for that group count.
				if (skupina >= 0 && s.getCena(skupina) < 0) continue;
				if (s.hmotnost > max) max = s.hmotnost;
			}
		}
		return max;
	}

	/**
	 * Ma tabulka sazby pro danou skupinu statu (v kteremkoli bloku)?
	 */
	public boolean maSkupinu(int skupina) {
		for (Blok b : bloky) {
			for (Sazba s : b.sazby) {
				if (s.getCena(skupina) >= 0) return true;
			}
		}
		return false;
	}

	/** je tabulka prazdna? */
	public boolean isEmpty() {
		for (Blok b : bloky) {
			if (!b.sazby.isEmpty()) return false;
		}
		return true;
	}
}

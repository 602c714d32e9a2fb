/*
 * Numbers mail pieces into bundles and records each finished bundle as a row in a shared data
 * source. Counts are first gathered per postcode through setPSCNaOkrsek, then podaci groups under
 * 10 pieces are summed per node by initPoctyNaUzel. After that, getSvazekPoradi is called for each
 * piece and returns its bundle number and position, using one of three streams: okrsek, podaci or
 * uzel. A bundle is written when its group key changes or when it fills, and zapisOtevreneSvazky
 * writes the bundles still open after the last piece.
 */
package cz.solrero.bundler;

import cz.solrero.check.CheckAPI;
import cz.solrero.db.DataSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TrideniPSCManager {

	/**
	 * Each stream keeps three counters: pocitadlo is the position in the current bundle, svazek is
	 * the current bundle number (0 before the first), and celkem is the number of pieces already
	 * assigned in the current group.
	 */
	int pocitadloOkrsek = 0;
	int svazekOkrsek = 0;
	int celkemNaOkrsek = 0;
	int pocitadloPodaci = 0;
	int svazekPodaci = 0;
	int celkemNaPodaci = 0;
	int pocitadloUzel = 0;
	int svazekUzel = 0;
	int celkemNaUzel = 0;
	/**
	 * Keys of the groups currently open in each stream; a piece continues a bundle only when its
	 * key equals these.
	 */
	String lastOkrsek = null;
	String lastPodaci = null;
	Object lastSPU = null;
	/**
	 * Summed piece counts per trimmed pscPodaci, filled by setPSCNaOkrsek.
	 */
	HashMap<String, Object> podaciData = new HashMap<String, Object>();
	/**
	 * Summed counts of podaci groups under 10 pieces, keyed by node id; initPoctyNaUzel must fill
	 * it before getSvazekPoradi needs a uzel count.
	 */
	HashMap<Object, Integer> uzelData = new HashMap<Object, Integer>();
	/**
	 * Piece counts indexed by the numeric postcode, so only 0 to 99999 are stored.
	 */
	int[] naOkrsek = new int[100000];
	protected int zasilekVeSvazku = -1;
	protected int hmotnost = -1;
	private int maxHmotnost = 2000;
	protected Object mailingId = null;
	DoplnovacUzlu doplnovacUzlu = new DoplnovacUzlu();

	/**
	 * Every naOkrsek slot starts at -1, so isNaOkrsek is false for any postcode never set.
	 */
	public TrideniPSCManager(Object id_mailing, int pocetVeSvazku, int hmotnost) {
		this.mailingId = id_mailing;
		this.zasilekVeSvazku = pocetVeSvazku;
		this.hmotnost = hmotnost;
		for (int i = 0; i < naOkrsek.length; i++) {
			naOkrsek[i] = -1;
		}
	}

	/**
	 * Removes spaces before parsing, so "110 00" gives 11000; null or non-numeric text gives -1
	 * and prints a message.
	 */
	protected int getPscIndex(String psc) {
		if (psc == null) {
			return -1;
		} else {
			try {
				return Integer.parseInt(psc.trim().replaceAll(" ", ""));
			} catch (Exception ex) {
				System.out.println("TrideniPscManager.getPscIndex( " + psc + " ) - neni zparsovatelne na int. " + ex.getMessage());
				return -1;
			}
		}
	}

	public boolean isNaOkrsek(String psc) {
		int pscIndex = getPscIndex(psc);
		if (pscIndex < 0 || pscIndex >= 100000) {
			return false;
		} else {
			return naOkrsek[pscIndex] > 0;
		}
	}

	/**
	 * A podaci key qualifies only when its summed count is at least 10.
	 */
	public boolean isNaPodaci(String pscPodaci) {
		if (pscPodaci == null) {
			return false;
		}
		Object o = this.podaciData.get(pscPodaci.trim());
		if (o == null || !(o instanceof Number)) {
			return false;
		} else {
			int count = ((Number) o).intValue();
			return isNaPodaci(count);
		}
	}

	public void setNaOkrsek(String psc, int pocet) {
		int pscIndex = getPscIndex(psc);
		if (pscIndex < 0 || pscIndex >= 100000) {
			return;
		} else {
			naOkrsek[pscIndex] = pocet;
		}
	}

	protected int getNaOkrsek(String psc) {
		int pscIndex = getPscIndex(psc);
		if (pscIndex >= 0) {
			return this.naOkrsek[pscIndex];
		} else {
			return 0;
		}
	}

	/**
	 * When psc and pscPodaci match after trimming, the count always goes to podaciData, even if
	 * naOkrsek was true.
	 */
	public void setPSCNaOkrsek(String psc, String pscPodaci, boolean naOkrsek, int pocetZaznamu) {
		if (psc != null && pscPodaci != null) {
			if (psc.trim().equals(pscPodaci.trim())) {
				naOkrsek = false;
			}
		}
		if (naOkrsek) {
			setNaOkrsek(psc, pocetZaznamu);
		} else {
			if (pscPodaci == null) {
				return;
			}
			Object o = podaciData.get(pscPodaci.trim());
			if (o == null) {
				o = new Integer(pocetZaznamu);
			} else {
				o = new Integer(((Integer) o).intValue() + pocetZaznamu);
			}
			podaciData.put(pscPodaci.trim(), o);
		}
	}

	protected boolean isNaPodaci(int count) {
		if (count < 10) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * poradi is the position the next piece would take. With 50 per bundle, a per-piece hmotnost
	 * of 20 and the default max of 2000, a group of 55 reaches poradi 51 with celkem 50, so zbytek
	 * is 5. Then (5+50)*20 = 1100, which is under 2000, and the last 5 pieces stay in the same
	 * bundle. With a hmotnost of 40 the product is 2200, and a new bundle starts.
	 */
	public boolean isIncrementSvazekNeeded(int pocetZasilek, int svazek, int poradi, int celkem) {
		if (svazek == 0 || poradi == 0) {
			return true;
		} else if (poradi > zasilekVeSvazku) {
			int zbytek = pocetZasilek - celkem;
			if (zbytek >= 10) {
				return true; // zbytek je 10 a vic, je jasne, ze se vejde do
								// jednoho svazku
			} else if (zbytek <= 0) {
				return false; // tady zarazka, aby se nekumulovaly vice nez na konci nasledujici svazky
			} else {
				int velikost = (zbytek + zasilekVeSvazku) * hmotnost;
				if (velikost < maxHmotnost) {
					return false; // porad se vejdeme do standardniho svazku
				} else {
					return true;
				}

			}

		} else {
			return false;
		}
	}

	/**
	 * Returns {bundle, position}. A new bundle restarts the position at 1.
	 */
	public int[] increment(int pocetZasilek, int svazek, int pocitadlo, int celkem) {
		if (isIncrementSvazekNeeded(pocetZasilek, svazek, pocitadlo + 1, celkem)) {
			svazek = nextSvazek();
			pocitadlo = 1;
		} else {
			pocitadlo++;
		}
		return new int[] { svazek, pocitadlo };
	}

	/**
	 * Returns the bundle just closed, with its final count, only when increment moved to a new
	 * bundle. Otherwise it returns null.
	 */
	public KZapisu incrementOkrsek(int pocetZasilek) {
		int[] navrat = increment(pocetZasilek, svazekOkrsek, pocitadloOkrsek, celkemNaOkrsek);
		KZapisu ret = null;
		if (this.svazekOkrsek != navrat[0]) {
			ret = new KZapisu();
			ret.svazek = this.svazekOkrsek;
			ret.pocet = this.pocitadloOkrsek;
		}
		svazekOkrsek = navrat[0];
		pocitadloOkrsek = navrat[1];
		celkemNaOkrsek++;
		return ret;
	}

	/**
	 * Starts a new group. The first piece already takes position 1, so celkem starts at 1.
	 */
	public void nextOkrsek() {
		svazekOkrsek = nextSvazek();
		pocitadloOkrsek = 1;
		celkemNaOkrsek = 1;
	}

	public KZapisu incrementPodaci(int pocetZasilek) {
		int[] navrat = increment(pocetZasilek, svazekPodaci, pocitadloPodaci, celkemNaPodaci);
		KZapisu ret = null;
		if (this.svazekPodaci != navrat[0]) {
			ret = new KZapisu();
			ret.svazek = this.svazekPodaci;
			ret.pocet = this.pocitadloPodaci;
		}
		svazekPodaci = navrat[0];
		pocitadloPodaci = navrat[1];
		celkemNaPodaci++;
		return ret;
	}

	public void nextPodaci() {
		svazekPodaci = nextSvazek();
		pocitadloPodaci = 1;
		celkemNaPodaci = 1;
	}

	public KZapisu incrementUzel(int pocetZasilek) {
		int[] navrat = increment(pocetZasilek, svazekUzel, pocitadloUzel, celkemNaUzel);
		KZapisu ret = null;
		if (this.svazekUzel != navrat[0]) {
			ret = new KZapisu();
			ret.svazek = this.svazekUzel;
			ret.pocet = this.pocitadloUzel;
		}
		svazekUzel = navrat[0];
		pocitadloUzel = navrat[1];
		celkemNaUzel++;
		return ret;
	}

	public void nextUzel() {
		svazekUzel = nextSvazek();
		pocitadloUzel = 1;
		celkemNaUzel = 1;
	}

	/**
	 * Bundle numbers are shared by all three streams. For example, okrsek 3, podaci 5 and uzel 0
	 * give 6, so no two bundles of this manager get the same number.
	 */
	public int nextSvazek() {
		return Math.max(Math.max(svazekOkrsek, svazekPodaci), svazekUzel) + 1;
	}

	/**
	 * Static, so every manager instance writes to the same data source. The column indexes are
	 * looked up once, when the class loads.
	 */
	static DataSource svazky = BundlerDataSource.svazkyDS(true);
	static int colSvazkyMailingID = svazky.getColumnIndex("P401_ID");
	static int colSvazkyPSCOdDo = svazky.getColumnIndex("P401_OD_DO");
	static int colSvazkySvazek = svazky.getColumnIndex("P401_SVAZEK");
	static int colSvazkyPocet = svazky.getColumnIndex("P401_CISLO");
	static int colSvazkyPosta = svazky.getColumnIndex("P401_OKR_UZEL");
	static int colSvazkyOkres = svazky.getColumnIndex("P401_OKRES");
	static int colSvazkyUzel = svazky.getColumnIndex("P401_UZEL");

	/**
	 * Writes nothing when no node data is found for idUzlu.
	 */
	protected void zapisSvazek(Number idUzlu, int svazekCislo, int pocet) {
		DoplnovacUzlu du = new DoplnovacUzlu();
		String[] uzelData = du.getDataUzlu(idUzlu);
		if (uzelData != null) {
			zapisSvazek(svazekCislo, pocet, uzelData[1], uzelData[0], uzelData[2], uzelData[3]);
		}
	}

	/**
	 * The row is added before the try block, so if a value fails to set, the row stays and the
	 * exception is only printed.
	 */
	protected void zapisSvazek(int cislo, int pocet, String posta, String rozsahPsc, String okrUzel, String okres) {
		svazky.addRowMoveLast();
		try {
			svazky.startUpdateLater();
			svazky.setActualValue(mailingId, colSvazkyMailingID);
			svazky.setActualValue(rozsahPsc, colSvazkyPSCOdDo);
			svazky.setActualValue(new Integer(cislo), colSvazkySvazek);
			svazky.setActualValue(new Integer(pocet), colSvazkyPocet);
			svazky.setActualValue(posta, colSvazkyPosta);
			svazky.setActualValue(okrUzel, colSvazkyOkres);
			svazky.setActualValue(okres, colSvazkyUzel);
			svazky.commitUpdateLater();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Pieces with the same key must arrive one after another. A key that returns later starts a
	 * new group and a new bundle. The result is null when the podaci key has no recorded count.
	 */
	public int[] getSvazekPoradi(String psc, String pscPodaci) {
		if (isNaOkrsek(psc)) {
			int pocet = getNaOkrsek(psc);
			// A continuing group writes its previous bundle only when incrementOkrsek moves to a
			// new one.
			if (lastOkrsek != null && lastOkrsek.equals(psc)) {
				KZapisu zap = this.incrementOkrsek(pocet);
				if (zap != null) {
					Object nazevPostO = CheckAPI.getNazevPosty(this.lastOkrsek);
					String nazevPosty = nazevPostO == null ? "" : nazevPostO.toString();
					zapisSvazek(zap.svazek, zap.pocet, nazevPosty, this.lastOkrsek, null, null);
				}
			} else {
				// A new key closes the previous group's open bundle before a fresh bundle starts
				// at position 1.
				if (lastOkrsek != null) {
					// zavrit svazek
					Object nazevPostO = CheckAPI.getNazevPosty(this.lastOkrsek);
					String nazevPosty = nazevPostO == null ? "" : nazevPostO.toString();
					zapisSvazek(this.svazekOkrsek, this.pocitadloOkrsek, nazevPosty, this.lastOkrsek, null, null);
				}
				this.nextOkrsek();
				lastOkrsek = psc;
			}

			return new int[] { svazekOkrsek, pocitadloOkrsek };
		} else {
			// The key is trimmed here, as setPSCNaOkrsek stores trimmed keys.
			if (pscPodaci != null) {
				pscPodaci = pscPodaci.trim();
			}
			Object o = podaciData.get(pscPodaci);
			if (o != null) {
				int pocet = ((Integer) o).intValue();
				if (isNaPodaci(pocet)) {
					if (lastPodaci != null && lastPodaci.equals(pscPodaci)) {
						KZapisu zap = this.incrementPodaci(pocet);
						if (zap != null) {
							Object nazevPostO = CheckAPI.getNazevPosty(this.lastPodaci);
							String nazevPosty = nazevPostO == null ? "" : nazevPostO.toString();
							zapisSvazek(zap.svazek, zap.pocet, nazevPosty, this.lastPodaci, null, null);
						}
					} else {
						if (lastPodaci != null) {
							// zavrit svazek
							Object nazevPostO = CheckAPI.getNazevPosty(this.lastPodaci);
							String nazevPosty = nazevPostO == null ? "" : nazevPostO.toString();
							zapisSvazek(this.svazekPodaci, this.pocitadloPodaci, nazevPosty, this.lastPodaci, null, null);
						}
						this.nextPodaci();
						lastPodaci = pscPodaci;
					}
					return new int[] { svazekPodaci, pocitadloPodaci };
				} else {
					// dame na PSU
					Object uzel = doplnovacUzlu.getIdUzlu(pscPodaci);
					// uzelData holds entries only after initPoctyNaUzel, and the unboxing needs a
					// value for this node.
					pocet = uzelData.get(uzel).intValue();
					if (lastSPU != null && lastSPU.equals(uzel)) {
						KZapisu zap = this.incrementUzel(pocet);
						if (zap != null) {
							this.zapisSvazek((Number) this.lastSPU, zap.svazek, zap.pocet);
						}
					} else {
						if (lastSPU != null) {
							// zavrit svazek
							this.zapisSvazek((Number) this.lastSPU, this.svazekUzel, this.pocitadloUzel);
						}
						this.nextUzel();
						lastSPU = uzel;
					}
					return new int[] { svazekUzel, pocitadloUzel };
				}
			} else {
				return null;
			}
		}
	}

	/**
	 * Call this after all counts are set and before the first getSvazekPoradi. The try surrounds
	 * the whole loop, so the first exception ends the summing for the remaining keys.
	 */
	public void initPoctyNaUzel() {
		Set keys = podaciData.keySet();
		try {
			for (Iterator iter = keys.iterator(); iter.hasNext();) {
				String item = (String) iter.next();
				if (item instanceof String && !isNaPodaci(item)) {
					int pocet = ((Integer) podaciData.get(item)).intValue();
					Number idUzel = doplnovacUzlu.getIdUzlu(item);
					Integer pocetNaUzel = uzelData.get(idUzel);
					if (pocetNaUzel == null) {
						pocetNaUzel = new Integer(pocet);
					} else {
						pocetNaUzel = new Integer(pocet + pocetNaUzel.intValue());
					}
					uzelData.put(idUzel, pocetNaUzel);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Call this once after the last piece: the last* keys are not cleared, so a second call writes
	 * the same bundles again.
	 */
	public void zapisOtevreneSvazky() {
		if (lastOkrsek != null) {
			Object nazevPostO = CheckAPI.getNazevPosty(this.lastOkrsek);
			String nazevPosty = nazevPostO == null ? "" : nazevPostO.toString();
			zapisSvazek(this.svazekOkrsek, this.pocitadloOkrsek, nazevPosty, this.lastOkrsek, null, null);
		}
		if (lastPodaci != null) {
			Object nazevPostO = CheckAPI.getNazevPosty(this.lastPodaci);
			String nazevPosty = nazevPostO == null ? "" : nazevPostO.toString();
			zapisSvazek(this.svazekPodaci, this.pocitadloPodaci, nazevPosty, this.lastPodaci, null, null);
		}
		if (lastSPU != null) {
			this.zapisSvazek((Number) this.lastSPU, this.svazekUzel, this.pocitadloUzel);
		}
	}

	/**
	 * Changes the limit that isIncrementSvazekNeeded compares against when deciding whether a
	 * small remainder may overfill a bundle.
	 */
	public void setMaxHmotnost(int maxHmotnost) {
		this.maxHmotnost = maxHmotnost;
	}

	public int getMaxHmotnost() {
		return maxHmotnost;
	}

}

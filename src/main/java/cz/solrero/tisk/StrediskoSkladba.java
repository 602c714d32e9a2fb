package cz.solrero.tisk;

import java.util.Date;

/**
 * Jedno stredisko vykazu o poctu a skladbe podanych zasilek: id strediska, datum vykazu a rozsah
 * (0 = denni vykaz za datum, jinak mesicni za cely mesic data). Cte ho AuxPost.dsSkladbaZasilek.
 */
public class StrediskoSkladba {
	private Object stredisko;
	private Date datum;
	private int rozsah;

	/**
	 * Values are stored as given with no copy; the Date is shared with the caller, so changing it
	 * there changes it here.
	 */
	public StrediskoSkladba(Object stredisko, Date datum, int rozsah) {
		this.stredisko = stredisko;
		this.datum = datum;
		this.rozsah = rozsah;
	}

	public Object getStredisko() {
		return stredisko;
	}

	public Date getDatum() {
		return datum;
	}

	public int getRozsah() {
		return rozsah;
	}
}

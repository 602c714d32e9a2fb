package cz.solrero.calc;

/**
 * Stat z tarifu kalkulatoru: kod (ISO, velkymi pismeny), nazev a skupina
 * (pasmo) tarifu, do ktere stat patri.
 */
public class Stat {

	/** tuzemsko */
	public static final int SKUPINA_TUZEMSKO = 0;
	/** Evropa (EU) */
	public static final int SKUPINA_EVROPA = 1;
	/** mimo Evropu */
	public static final int SKUPINA_SVET = 2;
	/** Evropa mimo EU */
	public static final int SKUPINA_EVROPA_MIMO_EU = 3;

	public String kod;
	public String nazev;
	/**
	 * Expected to be one of the SKUPINA_* values 0..3. Tarif reads it with default 0 when the
	 * attribute is missing, and nothing here checks the range.
	 */
	public int skupina;

	public Stat(String kod, String nazev, int skupina) {
		this.kod = kod;
		this.nazev = nazev;
		this.skupina = skupina;
	}

	public int getSkupina() {
		return skupina;
	}

	public String toString() {
		return nazev;
	}
}

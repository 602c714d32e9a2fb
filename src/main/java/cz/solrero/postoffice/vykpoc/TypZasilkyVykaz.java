/*
 * Holds one shipment type for the report: a name, an id kept as a plain Object, a code, and three
 * Boolean flags (evropa, mimoEU, do5000), each readable and writable through getters and setters.
 * A second constructor leaves out mimoEU and sets it to false.
 */
package cz.solrero.postoffice.vykpoc;

/**
 * Typ Zásilky pro výkaz. Má název, DB id a kód.
 */
class TypZasilkyVykaz {

	/**
	 * Both constructors assign every field, so these initial values are always replaced when an
	 * object is created.
	 */
	String nazev = null;
	Object p911_id = null;
	Boolean evropa = true;
	Boolean mimoEU = false;
	Boolean do5000 = true;
	String kod = null;

	public String getKod() {
		return kod;
	}

	public void setKod(String kod) {
		this.kod = kod;
	}

	public TypZasilkyVykaz(String nazev, Object p911_id, Boolean evropa, Boolean mimoEU, String kod, Boolean do5000) {
		super();
		this.nazev = nazev;
		this.p911_id = p911_id;
		this.evropa = evropa;
		this.mimoEU = mimoEU;
		this.kod = kod;
		this.do5000 = do5000;
	}

	public TypZasilkyVykaz(String nazev, Object p911_id, Boolean evropa, String kod, Boolean do5000) {
		// The parameter order keeps kod before do5000, as in the full constructor.
		this(nazev, p911_id, evropa, false, kod, do5000);
	}

	/**
	 * The field is unboxed here, so a null evropa from a constructor or from setEvropa(Boolean)
	 * makes this throw NullPointerException; getEvropa returns the Boolean as it is.
	 */
	public boolean isEvropa() {
		return evropa;
	}

	public void setEvropa(boolean evropa) {
		this.evropa = evropa;
	}

	public boolean isMimoEU() {
		return mimoEU;
	}

	public void setMimoEU(boolean mimoEU) {
		this.mimoEU = mimoEU;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public Object getP911_id() {
		return p911_id;
	}

	public void setP911_id(Object p911_id) {
		this.p911_id = p911_id;
	}

	public Boolean getDo5000() {
		return do5000;
	}

	public void setDo5000(Boolean do5000) {
		this.do5000 = do5000;
	}

	public Boolean getEvropa() {
		return evropa;
	}

	public void setEvropa(Boolean evropa) {
		this.evropa = evropa;
	}

}

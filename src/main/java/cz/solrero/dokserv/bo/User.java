package cz.solrero.dokserv.bo;

/**
 * Uzivatel dokumentoveho serveru: prihlasovaci udaje, jmeno, stredisko, referencni kod
 * a uzel firemni hierarchie (organizacni struktury). Uzivatele dokumentoveho serveru jsou uzivatele
 * programu (G001UZIV), protoze dokumentovy server je vlastni databaze programu.
 */
public class User {

	private String login;
	private String heslo;
	private String jmeno;
	private String prijmeni;
	/**
	 * Integer, so null when no centre is assigned.
	 */
	private Integer idStrediska;
	private String referencniKod;
	/**
	 * Holds the unit id that the user picker filters on as G006_ID_NODE.
	 */
	private Integer firemniHiearchie;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getHeslo() {
		return heslo;
	}

	public void setHeslo(String heslo) {
		this.heslo = heslo;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	/** P002_ID strediska. */
	public Integer getIdStrediska() {
		return idStrediska;
	}

	public void setIdStrediska(Integer idStrediska) {
		this.idStrediska = idStrediska;
	}

	public String getReferencniKod() {
		return referencniKod;
	}

	public void setReferencniKod(String referencniKod) {
		this.referencniKod = referencniKod;
	}

	/** G006_ID_NODE uzlu organizacni struktury. */
	public Integer getFiremniHiearchie() {
		return firemniHiearchie;
	}

	public void setFiremniHiearchie(Integer firemniHiearchie) {
		this.firemniHiearchie = firemniHiearchie;
	}

	/**
	 * Returns the login, which is null until setLogin is called.
	 */
	public String toString() {
		return login;
	}
}

package cz.solrero.security;

import java.io.Serializable;
import java.security.Principal;

/**
 * Principal prihlaseneho uzivatele databaze. Jmenem je login uzivatele
 * (tak, jak byl zadan). Dva principaly jsou shodne, maji-li shodny login,
 * proto muze slouzit jako klic mapy opravneni v DBPolicy.
 */
public class DBPrincipal implements Principal, Serializable {

	private String name;

	/**
	 * @param name login uzivatele
	 */
	public DBPrincipal(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof DBPrincipal)) return false;
		String other = ((DBPrincipal) o).getName();
		// A null name equals only another null name and hashes to 0, so equal principals always
		// hash alike, as the DBPolicy map key needs.
		return (name == null)? other == null : name.equals(other);
	}

	public int hashCode() {
		return (name == null)? 0 : name.hashCode();
	}

	/**
	 * Vraci login uzivatele
	 */
	public String toString() {
		return name;
	}
}

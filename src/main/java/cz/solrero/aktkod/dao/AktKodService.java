package cz.solrero.aktkod.dao;

/**
 * Pristup k ulozenemu aktivacnimu kodu aplikace.
 */
public class AktKodService {

	private static AktKodDAO dao = null;

	private AktKodService() {
	}

	/**
	 * Vraci sdileny objekt pro cteni ulozeneho aktivacniho kodu
	 */
	public static synchronized AktKodDAO aktKodDAO() {
		// The method is synchronized, so callers arriving together on first use still get the same
		// single DAO.
		if (dao == null) {
			dao = new AktKodDAO();
		}
		return dao;
	}
}

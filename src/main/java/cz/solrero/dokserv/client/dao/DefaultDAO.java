package cz.solrero.dokserv.client.dao;

/**
 * Vychozi objekty pro pristup k datum dokumentoveho serveru (nad jeho pripojenim "dokserv").
 */
public class DefaultDAO {

	private static DataDokumentuDAO dataDokumentuDAO = null;

	/** Pristup k udajum dokumentu; sdileny objekt nad pripojenim dokumentoveho serveru. */
	public static synchronized DataDokumentuDAO getDataDokumentuDAO() {
		if (dataDokumentuDAO == null) {
			dataDokumentuDAO = new DataDokumentuDAO();
		}
		return dataDokumentuDAO;
	}
}

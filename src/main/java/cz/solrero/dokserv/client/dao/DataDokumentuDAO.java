package cz.solrero.dokserv.client.dao;

import cz.solrero.db.Connection;
import cz.solrero.integ.dokserv.DokservAPI;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pristup k udajum dokumentu (hodnotam prvku sablony, ze ktere dokument vznikl) v tabulce
 * D002DATADOK: prvek sablony (D002_ELEMENT), klic (D002_KLIC) a hodnota (D002_HODNOTA).
 */
public class DataDokumentuDAO {

	private Connection connection;

	/** Nad pripojenim dokumentoveho serveru (zjistuje se pri kazdem dotazu). */
	public DataDokumentuDAO() {
		this(null);
	}

	public DataDokumentuDAO(Connection connection) {
		this.connection = connection;
	}

	/**
	 * A connection given to the constructor always wins; otherwise DokservAPI is asked on every
	 * call, so the no-argument DAO follows whatever connection it currently returns.
	 */
	private Connection getConnection() {
		return connection != null ? connection : DokservAPI.getConnection();
	}

	/**
	 * Hodnoty prvku sablony dokumentu tak, jak jsou ulozene (bez formatovani): pro kazdy prvek
	 * mapa klic - hodnota (napr. ID_N001, NAZEV, N001_ULICE, MESTO_PSC), v poradi ulozeni.
	 *
	 * @param idDokumentu ID dokumentu (P600_DOKPID)
	 * @return mapa prvek - (mapa klic - hodnota); prazdna, nema-li dokument zadne udaje
	 */
	public Map<String, Map<String, String>> valueTemplateElementWithoutFormat(Integer idDokumentu) throws SQLException {
		Map<String, Map<String, String>> result = new LinkedHashMap<String, Map<String, String>>();
		// A null id returns the empty map before any connection is looked up, so it never throws
		// even when the server is unavailable.
		if (idDokumentu == null) {
			return result;
		}
		Connection conn = getConnection();
		if (conn == null || conn.getLowConnection() == null) {
			throw new SQLException("Dokumentový server není k dispozici.");
		}
		// ORDER BY D002_ID gives the storage order that the LinkedHashMaps keep.
		PreparedStatement ps = conn.getLowConnection().prepareStatement(
				"SELECT D002_ELEMENT, D002_KLIC, D002_HODNOTA FROM D002DATADOK WHERE D001_ID = ? ORDER BY D002_ID");
		try {
			ps.setInt(1, idDokumentu.intValue());
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					String prvek = rs.getString(1);
					// The first row of an element fixes its position in the result; a repeated key
					// within one element replaces the value but keeps the key's first position.
					Map<String, String> hodnoty = result.get(prvek);
					if (hodnoty == null) {
						hodnoty = new LinkedHashMap<String, String>();
						result.put(prvek, hodnoty);
					}
					hodnoty.put(rs.getString(2), rs.getString(3));
				}
			} finally {
				// The result set and statement are closed even when reading fails; the
				// SQLException still reaches the caller.
				rs.close();
			}
		} finally {
			ps.close();
		}
		return result;
	}
}

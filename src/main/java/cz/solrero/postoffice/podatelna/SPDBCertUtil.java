package cz.solrero.postoffice.podatelna;

import cz.solrero.application.DefaultApp;

import java.security.cert.X509Certificate;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Ukladani certifikatu, kterymi byla podepsana prijata zprava (tabulka E101KORESPCERT, vazba na
 * zpravu pres P000_ID).
 */
public class SPDBCertUtil {

	static final String TABLE_SIGNER_CERT = "E101KORESPCERT";

	private SPDBCertUtil() {
	}

	/**
	 * Ulozi certifikat podepisujiciho ke zprave. Chyba se jen vypise, zprava zustane bez certifikatu.
	 */
	public static void addSignerCert(X509Certificate cert, Integer korespID) {
		if (cert == null || korespID == null)
			return;
		// Sequence generation, insert and commit run under one lock on the shared connection, so
		// other synchronized users of the connection cannot interleave with them.
		synchronized (DefaultApp.getConn()) {
			PreparedStatement st = null;
			try {
				Integer id = DefaultApp.getConn().genId("SEQ_" + TABLE_SIGNER_CERT + "_E101_ID");
				st = DefaultApp.getConn().prepareStatement("INSERT INTO " + TABLE_SIGNER_CERT
						+ " (E101_ID, P000_ID, E101_SUBJECT, E101_CERT) VALUES (?, ?, ?, ?)");
				st.setObject(1, id);
				st.setInt(2, korespID.intValue());
				// Only the first 500 characters of the subject DN are stored.
				st.setString(3, truncate(cert.getSubjectX500Principal().getName(), 500));
				st.setBytes(4, cert.getEncoded());
				st.executeUpdate();
				// Commits only when the connection is not in autocommit mode. Otherwise the insert
				// is already committed.
				commit();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				close(st);
			}
		}
	}

	/**
	 * Prvni certifikat, kterym byla zprava podepsana, nebo null.
	 */
	public static X509Certificate getSignerCert(Object messageID) {
		if (messageID == null)
			return null;
		try {
			// Ordering by E101_ID makes the row with the lowest id "first" when a message has
			// several certificates.
			byte[] data = firstBytes("SELECT E101_CERT FROM " + TABLE_SIGNER_CERT + " WHERE P000_ID = ? ORDER BY E101_ID",
					((Number) messageID).intValue());
			return data == null ? null : CertUtil.readCertificate(data);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Prvni sloupec prvniho radku dotazu s jednim celociselnym parametrem jako bajty, nebo null.
	 */
	static byte[] firstBytes(String sql, int param) throws SQLException {
		synchronized (DefaultApp.getConn()) {
			PreparedStatement st = null;
			try {
				st = DefaultApp.getConn().prepareStatement(sql);
				st.setInt(1, param);
				ResultSet rs = st.executeQuery();
				// Null when there is no row or the column is SQL NULL.
				byte[] data = rs.next() ? rs.getBytes(1) : null;
				rs.close();
				return data;
			} finally {
				close(st);
			}
		}
	}

	/**
	 * Zda jsou u zpravy ulozeny certifikaty podepisujicich, tj. zda byla zprava podepsana
	 * (a podpis se podarilo overit).
	 */
	public static boolean isSigned(Object messageID) {
		if (messageID == null)
			return false;
		synchronized (DefaultApp.getConn()) {
			PreparedStatement st = null;
			try {
				st = DefaultApp.getConn().prepareStatement("SELECT COUNT(*) FROM " + TABLE_SIGNER_CERT
						+ " WHERE P000_ID = ?");
				st.setInt(1, ((Number) messageID).intValue());
				ResultSet rs = st.executeQuery();
				// The message counts as signed when at least one row exists.
				int count = rs.next() ? rs.getInt(1) : 0;
				rs.close();
				return count > 0;
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			} finally {
				close(st);
			}
		}
	}

	static void commit() throws SQLException {
		java.sql.Connection low = DefaultApp.getConn().getLowConnection();
		if (!low.getAutoCommit())
			low.commit();
	}

	static void close(PreparedStatement st) {
		if (st != null) {
			try {
				// Errors on close are ignored, so they cannot hide the result or exception of the
				// statement.
				st.close();
			} catch (SQLException ex) {
			}
		}
	}

	static String truncate(String s, int max) {
		// Null passes through unchanged. A 600-character string with max 500 returns its first 500
		// characters.
		if (s == null || s.length() <= max)
			return s;
		return s.substring(0, max);
	}
}

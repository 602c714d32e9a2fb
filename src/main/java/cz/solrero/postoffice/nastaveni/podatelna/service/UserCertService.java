package cz.solrero.postoffice.nastaveni.podatelna.service;

import cz.solrero.application.DefaultApp;
import cz.solrero.postoffice.nastaveni.podatelna.PodatelnaUtil;
import cz.solrero.postoffice.podatelna.CertUtil;
import cz.solrero.postoffice.podatelna.UserCertificate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Certifikaty, ktere pouziva prihlaseny uzivatel: k podepisovani odchozich zprav a k
 * desifrovani prichozich.
 */
public class UserCertService {

	/**
	 * The class has only static methods and is never instantiated.
	 */
	private UserCertService() {
	}

	/**
	 * Certifikat pro podepisovani zprav odesilanych prihlasenym uzivatelem. Uzivatel zavedeny
	 * v seznamu uzivatelu podatelny (E002UCERT) podepisuje svym certifikatem, nebo certifikatem
	 * podatelny, ma-li nastaveno E002_PODATELNA. Uzivatel, ktery v seznamu neni, podepisuje
	 * certifikatem podatelny.
	 *
	 * @return certifikat s klicem, nebo null, pokud zadny neni k dispozici
	 */
	public static UserCertificate getActualCertificate() {
		Object userId = null;
		try {
			// A failure reading the user info is only printed and then handled like a missing user
			// id.
			userId = DefaultApp.getUserInfo().get("id");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (userId == null)
			return CommonSettingsService.getPodatelnaCertificate();

		String podatelna = null;
		byte[] cert = null;
		byte[] key = null;
		// dotaz se provadi i z vlakna, ktere odesila postu: pod zamkem spojeni
		synchronized (DefaultApp.getConn()) {
			PreparedStatement st = null;
			try {
				st = DefaultApp.getConn().prepareStatement(
						"SELECT E002_PODATELNA, E002_CERT, E002_PKEY FROM E002UCERT WHERE ID_G001 = ?");
				// The id must be a Number; any other type throws here, and the catch below returns
				// null.
				st.setInt(1, ((Number) userId).intValue());
				ResultSet rs = st.executeQuery();
				if (rs.next()) {
					podatelna = rs.getString(1);
					cert = rs.getBytes(2);
					key = rs.getBytes(3);
				} else {
					// uzivatel neni v seznamu uzivatelu podatelny
					podatelna = "A";
				}
				rs.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				// A failed query gives null, not the getPodatelnaCertificate result that a missing
				// user id gets.
				return null;
			} finally {
				if (st != null) {
					try {
						st.close();
					} catch (SQLException ex) {
					}
				}
			}
		}
		if (PodatelnaUtil.formatBoolean(podatelna))
			return CommonSettingsService.getPodatelnaCertificate();
		// A listed user with E002_PODATELNA not set and without both certificate and key gets
		// null; there is no fallback to the getPodatelnaCertificate result.
		if (cert == null || key == null)
			return null;
		try {
			return CertUtil.readUserCertificate(cert, key);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Certifikat pro desifrovani zprav zaslanych podatelne: sifrovaci certifikat podatelny, neni-li
	 * nastaven, pak certifikat podatelny pro podpis.
	 */
	public static UserCertificate getCryptCertificate() {
		UserCertificate cert = CommonSettingsService.getCryptCertificate();
		if (cert == null)
			cert = CommonSettingsService.getPodatelnaCertificate();
		return cert;
	}
}

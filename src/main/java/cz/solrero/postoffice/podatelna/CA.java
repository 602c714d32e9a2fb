package cz.solrero.postoffice.podatelna;

import cz.solrero.application.DefaultApp;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.cert.CRLException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Certifikacni autorita, ktere podatelna duveruje (korenovy certifikat zavedeny v nastaveni
 * podatelny, tabulka E001RCERT), spolu s jejim poslednim stazenym seznamem zneplatnenych
 * certifikatu (CRL, tabulka E003CRL).
 */
public class CA {

	/**
	 * Certifikat byl certifikacni autoritou zneplatnen (revokovan) pred okamzikem, ke kteremu se
	 * overuje.
	 */
	public static class CertificateRevocatedException extends GeneralSecurityException {
		private Date revocationDate = null;
		private BigInteger serialNumber = null;

		public CertificateRevocatedException(String message, BigInteger serialNumber, Date revocationDate) {
			super(message);
			this.serialNumber = serialNumber;
			this.revocationDate = revocationDate;
		}

		public Date getRevocationDate() {
			return revocationDate;
		}

		public BigInteger getSerialNumber() {
			return serialNumber;
		}
	}

	static final String TABLE_ROOT_CERT = "E001RCERT";
	static final String TABLE_CRL = "E003CRL";

	private static List cas = null;

	private Integer id = null;
	private X509Certificate certificate = null;
	private String crlDistPoint = null;

	CA(Integer id, X509Certificate certificate, String crlDistPoint) {
		this.id = id;
		this.certificate = certificate;
		this.crlDistPoint = crlDistPoint;
	}

	public Integer getId() {
		return id;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	/**
	 * Distribucni bod CRL zadany v nastaveni (muze byt null).
	 */
	public String getCrlDistPoint() {
		return crlDistPoint;
	}

	/**
	 * Vsechny zavedene autority. Seznam se nacita z databaze jednou, po zmene korenovych
	 * certifikatu je treba zavolat reset().
	 */
	public static List getCAs() {
		// pod zamkem spojeni (a jen pod nim), aby se cteni nestretlo s jinym vlaknem na spojeni
		synchronized (DefaultApp.getConn()) {
			if (cas == null) {
				List loaded = new ArrayList();
				PreparedStatement st = null;
				try {
					st = DefaultApp.getConn().prepareStatement("SELECT E001_ID, E001_CERT, E001_CRL_DIST_POINT FROM " + TABLE_ROOT_CERT);
					ResultSet rs = st.executeQuery();
					while (rs.next()) {
						byte[] data = rs.getBytes(2);
						if (data == null)
							continue;
						try {
							loaded.add(new CA(new Integer(rs.getInt(1)), CertUtil.readCertificate(data), rs.getString(3)));
						} catch (Exception ex) {
							// poskozeny certifikat se vynecha
							ex.printStackTrace();
						}
					}
					rs.close();
					cas = Collections.unmodifiableList(loaded);
				} catch (SQLException ex) {
					// pri chybe se seznam neuklada, priste se nacte znovu
					ex.printStackTrace();
					return Collections.unmodifiableList(loaded);
				} finally {
					SPDBCertUtil.close(st);
				}
			}
			return cas;
		}
	}

	/**
	 * Zapomene nactene autority (po pridani, zmene nebo smazani korenoveho certifikatu).
	 */
	public static void reset() {
		synchronized (DefaultApp.getConn()) {
			cas = null;
		}
	}

	/**
	 * Autorita, ktera certifikat vydala (shoda vydavatele a overeny podpis certifikatu), nebo null.
	 */
	public static CA findIssuer(X509Certificate cert) {
		for (Iterator iter = getCAs().iterator(); iter.hasNext(); ) {
			CA ca = (CA) iter.next();
			if (!ca.getCertificate().getSubjectX500Principal().equals(cert.getIssuerX500Principal()))
				continue;
			try {
				cert.verify(ca.getCertificate().getPublicKey());
				return ca;
			} catch (Exception ex) {
				// stejne jmeno, jiny klic (napr. obnovena autorita)
			}
		}
		return null;
	}

	/**
	 * Posledni ulozeny CRL teto autority, nebo null.
	 */
	public X509CRL getCRL() throws CRLException, SQLException {
		byte[] data = SPDBCertUtil.firstBytes("SELECT E003_CRL FROM " + TABLE_CRL
				+ " WHERE E001_ID = ? ORDER BY E003_THIS_UPDATE DESC", id.intValue());
		if (data == null)
			return null;
		try {
			return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(data));
		} catch (java.security.cert.CertificateException ex) {
			throw new CRLException(ex.getMessage());
		}
	}

	/**
	 * Ulozi CRL autority (predchozi CRL se nahradi). CRL musi byt overen volajicim.
	 */
	public void storeCRL(X509CRL crl) throws CRLException, SQLException {
		synchronized (DefaultApp.getConn()) {
			PreparedStatement del = null;
			PreparedStatement ins = null;
			try {
				del = DefaultApp.getConn().prepareStatement("DELETE FROM " + TABLE_CRL + " WHERE E001_ID = ?");
				del.setInt(1, id.intValue());
				del.executeUpdate();
				Integer newId = DefaultApp.getConn().genId("SEQ_" + TABLE_CRL + "_E003_ID");
				ins = DefaultApp.getConn().prepareStatement("INSERT INTO " + TABLE_CRL
						+ " (E003_ID, E001_ID, E003_THIS_UPDATE, E003_NEXT_UPDATE, E003_CRL) VALUES (?, ?, ?, ?, ?)");
				ins.setObject(1, newId);
				ins.setInt(2, id.intValue());
				ins.setTimestamp(3, new Timestamp(crl.getThisUpdate().getTime()));
				ins.setTimestamp(4, crl.getNextUpdate() == null ? null : new Timestamp(crl.getNextUpdate().getTime()));
				ins.setBytes(5, crl.getEncoded());
				ins.executeUpdate();
				SPDBCertUtil.commit();
			} finally {
				SPDBCertUtil.close(del);
				SPDBCertUtil.close(ins);
			}
		}
	}

	/**
	 * Zkontroluje certifikat vydany touto autoritou proti ulozenemu CRL. Certifikat zneplatneny
	 * az po zadanem okamziku se povazuje k tomuto okamziku za platny. Bez CRL se nic nekontroluje.
	 */
	public void checkRevocation(X509Certificate cert, Date date) throws CertificateRevocatedException, CRLException, SQLException {
		X509CRL crl = getCRL();
		if (crl == null)
			return;
		X509CRLEntry entry = crl.getRevokedCertificate(cert);
		if (entry == null)
			return;
		Date revocationDate = entry.getRevocationDate();
		if (date == null || revocationDate == null || !revocationDate.after(date)) {
			throw new CertificateRevocatedException("Certifikát " + cert.getSubjectX500Principal().getName()
					+ " (sériové číslo " + cert.getSerialNumber().toString(16) + ") byl zneplatněn"
					+ (revocationDate == null ? "" : " dne " + revocationDate), cert.getSerialNumber(), revocationDate);
		}
	}
}

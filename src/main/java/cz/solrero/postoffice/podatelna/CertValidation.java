package cz.solrero.postoffice.podatelna;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;

/**
 * Overovani platnosti certifikatu podepisujiciho: cesta ke korenovemu certifikatu zavedenemu v
 * nastaveni podatelny a kontrola proti seznamum zneplatnenych certifikatu (CRL).
 */
public class CertValidation {

	/**
	 * Timeouts in milliseconds for CRL downloads: 15 s to connect and 60 s to read. Without them,
	 * an unresponsive distribution point would block the caller with no time limit.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 60000;

	private CertValidation() {
	}

	/**
	 * Overi platnost certifikatu k danemu okamziku.
	 *
	 * @throws java.security.cert.CertificateException certifikat v dane dobe neplatil
	 * @throws CertPathBuilderException certifikat nevydala zadna z duveryhodnych autorit
	 * @throws CA.CertificateRevocatedException certifikat byl pred danym okamzikem zneplatnen
	 */
	public static void validate(X509Certificate cert, Date date) throws GeneralSecurityException {
		// A null date means the current moment. The same date is then used for the validity
		// period, the path building and the revocation check.
		if (date == null)
			date = new Date();
		// Fails with CertificateExpiredException or CertificateNotYetValidException before any
		// path is built.
		cert.checkValidity(date);

		List cas = CA.getCAs();
		// PKIXBuilderParameters refuses an empty anchor set, so this case is reported here as
		// CertPathBuilderException, the type the caller expects.
		if (cas.isEmpty())
			throw new CertPathBuilderException("V nastavení podatelny není zaveden žádný kořenový certifikát.");

		Set anchors = new HashSet();
		List storeCerts = new ArrayList();
		// The target goes into the store as well, so the builder can find it through the selector.
		// Each configured certificate is both a trust anchor and a store entry.
		storeCerts.add(cert);
		for (Iterator iter = cas.iterator(); iter.hasNext(); ) {
			X509Certificate caCert = ((CA) iter.next()).getCertificate();
			anchors.add(new TrustAnchor(caCert, null));
			storeCerts.add(caCert);
		}
		X509CertSelector target = new X509CertSelector();
		target.setCertificate(cert);
		PKIXBuilderParameters params = new PKIXBuilderParameters(anchors, target);
		// The builder does no CRL lookup. Revocation is checked by the loop below, only for path
		// certificates whose issuer CA.findIssuer returns.
		params.setRevocationEnabled(false);
		// The path is validated as of the given date, not the current time.
		params.setDate(date);
		params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(storeCerts)));
		PKIXCertPathBuilderResult result = (PKIXCertPathBuilderResult) CertPathBuilder.getInstance("PKIX").build(params);

		// kontrola CRL u vsech certifikatu cesty, jejichz vydavatel je zaveden
		CertPath path = result.getCertPath();
		// A PKIX cert path does not contain the trust anchor, so only the target and any
		// intermediates are checked here.
		for (Iterator iter = path.getCertificates().iterator(); iter.hasNext(); ) {
			X509Certificate pathCert = (X509Certificate) iter.next();
			CA issuer = CA.findIssuer(pathCert);
			if (issuer == null)
				continue;
			try {
				issuer.checkRevocation(pathCert, date);
			} catch (SQLException ex) {
				// Wrapped so that the method throws only GeneralSecurityException. Only the
				// message of the SQL error is kept.
				throw new CRLException("Nelze načíst CRL z databáze: " + ex.getMessage());
			}
		}
	}

	/**
	 * Datum vydani (thisUpdate) posledniho ulozeneho CRL autority, ktera certifikat vydala; null,
	 * pokud zadny CRL ulozen neni.
	 *
	 * @throws CertPathBuilderException vydavatel certifikatu neni mezi zavedenymi autoritami
	 */
	public static Date getLastCRLDate(X509Certificate cert) throws CertPathBuilderException {
		// An unknown issuer throws. Any other failure is printed and gives null, the same result
		// as having no stored CRL.
		CA ca = getIssuer(cert);
		try {
			X509CRL crl = ca.getCRL();
			return crl == null ? null : crl.getThisUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Stahne aktualni CRL autority, ktera certifikat vydala (z distribucniho bodu zadaneho u
	 * korenoveho certifikatu, jinak z distribucnich bodu v certifikatu), overi jeho podpis a ulozi
	 * ho, pokud je novejsi nez ulozeny.
	 */
	public static void updateCRL(X509Certificate cert) throws GeneralSecurityException {
		CA ca = getIssuer(cert);
		List urls = new ArrayList();
		// The configured point is tried first, then the certificate's own URIs, without
		// duplicates. This order is the order of download attempts.
		if (ca.getCrlDistPoint() != null && ca.getCrlDistPoint().trim().length() > 0)
			urls.add(ca.getCrlDistPoint().trim());
		for (Iterator iter = getCRLDistributionPoints(cert).iterator(); iter.hasNext(); ) {
			String url = (String) iter.next();
			if (!urls.contains(url))
				urls.add(url);
		}
		if (urls.isEmpty())
			throw new CRLException("Není znám distribuční bod CRL autority " + ca.getCertificate().getSubjectX500Principal().getName());

		GeneralSecurityException lastError = null;
		for (Iterator iter = urls.iterator(); iter.hasNext(); ) {
			String url = (String) iter.next();
			try {
				X509CRL crl = downloadCRL(url);
				// The issuer name is compared before the signature is verified, so a CRL from
				// another authority fails with a clear message.
				if (!crl.getIssuerX500Principal().equals(ca.getCertificate().getSubjectX500Principal()))
					throw new CRLException("CRL z " + url + " nevydala autorita " + ca.getCertificate().getSubjectX500Principal().getName());
				crl.verify(ca.getCertificate().getPublicKey());
				X509CRL stored = ca.getCRL();
				// Stored only when its thisUpdate is strictly later. An equal or older CRL is not
				// stored, but it still ends the loop as a success.
				if (stored == null || crl.getThisUpdate().after(stored.getThisUpdate()))
					ca.storeCRL(crl);
				return;
			} catch (GeneralSecurityException ex) {
				ex.printStackTrace();
				lastError = ex;
			} catch (IOException ex) {
				ex.printStackTrace();
				lastError = new CRLException("CRL se nepodařilo stáhnout z " + url + ": " + ex.getMessage());
			} catch (SQLException ex) {
				ex.printStackTrace();
				lastError = new CRLException("CRL se nepodařilo uložit: " + ex.getMessage());
			}
		}
		// Never null here: the list is not empty and every failed attempt sets lastError.
		throw lastError;
	}

	/**
	 * Adresy (URI) distribucnich bodu CRL uvedene v certifikatu.
	 */
	public static List getCRLDistributionPoints(X509Certificate cert) {
		List result = new ArrayList();
		// The returned bytes are the extension wrapped in a DER OCTET STRING. parseExtensionValue
		// unwraps it before CRLDistPoint parses it.
		byte[] ext = cert.getExtensionValue(Extension.cRLDistributionPoints.getId());
		if (ext == null)
			return result;
		try {
			CRLDistPoint crlDistPoint = CRLDistPoint.getInstance(JcaX509ExtensionUtils.parseExtensionValue(ext));
			DistributionPoint[] points = crlDistPoint.getDistributionPoints();
			for (int i = 0; i < points.length; i++) {
				DistributionPointName name = points[i].getDistributionPoint();
				// Only fullName points are used. Points given relative to the CRL issuer, and
				// names other than URIs, are skipped.
				if (name == null || name.getType() != DistributionPointName.FULL_NAME)
					continue;
				GeneralName[] names = GeneralNames.getInstance(name.getName()).getNames();
				for (int j = 0; j < names.length; j++) {
					if (names[j].getTagNo() == GeneralName.uniformResourceIdentifier)
						result.add(ASN1IA5String.getInstance(names[j].getName()).getString());
				}
			}
		} catch (Exception ex) {
			// URIs collected before a parse error are still returned.
			ex.printStackTrace();
		}
		return result;
	}

	private static CA getIssuer(X509Certificate cert) throws CertPathBuilderException {
		CA ca = CA.findIssuer(cert);
		if (ca == null)
			throw new CertPathBuilderException("Certifikát vydavatele " + cert.getIssuerX500Principal().getName()
					+ " není mezi kořenovými certifikáty podatelny.");
		return ca;
	}

	private static X509CRL downloadCRL(String url) throws IOException, GeneralSecurityException {
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		InputStream in = connection.getInputStream();
		try {
			return (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(in);
		} finally {
			// Closed even when the data does not parse as a CRL.
			in.close();
		}
	}
}

package cz.solrero.postoffice.podatelna;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Certifikat uzivatele (nebo podatelny) spolu s jeho soukromym klicem. Slouzi k podepisovani
 * odchozich a k desifrovani prichozich zprav.
 */
public class UserCertificate extends SPCertificate {

	private PrivateKey privateKey = null;

	/**
	 * retez certifikatu od certifikatu uzivatele smerem ke korenove autorite (prvni je vzdy
	 * certifikat uzivatele)
	 */
	private X509Certificate[] certificateChain = null;

	public UserCertificate(X509Certificate certificate, PrivateKey privateKey) {
		this(certificate, privateKey, null);
	}

	public UserCertificate(X509Certificate certificate, PrivateKey privateKey, X509Certificate[] chain) {
		super(certificate);
		this.privateKey = privateKey;
		if (chain == null || chain.length == 0)
			chain = new X509Certificate[] {certificate};
		// The array is stored as passed, so later changes to it by the caller are visible here.
		this.certificateChain = chain;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public X509Certificate[] getCertificateChain() {
		return certificateChain;
	}
}

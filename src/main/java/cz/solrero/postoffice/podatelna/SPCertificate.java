package cz.solrero.postoffice.podatelna;

import java.security.cert.X509Certificate;

/**
 * Certifikat (X.509) bez soukromeho klice, napr. korenovy certifikat certifikacni autority
 * nebo certifikat nacteny ze souboru.
 */
public class SPCertificate {

	private X509Certificate certificate = null;

	public SPCertificate(X509Certificate certificate) {
		// The certificate may be null. toString then returns an empty string instead of throwing.
		this.certificate = certificate;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public String toString() {
		return certificate == null ? "" : certificate.getSubjectX500Principal().getName();
	}
}

/*
 * Generates RSA key pairs and X.509 v3 certificates with Bouncy Castle for tests. Each result
 * holds the certificate with its key pair, so it can issue further certificates or sign messages.
 */
package cz.solrero.postoffice.podatelna;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** Certificates made by the tests: a certification authority and the certificates it issues. */
public class TestCertificates {

	public final KeyPair keys;
	public final X509Certificate certificate;

	private TestCertificates(KeyPair keys, X509Certificate certificate) {
		this.keys = keys;
		this.certificate = certificate;
	}

	/** A self-signed authority (ca) or, with an issuer, a certificate of a person or an organisation. */
	public static TestCertificates create(String subject, TestCertificates issuer) throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		// 2048-bit RSA for every certificate, the authority included.
		g.initialize(2048);
		KeyPair keys = g.generateKeyPair();
		X500Name name = new X500Name(subject);
		long now = System.currentTimeMillis();
		// The issuer name is copied from the issuer's certificate, or is the subject itself when
		// self-signed. The serial is the current time in milliseconds. Validity runs from one day
		// (86400000 ms) before now to 365 days after, so clocks up to a day apart still see a
		// fresh certificate as valid.
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(
				issuer == null ? name : X500Name.getInstance(issuer.certificate.getSubjectX500Principal().getEncoded()),
				BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 365 * 86400000L), name, keys.getPublic());
		// Both extensions are critical. Basic constraints mark only the issuer-less certificate as
		// an authority. Key usage limits it to signing certificates and CRLs, and an issued
		// certificate to digital signature and key encipherment.
		b.addExtension(Extension.basicConstraints, true, new BasicConstraints(issuer == null));
		b.addExtension(Extension.keyUsage, true, new KeyUsage(issuer == null
				? KeyUsage.keyCertSign | KeyUsage.cRLSign : KeyUsage.digitalSignature | KeyUsage.keyEncipherment));
		// Signed with the issuer's private key, or with its own key when there is no issuer, using
		// SHA256withRSA.
		PrivateKey signer = issuer == null ? keys.getPrivate() : issuer.keys.getPrivate();
		X509Certificate c = new JcaX509CertificateConverter().getCertificate(
				b.build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
		return new TestCertificates(keys, c);
	}
}

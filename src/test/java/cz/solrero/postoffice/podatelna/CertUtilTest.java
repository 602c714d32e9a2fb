/*
 * Creates a throwaway authority and a person certificate it issues, once per class. It loads the
 * person's certificate and private key through readUserCertificate in encoded form. The tests sign
 * messages with CertUtil.sign, then write out and parse back each message through transported,
 * optionally replacing part of its text. getSignerCertificates therefore checks the bytes as
 * received, not the in-memory object.
 */
package cz.solrero.postoffice.podatelna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.util.Collection;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/** S/MIME signing of the e-mail room's messages and the check of their signers (CertUtil). */
public class CertUtilTest {

	private static TestCertificates ca;
	private static TestCertificates person;
	private static UserCertificate user;

	@BeforeClass
	public static void certificates() throws Exception {
		// Self-signed authority first (no issuer), then a certificate that authority issues.
		ca = TestCertificates.create("CN=Testovaci CA, O=Test", null);
		person = TestCertificates.create("CN=Jan Novak, C=CZ", ca);
		// as the settings store it: certificate DER, private key PKCS#8 DER
		user = CertUtil.readUserCertificate(person.certificate.getEncoded(), person.keys.getPrivate().getEncoded());
	}

	private static MimeMessage message(String text) throws Exception {
		MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
		m.setFrom(new InternetAddress("jan@example.test"));
		m.setRecipients(MimeMessage.RecipientType.TO, "podatelna@example.test");
		m.setSubject("Žádost", "UTF-8");
		m.setText(text, "UTF-8");
		m.saveChanges();
		return m;
	}

	/** The message as it travels: written out and read back. */
	private static MimeMessage transported(MimeMessage m, String from, String to) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		m.writeTo(out);
		// ISO-8859-1 maps each byte to one char and back, so the raw message survives the trip
		// through a String unchanged apart from the intended replacement.
		String raw = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		if (from != null) {
			// The replaced text must occur in the raw message, otherwise the tampering test would
			// check an unaltered message.
			assertTrue(raw.contains(from));
			raw = raw.replace(from, to);
		}
		return new MimeMessage(Session.getInstance(new Properties()),
				new ByteArrayInputStream(raw.getBytes(StandardCharsets.ISO_8859_1)));
	}

	@Test
	public void signedMessageNamesItsSigner() throws Exception {
		MimeMessage signed = CertUtil.sign(message("Zadam o vypis."), user);
		// The UTF-8 subject is still read back correctly from the signed message.
		assertEquals("Žádost", signed.getSubject());
		MimeMessage received = transported(signed, null, null);
		// After parsing, the message must be multipart/signed: the content with a detached
		// signature beside it.
		assertTrue(received.isMimeType("multipart/signed"));

		Collection signers = CertUtil.getSignerCertificates(received);
		assertEquals(1, signers.size());
		// The single signer found equals the person's certificate that signed.
		assertEquals(person.certificate, signers.iterator().next());
		// The person's certificate counts as a natural person and the authority's as an
		// organisation.
		assertEquals(CertUtil.PERSON_TYPE_FYZICKA, CertUtil.getSubjectPersonType(person.certificate));
		assertEquals(CertUtil.PERSON_TYPE_ORGANIZACE, CertUtil.getSubjectPersonType(ca.certificate));
	}

	@Test
	public void changedOrUnsignedMessageHasNoVerifiedSigner() throws Exception {
		// The text is altered after signing, so the signature no longer matches: the result is an
		// empty collection, not null.
		MimeMessage changed = transported(CertUtil.sign(message("Zadam o vypis."), user), "Zadam o vypis.", "Zadam o vypoved");
		assertEquals(0, CertUtil.getSignerCertificates(changed).size());
		// A message with no signature gives null instead, which is how a caller tells unsigned
		// from signed but unverified.
		assertNull(CertUtil.getSignerCertificates(transported(message("Bez podpisu"), null, null)));
	}

	@Test
	public void keyOfAnotherCertificateIsRefused() throws Exception {
		try {
			// The authority's private key does not belong to the person's certificate;
			// readUserCertificate must refuse the pair with InvalidKeyException.
			CertUtil.readUserCertificate(person.certificate.getEncoded(), ca.keys.getPrivate().getEncoded());
			fail();
		} catch (InvalidKeyException ex) {
			// expected
		}
	}
}

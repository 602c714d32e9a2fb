/*
 * Encrypts and decrypts whole streams with AES in GCM mode. encrypt writes the four-byte marker
 * and a fresh random 12-byte IV, then the ciphertext with a 128-bit tag. decrypt reads that
 * 16-byte header back, checks the marker and streams the rest through the cipher. The key is
 * fetched once and then used by every call on the instance. Both methods close both streams
 * whether they succeed or fail.
 */
package cz.solrero.encrypter;

import cz.solrero.tools.CryptoTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Sifrovani proudu dat (souboru v ulozisti) algoritmem AES-GCM z javax.crypto.
 * Zasifrovana data: hlavicka "SAE1", 12 bajtu IV a sifrovana data s autentizacnim kodem.
 * Klic je stejny jako u CryptoTools (nebo dany v konstruktoru). Oba proudy se po dokonceni zavrou.
 */
public class AESEncrypter implements Encrypter {

	private static final byte[] MAGIC = { 'S', 'A', 'E', '1' };
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;

	private SecretKey key = null;
	private final SecureRandom random = new SecureRandom();

	/**
	 * Sifrovani klicem z CryptoTools (nacte se pri prvnim pouziti).
	 */
	public AESEncrypter() {
	}

	public AESEncrypter(SecretKey key) {
		this.key = key;
	}

	/**
	 * Synchronized so that concurrent first calls fetch the key from CryptoTools only once.
	 */
	private synchronized SecretKey getKey() {
		if (key == null) key = CryptoTools.getInstance().getKey();
		return key;
	}

	public void encrypt(InputStream is, OutputStream os) throws Exception {
		try {
			byte[] iv = new byte[IV_LENGTH];
			// Each call draws a new IV, since GCM must not reuse an IV with the same key.
			random.nextBytes(iv);
			Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
			os.write(MAGIC);
			os.write(iv);
			pump(c, is, os);
			os.flush();
		} finally {
			closeBoth(is, os);
		}
	}

	public void decrypt(InputStream is, OutputStream os) throws Exception {
		try {
			byte[] head = new byte[MAGIC.length + IV_LENGTH];
			readFully(is, head);
			for (int i = 0; i < MAGIC.length; i++) {
				if (head[i] != MAGIC[i]) throw new IOException("Data nejsou zasifrovana AESEncrypterem");
			}
			Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
			// The IV is taken straight from the header array: 12 bytes starting after the 4 marker
			// bytes.
			c.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, head, MAGIC.length, IV_LENGTH));
			pump(c, is, os);
			os.flush();
		} finally {
			closeBoth(is, os);
		}
	}

	private static void pump(Cipher c, InputStream is, OutputStream os) throws Exception {
		byte[] buf = new byte[8192];
		int n;
		while ((n = is.read(buf)) >= 0) {
			byte[] out = c.update(buf, 0, n);
			if (out != null && out.length > 0) os.write(out);
		}
		// doFinal appends the tag when encrypting and checks it when decrypting, throwing if the
		// data or key does not match.
		byte[] fin = c.doFinal();
		if (fin != null && fin.length > 0) os.write(fin);
	}

	private static void readFully(InputStream is, byte[] buf) throws IOException {
		int off = 0;
		while (off < buf.length) {
			// read may return fewer bytes than requested, so the loop continues until the header
			// is full; end of stream before that means the input is too short.
			int n = is.read(buf, off, buf.length - off);
			if (n < 0) throw new IOException("Zasifrovana data jsou prilis kratka");
			off += n;
		}
	}

	private static void closeBoth(InputStream is, OutputStream os) {
		try {
			if (is != null) is.close();
		} catch (IOException ex) {
			// nic
		}
		try {
			if (os != null) os.close();
		} catch (IOException ex) {
			// nic
		}
	}
}

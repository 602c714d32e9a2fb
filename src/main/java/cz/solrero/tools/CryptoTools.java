package cz.solrero.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sifrovani hodnot (napr. sloupcu oznacenych Column.setCrypted) algoritmem AES-GCM z javax.crypto.
 *
 * Sifrovany text ma tvar "ENC1:" + Base64(IV + sifrovana data s autentizacnim kodem). Text bez
 * teto predpony se povazuje za nesifrovany (hodnoty ulozene pred zapnutim sifrovani) a decrypt ho
 * vraci beze zmeny.
 *
 * Klic: pokud je v konfiguraci heslo (crypto.password), klic se z nej odvodi (PBKDF2); jinak se
 * pouzije 128bitovy klic ze souboru crypto.keyFile (vychozi "crypto.key" v pracovnim adresari),
 * ktery se pri prvnim pouziti nahodne vygeneruje. Vsechny stanice pracujici se stejnymi daty
 * musi mit stejne heslo nebo stejny soubor s klicem.
 */
public class CryptoTools {

	/**
	 * Values are recognised as encrypted only by this prefix; if it changes, stored values are
	 * treated as plain text and returned unchanged.
	 */
	public static final String PREFIX = "ENC1:";

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	/**
	 * The IV is stored in front of each value, so changing its length makes existing data
	 * undecryptable.
	 */
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;
	/**
	 * The salt and iteration count are part of the derived key. Changing either gives a different
	 * key from the same password, and stored values no longer decrypt.
	 */
	private static final byte[] PBKDF2_SALT = "cz.solrero.tools.CryptoTools".getBytes(StandardCharsets.UTF_8);
	private static final int PBKDF2_ITERATIONS = 65536;

	private static CryptoTools instance = null;

	private final SecretKey key;
	private final SecureRandom random = new SecureRandom();

	/**
	 * Instance s klicem podle konfigurace.
	 */
	public static synchronized CryptoTools getInstance() {
		// Created once per JVM. Nothing here resets it, so a key change in the configuration
		// applies only after a restart.
		if (instance == null) {
			try {
				instance = new CryptoTools(loadConfiguredKey());
			} catch (Exception ex) {
				throw new IllegalStateException("Nelze pripravit sifrovaci klic: " + ex.getMessage(), ex);
			}
		}
		return instance;
	}

	/**
	 * Instance s danym klicem AES (16, 24 nebo 32 bajtu).
	 */
	public CryptoTools(byte[] keyBytes) {
		if (keyBytes == null || (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32)) {
			throw new IllegalArgumentException("Klic AES musi mit 16, 24 nebo 32 bajtu");
		}
		this.key = new SecretKeySpec(keyBytes, "AES");
	}

	/**
	 * Klic z hesla (PBKDF2WithHmacSHA256, 128 bitu).
	 */
	public static byte[] deriveKey(char[] password) throws GeneralSecurityException {
		SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
		// 128 bits is a 16-byte key, the same length as a generated key file.
		byte[] k = f.generateSecret(new PBEKeySpec(password, PBKDF2_SALT, PBKDF2_ITERATIONS, 128)).getEncoded();
		return k;
	}

	private static String config(String key, String def) {
		try {
			String v = SPConfigure.getConfig().get(key, def);
			return v;
		} catch (Throwable ex) {
			return def;
		}
	}

	private static byte[] loadConfiguredKey() throws GeneralSecurityException, IOException {
		String password = config("crypto.password", null);
		// An empty password counts as none, and the key file is used instead.
		if (password != null && password.length() > 0) {
			return deriveKey(password.toCharArray());
		}
		return loadOrCreateKeyFile(new File(config("crypto.keyFile", "crypto.key")));
	}

	/**
	 * Nacte klic ze souboru (Base64 textu); neexistujici soubor zalozi s nahodnym klicem.
	 */
	public static byte[] loadOrCreateKeyFile(File file) throws IOException {
		if (file.isFile()) {
			InputStream in = new FileInputStream(file);
			try {
				// At most 4096 bytes are read. The loop is needed because read may return fewer
				// bytes than asked for.
				byte[] buf = new byte[(int)Math.min(file.length(), 4096)];
				int n = 0;
				while (n < buf.length) {
					int r = in.read(buf, n, buf.length - n);
					if (r < 0) break;
					n += r;
				}
				// trim lets a trailing newline pass. Bad Base64 throws IllegalArgumentException,
				// and a decoded length other than 16, 24 or 32 is rejected only by the
				// constructor.
				return Base64.getDecoder().decode(new String(buf, 0, n, StandardCharsets.US_ASCII).trim());
			} finally {
				in.close();
			}
		}
		// A new 16-byte key, stored as 24 Base64 characters.
		byte[] k = new byte[16];
		new SecureRandom().nextBytes(k);
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists()) dir.mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(Base64.getEncoder().encode(k));
		} finally {
			out.close();
		}
		return k;
	}

	/**
	 * Sifruje bajty: vysledek je IV + sifrovana data s autentizacnim kodem.
	 */
	public byte[] encrypt(byte[] data) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		// A fresh random IV for every call; with GCM an IV must never be reused under the same
		// key.
		random.nextBytes(iv);
		Cipher c = Cipher.getInstance(TRANSFORMATION);
		c.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
		byte[] enc = c.doFinal(data);
		// Layout: 12-byte IV, then the ciphertext with a 16-byte tag appended by doFinal. A 5-byte
		// input gives 12 + 5 + 16 = 33 bytes.
		byte[] out = new byte[iv.length + enc.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(enc, 0, out, iv.length, enc.length);
		return out;
	}

	/**
	 * Desifruje bajty z encrypt(byte[]); pri spatnem klici nebo poskozenych datech vyjimka.
	 */
	public byte[] decrypt(byte[] data) throws GeneralSecurityException {
		// The minimum is 12 + 16 = 28 bytes, which is an empty plaintext.
		if (data == null || data.length < IV_LENGTH + TAG_BITS / 8) throw new GeneralSecurityException("Kratka sifrovana data");
		Cipher c = Cipher.getInstance(TRANSFORMATION);
		// A wrong key or altered bytes fail the tag check in doFinal and throw a
		// GeneralSecurityException.
		c.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		return c.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
	}

	/**
	 * Sifruje text; null zustava null.
	 */
	public String encrypt(String plain) {
		if (plain == null) return null;
		// Already-prefixed text is returned as it is, so a second encryption does not nest. Plain
		// text that happens to begin with "ENC1:" is therefore also stored unencrypted.
		if (isEncrypted(plain)) return plain;
		try {
			// "hello" gives 33 bytes, which is 44 Base64 characters plus the 5-character prefix.
			return PREFIX + Base64.getEncoder().encodeToString(encrypt(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException ex) {
			throw new IllegalStateException("Sifrovani selhalo: " + ex.getMessage(), ex);
		}
	}

	/**
	 * Desifruje text z encrypt(String); text bez predpony ENC1: vraci beze zmeny.
	 * @throws IllegalStateException pri spatnem klici nebo poskozenych datech
	 */
	public String decrypt(String text) {
		if (text == null || !isEncrypted(text)) return text;
		try {
			// Base64 errors arrive as IllegalArgumentException and are mapped below to
			// IllegalStateException, like key errors.
			byte[] data = Base64.getDecoder().decode(text.substring(PREFIX.length()).trim());
			return new String(decrypt(data), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException ex) {
			throw new IllegalStateException("Poskozena sifrovana hodnota", ex);
		} catch (GeneralSecurityException ex) {
			throw new IllegalStateException("Hodnotu nelze desifrovat (jiny klic?)", ex);
		}
	}

	public static boolean isEncrypted(String text) {
		return text != null && text.startsWith(PREFIX);
	}

	/**
	 * Klic pro dalsi sifrovaci tridy (napr. AESEncrypter).
	 */
	public SecretKey getKey() {
		return key;
	}
}

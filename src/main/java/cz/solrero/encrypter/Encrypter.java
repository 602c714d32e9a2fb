/*
 * Declares a stream-based contract in which encrypt and decrypt each read from an input stream and
 * write to an output stream.
 */
package cz.solrero.encrypter;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Jednoduche rozhrani pro sifrovani.
 */
public interface Encrypter {

	public void encrypt(InputStream is, OutputStream os) throws Exception;

	public void decrypt(InputStream is, OutputStream os) throws Exception;
}

package cz.solrero.dts.source;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Vstupni proud souboru, ktery pocita prectene (a preskocene) byty. Pouziva se pro zobrazeni
 * prubehu importu podle velikosti souboru.
 */
public class CountingFileInputStream extends FilterInputStream {

	/** pocet prectenych bytu */
	private int bytesRead = 0;

	/** pocet bytu v okamziku volani mark */
	private int markedBytesRead = 0;

	public CountingFileInputStream(File file) throws FileNotFoundException {
		super(new FileInputStream(file));
	}

	public CountingFileInputStream(String fileName) throws FileNotFoundException {
		this(new File(fileName));
	}

	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) {
			bytesRead++;
		}
		return b;
	}

	public int read(byte[] b) throws IOException {
		// This goes through the three-argument read so that each byte is counted in one place.
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n = super.read(b, off, len);
		// The end-of-stream value -1 and zero-length reads leave the count unchanged.
		if (n > 0) {
			bytesRead += n;
		}
		return n;
	}

	public long skip(long n) throws IOException {
		long skipped = super.skip(n);
		if (skipped > 0) {
			bytesRead += (int) skipped;
		}
		return skipped;
	}

	public synchronized void mark(int readlimit) {
		super.mark(readlimit);
		markedBytesRead = bytesRead;
	}

	public synchronized void reset() throws IOException {
		super.reset();
		// Restoring the marked count keeps bytes read again after reset from being counted twice.
		bytesRead = markedBytesRead;
	}

	/**
	 * Vrati pocet dosud prectenych bytu souboru.
	 */
	public int getBytesRead() {
		return bytesRead;
	}
}

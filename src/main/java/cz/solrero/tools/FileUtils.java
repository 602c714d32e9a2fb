package cz.solrero.tools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Pomocne metody pro praci se soubory.
 */
public class FileUtils {

	/** Predpona jmen docasnych souboru */
	private static final String TMP_PREFIX = "solrero";

	/**
	 * Vytvori novy prazdny docasny soubor v systemovem adresari pro docasne soubory.
	 * Soubor se smaze pri ukonceni programu.
	 * @param pripona pripona souboru vcetne tecky, napr. ".tmp" (null da ".tmp")
	 * @return vytvoreny soubor
	 */
	public static File getTmpFile(String pripona) throws IOException {
		// createTempFile needs a prefix of at least three characters, which "solrero" meets.
		File f = File.createTempFile(TMP_PREFIX, pripona);
		f.deleteOnExit();
		return f;
	}

	/**
	 * Zapise text do souboru v kodovani UTF-8; puvodni obsah souboru se prepise.
	 * Chybejici nadrazeny adresar se vytvori.
	 */
	public static void writeToFile(File soubor, String text) throws IOException {
		if (soubor == null) {
			throw new NullPointerException("soubor");
		}
		// The absolute form gives a bare name such as "a.txt" a parent directory. If mkdirs fails,
		// the FileOutputStream below throws.
		File adresar = soubor.getAbsoluteFile().getParentFile();
		if (adresar != null && !adresar.exists()) {
			adresar.mkdirs();
		}
		Writer w = new OutputStreamWriter(new FileOutputStream(soubor), "UTF-8");
		try {
			if (text != null) {
				w.write(text);
			}
		} finally {
			w.close();
		}
	}

	/**
	 * Zabali soubory do ZIP archivu (bez adresarove struktury, jen jmena souboru).
	 * Polozky null a neexistujici soubory se preskoci; opakovane jmeno dostane
	 * poradove cislo, napr. "config.properties" a "2_config.properties".
	 * @param zip vytvareny archiv (prepise se)
	 * @param soubory balene soubory
	 */
	public static void zipFiles(File zip, File[] soubory) throws IOException {
		if (zip == null) {
			throw new NullPointerException("zip");
		}
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
		try {
			Set<String> jmena = new HashSet<String>();
			byte[] buffer = new byte[8192];
			if (soubory != null) {
				for (int i = 0; i < soubory.length; i++) {
					File f = soubory[i];
					if (f == null || !f.isFile()) {
						continue;
					}
					String jmeno = f.getName();
					int poradi = 2;
					// Numbering starts at 2 for each file and skips taken names: a second "a.txt"
					// becomes "2_a.txt" and a third "3_a.txt".
					while (jmena.contains(jmeno)) {
						jmeno = (poradi++) + "_" + f.getName();
					}
					jmena.add(jmeno);

					ZipEntry entry = new ZipEntry(jmeno);
					// Each entry keeps the file's modification time rather than the time of
					// zipping.
					entry.setTime(f.lastModified());
					zos.putNextEntry(entry);
					InputStream is = new BufferedInputStream(new FileInputStream(f));
					try {
						int n;
						while ((n = is.read(buffer)) > 0) {
							zos.write(buffer, 0, n);
						}
					} finally {
						is.close();
					}
					zos.closeEntry();
				}
			}
		} finally {
			// Closing writes the archive's central directory. If an exception occurs earlier, a
			// partial archive remains on disk.
			zos.close();
		}
	}
}

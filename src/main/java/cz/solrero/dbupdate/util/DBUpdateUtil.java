package cz.solrero.dbupdate.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pomocne metody aktualizace databaze: vyhodnoceni podminek, prevody hodnot z XML a prace se
 * soubory (archiv aplikovanych skriptu, docasny adresar pro prilohy).
 */
public class DBUpdateUtil {

	/** Adresar, do ktereho se archivuji aplikovane skripty a prilohy (pod domovskym adresarem). */
	private static final String ARCHIVE_DIR = ".solrero" + File.separator + "dbupdate" + File.separator + "archiv";

	/** Docasny adresar pro rozbalene prilohy (pod systemovym docasnym adresarem). */
	private static final String TMP_DIR = "solrero_dbupdate";

	private DBUpdateUtil() {
	}

	/**
	 * Vyhodnoceni podminky: ma-li prvek existovat (exists), plati podminka, pokud byl nalezen;
	 * nema-li existovat, plati, pokud nalezen nebyl.
	 *
	 * @param exists - ma prvek existovat
	 * @param found - byl prvek v databazi nalezen
	 */
	public static boolean invertBoolean(boolean exists, boolean found) {
		// Same as exists == found. For example, (false, false) gives true.
		return exists ? found : !found;
	}

	/**
	 * Prevede textovou hodnotu atributu (napr. dbType) na cislo. Chybejici nebo prazdna hodnota
	 * vraci -1, ktera neodpovida zadnemu typu databaze.
	 *
	 * @throws NumberFormatException hodnota neni cislo
	 */
	public static int string2Int(String value) {
		if (value == null || value.trim().length() == 0) {
			return -1;
		}
		// Surrounding whitespace is trimmed first, e.g. " 3 " gives 3.
		return Integer.parseInt(value.trim());
	}

	/**
	 * Casova znacka pro predponu nazvu archivovaneho souboru, napr. "20240131_235959_123_".
	 */
	public static String timeStamp() {
		// A fresh formatter per call keeps concurrent callers apart, because a SimpleDateFormat
		// instance is not thread-safe.
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS_").format(new Date());
	}

	/**
	 * Adresar archivu aplikovanych aktualizacnich skriptu; neexistuje-li, vytvori se.
	 */
	public static String getArchiveDir() {
		File dir = new File(System.getProperty("user.home"), ARCHIVE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Docasny adresar pro rozbalene prilohy. Pouziva jen aktualizace, pred pouzitim se cely
	 * maze.
	 */
	public static String getTMPDir() {
		return new File(System.getProperty("java.io.tmpdir"), TMP_DIR).getAbsolutePath();
	}

	/**
	 * Zkopiruje obsah souboru source do souboru target (existujici obsah se prepise).
	 */
	public static void copyFile(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				// Copies until read returns -1 at end of file. An empty source leaves the target
				// empty.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Smaze adresar i s obsahem. Symbolicke odkazy se mazou samy, jejich cil zustava.
	 *
	 * @return true, pokud se podarilo vse smazat
	 */
	public static boolean removeDir(File dir) {
		// A missing path counts as removed. A dangling symbolic link fails exists() but is still
		// deleted.
		if (dir == null || !(dir.exists() || Files.isSymbolicLink(dir.toPath()))) {
			return true;
		}
		boolean result = true;
		// A link to a directory is not descended, so the link's target keeps its contents.
		if (dir.isDirectory() && !Files.isSymbolicLink(dir.toPath())) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					// The recursion runs first, so one failed child does not stop the remaining
					// deletions.
					result = removeDir(files[i]) && result;
				}
			}
		}
		// Deleted after its children, because File.delete removes only empty directories.
		return dir.delete() && result;
	}
}

package cz.solrero.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bezpecne kopirovani souboru: obsah se nejdriv zapise do docasneho souboru
 * v cilovem adresari a az po uspesnem zapisu nahradi cilovy soubor.
 * Pri chybe zustane puvodni cilovy soubor beze zmeny.
 */
public class SafeCopy {

	private static final int BUFFER_SIZE = 64 * 1024;

	/**
	 * Zkopiruje soubor source do target. Existujici cil se prepise;
	 * cil jen pro cteni se neprepise (IOException).
	 */
	public static void copy(File source, File target) throws IOException {
		copy(source, target, false);
	}

	/**
	 * Zkopiruje soubor source do target i v pripade, ze cil je jen pro cteni
	 * nebo neexistuje jeho adresar (adresar se vytvori).
	 */
	public static void copyForced(File source, File target) throws IOException {
		copy(source, target, true);
	}

	private static void copy(File source, File target, boolean forced) throws IOException {
		if(source == null || target == null) throw new IOException("Neni zadan zdrojovy nebo cilovy soubor");
		if(!source.isFile() || !source.canRead()) {
			throw new IOException("Soubor nelze cist: " + source.getPath());
		}
		// Canonical paths also refuse the same file named through another path, such as one with
		// "..".
		if(source.getCanonicalFile().equals(target.getCanonicalFile())) {
			throw new IOException("Soubor nelze kopirovat sam na sebe: " + source.getPath());
		}
		if(target.isDirectory()) {
			throw new IOException("Cil je adresar: " + target.getPath());
		}

		// The absolute form gives a bare file name the working directory as parent.
		File dir = target.getAbsoluteFile().getParentFile();
		if(dir != null && !dir.exists()) {
			if(!forced || !dir.mkdirs()) throw new IOException("Cilovy adresar neexistuje: " + dir.getPath());
		}
		if(target.exists() && !target.canWrite()) {
			if(!forced || !target.setWritable(true)) throw new IOException("Do souboru nelze zapisovat: " + target.getPath());
		}

		// The "~cp" prefix keeps createTempFile's three-character minimum, and the temp file sits
		// beside the target so the rename stays in one directory.
		File tmp = File.createTempFile("~cp" + target.getName(), ".tmp", dir);
		try {
			InputStream in = new FileInputStream(source);
			try {
				OutputStream out = new FileOutputStream(tmp);
				try {
					byte[] buffer = new byte[BUFFER_SIZE];
					int n;
					while((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			// A length mismatch catches a copy cut short.
			if(tmp.length() != source.length()) {
				throw new IOException("Soubor nebyl zkopirovan cely: " + source.getPath());
			}
			tmp.setLastModified(source.lastModified());
			// rename na Windows neprepise existujici soubor
			if(!tmp.renameTo(target)) {
				File bak = null;
				if(target.exists()) {
					// The new file is deleted at once so its free name can receive the old target.
					bak = File.createTempFile("~bk" + target.getName(), ".tmp", dir);
					if(!bak.delete() || !target.renameTo(bak)) {
						throw new IOException("Puvodni soubor nelze nahradit: " + target.getPath());
					}
				}
				if(!tmp.renameTo(target)) {
					// If the second rename fails, the original is moved back before the error.
					if(bak != null) bak.renameTo(target);
					throw new IOException("Soubor nelze prejmenovat na " + target.getPath());
				}
				if(bak != null) bak.delete();
			}
		} finally {
			// After a successful rename tmp no longer exists; on any failure this deletes it.
			if(tmp.exists()) tmp.delete();
		}
	}
}

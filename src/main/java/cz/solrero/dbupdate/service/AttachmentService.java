package cz.solrero.dbupdate.service;

import cz.solrero.dbupdate.util.DBUpdateUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Static holder for the one registered zip attachment and its extraction directory; all callers
 * share this state, so registering a new archive replaces the previous one for everyone.
 */
public class AttachmentService {
	
	private static File tmpDir = null;
	
	private static ZipFile zipFile = null;
	
	private static File attachmentFile = null;
	
	/**
	 * Provede uvolneni vsech prostredku drzenych statickou instanci
	 * @throws IOException
	 */
	public static void clear() throws IOException {
		if (zipFile != null)
			zipFile.close();
	}
	
	/**
	 * Registrovani nove prilohy k xml-dokumentu
	 * Zaregistruje prilohu pro praci
	 * @param newAttachment - cesta k zip-souboru
	 * @throws ZipException
	 * @throws IOException
	 */
	public static void registrationAttach(String newAttachment) throws ZipException, IOException {
		// A second registration overwrites zipFile without closing the earlier archive; call
		// clear() first to release it.
		attachmentFile = new File(newAttachment);
		zipFile = new ZipFile(attachmentFile);
	}

	/**
	 * Vraci soubor se zip-::archivem, ve kterem je ulozen importovany
	 * xml-dokument, jez obsahuje databazi skriptu na upgrade aplikace
	 * @return
	 */
	public static File getAttachmentFile() {
		return attachmentFile;
	}
	
	/**
	 * Ziska prilozeny soubor, ktery se nachazi pod timto souborem
	 * v xml-dukumentu, ktery je ulozen na urcene cesta
	 * 
	 * @param nameAttach - nazev kompozitu, ktery byl pridan k
	 * dukumentu instalace
	 * 
	 * @return - vraci soubor s daty uvedenymi pod kompozitem
	 * @throws IOException 
	 */
	public static String getAttachment(String nameAttach) throws IOException {
    	String fileAttach  = getAttachFileName(nameAttach);
    	// Canonical paths resolve ".." and similar segments, so an entry name that would climb out
    	// of the temp directory is rejected before anything is written.
    	if (!isInsideDir(getTmp(), new File(fileAttach))) {
    		throw new IOException("Neplatny nazev prilohy: " + nameAttach);
    	}
		// Reads the entry under the raw name, while the output file gets the timestamp prefix from
		// getAttachFileName.
		ZipEntry zipEntry = zipFile.getEntry(nameAttach);
    	InputStream is = zipFile.getInputStream(zipEntry);
    	BufferedInputStream bufferIn = new BufferedInputStream(is);
    	FileOutputStream os = new FileOutputStream(fileAttach);
    	int n = 0;
    	// Copies in chunks of up to 1025 bytes until read returns -1 at end of stream.
    	byte b[] = new byte[1025];
    	while ((n = bufferIn.read(b)) > 0) {
    		os.write(b,0,n);
    	}
    	/* Uvolni prostredky */
    	bufferIn.close();
    	is.close();
    	os.close();
    	return fileAttach;
	}
	
	/**
	 * Overi, zda se soubor nachazi uvnitr zadaneho adresare
	 * @param dir - adresar
	 * @param file - overovany soubor
	 * @return - true, lezi-li soubor v adresari
	 * @throws IOException
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		// The trailing separator stops a sibling such as "/tmp/dirX" from passing as inside
		// "/tmp/dir".
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * Vraci nazev souboru, pro vracenou prilohu
	 * @param nameAttach - nazev prilohy
	 * @return - soubor s timto nazvem a casovou znackou
	 */
	private static String getAttachFileName(String nameAttach) {
		// The millisecond timestamp keeps repeated extractions of the same entry apart, e.g.
		// "1700000000000_a.sql"; two calls within the same millisecond would still share a name.
		return getTmp().getAbsolutePath() + File.separator
			+"" + System.currentTimeMillis() + "_" 
			+ nameAttach;
	}
	
	/**
	 * Vraci adresar, kde bude se nachazest ke ke zpracovani vraceny soubor
	 * @return - objekt platneho adresare
	 */
	private static File getTmp() {
		// The directory is prepared once per run; later calls reuse it without clearing.
		if (tmpDir != null) {
			return tmpDir;
		}
		String pathTmpDir = DBUpdateUtil.getTMPDir();
		tmpDir = new File(pathTmpDir);
		// Any leftover directory from an earlier run is deleted together with its contents before
		// being recreated empty.
		if (tmpDir.exists()) {
			DBUpdateUtil.removeDir(tmpDir);
		}
		tmpDir.mkdirs();
		return tmpDir;
	}

	public static void main(String[] args) throws ZipException, IOException {
	}
	
	

}

package cz.solrero.filestorage;

import cz.solrero.encrypter.AESEncrypter;
import cz.solrero.tools.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Tato třída poskytuje komplet sluzby, jak ukládat šifrované soubory na filesystem
 * 
 * USAGE: a) sluzbu je potreba zinstancovat b) nastavit uloziste:
 * setRootDirPath(...); c) volat init() d) volat save(File soubor) nebo
 * load(String id)
 * 
 */

public class FileFileStorage implements FileStorage {

	/**
	 * One shared encrypter serves every instance and both static copyFile methods.
	 */
	private static final AESEncrypter encrypter = new AESEncrypter();
	
	private File rootDir = null;
	
	public File getRootDir() {
		return rootDir;
	}

	public void setRootDir(File rootDir) {
		this.rootDir = rootDir;
	}

	public void setRootDirPath(String rootDirString) {
		this.setRootDir(new File(rootDirString));
	}
	
	private File getTmpLocalFile() throws Exception {
		return FileUtils.getTmpFile(".tmp");
	}

	/**
	 *  Podle id souboru dekriptuje soubor, uloží ho do dočasného souboru a vrátí file handle
	 */
	@Override
	public File load(String key) throws Exception {
		// key is a relative path under rootDir, as produced by createNewId; the result is a new
		// decrypted temporary file that the caller owns.
		String path = getRootDir().getAbsoluteFile() + "/" + key;
		File out = getTmpLocalFile();
		encrypter.decrypt(new FileInputStream(path), new FileOutputStream(out));
		System.err.println("in: " + out);
		System.err.println("path: " + path);
		return out;
	}

	/** 
	 *  Šifruje soubor a ukládá ho do rootDir 
	 *  Vrátí id uloženého souboru, id má formát "randomDir/randomDir/randomDir/uuid-1"
	 */
	@Override
	public String save(File file) throws Exception {
		// Subdirectories must exist before writing, so ensurePath runs before copyFile.
		String key = createNewId();
		ensurePath(key);
		String path = getRootDir().getAbsoluteFile() + "/" + key;
		System.err.println(path);
		copyFile(file, new File(path));
		return key;
	}

	@Override
	public void delete(String key) throws Exception {
		String path = getRootDir().getAbsoluteFile() + "/" + key;
		File file = new File(path);
		// The result of delete is not checked, and emptied random directories are left in place.
		file.delete();
	}

	/**
	 * Creates only the three directory levels of a four-part id such as "3f/a0/07/uuid-1"; any
	 * other shape is skipped silently. The order matters because mkdir creates a single level
	 * only.
	 */
	void ensurePath(String id) {
		if (id == null)
			return;

		String [] parts = id.split("/");
		if(parts.length != 4) return;
	
		this.ensureDir(parts[0]);
		this.ensureDir(parts[0] + "/" + parts[1] ); 
		this.ensureDir(parts[0] + "/" + parts[1] + "/"+ parts[2]);
	}

	void ensureDir(String dir) {
		File f = new File(getRootDir().getAbsolutePath() + File.separator + dir);
		
		if (f.exists() == false) {
			f.mkdir();
		}
	}
	/**
	 *  Funkce plne zašifruje obsah vstupniho souboru a zapíše ho do cílového souboru.
	 *  Plný obsah se pouze zašifruje. tzn. nejedna se o binarni kompresi.
	 *  Pokud cílový soubor neexistuje tak bude vytvořen.  
	 */
	public static void copyFile(File sourceFile, File destFile) throws Exception {
		if (!destFile.exists()) {
			destFile.createNewFile();
		}
		encrypter.encrypt(new FileInputStream(sourceFile), new FileOutputStream(destFile));
	}
	
	/**
	 *  Šifruje byte pole a ukládá ho do souboru (jakoby to byl obsah souboru) 
	 */
	public static void copyFile(byte[] data, File destFile) throws Exception {
		if (!destFile.exists()) {
			destFile.createNewFile();
		}
		encrypter.encrypt(new ByteArrayInputStream(data), new FileOutputStream(destFile));
	}

	/**
	 *  Vytvoří nové náhodné id (cestu) souboru
	 */
	static String createNewId() {
		return rndDir() + "/" + rndDir() + "/" + rndDir() + "/" + rndFile();
	}

	static String rndDir() {
		// Math.random() is below 1, so randbyte is 0 to 255; for example 0.04 gives 10, hex "a",
		// padded to "0a".
		double rand = Math.random();
		int randbyte = (int) (rand * 256);
		String hex = Integer.toString(randbyte, 16);
		return (hex.length() == 1) ? "0" + hex : hex;
	}

	static String rndFile() {
		return UUID.randomUUID().toString() + "-1";
	}

	@Override
	public String saveBase64Data(byte[] data) throws Exception {
		if (data == null)
			return null;
		String key = createNewId();
		saveBase64Data(key, data);
		return key;
	}
	@Override
	public void saveBase64Data(String key, byte[] data) throws Exception {
		if (data == null)
			return;
		ensurePath(key);
		String path = getRootDir().getAbsoluteFile() + "/" + key;
		File outputFile = new File(path);
		copyFile(data, outputFile);
	}

	/**
	 * Checks rootDir is set, is a directory and is writable; call it after setting the root and
	 * before save or load.
	 */
	@Override
	public void init() throws Exception {
		if (this.rootDir == null) {
			throw new Exception("Kořenový adresář úložiště nemůže být null.");
		}
		if (!this.rootDir.isDirectory()) {
			throw new Exception("Zadaný adresář" + this.rootDir.getAbsolutePath() + " není adresář.");
		}
		if (!this.rootDir.canWrite()) {
			throw new Exception("Do adresáře" + this.rootDir.getAbsolutePath() + " nelze zapisovat.");
		}
	}

}

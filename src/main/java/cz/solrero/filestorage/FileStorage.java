package cz.solrero.filestorage;

import java.io.File;

/**
 * FileStorage je služba která umožnujé uložit, stáhnou nebo smazat soubor. 
 *  
 *  String id = fileStorage.save(new File("/home/user/document.doc")); uloží dokument a vrátí jeho unikátní id.
 *  
 *  File file = fileStorage.load(id); stáhne soubor z úložiště z file handle
 *  
 *  fileStorage.delete(id) odstraní dokument z úložiště
 *  
 * 
 */
public interface FileStorage {
	/**
	 * Returns the key to pass to load and delete later.
	 */
	String save(File file) throws Exception;
	String saveBase64Data(byte[] data) throws Exception;
	void saveBase64Data(String key, byte[] data) throws Exception;
	/**
	 * Returns a file holding the decrypted content, not the stored file.
	 */
	File load(String key) throws Exception;
	void delete(String key) throws Exception;
	void init() throws Exception;
}

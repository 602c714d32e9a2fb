package cz.solrero.tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cte konfiguracni soubor ve tvaru radku <code>klic=hodnota</code>.
 * <ul>
 * <li>hodnota je vse za prvnim znakem '=' (bez uvodnich mezer, bez dalsiho
 * zpracovani, takze cesty se zpetnymi lomitky zustavaji, jak jsou),</li>
 * <li>prazdne radky a radky zacinajici '#' nebo ';' jsou preskoceny,</li>
 * <li>radek bez '=' je klic s prazdnou hodnotou,</li>
 * <li>pri opakovanem klici plati posledni vyskyt.</li>
 * </ul>
 * Kazdy zaznam je ArrayList: [0] cislo radku (Integer), [1] klic, [2] hodnota.
 * Repository je HashMap klic -> zaznam. Stejny tvar zaznamu zapisuje
 * SPConfigure.set (radky klic=hodnota).
 */
public class FileParser {

	/**
	 * Key to a three-item record; a later line with the same key replaces the earlier record.
	 */
	private HashMap repository = new HashMap();

	/**
	 * Nacte zadany soubor. Pokud soubor nelze otevrit nebo cist, vyhodi vyjimku.
	 */
	public FileParser(String fileName) throws IOException {
		if(fileName == null) throw new IOException("Neni zadan konfiguracni soubor");
		// FileReader decodes with the default charset; the BOM check below covers UTF-8 files
		// saved with a BOM.
		parse(new FileReader(fileName));
	}

	/**
	 * Nacte obsah ze zadaneho readeru (napr. zdroje z classpath). Reader je po nacteni zavren.
	 */
	public FileParser(Reader reader) throws IOException {
		if(reader == null) throw new IOException("Neni zadan zdroj konfigurace");
		parse(reader);
	}

	private void parse(Reader reader) throws IOException {
		BufferedReader in = new BufferedReader(reader);
		try {
			String line;
			int lineNo = 0;
			while((line = in.readLine()) != null) {
				lineNo++;
				// znacka BOM na zacatku souboru ulozeneho jako UTF-8
				if(lineNo == 1 && line.length() > 0 && line.charAt(0) == '\uFEFF') line = line.substring(1);
				String trimmed = line.trim();
				// The check runs on the trimmed line, so indented '#' lines are comments. A '#'
				// after a value is kept: "a=b # x" gives the value "b # x".
				if(trimmed.length() == 0 || trimmed.startsWith("#") || trimmed.startsWith(";")) continue;

				String key;
				String value;
				// The split is at the first '=', so "url=a=b" gives the key "url" and the value
				// "a=b".
				int eq = line.indexOf('=');
				if(eq >= 0) {
					key = line.substring(0, eq).trim();
					// Only leading whitespace is removed; trailing spaces stay in the value.
					value = stripLeading(line.substring(eq + 1));
				} else {
					key = trimmed;
					value = "";
				}
				// A line like "=x" has an empty key and is skipped.
				if(key.length() == 0) continue;

				ArrayList record = new ArrayList(3);
				record.add(Integer.valueOf(lineNo));
				record.add(key);
				record.add(value);
				repository.put(key, record);
			}
		} finally {
			// Closed in finally, so the reader is released even when reading fails.
			in.close();
		}
	}

	private static String stripLeading(String s) {
		int i = 0;
		while(i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
		return s.substring(i);
	}

	/**
	 * Vraci zaznam pro klic ([0] cislo radku, [1] klic, [2] hodnota), nebo null
	 */
	public ArrayList getRecord(String key) {
		return (ArrayList) repository.get(key);
	}

	/**
	 * Vraci vsechny zaznamy: klic -> zaznam. Mapa neni kopie, zmeny se projevi v getRecord.
	 */
	public HashMap getRepository() {
		return repository;
	}
}

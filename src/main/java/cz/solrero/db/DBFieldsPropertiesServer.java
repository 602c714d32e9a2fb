package cz.solrero.db;

import cz.solrero.tools.SPConfigure;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Dodava popisky sloupcu do DBFields ze souboru vlastnosti (UTF-8, radky SLOUPEC=Popisek nebo
 * TABULKA.SLOUPEC=Popisek). Soubor se hleda v konfiguraci pod klicem dbfields.file, jinak jako
 * dbfields.properties v pracovnim adresari a nakonec jako zdroj /dbfields.properties na classpath.
 * Popisky se nactou pri vytvoreni instance.
 */
public class DBFieldsPropertiesServer {

	public static final String DEFAULT_FILE = "dbfields.properties";

	private Properties properties = new Properties();
	private String source = null;

	public DBFieldsPropertiesServer() {
		String file = null;
		try {
			file = SPConfigure.getConfig().get("dbfields.file");
		} catch (Throwable ex) {
			file = null;
		}
		if (file == null || file.trim().length() == 0) file = DEFAULT_FILE;
		load(file);
	}

	public DBFieldsPropertiesServer(String fileName) {
		load(fileName);
	}

	/**
	 * Nacte popisky ze souboru (nebo zdroje na classpath) a preda je DBFields.
	 * @return true, pokud se neco nacetlo
	 */
	public boolean load(String fileName) {
		InputStream in = null;
		try {
			File f = new File(fileName);
			if (f.isFile() && f.canRead()) {
				in = new FileInputStream(f);
				source = f.getAbsolutePath();
			} else {
				in = DBFieldsPropertiesServer.class.getResourceAsStream("/" + new File(fileName).getName());
				source = in != null ? "classpath:/" + new File(fileName).getName() : null;
			}
			if (in == null) return false;
			Properties p = new Properties();
			p.load(new InputStreamReader(in, "UTF-8"));
			// Repeated loads accumulate. A later file overwrites earlier keys, both here and in
			// DBFields.
			properties.putAll(p);
			DBFields.addCaptions(p);
			// A file that exists but is empty returns false, even though source is set.
			return p.size() > 0;
		} catch (Exception ex) {
			System.err.println("DBFieldsPropertiesServer: popisky sloupcu z " + fileName + " nelze nacist: " + ex.getMessage());
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
					// nic
				}
			}
		}
	}

	/**
	 * Odkud se popisky nacetly (null, pokud soubor nebyl nalezen).
	 */
	public String getSource() {
		return source;
	}

	public Properties getProperties() {
		return properties;
	}
}

package cz.solrero.postoffice.backupdb;

import cz.solrero.db.Connection;
import cz.solrero.tools.SPConfigure;

import java.util.Properties;

/**
 * Okno nastroje pro archivaci databaze PostOffice. SelectActiveDBFrame z nej pouziva spolecne
 * sluzby: rozlozeni aktualniho pripojovaciho retezce, pripojeni k databazi pod zadanym loginem a
 * zapis vybrane databaze do konfigurace PostOffice.
 */
public class PostSignumBackupDBFrame extends javax.swing.JFrame {

	/** ovladac pouzity, neni-li v konfiguraci zadny */
	public static final String DEFAULT_DRIVER = "org.firebirdsql.jdbc.FBDriver";

	/**
	 * Rozlozi pripojovaci retezec PostOffice (database.connection) podle dvojtecek, napr.
	 * "jdbc:firebirdsql:127.0.0.1:/data/postoffice.fdb" na {"jdbc", "firebirdsql", "127.0.0.1",
	 * "/data/postoffice.fdb"}; windowsova cesta s pismenem disku da o cast vic. Bez klice v
	 * konfiguraci vraci null.
	 */
	public static String[] getLivePartConnectionString() {
		String connectionString = SPConfigure.getConfig().get("database.connection");
		if (connectionString == null)
			return null;
		// No split limit, so parameters after '?' stay attached to the last part, e.g.
		// "/data/postoffice.fdb?encoding=UTF8". String.split drops trailing empty parts.
		return connectionString.split(":");
	}

	/**
	 * Zapise pripojovaci retezec jako aktivni databazi PostOffice; projevi se pri dalsim
	 * prihlaseni.
	 */
	public static void putNameDBToPostOffice(String connectionString) throws Exception {
		// Whitespace-only input is rejected too, and the stored value is trimmed.
		if (connectionString == null || connectionString.trim().length() == 0) {
			throw new Exception("Není zadána databáze.");
		}
		SPConfigure.getConfig().set("database.connection", connectionString.trim());
	}

	/**
	 * Pripoji se k databazi pod danym loginem ovladacem z konfigurace (database.driver).
	 */
	public static Connection createConnection(String connectionString, String login, String password) throws Exception {
		if (connectionString == null) {
			throw new Exception("Není zadán připojovací řetězec databáze.");
		}
		// The default driver is used only when database.driver is absent from the configuration.
		String driver = SPConfigure.getConfig().get("database.driver", DEFAULT_DRIVER);
		Properties properties = new Properties();
		// Properties rejects null values, so missing credentials are sent as empty strings.
		properties.put("user", login != null ? login : "");
		properties.put("password", password != null ? password : "");
		return new Connection(driver, connectionString, properties);
	}
}

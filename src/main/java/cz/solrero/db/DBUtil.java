package cz.solrero.db;

import cz.solrero.application.DefaultApp;

/**
 * Pomocne funkce pro praci s pripojenim: jmeno pojmenovaneho pripojeni (DefaultApp.getConn(jmeno)),
 * ktere ma pomocny program pouzivat misto vychoziho.
 */
public class DBUtil {

	/**
	 * This is static, so one name is shared by every caller in the JVM.
	 */
	private static String connectionName = null;

	private DBUtil() {
	}

	/**
	 * Nastavi jmeno pripojeni (klice database.*.jmeno v konfiguraci); null = vychozi pripojeni.
	 */
	public static void setConnectionName(String name) {
		connectionName = name;
	}

	public static String getConnectionName() {
		return connectionName;
	}

	/**
	 * Pripojeni podle nastaveneho jmena, jinak vychozi pripojeni aplikace.
	 */
	public static Connection getConnection() {
		// The name is read on every call, so changing it affects later lookups. A null name
		// selects the default connection.
		if (connectionName != null) {
			return DefaultApp.getConn(connectionName);
		}
		return DefaultApp.getConn();
	}
}

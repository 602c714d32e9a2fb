package cz.solrero.postoffice.rwe;

import cz.solrero.tools.SPConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * Seznam podatelen (databazi), ke kterym se lze prihlasit. Zakaznik s vice podatelnami ma kazdou
 * ve vlastni databazi; pri prihlaseni si uzivatel vybere jednu z podatelen, ktere jsou mu
 * pristupne.
 * <p>
 * Podatelny se zadavaji v konfiguraci (systemova konfigurace ma prednost pred uzivatelskou):
 * <pre>
 * podatelny=brno;praha
 * podatelna.brno.nazev=Podatelna Brno
 * podatelna.brno.database=jdbc:firebirdsql:server:/data/brno.fdb
 * podatelna.brno.server=org.firebirdsql.jdbc.FBDriver   (nepovinne, jinak database.driver)
 * podatelna.brno.uzivatele=novak;svoboda                (nepovinne, jinak vsichni uzivatele)
 * </pre>
 */
public class PodatelnaManager {

	public static final String KEY_PODATELNY = "podatelny";
	public static final String KEY_PREFIX = "podatelna.";

	/**
	 * Jedna podatelna: zobrazovany nazev, ovladac (trida JDBC driveru) a URL databaze.
	 */
	public static class Podatelna {
		private String id = null;
		private String nazev = null;
		private String server = null;
		private String database = null;

		public Podatelna(String id, String nazev, String server, String database) {
			this.id = id;
			this.nazev = nazev;
			this.server = server;
			this.database = database;
		}

		public String getId() {
			return id;
		}

		public String getNazev() {
			return nazev;
		}

		/**
		 * Trida JDBC ovladace databaze podatelny.
		 */
		public String getServer() {
			return server;
		}

		/**
		 * URL databaze podatelny.
		 */
		public String getDatabase() {
			return database;
		}

		public String toString() {
			return nazev;
		}
	}

	private PodatelnaManager() {
	}

	/**
	 * Podatelny pristupne uzivateli s danym prihlasovacim jmenem (bez omezeni na uzivatele jsou
	 * pristupne vsem). Podatelna bez zadane databaze se vynecha.
	 */
	public static Object[] getAvailPodatelny(String login) {
		List result = new ArrayList();
		String list = get(KEY_PODATELNY);
		if (list == null)
			return result.toArray();
		// Ids may be separated by semicolons or commas and surrounding spaces are dropped; an id
		// listed twice yields two entries.
		String[] ids = list.split("[;,]");
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i].trim();
			// Empty entries, such as from "brno;;praha" or a trailing separator, are skipped.
			if (id.length() == 0)
				continue;
			String database = get(KEY_PREFIX + id + ".database");
			if (database == null || database.trim().length() == 0)
				continue;
			if (!isUserAllowed(get(KEY_PREFIX + id + ".uzivatele"), login))
				continue;
			String nazev = get(KEY_PREFIX + id + ".nazev");
			String server = get(KEY_PREFIX + id + ".server");
			// A blank per-office driver falls back to the global database.driver key, which may
			// also be missing and leave the driver null.
			if (server == null || server.trim().length() == 0)
				server = get("database.driver");
			// A missing or blank name shows the id instead; the database URL is always trimmed.
			result.add(new Podatelna(id, nazev == null || nazev.trim().length() == 0 ? id : nazev.trim(),
					server == null ? null : server.trim(), database.trim()));
		}
		return result.toArray();
	}

	/**
	 * An empty user list allows everyone, even a null login; otherwise logins match trimmed and
	 * case-insensitively.
	 */
	private static boolean isUserAllowed(String users, String login) {
		if (users == null || users.trim().length() == 0)
			return true;
		if (login == null)
			return false;
		String[] logins = users.split("[;,]");
		for (int i = 0; i < logins.length; i++) {
			if (logins[i].trim().equalsIgnoreCase(login.trim()))
				return true;
		}
		return false;
	}

	private static String get(String key) {
		SPConfigure config = SPConfigure.getConfig();
		// Only a null system value falls back, so an empty system value still hides the user
		// value.
		String value = config.getSystem(key);
		if (value == null)
			value = config.get(key);
		return value;
	}
}

package cz.solrero;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.PrivilegedAction;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

import javax.security.auth.Subject;

import org.firebirdsql.management.FBManager;

import cz.solrero.aktkod.ACodeSpec;
import cz.solrero.application.DefaultApp;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.security.DBPrincipal;
import cz.solrero.tools.SPConfigure;

/**
 * Creates a fresh test database on the local Firebird server (.ci/setup.sh) from the program's
 * database script resource/db/postoffice.sql, as the README does for the program's own database.
 */
public class TestDatabase {

	public static final String HOST = System.getProperty("test.firebird.host", "127.0.0.1");
	/**
	 * Both can be overridden by system properties. The path is on the Firebird server's file
	 * system, not the test's.
	 */
	public static final String DIR = System.getProperty("test.firebird.dir", "/var/lib/firebird/3.0/data");
	public static final String USER = "SYSDBA";
	public static final String PASSWORD = "masterkey";

	/** Creates (over an old one) the database name.fdb from the given scripts; returns the legacy URL the program uses. */
	public static String create(String name, String... scripts) throws Exception {
		String path = DIR + "/" + name + ".fdb";
		FBManager manager = new FBManager();
		manager.setServer(HOST);
		// 3050 is Firebird's default port.
		manager.setPort(3050);
		manager.start();
		try {
			// Drops any database left by an earlier run, so each run starts empty. The manager is
			// stopped even if the drop fails.
			if (manager.isDatabaseExists(path, USER, PASSWORD)) {
				manager.dropDatabase(path, USER, PASSWORD);
			}
		} finally {
			manager.stop();
		}
		// the program's database is WIN1250 (its sorting collates PXW_CSY); isql creates it so, as the README does
		Process isql = new ProcessBuilder("isql-fb", "-q").redirectErrorStream(true).start();
		// The statement is piped to isql's input, and closing the input ends its session.
		isql.getOutputStream().write(("create database '" + HOST + ":" + path + "' user '" + USER + "' password '"
				+ PASSWORD + "' default character set WIN1250;\n").getBytes(StandardCharsets.US_ASCII));
		isql.getOutputStream().close();
		// The output is read before waitFor, so a full pipe cannot block isql. Error output is
		// merged in, so a failure message carries it.
		String output = new String(isql.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (isql.waitFor() != 0) {
			throw new IllegalStateException("isql-fb: " + output);
		}
		// holdable result sets stay readable after their last row, as DBDataServer reads them
		String url = "jdbc:firebirdsql:" + HOST + ":" + path + "?defaultResultSetHoldable=true";
		try (Connection conn = connect(url)) {
			// Given scripts replace the program's main script; they are not run in addition to it.
			for (String script : scripts.length == 0 ? new String[] {"/resource/db/postoffice.sql"} : scripts) {
				runScript(conn, script);
			}
		}
		return url;
	}

	/** Makes the connection the program's own, as its login does (and no failing connection ends the test's JVM). */
	public static void useInProgram(Connection jdbc, String url) {
		cz.solrero.db.Connection conn = new cz.solrero.db.Connection(jdbc);
		conn.setUrl(url);
		cz.solrero.application.DefaultApp.setConn(conn);
		cz.solrero.application.DefaultApp.exitOnConnectionFail = false;
	}

	/**
	 * Points the updater settings (config.properties' updateLocation) at a temporary copy: what the program records
	 * there (the check database's version) leaves the checkout's file as it is.
	 */
	public static void useUpdaterSettingsCopy() throws Exception {
		SPConfigure.getConfig();
		SPConfigure.updaterConfigFileLocation = temporaryCopy(SPConfigure.updaterConfigFileLocation);
	}

	/** Points the user's settings (config.properties' location) at a temporary copy: what the test sets there leaves the checkout's file as it is. */
	public static void useUserSettingsCopy() throws Exception {
		SPConfigure.getConfig();
		SPConfigure.configFileLocation = temporaryCopy(SPConfigure.configFileLocation);
	}

	private static String temporaryCopy(String path) throws Exception {
		File copy = File.createTempFile("settings", ".properties");
		// The copy is deleted when the JVM exits.
		copy.deleteOnExit();
		Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return copy.getPath();
	}

	/** The activation code of this customer number, which the customizations read (PostOfficeCustomizations.getKod()), set by the test. */
	public static void useCustomization(final int customer) throws Exception {
		ACodeSpec kod = new ACodeSpec() {
			// Only the customer number matters here: application 0, no expiry, no modules.
			public int getApplication() { return 0; }
			public int getUserNumber() { return customer; }
			public Date getValidUntil() { return null; }
			public long getModules() { return 0; }
		};
		// These are private static fields, so they are set by reflection. The code and its flag
		// are set together.
		Field code = PostOfficeCustomizations.class.getDeclaredField("code");
		code.setAccessible(true);
		code.set(null, kod);
		Field codeInited = PostOfficeCustomizations.class.getDeclaredField("codeInited");
		codeInited.setAccessible(true);
		codeInited.set(null, Boolean.TRUE);
	}

	/** Logs SYSDBA of the script's data in as the login dialog does: its DBPrincipal in the Subject the program runs under. */
	public static void logInSysdba() {
		Subject subject = new Subject();
		subject.getPrincipals().add(new DBPrincipal("SYSDBA"));
		// DefaultApp.getSubject is called inside doAs, while the subject is the current one.
		Subject.doAs(subject, (PrivilegedAction<Object>) DefaultApp::getSubject);
		DefaultApp.setUserInfo(null);
	}

	public static Connection connect(String url) throws SQLException {
		Properties p = new Properties();
		p.put("user", USER);
		p.put("password", PASSWORD);
		// The connection character set matches the database default WIN1250, so Czech texts are
		// stored without conversion.
		p.put("lc_ctype", "WIN1250");
		try {
			Class.forName("org.firebirdsql.jdbc.FBDriver");
		} catch (ClassNotFoundException e) {
			// A missing driver is reported as an SQLException, like any other connection failure.
			throw new SQLException(e);
		}
		return DriverManager.getConnection(url, p);
	}

	/** Runs a script of statements ending with ';' at a line's end; lines starting with '--' are comments. */
	public static void runScript(Connection conn, String resource) throws Exception {
		// The resource is looked up from the classpath root. A missing one gives a null stream,
		// and InputStreamReader then throws NullPointerException.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				TestDatabase.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
				Statement st = conn.createStatement()) {
			StringBuilder sql = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				// Only whole-line comments are skipped; a '--' after code stays in the statement.
				if (line.trim().startsWith("--")) {
					continue;
				}
				sql.append(line).append('\n');
				// A ';' in the middle of a line does not end a statement. Text after the last line
				// ending in ';' is never executed.
				if (line.trim().endsWith(";")) {
					String s = sql.toString().trim();
					// The trailing ';' is cut off, because JDBC takes a statement without a
					// terminator.
					st.execute(s.substring(0, s.length() - 1));
					sql.setLength(0);
				}
			}
		}
	}
}

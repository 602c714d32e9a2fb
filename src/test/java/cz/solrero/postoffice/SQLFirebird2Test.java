/*
 * Tests that Firebird users can be created, dropped and given a new own password through
 * PostOfficeSQL's statements on the security connection, against a fresh test database. database()
 * sets up the static state all tests share. That is the program connection, the security
 * connection registered under "security", and the configured "database.connection" switched to the
 * test url, which restore() puts back after the class. It also drops both test logins first,
 * because createUser returns false for a user that already exists. logsIn checks a password by
 * opening and closing a plain JDBC connection.
 */
package cz.solrero.postoffice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.db.Connection;
import cz.solrero.tools.SPConfigure;

/**
 * Firebird users made, changed and dropped as the settings screens do it (PostOfficeSQL on the security
 * connection), through FB2UserManager and its tool Lib/jaybird/FB2Manager.jar against the test server.
 * The server must keep Jaybird 2.2's users (Legacy_UserManager first in UserManager, .ci/setup.sh).
 */
public class SQLFirebird2Test {

	private static final String LOGIN = "PO_TEST_NOVY";
	private static final String LOGIN2 = "PO_TEST_HESLO";
	private static String url;
	private static Connection security;
	private static String configuredConnection;

	@BeforeClass
	public static void database() throws Exception {
		url = TestDatabase.create("sqlfirebird2");
		Connection conn = new Connection(TestDatabase.connect(url));
		conn.setUrl(url);
		DefaultApp.setConn(conn);
		DefaultApp.exitOnConnectionFail = false;
		// the program's security connection (DefaultApp.getConnSecurity): the version the tool reports picks the way
		Properties p = new Properties();
		p.put("user", TestDatabase.USER);
		p.put("password", TestDatabase.PASSWORD);
		security = Connection.securityConnection("org.firebirdsql.jdbc.FBDriver", url, p);
		DefaultApp.putConn("security", security);
		// Kept so restore() can put the user's setting back; if it is null, restore() leaves the
		// setting as the test set it.
		configuredConnection = SPConfigure.getConfig().get("database.connection");
		SPConfigure.getConfig().set("database.connection", url);
		// The results are ignored, since dropping a user that does not exist just returns false
		// (see the last assert of createdUserLogsInUntilDropped).
		for (String login : new String[] {LOGIN, LOGIN2}) {
			sql().dropUser(security, login);
		}
	}

	@AfterClass
	public static void restore() {
		if (configuredConnection != null) {
			SPConfigure.getConfig().set("database.connection", configuredConnection);
		}
	}

	private static AbstractSQL sql() {
		return PostOfficeSQL.getSql();
	}

	/**
	 * Any SQLException counts as a failed login, whether the password is wrong or the server
	 * cannot be reached.
	 */
	private static boolean logsIn(String login, String password) {
		try {
			DriverManager.getConnection(url, login, password).close();
			return true;
		} catch (SQLException ex) {
			return false;
		}
	}

	@Test
	public void createdUserLogsInUntilDropped() {
		// The login is given in lower case, yet the checks below use the upper-case LOGIN, so the
		// user must be stored under the upper-case name.
		assertTrue(sql().createUser(DefaultApp.getConnSecurity(), "po_test_novy", "heslo1"));
		assertTrue(security.getFbManager().userExists(LOGIN));
		assertTrue(logsIn(LOGIN, "heslo1"));
		// A second create with another password returns false and leaves the first password
		// working.
		assertFalse("an existing user is not made again", sql().createUser(security, LOGIN, "jine"));
		assertTrue(logsIn(LOGIN, "heslo1"));

		assertTrue(sql().dropUser(security, LOGIN));
		assertFalse(logsIn(LOGIN, "heslo1"));
		assertFalse(security.getFbManager().userExists(LOGIN));
		assertFalse(sql().dropUser(security, LOGIN));
	}

	/** NastaveniHeslaPanel's change of the own password: refused with a wrong old password. */
	@Test
	public void ownPasswordChangesOnlyWithTheOldPassword() {
		assertTrue(sql().createUser(security, LOGIN2, "stare"));
		HashMap<String, Object> info = new HashMap<String, Object>();
		// The login carries a trailing space, so the password change must still find the user
		// despite it.
		info.put("login", LOGIN2 + " ");
		DefaultApp.setUserInfo(info);
		try {
			// The new password comes first and the old one second; "spatne" does not match, so
			// nothing changes.
			assertFalse(sql().changeCurrentUserPassword(DefaultApp.getConnSecurity(), "nove", "spatne"));
			assertTrue(logsIn(LOGIN2, "stare"));

			assertTrue(sql().changeCurrentUserPassword(DefaultApp.getConnSecurity(), "nove", "stare"));
			assertTrue(logsIn(LOGIN2, "nove"));
			assertFalse(logsIn(LOGIN2, "stare"));
		} finally {
			// Clears the user info and drops the user even when an assert fails, so later tests
			// start without them.
			DefaultApp.setUserInfo(null);
			sql().dropUser(security, LOGIN2);
		}
	}
}

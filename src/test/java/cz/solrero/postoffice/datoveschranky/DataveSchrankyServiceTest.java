/*
 * Tests that P018_HESLO is kept encrypted in the database while the DataSource from
 * createNewDataSourceWSDS shows it as plain text. database() inserts two rows: row 1 has no
 * password, and row 2 has a plain password written directly. heslo reads the raw column through
 * the test's own JDBC connection, bypassing the DataSource. The test relies on row index 0 being
 * ID 1 and index 1 being ID 2.
 */
package cz.solrero.postoffice.datoveschranky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.db.DataSource;

/** The data boxes' password column, marked crypted: ciphertext on the database, plain text in the DataSource. */
public class DataveSchrankyServiceTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("datoveschranky");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		try (Statement st = jdbc.createStatement()) {
			// Row 1 starts with no password, so the first setValueAt on index 0 is its first
			// encryption.
			st.executeUpdate("insert into P018WSDS (P018_ID, P018_NAZEV, P018_LOGIN) values (1, 'abc123', 'posta')");
			// a password stored before the column was crypted
			st.executeUpdate("insert into P018WSDS (P018_ID, P018_NAZEV, P018_HESLO) values (2, 'def456', 'stare heslo')");
		}
	}

	/**
	 * Returns the stored value as written; a missing row fails the assert instead of returning
	 * null.
	 */
	private static String heslo(int id) throws Exception {
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P018_HESLO from P018WSDS where P018_ID = " + id)) {
			assertTrue(rs.next());
			return rs.getString(1);
		}
	}

	@Test
	public void passwordIsStoredCryptedAndShownPlain() throws Exception {
		DataSource wsds = DataveSchrankyService.createNewDataSourceWSDS();
		wsds.setValueAt("Tajné heslo 1", 0, "P018_HESLO");
		String naDisku = heslo(1);
		// Only checks that the plain text is absent, not any particular ciphertext.
		assertFalse(naDisku.contains("Tajn"));

		DataSource znovu = DataveSchrankyService.createNewDataSourceWSDS();
		assertEquals("Tajné heslo 1", znovu.getValueAt(0, "P018_HESLO"));
		assertEquals("stare heslo", znovu.getValueAt(1, "P018_HESLO"));

		// setting the same password again writes nothing; a new one is crypted afresh
		znovu.setValueAt("Tajné heslo 1", 0, "P018_HESLO");
		// An unchanged ciphertext shows that setting an equal value wrote nothing.
		assertEquals(naDisku, heslo(1));
		znovu.setValueAt("nove", 1, "P018_HESLO");
		assertFalse(heslo(2).contains("nove"));
		assertEquals("nove", DataveSchrankyService.createNewDataSourceWSDS().getValueAt(1, "P018_HESLO"));
	}
}

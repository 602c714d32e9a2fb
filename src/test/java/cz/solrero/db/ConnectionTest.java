/*
 * Checks the program's own Connection once TestDatabase.useInProgram has pointed
 * DefaultApp.getConn() at a fresh test database.
 */
package cz.solrero.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;

/** The program's Connection on the test database. */
public class ConnectionTest {

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("connection");
		TestDatabase.useInProgram(TestDatabase.connect(url), url);
	}

	@Test
	public void commandsAfterTheChosenOneLeaveItsResultReadable() throws Exception {
		// The array passed starts with "1", followed by a select and an update. The select's
		// result set must still yield its row after the update has run.
		ResultSet rs = DefaultApp.getConn().executeSQL(new String[] {"1",
				"select P911_ZKRATKA from P911CZAS where P911_ID = 1",
				"update P911CZAS set P911_POPIS = 'Psaní' where P911_ID = 2"});
		assertTrue(rs.next());
		assertEquals("OSP", rs.getString(1));
	}
}

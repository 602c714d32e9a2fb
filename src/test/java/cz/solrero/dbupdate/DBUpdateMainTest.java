package cz.solrero.dbupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cz.solrero.TestDatabase;
import cz.solrero.db.Connection;

/**
 * The database update PostOfficeStartup.dbUpdate runs after the login (config dbupdate.file.script):
 * an XML script for application.id "postoffice", applied part by part on the program's connection.
 */
public class DBUpdateMainTest {

	/**
	 * The folder and the script in it are deleted after the test, so the exists check below shows
	 * only that the update itself left the file in place.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// part 1 makes a table, part 2 a row with a generated id, part 3 fails at its second script;
	// the preconditions of a part say when the database already has it
	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<dbupdate>\n"
			+ " <appId>postoffice</appId>\n"
			+ " <preconditions><table>P002STRED</table></preconditions>\n"
			+ " <updateParts>\n"
			+ "  <updatePart version=\"1\">\n"
			+ "   <preconditions><table>P990UPDTEST</table></preconditions>\n"
			+ "   <scripts><script description=\"tabulka\">"
			+ "CREATE TABLE P990UPDTEST (P990_ID INTEGER NOT NULL, P990_POPIS VARCHAR(20))</script></scripts>\n"
			+ "  </updatePart>\n"
			+ "  <updatePart version=\"2\">\n"
			+ "   <preconditions><row table=\"P990UPDTEST\"><value column=\"P990_POPIS\">prvni</value></row></preconditions>\n"
			+ "   <functions><functionGenerate name=\"id\">SEQ_P002STRED_P002_ID</functionGenerate></functions>\n"
			+ "   <scripts><script description=\"radek\">INSERT INTO P990UPDTEST (P990_ID, P990_POPIS) VALUES ("
			+ "<valueFunction name=\"id\"/>, 'prvni')</script></scripts>\n"
			+ "  </updatePart>\n"
			+ "  <updatePart version=\"3\">\n"
			+ "   <scripts>\n"
			+ "    <script>INSERT INTO P990UPDTEST (P990_ID, P990_POPIS) VALUES (0, 'treti')</script>\n"
			+ "    <script>INSERT INTO P990UPDTEST (P990_NENI) VALUES (0)</script>\n"
			+ "   </scripts>\n"
			+ "  </updatePart>\n"
			+ " </updateParts>\n"
			+ "</dbupdate>\n";

	/**
	 * Rows are ordered by id, so the list compares stably; each entry is "id text", e.g. "1
	 * prvni".
	 */
	private static List<String> rows(java.sql.Connection jdbc) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P990_ID, P990_POPIS from P990UPDTEST order by P990_ID")) {
			while (rs.next()) {
				rows.add(rs.getInt(1) + " " + rs.getString(2));
			}
		}
		return rows;
	}

	@Test
	public void appliesPartsInTheirOwnTransactionsAndSkipsTheAppliedOnes() throws Exception {
		String url = TestDatabase.create("dbupdatemain");
		java.sql.Connection jdbc = TestDatabase.connect(url);
		Connection conn = new Connection(jdbc);
		conn.setUrl(url);
		File script = tmp.newFile("update.xml");
		Files.write(script.toPath(), XML.getBytes(StandardCharsets.UTF_8));

		// the failing part makes the update fail; the parts before it stay committed, its own
		// first insert is rolled back
		assertFalse(DBUpdateMain.updateGUI(conn, script.getPath(), null, false));
		// The failed part must hand the connection back in autocommit, or the program's later
		// statements would run inside a transaction that was never ended.
		assertTrue(jdbc.getAutoCommit());
		// The sequence gives 1 in a fresh database. Part 3's row with id 0 would sort before it,
		// so its absence shows that part's first insert was rolled back.
		assertEquals(List.of("1 prvni"), rows(jdbc));

		// run again (the next start): parts 1 and 2 are in the database and are not repeated
		assertFalse(DBUpdateMain.updateGUI(conn, script.getPath(), null, false));
		assertEquals(List.of("1 prvni"), rows(jdbc));
		assertTrue("kept when dbupdate.remove.file is N", script.exists());

		// no script configured: nothing to do
		assertTrue(DBUpdateMain.updateGUI(conn, null, null, true));
	}
}

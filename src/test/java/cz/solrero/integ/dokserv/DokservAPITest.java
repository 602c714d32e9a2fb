/*
 * Fills a fresh test database with one incoming shipment, registers the program's own connection
 * as the document server, and checks the document made from that shipment. The test checks the
 * document's name, shipment id and text, its file row, and the sender's data rows. The class setup
 * must insert the row with id 5 before the single test reads it. An id with no row must end in an
 * exception instead of a document.
 */
package cz.solrero.integ.dokserv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.dokserv.bo.Dokument;
import cz.solrero.postoffice.Zasilka;

/** An incoming shipment handed over to the document server, as the incoming register does it. */
public class DokservAPITest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("dokservapi");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		try (Statement st = jdbc.createStatement()) {
			// Id 5 and number RA0001 are what the assertions below look for; the street and house
			// number, and the postcode and town, come back joined in the sender rows.
			st.executeUpdate("insert into P000KORESP (P000_ID, P000_PODACI_CISLO, P000_DATUM, P000_HMOTNOST, P000_OD_A001_NAZEV,"
					+ " P000_OD_A001_ULICE, P000_OD_A001_CISP, P000_OD_A001_OBEC, P000_OD_A001_PSC)"
					+ " values (5, 'RA0001', '2024-03-05 10:00:00', 0.5, 'Městský úřad', 'Náměstí', '1', 'Brno', '60200')");
		}
	}

	@Test
	public void incomingShipmentBecomesADocumentAmongItsFiles() throws Exception {
		// Availability depends on a connection registered under CONNECTION_ID, and at this point
		// none has been put there.
		assertFalse("no document server registered", DokservAPI.isAvailable());
		// PostOfficeStartup registers the program's own database as the document server
		DefaultApp.putConn(DokservAPI.CONNECTION_ID, DefaultApp.getConn());
		assertTrue(DokservAPI.isAvailable());

		Integer id = DokservAPI.createNewDocument(Zasilka.createZasilkaInteg(Integer.valueOf(5)));

		Dokument d = DokservAPI.getDokument(id);
		assertEquals("Došlá zásilka RA0001", d.getNazev());
		assertEquals(Integer.valueOf(5), d.getIdZasilky());
		String text = new String(DokservAPI.getObsahDokumentu(id), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("Podací číslo: RA0001"));
		assertTrue(text, text.contains("Datum: 05.03.2024"));
		assertTrue(text, text.contains("Odesílatel: Městský úřad"));
		try (Statement st = jdbc.createStatement()) {
			// The file row is tied to the document by P600_DOKPID and to the shipment by P000_ID,
			// so its first column must be 5.
			ResultSet rs = st.executeQuery("select P000_ID, P600_NAZEV, P600_VISIBLE from P600SOUB where P600_DOKPID = " + id);
			assertTrue(rs.next());
			assertEquals(5, rs.getInt(1));
			assertEquals("Došlá zásilka RA0001", rs.getString(2));
			// In D002_ID order the sender rows expected are the name, then street with house
			// number, then postcode with town.
			rs = st.executeQuery("select D002_KLIC, D002_HODNOTA from D002DATADOK where D002_ELEMENT = 'ODESILATEL' and D001_ID = "
					+ id + " order by D002_ID");
			assertTrue(rs.next());
			assertEquals("NAZEV", rs.getString(1).trim());
			assertEquals("Městský úřad", rs.getString(2));
			assertTrue(rs.next());
			assertEquals("Náměstí 1", rs.getString(2));
			assertTrue(rs.next());
			assertEquals("60200 Brno", rs.getString(2));
		}

		try {
			// Id 999 has no row in P000KORESP, so creation must throw with exactly this message
			// rather than make a document.
			DokservAPI.createNewDocument(Zasilka.createZasilkaInteg(Integer.valueOf(999)));
			fail("an unknown shipment makes no document");
		} catch (Exception expected) {
			assertEquals("Zásilka nebyla nalezena.", expected.getMessage());
		}
	}
}

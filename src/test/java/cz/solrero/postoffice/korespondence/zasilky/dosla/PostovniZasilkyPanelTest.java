/*
 * Builds a fresh test database and defines an automatic numbering series for incoming mail from
 * three format parts. It starts the program as SYSDBA and activates the incoming register once for
 * the class. The test then enters two items through the panel's data source and lets the panel
 * assign their reference numbers. Finally it reads the stored rows and the series counter back
 * over plain JDBC, so it checks what reached the database rather than what the panel shows.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import static cz.solrero.EventThread.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.PostOfficeStartup;
import cz.solrero.ui.SPFrame;

/**
 * The incoming register (Korespondence > Dosla posta > Postovni zasilky) on the test database, SYSDBA
 * logged in, with an automatic reference-number series (Nastaveni > Cislovani dosle posty).
 */
public class PostovniZasilkyPanelTest {

	/**
	 * Kept for the whole class; the test reads what the panel saved through this connection.
	 */
	private static java.sql.Connection jdbc;
	private static PostovniZasilkyPanel panel;
	private static DataSource zasilky;

	/**
	 * Runs once; the single test relies on the series rows inserted here and on the panel that the
	 * activation creates.
	 */
	@BeforeClass
	public static void register() throws Exception {
		String url = TestDatabase.create("doslazasilkypaneltest");
		jdbc = TestDatabase.connect(url);
		// The program gets this connection and URL, and the assertions later read the panel's rows
		// through the same connection.
		TestDatabase.useInProgram(jdbc, url);
		// one common series for incoming mail: 4-digit order, slash, year
		try (Statement st = jdbc.createStatement()) {
			// Series 1, flagged automatic with 'A', is the one the panel numbers from; its type
			// DOSLE is what the counter row is checked for later.
			st.execute("insert into P125NCISDOSLA (P125_ID, P002_ID, P915_ID, P125_TYP, P125_AUTOMATICKY) values (1, 0, 0, 'DOSLE', 'A')");
			// Parts in P126_PORADI order 1, 2, 3: four places padded with '0' turn order 1 into
			// 0001, then the slash symbol, then four places, so the first number reads 0001/
			// followed by the current year.
			st.execute("insert into P126FORMATCISLA (P126_ID, P125_ID, P126_PORADI, P925_ID, P126_POCETMIST, P126_DOPLNITZNAK)"
					+ " values (1, 1, 1, 1, 4, '0')");
			st.execute("insert into P126FORMATCISLA (P126_ID, P125_ID, P126_PORADI, P925_ID, P126_SYMBOL, P126_POCETMIST)"
					+ " values (2, 1, 2, 0, '/', 1)");
			st.execute("insert into P126FORMATCISLA (P126_ID, P125_ID, P126_PORADI, P925_ID, P126_POCETMIST) values (3, 1, 3, 3, 4)");
		}
		TestDatabase.logInSysdba();
		// Startup must succeed before any module is built; a false result stops the class here.
		assertTrue(PostOfficeStartup.startUp());
		// on the first activation the register asks for the station number; the user confirms 1
		Thread user = DialogAnswers.clickWhenShown("Číslo stanice", "OK");
		// Frame and module are built on the event thread; the dialog helper is started before this
		// so the station-number prompt raised during activation gets answered.
		onEdt(() -> {
			SPFrame okno = new SPFrame();
			okno.setStatusBar("['',735,LEFT]['',250,LEFT]");
			AppManager.getAppManager().setAppFrame(okno);
			PostovniZasilkyModul modul = new PostovniZasilkyModul();
			modul.activatePanel();
			// The main panel is cast to the incoming register panel, whose masterSource is the
			// data source the test edits.
			panel = (PostovniZasilkyPanel) modul.getHlavniPanel();
			return null;
		});
		// Waits at most 10 s for the helper; join returns after the timeout even if the dialog
		// never came, so the class cannot hang here.
		user.join(10000);
		zasilky = panel.masterSource;
	}

	@Test
	public void entersIncomingItemsWithReferenceNumbersOfTheSeries() throws Exception {
		String rok = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		for (String odesilatel : new String[] {"Finanční úřad", "Katastrální úřad"}) {
			// Each item is added as the new last row, given its sender and numbered before the
			// next is added; ordered by P000_ID they must carry 0001 and 0002.
			onEdt(() -> {
				zasilky.addRowMoveLast();
				zasilky.setValueAt(odesilatel, zasilky.getRowCount() - 1, "P000_OD_A001_NAZEV");
				panel.pridelitCisloJednaci();
				return null;
			});
		}
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P000_OD_A001_NAZEV, P000_PRIDELENE_CISLO, P002_ID_DOSLAKOMU from P000KORESP"
						+ " where P000_TYP='DZ' order by P000_ID")) {
			assertTrue(rs.next());
			assertEquals("Finanční úřad", rs.getString(1));
			assertEquals("0001/" + rok, rs.getString(2));
			// getInt returns 0 for SQL NULL as well, so this holds whether the column stores 0 or
			// is empty.
			assertEquals(0, rs.getInt(3));
			assertTrue(rs.next());
			assertEquals("0002/" + rok, rs.getString(2));
		}
		// The series counter has to advance once per number given out: after 0001 and 0002 it
		// holds 2.
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P017_CISLO, P125_TYP from P017CISLODOSLA")) {
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertEquals("DOSLE", rs.getString(2));
		}
	}
}

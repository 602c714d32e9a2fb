package cz.solrero.postoffice;

import static cz.solrero.EventThread.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;

/** The dialog that completes scanned outgoing items (Odchozi posta > Doplnit udaje). */
public class VltavaDoplnitUdajeDlgTest {

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("vltavadoplnit");
		java.sql.Connection jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// the scale settings of the logged-in user decide whether a found item is weighed
		TestDatabase.logInSysdba();
		try (Statement st = jdbc.createStatement()) {
			st.execute("insert into P000KORESP (P000_ID, P000_TYP, P002_ID, P000_AD_A001_NAZEV) values (1, 'Z', 0, 'Jan Novák')");
		}
	}

	/** The scanner reads a code and ends it with Enter. */
	private static void scan(VltavaDoplnitUdajeDlg dlg, String kod) {
		dlg.readBuffer = kod;
		dlg.zpracujBuffer();
	}

	@Test
	public void aScannedCodeOfNoItemLeavesNoItemFoundBefore() throws Exception {
		onEdt(() -> {
			VltavaDoplnitUdajeDlg dlg = new VltavaDoplnitUdajeDlg();
			scan(dlg, "1");
			assertEquals(1, dlg.currentZasilkaId);
			scan(dlg, "999");
			assertNull(dlg.currentZasilkaId);
			assertEquals("Nenalezena zásilka odpovídající parametrům.", dlg.statusLabel.getText());
			dlg.dispose();
			return null;
		});
	}
}

/*
 * Checks the mail room's attachment extension filter, with limiting switched on in E020NASTAVENI
 * and one allowed extension in E021FORMATPRILOH. The panel is built first and a second extension
 * is inserted afterwards. The check must see that later row, so the accepted list cannot be fixed
 * when the panel is constructed.
 */
package cz.solrero.postoffice.nastaveni.podatelna;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.TestDatabase;

/** The attachment formats the mail room accepts when the settings limit them (FormatPrilohPanel). */
public class FormatPrilohPanelTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("formatprilohpanel");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		try (Statement st = jdbc.createStatement()) {
			st.executeUpdate("insert into E020NASTAVENI (E020_ID, E020_FORMATY_OMEZIT) values (1, 'A')");
			st.executeUpdate("insert into E021FORMATPRILOH (E021_ID, E021_PRIPONA) values (1, 'pdf')");
		}
	}

	@Test
	public void aFormatAddedInAnotherSessionIsAcceptedWhileTheSettingsPanelIsOpen() throws Exception {
		new FormatPrilohPanel();
		// The stored 'pdf' matches "PDF", so the check ignores case.
		assertTrue(FormatPrilohPanel.isAttachmentAccepted("PDF"));
		assertFalse(FormatPrilohPanel.isAttachmentAccepted("doc"));
		try (Statement st = jdbc.createStatement()) {
			st.executeUpdate("insert into E021FORMATPRILOH (E021_ID, E021_PRIPONA) values (2, '.doc')");
		}
		// The new row was stored as '.doc', with a dot, and still matches "doc".
		assertTrue(FormatPrilohPanel.isAttachmentAccepted("doc"));
	}
}

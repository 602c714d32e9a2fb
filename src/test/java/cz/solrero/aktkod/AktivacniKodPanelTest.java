/*
 * Runs the activation-code panel without a database or a dialog: each test builds the panel, calls
 * init and then works its fields and button directly. With the constructor flag true a made-up
 * code and a blank one each get their own message. With the flag false the field and button are
 * locked.
 */
package cz.solrero.aktkod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import cz.solrero.aktkod.dao.AktKodDAO;
import cz.solrero.aktkod.dao.AktKodService;
import cz.solrero.tools.SPConfigure;

/** The activation-code page of Nastaveni: an entered code is stored only when ACService accepts it. */
public class AktivacniKodPanelTest {

	@Test
	public void refusesAMadeUpAndAnEmptyCodeAndStoresNothing() {
		// Read before any click, so the last checks can show that neither refused code changed the
		// stored value.
		String ulozeny = SPConfigure.getConfig().get(AktKodDAO.CONFIG_KEY);
		AktivacniKodPanel panel = new AktivacniKodPanel(true);
		panel.init();

		panel.codeField.setText("ABCD-EFGH-1234-5678");
		panel.ulozitButton.doClick();
		assertEquals("Chybný aktivační kód.", panel.messageLabel.getText());

		// Spaces alone count as no code: the message differs from the made-up code's.
		panel.codeField.setText("  ");
		panel.ulozitButton.doClick();
		assertEquals("Aktivační kód není zadán.", panel.messageLabel.getText());

		assertEquals(ulozeny, SPConfigure.getConfig().get(AktKodDAO.CONFIG_KEY));
		// Neither code reaches the DAO.
		assertNull(AktKodService.aktKodDAO().getActCode());
	}

	@Test
	public void onlyTheAdministratorMayEnterACode() {
		AktivacniKodPanel panel = new AktivacniKodPanel(false);
		panel.init();
		assertFalse(panel.codeField.isEditable());
		assertFalse(panel.ulozitButton.isEnabled());
	}
}

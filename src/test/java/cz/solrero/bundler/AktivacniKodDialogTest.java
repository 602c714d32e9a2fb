/*
 * Refuses the same two codes twice: first through ACService directly, expecting an exception, then
 * typed into the dialog. The dialog must show its messages and return false from apply, and the
 * stored code must stay unchanged.
 */
package cz.solrero.bundler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import cz.solrero.aktkod.ACService;
import cz.solrero.tools.SPConfigure;

/** Bundler's activation-code check: every code is refused (the code format is not known). */
public class AktivacniKodDialogTest {

	/**
	 * Passes when getACodeData throws any exception; a normal return fails the test with the code
	 * shown.
	 */
	private static void odmitne(String kod) {
		try {
			ACService.getACodeData(kod);
			fail("code accepted: " + kod);
		} catch (Exception ex) {
			// refused
		}
	}

	@Test
	public void dialogRefusesAMadeUpAndAnEmptyCode() {
		odmitne("");
		odmitne("ABCD-EFGH-1234-5678");
		// Read only after the direct checks, and compared at the end, so only the dialog's steps
		// are tested.
		String ulozeny = SPConfigure.getConfig().get("activation.system.code");

		AktivacniKodDialog dlg = new AktivacniKodDialog();
		// the startup check (showStandaloneDialog) does not allow an empty code
		dlg.setAllowEmpty(false);
		dlg.codeField.setText("ABCD-EFGH-1234-5678");
		// The label already holds the refusal right after setText, before apply is called.
		assertEquals("Chybný aktivační kód", dlg.messageLabel.getText());
		// A refused code shows no client number.
		assertEquals("", dlg.cisloKlienta.getText());
		assertFalse(dlg.apply());

		dlg.codeField.setText("");
		assertEquals("Kód není zadán", dlg.messageLabel.getText());
		assertFalse(dlg.apply());
		dlg.dispose();

		assertEquals(ulozeny, SPConfigure.getConfig().get("activation.system.code"));
		assertFalse(BundlerCustomizations.isCodeValid());
	}
}

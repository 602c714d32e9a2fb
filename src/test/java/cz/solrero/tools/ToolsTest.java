/*
 * Exercises helpers of cz.solrero.tools one rule at a time: account number checking and
 * conversion, declension of a word after a number, and byte-to-hex output. It also covers masked
 * text fields, decimal separator processors and the rename path of the overwrite dialog. Only the
 * last test shows dialogs; it answers the rename dialog from a second thread while the first waits
 * on the event thread.
 */
package cz.solrero.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.EventThread;

/** Rules of cz.solrero.tools that screens and the frank machine protocols rest on. */
public class ToolsTest {

	@Test
	public void bankAccountNumberIsCheckedModulo11() {
		// Changing only the last digit, 399 to 398, breaks the modulo 11 check below.
		assertTrue(CisloUctuUtils.modulo11Valid("19-2000145399/0800"));
		// The prefix 19 is padded to 6 digits and joined with the 10-digit number, dropping the
		// bank code: 000019 + 2000145399.
		assertEquals("0000192000145399", CisloUctuUtils.getABOFormat("19-2000145399/0800"));
		assertFalse(CisloUctuUtils.modulo11Valid("19-2000145398/0800"));
		// A letter inside the number fails the format check.
		assertFalse(CisloUctuUtils.formatCislaValid("19-20001x5399"));
	}

	@Test
	public void formatterDeclinesTheWordAfterANumber() {
		// %n takes the number, and the word marked /1/ is inflected by it: 1 gives the bare word,
		// 3 adds "y" and 5 adds "ů".
		assertEquals("Nalezeno 1 zaznam.", SPFormatter.templateFillIn("Nalezeno %n zaznam/1/.", new String[] {"1"}));
		assertEquals("Nalezeno 3 zaznamy.", SPFormatter.templateFillIn("Nalezeno %n zaznam/1/.", new String[] {"3"}));
		assertEquals("Nalezeno 5 zaznamů.", SPFormatter.templateFillIn("Nalezeno %n zaznam/1/.", new String[] {"5"}));
	}

	@Test
	public void bytesAreShownAsHexForTheFrankMachineLog() {
		// Upper-case two-digit hex separated by spaces; (byte) 0xC1 is negative as a byte yet
		// prints as C1.
		assertEquals("10 10 C1", ArrayUtil.arrayByteToHex(new byte[] {0x10, 0x10, (byte) 0xC1}));
		assertEquals("a, b", ArrayUtil.implode(new String[] {"a", "b"}, ", "));
	}

	@Test
	public void upperCaseMaskTurnsEveryTypedLetterUp() throws Exception {
		// the prefix of a submission number (PodaciCisloPanel), typed key by key
		JFormattedTextField prefix = new JFormattedTextField(SPMaskFormatter.textVelkaPismenaOmezenyPocetZnaku(2));
		AbstractDocument doc = (AbstractDocument) prefix.getDocument();
		// Inserting through the document's replace, as typing does, puts each key through the
		// mask.
		doc.replace(0, 0, "r", null);
		doc.replace(1, 0, "r", null);
		assertEquals("RR", prefix.getText());
	}

	@Test
	public void maskedFieldTakesTheDigitsOfAPastedPostcodeAndIsCleared() throws Exception {
		JFormattedTextField psc = new JFormattedTextField(SPMaskFormatter.celeCisloAsString(5));
		// The space is dropped and the five digits kept; an empty text is then accepted as well.
		psc.setText("110 00");
		assertEquals("11000", psc.getText());
		psc.setText("");
		assertEquals("", psc.getText());
	}

	@Test
	public void maskProcessorsSwapDecimalSeparators() {
		// Only the separator is swapped; other characters pass through unchanged, as '7' shows.
		assertEquals('.', SPMaskEditStateProcessorFactory.comma2dot().zpracujZnak(','));
		assertEquals(',', SPMaskEditStateProcessorFactory.dot2comma().zpracujZnak('.'));
		assertEquals('7', SPMaskEditStateProcessorFactory.dot2comma().zpracujZnak('7'));
	}

	@Test
	public void renameInTheOverwriteDialogReturnsTheNewNameInTheDestinationFolder() throws Exception {
		File source = Files.createTempDirectory("zdroj").resolve("dopis.txt").toFile();
		File folder = Files.createTempDirectory("cil").toFile();
		// The dialog is built on the event thread, and transfer opens the rename dialog there.
		ReplaceDialog dialog = EventThread.onEdt(() -> new ReplaceDialog(source, new File(folder, "dopis.txt")));
		// the user types the new name into the rename dialog and confirms it
		Thread user = new Thread(() -> {
			try {
				// About 10 s of polling at 50 ms. Failures are only printed, so the assertion
				// below is what catches them.
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && "Přejmenovat...".equals(((JDialog) w).getTitle())) {
							SwingUtilities.invokeAndWait(() -> {
								DialogAnswers.component((JDialog) w, JTextField.class, f -> true).setText("dopis2.txt");
								DialogAnswers.button((JDialog) w, "OK").doClick();
							});
							return;
						}
					}
					Thread.sleep(50);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		});
		// Started before transfer so it is watching when the rename dialog appears. The join below
		// has no limit and returns once the thread finds the dialog or gives up.
		user.start();
		EventThread.onEdt(() -> { dialog.transfer(); return null; });
		user.join();
		// The new name lands in the destination folder, not the source folder.
		assertEquals(new File(folder, "dopis2.txt"), dialog.getReturnFile());
	}
}

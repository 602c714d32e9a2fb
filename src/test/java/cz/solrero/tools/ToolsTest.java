package cz.solrero.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JFormattedTextField;
import javax.swing.text.AbstractDocument;

import org.junit.Test;

/** Rules of cz.solrero.tools that screens and the frank machine protocols rest on. */
public class ToolsTest {

	@Test
	public void bankAccountNumberIsCheckedModulo11() {
		assertTrue(CisloUctuUtils.modulo11Valid("19-2000145399/0800"));
		// ABO format pads the prefix to 6 and the number to 10 digits and drops the bank code:
		// "19" becomes "000019", followed by "2000145399".
		assertEquals("0000192000145399", CisloUctuUtils.getABOFormat("19-2000145399/0800"));
		// One digit changed (9 to 8) breaks the weighted sum.
		assertFalse(CisloUctuUtils.modulo11Valid("19-2000145398/0800"));
		assertFalse(CisloUctuUtils.formatCislaValid("19-20001x5399"));
	}

	@Test
	public void formatterDeclinesTheWordAfterANumber() {
		// The word's ending follows the count: none for 1, "y" for 3, "ů" for 5.
		assertEquals("Nalezeno 1 zaznam.", SPFormatter.templateFillIn("Nalezeno %n zaznam/1/.", new String[] {"1"}));
		assertEquals("Nalezeno 3 zaznamy.", SPFormatter.templateFillIn("Nalezeno %n zaznam/1/.", new String[] {"3"}));
		assertEquals("Nalezeno 5 zaznamů.", SPFormatter.templateFillIn("Nalezeno %n zaznam/1/.", new String[] {"5"}));
	}

	@Test
	public void bytesAreShownAsHexForTheFrankMachineLog() {
		// (byte) 0xC1 is -63 as a Java byte but is shown as C1, in upper case.
		assertEquals("10 10 C1", ArrayUtil.arrayByteToHex(new byte[] {0x10, 0x10, (byte) 0xC1}));
		assertEquals("a, b", ArrayUtil.implode(new String[] {"a", "b"}, ", "));
	}

	@Test
	public void upperCaseMaskTurnsEveryTypedLetterUp() throws Exception {
		// the prefix of a submission number (PodaciCisloPanel), typed key by key
		JFormattedTextField prefix = new JFormattedTextField(SPMaskFormatter.textVelkaPismenaOmezenyPocetZnaku(2));
		AbstractDocument doc = (AbstractDocument) prefix.getDocument();
		// Inserting through the document, as typing does, runs the mask on each character.
		doc.replace(0, 0, "r", null);
		doc.replace(1, 0, "r", null);
		assertEquals("RR", prefix.getText());
	}

	@Test
	public void maskedFieldTakesTheDigitsOfAPastedPostcodeAndIsCleared() throws Exception {
		JFormattedTextField psc = new JFormattedTextField(SPMaskFormatter.celeCisloAsString(5));
		// The space in the pasted "110 00" is dropped, leaving the five digits.
		psc.setText("110 00");
		assertEquals("11000", psc.getText());
		psc.setText("");
		assertEquals("", psc.getText());
	}

	@Test
	public void maskProcessorsSwapDecimalSeparators() {
		assertEquals('.', SPMaskEditStateProcessorFactory.comma2dot().zpracujZnak(','));
		assertEquals(',', SPMaskEditStateProcessorFactory.dot2comma().zpracujZnak('.'));
		assertEquals('7', SPMaskEditStateProcessorFactory.dot2comma().zpracujZnak('7'));
	}
}

/*
 * Fills the label template resource with one item's values through ZebraTemplateParser and checks
 * the resulting ZPL text. Each value must land in its field command, markers without a value must
 * disappear and flag values must switch template lines on or off. Field text must be escaped so
 * that it cannot end the label or start new commands.
 */
package cz.solrero.tisk.zebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The ZPL label template resource/tisk/zebraTemplate_utf.txt filled with one item's values. */
public class ZebraTemplateParserTest {

	/**
	 * Values for the template markers, all given as strings; flags are the texts "true" or
	 * "false". The weight is split into kilograms and grams, which print as 2,045 kg.
	 */
	private static Map<String, String> zasilka() {
		Map<String, String> hodnoty = new HashMap<String, String>();
		hodnoty.put("defaultFont.height", "30");
		hodnoty.put("defaultFont.width", "30");
		hodnoty.put("strongFont.height", "33");
		hodnoty.put("strongFont.width", "33");
		hodnoty.put("odesilatelNazev", "Solrero s.r.o.");
		hodnoty.put("usePodaciCislo", "true");
		hodnoty.put("podaciCislo", "RR000000011CZ");
		hodnoty.put("hmotnostKg", "2");
		hodnoty.put("hmotnostG", "045");
		hodnoty.put("useDobirka", "false");
		hodnoty.put("rozdelenaZasilka", "false");
		hodnoty.put("adresatNazev", "Adam Novák");
		hodnoty.put("adresatPscMesto", "11000  Praha");
		return hodnoty;
	}

	@Test
	public void fillsTheLabelTemplateWithTheItemsValues() {
		ZebraTemplateParser parser = new ZebraTemplateParser("zebraTemplate_utf.txt");
		String zpl = parser.fillInTemplate(zasilka());
		// fillInTemplate also keeps its result as the parser's template.
		assertEquals(zpl, parser.getTemplate());
		// The filled text must still open with ^XA and close with ^XZ, the start and end of one
		// ZPL label.
		assertTrue(zpl.startsWith("^XA"));
		assertTrue(zpl.trim().endsWith("^XZ"));
		assertTrue(zpl.contains("^FO30,70^A0N,33,33^FH^FDSolrero s.r.o.^FS"));
		assertTrue(zpl.contains("^FO60,230^BY3^BCN,130,N,N,N^FH^FDRR000000011CZ^FS"));
		assertTrue(zpl.contains("^FDHmotnost: 2,045 kg^FS"));
		assertTrue(zpl.contains("^FH^FDAdam Novák^FS"));
		assertTrue(zpl.contains("^FH^FD11000  Praha^FS"));
		// no marker is left, missing values print empty
		assertFalse(zpl, zpl.matches("(?s).*#[A-Za-z][A-Za-z0-9_.]*#.*"));
		assertTrue(zpl.contains("^FH^FDUdaná cena:  ^FS"));
	}

	@Test
	public void conditionalLinesFollowTheirFlagAndValuesCannotInjectCommands() {
		ZebraTemplateParser parser = new ZebraTemplateParser("zebraTemplate_utf.txt");
		Map<String, String> hodnoty = zasilka();
		hodnoty.put("usePodaciCislo", "false");
		hodnoty.put("rozdelenaZasilka", "true");
		hodnoty.put("cisloRozdeleni", "7");
		hodnoty.put("adresatNazev", "A^XZ~JA_B");
		String zpl = parser.fillInTemplate(hodnoty);
		// With usePodaciCislo false, both the barcode command and its caption are gone.
		assertFalse(zpl.contains("^BCN"));
		assertFalse(zpl.contains("Podací číslo"));
		assertTrue(zpl.contains("^FO430,470^A0N,30,30^FH^FDRozdělená zásilka: 7^FS"));
		// useDobirka false, useDobirkaA missing: the lines are left out
		assertFalse(zpl.contains("Dobírka"));
		assertFalse(zpl.contains("Poukázka A"));
		// Under ^FH, each ^, ~ and _ in a value becomes _ followed by its hex code (5E, 7E, 5F),
		// so the name cannot start new commands.
		assertTrue(zpl.contains("^FH^FDA_5EXZ_7EJA_5FB^FS"));
		// Splitting around ^XZ and counting the pieces shows that only the template's own end
		// command is left.
		assertEquals(1, zpl.split("\\^XZ", -1).length - 1);
	}
}

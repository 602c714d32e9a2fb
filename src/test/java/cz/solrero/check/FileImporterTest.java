/*
 * Writes a semicolon-separated file with a header and two addresses, maps its columns through an
 * ImportFileDescriptor and imports it with FileImporter into an AdresaDataServer. Both tests read
 * the one file written in soubor(), and each starts from an empty data server.
 */
package cz.solrero.check;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.SPFrame;

/** The CheckPSC program's import of a text file of addresses (BaseAdresyPanel.actionImport). */
public class FileImporterTest {

	private static File soubor;

	@BeforeClass
	public static void soubor() throws Exception {
		// the import shows its wait cursor on the program's window
		if (AppManager.getAppManager().getAppFrame() == null) {
			// The frame is set only when none exists, so a frame set up earlier in the same run is
			// kept.
			AppManager.getAppManager().setAppFrame(new SPFrame("CheckPSC"));
		}
		soubor = File.createTempFile("adresy", ".csv");
		soubor.deleteOnExit();
		// The bytes are windows-1250, so the assertions on Jindřišská and Radnická hold only when
		// the importer decodes them with that charset.
		Files.write(soubor.toPath(), ("ulice;cp;co;obec;psc;okres\n"
				+ "Jindřišská;909;14;Praha;11000;Hlavní město Praha\n"
				+ "Radnická;365;8;Brno;60200;Brno-město\n").getBytes(Charset.forName("windows-1250")));
	}

	/** The descriptor as ImportFileWizCont.getReturnValue builds it from the chosen columns. */
	private static ImportFileDescriptor popis(int ulice, int cp, int co, int obec, int psc, int okres) {
		// Each columnIndex entry is a zero-based column of the file, and -1 leaves the town part
		// and the state without a column.
		ImportFileDescriptor desc = new ImportFileDescriptor();
		desc.setFile(soubor);
		desc.setOddelovac(";");
		desc.setSkipFirstLine(true);
		// ulice, c.p., c.o., cast obce, obec, PSC, okres, stat
		desc.columnIndex = new int[] {ulice, cp, co, -1, obec, psc, okres, -1};
		return desc;
	}

	@Test
	public void importsEachLineAsAnAddressWithItsColumnsInPlace() {
		AdresaDataServer adresy = new AdresaDataServer();
		// The 3 returned matches the file's three lines, header included, not the two addresses
		// added.
		assertEquals(3, new FileImporter(popis(0, 1, 2, 3, 4, 5), adresy).importujAdresy());
		assertEquals(2, adresy.size());
		Adresa a = adresy.getAdresa(0);
		assertEquals("Jindřišská", a.getUlice());
		assertEquals("909", a.getCisloPopisne());
		assertEquals("14", a.getCisloOrientacni());
		assertEquals("Praha", a.getMesto());
		assertEquals("11000", a.getPsc());
		assertEquals("Hlavní město Praha", a.getOkres());
		assertEquals("Radnická", adresy.getAdresa(1).getUlice());
	}

	@Test
	public void aColumnChosenForTwoPartsImportsNothing() {
		AdresaDataServer adresy = new AdresaDataServer();
		// Giving column 1 to both house numbers adds no address, yet the returned count is still
		// the file's 3 lines.
		assertEquals(3, new FileImporter(popis(0, 1, 1, 3, 4, 5), adresy).importujAdresy());
		assertEquals(0, adresy.size());
	}
}

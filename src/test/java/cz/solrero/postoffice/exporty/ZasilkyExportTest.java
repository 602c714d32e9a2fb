package cz.solrero.postoffice.exporty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JDialog;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.postoffice.ExportZasilek;
import cz.solrero.postoffice.KoresDataSource;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficeStartup;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;

/**
 * The exports of outgoing items (Odchozi posta): CSV and XML of the register's data source, and
 * the post's data file of a day's closing, over two registered letters of today.
 */
public class ZasilkyExportTest {

	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("zasilkyexport");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
		// the login leaves the DBPrincipal of SYSDBA in the Subject; the startup fills the item types from the tariff
		TestDatabase.logInSysdba();
		assertTrue(PostOfficeStartup.startUp());
		try (Statement st = jdbc.createStatement()) {
			// the owner centre submits under a contract (sender type M, number 12345, district 11)
			st.execute("insert into P011SMLOZ (P011_ID, P011_TYP_POD, P011_ZAKCIS, P011_OBVOD) values (1, 'M', 12345, 11)");
			// The owner centre 0 gets contract 1.
			st.execute("update P002STRED set P011_ID = 1 where P002_ID = 0");
			// One registered letter (Dops) of today on closing 1; weight and amount go in
			// unquoted, the text fields quoted.
			String insert = "insert into P000KORESP (P000_ID, P000_TYP, P000_DATUM, P002_ID, P911_ID_TYP_ZASILKY, P000_UZAVERKA,"
					+ " P000_PODACI_CISLO, P000_HMOTNOST, P000_CASTKA, P000_AD_A001_NAZEV, P000_AD_A001_ULICE, P000_AD_A001_CISP,"
					+ " P000_AD_A001_CISO, P000_AD_A001_OBEC, P000_AD_A001_PSC, P000_AD_A900_ID_STAT)"
					+ " select %d, 'Z', cast('today' as timestamp), 0, P911_ID, 1, '%s', %s, %s, '%s', '%s', '%s', '%s', '%s', '%s', 'CZ'"
					+ " from P911CZAS where P911_ZKRATKA = 'Dops'";
			// Weight 250, amount 44.00, to Jindrisska 909/14: CISP 909, CISO 14.
			st.execute(String.format(insert, 1, "RR123456789CZ", "250", "44.00", "Solrero s.r.o.", "Jindrisska", "909", "14",
					"Praha", "11000"));
			// Weight 1250, which the post's data file writes as " 1.250".
			st.execute(String.format(insert, 2, "RR123456790CZ", "1250", "56.00", "Národní muzeum", "Václavské náměstí", "1700",
					"68", "Praha", "11000"));
		}
	}

	/** The export settings (Nastaveni > Export): a fixed file name. */
	private static File exportFile(String suffix) throws Exception {
		// createTempFile only reserves a free name; deleting the file means the export meets no
		// file and asks no overwrite question.
		File soubor = File.createTempFile("export", suffix);
		soubor.delete();
		soubor.deleteOnExit();
		// The fixed name is kept in ExportFormat's static settings, so it stays until the next
		// exportFile call.
		ExportFormat.setNameTypString(ExportFormat.DRUH_NAZVU_PEVNY);
		ExportFormat.setPevnyFileName(soubor.getAbsolutePath());
		return soubor;
	}

	/** The register's data source (PostovniZasilkyPanel.masterSource), opened as its table opens it. */
	private static DataSource register() throws Exception {
		DataSource zasilky = PostOfficeDataSource.postovniZasilkyDataSource(true);
		zasilky.open();
		return zasilky;
	}

	@Test
	public void csvExportWritesALineOfFieldsPerItem() throws Exception {
		File soubor = exportFile(".csv");
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			// Returns the number of items written.
			assertEquals(2, new ZasilkyCSVExport().doExport(register()));
			assertTrue(dialogs.waitFor("Export dokončen", 10000).contains("zásilek: 2"));
		}
		List<String> radky = Files.readAllLines(soubor.toPath(), Charset.defaultCharset());
		assertEquals(2, radky.size());
		// The lines' order is not fixed, so the line is picked by its submission number.
		String radek = radky.get(radky.get(0).contains("RR123456789CZ") ? 0 : 1);
		// date, submission number, recipient (name ... postcode, state, street, numbers, town), ...
		assertTrue(radek, radek.matches("\\d{1,2}\\.\\d{1,2}\\.\\d{4};RR123456789CZ;Solrero s\\.r\\.o\\.;;;;110 00;CZ;Jindrisska;14;909;Praha;.*"));
		// ... type of item by its abbreviation, and the centre last
		assertTrue(radek, radek.contains(";Dops;"));
		// Ends with the centre's name and an empty field.
		assertTrue(radek, radek.endsWith(";Vlastník;;"));
	}

	@Test
	public void closingTheOverwriteQuestionKeepsTheExistingFile() throws Exception {
		File soubor = exportFile(".csv");
		Files.write(soubor.toPath(), "puvodni".getBytes("US-ASCII"));
		// the user closes "Soubor již existuje. Přepsat?" (and any later message) with the window's close box
		Set<Window> videna = new HashSet<Window>();
		// Closes a dialog on the second tick it is seen showing, about 50 ms after the first; the
		// timer fires on the event dispatch thread.
		Timer zavri = new Timer(50, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !videna.add(w)) {
					w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
				}
			}
		});
		zavri.start();
		try {
			// -1 when the overwrite is not confirmed.
			assertEquals(-1, new ZasilkyCSVExport().doExport(register()));
		} finally {
			// Stopped in finally, or it would close the dialogs of later tests.
			zavri.stop();
		}
		assertEquals("puvodni", new String(Files.readAllBytes(soubor.toPath()), "US-ASCII"));
	}

	@Test
	public void xmlExportWritesAWellFormedDocumentInItsDeclaredEncoding() throws Exception {
		File soubor = exportFile(".xml");
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			assertEquals(2, new ZasilkyXMLExport().doExport(register()));
			dialogs.waitFor("Export dokončen", 10000);
		}
		// The parser takes the encoding from the XML declaration, so bytes in another encoding
		// fail here or spoil the names.
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(soubor);
		assertEquals(2, xml.getElementsByTagName("zaznam").getLength());
		List<String> nazvy = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			Element zaznam = (Element) xml.getElementsByTagName("zaznam").item(i);
			// The records' order is not fixed, so the names are collected and checked by contains.
			nazvy.add(zaznam.getElementsByTagName("nazev").item(0).getTextContent());
			assertEquals("Dops", zaznam.getElementsByTagName("typZasilky").item(0).getTextContent());
			// item(0) above takes the record's first nazev, so the recipient's must come before
			// the centre's.
			Element stredisko = (Element) zaznam.getElementsByTagName("stredisko").item(0);
			assertEquals("Vlastník", stredisko.getElementsByTagName("nazev").item(0).getTextContent());
		}
		assertTrue(nazvy.toString(), nazvy.contains("Národní muzeum"));
	}

	/** Exports one item of a sender with an address to the electronic submission sheet; gives the item's line. */
	private static String electronicSubmissionSheetLine(int id, String columns, String values) throws Exception {
		// The item exists only for this export: deleted in finally, even when the export fails, so
		// the other exports still see two items.
		try (Statement st = jdbc.createStatement()) {
			st.execute("insert into P000KORESP (P000_ID, P000_TYP, P000_DATUM, P002_ID, P911_ID_TYP_ZASILKY, P000_PODACI_CISLO,"
					+ " P000_HMOTNOST, P000_AD_A001_NAZEV, P000_AD_A001_OBEC, P000_AD_A001_PSC, P000_AD_A900_ID_STAT,"
					+ " P000_OD_A001_NAZEV, P000_OD_A001_OBEC, P000_OD_A001_PSC, " + columns + ") select " + id + ", 'Z',"
					+ " cast('today' as timestamp), 0, P911_ID, 'RR1234568" + String.format("%02d", id) + "CZ', 300, 'Jan Novák',"
					+ " 'Brno', '60200', 'CZ', 'Solrero s.r.o.', 'Praha', '11000', " + values + " from P911CZAS where P911_ZKRATKA = 'Dops'");
		}
		File soubor = exportFile(".csv");
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			assertEquals(1, new ElektronickyPodaciArch().doExport(register()));
			dialogs.waitFor("Export dokončen", 10000);
		} finally {
			try (Statement st = jdbc.createStatement()) {
				st.execute("delete from P000KORESP where P000_ID = " + id);
			}
		}
		// The sheet is read as Cp852.
		List<String> radky = Files.readAllLines(soubor.toPath(), Charset.forName("Cp852"));
		// the sender's line, then the item's
		assertEquals(2, radky.size());
		return radky.get(1);
	}

	@Test
	public void electronicSubmissionSheetWritesTheDeclaredValueWithTwoDecimals() throws Exception {
		// declared at crowns and hellers; the item's line: ... weight; type and services; declared value; ...
		String radek = electronicSubmissionSheetLine(3, "P000_UDANA", "1234.56");
		// Weight 300 is written as "0.300", the declared value 1234.56 as stored.
		assertTrue(radek, radek.contains(";0.300;50;1234.56;"));
	}

	@Test
	public void electronicSubmissionSheetWritesTheRecipientsDescriptiveNumberBeforeTheOrientationNumber() throws Exception {
		// to Jindrisska 909/14 (cislo popisne 909, orientacni 14); the item's line: ... street; cislo popisne; cislo orientacni; state ...
		String radek = electronicSubmissionSheetLine(4, "P000_AD_A001_ULICE, P000_AD_A001_CISP, P000_AD_A001_CISO", "'Jindrisska', '909', '14'");
		// On the sheet CISP 909 comes before CISO 14, the other way round from the CSV export.
		assertTrue(radek, radek.contains(";Jindrisska;909;14;CZ;"));
	}

	@Test
	public void postDataFileOfTodaysClosingIsZippedWithItsSummary() throws Exception {
		File adresar = Files.createTempDirectory("exportcp").toFile();
		SPConfigure config = SPConfigure.getConfig();
		// Restored in finally so later runs export to their usual path.
		String puvodni = config.get("export.CP.path", ".");
		config.set("export.CP.path", adresar.getAbsolutePath());
		int poradi;
		// "Pořadové číslo exportu" is answered OK, any other message OK too.
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK).press("Pořadové číslo exportu", "OK")) {
			// PostovniZasilkyPanel.exportDoDat: today's closings of registered letters, the items of the chosen ones
			ArrayList uzaverky = PostOfficeUzavreni.getUzaverky(SQLBuilder.getNow(false),
					new Object[] {ZadaneUdaje.getIdZasilky("Dops")});
			// Both items lie in closing 1, the one closing of today.
			assertEquals(1, uzaverky.size());
			// All item rows (type Z) by date; the filter of closings narrows them to the chosen
			// ones.
			DBDataServer server = new DBDataServer(SQLBuilder.createBuilder("*", "P000KORESP", "P000_TYP='Z'", "", "P000_DATUM"));
			server.setDataSource(new KoresDataSource(server));
			KoresDataSource zasilky = (KoresDataSource) server.getDataSource();
			zasilky.setFilterUzaverek(uzaverky);
			// Returns the export's order number, 1 on the first export.
			poradi = ExportZasilek.doExport(zasilky, ((PostOfficeUzavreni) uzaverky.get(0)).idSmlouvy, uzaverky);
			dialogs.waitFor("Export dokončen", 10000);
		} finally {
			config.set("export.CP.path", puvodni);
		}
		assertEquals(1, poradi);
		// file names: I, sender type, export number, sender number, district
		assertEquals("IM001345.111", new String(Files.readAllBytes(new File(adresar, "IM001345.110").toPath()), "US-ASCII"));
		List<String> radky = new ArrayList<String>();
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File(adresar, "IM001345.111").toPath()))) {
			ZipEntry entry = zip.getNextEntry();
			// The archive's one entry is the ".t11" text file.
			assertEquals("IM001345.t11", entry.getName());
			BufferedReader in = new BufferedReader(new InputStreamReader(zip, "Cp852"));
			for (String radek; (radek = in.readLine()) != null;) {
				radky.add(radek);
			}
		}
		assertEquals(2, radky.size());
		String radek = radky.get(radky.get(0).startsWith("RR123456790CZ") ? 0 : 1);
		// fixed columns: number 13, date 8, postcode 6, name 30, street and numbers 40, town 40, price 12, weight 6, ...
		assertTrue(radek, radek.startsWith("RR123456790CZ"));
		// Number 0–13 and date 13–21, so the postcode takes 21–27, right-aligned.
		assertEquals(" 11000", radek.substring(21, 27));
		assertEquals("Národní muzeum", radek.substring(27, 57).trim());
		// Street with CISP/CISO: 1700/68.
		assertEquals("Václavské náměstí 1700/68", radek.substring(57, 97).trim());
		assertEquals("Praha", radek.substring(97, 137).trim());
		// the price as the tariff gives it
		assertTrue(radek, radek.substring(137, 149).matches(" +\\d+\\.\\d\\d"));
		// Weight 1250 as " 1.250", right-aligned in 6 characters.
		assertEquals(" 1.250", radek.substring(149, 155));
		// the export number is kept with the closing
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P014_EXPORT from P014UZAVERKY where P002_ID = 0 and P014_CISLO = 1")) {
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
		}
	}
}

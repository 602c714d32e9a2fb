/*
 * Runs DTS transfers of text files into database tables on a test database created once for the
 * class. The first test fills DTSSettings in the wizard's order: target, source, source settings,
 * preview, then automatic pairing. It runs the same settings twice, expecting no messages, no
 * insert on the second run and exactly two address rows. folderSource prepares a text source that
 * reads a whole temporary folder, and smlouva reads P812NPOUB rows back as text. The other tests
 * drive TableTarget and DefaultTableTransformer directly.
 */
package cz.solrero.postoffice.dts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.application.DefaultApp;
import cz.solrero.dts.DTS;
import cz.solrero.dts.DefaultColumn;
import cz.solrero.dts.DefaultRow;
import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.source.IDTSSource;
import cz.solrero.dts.source.TxtSource;
import cz.solrero.dts.tabletransformer.DefaultTableTransformer;
import cz.solrero.dts.tabletransformer.IDTSTableTransformerListener;
import cz.solrero.dts.tabletransformer.TableTransformationRowPerformedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStartedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationStopedEvent;
import cz.solrero.dts.tabletransformer.TableTransformationUnexpectedStopedEvent;
import cz.solrero.dts.target.TableTarget;
import cz.solrero.dts.target.model.DefaultTargetModel;
import cz.solrero.tools.Settings;

/** The DTS transfer of a text file into the address book, set up as the address import wizard sets it up. */
public class DTSImportAdresarTest {

	/**
	 * Shared by all tests for reading rows back.
	 */
	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("dtsimportadresar");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
	}

	@Test
	public void textFileIsTransferredIntoTheAddressBookOnce() throws Exception {
		File soubor = File.createTempFile("adresy", ".txt");
		soubor.deleteOnExit();
		// the header names the target columns, so the wizard's automatic pairing pairs them
		Files.write(soubor.toPath(), ("Název/Příjmení;Ulice;Č.p.;Město;PSČ;Kód adresáta\n"
				+ "Národní muzeum;Václavské náměstí;1700;Praha;11000;NM\n"
				+ "Radnice Brno;Radnická;365;Brno;60200;RB\n").getBytes(Charset.forName("windows-1250")));

		// DTSImportAdresarTarget.importAdresar: target and the offered sources
		DTSSettings settings = new DTSSettings(DTSSettings.IMPORT_STATE);
		DTSImportAdresarTarget target = new DTSImportAdresarTarget();
		settings.setTarget(target);
		TxtSource txt = new TxtSource();
		settings.setAvailableSources(new IDTSSource[] {txt});
		// source step: the file, separator, header and charset of the text settings form
		settings.setSource(txt);
		Settings zdroj = settings.getSourceSettings();
		// The same file serves both the transfer and the preview.
		zdroj.put("file", soubor);
		zdroj.put("previewFile", soubor);
		// "N" reads the single file, unlike the "A" that folderSource sets together with a folder.
		zdroj.put("folderImport", "N");
		zdroj.put(TxtSource.KEY_COLUMN_SEPARATOR, ";");
		// "A" marks the first line as a header, so its names are there for pairing and it is not
		// transferred as a row.
		zdroj.put("firstHeader", "A");
		zdroj.put("charset", "windows-1250");
		// The preview gets the same settings before the source does.
		txt.getPreview().setup(zdroj);
		txt.setupSource(zdroj);
		// pairing step: automatic pairing by column names
		settings.getPairingSettings().automaticSetup();

		// No answers are given; getMessages lists the dialogs shown, and there must be none.
		try (DialogAnswers dialogs = new DialogAnswers()) {
			// Each pass builds a fresh DTS over the same settings, so the second pass meets the
			// rows the first one inserted.
			for (int i = 0; i < 2; i++) {
				DTS dts = new DTS();
				dts.setDtsSettings(settings);
				dts.startSync();
			}
			assertEquals(dialogs.getMessages().toString(), 0, dialogs.getMessages().size());
		}
		// the second transfer finds the same rows already in the address book
		assertEquals(0, target.getInsertedRows());
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select A001_NAZEV, A001_ULICE, A001_CISP, A001_OBEC, A001_PSC, A001_KODZNAK,"
						+ " A900_ID_STAT, A001_HASH from A001ADRESA order by A001_NAZEV")) {
			assertTrue(rs.next());
			assertEquals("Národní muzeum", rs.getString(1));
			assertEquals("Václavské náměstí", rs.getString(2));
			assertEquals("1700", rs.getString(3));
			assertEquals("Praha", rs.getString(4));
			assertEquals("11000", rs.getString(5));
			assertEquals("NM", rs.getString(6));
			// Neither country nor hash is in the file; the transfer fills them.
			assertEquals("CZ", rs.getString(7));
			assertTrue(rs.getString(8) != null);
			assertTrue(rs.next());
			assertEquals("Radnice Brno", rs.getString(1));
			// There are only two rows, so the repeated transfer left no duplicates.
			assertEquals(false, rs.next());
		}
	}

	@Test
	public void textFileOfAFolderIsRead() throws Exception {
		TxtSource txt = folderSource("Národní muzeum;Praha\n");
		txt.open();
		// With the header off, the first line is data, split at ";" into two fields.
		assertEquals(Arrays.asList("Národní muzeum", "Praha"), Arrays.asList(txt.nextElement().getRowData()));
		txt.close();
	}

	@Test
	public void duplicateRowUpdatedByTableTargetKeepsItsKey() throws Exception {
		// a database target whose key comes from a sequence and whose duplicate rows are updated
		DefaultTargetModel model = new DefaultTargetModel();
		// The key comes from SEQ_P812NPOUB_P812_ID, so each row passes null for it.
		DefaultColumn id = new DefaultColumn("P812_ID");
		id.setSequence(true);
		id.setSequenceName("SEQ_P812NPOUB_P812_ID");
		model.addColumn(id);
		DefaultColumn cislo = new DefaultColumn("P812_SMLOUVA");
		// Rows with the same P812_SMLOUVA count as duplicates of each other.
		cislo.setDuplicityColumn(true);
		model.addColumn(cislo);
		model.addColumn(new DefaultColumn("P812_SPEC_ADR"));
		TableTarget target = new TableTarget();
		target.setTargetModel(model);
		target.setTableName("P812NPOUB");
		target.setDuplicityBehavior(3);
		target.setConnection(DefaultApp.getConn());

		// The target is opened before any putRow and ended by closeCommit.
		target.open();
		target.putRow(new DefaultRow(new Object[] {null, "123456", "A"}));
		// smlouva returns text such as "7 A"; the part before the space is the key the sequence
		// gave.
		String klic = smlouva("123456").split(" ")[0];
		// the same contract again: the row is updated, under the key it has
		target.putRow(new DefaultRow(new Object[] {null, "123456", "B"}));
		target.closeCommit();
		// Expects one row with the old key and the new value; a second row would have been joined
		// in, as in "7 A; 8 B".
		assertEquals(klic + " B", smlouva("123456"));
	}

	@Test
	public void aTargetThatCannotOpenClosesTheSourceAndStopsTheTransferAsUnexpected() throws Exception {
		TxtSource txt = folderSource("Národní muzeum\n");
		// a target that updates duplicates but has no column to find them by refuses to open
		DefaultTargetModel model = new DefaultTargetModel();
		// The model marks no column as a duplicity column.
		model.addColumn(new DefaultColumn("A001_NAZEV"));
		TableTarget target = new TableTarget();
		target.setTargetModel(model);
		target.setTableName("A001ADRESA");
		target.setDuplicityBehavior(3);
		target.setConnection(DefaultApp.getConn());

		DefaultTableTransformer transformer = new DefaultTableTransformer();
		transformer.setSource(txt);
		transformer.setTarget(target);
		List<Exception> zastaveni = new ArrayList<Exception>();
		transformer.addTableTransformerListener(new IDTSTableTransformerListener() {
			public void transformationStarted(TableTransformationStartedEvent ev) {}
			public void rowTransformationPerformed(TableTransformationRowPerformedEvent ev) {}
			public void transformationStopped(TableTransformationStopedEvent ev) {}
			public void transformationUnexpectedStopped(TableTransformationUnexpectedStopedEvent ev) {
				zastaveni.add(ev.getException());
			}
		});
		// transform throws, and the listener must have seen exactly that exception, once.
		try {
			transformer.transform();
			fail("the target opened");
		} catch (Exception e) {
			assertEquals(Arrays.asList(e), zastaveni);
		}
		// The source must not be left open.
		assertFalse(txt.isOpened());
	}

	/** The source step with "Importovat ze složky", all files of a folder holding the given text file. */
	private static TxtSource folderSource(String text) throws Exception {
		// A fresh temporary folder holds only adresy.txt, so "allFiles" reads just that file.
		File slozka = Files.createTempDirectory("adresy").toFile();
		File soubor = new File(slozka, "adresy.txt");
		soubor.deleteOnExit();
		slozka.deleteOnExit();
		Files.write(soubor.toPath(), text.getBytes(Charset.forName("windows-1250")));
		TxtSource txt = new TxtSource();
		Settings zdroj = new Settings();
		zdroj.put("folder", slozka);
		zdroj.put("folderImport", "A");
		zdroj.put("filesFromFolder", "allFiles");
		zdroj.put(TxtSource.KEY_COLUMN_SEPARATOR, ";");
		zdroj.put("firstHeader", "N");
		zdroj.put("charset", "windows-1250");
		txt.setupSource(zdroj);
		// prepare must succeed before the source is returned; callers then open it or hand it to a
		// transformer.
		assertTrue(txt.prepare(null));
		return txt;
	}

	/** The key and special address of the contract's rows in P812NPOUB. */
	private static String smlouva(String cislo) throws Exception {
		String radky = "";
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select P812_ID, P812_SPEC_ADR from P812NPOUB where P812_SMLOUVA = '" + cislo + "'")) {
			while (rs.next()) {
				// Each row becomes its key and special address, and rows are joined by "; ".
				radky += (radky.isEmpty() ? "" : "; ") + rs.getInt(1) + " " + rs.getString(2);
			}
		}
		return radky;
	}
}

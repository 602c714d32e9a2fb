/*
 * Stores CSV imports of addresses into A001ADRESA, runs them as the program does, then checks the
 * rows over a plain JDBC connection. defineImport maps the five CSV fields by position onto five
 * address columns and stores the definition. runImport then finds that stored definition by its
 * id, makes it current and starts it. DialogAnswers answers the import's dialogs with YES and
 * returns their text to waitFor. The other tests drive an XML source, a target whose data fails to
 * open and a row saver directly.
 */
package cz.solrero.importy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.TestDatabase;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.importy.source.TextVarColumnImportSource;
import cz.solrero.importy.target.RowSaver;
import cz.solrero.postoffice.importy.source.XMLImportSource;
import cz.solrero.postoffice.importy.target.AdresarImportTarget;
import cz.solrero.postoffice.importy.target.FrankingModulImportTarget;
import cz.solrero.ui.SPDialog;

/**
 * A CSV import of addresses defined as the new-import wizard stores it (P070IMPORT, P074PAROVANI)
 * and run as the import settings panel runs it, through the PostOffice source and target factories
 * of Common.properties.
 */
public class ImportTest {

	/**
	 * Set once per class. All tests share one database, so each count picks its rows by content,
	 * not by totals.
	 */
	private static java.sql.Connection jdbc;

	@BeforeClass
	public static void database() throws Exception {
		String url = TestDatabase.create("importy");
		jdbc = TestDatabase.connect(url);
		TestDatabase.useInProgram(jdbc, url);
	}

	private static File csv(String text) throws Exception {
		File soubor = File.createTempFile("adresy", ".csv");
		soubor.deleteOnExit();
		// Encoded as windows-1250, the same charset the text source is given, so Czech letters
		// survive the round trip.
		Files.write(soubor.toPath(), text.getBytes(Charset.forName("windows-1250")));
		return soubor;
	}

	/** Stores the import as NewImportWizard does: file, format, column mapping, target. */
	private static Object defineImport(File soubor) {
		AdresarImportTarget target = new AdresarImportTarget();
		// Called for its effect only; the returned count is not used.
		target.getColumnCount();
		String[] cile = {"A001_NAZEV", "A001_ULICE", "A001_CISP", "A001_OBEC", "A001_PSC"};
		ColumnMapping[] mappings = new ColumnMapping[cile.length];
		for (int i = 0; i < cile.length; i++) {
			// Target column by name, source field by position: field 3 of "Solrero
			// s.r.o.;Jindřišská;909;Praha;11000" is "Praha" and goes to A001_OBEC.
			mappings[i] = new ColumnMapping(target.getColumnIndex(cile[i]), i, null, null);
		}
		Import imp = new Import();
		// With separator ";" and quote '"', the quoted "Špitál; Kuks" stays one field with its
		// semicolon.
		imp.setSource(new TextVarColumnImportSource(soubor, "windows-1250", ";", "\""));
		imp.setTarget(target);
		imp.setMappings(mappings);
		// The header line is not imported, which is why three lines yield two records.
		imp.setFirstLineNames(true);
		ImportUtil.storeImport(imp);
		return imp.getDbID();
	}

	/** Selects the import in the settings panel's list and starts it (ImportSettingsPanel.doImport). */
	private static void runImport(Object id) throws Exception {
		DataSource importy = ImportUtil.importDataSource();
		// getRowIndex finds the row whose P070_ID equals the stored id; moveTo makes it current,
		// and that current row is what readSelectedImport reads.
		importy.moveTo(importy.getRowIndex("P070_ID", id));
		ImportUtil.readSelectedImport().doImport(false);
	}

	private static int count(String where) throws Exception {
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select count(*) from A001ADRESA where " + where)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	public void definedCsvImportStoresTheAddressesInTheAddressBook() throws Exception {
		// The second data row puts the separator inside quotes and leaves Ulice empty.
		Object id = defineImport(csv("Název;Ulice;Č.p.;Obec;PSČ\n"
				+ "Solrero s.r.o.;Jindřišská;909;Praha;11000\n"
				+ "\"Špitál; Kuks\";;1;Kuks;54443\n"));
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.YES)) {
			runImport(id);
			String vysledek = dialogs.waitFor("Import je dokončen", 30000);
			assertTrue(vysledek, vysledek.contains("Importováno záznamů: 2"));
		}
		try (Statement st = jdbc.createStatement();
				ResultSet rs = st.executeQuery("select A001_ULICE, A001_CISP, A001_OBEC, A001_PSC, A900_ID_STAT, A001_HASH"
						+ " from A001ADRESA where A001_NAZEV = 'Solrero s.r.o.'")) {
			assertTrue(rs.next());
			assertEquals("Jindřišská", rs.getString(1));
			assertEquals("909", rs.getString(2));
			assertEquals("Praha", rs.getString(3));
			assertEquals("11000", rs.getString(4));
			// Neither the country nor the hash is in the file; both come from the import, not from
			// the CSV.
			assertEquals("CZ", rs.getString(5));
			assertNotNull(rs.getString(6));
			assertFalse(rs.next());
		}
		// The empty Ulice field is stored as null, not as an empty string.
		assertEquals(1, count("A001_NAZEV = 'Špitál; Kuks' and A001_ULICE is null and A001_PSC = '54443'"));
	}

	@Test
	public void aRowWithoutNameGoesToTheImportsErrorFeedbackAndTheOtherRowsAreImported() throws Exception {
		Object id = defineImport(csv("Název;Ulice;Č.p.;Obec;PSČ\n"
				+ ";Celetná;597;Praha;11000\n"
				+ "Radnice;Radnická;365;Brno;60200\n"));
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.YES)) {
			runImport(id);
			// The error dialog for the nameless row comes first and is answered before the summary
			// is awaited; the import then goes on with the next row.
			String chyba = dialogs.waitFor("Záznam nelze importovat", 30000);
			assertTrue(chyba, chyba.contains("není vyplněn"));
			String vysledek = dialogs.waitFor("Import je dokončen", 30000);
			assertTrue(vysledek, vysledek.contains("Importováno záznamů: 1") && vysledek.contains("Chybných záznamů: 1"));
		}
		// The nameless row was not saved at all.
		assertEquals(0, count("A001_ULICE = 'Celetná' or A001_NAZEV is null"));
		assertEquals(1, count("A001_NAZEV = 'Radnice' and A001_ULICE = 'Radnická'"));
	}

	@Test
	public void theLastLineWithoutANewlineKeepsItsLastField() throws Exception {
		Object id = defineImport(csv("Název;Ulice;Č.p.;Obec;PSČ\n"
				+ "Pošta Kuks;Kuks;12;Kuks;54443"));
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.YES)) {
			runImport(id);
			dialogs.waitFor("Import je dokončen", 30000);
		}
		assertEquals(1, count("A001_NAZEV = 'Pošta Kuks' and A001_PSC = '54443'"));
	}

	@Test
	public void anXmlAddressBookFileKeepsItsCzechTextPartOfTownAndSalutation() throws Exception {
		File soubor = File.createTempFile("adresar", ".xml");
		soubor.deleteOnExit();
		Files.write(soubor.toPath(), ("<?xml version=\"1.0\" encoding=\"windows-1250\"?>\n<poadresar><zaznam>"
				+ "<adresa><nazev>Jiří Novák</nazev><castObce>Malá Strana</castObce></adresa>"
				+ "<rozsirujici><osloveni>Vážený pane</osloveni></rozsirujici>"
				+ "</zaznam></poadresar>\n").getBytes(Charset.forName("windows-1250")));
		XMLImportSource xml = new XMLImportSource(soubor, false, null, false);
		// The XML source supplies its own target; that target's column indices are what getValue
		// expects.
		ImportTarget target = xml.getImportTarget();
		assertTrue(xml.next());
		assertEquals("Jiří Novák", xml.getValue(target.getColumnIndex("A001_NAZEV")));
		assertEquals("Malá Strana", xml.getValue(target.getColumnIndex("A001_CASTOBCE")));
		assertEquals("Vážený pane", xml.getValue(target.getColumnIndex("A001_OSLOVENI")));
		xml.close();
	}

	@Test
	public void aTargetWhoseDataCannotBeOpenedReportsTheOpenErrorInsteadOfHavingNoColumns() throws Exception {
		// a data source whose open fails
		FrankingModulImportTarget target = new FrankingModulImportTarget(new DataSource(new SimpleDataServer()) {
			public void open() throws Exception {
				throw new SQLException("Spojení s databází bylo přerušeno");
			}
		});
		try {
			target.getColumnCount();
			fail("the target has columns");
		} catch (RuntimeException e) {
			// The SQLException must arrive as the cause of a RuntimeException, not be turned into
			// an empty column list.
			assertTrue(String.valueOf(e), e.getCause() instanceof SQLException);
		}
	}

	@Test
	public void theGenericSaverTellsItsListenersOfTheRowItSaved() throws Exception {
		DataSource adresy = DataSource.createTableDataSource("*", "A001ADRESA", "", "", "");
		// The key comes from a sequence, since the mapped row gives none.
		adresy.getColumn("A001_ID").setSequence(true);
		FrankingModulImportTarget target = new FrankingModulImportTarget(adresy);
		target.init();
		ColumnMapping[] mappings = {new ColumnMapping(target.getColumnIndex("A001_NAZEV"), 0, null, null),
				new ColumnMapping(target.getColumnIndex("A001_OBEC"), 1, null, null)};
		RowSaver saver = target.getRowSaver();
		List<Object> ulozene = new ArrayList<Object>();
		// Each saved row is reported with its data source and row index; the listener records the
		// row's name.
		saver.addRowSavedListener((ds, row) -> ulozene.add(ds.getValueAt(row, "A001_NAZEV")));
		TextVarColumnImportSource source = new TextVarColumnImportSource(csv("Pošta Lány;Lány\n"), "windows-1250", ";", "\"");
		saver.init();
		assertTrue(source.next());
		assertTrue(saver.proceedRow(source, mappings, 1));
		// The listener's list and the table are checked only after finish.
		target.finish();
		assertEquals(Arrays.asList("Pošta Lány"), ulozene);
		assertEquals(1, count("A001_NAZEV = 'Pošta Lány' and A001_OBEC = 'Lány'"));
	}
}

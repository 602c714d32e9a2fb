/*
 * Builds an in-memory data source of three text columns and one row, runs the text exporter's
 * wizard Finish on it and checks both the result message and the written file. The "*" column gets
 * no check box, so check box 0 is Název; with it and the header off, the file holds just the Obec
 * value "Kuks", read back as CP1250.
 */
package cz.solrero.export.txt;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JCheckBox;

import org.junit.Test;

import cz.solrero.DialogAnswers;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.ui.SPDialog;

/** The export of a data source into a text file, as its wizard's Finish writes it. */
public class TxtExporterTest {

	@Test
	public void aColumnCaptionedWithAnAsteriskIsLeftOutAndTheOthersFollowTheirCheckBoxes() throws Exception {
		SimpleDataServer server = new SimpleDataServer();
		DataSource ds = new DataSource(server);
		server.setDataSource(ds);
		ds.addColumn(new Column("ZNACKA", "*", String.class));
		ds.addColumn(new Column("NAZEV", "Název", String.class));
		ds.addColumn(new Column("OBEC", "Obec", String.class));
		server.add(new Object[] {"x", "Pošta Kuks", "Kuks"});

		TxtExporter exporter = new TxtExporter(null, "Export", false);
		exporter.setDataServer(server);
		// No header line is written, so the file holds only data rows.
		exporter.step1.getExportZahlavi().setSelected(false);
		// the first check box, Název, is unticked
		((JCheckBox) exporter.step1.getSloupce().get(0)).setSelected(false);
		File soubor = File.createTempFile("export", ".txt");
		soubor.deleteOnExit();
		// The output file is set on step 2 directly, without a file chooser.
		exporter.step2.selectedFile = soubor;
		try (DialogAnswers dialogs = new DialogAnswers(SPDialog.OK)) {
			exporter.finishWizard();
			assertEquals("Export byl úspěšně proveden\nExportováno záznamů: 1", dialogs.waitFor("Export", 10000));
		}
		assertEquals(Arrays.asList("Kuks"), Files.readAllLines(soubor.toPath(), Charset.forName("CP1250")));
	}
}

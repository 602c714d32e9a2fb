/*
 * Writes a small file, shows it in a Viewer and saves it onto itself, checking that save reports
 * success and that the file still holds the same text.
 */
package cz.solrero.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import cz.solrero.tools.SPFile;

/** The document viewer's Save as writes the shown document into the chosen file. */
public class ViewerTest {

	@Test
	public void savingOntoTheShownFileKeepsItsContent() throws Exception {
		File file = File.createTempFile("dokument", ".pdf");
		file.deleteOnExit();
		Files.write(file.toPath(), "obsah dokumentu".getBytes(StandardCharsets.UTF_8));
		Viewer viewer = new Viewer();
		viewer.setFile(new SPFile(file.getPath()));
		// Source and target are the same file here, so the save must not empty it before its
		// content is written.
		assertTrue(viewer.save(file, false));
		assertEquals("obsah dokumentu", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}
}

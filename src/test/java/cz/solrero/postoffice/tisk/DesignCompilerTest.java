/*
 * Writes two small JasperReports designs into a temporary folder, one printing a field it never
 * declares, plus a forms list naming both. It runs DesignCompiler.main on them with System.err
 * captured. It then checks that the error output names the undeclared field and that the good form
 * was still compiled and loads as a JasperReport.
 */
package cz.solrero.postoffice.tisk;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** DesignCompiler, as the build runs it over the forms list, given a broken form. */
public class DesignCompilerTest {

	/**
	 * A fresh folder per test, deleted afterwards by the rule.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A design named jmeno with one text field printing $F{pole}; only P000_PODACI_CISLO is
	 * declared, so any other pole makes compilation fail.
	 */
	private static String formular(String jmeno, String pole) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"" + jmeno + "\" pageWidth=\"595\""
				+ " pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
				+ "<field name=\"P000_PODACI_CISLO\" class=\"java.lang.Object\"/>\n"
				+ "<detail><band height=\"13\"><textField><reportElement x=\"0\" y=\"0\" width=\"200\" height=\"13\"/>"
				+ "<textFieldExpression class=\"java.lang.String\"><![CDATA[String.valueOf($F{" + pole + "})]]></textFieldExpression>"
				+ "</textField></band></detail>\n</jasperReport>\n";
	}

	@Test
	public void reportsTheBrokenFormAndStillCompilesTheOthers() throws Exception {
		File jrxml = tmp.newFolder("jrxml");
		File tisk = tmp.newFolder("tisk");
		Files.write(new File(jrxml, "rozbity.jrxml").toPath(), formular("rozbity", "NEEXISTUJICI_POLE").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(jrxml, "dobry.jrxml").toPath(), formular("dobry", "P000_PODACI_CISLO").getBytes(StandardCharsets.UTF_8));
		File seznam = new File(jrxml, "forms.txt");
		// The broken form is listed before the good one, so the good one is compiled only if
		// processing continues past a failure.
		Files.write(seznam.toPath(), "### formulare\nrozbity\ndobry\n".getBytes(StandardCharsets.UTF_8));

		ByteArrayOutputStream chyby = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// Errors go to a captured stream; the finally block restores System.err even if main
		// throws.
		System.setErr(new PrintStream(chyby, true, "UTF-8"));
		try {
			// Arguments in order: the word design, the source and target folders each ending in a
			// slash, and the list file.
			DesignCompiler.main(new String[] {"design", jrxml.getPath() + "/", tisk.getPath() + "/", seznam.getPath()});
		} finally {
			System.setErr(err);
		}

		String hlaseni = chyby.toString("UTF-8");
		assertTrue(hlaseni, hlaseni.contains("NEEXISTUJICI_POLE"));
		// The good form ends up as dobry.class in the target folder and must deserialize as a
		// JasperReport.
		FileInputStream in = new FileInputStream(new File(tisk, "dobry.class"));
		try {
			assertTrue(JRLoader.loadObject(in) instanceof JasperReport);
		} finally {
			in.close();
		}
	}
}

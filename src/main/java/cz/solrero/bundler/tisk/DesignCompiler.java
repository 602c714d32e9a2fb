/*
 * Compiles JasperReports XML designs into compiled report files. Each template name is loaded from
 * the input directory as name.xml, verified, and written to the output directory as name.class.
 * The names come from a built-in list unless a list file is given.
 */
package cz.solrero.bundler.tisk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class DesignCompiler {

	public static void main(String[] args) {
		
		String SYS_HOME = "c:\\tisk\\";
		String inputDir = SYS_HOME + "src\\";
		String outputDir = SYS_HOME + "output\\";
		String formsListFile = null;

		// Arguments are positional and args[0] is never read: args[1] overrides the input
		// directory, args[2] the output directory and args[3] names the template list file. Paths
		// are built by plain concatenation, so directory arguments need a trailing separator.
		if (args.length >= 2) {
			inputDir = args[1];
		}
		if (args.length >= 3) {
			outputDir = args[2];
		}
		if (args.length >= 4) {
			formsListFile = args[3];
		}

		System.out.println("DesignCompiler.main() " + inputDir + " " + outputDir + " " + formsListFile);

		String[] templates = {
				    "svazkove_stitky_3x8_vse_SK",
					};

		try {
			if (formsListFile != null) {
				ArrayList<String> list = new ArrayList<>();
				BufferedReader bis = new BufferedReader(new FileReader(formsListFile));
				for (String line = bis.readLine(); line != null; line = bis.readLine()) {
					if (!line.startsWith("###"))
						list.add(line);
				}
				// The built-in names are replaced only after the whole file is read, so a read
				// failure leaves the defaults in place.
				templates = list.toArray(new String[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		for (int i = 0; i < templates.length; i++) {
			System.out.println("Template: " + templates[i]);
			JasperDesign design;
			FileOutputStream out;
			File f = new File(outputDir + templates[i] + ".class");
			// The old output is deleted before loading, so a template that fails to load or verify
			// leaves no output file rather than a stale one.
			f.delete();
			try {
				design = JRXmlLoader.load(inputDir + templates[i] + ".xml");
				JasperCompileManager.verifyDesign(design);
				f.createNewFile();
				out = new FileOutputStream(f);
				JasperCompileManager.compileReportToStream(design, out);
				out.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

}

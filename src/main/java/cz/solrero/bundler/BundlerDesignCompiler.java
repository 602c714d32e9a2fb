/*
 * Command-line tool that compiles the three JasperReports XML templates under `tisk/` into
 * `.class` report files in `classes/resource/tisk`, with paths resolved against the working
 * directory.
 */
package cz.solrero.bundler;

import java.io.File;
import java.io.FileOutputStream;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperManager;
import net.sf.jasperreports.engine.design.JasperDesign;

public class BundlerDesignCompiler {
	
	public static void main(String[] args) {
		String[] templates = new String[]{
			"svazkove_stitky_3x8",
			"svazkove_stitky_2x7",
			"seznam_svazku",
			} ;
		for (int i = 0; i < templates.length; i++) {
			System.err.println("Template: "+templates[i]);
			File targerDir = new File ("classes/resource/tisk");
			// The result of `mkdir` is ignored. It returns false when the directory already
			// exists, and the loop carries on either way.
			targerDir.mkdir(); //could already exists
			File f = new File("classes/resource/tisk/"+templates[i]+".class");
			// The old compiled report is removed first, so a stale file is not mixed with the new
			// output.
			f.delete();
			try {
				JasperDesign design1 = JasperManager.loadXmlDesign("tisk/"+templates[i]+".xml");
				JasperCompileManager.verifyDesign(design1);
				f.createNewFile();
				FileOutputStream out = new FileOutputStream(f);
				JasperCompileManager.compileReportToStream(design1,out);
				out.close();
			} catch (Exception ex) {
				// A failure is printed and the loop moves on, so one broken template does not stop
				// the others from compiling.
				ex.printStackTrace();
			}
		}
	}

}

/*
 * Compiles a fixed list of report designs, stored as XML under tisk/, into compiled report files
 * under classes/resource/tisk, one template at a time. Each name goes through delete, load, verify
 * and compile in that order. A failure is printed and the loop moves on to the next name.
 */
package cz.solrero.tisk;

import java.io.File;
import java.io.FileOutputStream;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperManager;
import net.sf.jasperreports.engine.design.JasperDesign;

public class DesignCompiler {

	public static void main(String[] args) {
		String[] templates = new String[]{
			"vyrobky_reklamace",
			"vyrobky",
			"nahrdily",
			"nahrdily_vyrobky",
			"zakaznici",
			"zakaznici_vyrobky"
		};
		for (int i = 0; i < templates.length; i++) {
			System.err.println("Template: "+templates[i]);
			// mkdir creates only the last directory level, so classes/resource must already exist;
			// all paths resolve against the working directory.
			File targerDir = new File("classes/resource/tisk");
			targerDir.mkdir();
			File f = new File("classes/resource/tisk/"+templates[i]+".class");
			// The old output is removed first, so a template that then fails to load or verify
			// leaves no stale compiled file behind.
			f.delete();
			try {
				JasperDesign design = JasperManager.loadXmlDesign("tisk/"+templates[i]+".xml");
				JasperCompileManager.verifyDesign(design);
				f.createNewFile();
				FileOutputStream out = new FileOutputStream(f);
				JasperCompileManager.compileReportToStream(design,out);
				out.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}

/*
 * Loads a compiled Jasper subreport by file name from the /resource/tisk/ classpath folder and
 * logs the path; any load failure prints the stack trace and yields null.
 */
package cz.solrero.postoffice.tisk;

import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

public class VykazOPoctu {
	
	public static JasperReport loadSubreport(String reportName) {
		System.out.println("VykazOPoctu.loadSubreport(reportName)" + "/resource/tisk/" + reportName);
		try {
				return (JasperReport)JRLoader.loadObject(VykazOPoctu.class.getResourceAsStream("/resource/tisk/" + reportName));
		} catch (Exception ex) {
				ex.printStackTrace();
				return null;
		}
		
	}

	
	
}

package cz.solrero.postoffice.emailroom;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Intenal services
 *
 */
public class MailroomCustomizationsService {
	
	
	/**
	 * This overload only prints its own name; it writes no file.
	 */
	public static void exportPruvodniSouborHipro() {
		System.out.println("MailroomCustomizationsService.exportPruvodniSouborHipro()");
	}
	
	
	/**
	 * Vygeneruje průvodní soubor podle zadaných dat dané p000_id
	 * 
	 * @param dir
	 * @param name
	 * @param p000_id
	 * @param emlAtr
	 */
	public static void exportPruvodniSouborHipro(String dir, String name, Object p000_id, String emlAtr) {
		// The row is looked up by P000_ID. If there is no such row, no file is written and nothing
		// is reported.
		DataSource ds = DataSource.createTableDataSource("*", "P000KORESP", SQLBuilder.getWherePair("P000_ID", p000_id),"","");
		if (ds != null && ds.getRowCount() > 0) {
			// Assumes P000_DATUM holds a java.util.Date.
			Date datum = (Date)ds.getValueAt(0,"P000_DATUM");
			exportPuvodniSouborHipro(dir, name, datum, emlAtr);
		}
	}
	
	

	/**
	 * Zapíše průvodní soubor (.em2) na disk
	 * 
	 * @param dir adresář, do kterého se soubor zapíše
	 * @param name název souboru bez přípony
	 * @param datum datum doručení
	 * @param emlAtr řetězec atributů EMLATR
	 */
	public static void exportPuvodniSouborHipro(String dir, String name, Date datum, String emlAtr) {
		// Writes two lines, EMLDORDAT and EMLATR, each ending in "\n". Any error, including a null
		// datum, is only printed. If the write fails, the writer is not closed.
		try {
			// Replaces any existing file of the same name; the ".em2" extension is added here.
			File f = new File(dir + File.separator + name + ".em2" );
			FileWriter fw = new FileWriter(f);
			// Example: 5 March 2024 14:07:09 is written as 05.03.2024 14:07:09, using a 24-hour
			// clock and the default time zone.
			SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
			String datumStr = df.format(datum);
			fw.write("EMLDORDAT=" + datumStr + "\n");
			fw.write("EMLATR=" + emlAtr + "\n");
			
			fw.flush();
			fw.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}

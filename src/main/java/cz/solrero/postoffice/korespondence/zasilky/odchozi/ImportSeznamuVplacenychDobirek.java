/*
 * Reads a fixed-width text list of paid cash-on-delivery money orders and marks the matching
 * outgoing shipments as paid. Lines starting with 1 are only counted. For each line starting with
 * 2, the amount and variable symbol are cut from fixed positions, and P000KORESP is searched for
 * the shipment with that cash-on-delivery amount and symbol. Exactly one match sets
 * P000_STAVUHRAZENI to OK; no match or several matches are counted as unpaired. A summary dialog
 * reports the counts at the end.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.ui.SPDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import javax.swing.JOptionPane;

public class ImportSeznamuVplacenychDobirek {

	public static void makeImport(File soubor, ProgressDialog progressDialog) {

		Debugger.print("Import seznamu vplcených dobírek");

		try {
			BufferedReader reader = new BufferedReader(new FileReader(soubor));
			String line = null;
			
			SQLBuilder builder = SQLBuilder.createBuilder();

			int sumacniPlatby = 0;
			int vplacenePoukazky = 0;
			int nesparovane = 0;
			// Starts at 1 and is raised for every line read, blank lines included, so the note
			// shows lines read rather than records imported.
			int rowCount = 1;
			
			while ((line = reader.readLine()) != null) {
				progressDialog.setNote("Počet importovaných záznamů:"+rowCount);
				rowCount++;
				if (line.trim().length() == 0) continue;
				
				if (line.charAt(0) == '1') sumacniPlatby++;
				
				if (line.charAt(0) == '2') {
					Debugger.print("Zpracovavam větu:"+line);
					vplacenePoukazky++;
					// The amount is taken from characters 21 to 31; a value that is not a valid
					// number skips the line. A type 2 line shorter than 46 characters throws and
					// ends the whole import through the outer handler.
					String castkaStr = line.substring(21,32).trim();
					BigDecimal castka = null;
					try {
						castka = new BigDecimal(castkaStr);
					} catch (Exception ex2) {
						ex2.printStackTrace();
						continue;
					}
					
					// The variable symbol is taken from characters 36 to 45 and kept as text with
					// no trimming.
					String varSymb = line.substring(36,46); //VS jako String nebo jako Integer
					DBDataServer server = new DBDataServer("P000_ID","P000KORESP",SQLBuilder.getWherePart( new String[] {"P000_DOBIRKA","P000_VS"}, new Object[] {castka,varSymb}),"","");
					try {
						server.open();
					} catch (Exception ex2) {
						ex2.printStackTrace();
						continue;
					}
					DataSource ds = server.getDataSource();
					if (ds.getRowCount() == 0) {
						Debugger.print("Nenalezena odpovídající zásilka");
						nesparovane++;
						continue;
					}
					// Several matching shipments show an error dialog for each such line, and no
					// shipment is updated.
					if (ds.getRowCount() > 1) {
						SPDialog.messageStr(AppManager.getAppManager().getAppFrame(),"Nalezeno příliš mnoho zásilek",JOptionPane.ERROR_MESSAGE);
						nesparovane++;
						continue;
					}
					
					Object id = ds.getValueAt(0,0);
					String update = builder.buildUpdate("P000KORESP",new String[] {"P000_STAVUHRAZENI"},new Object[] {"OK"},new String[] {"P000_ID"},new Object[] {id});
					server.getConnection().executeSQL(update);
				}
			}
			
			reader.close();
			// The progress dialog is stopped before the summary dialog is shown, on both the
			// success and the failure path.
			progressDialog.stop();
			String resultString = "Import seznamu vplacených poukázek dokončen\n\tPočet sumačních plateb: "+ sumacniPlatby + "\n\tPočet vplacených poukázek: " + vplacenePoukazky + "\n\tPočet naspárovaných záznamů: " + nesparovane;
			SPDialog.messageStr(resultString,JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			ex.printStackTrace();
			progressDialog.stop();
			SPDialog.messageStr("Import seznamu vplacených poukázek selhal: " + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
		}
	}
    
    
}

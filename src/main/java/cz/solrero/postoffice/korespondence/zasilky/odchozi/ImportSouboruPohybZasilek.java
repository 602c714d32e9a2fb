/*
 * Imports shipment state changes from the first entry of a zip file, read as Cp852 text with one
 * semicolon-separated record per line. The fields are parcel number, state ID, post office, date
 * as yyyyMMdd and time as HH:mm. Each line looks up its single shipment by parcel number and,
 * through saveRowToHistory, adds a history row unless the same number, state, office and time
 * already exist. It then writes the state onto the shipment and runs the notification or e-shop
 * step for the active customization. An error on one line is reported and the import moves on to
 * the next line.
 */
package cz.solrero.postoffice.korespondence.zasilky.odchozi;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.customizations.compex.CompexService;
import cz.solrero.postoffice.model.ImportSouboruPohybZasilekDSPrepare;
import cz.solrero.postoffice.nastaveni.zasilka.stav.variable.StateVariableService;
import cz.solrero.tools.ArrayUtil;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.ui.SPDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.swing.JOptionPane;

/**
 * Imports shipment state movements from a zipped text file.
 *
 */
public class ImportSouboruPohybZasilek {

   public static int  makeImport(File soubor, ProgressDialog progressDialog) {
       progressDialog.addReportLine("Import záznamů.\n");
       int countLine = 0;
       try {
           FileInputStream in = new FileInputStream(soubor);
           ZipInputStream zin = new ZipInputStream(in);
           // Only the first zip entry is read; any further entries are ignored.
           ZipEntry ze = zin.getNextEntry();
           System.out.println("ImportSouboruPohybZasilek.makeImport() " + ze);

           InputStreamReader re = new InputStreamReader(zin,"Cp852");
           BufferedReader reader = new BufferedReader(re);

           String line;
           while ((line = reader.readLine()) != null) {
            try {
            progressDialog.setNote("Počet importovaných záznamů: " + countLine);
            String[] parts = line.split(";");
            // Fields are trimmed before use in queries, so padding around the semicolons does not
            // break the matching.
            trimValue(parts);

            DBDataServer server = new DBDataServer("P000_ID,P000_AD_A001_EMAIL,P002_ID,P000_AD_A001_KODZNAK,P000_PORADI,P000_AD_A001_NAZEV,P000_AD_A001_REP,P000_AD_A001_ULICE,P000_AD_A001_OBEC,P000_AD_A001_PSC,P000_AD_A001_CISO,P000_AD_A001_CISP,P000_AD_A001_TELEFON,"
					+ "P000_HMOTNOST,P000_DOBIRKA,P000_UDANA,P000_CASTKA,P000_VS,P000_POZNAMKA,P911_ID_TYP_ZASILKY,P002_ID,P910_ID_DOBIRKA,P000_DATUM,P000_AD_A001_OSLOVENI,P000_AD_A001_ORGJEDNOTKA,P000_AD_A001_OSOBA,P000_AD_A001_POSTA,"
					+ "P000_UDANA,P916_ID,P000_UCEL_PLATBY,P000_PODACI_CISLO","P000KORESP","P000_PODACI_CISLO='"+parts[0].replace("'", "''")+"'","","");
            server.addPrepare(new ImportSouboruPohybZasilekDSPrepare());

            server.open();
            DataSource ds = server.getDataSource();
            ds.killEditMode();
            if (ds.getRowCount() == 0) {
                    Debugger.print("Nenalezena zásilka s podacím číslem " + parts[0]);
                    progressDialog.addReportLine("Nenalezena zásilka s podacím číslem: " + parts[0] + "\n");
                    continue;
            }
            if (ds.getRowCount() > 1) {
                    SPDialog.messageStr(progressDialog, "Nalezeno více zásilek s podacím číslem " + parts[0],JOptionPane.ERROR_MESSAGE);
                    continue;
            }

            Object id = ds.getValueAt(0,0);
            // A line already present in the history counts as a duplicate; it is skipped without
            // changing the shipment or the count.
            boolean duplicita = saveRowToHistory( parts, id);
            if (duplicita) continue;
            // Counts lines that passed the duplicate check; this count is the return value.
            countLine++;

            ds.setActualValue(parts[1], "P916_ID");
            // The notification runs for every customization except Česká pošta.
            if (!PostOfficeCustomizations.isCeskaPosta())
            	StateVariableService.upozorneni(ds.getActualValue("P000_AD_A001_EMAIL"), id, parts[1], ds.getActualValue("P002_ID"), ds);
            if(PostOfficeCustomizations.isCompex()){
                CompexService.saveDataToEshop(parts, id, ds);
            }
            } catch (Exception ex) {
                ex.printStackTrace();
                // The report names the failing line and exception, and the loop continues with the
                // next line.
                progressDialog.addReportLine("Chyba při importu řádku: " + line + " (" + ex + ")\n");
            }

           }
           reader.close();


       } catch (Exception ex) {
           ex.printStackTrace();
       }
       return countLine;
   }


   private static void trimValue(String[] pole) {
		for (int i = 0; i < pole.length; i++) {
			pole[i] = pole[i].trim();
		}
	}

    /**
     * Save data to history of movements table.
     * @return <code>true</code> if exists.
     * @param data
     * @param idZasilka
     */
    private static boolean saveRowToHistory(String[] data, Object idZasilka) {

		// A record with fewer than five fields is neither checked nor stored and returns false.
		if (data != null && data.length >= 5 && data[0] != null) {

			Date date = generateDate(data[3], data[4]);

			DBDataServer server = new DBDataServer("P066_ID", "P066STAVZASHISTORY",
					ArrayUtil.implode(new String[] { SQLBuilder.getWherePair("P066_PC", data[0]),
							SQLBuilder.getWherePair("P916_ID", data[1]), SQLBuilder.getWherePair("P066_POSTA", data[2]),
							SQLBuilder.getWherePair("P066_DATUM", date) }, " AND "),
					"", "");

			DataSource ds = null;
			try {
				server.open();
				ds = server.getDataSource();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Any history row already holding this number, state, office and time marks the record
			// as a duplicate.
			if (ds.getRowCount() != 0) {
				return true;
			}

			// Without a shipment ID nothing is inserted, and the record is not treated as a
			// duplicate.
			if (idZasilka == null) {
				return false;
			}

			DataSource pomDS = PostOfficeDataSource.stavZasilekHistoryDataSourceInit();
			pomDS.addRow();

			try {
				// The new history row is filled and saved in one deferred update, linked to the
				// shipment through P000_ID.
				pomDS.startUpdateLater();
				pomDS.setActualValue(data[0], "P066_PC");
				pomDS.setActualValue(data[1], "P916_ID");
				pomDS.setActualValue(data[2], "P066_POSTA");
				pomDS.setActualValue(date, "P066_DATUM");
				pomDS.setActualValue(idZasilka, "P000_ID");
				pomDS.commitUpdateLater();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return false;
	}


    /**
     * Empty or null text gives null; otherwise Integer.decode also accepts 0x hex and leading-zero
     * octal forms, so a value such as 08 throws.
     */
    private static Integer string2Integer(String value) {
        if( value == null || value.equals(""))
                return null;
        return Integer.decode(value);

    }

    /**
     * Generate Date of correct format.
     * @param date as {@link String} with format yyyyMMdd
     * @param time as {@link String} HH:mm.
     * @return generated {@link Date}
     */
    public static Date generateDate(String date, String time) {

        // Returns null when either part is missing, and the history check then matches on a null
        // date.
        if (date == null || date.equals("") || time == null || time.equals("")) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
        // Calendar months start at zero, so the two month digits are reduced by one, making 03
        // into index 2.
        calendar.set(Calendar.MONTH, Integer.parseInt(date.substring(4, 6)) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(6, 8)));

        // Time 9:30 gives hour 9 and minute 30; seconds are fixed at 1, and milliseconds keep the
        // value taken from the current time.
        String[] times = time.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));
        calendar.set(Calendar.SECOND,1);

        return calendar.getTime();
    }

}

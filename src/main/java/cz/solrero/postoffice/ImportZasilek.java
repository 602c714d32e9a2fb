/*
 * Reads the first entry of a ZIP file as Cp852 text, with one fixed-width record per line. For
 * each record whose consignment number matches a row of the given DataSource, it writes that row's
 * weight and amount. Records with status "3" are counted, and if there are any a message box shows
 * the count.
 */
package cz.solrero.postoffice;

import cz.solrero.db.DataSource;
import cz.solrero.ui.SPDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipInputStream;

public class ImportZasilek {

  /**
   * Returns null on any failure. Only the first entry of the archive is read, because getNextEntry
   * places the stream at its start.
   */
  protected static BufferedReader openFile(File soubor) {
    FileInputStream in = null;
    InputStreamReader re = null;
    try {
      in = new FileInputStream(soubor);
      ZipInputStream zin = new ZipInputStream(in);
      zin.getNextEntry();
      re = new InputStreamReader(zin, "Cp852");
      return new BufferedReader(re);
    }
    catch (UnsupportedEncodingException ex) {
      ex.printStackTrace();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  public static void makeImport(DataSource ds, File soubor) {
    BufferedReader reader  = openFile(soubor);
    if (reader == null) {
      System.err.println("Chyba p\u0159i otv\u00EDr\u00E1n\u00ED souboru pro import:" + soubor.getAbsoluteFile());
      return;
    }
    String line;
    int pocetVracenych = 0;
    try {
      while ( (line = reader.readLine()) != null) {
        // Fixed column positions: characters 0–12 are the consignment number, 137–148 the amount,
        // 149–154 the weight and 194 the status. A shorter line throws, which the outer catch ends
        // the whole import on.
        String podaciCislo = line.substring(0,13);
        String castka = line.substring(137,149);
        String hmotnost = line.substring(149,155);
        String stavZasilky = line.substring(194,195);

        if (podaciCislo != null) {
          // The number is trimmed before it is looked up, so padding spaces in the column do not
          // prevent a match.
          if (ds.setActualRow("P000_PODACI_CISLO", podaciCislo.trim())) {
            System.out.println("Zasilka z PC "+podaciCislo+" BYLA nalezena");
            Double h = null;
            try {
              // The weight is multiplied by 1000, so "1.250" is stored as 1250.0. Each field has
              // its own try, so a bad weight still lets the amount be written.
              h = new Double(Double.parseDouble(hmotnost) * 1000);
              ds.setActualValue(h, "P000_HMOTNOST");
            }
            catch (Exception ex) {
              ex.printStackTrace();
            }
            Double c = null;
            try {
              c = new Double(castka);
              ds.setActualValue(c, "P000_CASTKA");
            }
            catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        }
        // Status is counted for every record, whether or not its consignment was found.
        if (stavZasilky.equals("3")) {
          pocetVracenych++;
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    if (pocetVracenych > 0) {
      SPDialog.messageStr("Po\u010Det vr\u00E1cen\u00FDch z\u00E1silek: "+pocetVracenych);
    }
  }

}

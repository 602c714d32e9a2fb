/*
 * Exports shipments as semicolon-separated text, one line per shipment. doExport asks which rows
 * to export, creates the target file after an overwrite check, and writes the header, each row and
 * the footer. The header and footer are empty here, so subclasses can fill them. Every cell goes
 * through writeElement, then getFormattedString, then formatString, so each value ends with ';'.
 * The counter field is shared by the write loop, the completion dialog and the return value.
 */
package cz.solrero.postoffice.exporty;

import cz.solrero.db.DataSource;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.SPDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class ZasilkyCSVExport extends ZasilkyExport {

	/**
	 * Rows chosen by getRowsToExport; null means every row of the source is written.
	 */
	int[] selectedRows = null;
	/**
	 * Incremented just before each writeRow call, then shown in the completion dialog and returned
	 * by doExport.
	 */
	int counter = 0;
	
	@Override
	public int doExport(DataSource exportSource) {
		
		// Vyber radku k exportu
		try {
			// Null comes back when nothing is selected or the user answers No; Cancel or closing
			// the dialog throws CancelException.
			selectedRows = getRowsToExport(exportSource);
		} catch (CancelException ex) {
			return -1; // Uzivatel zrusil export
		}

		String filename = ExportFormat.getExportFileName();
		setTargetFileName(filename);
		// Null when no file name is set or the user declines to overwrite an existing file, so
		// nothing is written and -1 is returned.
		File f = createTargetFile();
		if (f == null)
			return -1;
		
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(f));
			writeHeader(writer);
			// With a null source only the header and footer are written.
			if (exportSource != null) {
				if (selectedRows != null) {
					// Selected indices are passed straight to writeRow as row numbers of
					// exportSource.
					for (int i = 0; i < selectedRows.length; i++) {
						counter++;
						writeRow(writer, exportSource, selectedRows[i]);
					}					
				} else {
					for (int i = 0; i < exportSource.getRowCount(); i++) {
						counter++;
						writeRow(writer, exportSource, i);
					}
				}
			}
			writeFooter(writer);
			writer.flush();
			writer.close();
			SPDialog.messageStr(
					"Export dokončen.\n" +
					"Počet exportovaných zásilek: " + counter + "\n"+
					"Export byl proveden do souboru: "+filename
					);
		} catch (FileNotFoundException ex) {
			// When the file cannot be opened, an error dialog is shown and the method still goes
			// on to return counter rather than -1.
			SPDialog.messageStr("Chyba při ukládání souboru (" + filename + ")", JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			// Any other exception, including one thrown by writeHeader, writeRow or writeFooter,
			// ends the export with -1.
			ex.printStackTrace();
			return -1;
		}
		
		return counter;
		
	}

	/**
	 * Vloží hlavičku exportu.
	 * Rozšiřuje se v podtřídách.
	 * @param writer @see BufferedWriter, do kterého je zapisován export.
	 */
	protected void writeHeader(BufferedWriter writer) throws Exception {
		
	}
	
	/**
	 * Vloží patičku exportu.
	 * Rozšiřuje se v podtřídách.
	 * @param writer @see BufferedWriter, do kterého je zapisován export.
	 */
	protected void writeFooter(BufferedWriter writer) throws Exception {
		
	}
	
  /**
   * Vloží jeden řádek exportu pro jeden záznam
   * Rozšiřuje se v podtřídách
   * @param writer @see BufferedWriter, do kterého je zapisován export. 
   * @param ds Datový zdroj
   * @param row Řádek k zapsání.
   */
	protected void writeRow(BufferedWriter writer, DataSource ds, int row) throws Exception {
		
		// The append order fixes the column order: date, number, address block, the shipment
		// fields, then centre name and code. Every cell ends with ';', so each line ends with
		// ";\n".
		StringBuffer rowToWrite = new StringBuffer();
		rowToWrite.append(writeElement(ds, row, "P000_DATUM"));
		rowToWrite.append(writeElement(ds, row, "P000_PODACI_CISLO"));
		rowToWrite.append(writeAdresat(ds, row));
		rowToWrite.append(writeElement(ds, row, "P000_POZNAMKA"));
		rowToWrite.append(writeElement(ds, row, "P000_UDANA"));
		rowToWrite.append(writeElement(ds, row, "P000_HMOTNOST"));
		rowToWrite.append(writeElement(ds, row, "P000_DOBIRKA"));
		// getFormattedString swaps this ID and the next one for abbreviations from the catalogues
		// in ZasilkyExport; an unknown ID is written as its toString.
		rowToWrite.append(writeElement(ds, row, "P911_ID_TYP_ZASILKY"));
		rowToWrite.append(writeElement(ds, row, "P910_ID_DOBIRKA"));
		rowToWrite.append(writeElement(ds, row, "P000_VS"));
		rowToWrite.append(writeElement(ds, row, "P000_KS"));
		rowToWrite.append(writeElement(ds, row, "P000_SS"));
		rowToWrite.append(writeElement(ds, row, "P000_CASTKA"));
		rowToWrite.append(writeStredisko(ds, row));
		rowToWrite.append('\n');
		writer.write(rowToWrite.toString());
		
	}
	
	/**
	 * A null field still yields an empty ';' cell, so every row has the same number of address
	 * columns whatever data is present.
	 */
	protected String writeAdresat(DataSource ds, int row) throws Exception {
		
		String writer = "";
		writer += writeElement(ds, row, "P000_AD_A001_NAZEV");
		writer += writeElement(ds, row, "P000_AD_A001_PRIJMENI");
		writer += writeElement(ds, row, "P000_AD_A001_JMENO");
		writer += writeElement(ds, row, "P000_AD_A001_OSOBA");
		writer += writeElement(ds, row, "P000_AD_A001_PSC");
		writer += writeElement(ds, row, "P000_AD_A900_ID_STAT");
		
		writer += writeElement(ds, row, "P000_AD_A001_ULICE");
		writer += writeElement(ds, row, "P000_AD_A001_CISO");
		writer += writeElement(ds, row, "P000_AD_A001_CISP");
		writer += writeElement(ds, row, "P000_AD_A001_OBEC");
		writer += writeElement(ds, row, "P000_AD_A001_POSTA");
		
		writer += writeElement(ds, row, "P000_AD_A001_ORGJEDNOTKA");
		writer += writeElement(ds, row, "P000_AD_A001_CASTOBCE");
		writer += writeElement(ds, row, "P000_AD_A001_KRAJ");

		writer += writeElement(ds, row, "P000_AD_A001_OKRES");
		writer += writeElement(ds, row, "P000_AD_A001_EMAIL");
		writer += writeElement(ds, row, "P000_AD_A001_TELEFON");
		writer += writeElement(ds, row, "P000_AD_A001_REP");
		writer += writeElement(ds, row, "P000_AD_A001_FAX");
		writer += writeElement(ds, row, "P000_AD_A001_MOBIL");
		writer += writeElement(ds, row, "P000_AD_A001_WWW");
		writer += writeElement(ds, row, "P000_AD_A001_UCET");
		writer += writeElement(ds, row, "P000_AD_A001_UCET_ABO");
		writer += writeElement(ds, row, "P000_AD_A001_UCET_IBAN");
		writer += writeElement(ds, row, "P000_AD_A903_ID");
		writer += writeElement(ds, row, "P000_AD_A001_UCET_NAZEV");
		writer += writeElement(ds, row, "P000_AD_A001_KODCISLO");
		writer += writeElement(ds, row, "P000_AD_A001_KODZNAK");
		writer += writeElement(ds, row, "P000_AD_A001_ICO");
		writer += writeElement(ds, row, "P000_AD_A001_DIC");
		return writer;
		
	}

	protected String writeStredisko(DataSource ds, int row) throws Exception {
		
		// The centre ID of the shipment is the key for both lookups in strediskaDS.
		Object strediskoId = ds.getValueAt(row, "P002_ID");
		String stredisko = "";
		// An unknown ID gives "" for both name and code, so the two cells come out as ";;".
		stredisko += formatString(getNazevStrediska(strediskoId));
		stredisko += formatString(getKodStrediska(strediskoId));
		return stredisko;
		
	}
	
	/**
	 * Mapování číselníku doplnkových služeb na atributy elementu xml
	 */
	protected static HashMap<String, String> doplSluzbyMap = new HashMap<String, String>();
	static {
		// Keys are service abbreviations (P912_ZKRATKA), and several keys share one target name.
		// This static field hides the same-named one in ZasilkyExport, so code in this class reads
		// this copy.
		doplSluzbyMap.put("03C", "sDodejkou");
		doplSluzbyMap.put("03Z", "sDodejkou");
		doplSluzbyMap.put("04C", "sDobirkou");
		doplSluzbyMap.put("04Z", "sDobirkou");
		doplSluzbyMap.put("08C", "doVlRukouAdresata");
		doplSluzbyMap.put("08Z", "dolVlastnichRukou");
		doplSluzbyMap.put("01C", "doVlRukouZmocnence");
		doplSluzbyMap.put("08_2C", "doVlRukouAdresataZastupce");
		doplSluzbyMap.put("28CBO", "viceBalikuBO");
		doplSluzbyMap.put("27CPB", "viceBalikuPB");
		doplSluzbyMap.put("28C", "terminovanaVyplata");
		doplSluzbyMap.put("30C", "prodlouzeneUlozeni");
		doplSluzbyMap.put("20C", "neukladat");
		doplSluzbyMap.put("22C", "ulozitDesetDnu");
		doplSluzbyMap.put("40C", "ulozitSedmDnu");
		doplSluzbyMap.put("21C", "ulozitTriDny");
		doplSluzbyMap.put("90C", "datovySoubor");
		doplSluzbyMap.put("90Z", "datovySoubor");
		doplSluzbyMap.put("11C", "krehce");
		doplSluzbyMap.put("11Z", "krehce");
		doplSluzbyMap.put("10C", "neskladne");
		doplSluzbyMap.put("10Z", "neskladne");
		doplSluzbyMap.put("10CBO", "neskladneNizsiCena");
		doplSluzbyMap.put("12C", "krehceNeskladne");
		doplSluzbyMap.put("12CBO", "krehceNeskladne");
		doplSluzbyMap.put("19C", "plombovano");
		doplSluzbyMap.put("15C", "pilne");
		doplSluzbyMap.put("41C", "NevracetVlozitDoSchranky");
		doplSluzbyMap.put("42C", "NevkladatDoSchranky");
	}
	protected void writeDoplnkoveSluzby(DataSource ds, int row) throws Exception {
		
		String sluzbyRow = "";
		try {
			DataSource doplnkoveSluzbyCislenik = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
			// Loads the services attached to this shipment by its P000_ID; if that value is not an
			// Integer, the cast throws and the catch below prints it.
			DataSource sluzby = PostOfficeDataSource.doplSluzbyProZasilkuDetail((Integer) ds.getValue("P000_ID", row) );
			for (int i = 0; i < sluzby.getRowCount(); i++) {
				Object sluzbaId = sluzby.getValueAt(i, "P912_ID");
				if (sluzbaId != null) {
					Object active = sluzby.getValueAt(i, "P105_AKTIVNI");
					// Only services flagged "A" count; any other value, or null, is skipped.
					if (active != null && active.equals("A")) {
						// A negative index means the service ID is not in the catalogue, so that
						// service is skipped.
						int rowIndex = doplnkoveSluzbyCislenik.getRowIndex("P912_ID", sluzbaId); 
						if (rowIndex >= 0) {
							String kodSluzby = (String) doplnkoveSluzbyCislenik.getValueAt(rowIndex, "P912_ZKRATKA");
							if (kodSluzby != null) {
								String xmlElement = doplSluzbyMap.get(kodSluzby);
								if (xmlElement != null) {
									// Each active service whose abbreviation has a mapping adds
									// one "true;" cell; the mapped name itself is not written.
									sluzbyRow += formatString("true");
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// Errors are printed and the method returns normally.
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Z datového zdroje a řádku vytáhne hodnotu v daném sloupci.
	 * Tu "nadesignuje" a celou hodnotu formátuje pomocí @see formatString
	 * @param ds @see DataSource
	 * @param row Řádek, který chceme vysázet
	 * @param columnName Název sloupce z datového zdroje
	 * @return Řetězec hodnoty ve vhodném formátu.
	 */
	protected String writeElement(DataSource ds, int row, String columnName) throws Exception {
		
		// A null value leads to getFormattedString returning null and formatString returning a
		// bare ";".
		Object value = ds.getValueAt(row, columnName);
		// Date columns such as P000_DATUM become day.month.year without leading zeros, with 1
		// added to the zero-based Calendar month.
		return formatString(getFormattedString(value, columnName));
		
	}
	
	/**
	 * Plain text gets only the separator: "Praha" becomes "Praha;". Null gives ";", an empty cell.
	 */
	protected String formatString(String value) throws Exception {
		
		if (value != null) {
			// A value containing a quote, ';' or a line break is wrapped in quotes, with inner
			// quotes doubled; for example, ab"c becomes "ab""c";.
			if (value.indexOf("\"") >= 0 || value.indexOf(";") >= 0
					|| value.indexOf("\n") >= 0 || value.indexOf("\r") >= 0) {
				value = "\"" + value.replace("\"", "\"\"") + "\"";
			}
			return value+";";
		}
		return ";";
		
	}
	
}

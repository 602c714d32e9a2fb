/*
 * Exports shipment rows as an XML document encoded in windows-1250, with one zaznam element per
 * row holding the addressee, shipment fields, additional services and cost centre. doExport
 * selects rows, writes the header, each row and the footer, then closes the file. When the
 * isNaturalMedicaments customization is on, the selection step is skipped and only rows whose
 * P917_ID equals ODCHOZI_NM_VYTISTENA are written. In that mode the file is first written into the
 * temp directory and copied to the configured name, and then the exported rows are switched to
 * ODCHOZI_NM_EXPORTOVANA. Every value reaches the file through writeString, which escapes XML
 * special characters and writes an empty element for null.
 */
package cz.solrero.postoffice.exporty;

import cz.solrero.calc.KalkApi;
import cz.solrero.calc.Zasilka;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.ZadaneUdaje;
import cz.solrero.postoffice.model.StavZpracovaniZasilky;
import cz.solrero.tools.SPFile;
import cz.solrero.ui.SPDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ZasilkyXMLExport extends ZasilkyExport { 

	/**
	 * Returns the number of rows written. Returns -1 on a cancelled selection, when the
	 * customization finds no printed row, when the file cannot be created, or on any exception
	 * other than FileNotFoundException. For FileNotFoundException it shows an error dialog and
	 * returns the count reached so far.
	 */
	public int doExport(DataSource exportSource) {

		int[] selectedRows = null;
		int counter = 0;
		List<Integer> exportovaneRadky = new ArrayList<Integer>();

		try {

			// Under the customization selectedRows stays null, so the loops below scan every row
			// of the source.
			if (!PostOfficeCustomizations.isNaturalMedicaments()) {
				selectedRows = getRowsToExport(exportSource);
			}

		} catch (CancelException ex) {
			return -1;
		}
		
		// preCounter only ever reaches 1: once one printed row is found, later rows are not
		// compared. If none is found, the method stops before any file is created.
		if (PostOfficeCustomizations.isNaturalMedicaments()) {
			int preCounter = 0;

			if (selectedRows != null) {
				for (int i = 0; i < selectedRows.length; i++) {
					if (preCounter == 0) {
						if (exportSource.getValueAt(selectedRows[i], "P917_ID") != null && exportSource.getValueAt(selectedRows[i], "P917_ID").equals(
								StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getId())) {
							preCounter++;
						}
					}
				}
			} else {
				for (int i = 0; i < exportSource.getRowCount(); i++) {
					if (preCounter == 0) {
						if (exportSource.getValueAt(i, "P917_ID") != null && exportSource.getValueAt(i, "P917_ID").equals(StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getId())) {
							preCounter++;
						}
					}
				}
			}
			
			if (preCounter == 0) {
				System.err.println("No records to export found. Export canceled.");
				return -1;
			}
		}
		
		// filename is kept for the final copy and the message, even when the writer targets the
		// temp file.
		String filename = ExportFormat.getExportFileName();
		if (PostOfficeCustomizations.isNaturalMedicaments()) {
			File f = new File(filename);
			// export goes to a temporary file first, then it is copied to the target
			String file = new File(System.getProperty("java.io.tmpdir"), f.getName()).getPath();
			System.out.println("ZasilkyXMLExport.doExport() tmp file:" + file);
			setTargetFileName(file);
		} else {
			setTargetFileName(filename);
		}
		
		File f = createTargetFile();
		if (f == null)
			return -1;

		try {
			// The charset here must match the encoding named in writeHeader's declaration.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "windows-1250"));

			writeHeader(writer);

			if (exportSource != null) {
				

				if (selectedRows != null) {
					for (int i = 0; i < selectedRows.length; i++) {
						
						// Defaults to true, so without the customization every selected row is
						// written.
						boolean exportuj = true;
						
						if (PostOfficeCustomizations.isNaturalMedicaments()) {
							exportuj = false;
							if (exportSource.getValueAt(selectedRows[i], "P917_ID") != null && exportSource.getValueAt(selectedRows[i], "P917_ID").equals(
									StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getId())) {
								exportuj = true;
							}
						}
						 
						if (exportuj) {
							counter++;
							writeRow(writer, exportSource, selectedRows[i]);
							// The row is queued for the state change only after writeRow succeeds,
							// and the change is made only once the target file has been copied, so
							// on any failure the rows stay in the printed state and will be picked up
							// again by the next export.
							if (PostOfficeCustomizations.isNaturalMedicaments())
								exportovaneRadky.add(selectedRows[i]);
						}
					}
				} else {
					for (int i = 0; i < exportSource.getRowCount(); i++) {

						// Same filter as the selected-rows branch, applied by source index.
						boolean exportuj = true;
						
						if (PostOfficeCustomizations.isNaturalMedicaments()) {
							exportuj = false;
							if (exportSource.getValueAt(i, "P917_ID") != null && exportSource.getValueAt(i, "P917_ID").equals(StavZpracovaniZasilky.ODCHOZI_NM_VYTISTENA.getId())) {
								exportuj = true;
							}
						}
						
						if (exportuj) {
							counter++;
							writeRow(writer, exportSource, i);
							if (PostOfficeCustomizations.isNaturalMedicaments())
								exportovaneRadky.add(i);
						}
					}
				}
			}
			
			writeFooter(writer);

			writer.flush();
			writer.close();
			// The completion dialog is shown only outside the customization.
			if (!PostOfficeCustomizations.isNaturalMedicaments()) {
				SPDialog.messageStr("Export dokončen.\nPočet exportovaných zásilek: " + counter + "\n" + "Export byl proveden do souboru: "
						+ filename);
			}
			// The copy runs after the writer is closed, so the complete file is copied. If the
			// copy throws, the catch below returns -1 before any row state is changed.
			if (PostOfficeCustomizations.isNaturalMedicaments()) {
				SPFile.copy(f, new File(filename));
				for (int r : exportovaneRadky)
					exportSource.setValueAt(StavZpracovaniZasilky.ODCHOZI_NM_EXPORTOVANA.getId(), r, "P917_ID");
			}

		} catch (FileNotFoundException ex) {
			SPDialog.messageStr("Chyba při ukládání souboru (" + filename + ")", JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}

		return counter;
	}

	protected void writeHeader(BufferedWriter writer) throws Exception {
		// The declaration announces windows-1250, the charset doExport writes the file in.
		writer.write("<?xml version=\"1.0\" encoding=\"windows-1250\"?>\n");
		writer.write("<pozasilky>\n");
	}

	protected void writeFooter(BufferedWriter writer) throws Exception {
		writer.write("</pozasilky>\n");
	}

	/**
	 * Fields are written in a fixed order. A null value still produces an element, as a
	 * self-closing tag, so every record has the same structure.
	 */
	protected void writeRow(BufferedWriter writer, DataSource ds, int row) throws Exception {

		writer.write("  <zaznam>\n");
		
		writeAdresat(writer, ds, row);
		
		writeElement(writer, ds, row, "datum", "P000_DATUM", "    ");
		writeElement(writer, ds, row, "poznamka", "P000_POZNAMKA", "    ");
		
		writeElement(writer, ds, row, "podaciCislo", "P000_PODACI_CISLO", "    ");
		
		writeElement(writer, ds, row, "udanaCena", "P000_UDANA", "    ");		
		writeElement(writer, ds, row, "hmotnost", "P000_HMOTNOST", "    ");
		writeElement(writer, ds, row, "dobirka", "P000_DOBIRKA", "    ");
		
		writeElement(writer, ds, row, "typZasilky", "P911_ID_TYP_ZASILKY", "    ");
		
		writeElement(writer, ds, row, "dobirkovaPoukazka", "P910_ID_DOBIRKA", "    ");
				
		writeElement(writer, ds, row, "vs", "P000_VS", "    ");
		writeElement(writer, ds, row, "ks", "P000_KS", "    ");
		writeElement(writer, ds, row, "ss", "P000_SS", "    ");
		
		writeElement(writer, ds, row, "prideleneCislo", "P000_PRIDELENE_CISLO", "    ");
		
		writeDoplnkoveSluzby(writer, ds, row, "    ");
		
		writeStredisko(writer, ds, row);
		
		writer.write("  </zaznam>\n");
		
	}

	/**
	 * Writes four fixed groups (adresa, kontakt, banka, dalsi) inside adresat, with the child
	 * elements indented eight spaces.
	 */
	protected void writeAdresat(BufferedWriter writer, DataSource ds, int row) throws Exception {

		writer.write("    <adresat>\n");

		writer.write("      <adresa>\n");
		String odsaz = "        ";
		writeElement(writer, ds, row, "nazev", "P000_AD_A001_NAZEV", odsaz);
		writeElement(writer, ds, row, "prijmeni", "P000_AD_A001_PRIJMENI", odsaz);
		writeElement(writer, ds, row, "jmeno", "P000_AD_A001_JMENO", odsaz);

		writeElement(writer, ds, row, "konOsoba", "P000_AD_A001_OSOBA", odsaz);
		writeElement(writer, ds, row, "psc", "P000_AD_A001_PSC", odsaz);
		
		writeElement(writer, ds, row, "stat", "P000_AD_A900_ID_STAT", odsaz);
		
		writeElement(writer, ds, row, "ulice", "P000_AD_A001_ULICE", odsaz);
		writeElement(writer, ds, row, "ciso", "P000_AD_A001_CISO", odsaz);
		writeElement(writer, ds, row, "cisp", "P000_AD_A001_CISP", odsaz);
		writeElement(writer, ds, row, "obec", "P000_AD_A001_OBEC", odsaz);
		writeElement(writer, ds, row, "posta", "P000_AD_A001_POSTA", odsaz);
		writeElement(writer, ds, row, "orgJednotka", "P000_AD_A001_ORGJEDNOTKA", odsaz);
		writeElement(writer, ds, row, "castObce", "P000_AD_A001_CASTOBCE", odsaz);
		writeElement(writer, ds, row, "kraj", "P000_AD_A001_KRAJ", odsaz);
		writeElement(writer, ds, row, "okres", "P000_AD_A001_OKRES", odsaz);
		writer.write("      </adresa>\n");
		
		writer.write("      <kontakt>\n");
		odsaz = "        ";
		writeElement(writer, ds, row, "email", "P000_AD_A001_EMAIL", odsaz);
		writeElement(writer, ds, row, "tel", "P000_AD_A001_TELEFON", odsaz);
		writeElement(writer, ds, row, "rep", "P000_AD_A001_REP", odsaz);
		writeElement(writer, ds, row, "fax", "P000_AD_A001_FAX", odsaz);
		writeElement(writer, ds, row, "mobil", "P000_AD_A001_MOBIL", odsaz);
		writeElement(writer, ds, row, "www", "P000_AD_A001_WWW", odsaz);		
		writer.write("      </kontakt>\n");
		
		writer.write("      <banka>\n");
		odsaz = "        ";		
		writeElement(writer, ds, row, "ucet", "P000_AD_A001_UCET", odsaz);
		writeElement(writer, ds, row, "ucetAbo", "P000_AD_A001_UCET_ABO", odsaz);
		writeElement(writer, ds, row, "ucetIban", "P000_AD_A001_UCET_IBAN", odsaz);
		
		// kódový řetězec bankovního ústavu
		writeElement(writer, ds, row, "kodBanky", "P000_AD_A903_ID", odsaz);
		
		writeElement(writer, ds, row, "ucetNazev", "P000_AD_A001_UCET_NAZEV", odsaz);
		writer.write("      </banka>\n");
		
		writer.write("      <dalsi>\n");
		odsaz = "        ";		
		writeElement(writer, ds, row, "cisKod", "P000_AD_A001_KODCISLO", odsaz);
		writeElement(writer, ds, row, "kodAdresata", "P000_AD_A001_KODZNAK", odsaz);
		writeElement(writer, ds, row, "ico", "P000_AD_A001_ICO", odsaz);
		writeElement(writer, ds, row, "dic", "P000_AD_A001_DIC", odsaz);
		writer.write("      </dalsi>\n");
		
		writer.write("    </adresat>\n");
		
	}
	
	/**
	 * Writes one element with the value "true" for each active service that the shipment's Zasilka
	 * lists and that has an XML element name. A null indent becomes two spaces. Exceptions inside
	 * the try are printed and swallowed, so the closing tag is still written.
	 */
	protected void writeDoplnkoveSluzby (BufferedWriter writer, DataSource ds, int row, String odsazeni) throws Exception {
		
		if (odsazeni == null)
			odsazeni = "  ";
		
		writer.write(odsazeni + "<doplnkoveSluzby>\n");
		
		try {
		
			DataSource doplnkoveSluzbyCislenik = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
			// The cast requires P000_ID to be an Integer. Any other type throws
			// ClassCastException, which is caught below.
			DataSource sluzby = PostOfficeDataSource.doplSluzbyProZasilkuDetail((Integer) ds.getValueAt(row, "P000_ID"));
			
			Object typZasilky = ds.getValueAt(row, "P911_ID_TYP_ZASILKY");
			Object stat = ds.getValueAt(row, "P000_AD_A900_ID_STAT");
			String kodZasilka = (String) ZadaneUdaje.getKodZasilky(typZasilky);

			Zasilka z = null;
			// Without a shipment type or a country no Zasilka is looked up, and the element is
			// closed empty.
			if ((typZasilky == null) || (stat == null)) {
				z = null;
			} else {
				z = KalkApi.getZasilka(kodZasilka, (String) stat);
			}
			
			if (z == null) {
				writer.write(odsazeni + "</doplnkoveSluzby>\n");
				return;
			}
			
			for (int i = 0; i < sluzby.getRowCount(); i++) {
				
				Object sluzbaId = sluzby.getValueAt(i, "P912_ID");
				if (sluzbaId == null)
					continue;
				
				Object active = sluzby.getValueAt(i, "P105_AKTIVNI");
				// Only the value "A" counts as active. Null or any other value skips the service.
				if ((active == null) || !active.equals("A"))
					continue;
				
				// A negative index means the service id is not in the catalogue, so the service is
				// skipped.
				int rowIndex = doplnkoveSluzbyCislenik.getRowIndex("P912_ID", sluzbaId);
				if (rowIndex >= 0) {
					String kodSluzby = (String) doplnkoveSluzbyCislenik.getValueAt(rowIndex, "P912_ZKRATKA");
					// Skips services whose abbreviation is missing or not in the Zasilka's list of
					// allowed services. Abbreviations without an entry in doplSluzbyMap produce no
					// element.
					if ((kodSluzby == null) || !z.sluzby.contains(kodSluzby))
						continue;
					
					String xmlElement = doplSluzbyMap.get(kodSluzby);
					if (xmlElement != null) {
						writeString(writer, xmlElement, "true", odsazeni + "  ");
					}
				}
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} 

		writer.write(odsazeni + "</doplnkoveSluzby>\n");
	}
	
	/**
	 * The name and code are looked up by the row's P002_ID and written with six-space indentation.
	 */
	protected void writeStredisko(BufferedWriter writer, DataSource ds, int row) throws Exception {

		String odsazeni = "      ";
		
		Object p002id = ds.getValueAt(row, "P002_ID");
		String nazev = getNazevStrediska(p002id);
		String kod = getKodStrediska(p002id); 

		writer.write("    <stredisko>\n");
		writeString(writer, "nazev", getFormattedString(nazev, "P000_A001_NAZEV"), odsazeni);
		writeString(writer, "kod", getFormattedString(kod, "P000_A001_KODZNAK"), odsazeni);
		writer.write("    </stredisko>\n");
	}
	
	/**
	 * Uses the default four-space indent for child elements of zaznam.
	 */
	protected void writeElement(BufferedWriter writer, DataSource ds, int row, String elementName, String columnName) throws Exception {
		writeElement(writer, ds, row, elementName, columnName, "    ");
	}
	
	protected void writeElement(BufferedWriter writer, DataSource ds, int row, String elementName, String columnName, String odsazeni) throws Exception {
		
		Object value = ds.getValueAt(row, columnName);
		writeString(writer, elementName, getFormattedString(value, columnName), odsazeni);
	}
	
	/**
	 * The ampersand is replaced first so the entities added afterwards are not escaped again:
	 * "a<b" becomes "a&lt;b", not "a&amp;lt;b". Null writes a self-closing element, while an empty
	 * string writes an open and close pair. A null indent becomes empty.
	 */
	protected void writeString(BufferedWriter writer, String elementName, String value, String odsazeni) throws Exception {
		
		if (odsazeni == null)
			odsazeni = "";
		
		if (value != null) {
			
			value = value.replaceAll("&", "&amp;");
			value = value.replaceAll("\"", "&quot;"); // znak dvojitých uvozovek
			value = value.replaceAll("'", "&apos;"); // znak jednoduchých uvozovek
			value = value.replaceAll("<", "&lt;");
			value = value.replaceAll(">", "&gt;");
			
			writer.write(odsazeni + "<" + elementName + ">" + value + "</" + elementName + ">\n");
		
		} else {
			writer.write(odsazeni + "<" + elementName + "/>\n");
		}
		
	}	
	
}

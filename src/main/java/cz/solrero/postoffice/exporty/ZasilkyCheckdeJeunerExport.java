/*
 * Writes a shorter set of shipment columns through the fixed-column base class. The constructor
 * gives each written column a width. writeRow and writeAdresat override the parent versions to
 * choose and order the columns, and they drop the centre and most address fields.
 */
package cz.solrero.postoffice.exporty;

import cz.solrero.db.DataSource;

import java.io.BufferedWriter;

public class ZasilkyCheckdeJeunerExport extends ZasilkyFixedColumnsExport {
	
	/**
	 * All 17 columns written by writeRow and writeAdresat get a width here, in the same order they
	 * are written. The widths add up to 277. A column added to the output needs a matching entry.
	 */
	public ZasilkyCheckdeJeunerExport() {
		/* Nasetování šířky sloupců */
		setColumnWidth("P000_DATUM", 12);
		setColumnWidth("P000_AD_A001_KODZNAK", 14);
		setColumnWidth("P000_AD_A001_NAZEV", 32);
		setColumnWidth("P000_AD_A001_OSOBA", 30);
		setColumnWidth("P000_AD_A001_ULICE", 32);
		setColumnWidth("P000_AD_A001_CISO", 5);
		setColumnWidth("P000_AD_A001_CISP", 5);
		setColumnWidth("P000_AD_A001_OBEC", 32);
		setColumnWidth("P000_AD_A001_PSC", 10);
		setColumnWidth("P000_AD_A900_ID_STAT", 5);
		setColumnWidth("P000_PODACI_CISLO", 13);
		setColumnWidth("P000_UDANA", 10);
		setColumnWidth("P000_DOBIRKA", 10);
		setColumnWidth("P000_CASTKA", 10);
		setColumnWidth("P000_HMOTNOST", 10);
		setColumnWidth("P000_VS", 15);
		setColumnWidth("P000_POZNAMKA", 32);
	}
	
	@Override
	protected void writeRow(BufferedWriter writer, DataSource ds, int row) throws Exception {
		
		// The address block comes right after the date here. There are no centre cells, and the
		// line ends only in the "\n" added below.
		StringBuffer rowToWrite = new StringBuffer();
		rowToWrite.append(writeElement(ds, row, "P000_DATUM"));
		rowToWrite.append(writeAdresat(ds, row));
		rowToWrite.append(writeElement(ds, row, "P000_PODACI_CISLO"));
		rowToWrite.append(writeElement(ds, row, "P000_UDANA"));
		rowToWrite.append(writeElement(ds, row, "P000_DOBIRKA"));
		rowToWrite.append(writeElement(ds, row, "P000_CASTKA"));
		rowToWrite.append(writeElement(ds, row, "P000_HMOTNOST"));
		rowToWrite.append(writeElement(ds, row, "P000_VS"));
		rowToWrite.append(writeElement(ds, row, "P000_POZNAMKA"));
		
		writer.write(rowToWrite.toString() + "\n");
		
	}
	
	/**
	 * Replaces the parent's longer address block with nine fields, starting with KODZNAK.
	 */
	protected String writeAdresat(DataSource ds, int row) throws Exception {
		
		String writer = "";
		writer += writeElement(ds, row, "P000_AD_A001_KODZNAK");
		writer += writeElement(ds, row, "P000_AD_A001_NAZEV");
		writer += writeElement(ds, row, "P000_AD_A001_OSOBA");
		writer += writeElement(ds, row, "P000_AD_A001_ULICE");
		writer += writeElement(ds, row, "P000_AD_A001_CISO");
		writer += writeElement(ds, row, "P000_AD_A001_CISP");
		writer += writeElement(ds, row, "P000_AD_A001_OBEC");
		writer += writeElement(ds, row, "P000_AD_A001_PSC");
		writer += writeElement(ds, row, "P000_AD_A900_ID_STAT");
		return writer;
		
	}
	
}

/*
 * Writes shipment rows from a DataSource to a text file, one line per row, with five fields each
 * padded or cut to a fixed width and no separators. doExport picks the rows, creates the target
 * file, and calls writeHeader, writeRow for each row, and then writeFooter; the header and footer
 * are empty here and can be overridden. Each field goes through getFormattedString, then
 * getColumnLength, then formatString. Widths come from setColumnWidth calls made before the
 * export, and any column without a width gets 255.
 */
package cz.solrero.postoffice.exporty;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.ui.SPDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ZasilkyFixedColumnsExport extends ZasilkyExport {
	
	/**
	 * Maps each column name to its width. setColumnWidth fills it and getColumnLength reads it, so
	 * widths must be set before doExport runs.
	 */
	HashMap<String, Integer> columnWidths = new HashMap<String,Integer>();
	
	public ZasilkyFixedColumnsExport() {
		
	}
	
	public void setColumnWidth(String columnName, int width) {
		columnWidths.put(columnName, width);
	}
	
	/**
	 * Returns the number of rows written. Returns -1 when the row choice is cancelled, the target
	 * file cannot be created, or writing throws. A null selection means every row of the source is
	 * written.
	 */
	public int doExport(DataSource exportSource) {

		int[] selectedRows = null;
		int counter = 0;

		try {
			selectedRows = getRowsToExport(exportSource);

		} catch (CancelException ex) {
			return -1;
		}
		
		String filename = ExportFormat.getExportFileName();
		setTargetFileName(filename);
		
		File f = createTargetFile();
		if (f == null)
			return -1;

		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(f));

			writeHeader(writer);

			// With a null source only the header and footer are written, and the count stays 0.
			if (exportSource != null) {
				
				if (selectedRows != null) {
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
			SPDialog.messageStr("Export dokončen.\nPočet exportovaných zásilek: " + counter + "\n" + "Export byl proveden do souboru: "
					+ filename);

		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}

		return counter;
	}

	protected void writeHeader(BufferedWriter writer) throws Exception {

	}

	protected void writeFooter(BufferedWriter writer) throws Exception {
		
	}

	/**
	 * The field order is fixed. Fields are joined without separators and the line ends with "\n".
	 */
	protected void writeRow(BufferedWriter writer, DataSource ds, int row) throws Exception {

		StringBuffer rowToWrite = new StringBuffer();
		//  datum podací č. udaná výše dobírky hmotnost
		
		rowToWrite.append(writeElement(ds, row, "P000_DATUM"));
		rowToWrite.append(writeElement(ds, row, "P000_PODACI_CISLO"));
		rowToWrite.append(writeElement(ds, row, "P000_UDANA"));
		rowToWrite.append(writeElement(ds, row, "P000_CASTKA"));
		rowToWrite.append(writeElement(ds, row, "P000_HMOTNOST"));
		
		writer.write(rowToWrite.toString() + "\n");
	}

	/**
	 * Columns whose class is a Number are right-aligned so digits line up. Every other column, and
	 * any column the source cannot describe (null Column), is left-aligned.
	 */
	protected String writeElement(DataSource ds, int row, String columnName) throws Exception {
		Object value = ds.getValueAt(row, columnName);
		
		boolean leftAlign = true;
		Column col = ds.getColumn(columnName);
		if (col != null) {
			if (Number.class.isAssignableFrom(col.getColumnClass())) {
				leftAlign = false;
			}
		}
		
		return formatString(getFormattedString(value, columnName), getColumnLength(columnName), leftAlign);
	}
	
	/**
	 * A null value returns null, which formatString turns into blanks. A lookup with no matching
	 * code falls through to toString. For dates the Calendar month is 0-based, so day 5 of month
	 * index 2 becomes "5.3." followed by the year, with no zero padding.
	 */
	protected String getFormattedString(Object value, String fieldName) {
		if (value == null)
			return null;

		if (fieldName != null) {
			if (fieldName.equals("P911_ID_TYP_ZASILKY")) {
				String zkratka = ZasilkyXMLExport.typyZasilek.get(value);
				if (zkratka != null)
					return zkratka;
			}
			if (fieldName.equals("P910_ID_DOBIRKA")) {
				String zkratka = ZasilkyXMLExport.typyDobirkovePoukazky.get(value);
				if (zkratka != null)
					return zkratka;
			}
			if (fieldName.equals("P000_DATUM") && (value instanceof Date)) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime((Date) value);
				return calendar.get(Calendar.DAY_OF_MONTH) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.YEAR);
			}
			if (fieldName.equals("P00_UDANA") || fieldName.equals("P00_DOBIRKA")) {
				String zkratka = ZasilkyXMLExport.typyDobirkovePoukazky.get(value);
				if (zkratka != null)
					return zkratka;
			}
		}

		return value.toString();
	}
	
	/**
	 * Width 0 drops the column entirely. Null becomes one space before padding. For example, "AB"
	 * at width 5 becomes "AB   " when left-aligned and "   AB" when right-aligned, and "ABCDEFG"
	 * at width 3 becomes "ABC". A negative width makes substring throw.
	 */
	protected String formatString (String value, int width, boolean leftAlign) throws Exception {
		if (width == 0)
			return "";
		
		if (value == null) value = " ";
		if (value.length() > width) value = value.substring(0, width);
		
		while (value.length() < width) {
			if (leftAlign) value = value + " ";
			else value = " " + value;
		}
		
		return value;
	}
	
	/**
	 * Falls back to 255 for any column without a configured width.
	 */
	protected int getColumnLength(String columnName) {
		if (columnWidths.get(columnName) != null) {
			return columnWidths.get(columnName);
		}
		return 255;
	}
}

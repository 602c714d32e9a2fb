/*
 * Exports shipment rows into a CSV file for the electronic submission sheet: one sender head line
 * followed by one line per shipment. doExport takes the user's selected rows, or every row, asks
 * for a file name, creates the file and walks the rows. For each row it builds a sender map with
 * getOdesilatel and a shipment map with getZasilka, both keyed by the constants below. It checks
 * them with checkOdesilatel and checkZasilka and passes them to ElektronickyPodaciArchExport
 * through writeHeadRow and writeRow. The first row that passes fixes the file's sender, later rows
 * with another sender are left out, and the method returns the number of shipments written or -1.
 */
package cz.solrero.postoffice.exporty;

import cz.solrero.db.DataSource;
import cz.solrero.export.epa.ElektronickyPodaciArchBadFormatException;
import cz.solrero.export.epa.ElektronickyPodaciArchExport;
import cz.solrero.export.epa.ElektronickyPodaciArchSluzbyAPI;
import cz.solrero.postoffice.ExportFormat;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.DateUtil;
import cz.solrero.ui.SPDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Tato trida slouzi pro uzivatele jako klient aby mu umoznila exportovat do formatu elektronickeho podacicho archu, do souboru typu csv
 *
 */

public class ElektronickyPodaciArch extends ZasilkyExport{
	
	/**
	 * Keys of the sender map. odesilateleEquals compares the first eight, checkOdesilatel requires
	 * the first three, and writeHeadRow passes all ten on.
	 */
	public static final String ODESILATEL_NAZEV="ODESILATEL_NAZEV";
	public static final String ODESILATEL_PSC="ODESILATEL_PSC";
	public static final String ODESILATEL_OBEC="ODESILATEL_OBEC";
	public static final String ODESILATEL_CASTOBCE="ODESILATEL_CASTOBCE";
	public static final String ODESILATEL_ULICE="ODESILATEL_ULICE";
	public static final String ODESILATEL_CISP="ODESILATEL_CISP";
	public static final String ODESILATEL_CISO="ODESILATEL_CISO";
	public static final String ODESILATEL_STAT="ODESILATEL_STAT";
	public static final String ODESILATEL_TELEFON="ODESILATEL_TELEFON";
	public static final String ODESILATEL_EMAIL="ODESILATEL_EMAIL";
	
	/**
	 * Keys of the shipment map. Values are String except HMOTNOST, DOBIRKA and UDANA_CENA
	 * (Double), SLUZBY (List of String) and DATUM (Date), matching the casts in checkZasilka and
	 * writeRow.
	 */
	public static final String ZASILKA_TYP="ZASILKA_TYP";
	public static final String ZASILKA_SLUZBY="ZASILKA_SLUZBY";
	public static final String ZASILKA_PODACI_CISLO="ZASILKA_PODACI_CISLO";
	public static final String ZASILKA_HMOTNOST="ZASILKA_HMOTNOST";
	public static final String ZASILKA_DOBIRKA="ZASILKA_DOBIRKA";
	public static final String ZASILKA_UDANA_CENA="ZASILKA_UDANA_CENA";
	public static final String ZASILKA_VS="ZASILKA_VS";
	public static final String ZASILKA_DOBIRKOVA_POUKAZKA = "DOBIRKOVA_POUKAZKA";
	public static final String ZASILKA_POZNAMKA="ZASILKA_POZNAMKA";
	public static final String ZASILKA_DATUM="ZASILKA_DATUM";
	
	/**
	 * Addressee keys live in the same map as the ZASILKA_ keys, so one map carries everything for
	 * one export line.
	 */
	public static final String ADRESAT_NAZEV="ADRESAT_NAZEV";
	public static final String ADRESAT_PSC="ADRESAT_PSC";
	public static final String ADRESAT_OBEC="ADRESAT_OBEC";
	public static final String ADRESAT_CASTOBCE="ADRESAT_CASTOBCE";
	public static final String ADRESAT_ULICE="ADRESAT_ULICE";
	public static final String ADRESAT_CISP="ADRESAT_CISP";
	public static final String ADRESAT_CISO="ADRESAT_CISO";
	public static final String ADRESAT_STAT="ADRESAT_STAT";
	public static final String ADRESAT_TELEFON="ADRESAT_TELEFON";
	public static final String ADRESAT_EMAIL="ADRESAT_EMAIL";
	
	
	public ElektronickyPodaciArch(){
		
	}
	@Override
	public int doExport(DataSource exportSource)
	{
		// Counts shipment lines actually written. The value -1 is returned instead for a cancelled
		// dialog, a missing file name, a file that could not be created, or an unexpected error.
		int returnCode = 0;
		int[] selectedRows = null;
		
		try
		{
			// A null result makes the loop below walk every row of exportSource by index.
			selectedRows = getRowsToExport(exportSource);
		} catch(CancelException ex)
		{
			return -1;
		}
		
		
		String filename = ExportFormat.getExportFileName();
		if(filename == null || filename.isEmpty())
		{
			return -1;
		}
		
		// The test is case-sensitive: " data " becomes "data.csv", but "data.CSV" becomes
		// "data.CSV.csv".
		if(!filename.trim().endsWith(".csv"))
		{
			filename = filename.trim() + ".csv";
		}
		
		
		setTargetFileName(filename);
		
		File f = createTargetFile();
		
		if(f == null)
		{
			return -1;
		}
		
		try
		{
			// Written in the Cp852 charset rather than the platform default, so the file's
			// encoding does not depend on the machine running the export.
			OutputStreamWriter wr = new OutputStreamWriter(
					new FileOutputStream(new File(f.getAbsolutePath())), "Cp852");
			BufferedWriter writer = new BufferedWriter(wr);
			
			int[] enumerationArray = null;
			
			if(exportSource != null)
			{
				if(selectedRows != null)
					enumerationArray = selectedRows;
				else
				{
					enumerationArray = new int[exportSource.getRowCount()];
					for(int i = 0; i < exportSource.getRowCount(); i++)
						enumerationArray[i] = i;
				}
				
				//write all rows
				Map<String, String> odesilatel = null;
				// odesilatel stays null until some row supplies a valid sender.
				// odesilatelTetoZasilky marks the row that set it, so if that row's shipment or
				// head line fails, the sender is dropped and the next row may supply one.
				boolean odesilatelTetoZasilky = false;
				for(int i = 0; i < enumerationArray.length; i++)
				{	
					odesilatelTetoZasilky = false;
					try {
						// Only one sender per file: while odesilatel is null the row's sender is
						// tried. Once it is set, rows whose sender fails odesilateleEquals are
						// skipped without being counted or reported.
						if(odesilatel == null){
							
							odesilatel = getOdesilatel(exportSource, enumerationArray[i]);
							if(!checkOdesilatel(odesilatel)){
								odesilatel = null; 
								continue;
							}
							odesilatelTetoZasilky = true;
							
						}
						else if(!odesilateleEquals(odesilatel, getOdesilatel(exportSource, enumerationArray[i])))
							continue;
						
						
						Map<String, Object> zasilka = getZasilka(exportSource, enumerationArray[i]);
						if(!checkZasilka(zasilka)){
							if(odesilatelTetoZasilky){
								odesilatel = null;
							}							
							continue;
						}
						
						// The head line is written only after the first shipment passes
						// checkZasilka, so it appears directly before that shipment's line.
						if(odesilatelTetoZasilky){
							if(!writeHeadRow(writer, odesilatel)){
								odesilatel = null;
								continue;
							}
						}
						
						// If writeRow throws, the count is not raised. A head line already written
						// for this row stays in the file, and odesilatel stays set.
						writeRow(writer, zasilka);
						
						returnCode++;
					} catch (ElektronickyPodaciArchBadFormatException e) {
						// Only bad-format errors skip a single row. Any other exception, such as a
						// non-numeric weight in getDouble, leaves the loop and ends the export
						// with -1 through the outer catch, without the completion message.
						System.out.println(e.getMessage());
					}
					
								
				}
			}
			
			writer.flush();
			writer.close();
			
			SPDialog.messageStr("Export dokončen.\n"
					+ "Počet exportovaných zásilek: "
					+ returnCode	+ "\n"
					+ "Export byl proveden do souboru: "
					+ filename);
			
		} catch (FileNotFoundException ex)
		{
			// FileNotFoundException can only come from opening the stream, before any row is
			// written, so after this message the method returns 0, not -1.
			SPDialog.messageStr("Chyba při ukládání souboru (" + filename + ")", JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex)
		{
			ex.printStackTrace();
			return -1;
		}
		

		return returnCode;
	}
	
	
	
	protected Map<String, String> getOdesilatel(DataSource ds, int row) throws Exception{
		
		Map<String, String> odesilatel = new HashMap<>();
		
		// A company name takes priority; for a person without one, OSOBA is used as the sender
		// name.
		String name = getString(ds, row, "P000_OD_A001_NAZEV");
		if(isEmpty(name)){
			name = getString(ds, row, "P000_OD_A001_OSOBA");
		}
		
		odesilatel.put(ODESILATEL_NAZEV, name);
		odesilatel.put(ODESILATEL_PSC, getString(ds, row, "P000_OD_A001_PSC"));
		odesilatel.put(ODESILATEL_OBEC, getString(ds, row, "P000_OD_A001_OBEC"));
		odesilatel.put(ODESILATEL_CASTOBCE, getString(ds, row, "P000_OD_A001_CASTOBCE"));
		odesilatel.put(ODESILATEL_ULICE, getString(ds, row, "P000_OD_A001_ULICE"));
		odesilatel.put(ODESILATEL_CISP, getString(ds, row, "P000_OD_A001_CISP"));
		odesilatel.put(ODESILATEL_CISO, getString(ds, row, "P000_OD_A001_CISO"));
		odesilatel.put(ODESILATEL_STAT, getString(ds, row, "P000_OD_A900_ID_STAT"));
		odesilatel.put(ODESILATEL_TELEFON, getString(ds, row, "P000_OD_A001_TELEFON"));
		odesilatel.put(ODESILATEL_EMAIL, getString(ds, row, "P000_OD_A001_EMAIL"));
		
		
		return odesilatel;
		
	}
	
	/**
	 * The comparison is one-sided: a field empty in the file's sender but filled in the row's
	 * sender is a mismatch, while a field filled in the file's sender and empty in the row's still
	 * matches. For example, file PSC "11000" with row PSC blank matches, but the reverse does not.
	 * Phone and e-mail are ignored.
	 */
	protected boolean odesilateleEquals(Map<String, String> odesilatelVsechZasilek, Map<String, String> odesilatelZasilky)
	{
		String[] fields = new String[]{
			ODESILATEL_NAZEV, ODESILATEL_PSC, ODESILATEL_OBEC, ODESILATEL_CASTOBCE, ODESILATEL_ULICE, ODESILATEL_CISP, ODESILATEL_CISO, ODESILATEL_STAT	
		};
		
		for(String property : fields){
			if(isEmpty(odesilatelVsechZasilek.get(property)) && !isEmpty(odesilatelZasilky.get(property)))
				return false;
			if(!isEmpty(odesilatelVsechZasilek.get(property)) && !isEmpty(odesilatelZasilky.get(property))){
				if(!odesilatelVsechZasilek.get(property).equals(odesilatelZasilky.get(property)))
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * A sender can head the file only with a non-blank name, PSC and municipality.
	 */
	protected boolean checkOdesilatel(Map<String, String> odesilatel){
		
		String[] fields = new String[] {ODESILATEL_NAZEV, ODESILATEL_PSC, ODESILATEL_OBEC};
		
		for(String property : fields){
			if(isEmpty(odesilatel.get(property)))
				return false;
		}
		
		return true;
	}
	
	protected Map<String, Object> getZasilka(DataSource ds, int row) throws Exception{
		
		Map<String, Object> zasilka = new HashMap<>();
		
		String nazev;
	
		// Without a company name the addressee becomes "first last", trimmed. For example, " Jan "
		// and "Novak" give "Jan Novak", and a surname alone gives just the surname. If all three
		// are blank, the blank value stays and checkZasilka rejects the row.
		nazev = getString(ds, row, "P000_AD_A001_NAZEV");
		if(isEmpty(nazev)){
			String jmeno = getString(ds, row, "P000_AD_A001_JMENO");
			String prijmeni = getString(ds, row, "P000_AD_A001_PRIJMENI");
			
			if(!isEmpty(jmeno)){
				nazev = jmeno.trim();
			}
			if(!isEmpty(prijmeni)){
				nazev = isEmpty(nazev) ? prijmeni : nazev + " " + prijmeni;
				nazev = nazev.trim();
			}
					
		}
		
		zasilka.put(ADRESAT_NAZEV, nazev);
		zasilka.put(ADRESAT_PSC, getString(ds, row, "P000_AD_A001_PSC"));
		zasilka.put(ADRESAT_OBEC, getString(ds, row, "P000_AD_A001_OBEC"));
		zasilka.put(ADRESAT_CASTOBCE, getString(ds, row, "P000_AD_A001_CASTOBCE"));
		zasilka.put(ADRESAT_ULICE, getString(ds, row, "P000_AD_A001_ULICE"));
		// The CISP column feeds ADRESAT_CISP and the CISO column feeds ADRESAT_CISO, the same
		// way the sender fields are filled.
		zasilka.put(ADRESAT_CISP, getString(ds, row, "P000_AD_A001_CISP"));
		zasilka.put(ADRESAT_CISO, getString(ds, row, "P000_AD_A001_CISO"));
					
		// The first non-blank of phone, mobile, home phone and work phone is used.
		String telefon = getString(ds, row, "P000_AD_A001_TELEFON");		
		if(isEmpty(telefon))
			telefon = getString(ds, row, "P000_AD_A001_MOBIL");
		if(isEmpty(telefon))
			telefon = getString(ds, row, "P000_AD_A001_TELEFONDOMU");
		if(isEmpty(telefon))
			telefon = getString(ds, row, "P000_AD_A001_TELEFONZAM");
		
		
		zasilka.put(ADRESAT_STAT, getString(ds, row, "P000_AD_A900_ID_STAT"));
		zasilka.put(ADRESAT_TELEFON, telefon);
		zasilka.put(ADRESAT_EMAIL, getString(ds, row, "P000_AD_A001_EMAIL"));
								
		
		zasilka.put(ZASILKA_TYP, getString(ds, row, "P911_ID_TYP_ZASILKY"));		
		zasilka.put(ZASILKA_PODACI_CISLO, getString(ds, row, "P000_PODACI_CISLO"));
		zasilka.put(ZASILKA_HMOTNOST, getDouble(ds, row, "P000_HMOTNOST"));
		zasilka.put(ZASILKA_DOBIRKA, getDouble(ds, row, "P000_DOBIRKA"));	
		zasilka.put(ZASILKA_UDANA_CENA, getDouble(ds, row, "P000_UDANA"));
		zasilka.put(ZASILKA_VS, getString(ds, row, "P000_VS"));
		zasilka.put(ZASILKA_SLUZBY, getDoplnkoveSluzby(ds, row));
		zasilka.put(ZASILKA_DOBIRKOVA_POUKAZKA, getString(ds, row, "P910_ID_DOBIRKA"));
		zasilka.put(ZASILKA_POZNAMKA, getString(ds, row, "P000_POZNAMKA"));
		zasilka.put(ZASILKA_DATUM, getDate(ds, row, "P000_DATUM"));
			
		return zasilka;
	}
	
	
	protected boolean checkZasilka(Map<String, Object> zasilka)
	{
		String[] fields = new String[]{
			ADRESAT_NAZEV, ADRESAT_PSC, ADRESAT_OBEC, ADRESAT_STAT, ZASILKA_TYP	
		};
		
		for(String property : fields){
			if(isEmpty((String)zasilka.get(property)))
				return false;
		}
		
		String typ = (String)zasilka.get(ZASILKA_TYP);
		// The shipment type must map to a non-empty code through ElektronickyPodaciArchSluzbyAPI
		// with "CZ"; otherwise no line could be produced for it.
		if(isEmpty(ElektronickyPodaciArchSluzbyAPI.convertTypToStringCode(typ, "CZ", null)))
			return false;
		
		Double hmotnost = (Double)zasilka.get(ZASILKA_HMOTNOST);
		if(hmotnost == null || hmotnost <= 0)
			return false;
		
		Double dobirka = (Double)zasilka.get(ZASILKA_DOBIRKA);
		String poukazka = (String)zasilka.get(ZASILKA_DOBIRKOVA_POUKAZKA);
		// Cash on delivery above zero requires a payment slip value; a zero or missing amount
		// needs none.
		if(dobirka != null && dobirka > 0 && isEmpty(poukazka))
			return false;
		
		Date datum = (Date)zasilka.get(ZASILKA_DATUM);
		if(datum != null)
		{
			Calendar date = new GregorianCalendar();
			date.setTime(datum);

			Calendar now = new GregorianCalendar();
			now.setTime(DateUtil.getDateNow());
			
			// A dated shipment passes only if its year, month and day of month equal today's from
			// DateUtil.getDateNow. An undated one passes this test.
			if(date.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
			   date.get(Calendar.MONTH) != now.get(Calendar.MONTH) ||
			   date.get(Calendar.DATE) != now.get(Calendar.DATE))
				return false;
		}

		return true;
	}
	
	
	/**
	 * A bad-format error is printed and reported through the false return, after which doExport
	 * drops the sender so the next row can try to set it again.
	 */
	protected boolean writeHeadRow(BufferedWriter writer, Map<String, String> odesilatel) throws Exception
	{	
		try{
			String[] result = ElektronickyPodaciArchExport.writeOdesilatelLine(
					odesilatel.get(ODESILATEL_NAZEV), odesilatel.get(ODESILATEL_PSC), odesilatel.get(ODESILATEL_OBEC),
					odesilatel.get(ODESILATEL_CASTOBCE), odesilatel.get(ODESILATEL_ULICE),
					odesilatel.get(ODESILATEL_CISP), odesilatel.get(ODESILATEL_CISO), odesilatel.get(ODESILATEL_STAT),
					odesilatel.get(ODESILATEL_TELEFON), odesilatel.get(ODESILATEL_EMAIL));
			
			String line = result[0];
			writer.write(line);
			writer.newLine();
		} catch (ElektronickyPodaciArchBadFormatException ex)
		{
			System.out.println(ex.getMessage());
			return false;
		}
		
		return true;
	}
	
	
	protected boolean writeRow(BufferedWriter writer, Map<String, Object> zasilka)
		throws Exception
	{
		//write Zasilka
		try{
			// Only the first element of the returned array is written. Any exception, including a
			// ClassCastException from a wrongly typed map value, is rethrown as a bad-format
			// exception naming the addressee, which doExport prints before skipping the row.
			String[] result = ElektronickyPodaciArchExport.writeZasilkaLine(
				(String) zasilka.get(ZASILKA_PODACI_CISLO), (String) zasilka.get(ADRESAT_NAZEV), (String) zasilka.get(ADRESAT_PSC), 
				(String) zasilka.get(ADRESAT_OBEC), (String) zasilka.get(ADRESAT_CASTOBCE), (String) zasilka.get(ADRESAT_ULICE), 
				(String) zasilka.get(ADRESAT_CISP), (String) zasilka.get(ADRESAT_CISO), (String) zasilka.get(ADRESAT_STAT),
				(String) zasilka.get(ADRESAT_TELEFON), (String) zasilka.get(ADRESAT_EMAIL), (Double) zasilka.get(ZASILKA_HMOTNOST), (List<String>) zasilka.get(ZASILKA_SLUZBY),
				(Double) zasilka.get(ZASILKA_UDANA_CENA), (Double) zasilka.get(ZASILKA_DOBIRKA), (String) zasilka.get(ZASILKA_VS), (String) zasilka.get(ZASILKA_POZNAMKA), null,
				(Date) zasilka.get(ZASILKA_DATUM), (String) zasilka.get(ZASILKA_DOBIRKOVA_POUKAZKA), (String) zasilka.get(ZASILKA_TYP));
			
			writer.write(result[0]);
			writer.newLine();
		} catch(Exception e){
			
			String errorMessage = e.getLocalizedMessage();
			if(e instanceof ElektronickyPodaciArchBadFormatException){
				errorMessage = e.getMessage();
			}			
			String message = "Nepodarilo se vyexportovat zasilku: " + zasilka.get(ADRESAT_NAZEV) + ". Duvedem je: \n   "+ errorMessage;
					
			throw new ElektronickyPodaciArchBadFormatException(message);
		}
		
		return true;
	}
	
	protected String getString(DataSource ds, int row, String columnName) throws Exception
	{
		// Every value goes through getFormattedString with its column name, so the map receives
		// the same text form the parent export uses.
		Object value = ds.getValueAt(row, columnName);
		
		return getFormattedString(value, columnName);
	}
	
	protected Double getDouble(DataSource ds, int row, String columnName) throws Exception
	{
		Object value = ds.getValueAt(row, columnName);
		
		// A null cell gives null, which checkZasilka treats as a missing weight. Otherwise the
		// formatted text is parsed by Double.valueOf, which throws on non-numeric text.
		return (value == null)?null:Double.valueOf(getFormattedString(value, columnName));
	}
	
	protected Date getDate(DataSource ds, int row, String columnName) throws Exception
	{
		Object value = ds.getValueAt(row, columnName);
		String dateString =  getFormattedString(value, columnName);
		
		return DateUtil.convertToDate(dateString);
	}
	
	protected List<String> getDoplnkoveSluzby(DataSource ds, int row) throws Exception
	{	
		List<String> sluzbyList = new ArrayList<>();
		
		// Two lookups per shipment: the code list of all supplementary services, and this
		// shipment's services found by its P000_ID, which must be an Integer.
		DataSource doplnkoveSluzbyCislenik = PostOfficeDataSource.ciselnikVsechDoplnkovychSluzebDataSource();
		DataSource sluzby = PostOfficeDataSource.doplSluzbyProZasilkuDetail( (Integer) ds.getValue("P000_ID", row));
		
		
		for(int i=0; i<sluzby.getRowCount(); i++)
		{
			Object sluzbaId = sluzby.getValueAt(i, "P912_ID");
			if(sluzbaId != null)
			{
				//vztah (co uz je) k sluzbam pro naseho klienta
				Object active = sluzby.getValueAt(i, "P105_AKTIVNI");
				
				// A service counts only when its active flag is exactly "A". It is then translated
				// to its P912_ZKRATKA code, and services missing from the code list or without a
				// code are skipped, so the list may be empty.
				if(active != null && active.equals("A"))
				{
					int rowIndex = doplnkoveSluzbyCislenik.getRowIndex("P912_ID", sluzbaId);
					if(rowIndex >= 0)
					{
						String kodSluzby = (String) doplnkoveSluzbyCislenik.getValueAt(rowIndex, "P912_ZKRATKA");
						if(!isEmpty(kodSluzby))
							sluzbyList.add(kodSluzby);
					}
					
				}
			}
		}
		
		return sluzbyList;
	}
	
	private static boolean isEmpty(String s)
	{
		// Whitespace-only text counts as empty, the same as null.
		return s == null || s.trim().length() == 0;
	}

}

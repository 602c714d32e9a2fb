/*
 * Writes a batch of outgoing postal shipments as fixed-width records into a zip archive, and
 * writes a small summary file that holds the archive's name. doExport drives the work. It reads
 * sender data from a contract and gets a sequence number, suggested from the P014UZAVERKY rows and
 * confirmed by the user. It may mark service "90C" on rows after asking, writes one record per
 * shipment through safeWrite, and then stores the sequence number against each closure. The
 * supplementary-service field of each record is built by getDopSlString from the row's
 * cash-on-delivery order, declared value and active services, mapped through parallel code tables.
 * Static fields hold the payment-order ids that initPoukazkyID loads when the class is
 * initialized.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AppManager;
import cz.solrero.calc.KalkApi;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.korespondence.zasilky.odchozi.PostovniZasilkyPanel;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.UIManager;

public class ExportZasilek {

	/**
	 * Alignment selectors for safeWrite: AL_LEFT pads after the text, and any other value pads
	 * before it.
	 */
	protected static int AL_LEFT = 0;
	protected static int AL_RIGHT = 1;
	
	/**
	 * Ids of the P911CZAS rows with shortcut "PB" and "BO", set by initPBBOid and compared only in
	 * isPBBO.
	 */
	protected static Integer idPB = null;
	protected static Integer idBO = null;
	
	/**
	 * Ids of the P910CPOUK payment-order rows "A", "C", "PS" and "E", filled by initPoukazkyID;
	 * getDobirkovaSluzba and getDoplnkoveSluzby compare P910_ID_DOBIRKA against them to choose the
	 * COD code.
	 */
	public static Integer idPkA = null;
	public static Integer idPkC = null;
	public static Integer idPkCSOB = null;
	public static Integer idPkE = null;
	
	static {
		// Runs when the class is initialized, so the payment-order ids are looked up before any
		// export method uses them.
		init();
	}
	
	/**
	 * Service shortcuts searched by checkSluzby for ordinary shipments; entry i pairs with
	 * kodySluzebExport[i], so both arrays must keep the same length (27) and order. The order
	 * matters because checkSluzby emits codes in this sequence and flushes a pending 10 when it
	 * reaches value 12.
	 */
	protected static String[] kodySluzeb = {"01C", "01Z", "03C", "03Z", "37C", "08C", "08Z", "10C", "10CBO", "10Z", "10CB", "11C", "11Z", "12C", 
		"20C", "21C", "22C", "15C", "19C", "17C", "17CE", "39C", "40C", "41C", "42C", "30Z", "30C"};

	protected static int[] kodySluzebExport = {1, 1, 3, 3, 6, 8, 8, 10, 10, 10, 14, 11, 11, 12, 
		20, 21, 22, 15, 19, 17, 17, 19, 12, 37, 38, 30, 30};
	
	/**
	 * The same pairing for parcel-type shipments, used by getDopSlPBBO; 21 entries each, aligned
	 * by index with kodySluzebExportPBBO.
	 */
	protected static String[] kodySluzebPBBO = {"03C", "03Z", "08C", "08Z", "10C", "10Z", "10CBO", "10CB",
		"11C", "11Z", "12C", "28CBO", "27CPB", "30C", "37C", "38C", "36C", "91GSO", "91GNE", "36CBODR", "93OU"};
	
	protected static int[] kodySluzebExportPBBO = {3, 3, 8, 8, 10, 10, 10, 14,
		11, 11, 12, 28, 27, 30, 6, 34, 40, 14, 19, 40, 49};
	
	/**
	 * Set before the query in initPoukazkyID, so a failed lookup is not retried by later calls.
	 */
	private static boolean initedPoukazkyId = false;
	
	/**
	 * Returned by getDSproUzaverky(false) when it is non-null; the method's own query result goes
	 * into a local variable of the same name.
	 */
	protected static DataSource dsUzav = null;
	
	/**
	 * Selectors for getFileName: the plain record file inside the zip, the zip archive itself, and
	 * the summary file.
	 */
	protected static int SOUBOR_EXPORT = 0;
	
	protected static int SOUBOR_EXPORT_ZIP = 1;
	
	protected static int SOUBOR_EXPORT_SUMA = 2;
	
	

	/**
	 * Writes the string at its own length, so nothing is padded or cut; a null string writes
	 * nothing, whereas the sized overloads write a run of filler.
	 */
	protected static void safeWrite(BufferedWriter wr, String str) throws Exception {
		if( str != null ) {
			safeWrite(wr, str, str.length(), AL_LEFT);
		}
	}
	
	protected static void safeWrite(BufferedWriter wr, String str, int length) throws Exception {
		safeWrite(wr, str, length, AL_LEFT);
	}
	
	protected static void safeWrite(BufferedWriter wr, String str, int length, int align) throws Exception {
		safeWrite(wr, str, length, align, ' ');
	}
	
	/**
	 * Makes every field exactly length characters: longer text is cut from the right, shorter text
	 * is padded with doplnujiciZnak, and null becomes all filler. For example "42" with length 5,
	 * AL_RIGHT and '0' gives "00042", and "ABCDEFG" with length 3 gives "ABC". Record layout
	 * depends on this fixed width.
	 */
	protected static void safeWrite(BufferedWriter wr, String str, int length, int align, char doplnujiciZnak) 
		throws Exception {
		
		String outStr = "";
		if( str != null ) {
			if( str.length() == length ) {
				outStr+= str;
			} else if( str.length() > length ) {
				outStr+= str.substring(0, length);
			} else {
				if( align == AL_LEFT ) {
					outStr += str;
					for( int i = str.length() ; i < length ; i++ ) {
						outStr += doplnujiciZnak;
					}
				} else {
					for( int i = str.length() ; i < length ; i++ ) {
						outStr += doplnujiciZnak;
					}
					outStr += str;
				}
			}
		} else {
			for( int i = 0 ; i < length ; i++ ) {
				outStr += doplnujiciZnak;
			}
		}
		wr.write(outStr);
	}
	
	/**
	 * Looks up the ids of the "PB" and "BO" shipment types in P911CZAS. More than two rows are
	 * reported on stderr but still processed, and for a repeated shortcut the later row wins.
	 * Errors are printed and leave the ids unchanged.
	 */
	protected static void initPBBOid() {
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(
				"P911_ID,P911_ZKRATKA", "P911CZAS", 
				SQLBuilder.getWherePair("P911_ZKRATKA", "PB") + " OR " + SQLBuilder.getWherePair("P911_ZKRATKA", "BO"), "", "P911_ZKRATKA"));
		
		try {
			server.open();
			DataSource source = server.getDataSource();
			if( source.getRowCount() > 2 ) {
				System.err.println("Při získávání ID Profi Balíku a Obchodního Balíku došlo k chybě. Bylo nalezeno více než 2 záznamy => pravděpodobně narušena integrita tabulky P911CAS");
			}
			for( int i = 0 ; i < source.getRowCount() ; i++ ) {
				if( source.getValueAt(i, "P911_ZKRATKA") != null && source.getValueAt(i, "P911_ZKRATKA").equals("PB") ) {
					idPB = (source.getValueAt(i, "P911_ID") != null) ? ((Number)source.getValueAt(i, "P911_ID")).intValue() : null;
					System.out.println("Profi Balík ID:" + idPB.intValue());
				}
				if( source.getValueAt(i, "P911_ZKRATKA") != null && source.getValueAt(i, "P911_ZKRATKA").equals("BO") ) {
					idBO = (source.getValueAt(i, "P911_ID") != null) ? ((Number)source.getValueAt(i, "P911_ID")).intValue() : null;
					System.out.println("Obchodní Balík ID:" + idBO.intValue());
				}
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Loads the ids of payment orders "A", "C", "E" and "PS" in a single query and stores each one
	 * in its static field; a shortcut missing from the table leaves its field at its previous
	 * value.
	 */
	public static void initPoukazkyID() {
		if( initedPoukazkyId ) return;
		initedPoukazkyId = true;
		
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(
				"P910_ID,P910_POUKAZKA", "P910CPOUK", 
				SQLBuilder.getWherePair("P910_POUKAZKA", "A") + " OR " + SQLBuilder.getWherePair("P910_POUKAZKA", "C") + " OR " + SQLBuilder.getWherePair("P910_POUKAZKA", "E")
				+ " OR " + SQLBuilder.getWherePair("P910_POUKAZKA", "PS"), "", ""));
		
		try {
			server.open();
			DataSource source = server.getDataSource();
			for( int i = 0 ; i < source.getRowCount() ; i++ ) {
				Integer id = (source.getValueAt(i, "P910_ID") != null) ? ((Number)source.getValueAt(i, "P910_ID")).intValue() : null;
				
				if( source.getValueAt(i, "P910_POUKAZKA") != null && source.getValueAt(i, "P910_POUKAZKA").equals("A") ) {
					idPkA = id;
				}
				if( source.getValueAt(i, "P910_POUKAZKA") != null && source.getValueAt(i, "P910_POUKAZKA").equals("C") ) {
					idPkC = id;
				}
				if( source.getValueAt(i, "P910_POUKAZKA") != null && source.getValueAt(i, "P910_POUKAZKA").equals("E") ) {
					idPkE = id;
				}
				if( source.getValueAt(i, "P910_POUKAZKA") != null && source.getValueAt(i, "P910_POUKAZKA").equals("PS") ) {
					idPkCSOB = id;
				}
			}
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Called by the static initializer and again at the start of each doExport.
	 */
	protected static void init() {
		initPoukazkyID();
	}
	
	/**
	 * With newDS false and the static field set, that object is returned. Otherwise all of
	 * P014UZAVERKY is loaded read-only (EDIT_MODE_NO), with P014_DATUM required and P014_ID
	 * sequence-generated. Returns null when the driver or the query fails.
	 */
	protected static DataSource getDSproUzaverky(boolean newDS) {
		if( !newDS && dsUzav != null ) {
			return dsUzav;
		}
		
		DBDataServer server = new DBDataServer(SQLBuilder
				.createBuilder("*", "P014UZAVERKY", "", "", ""));
		
		try {
			server.open();
			DataSource dsUzav = server.getDataSource();
			dsUzav.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
			dsUzav.getColumn("P014_DATUM").setRequired(true);
			dsUzav.getColumn("P014_ID").setSequence(true);
			return dsUzav;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		dsUzav = null;
		return null;
	}
	
	/**
	 * Suggests the next export sequence number and lets the user confirm it in the PoradoveCislo
	 * dialog; a negative return makes doExport stop. When every closure already stored shares one
	 * export number, that number is offered again. For example, closures stored with 5 and 5
	 * suggest 5, while 5 and 7 fall back to the maximum plus one.
	 */
	protected static int getPoradoveCislo(ArrayList uzaverky) {
		int nabizeneCislo = -1;

		try {
			DataSource ds = getDSproUzaverky(true);
			boolean skonci = false;
			
			// The first stored number becomes the candidate. The first different one resets it to
			// -1 and ends the loop; closures without a stored number are ignored.
			for( int i = 0 ; i < uzaverky.size() && !skonci ; i++ ) {
				PostOfficeUzavreni pou = (PostOfficeUzavreni) uzaverky.get(i);
				
				if( nastavRadekNaUzaverku(ds, pou) ) {
					Integer cisloExportu = (Integer)ds.getActualValue("P014_EXPORT");
					if( cisloExportu != null ) {
						if( nabizeneCislo == -1 ) {
							nabizeneCislo = cisloExportu;
						} else if( nabizeneCislo >= 0 && cisloExportu != nabizeneCislo ) {
							nabizeneCislo = -1;
							skonci = true;
						}
					}
				}
			}
			// Without a single shared number, the suggestion is max(P014_EXPORT)+1, e.g. 41 gives
			// 42. An empty table gives 1, and a null maximum throws and is caught, which also
			// gives 1.
			if( nabizeneCislo < 0 ) {
				DBDataServer maxServer = new DBDataServer(SQLBuilder.createBuilder("max(P014_EXPORT), max(P014_ID)", "P014UZAVERKY", "", "", ""));
				maxServer.open();
				DataSource maxDs = maxServer.getDataSource();
				try {
						if( maxDs.getRowCount() == 0 ) {
							nabizeneCislo = 1;
						} else {
							nabizeneCislo = ((Number)maxDs.getValueAt(0, 0)).intValue() + 1;
							// Past 999 the suggestion restarts from the export number of the row
							// with the highest P014_ID, so a sequence that has already wrapped
							// keeps counting from its latest value instead of from the overall
							// maximum.
							if( nabizeneCislo > 999 ) {
								Object maxId = maxDs.getValueAt(0, 1);
								
								DBDataServer lastServer = new DBDataServer(SQLBuilder.createBuilder("P014_EXPORT", "P014UZAVERKY", 
										SQLBuilder.getWherePair("P014_ID", maxId), "", ""));
								lastServer.open();
								DataSource lastDs = lastServer.getDataSource();
								
								nabizeneCislo = ((Number)lastDs.getValueAt(0, 0)).intValue() + 1;
							}
						}
				} catch( Exception ex ) {
					ex.printStackTrace();
					nabizeneCislo = 1;
				}
			}
		} catch (ClassNotFoundException ex) {
			nabizeneCislo = 1;
			ex.printStackTrace();
		} catch (SQLException ex) {
			nabizeneCislo = 1;
			ex.printStackTrace();
		}
		// Covers the case where the -1 marker survived the loop, so the dialog is never offered a
		// negative number.
		if( nabizeneCislo < 0 ) nabizeneCislo = 1;
		
		PoradoveCislo pcDlg = new PoradoveCislo(nabizeneCislo);
		return pcDlg.askForNumber();
	}
	
	/**
	 * Returns the confirmed sequence number on success and -1 when the contract data is missing,
	 * the user declines a number or any step throws. The export files are written to the folder
	 * from config key "export.CP.path", which defaults to the working directory.
	 */
	public static int doExport(DataSource ds, Object idSmlouvy, ArrayList uzaverky) {
		UdajeOPodavateli uop = getUdajeOPodavateli(idSmlouvy);
		if( uop == null ) {
			System.err.println("ExportZasilek.doExport: Chyba při získávání údajů o podavateli");
			return -1;
		}
		
		init();
		try {
			// Asked before any file is created, because the number becomes part of all three file
			// names.
			int poradoveCislo = getPoradoveCislo(uzaverky);
			if( poradoveCislo < 0 ) {
				return -1;
			}
			
			int navrat=-1;
			boolean zobrazHlasku=true;
			
			// First pass over the rows: it only prepares the "90C" service rows and changes
			// prices, and writes nothing to the file.
			for (int i=0;i<ds.getRowCount();i++) {
				
				Object idTypZasilky = ds.getValueAt(i, "P911_ID_TYP_ZASILKY");
				String kod = (String)ZadaneUdaje.getKodZasilky(idTypZasilky);
				String kodStatu = (String)ds.getValueAt(i, "P000_AD_A900_ID_STAT");
				
				// The service is offered only when the calculation model for this type code and
				// country lists supplementary service "90C".
				cz.solrero.calc.Zasilka z = KalkApi.getZasilka(kod, kodStatu);
				
				boolean provedNastaveni=false;
				if (z!=null) {
					for (int j=0;j<z.getPocetDoplSluzeb();j++) {
						if (z.getDoplSluzba(j)!=null && z.getDoplSluzba(j).getKod()!=null)
							if(z.getDoplSluzba(j).getKod().equals("90C")) {
								provedNastaveni=true;
							}
					}
				}      		
				
				if (provedNastaveni) {
					DataSource sluzbyDS1 = PostOfficeDataSource.doplSluzbyProZasilkuDetail(ds.getValueAt(i, "P000_ID"));
					int index = sluzbyDS1.getRowIndex("P912_ID", ZadaneUdaje.getIdDoplkoveSluzby("90C"));
					// index is negative when the shipment has no "90C" row yet; the else branch
					// then adds one.
					if (index>=0) {
						
						String isSet=(String)sluzbyDS1.getValueAt(index, "P105_AKTIVNI");
						if( isSet!=null && isSet.equals("A") ) {
							System.out.println("Je zatrzena disketa a vse je OK.");
						} else {
							
							// navrat carries over between rows. After "Vše" (2) zobrazHlasku
							// becomes false, so every later row reuses answer 2 without asking.
							// After "Ano" or "Ne" the dialog is shown again for the next row that
							// needs it.
							if( zobrazHlasku ) {
								navrat = CustomDialog.show(null, "Zásilka je podávána na disketě. Má být označena služba 'Datový soubor'?", 
										new String[] { "Ano", "Ne", "Vše" }, "Export", 0, UIManager.getIcon("OptionPane.questionIcon"));
							}
							
							if( navrat == 0 ) {
								System.out.println("Musi se zatrhnout disketa");
								sluzbyDS1.setActualValue("A", sluzbyDS1.getColumnIndex("P105_AKTIVNI"));
							} else if( navrat == 1 ) {
								System.out.println("Klient nechce automaticky zatrhnout sluzbu datovy soubor.");
							} else if( navrat == 2 ) {
								System.out.println("Musi se zatrhnout disketat.");
								sluzbyDS1.setActualValue("A", sluzbyDS1.getColumnIndex("P105_AKTIVNI"));
								zobrazHlasku = false;
							}
						}
					} else {
						// Same three answers as above, but "Ano" and "Vše" first append a service
						// row linking this shipment to "90C" and then activate it.
						if( zobrazHlasku ) {
							navrat = CustomDialog.show(null, "Zásilka je podávána na disketě. Má být označena služba 'Datový soubor'?", 
									new String[] { "Ano", "Ne", "Vše" }, "Export", 0, UIManager.getIcon("OptionPane.questionIcon"));
						}
						
						if( navrat == 0 ) {
							System.out.println("Zasilka nema doplnkovou sluzbu datovy podej vlozi se a zatrhne.");
							sluzbyDS1.addRowMoveLast();
							sluzbyDS1.setActualValue(ds.getValueAt(i, "P000_ID"), sluzbyDS1.getColumnIndex("P000_ID"));
							sluzbyDS1.setActualValue(ZadaneUdaje.getIdDoplkoveSluzby("90C"), sluzbyDS1.getColumnIndex("P912_ID"));
							sluzbyDS1.setActualValue("A", sluzbyDS1.getColumnIndex("P105_AKTIVNI"));
						} else if( navrat == 1 ) {
							System.out.println("Klient nechce automaticky zatrhnout sluzbu datovy soubor.");
						} else if( navrat == 2 ) {
							System.out.println("Musi se zatrhnout disketat.");
							System.out.println("Zasilka nema doplnkovou sluzbu datovy podej vlozi se a zatrhne.");
							sluzbyDS1.addRowMoveLast();
							sluzbyDS1.setActualValue(ds.getValueAt(i, "P000_ID"), sluzbyDS1.getColumnIndex("P000_ID"));
							sluzbyDS1.setActualValue(ZadaneUdaje.getIdDoplkoveSluzby("90C"), sluzbyDS1.getColumnIndex("P912_ID"));
							sluzbyDS1.setActualValue("A", sluzbyDS1.getColumnIndex("P105_AKTIVNI"));
							zobrazHlasku = false;
						}
					}
					// Runs for every row where the model offers "90C", whatever the user answered.
					ZadaneUdaje.upravCenu(ds,i,"");
				}     		
			}     			
			
			
			System.out.println("PoradoveCislo:"+poradoveCislo);

			// The record writer is opened inside the zip before the loop. The summary file written
			// next contains only the zip file's name as bytes in the platform default charset.
			BufferedWriter wr = createFile(uop, poradoveCislo);
			
			String fileName = getFileName(uop, poradoveCislo, SOUBOR_EXPORT_ZIP);
			String sumaFileName = getFileName(uop, poradoveCislo, SOUBOR_EXPORT_SUMA);
			
			String exportPath = AppManager.getConfig().get("export.CP.path", ".");
			BufferedOutputStream sumaStream = new BufferedOutputStream(new FileOutputStream(exportPath + File.separator +sumaFileName));
			sumaStream.write(fileName.getBytes());
			sumaStream.flush();
			sumaStream.close();
			
			Integer cisloUzaverky = null;
			// In this customization all exported rows get one closure number, the last number
			// found by getLastUzavreniNumber for the current time plus one, and never less than 1.
			if (PostOfficeCustomizations.isNaturalMedicaments()) {
				int cu = -1;
				cu = PostOfficeSQL.getSql().getLastUzavreniNumber(SQLBuilder.getNow(false));
				cu++;
				if (cu < 1) {
					cu = 1;
				}
				cisloUzaverky = new Integer( cu );
			}
			
			int counter=0;
			for (int i=0;i<ds.getRowCount();i++) {

				String podaciCislo = (String)ds.getValueAt(i, "P000_PODACI_CISLO");
				// Rows without a submission number are logged and skipped; counter counts only the
				// rows actually written.
				if( podaciCislo == null || podaciCislo.trim().length() == 0 ) {
					System.out.println("ExportZasilek.doExport(ds, idSmlouvy, uzaverky) Zaznam " + i + " nema podaci cislo. Vyrazen z exportu. (" + ds.getValueAt(i, "P000_AD_A001_NAZEV") +")");
					continue;
				}
				// A short number whose second character is a digit gets a space after its first
				// letter. For example "B12345678CZ" becomes "B 12345678CZ" and is then
				// left-aligned in the 13-character field.
				if( podaciCislo.length() < 13 && Character.isDigit(podaciCislo.charAt(1)) ) {
					podaciCislo = podaciCislo.substring(0,1) + " " + podaciCislo.substring(1);
				}
				
				// Record layout, widths in characters: submission number 13, date yyyyMMdd 8, PSC
				// 6, name 30, street and number 40, town 40, amount 12, weight 6, COD 12, declared
				// value 12, services 15, a blank 1, blanks 10 and VS 10. That is 215 characters
				// followed by the platform line separator.
				safeWrite(wr, podaciCislo, 13);
				counter++;
				
				if (PostOfficeCustomizations.isNaturalMedicaments()) {					
					ds.setValueAt(cisloUzaverky, i, "P000_UZAVERKA"); 
				}
				
				Date datum = (Date)ds.getValueAt(i, "P000_DATUM");
				Calendar c = Calendar.getInstance();
				c.setTime(datum);

				// Month and day are zero-padded to two digits, e.g. 5 March gives "03" and "05".
				String month = (c.get(Calendar.MONTH) + 1 < 10) ? "0" + (c.get(Calendar.MONTH)+1) : ("" + (c.get(Calendar.MONTH)+1));
				String day = (c.get(Calendar.DAY_OF_MONTH) < 10 ) ? "0" + c.get(Calendar.DAY_OF_MONTH) : ("" + c.get(Calendar.DAY_OF_MONTH));
				safeWrite(wr, ""+c.get(Calendar.YEAR), 4);
				safeWrite(wr, month, 2);
				safeWrite(wr, day, 2);
				
				// A null PSC becomes six blanks; otherwise the formatted PSC is right-aligned in 6
				// characters.
				String psc = (String)ds.getValueAt(i, "P000_AD_A001_PSC");
				if( psc == null ) {
					psc = "      ";
				} else {
					psc = cz.solrero.check.AdressChecker.getFormattedPsc(psc, false);
				}
				safeWrite(wr, psc, 6, AL_RIGHT);
				
				String nazev = (String)ds.getValueAt(i, "P000_AD_A001_NAZEV");
				if( nazev == null ) nazev = "";
				nazev = nazev.trim();
				safeWrite(wr, nazev, 30);
				
				
				String uliceCislo = (String)ds.getValueAt(i, "P000_AD_A001_ULICE");
				if( uliceCislo == null ) uliceCislo = "";
				
				String ciso = (String)ds.getValueAt(i, "P000_AD_A001_CISO");
				String cisp = (String)ds.getValueAt(i, "P000_AD_A001_CISP");
				
				String cislo = "";
				
				// Builds "cisp/ciso" when both are present, e.g. street "Hlavní", cisp "123" and
				// ciso "4a" give "Hlavní 123/4a". With only one of the two numbers no slash is
				// added, and with neither the street is written untrimmed.
				if( cisp != null && cisp.trim().length() > 0 ) {
					cislo += cisp.trim();
					if( ciso != null && ciso.trim().length() > 0 ) cislo += "/";
				}
				if( ciso != null && ciso.trim().length() > 0 ) {
					cislo += ciso.trim();
				}
				
				if( cislo.length() > 0 ) {
					uliceCislo = uliceCislo.trim() + " " + cislo;
				}
				
				safeWrite(wr, uliceCislo , 40);
				
				String obec = (String)ds.getValueAt(i, "P000_AD_A001_OBEC");
				safeWrite(wr, obec, 40);
				
				Number castka = (Number)ds.getValueAt(i, "P000_CASTKA");
				// NumberFormat follows the default locale, so a comma decimal separator is
				// replaced with a dot, e.g. 1234.5 formats as "1234,50" and is written as
				// "1234.50". Grouping is off so no separators appear, and at most 9 integer digits
				// are kept.
				String vypl = "0.00";
				if( castka != null ) {
					NumberFormat nfPenize = NumberFormat.getInstance();
					nfPenize.setMaximumFractionDigits(2);
					nfPenize.setMinimumFractionDigits(2);
					nfPenize.setMaximumIntegerDigits(9);
					nfPenize.setMinimumIntegerDigits(1);
					nfPenize.setGroupingUsed(false);
					
					vypl = nfPenize.format(castka.doubleValue());
					vypl = vypl.replaceAll(",", ".");
				}
				
				// For parcel types the amount field is left blank instead of holding the formatted
				// amount.
				if( isBalikovehoTypu(ds, i) ) {
					vypl = "            ";
				}
				safeWrite(wr, vypl, 12, AL_RIGHT);
				
				
				// Weight is read in grams and written in kilograms with three decimals, e.g. 2500
				// gives "2.500". The two-integer-digit limit keeps values such as "99.999" within
				// the 6-character field.
				Number hmotnost = (Number)ds.getRealValAt(i, "P000_HMOTNOST");
				
				String hm = "0.000";
				if( hmotnost != null ) {
					NumberFormat nfHmotnost = NumberFormat.getInstance();
					nfHmotnost.setMaximumFractionDigits(3);
					nfHmotnost.setMinimumFractionDigits(3);
					nfHmotnost.setMaximumIntegerDigits(2);
					nfHmotnost.setMinimumIntegerDigits(1);
					nfHmotnost.setGroupingUsed(false);
					hm = nfHmotnost.format(hmotnost.doubleValue()/1000);
					hm = hm.replaceAll(",", ".");
				}
				
				safeWrite(wr, hm, 6, AL_RIGHT);

				Number dobirka = (Number)ds.getValueAt(i, "P000_DOBIRKA");
				String dob = "0.00";
				
				// isDobirka is true only for a COD amount above zero and decides the form of the
				// VS field below.
				boolean isDobirka = false;
				if( dobirka != null ) {
					NumberFormat nfPenize = NumberFormat.getInstance();
					nfPenize.setMaximumFractionDigits(2);
					nfPenize.setMinimumFractionDigits(2);
					nfPenize.setMaximumIntegerDigits(9);
					nfPenize.setMinimumIntegerDigits(1);
					nfPenize.setGroupingUsed(false);
					dob = nfPenize.format(dobirka.doubleValue());
					if( dobirka.doubleValue() > 0 ) isDobirka = true;
					
					dob = dob.replaceAll(",", ".");
				}
				safeWrite(wr, dob, 12, AL_RIGHT);
				
				Number udana = (Number)ds.getValueAt(i, "P000_UDANA");
				String ud = "0.00";
				if( udana != null ) {
					NumberFormat nfPenize = NumberFormat.getInstance();
					nfPenize.setMaximumFractionDigits(2);
					nfPenize.setMinimumFractionDigits(2);
					nfPenize.setMaximumIntegerDigits(9);
					nfPenize.setMinimumIntegerDigits(1);
					nfPenize.setGroupingUsed(false);
					ud = nfPenize.format(udana.doubleValue());
					
					ud = ud.replaceAll(",", ".");
				}
				
				safeWrite(wr, ud, 12, AL_RIGHT);
				
				String sluzby = "";
				
				sluzby = getDopSlString(ds, i);
				// The joined service codes are cut to 15 characters by safeWrite if longer.
				safeWrite(wr, sluzby, 15);
				
				String hot = " ";
				safeWrite(wr, hot, 1);
				
				String cp = "          ";
				safeWrite(wr, cp, 10);
				
				// With COD the variable symbol is right-aligned and zero-filled, e.g. "12345"
				// gives "0000012345". Without COD the field is all blanks.
				if( isDobirka ) {
					
					String vs = (String)ds.getValueAt(i, "P000_VS");
					safeWrite(wr, vs, 10, AL_RIGHT, '0');
				} else {
					String vs = "          ";
					safeWrite(wr, vs, 10, AL_RIGHT, ' ');
				}
				System.out.println( (String)ds.getValueAt(i, "P000_AD_A001_NAZEV" ) + " bylo zapsano do exportu" );

				wr.newLine();
			}
			
			// Closing the writer also closes the zip stream underneath it, which completes the
			// archive; only after that is the number stored against the closures.
			wr.flush();
			wr.close();
			
			zapisPoradoveCislo(uzaverky, poradoveCislo);
			
			// Only used for the completion message, so the user sees an absolute folder instead of
			// ".".
			if( exportPath == null || exportPath.equals(".") ) {
				exportPath = new File(".").getAbsolutePath();
			}

			SPDialog.messageStr("Export dokončen.\nPočet exportovaných zásilek: " + counter + "\n" +
					"Export byl proveden do souboru: " + fileName + "\n" +
					"Složka: " + exportPath);
			return poradoveCislo;
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * True when a P014UZAVERKY row already matches this closure, meaning an export number has been
	 * recorded for it; false for null.
	 */
	public static boolean isExported(PostOfficeUzavreni pou) {
		if( pou == null ) return false;
		
		DataSource ds = getDSproUzaverky(false);
		return nastavRadekNaUzaverku(ds, pou);
	}
	
	/**
	 * Positions ds on the row whose date, shipment type, centre and closure number all equal those
	 * of pou. The result tells whether such a row exists.
	 */
	protected static boolean nastavRadekNaUzaverku(DataSource ds, PostOfficeUzavreni pou) {
		if( ds.setActualRow(new String[] {"P014_DATUM", "P911_ID", "P002_ID", "P014_CISLO"}, 
				new Object[] {pou.datum, pou.typZasilky, pou.idStrediska, new Integer(pou.cisloUzavirky)}) ) {
			return true;
		}
		return false;
	}
	
	/**
	 * For each closure, an existing row gets P014_EXPORT overwritten with the sequence number. A
	 * closure without a row gets a new one with all four key columns and the number, committed
	 * through startUpdateLater/commitUpdateLater.
	 */
	protected static void zapisPoradoveCislo(ArrayList uzaverky, int poradoveCislo) {
		DataSource ds = getDSproUzaverky(false);
		
		boolean skonci = false;
		for( int i = 0 ; i < uzaverky.size() && !skonci ; i++ ) {
			PostOfficeUzavreni pou = (PostOfficeUzavreni) uzaverky.get(i);
			
			if( nastavRadekNaUzaverku(ds, pou) ) {
				ds.setActualValue(new Integer(poradoveCislo), "P014_EXPORT");
			} else {
				try {
					ds.addRowMoveLast();
					ds.startUpdateLater();
					ds.setActualValue(pou.datum, "P014_DATUM");
					ds.setActualValue(pou.typZasilky, "P911_ID");
					ds.setActualValue(pou.idStrediska, "P002_ID");
					ds.setActualValue(new Integer(pou.cisloUzavirky), "P014_CISLO");
					ds.setActualValue(new Integer(poradoveCislo), "P014_EXPORT");
					ds.commitUpdateLater();
				} catch( Exception ex ) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Compares the row's shipment type with the PB and BO ids; a null type is never a match.
	 */
	@Deprecated
	protected static boolean isPBBO(DataSource ds, int rowIndex) {
		Integer idZasilky = (Integer)ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY");
		
		if( idZasilky == null ) {
			return false;
		}
		
		if( !(idZasilky.equals(idPB) || idZasilky.equals(idBO)) ) {
			return false;
		}
		return true;
	}
	
	/**
	 * Parcel-type rows get the parcel service table, a blank amount field and priority in
	 * getDopSlString.
	 */
	protected static boolean isBalikovehoTypu(DataSource ds, int rowIndex) {
		Integer idZasilky = (Integer)ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY");
		
		if( idZasilky == null ) {
			return false;
		}
		return PostovniZasilkyPanel.isBalikovyTyp(idZasilky);
	}
	
	/**
	 * True only when P000_PREFIX is non-blank and starts with "RR".
	 */
	protected static boolean isRR(DataSource ds, int rowIndex) {
		String prefix = (String)ds.getValueAt(rowIndex, "P000_PREFIX");
		
		if( prefix == null || prefix.trim().isEmpty() )	return false;
		
		return prefix.startsWith("RR");
	}

	/**
	 * The parcel test is checked first, so a parcel row with an "RR" prefix still uses the parcel
	 * tables.
	 */
	protected static String getDopSlString(DataSource ds, int rowIndex) {
		if( isBalikovehoTypu(ds, rowIndex) ) {
			return getDopSlPBBO(ds, rowIndex);
		} else if( isRR(ds, rowIndex) ) {
			return getDopSlRR(ds, rowIndex);
		} else {
			return getDopSl(ds, rowIndex);
		}
	}

	/**
	 * Codes are collected into slots whose index fixes their output order, then joined with "+".
	 * For example a declared value above zero plus an RR "Dops" shipment to CZ gives "7+50". A
	 * positive COD with a known payment order returns only that COD code and skips the rest.
	 */
	public static String getDoplnkoveSluzby(DataSource ds, int rowIndex) {
		String[] sluzba = new String[71];
		
		Number dobirka=(Number)ds.getRealValAt(rowIndex, "P000_DOBIRKA");
		if (dobirka!=null && dobirka.doubleValue()>0) {
			Integer idPouk = ds.getIntegerAt(rowIndex, "P910_ID_DOBIRKA");
			if (idPouk!=null) {
				if( idPouk.equals(idPkA) ) { 
					return "4";
				} else if( idPouk.equals(idPkC) ) {
					return "5";
				} else if( idPouk.equals(idPkE) ) {
					return "41";
				} else if( idPouk.equals(idPkCSOB) ) {
					return "2";
				}
			}
		}		
		
		Number udanaCena = (Number)ds.getRealValAt(rowIndex, "P000_UDANA");
		if( udanaCena != null && udanaCena.doubleValue() > 0 ) {
			sluzba[7] = "7";
		}

		String sluzbaTyp = getDoplnkovaSluzbaPredstavujiciTypZasilky(ds, rowIndex);
		if( !sluzbaTyp.isEmpty() ) {
			sluzba[50] = sluzbaTyp;
		}
		
		String sluzby = "";
		for( int i = 0 ; i < sluzba.length ; i++ ) {
			if( sluzba[i] != null ) {
				if( sluzby.isEmpty() ) {
					sluzby = sluzba[i];
				} else {
					sluzby = sluzby + "+" + sluzba[i]; 
				}
			}
		}

		return sluzby;
	}
	
	/**
	 * Maps the COD payment-order id to its export code: "A" gives "4", "C" gives "5", "E" gives
	 * "41" and "PS" gives "2". The result is "" when there is no positive COD or the id matches
	 * none of them.
	 */
	public static String getDobirkovaSluzba(DataSource ds, int rowIndex) {
		if (ds.getRealValAt(rowIndex, "P000_DOBIRKA")!=null 
			&& ((Number)ds.getRealValAt(rowIndex, "P000_DOBIRKA")).doubleValue()>0) 
		{
			Integer idPouk = ds.getIntegerAt(rowIndex, "P910_ID_DOBIRKA"); 
			if (idPouk!=null){
				if (idPouk.equals(idPkA))
					return "4";
				else
				if (idPouk.equals(idPkC)) 
					return "5";
				else
				if (idPouk.equals(idPkE))
					return "41";
				else
				if (idPouk.equals(idPkCSOB))
					return "2";
			}
		}
		return "";
	}

	/**
	 * Returns the shortcuts (P912_ZKRATKA) of the shipment's active services, limited to services
	 * joined in P123SLPROZ with the given shipment type. Returns null if the query fails.
	 */
	public static DataSource getSluzbyDS(Object zasilkaId, Object typZasilky) {
		DBDataServer s = new DBDataServer(SQLBuilder.createBuilder(
				"P912CDOPS.P912_ZKRATKA", "P105ZASL,P123SLPROZ,P912CDOPS", 
				SQLBuilder.getWherePart(
						new String[] {"P000_ID", "P105_AKTIVNI", "P911_ID"}, 
						new Object[] {zasilkaId, "A", typZasilky}) + 
				" AND P123SLPROZ.P912_ID=P105ZASL.P912_ID AND P912CDOPS.P912_ID=P105ZASL.P912_ID", "", ""));
		
		try {
			s.open();
			return s.getDataSource();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Walks hledaneKody in order and, for each shortcut present in column 0 of sluzbyDS, adds the
	 * paired export value joined with "+". Values 3, 1 and 8 only set flags that become a leading
	 * prefix at the end. Example: active "01C", "03C" and "37C" give "32" when isAfter090101() is
	 * false, because 6 is skipped, and "32+6" when it is true.
	 */
	protected static String checkSluzby(String[] hledaneKody, int[] hodnotyVExportu, DataSource sluzbyDS) {

		String navrat = "";
		
		boolean prvni = true;
		boolean neskladne = false;
		
		boolean dodejka = false;
		boolean doVlRukou = false;
		boolean doVlRukouAdresata = false;
		
		for( int i = 0 ; i < hledaneKody.length ; i++ ) {
			int where = sluzbyDS.getRowIndex(0, hledaneKody[i]);
				
			if( where >= 0 ) {
				
				// Value 10 is written at once when isAfter090101() is true. Otherwise it is held
				// in neskladne and later emitted as 12 when an 11 follows, or as 10 when the table
				// reaches its value-12 entry.
				if( hodnotyVExportu[i] == 10 ) {
					if( PostOfficeCustomizations.isAfter090101() ) {
						if( !prvni ) {
							navrat += "+";
						}
						navrat += 10;
						prvni = false;
					} else {
						neskladne = true;
					}
				} else if( hodnotyVExportu[i] == 11 ) {
					if( neskladne ) {
						if( !prvni ) {
							navrat += "+";
						}
						navrat += 12;
						prvni = false;
						neskladne = false;
					} else {
						if( !prvni ) {
							navrat += "+";
						}
						navrat += hodnotyVExportu[i];
						prvni = false;
					}
				} else {
					int kod = hodnotyVExportu[i];
					
					if( kod == 3 ) {
						dodejka = true;
					} else if( kod == 1 ) {
						doVlRukou = true;
					} else if( kod == 8 ) {
						doVlRukouAdresata = true; 
					} else {
						// Values 40, 34, 19 and 6 are dropped entirely unless isAfter090101() is
						// true.
						if( (kod == 40 || kod == 34 || kod == 19 || kod == 6) && !PostOfficeCustomizations.isAfter090101() ) {
							continue;
						}
						if( !prvni ) {
							navrat += "+";
						}
						navrat += kod;
						prvni = false;
					}
				}
			}
			// Checked on every step, found or not. A held 10 with no 11 before the first value-12
			// entry, index 13 "12C" in kodySluzeb, is emitted there as "10".
			if( hodnotyVExportu[i] == 12 && neskladne ) {
				if( !prvni ) {
					navrat += "+";
				}
				navrat += 10;
				prvni = false;
				neskladne = false;
			}
		}
		

		// The prefix follows these combinations: delivery receipt with 1 gives "32", with 8 gives
		// "33" and alone gives "3". Without a receipt, 1 gives "1", which wins over 8, and 8 alone
		// gives "8".
		if( dodejka || doVlRukou || doVlRukouAdresata ) {
			if( dodejka ) {
				if( doVlRukou ) {
					navrat = "32" + (navrat.length() > 0 ? ("+" + navrat) : "");
				} else if( doVlRukouAdresata ) {
					navrat = "33" + (navrat.length() > 0 ? ("+" + navrat) : "");
				} else {
					navrat = "3" + (navrat.length() > 0 ? ("+" + navrat) : "");
				}
			} else if( doVlRukou ) {
				navrat = "1" + (navrat.length() > 0 ? ("+" + navrat) : "");
			} else {
				navrat = "8" + (navrat.length() > 0 ? ("+" + navrat) : "");
			}
		}

		return navrat;

	}
	
	/**
	 * Ordinary-shipment codes followed by the code that stands for the RR shipment type, e.g. "5"
	 * and "50" give "5+50".
	 */
	public static String getDopSlRR(DataSource ds, int rowIndex) {
		String sluzby = getDopSl(ds, rowIndex);
		String sluzbaTyp = getDoplnkovaSluzbaPredstavujiciTypZasilky(ds, rowIndex);
		if( !sluzbaTyp.isEmpty() ) {
			if( !sluzby.trim().isEmpty() ) {
				sluzby += "+" + sluzbaTyp;
			} else {
				sluzby = sluzbaTyp;
			}
		}
		
		return sluzby;
	}
	
	/**
	 * Joins the COD code, then "7" for a declared value above zero, then the mapped active
	 * services from the ordinary tables. For example COD via payment order "C", a declared value
	 * and an active "03C" give "5+7+3".
	 */
	protected static String getDopSl(DataSource ds, int rowIndex) {
		String sluzby = "";
		
		
		String dobSluzba = ExportZasilek.getDobirkovaSluzba(ds, rowIndex);
		if( dobSluzba.length() > 0 ) {
			if( sluzby.length() == 0 ) {
				sluzby = dobSluzba;
			} else {
				sluzby = sluzby + "+" + dobSluzba; 
			}
		}
		
		if( ds.getRealValAt(rowIndex, "P000_UDANA") != null && ((Number)ds.getRealValAt(rowIndex, "P000_UDANA")).doubleValue() > 0 ) {
			if( sluzby.length() == 0 ) {
				sluzby = "7";
			} else {
				sluzby = sluzby + "+" + "7";
			}
		}
		
		DataSource sluzbyDS = ExportZasilek.getSluzbyDS(ds.getValueAt(rowIndex, "P000_ID"), ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY"));
		if( sluzbyDS != null ) {
			String sluzbyString = ExportZasilek.checkSluzby(ExportZasilek.kodySluzeb, ExportZasilek.kodySluzebExport, sluzbyDS);
			if( sluzbyString.length() > 0 ) {
				if( sluzby.length() == 0 ) {
					sluzby = sluzbyString;
				} else {
					sluzby = sluzby + "+" + sluzbyString; 
				}
			}
		}
		
		return sluzby;
	}

	/**
	 * Gives a code only for submission numbers starting with "RR" whose type code and country are
	 * non-blank. "Dops" gives 50 for "CZ" and 53 for other countries, "DoZS" gives 51, "DTP_Ekon"
	 * and "DTP_Prior" give 55, and everything else gives "".
	 */
	protected static String getDoplnkovaSluzbaPredstavujiciTypZasilky(DataSource ds, int rowIndex) {
		String kod = (String)ZadaneUdaje.getKodZasilky(ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY"));
		String podaciCislo = (String)ds.getValueAt(rowIndex, "P000_PODACI_CISLO");
		String kodStatu = (String)ds.getValueAt(rowIndex, "P000_AD_A900_ID_STAT");
		
		if( podaciCislo.startsWith("RR") && kod != null && !kod.trim().isEmpty() && kodStatu != null && !kodStatu.trim().isEmpty() ) {
			if( kod.equals("Dops") ) {
				if( kodStatu.equals("CZ") ) {
					return "50";
				} else {
					return "53";
				}
			} else if( kod.equals("DoZS") ) {
				return "51";
			} else if( kod.equals("DTP_Ekon") || kod.equals("DTP_Prior") ) {
				return "55";
			}
		}
		return "";
	}
	
	/**
	 * Same assembly as getDopSl, but the active services are mapped through the parcel tables.
	 */
	protected static String getDopSlPBBO(DataSource ds, int rowIndex) {
		String sluzby = "";
		
		
		String dobSluzba = getDobirkovaSluzba(ds, rowIndex);
		if( dobSluzba.length() > 0 ) {
			if( sluzby.length() == 0 ) {
				sluzby = dobSluzba;
			} else {
				sluzby = sluzby + "+" + dobSluzba; 
			}
		}
		
		if( ds.getRealValAt(rowIndex, "P000_UDANA") != null && ((Number)ds.getRealValAt(rowIndex, "P000_UDANA")).doubleValue() > 0 ) {
			if( sluzby.length() == 0 ) {
				sluzby = "7";
			} else {
				sluzby = sluzby + "+" + "7";
			}
		}
		
		DataSource sluzbyDS = getSluzbyDS(ds.getValueAt(rowIndex, "P000_ID"), ds.getValueAt(rowIndex, "P911_ID_TYP_ZASILKY"));
		if( sluzbyDS != null ) {
			String sluzbyString = checkSluzby(kodySluzebPBBO, kodySluzebExportPBBO, sluzbyDS);
			if( sluzbyString.length() > 0 ) {
				if( sluzby.length() == 0 ) {
					sluzby = sluzbyString;
				} else {
					sluzby = sluzby + "+" + sluzbyString; 
				}
			}
		}
		
		return sluzby;
	}
	
	/**
	 * Reads the contract row P011_ID and fills UdajeOPodavateli. Returns null, after a message,
	 * when the contract is missing or has no sender type; any exception is printed and also gives
	 * null.
	 */
	protected static UdajeOPodavateli getUdajeOPodavateli(Object idSmlouvy) {
		DBDataServer server = new DBDataServer(SQLBuilder.createBuilder(
				"*", "P011SMLOZ", SQLBuilder.getWherePair("P011_ID", idSmlouvy), "", ""));
		try {
			server.open();
			DataSource source = server.getDataSource();
			if( source.getRowCount() < 1 ) {
				SPDialog.messageStr("Nabyla nalezena smlouva pro podej zasilek");
				return null;
			}
			
			Integer cisloPodavatele = (Integer)source.getValueAt(0, "P011_ZAKCIS");
			String typPod = (String)source.getValueAt(0, "P011_TYP_POD");
			Number obvodNumber = (Number)source.getValueAt(0, "P011_OBVOD");
			
			if( typPod == null ) {
				SPDialog.messageStr("Chybně nastavené údaje o podavateli");
				return null;
			}
			
			UdajeOPodavateli up = new UdajeOPodavateli();
			// Only the first character of P011_TYP_POD is kept, because the file names take a
			// single type letter.
			up.typPod = typPod.charAt(0);
			if( cisloPodavatele != null ) {
				up.cisPod = cisloPodavatele.intValue();
			}
			// The district is read only when a sender number exists, so without one both cisPod
			// and obvod keep their defaults.
			if( cisloPodavatele != null ) {
				int obvod = (obvodNumber).intValue();
				up.obvod = obvod;
			}
			return up;
		} catch( Exception ex ) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * All three names share the stem "I" + sender type + three-digit sequence + getCislo3(). The
	 * plain record file ends in ".t" + obvod2, the zip in "." + obvod2 + "1", and the summary in
	 * "." + obvod2 + "0". An unknown selector gives "export".
	 */
	protected static String getFileName(UdajeOPodavateli uop, int poradi, int typSouboru) {
		// Keeps the last three digits, e.g. 7 becomes "0007" and then "007", while 1234 becomes
		// "234".
		String porCis = "000" + poradi;
		porCis = porCis.substring( porCis.length() - 3 );
		
		if( typSouboru == SOUBOR_EXPORT ) {
			return "I" + uop.typPod + porCis + uop.getCislo3() + ".t" + uop.getObvod2();
		} else if( typSouboru == SOUBOR_EXPORT_ZIP ) {
			return "I" + uop.typPod + porCis + uop.getCislo3() + "." + uop.getObvod2() + "1";
		} else if( typSouboru == SOUBOR_EXPORT_SUMA ) {
			return "I" + uop.typPod + porCis + uop.getCislo3() + "." + uop.getObvod2() + "0";
		}
		return "export";
	}
	
	/**
	 * Creates or overwrites the zip in the export folder and returns a writer positioned inside
	 * its single entry, which holds the plain record file. Text is encoded in Cp852. Returns null
	 * on any exception.
	 */
	protected static BufferedWriter createFile(UdajeOPodavateli uop, int poradoveCislo) {
		FileOutputStream out = null;
		OutputStreamWriter wr = null;
		
	    try {
	    	String exportPath = AppManager.getConfig().get("export.CP.path", ".");
	        out = new FileOutputStream(exportPath + File.separator + getFileName(uop, poradoveCislo, SOUBOR_EXPORT_ZIP), false);
	        ZipOutputStream zout = new ZipOutputStream(out);
	        
	        ZipEntry ze = new ZipEntry(getFileName(uop, poradoveCislo, SOUBOR_EXPORT));
	        wr = new OutputStreamWriter(zout, "Cp852");
	        BufferedWriter bw = new BufferedWriter(wr);
	        // The entry must be opened before the caller writes, because a ZipOutputStream rejects
	        // data written before putNextEntry.
	        zout.putNextEntry(ze);
	        return bw;
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}
	
}

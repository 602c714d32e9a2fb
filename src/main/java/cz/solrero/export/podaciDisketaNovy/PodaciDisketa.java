/*
 * Exports shipments as fixed-width text records inside a zip file, plus a small companion file
 * that holds the zip's name. doExport writes the companion file and opens the zip writer on the
 * calling thread. It then hands the writer to a background thread, which formats each shipment
 * with exportZasilky, counts clean and warned outcomes, and closes the writer at the end. Progress
 * reaches listeners only through SwingUtilities.invokeLater, so those callbacks run on the Swing
 * event thread. All three output names come from the constructor values and differ only after the
 * dot.
 */
package cz.solrero.export.podaciDisketaNovy;

import static cz.solrero.export.fileExport.FileExportAPI.ZAROVNANI_VLEVO;
import static cz.solrero.export.fileExport.FileExportAPI.ZAROVNANI_VPRAVO;
import static cz.solrero.export.fileExport.FileExportAPI.normalize;

import cz.solrero.export.ExportZasilekAPI;
import cz.solrero.export.fileExport.FileExportBadFormatException;
import cz.solrero.export.fileExport.FileExportListener;
import cz.solrero.export.fileExport.KonvertorZasilek;
import cz.solrero.export.fileExport.Zasilka;
import cz.solrero.tools.SPConfigure;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

public class PodaciDisketa {
	
	private File parentDirectory;
	/**
	 * Boxed from the int constructor argument and placed in file names without padding, so 3 and
	 * 30 give names of different length.
	 */
	private Integer poradoveCisloExportu;
	private String typPodavatele;
	private String cisloPodavatele;
	private String cisloSbernePosty;
	
	/**
	 * The fire methods notify these in registration order; during doExport that happens on the
	 * Swing event thread.
	 */
	private List<FileExportListener> listeners = new ArrayList<FileExportListener>();
	
	/**
	 * Rejects a null directory, a negative sequence number and any null or blank identifier, each
	 * by throwing NullPointerException with the parameter name as its message.
	 */
	public PodaciDisketa(File parentDirectory, 
			int poradoveCisloExportu, 
			String typPodavatele, 
			String cisloPodavatele, 
			String cisloSbernePosty) {
		if (parentDirectory == null) throw new NullPointerException("parentDirectory");
		if (poradoveCisloExportu < 0) throw new NullPointerException("poradoveCisloExportu");
		if (isEmpty(typPodavatele)) throw new NullPointerException("typPodavatele");
		if (isEmpty(cisloPodavatele)) throw new NullPointerException("cisloPodavatele");
		if (isEmpty(cisloSbernePosty)) throw new NullPointerException("cisloSbernePosty");
		
		this.parentDirectory = parentDirectory;
		this.poradoveCisloExportu = poradoveCisloExportu;
		this.typPodavatele = typPodavatele;
		this.cisloPodavatele = cisloPodavatele;
		this.cisloSbernePosty = cisloSbernePosty;
	}
	
	/**
	 * Returns as soon as the worker thread starts, so results arrive only through listener
	 * callbacks. The companion file is overwritten with just the zip's bare name, encoded by
	 * String.getBytes in the platform default charset.
	 */
	public void doExport(final KonvertorZasilek zasilky) throws IOException {
		
		File sumacniSoubor = getSumacniFile();
		FileOutputStream outputStreamSumacni = new FileOutputStream(
				sumacniSoubor
				);
		File zipFile = getZipFile();
		outputStreamSumacni.write(zipFile.getName().getBytes());
		outputStreamSumacni.flush();
		outputStreamSumacni.close();

		// Opened before the thread starts, so the zip file is created and its entry begun on the
		// calling thread; the worker thread is responsible for closing it.
		final BufferedWriter writer = getWriterToExport();
		
		Thread thr = new Thread() {
			public void run() {
				super.run();
				// A shipment that fails validation is counted in neither counter, so the number
				// rejected equals countOfAll minus both counts.
				int countOfAll = zasilky.size();
				int countOfSuccessful = 0;
				int countOfSuccessfulWithWarning = 0;
				System.out.println("Export do datoveho souboru zahajen.\n" +
						"pocet vsech zasilek je: "+countOfAll
						);

				SwingUtilities.invokeLater(new Thread() {
					public void run() {
						fireExportStarted(
							"Export do datoveho souboru zahajen", 
							countOfAll);
					}
				});
				
				try {			
					for (final Zasilka zasilka : zasilky) {
		
						try {
							// exportZasilky builds the whole record in memory and writes it only
							// after every check passes, so a rejected shipment leaves nothing in
							// the file. The line break is added here, once for each written
							// record.
							List<String> warningMessage = exportZasilky(zasilka, writer);
							writer.newLine();
							if (warningMessage.isEmpty()) {
								countOfSuccessful++;
								System.out.println(
									"Zasilka: "+getZasilkaIdent(zasilka)+" byla uspesne "+
									"vyexportovana."
									);
								SwingUtilities.invokeLater(new Thread() {
									public void run() {
										fireExported(zasilka);
									}
								});
							} else {
								countOfSuccessfulWithWarning++;
								System.out.println(
									"Zasilka: "+getZasilkaIdent(zasilka)+" byla vyexportovana s"+
									" varovanim: "+warningMessage);				
								SwingUtilities.invokeLater(new Thread() {
									public void run() {
										fireExported(zasilka, warningMessage);
									}
								});
							}
							
						} catch (FileExportBadFormatException e) {
							// A validation failure skips only this shipment, and the loop goes on
							// with the next one.
							System.out.println(
									"Zasilka: "+getZasilkaIdent(zasilka)+
									" nebyla vyexportovana.\n"+e.getMessage()
							);
							SwingUtilities.invokeLater(new Thread() {
								public void run() {
									List<String> errorMessage = new ArrayList<String>();
									errorMessage.add(e.getLocalizedMessage());
									fireNotExported(zasilka, errorMessage);
								}
							});
						}
					}
				} catch (Exception e) {
					// Any other exception, such as an IOException from the writer, ends the whole
					// loop. The return still runs the finally block, so listeners receive
					// exportError and then exportFinished with the counts reached so far.
					System.out.println("Pri exportu doslo k chybe: "+e.getLocalizedMessage());
					e.printStackTrace();
					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							fireExportError(e.getLocalizedMessage());
						}
					});
					return;
				} finally {
					
					try {
						// Closing the BufferedWriter closes the chain down to the ZipOutputStream,
						// which completes the entry and the archive.
						writer.flush();
						writer.close();

					} catch (IOException e) {
						System.out.println("Doslo k chybe pri ukladani souboru: "+e.getLocalizedMessage());
						e.printStackTrace();
						SwingUtilities.invokeLater(new Thread() {
							public void run() {
								fireExportError(e.getLocalizedMessage());
							}
						});
					}
					
					System.out.println("Export do datoveho souboru ukoncen.\n"+
							"pocet vsech zasilek: "+countOfAll+"\n" +
							"pocet uspesne exportovanych: "+countOfSuccessful+"\n"+
							"pocet exportovanych s varovanim: "+countOfSuccessfulWithWarning
							);

					// The anonymous Runnable can capture only effectively final locals, and the
					// counters are incremented in the loop, so final copies are taken here.
					final int countOfSuccessfulExported = countOfSuccessful;
					final int countOfSuccessfulExportedWithWarning = countOfSuccessfulWithWarning;
					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							fireExportFinished(
									countOfAll, countOfSuccessfulExported, 
									countOfSuccessfulExportedWithWarning);
						}
					});
				}
			}
		};
		thr.start();
	}
	
	/**
	 * Appends fields in a fixed order with fixed widths, 399 characters in all by the widths given
	 * to normalize, and returns the non-fatal warnings. It throws FileExportBadFormatException for
	 * a missing name, town or weight, a bad or required-but-missing postal code, or a
	 * cash-on-delivery amount without an allowed slip type or variable symbol.
	 */
	protected List<String> exportZasilky(Zasilka zasilka, BufferedWriter writer) 
			throws FileExportBadFormatException, IOException {
		
		String line = "";
		List<String> warningMessage = new ArrayList<String>();
		String text = null;
		
		// Car1
		if (!isEmpty(zasilka.getPodaciCislo())) {
			text = String.valueOf(zasilka.getPodaciCislo());
		} else {
			text = "";
		}
		line += normalize(text, 13, ZAROVNANI_VLEVO);

		// Car2 DatumPodani rrrrmmdd 8
		if (zasilka.getDatum() != null) {
			text = printDatumPodani(zasilka.getDatum());
		} else {
			text = "";
		}
		line += normalize(text, 8, ZAROVNANI_VLEVO);
		
		// Car3 UzavCisloHromDod 8
		line += normalize("", 8, ZAROVNANI_VLEVO);

		// Every field after this point depends on the name; without a name the record is rejected
		// in the final else branch.
		if (!isEmpty(zasilka.getNazev())) {
			// Car4 Jmeno 30
			line += normalize(zasilka.getNazev(), 30, ZAROVNANI_VLEVO);
			
			// Car Psc 5
			if (!isEmpty(zasilka.getPsc())) {
				// A postal code that is given must have five characters once spaces are removed,
				// so "123 45" passes and is written as "12345". A missing one is allowed only when
				// a country code other than CZ is set.
				String errorMessage = checkPsc(zasilka.getPsc());
				if (errorMessage != null) {
					throw new FileExportBadFormatException(errorMessage);
				}
				text = zasilka.getPsc().replaceAll(" ", "");
			} else if (!isEmpty(zasilka.getKodStatu()) && !"CZ".equalsIgnoreCase(zasilka.getKodStatu())) {
				text = "";
			} else {
				throw new FileExportBadFormatException(
						"není zadáno PSČ");
			}
			line += normalize(text, 5, ZAROVNANI_VLEVO);

			//Car KodMezinarodni 2
			if (!isEmpty(zasilka.getKodStatu())) {
				text = zasilka.getKodStatu();
			} else {
				text = "";
			}
			line += normalize(text, 2, ZAROVNANI_VLEVO);
			
			// Car6 Mesto 40
			if (!isEmpty(zasilka.getObec())) {
				line += normalize(zasilka.getObec(), 40, ZAROVNANI_VLEVO);
			} else {
				throw new FileExportBadFormatException(
						"není zadána Obec");
			}

			// Car7 CastMesta 40
			if (!isEmpty(zasilka.getCastObce())) {
				text = zasilka.getCastObce();
			} else {
				warningMessage.add("není zadána Část obce"); 
				text = "";
			}
			line += normalize(text, 40, ZAROVNANI_VLEVO);

			// Car8 Ulice 40
			if (!isEmpty(zasilka.getUlice())) {
				text = zasilka.getUlice();
			} else {
				warningMessage.add("není zadána Ulice");
				text = "";
			}
			line += normalize(text, 40, ZAROVNANI_VLEVO);

			// Car9 CisloPopisne 6
			if (!isEmpty(zasilka.getCisloPopisne())) {
				text = zasilka.getCisloPopisne();
			} else {
				warningMessage.add("není zadáno Číslo popisné");
				text = "";
			}
			line += normalize(text, 6, ZAROVNANI_VLEVO);

			// Car10 CisloOrien 6
			if (!isEmpty(zasilka.getCisloOrientacni())) {
				text = zasilka.getCisloOrientacni();
			} else {
				warningMessage.add("není zadáno Číslo orientační"); 
				text = "";
			}
			line += normalize(text, 6, ZAROVNANI_VLEVO);

			// Car11 Tel 20
			String telefon = checkPhoneNumber(zasilka.getTelefon(), zasilka.getKodStatu());
			if (!isEmpty(telefon)) {
				text = telefon;
			} else {
				text = "";
			}
			line += normalize(text, 20, ZAROVNANI_VLEVO);

			// Car12 E-mail 50
			if (!isEmpty(zasilka.getEmail())) {
				text = zasilka.getEmail();
			} else {
				text = "";
			}
			line += normalize(text, 50, ZAROVNANI_VLEVO);
			
			// Car13 CastkaPoz 12
			if ("OB".equalsIgnoreCase(zasilka.getTypZasilky()) 
					|| "PB".equalsIgnoreCase(zasilka.getTypZasilky())) {
				// Types OB and PB never carry this amount, even when one is set on the shipment.
				text = "";
			} else {
				if (zasilka.getCastkaVyplatneho() != null && zasilka.getCastkaVyplatneho() > 0.0) {
					text = ExportZasilekAPI.convertPrice(zasilka.getCastkaVyplatneho());
				} else {
					text = "";
				}
			}
			line += normalize(text, 12, ZAROVNANI_VPRAVO);
			
			// Car14 Hmotnost 6
			if (zasilka.getHmotnost() != null && zasilka.getHmotnost() > 0.0) {
				// The stored weight is divided by 1000 before convertWeight formats it; a missing
				// or zero weight rejects the record.
				line += normalize(ExportZasilekAPI.convertWeight(zasilka.getHmotnost()/1000.0), 
						6, ZAROVNANI_VPRAVO);
			} else {
				throw new FileExportBadFormatException("není zadána Hmotnost");
			}
			
			// Car15 Dobirka 12
			if (zasilka.getDobirka() != null && zasilka.getDobirka() > 0.0) {
				text = ExportZasilekAPI.convertPrice(zasilka.getDobirka());
			} else {
				text = "";
			}
			line += normalize(text, 12, ZAROVNANI_VPRAVO);

			// Car16 UdCenaZas 12
			if (zasilka.getUdanaCena() != null && zasilka.getUdanaCena() > 0.0) {
				text = ExportZasilekAPI.convertPrice(zasilka.getUdanaCena());
			} else {
				text = "";
			}
			line += normalize(text, 12, ZAROVNANI_VPRAVO);

			// Car17 VnitrObsah 30
			text = "";
			line += normalize(text, 30, ZAROVNANI_VLEVO);

			// Car18 filler 2
			line += "  ";

			// Car19  ProdPodac 10
			text = SPConfigure.getConfig().get("NastaveniFrankovani.cisloVyplatnihoStroje", "");
			line += normalize(text, 10, ZAROVNANI_VLEVO);
			
			// Car20 VarSymb 10
			if (zasilka.getDobirka() != null 
					&& zasilka.getDobirka() > 0.0) {
				// A cash-on-delivery amount makes the slip type and variable symbol mandatory. The
				// symbol is right-aligned, with "0" as the fill argument to normalize.
				if (!ExportZasilekAPI.isAllowedTypPoukazkyForDobirka(zasilka.getTypPoukazky())) {
					throw new FileExportBadFormatException("není správně zadán "+
							"typ dobírkové poukázky");
				}
				if (isEmpty(zasilka.getVariabilniSymbol())) {
					throw new FileExportBadFormatException("není zadán "+
							"vyriabilní symbol dobírkové poukázky");
				}
				line += normalize(zasilka.getVariabilniSymbol(), 10, "0", ZAROVNANI_VPRAVO);
			} else {
				text = "";
				line += normalize(text, 10, ZAROVNANI_VLEVO);				
			}
			
			// Car21 uCisloUctu 13
			text = "";
			line += normalize(text, 13, ZAROVNANI_VLEVO);

			// Car22 bankNI 2
			text = "";
			line += normalize(text, 2, ZAROVNANI_VLEVO);

			// Car23 Filler 2
			line += normalize("", 2, ZAROVNANI_VLEVO);
			
			// Car24 VasCisloOdes 10
			line += normalize("", 10, ZAROVNANI_VLEVO);
			
			// Car25 CisloDavPrij 10
			if ((zasilka.getDobirka() != null && zasilka.getDobirka() > 0)
					|| isEmpty(zasilka.getVariabilniSymbol())) {
				// The variable symbol goes here only when there is no cash-on-delivery amount, so
				// it appears in at most one of this field and the earlier VarSymb field.
				line += normalize("", 10, ZAROVNANI_VPRAVO);				
			} else {	
				line += normalize(zasilka.getVariabilniSymbol(), 10, "0", ZAROVNANI_VPRAVO);				
			}

		} else {
			throw new FileExportBadFormatException(
					"není zadán Název");
		}


		
		// write line to file
		writer.write(line);
		
		// Reaching this point means every check passed and the record was written; an empty list
		// makes the shipment count as clean.
		return warningMessage;

	}

	/**
	 * Formats as yyyymmdd in the default time zone. Day and month get a leading zero below 10, and
	 * Calendar's zero-based month is shifted by one, so month index 0 prints as 01.
	 */
	private static String printDatumPodani(Date date) {
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);
		String dayString = "";
		if (day < 10) dayString += "0";
		dayString += String.valueOf(day);
		String monthString = "";
		if (month < 10) monthString += "0";
		monthString += String.valueOf(month);
		String yearString = String.valueOf(year);
		return yearString + monthString + dayString;
	}
	
	private static String checkPsc(String psc) {
		// Only the length is tested once spaces are gone; which characters the code contains is
		// not checked.
		psc = psc.replaceAll(" ", "");
		if (psc.length() != 5) {
			return  "PSČ nemá požadovanou délku 5 znaků";
		}
		return null;
	}
	
	/**
	 * Decides by length alone. A 9-character number gets +420 when the country is empty or CZ and
	 * yields null otherwise; 12 characters get a leading +; 13 are kept; any other length yields
	 * null. A null number comes back as null.
	 */
	private static String checkPhoneNumber(String number, String kodStatu) {
		if (number != null) {
			if (number.length() == 9) {
				// we append international prefix for Czech republic
				if (isEmpty(kodStatu) || kodStatu.equalsIgnoreCase("CZ")) {
					number = "+420" + number;
				} else {
					return null;
				}
			} else if (number.length() == 12) {
				// we append international prefix 
				// this phone number have not international prefix
				number = "+" + number;
			} else if (number.length() == 13) {
				// this phone numer have international prefix                                                                                                         
			} else {
				// this phone number - can not be for Czech republic
				return null;				
			}
		}
		return number;
	}
	
	protected File getSumacniFile() {
		// With type "A", sequence 3, submitter "123" and office "45", this gives KA3123.450 in the
		// parent directory; getZipFile gives KA3123.451, and the zip entry is named KA3123.t45.
		String fileName = parentDirectory.getAbsolutePath();
		fileName += File.separator;
		fileName += "K"+typPodavatele+poradoveCisloExportu+cisloPodavatele+
				"."+cisloSbernePosty+"0";
		return new File(fileName);
	}

	protected File getZipFile() {
		String fileName = "K"+typPodavatele+poradoveCisloExportu+cisloPodavatele+
				"."+cisloSbernePosty+"1";
		File file = new File(
				parentDirectory.getAbsolutePath()+
				File.separator+
				fileName);
		return file;
	}
	
	protected BufferedWriter getWriterToExport() {
		FileOutputStream out = null;
		OutputStreamWriter wr = null;
		try {
			// Passing false truncates an existing zip. The entry is begun before the writer is
			// returned, so all text goes into that single entry, encoded in Cp852.
			out = new FileOutputStream(getZipFile(), false);
	    	ZipOutputStream zout = new ZipOutputStream(out);
	    	// Only the name part of getFileNameForExport is used, so the entry carries no
	    	// directory path.
	    	ZipEntry ze = new ZipEntry(getFileNameForExport().getName());
			wr = new OutputStreamWriter(zout, "Cp852");
			BufferedWriter bw = new BufferedWriter(wr);
			zout.putNextEntry(ze);
			return bw;
		} catch (UnsupportedEncodingException ex) {
		    ex.printStackTrace();
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		// Any failure while opening is printed and becomes a null return, so callers receive no
		// exception.
		return null;
	}
	
	protected File getFileNameForExport() {
		String fileName = "K"+typPodavatele+poradoveCisloExportu+cisloPodavatele+
				".t"+cisloSbernePosty;
		File file = new File(
				parentDirectory.getAbsolutePath()+
				File.separator+
				fileName);
		return file;
	}

	
	/* ========   helping methods =========================================== */
	
	private static String getZasilkaIdent(Zasilka zasilka) {
		String result = null;
		return result;
	}

	private static boolean isEmpty(String text) {
		// Blank means null or only whitespace after trimming.
		return text == null || text.trim().length() == 0;
	}
	
	/* ======== listener support =============================================== */
	
	public void addListener(FileExportListener listener) {
		// Duplicates are kept, so a listener added twice is notified twice, and removeListener
		// drops only one occurrence.
		listeners.add(listener);
	}
	
	public void removeListener(FileExportListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners(){
		listeners.clear();
	}
	
	// notifier
	
	public void fireExportStarted(String message, int countOfAll) {
		// Listeners are called in the order they were added.
		for (FileExportListener listener : listeners) {
			listener.exportStarted(message);
		}
	}
	
	public void fireExportFinished(int countOfAll, int countOfSuccessful,
			int countOfSuccessfulWithWarning) {
		for (FileExportListener listener : listeners) {
			listener.exportFinished(countOfAll, countOfSuccessful, countOfSuccessfulWithWarning);
		}
	}
	
	public void fireExported(Zasilka zasilka) {
		for (FileExportListener listener : listeners) {
			listener.exported(zasilka);
		}
	}

	public void fireExported(Zasilka zasilka, List<String> warningMessage) {
		for (FileExportListener listener : listeners) {
			listener.exported(zasilka, warningMessage);
		}
	}

	public void fireNotExported(Zasilka zasilka) {
		for (FileExportListener listener : listeners) {
			listener.notExported(zasilka);
		}
	}

	public void fireNotExported(Zasilka zasilka, List<String> warningMessage) {
		for (FileExportListener listener : listeners) {
			listener.notExported(zasilka, warningMessage);
		}
	}

	public void fireExportError(String errorMessage) {
		for (FileExportListener listener : listeners) {
			listener.exportError(errorMessage);
		}
	}

}

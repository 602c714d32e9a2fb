/*
 * Imports MIME files from configured folders into the outgoing mail store, sends prepared expiry
 * warnings and certificate-URL messages, and sends template-based automatic replies to the sender
 * of a chosen row. The static action factories each create one shared action on first use, bound
 * either to the singleton instance or to a caller-given controller and method name. importBoth
 * runs importUpozorneni and then importURL; both go through getMailsFromDirectory, then offer to
 * send what was imported. sendAutomaticMessage builds a template message, hands it to notifyMail,
 * which mails it on a background thread, and records a copy as an outgoing row with its text and
 * attachments.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.customizations.cp.CeskaPostaService;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.postoffice.nastaveni.podatelna.service.UserCertService;
import cz.solrero.postoffice.nastaveni.template.TemplateProperties;
import cz.solrero.postoffice.podatelna.UserCertificate;
import cz.solrero.postoffice.template.model.Message;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SPDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.SwingUtilities;
import javax.swing.JOptionPane;

/**
 * The string given to each action created with getSingleInstance() equals the name of a public
 * no-argument method below, so renaming either side must keep them matched.
 */
public class PodatelnaActions {

	private PodatelnaActions() {
	}
	/**
	 * Created eagerly when the class loads; the private constructor leaves this the only instance.
	 */
	private static PodatelnaActions singleInstance = new PodatelnaActions();
	public static PodatelnaActions getSingleInstance() {
		return singleInstance;
	}
	
	// Method properties
	public static String getMimeUrlPrefix() {
		// Configuration is read on every call rather than cached, so a changed setting applies at
		// the next import; callers treat a null or blank value as "not set".
		return AppManager.getAppManager().getConfig().get("import.MIME.URL.prefix");
	}
	public static String getMimeUrlSuffix() {
		return AppManager.getAppManager().getConfig().get("import.MIME.URL.suffix");
	}
	public static String getImportURLDirectory() {
		return AppManager.getAppManager().getConfig().get("import.MIME.URL.directory");
	}
	
	public static String getMimeUpozorneniPrefix() {
		return AppManager.getAppManager().getConfig().get("import.MIME.upozorneni.prefix");
	}
	public static String getMimeUpozorneniSuffix() {
		return AppManager.getAppManager().getConfig().get("import.MIME.upozorneni.suffix");
	}
	public static String getImportUpozorneniDirectory() {
		return AppManager.getAppManager().getConfig().get("import.MIME.upozorneni.directory");
	}
	
	//Actions
	private static SPAction importUpozorneniONeplatnychCertifikatech = null;
	public static SPAction importUpozorneniONeplatnychCertifikatechAction() {	
		// Built on the first call; every later call returns the same action object.
		if (importUpozorneniONeplatnychCertifikatech == null) {
			importUpozorneniONeplatnychCertifikatech = new SPAction(getSingleInstance(), "importUpozorneni",
					"Upozornění - import", 76549, 250, "import32.png", "import16.png");
		}		
		return importUpozorneniONeplatnychCertifikatech;		
	}
	
	private static SPAction importURL = null;
	public static SPAction importURLAction() {	
		if (importURL == null) {
			importURL = new SPAction(getSingleInstance(), "importURL", 
					"URL s certifikátem - import", 56942, 255, "import32.png", "import16.png");
		}		
		return importURL;		
	}
	
	private static SPAction importBoth = null;
	public static SPAction importBothAction() {	
		if (importBoth == null) {
			importBoth = new SPAction(getSingleInstance(), "importBoth", 
					"Všechny MIME zprávy - import", 67159, 270, "podatelna/import_odchozich_zprav32.png", "podatelna/import_odchozich_zprav16.png");
		}		
		return importBoth;		
	}
	
	private static SPAction odeslatUpozorneniExpirace = null;
	public static SPAction odeslatUpozorneniExpiraceAction() {	
		if (odeslatUpozorneniExpirace == null) {
			odeslatUpozorneniExpirace = new SPAction(getSingleInstance(), "sendUpozorneniExpirace", 
					"Upozornění - odeslat", 13984, 252, "odchozi32.png", "odchozi16.png");
		}		
		return odeslatUpozorneniExpirace;		
	}
	
	private static SPAction odeslatURL = null;
	public static SPAction odeslatURLAction() {	
		if (odeslatURL == null) {
			odeslatURL = new SPAction(getSingleInstance(), "sendURL", 
					"URL s certifikátem - odeslat", 69452, 260, "odchozi32.png", "odchozi16.png");
		}		
		return odeslatURL;		
	}
	
	private static SPAction odeslatVyzvuKZaplaceni = null;
	/**
	 * Only the controller and method name of the first call are used; later calls ignore their
	 * arguments and return the cached action.
	 */
	public static SPAction odeslatVyzvuKZaplaceniAction(Object controller, String methodName) {	
		if (odeslatVyzvuKZaplaceni == null) {
			odeslatVyzvuKZaplaceni = new SPAction(controller, methodName, 
					"Výzva k zaplacení", 12578, 250, "podatelna/vyzva_k_zaplaceni32.png", "podatelna/vyzva_k_zaplaceni16.png");
		}		
		return odeslatVyzvuKZaplaceni;		
	}
	
	private static SPAction odeslatURLSCertifikatem = null;
	public static SPAction odeslatURLSCertifikatemAction(Object controller, String methodName) {	
		if (odeslatURLSCertifikatem == null) {
			odeslatURLSCertifikatem = new SPAction(controller, methodName, 
					"Vyzvednutí certifikátu", 13541, 255, "podatelna/vyzvednuti_certifikatu32.png", "podatelna/vyzvednuti_certifikatu16.png");
		}		
		return odeslatURLSCertifikatem;		
	}
	
	private static SPAction odeslatZneplatneniNasledneho = null;
	/**
	 * Same caching rule as above: arguments after the first call have no effect.
	 */
	public static SPAction odeslatZneplatneniNasledneho(Object controller, String methodName) {	
		if (odeslatZneplatneniNasledneho == null) {
			odeslatZneplatneniNasledneho = new SPAction(controller, methodName, 
					"Zneplatnění následného certifikátu", 12584, 260, "podatelna/zneplatneni32.png", "podatelna/zneplatneni16.png");
		}		
		return odeslatZneplatneniNasledneho;		
	}
	
	private static SPAction presunoutDoDorucenychZprav = null;
	/**
	 * Same caching rule: the first controller and method name are kept for the lifetime of the
	 * class.
	 */
	public static SPAction presunoutDoDorucenychZprav(Object controller, String methodName) {	
		if (presunoutDoDorucenychZprav == null) {
			presunoutDoDorucenychZprav = new SPAction(controller, methodName, 
					"Přesunout do doručených zpráv", 12590, 265, "podatelna/dorucene_zpravy32.png", "podatelna/dorucene_zpravy16.png");
		}		
		return presunoutDoDorucenychZprav;		
	}
	
	//Implementation
	
	public void importBoth() {
		// Warnings are imported first, then URL messages; each step shows its own error dialogs
		// and its own send prompt.
		this.importUpozorneni();
		this.importURL();		
	}
	
	public void importUpozorneni() {
		try {
			// Imported files are marked as warnings, not URLs, and deleted afterwards. new
			// File(null) throws NullPointerException when the folder key is missing, which lands
			// in the catch below.
			getMailsFromDirectory(new File(getImportUpozorneniDirectory()), getMimeUpozorneniPrefix(), getMimeUpozorneniSuffix(), true, false, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Separates an unset folder from other failures so the user is told to save the
			// setting.
			if (getImportUpozorneniDirectory() == null || getImportUpozorneniDirectory().trim().length()==0) {
				SPDialog.messageStr("Při otevírání složky s MIME soubory k import došlo k chybě. Složka není nastavena. Nezapomeňte po nastavení stisknout tlačítko uložit!", JOptionPane.ERROR_MESSAGE);
			} else {
				SPDialog.messageStr("Při otevírání složky s MIME soubory k import došlo k chybě. (Složka:" + getImportUpozorneniDirectory() + ")", JOptionPane.ERROR_MESSAGE);				
			}						
		}
		try {
			// Reloads the views so newly imported rows appear; a reload failure is only logged.
			MailroomDataSource.upozorneniDataSource().reopenHard();
			MailroomDataSource.outgoingMailDataSource().reopenHard();			
			MailroomDataSource.outgoingAllDataSource().reopenHard();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}		
		
		// Only YES sends; NO and CANCEL both leave the warnings unsent.
		int returnValue = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), "Přejete si odeslat připravená upozornění o blížící se expiraci certifikátů?", "Odeslat upozornění", "YES NO CANCEL" ,JOptionPane.QUESTION_MESSAGE);
		if (returnValue == SPDialog.YES) {
			sendUpozorneniExpirace();
		}						
	}
	
	/**
	 * Saves every file in dir whose name starts with prefix and ends with suffix as an outgoing
	 * mail of type "EK", optionally marks and links it, then schedules deletion and reports
	 * counts.
	 */
	public static void _getMailsFromDirectory(cz.solrero.tools.ProgressDialog pdlg, File dir, String prefix, String suffix, Boolean upozorneniB, Boolean urlB, boolean deleteAfterImport) {
		// A missing path or plain file returns silently, with no summary dialog.
		if (!dir.isDirectory()) {
			return;
		}
		// A null flag counts as false.
		boolean upozorneni = upozorneniB != null ? upozorneniB.booleanValue() : false;
		boolean url = urlB != null ? urlB.booleanValue() : false;		
		
		final File[] files = dir.listFiles();			    
	    // Get a Properties object
	    java.util.Properties props = System.getProperties();	    
	    // Get a Session object
	    Session session = Session.getDefaultInstance(props, null);	    
	    
	    int counter = 0;	
	    for (int i=0; i < files.length; i++) {
	    	// Subfolders are skipped but still counted in the "found" total shown at the end.
	    	if (files[i] == null || files[i].isDirectory()) {
	    		continue;
	    	}
	    	
	    	String name = files[i].getName();
	    	// Example: with prefix "url_" and suffix ".eml", "url_1234.eml" is imported and
	    	// "notes.txt" is skipped.
	    	if (name == null || !name.startsWith(prefix) ||  !name.endsWith(suffix)) {
	    		continue;
	    	}	    	
	    	
	    	try {
		        FileInputStream fis = new FileInputStream(files[i]);

		    	MimeMessage msg = new MimeMessage(session, fis);	
		    	// Removes the Date header from the parsed message before it is saved.
		    	msg.setSentDate(null);		    	
		    	
		    	DataSource outgDS = MailroomDataSource.outgoingDataSource();
		    	// The limit is raised to 1 only around the save call and set back to 0 afterwards.
		    	outgDS.setMaxNewLinesCount(1);
		    	Object mailId = MailroomUtil.saveMessage(msg, null, outgDS, "EK", false, null);		    	
		    	outgDS.setMaxNewLinesCount(0);
		    	// Counts files saved, whether or not the later marking or linking succeeds.
		    	counter++;
		    		    	
		    	
		    	if (upozorneni) {
		    		E100Utils.oznacJakoUpozorneni(mailId);
		    	}
		    	if (url) {
		    		E100Utils.oznacJakoUrl(mailId);
		    		
		    		// the part of the file name between prefix and suffix is the assigned number of the master mail
		    		int beginIndex = prefix != null ? prefix.length() : 0;
		    		int endIndex = suffix != null ? name.length() - suffix.length() : name.length();
		    		
		    		String vs = name.substring(beginIndex, endIndex);
		    		System.out.println("PodatelnaActions._getMailsFromDirectory(pdlg, dir, prefix, suffix, upozorneniB, urlB) " + vs);
		    		// Finds the mail whose assigned number equals vs; the first match's ID becomes
		    		// the P000_MASTER of the newly saved mail.
		    		DataSource ds = DataSource.createTableDataSource("P000_ID", "P000KORESP", SQLBuilder.getWherePair("P000_PRIDELENE_CISLO", vs), "", "");
		    		if (ds != null && ds.getRowCount() > 0) {
		    			DataSource toChange = MailroomDataSource.outgoingDataSource();
		    			// Locates the saved mail in the outgoing data source; with -1 (not found)
		    			// the link is not written.
		    			int row = toChange.getRowIndex("P000_ID", mailId);
		    			if (row >= 0) {
		    				toChange.setActualValue(ds.getValueAt(0, "P000_ID"), "P000_MASTER");		    				
		    			}
		    		}		    		
		    	}

		    	try {
					// A failure to close is ignored so it cannot stop the import of this file.
					fis.close();
				} catch (Exception e) {
				}
		        
		        //delete the imported file, retrying a few times
		        if (deleteAfterImport) {
			        final int index = i;
			        // Deletion is queued to the event thread; index is copied to a final local for
			        // the anonymous class. The loop calls delete at most 11 times, sleeping 100 ms
			        // after each of the first 10 failures, about one second in total on that
			        // thread.
			        SwingUtilities.invokeLater(new Runnable() {
			            public void run() {
			            	int deleteCount = 0;
			            	while (!files[index].delete() && deleteCount < 10) {
			            		System.err.println("NotDeleted " + deleteCount);
       							deleteCount++;
			            		try {
									Thread.sleep(100);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
		            		}
			            }
			        });
		        }
	    	} catch (Exception e) {
	    		// A failure on one file is logged and the loop moves on; that file is neither
	    		// counted nor scheduled for deletion if the error came before that point.
	    		e.printStackTrace();
	    	}		    		
	    }
	    
	    try {
			// Reloads the outgoing view once, after all files.
			MailroomDataSource.outgoingDataSource().reopenHard();
		} catch (Exception ex1) {
			ex1.printStackTrace();
		}
	    // "Found" is files.length, every entry in the folder, so it can exceed "imported" even
	    // when no file failed.
	    SPDialog.messageStr("<html>Import dokončen<br>Nalezeno:" + files.length + "<br>Importováno:" + counter + "</html>");			
	}
	
	/**
	 * Shows the wait cursor around the import and passes no progress dialog.
	 */
	public static void getMailsFromDirectory(File dir, String prefix, String suffix, boolean upozorneni, boolean url, boolean deleteAfterImport) {
		AppManager.getAppManager().getAppFrame().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		_getMailsFromDirectory(null, dir, prefix, suffix, new Boolean(upozorneni), new Boolean(url), deleteAfterImport);
		AppManager.getAppManager().getAppFrame().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}
	
	
	
	public void importURL() {
		try {
			// Imported files are marked as URL messages and linked to their master mail by the
			// number in their name.
			getMailsFromDirectory(new File(getImportURLDirectory()), getMimeUrlPrefix(), getMimeUrlSuffix(), false, true, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (getImportURLDirectory() == null || getImportURLDirectory().trim().length()==0) {
				SPDialog.messageStr("Při otevírání složky s MIME soubory k import došlo k chybě. Složka není nastavena. Nezapomeňte po nastavení stisknout tlačítko uložit!", JOptionPane.ERROR_MESSAGE);
			} else {
				SPDialog.messageStr("Při otevírání složky s MIME soubory k import došlo k chybě. (Složka:" + getImportURLDirectory() + ")", JOptionPane.ERROR_MESSAGE);				
			}						
		}
		
		// Offers only YES or NO; unlike the warning import, no views are reloaded before this
		// prompt.
		int returnValue = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), "Přejete si odeslat připravená zprávy s informací o umístění certifikátů?", "Odeslat upozornění", "YES NO" ,JOptionPane.QUESTION_MESSAGE);
		if (returnValue == SPDialog.YES) {
			sendURL();
		}
	}
	
	/**
	 * Reloads the not-yet-sent warnings first so the count and loop reflect the current database.
	 */
	public void sendUpozorneniExpirace() {
		AppManager.getAppManager().getAppFrame().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		try {
			MailroomDataSource.outgoingUpozorneniNotSentDataSource().reopenHard();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
		
		DataSource ds = MailroomDataSource.outgoingUpozorneniNotSentDataSource();		
		if (ds.getRowCount() == 0) {
			SPDialog.messageStr("Žádná upozornění nejsou připravena k odeslání.");
		} else {
			int counter = 0;
			boolean chyby = false;
			// Sends each row separately; a failing row sets chyby and the loop continues, so the
			// summary reads sent / total, e.g. "3 / 5" after two failures.
			for (int i = 0; i < ds.getRowCount(); i++) {
				try {
					ZpravyKOdeslaniPanel.send(ds, i);	
					counter++;
				} catch (Exception ex) {
					ex.printStackTrace();
					chyby = true;
				}					
			}
			
			if (chyby) {
				SPDialog.messageStr("Počet odeslaných zásilek :" + counter + " / " + ds.getRowCount() + ". Při odesílání došlo k chybě.");
			} else {
				SPDialog.messageStr("Počet odeslaných zásilek :" + counter + " / " + ds.getRowCount());
			}						
			try {
				// Reloads so sent rows drop out of the not-sent list.
				ds.reopenHard();
				MailroomDataSource.outgoingDataSource().reopenHard();
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}			
		}
		AppManager.getAppManager().getAppFrame().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));		
	}	
	
	/**
	 * Same flow as sendUpozorneniExpirace, over the not-sent URL messages.
	 */
	public void sendURL() {	
		AppManager.getAppManager().getAppFrame().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		try {
			MailroomDataSource.outgoingURLNotSentDataSource().reopenHard();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
		
		DataSource ds = MailroomDataSource.outgoingURLNotSentDataSource();		
		if (ds.getRowCount() == 0) {
			SPDialog.messageStr("Žádná zásilky tohoto typu nejsou připraveny k odeslání.");
		} else {
			boolean chyby = false;
			int counter = 0;
			for (int i = 0; i < ds.getRowCount(); i++) {
				try {
					ZpravyKOdeslaniPanel.send(ds, i);
					counter++;					
				} catch (Exception ex) {
					chyby = true;
					ex.printStackTrace();
				}					
			}	
			
			if (chyby) {
				SPDialog.messageStr("Počet odeslaných zásilek :" + counter + " / " + ds.getRowCount() + ". Při odesílání došlo k chybě.");
			} else {
				SPDialog.messageStr("Počet odeslaných zásilek :" + counter + " / " + ds.getRowCount());
			}						
			try {
				ds.reopenHard();
				MailroomDataSource.outgoingDataSource().reopenHard();
			} catch (Exception ex1) {
				ex1.printStackTrace();
			}		
		}
		AppManager.getAppManager().getAppFrame().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}
	
	/***********************************************************************************************************************************************
	 * odesilani automatickych zprav
	 */	
	/**
	 * odeslat vyzvu k vyzvednuti certifikatu
	 */
	public void odeslatURLSCertifikatem(DataSource dataSource, int rowIndex) {
		// Template "5". The success dialog also appears when sendAutomaticMessage returns true
		// without sending, that is, for a null or inactive message.
		if (this.sendAutomaticMessage(dataSource, rowIndex, "5", null)) {
			SPDialog.messageStr("Výzva k vyzvednutí certifikátu byla úspěšně odeslána.");
		}	
	}
	
	/**
	 * poslat zpravu o zneplatneni nasledneho certifikatu
	 */
	public void sendZneplatneniNasledneho(DataSource dataSource, int rowIndex) {
		if (this.sendAutomaticMessage(dataSource, rowIndex, "6", null)) {
			SPDialog.messageStr("Zpráva o zneplatnění následného certifikátu byla odeslána.");
		}	
	}
	
	/**
	 * odeslat vyzvu k zaplaceni, puvodni zprava dostane poznamku "Ceka na zaplaceni"
	 */
	public boolean sendVyzvaKZaplaceni(DataSource dataSource, int rowIndex) {
		/* Kontrola zda jde o fyzickou osobu ci nikoli */
		Object mailId = dataSource.getValueAt(rowIndex, "P000_ID");
		// Unknown subject type and organization each ask for confirmation; any other type sends
		// without asking. Only an explicit NO aborts; any other dialog result goes on.
		Object typ = E100Utils.getTypSubjektu(mailId);
		if (typ==null){
			int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), "<html>U odesílatele není rozpoznáno, zda se jedná o fyzickou osobu nebo organizaci. Výzvy k zaplacením jsou určeny pro fyzické osoby. Přejete si skutečně odeslat výzvu k uhrazení?</html>", "Potvrzení", "YES NO" ,JOptionPane.QUESTION_MESSAGE);
			if(navrat==SPDialog.NO) {
				return false;
			}
		}else if(E100Utils.SUBJ_ORGANIZACE.equals(typ)) {
			int navrat = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), "<html>Tato žádost byla podána subjektem, jehož certifikát je vydán na organizaci. Výzvy k zaplacením jsou určeny pro fyzické osoby. Přejete si skutečně odeslat výzvu k uhrazení?</html>", "Potvrzení", "YES NO" ,JOptionPane.QUESTION_MESSAGE);
			if(navrat==SPDialog.NO) {
				return false;
			}
		}
		
		// Template "4". The note is written even if sending failed, on the data source's current
		// row.
		boolean result = this.sendAutomaticMessage(dataSource, rowIndex, "4", null);
		dataSource.setValueAt("Čeká na zaplacení", dataSource.getCurrentRow(), "P000_POZNAMKA");		
		if (result) {
			SPDialog.messageStr("Výzva k zaplacení byla úspěšně odeslána.");
		}
		return result;
	}
	
	/**
	 * odesila zpravu (s pripadnymi prilohami) definovanou templatem odesilateli zpravy na radku rowIndex
	 * a ulozi ji mezi odchozi zpravy
	 */
	public boolean sendAutomaticMessage(DataSource dataSource, int rowIndex, String templateId, TemplateProperties props) {
		// Returns false for a negative rowIndex, a null sender address, or an error while
		// recording. It returns true when the message is null, inactive, or sent and recorded.
		// Because notifyMail sends on its own thread, true does not mean SMTP delivery succeeded.
		System.err.println("rowIndex: " + rowIndex);
		if (rowIndex >= 0) {
			String from = (String) dataSource.getValueAt(rowIndex, "P000_OD_A001_EMAIL");			
			if (from == null) {
				System.out.println("FROM je NULL .... nemuzu notifikovat");
			} else {
				// A caller's props object is used directly, so the two keys added here stay in it
				// after the call.
				TemplateProperties prop = props == null ? new TemplateProperties() : props;
				prop.put("PUVODNI_EMAIL_DS_KEY", dataSource);			
				prop.put("PUVODNI_EMAIL_INDEX_KEY", new Integer(rowIndex));
				
				// A row without P002_ID is treated as 0.
				Object strediskoId = dataSource.getValueAt(rowIndex, "P002_ID");
				if (strediskoId == null) {
					strediskoId = new Integer(0);
				}
				
				Message messg = CeskaPostaService.message(templateId, strediskoId, dataSource, prop);
				if (messg == null) {
					System.err.println("Akceptace mssg " + messg);
					return true;
				}
				
				if (messg.isActive()) {
					// "prilohy" must hold a String[] of file paths; the same array drives both the
					// mail attachments and the stored documents.
					if (prop != null && prop.get("prilohy")!=null) {
						notifyMail(from, messg.getSubject(), messg.getText(), (String[]) prop.get("prilohy")); //odeslat emailem						
					} else {
						notifyMail(from, messg.getSubject(), messg.getText());
					}
					
					DataSource ds = MailroomDataSource.outgoingAllDataSource();
					// The new row is filled inside startUpdateLater/commitUpdateLater, and its
					// P000_ID is read only after the commit.
					ds.addRowMoveLast();
					try {
						ds.startUpdateLater();
						ds.setActualValue(from, "P000_AD_A001_EMAIL");
						ds.setActualValue(messg.getSubject(), "P000_PREDMET"); 
						ds.setActualValue("EO", "P000_TYP");
						// Both dates are the local time of recording, set before the background
						// send finishes.
						ds.setActualValue(new Date(), "P000_DATUM_ODESLANO");							
						ds.setActualValue(new Date(), "P000_DATUM");
							
						// Templates 1, 2, 4, 5 and 6 link the new row to the original mail through
						// P000_MASTER; any other template id leaves it unlinked.
						if (templateId != null && (templateId.equals("2") || 
								templateId.equals("4") || 
								templateId.equals("1") ||
								templateId.equals("5") ||
								templateId.equals("6")
								)) {
							ds.setActualValue(dataSource.getValueAt(rowIndex, "P000_ID"), "P000_MASTER");
						}						
						ds.commitUpdateLater();
						Object mailId = ds.getActualValue("P000_ID");
						
						ObsahZasilkyModel obsahModel = new ObsahZasilkyModel();
						obsahModel.setZasilkaId(new Integer(((Number)mailId).intValue()));
						
						DokumentZasilky docZas = new DokumentZasilky();
						docZas.setTyp("txt");
						// The data uses the platform default charset, while velikost is the
						// character count, so for text with Czech letters the two can differ.
						docZas.setData(messg.getText().getBytes());
						docZas.setVelikost(messg.getText().length());
						docZas.setPrimary(true);
						docZas.setNazev("zprava.txt");
						obsahModel.add(docZas);
						
						if (prop != null && prop.get("prilohy")!=null) {
							String[] prilohy = (String[]) prop.get("prilohy");
							DokumentZasilky docPriloha = null;
							File filePriloha = null;
							for (String priloha : prilohy) {
								docPriloha = new DokumentZasilky();
								filePriloha = new File(priloha);
								// Each attachment becomes a non-primary document read from its
								// file path; the message text above is the only primary document.
								docPriloha.setDataInFile(filePriloha);
								docPriloha.setPrimary(false);
								obsahModel.add(docPriloha);						
							}					
						}
						
						// Marks the record by template: "4" payment request, "5" URL, "6"
						// invalidation, and every other id, including null, as confirmation.
						if (templateId != null && templateId.equals("4")) {
							E100Utils.oznacJakoVyzvu(mailId);
						} else if (templateId != null && templateId.equals("5")) {
							E100Utils.oznacJakoUrl(mailId);
						} else if (templateId != null && templateId.equals("6")) {
							E100Utils.oznacJakoZneplatneni(mailId);
						} else {
							E100Utils.oznacJakoPotvrzeni(mailId);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						return false;
					}						
				} else {
					System.err.println("Message is active false");
				}
				return true;
			}			
		} 
		return false;						
	}	
	
	/**
	 * Sends on a new thread and returns at once; errors surface only as dialogs raised from that
	 * thread. The certificate and account are fetched before the thread starts, on the caller's
	 * thread.
	 */
	public static void notifyMail(final String to, final String subject, final String text, final String[] filenames) {
		// read here: the caller goes on writing on the shared connection while the thread sends
		final UserCertificate userCert = UserCertService.getActualCertificate();
		final MailAccountSettings.Account account = CommonSettingsService.getPodatelnaAcount();
		Thread t = new Thread(new Runnable() {
    		public void run(){
    			try {
    				// A null or empty array takes the plain-text branch below.
    				if (filenames != null && filenames.length != 0) {
	    				MimeBodyPart mainBody = new MimeBodyPart();
	    				
	    				// The text part is added first, then one part per file path that exists;
	    				// paths that do not exist are skipped without notice.
	    				MimeBodyPart body = new MimeBodyPart();
	    				body.setText(text);
	    				MimeMultipart mp = new MimeMultipart();
	    				mp.addBodyPart(body);	    				
	    				MimeBodyPart part;
	    				File f;
	    				
	    				for (int i = 0; i < filenames.length; i++) {
	    					f = new File(filenames[i]);
	    					if (f.exists()) {
	    						part = new MimeBodyPart();
	    						part.setDataHandler(new DataHandler(new FileDataSource(f)));
	    						part.setFileName(f.getName());
	    						
	    						mp.addBodyPart(part);
	    					}
	    				}	 
	    				
	    				// The multipart is wrapped in one body part because smtpSend takes a
	    				// single MimeBodyPart.
	    				mainBody.setContent(mp);	    				
	    				MailroomUtil.smtpSend(to, subject, mainBody, true, userCert, account);    					    				    					
    				} else {
	    				MimeBodyPart body = new MimeBodyPart();   
	    				body.setText(text);
	    				try {
	    					MailroomUtil.smtpSend(to, subject, body, true, userCert, account);
	    				} catch (Exception ex) {
	    					ex.printStackTrace();
	    					// Rethrown so the outer catch shows the error dialog as well.
	    					throw ex;
	    				}    				    				
    				}
    			} catch (MessagingException e) {
    				e.printStackTrace();
    				Dlg.exception(e);
    			} catch (Exception e) {
    				e.printStackTrace();
    				Dlg.exception(e);
    			}				
    		}
		});
		t.start();
	}
	
	public static void notifyMail(String to, String subject, String text) {
		// Passing null filenames selects the plain-text branch.
		PodatelnaActions.notifyMail(to, subject, text, null);
	}
	
}

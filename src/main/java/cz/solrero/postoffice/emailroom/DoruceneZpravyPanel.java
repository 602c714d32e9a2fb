/*
 * Implements the mailroom panel for incoming e-mail: it downloads messages from the mail account's
 * POP3 inbox, lists them in a filterable table with sender and content views, and lets the user
 * accept, reject, move, mark or re-check selected messages. Every action ends by writing to
 * P000KORESP directly or through EmailRoomUtil/PodatelnaActions, then reopening the affected data
 * sources so the lists show the new state. init must run first because it assigns the shared
 * incomingDataSource and rejectedDataSource, then builds templates and then actions, since the
 * export action reads the content panel created in initTemplates. Downloading, CRL checking on
 * activation and notification mail run on their own threads, sharing the panel's data sources.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTableColorModel;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.Postsignum;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.postoffice.nastaveni.podatelna.service.EmailMessage;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.Stopwatch;
import cz.solrero.ui.Dlg;
import cz.solrero.ui.SPDialog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Each action name passed to SPAction in initActions matches a public no-argument method of this
 * class.
 */
public class DoruceneZpravyPanel extends TabbedModulePanel {

	/* DataSource darvaSeznamu */
	private DataSource incomingDataSource = null;
	/**
	 * Reopened after downloads and background CRL checks, since those can move messages into the
	 * rejected list.
	 */
	private DataSource rejectedDataSource = null;
	
	/* Panely */
	
	private DBComplexTable masterTable;

	/**
	 * Created in initTemplates and bound to the current row of incomingDataSource; the export
	 * action reads its model, so it stays null until templates are built.
	 */
	private ObsahZasilky obsah;

	/**
	 * Does no setup of its own; the data sources and panels stay null until init runs.
	 */
	public DoruceneZpravyPanel(AbstractAppModule module) {
		super(module);
	}

	/**
	 * Collects every toolbar action in one DefaultActionSource; importing from MIME, moving to
	 * service e-mails and the payment request are added only under the Ceska Posta customization.
	 */
	public void initActions() {
        DefaultActionSource das = new DefaultActionSource();
        SPAction action;
        action = new SPAction(this, "getNewMails", "P\u0159ijmout zpr\u00e1vy", 2735, 120, "podatelna/prijmout32.png", "podatelna/prijmout16.png");
        das.addAction(action);
         
        action = new SPAction(this, "acceptMessages", "Akceptovat vybran\u00e9 zpr\u00e1vy", 2736, 121, "podatelna/akceptovat32.png", "podatelna/akceptovat16.png");
        das.addAction(action);
        
        action = new SPAction(this, "rejectMessages", "Zam\u00EDtnout vybran\u00E9 zpr\u00E1vy", 2737, 122, "podatelna/zamitnout32.png", "podatelna/zamitnout16.png");
        das.addAction(action);

        action = new SPAction(this, "silentRejectMessages", "Ti\u0161e zam\u00EDtnout vybran\u00E9 zpr\u00E1vy", 2517, 123, "podatelna/zamitnout_tise32.png", "podatelna/zamitnout_tise16.png");
        das.addAction(action);
        
        action = new SPAction(this, "checkCRLForSelectedMessages", "Ov\u011B\u0159it vybran\u00E9 zpr\u00E1vy proti CRL", 2738, 124, "podatelna/certifikaty32.png", "podatelna/certifikaty16.png");
        das.addAction(action);
        
        if (PostOfficeCustomizations.isCeskaPosta()) {
            action = new SPAction(this, "importMessageFromMIME", "Import zpr\u00E1vy z MIME", 2739, 124, "podatelna/import_odchozich_zprav32.png", "podatelna/import_odchozich_zprav16.png");
            das.addAction(action);
        }
        
        // Built with no target or method name and instead overrides actionPerformed, exporting the
        // original MIME of the message currently shown in the content panel.
        action = new SPAction(null, null, "Export zpr\u00E1vy do MIME", 2740, 125, "export32.png", "export16.png") {
            public void actionPerformed(ActionEvent e) {
                MailroomUtil.exportOriginaIncomingMime(obsah.getModel(), incomingDataSource);
            }
        };
        das.addAction(action);
        
        if (PostOfficeCustomizations.isCeskaPosta()) {
            action = new SPAction(this, "presunoutDoSluzebnich", "Slu\u017Eebn\u00ED emaily", 2741, 126, "podatelna/certifikaty32.png", "podatelna/certifikaty16.png");
            das.addAction(action);

            action = new SPAction(this, "vyzvaKZaplaceni", "V\u00FDzva k zaplacen\u00ED", 4686, 128, "podatelna/vyzva_k_zaplaceni32.png", "podatelna/vyzva_k_zaplaceni16.png");
            das.addAction(action);
        }

        action = new SPAction(this, "markMessage", "Zm\u011Bna ozna\u010Den\u00ED zpr\u00E1vy", 2742, 129, "podatelna/vyzvednuti_certifikatu32.png", "podatelna/vyzvednuti_certifikatu16.png");
        das.addAction(action);
        
        this.addUIActionSource(das);
	}

    /**
     * Opens the chooser in the directory remembered under the config key and stores the new
     * directory only when the user approves; cancel or error returns null, which callers treat as
     * "do nothing".
     */
    private File selectFileToImport() {
        JFileChooser fch = new JFileChooser();
        String adresar = SPConfigure.getConfig().get("fileChooser.doruceneZpravyPanel.importCert");
        if (adresar != null) {
            fch.setCurrentDirectory(new File(adresar));
        }
        fch.setDialogTitle("Importovat zpr\u00E1vu z...");
        fch.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fch.setMultiSelectionEnabled(false);
        fch.setDialogType(JFileChooser.OPEN_DIALOG);
        int result = fch.showOpenDialog(AppManager.getAppManager().getAppFrame());
        switch (result) {
            case JFileChooser.APPROVE_OPTION:
                SPConfigure.getConfig().set("fileChooser.doruceneZpravyPanel.importCert", fch.getCurrentDirectory().getAbsolutePath());
                return fch.getSelectedFile();
            default: return null;
        }

    }

    /**
     * Retypes every selected row to 'ESL' after a confirmation whose wording switches between
     * singular and plural by selection size; an empty selection still asks and then only reopens
     * the sources.
     */
    public void presunoutDoSluzebnich() {
        int[] selectedRows = this.incomingDataSource.getTable().getSelectedRows();
        String msg = "Opravdu si p\u0159ejete " + (selectedRows.length == 1 ? "vybran\u00FD e-mail" : "vybran\u00E9 emaily")+" p\u0159esunout do slu\u017Eebn\u00EDch e-mail\u016F?";
        int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg, "Potvrzen\u00ED", "YES NO",JOptionPane.QUESTION_MESSAGE);
        if (result != SPDialog.YES) return ;
        
        ArrayList<String> batch = new ArrayList<String>();
        for (int i = 0; i < selectedRows.length; i++) {
            batch.add("UPDATE P000KORESP SET P000_TYP = 'ESL' WHERE P000_ID=" + this.incomingDataSource.getValueAt(selectedRows[i], "P000_ID"));

            // The accumulated list is executed whenever its size reaches a multiple of 500 and
            // once more after the loop; SQL errors are only printed, so the remaining rows are
            // still processed.
            if (batch.size() % 500 == 0) {
                try {
                    DefaultApp.getConn().executeBatchEx(batch);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        if (batch.size() > 0) {
            try {
                DefaultApp.getConn().executeBatchEx(batch);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Reopens both the incoming list and the service e-mail list so the retyped rows show up
        // under their new type, even if an update failed.
        try {
            this.incomingDataSource.reopenHard();
            MailroomDataSource.sluzebniEmailyDataSource().reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when doVyzvaKZaplaceni reports the request as sent is the message moved to the 'EC'
     * folder, and that move skips its own confirmation because the user already confirmed here.
     */
    public void vyzvaKZaplaceni() {
        String message="Opravdu si p\u0159ejete odeslat v\u00FDzvy k zaplacen\u00ED?";
        String title="V\u00FDzva k zaplacen\u00ED";

        if (!showConfirmDialog(title,message)) {
            return;
        }
        if (doVyzvaKZaplaceni(incomingDataSource)) {
            // move to "Ceka na zaplaceni" folder
            int rowIndex=incomingDataSource.getCurrentRow();
            Integer p000_id = (Integer) incomingDataSource.getValueAt(rowIndex, "P000_ID");
            moveSelectedToFolderCekaNaZaplaceni(p000_id.intValue(),false);
        }
    }
    
    /**
     * Static so other panels can reuse it with their own data source; a P917_ID that is null or
     * differs from Postsignum.ZASILKA_OK triggers an extra warning, and declining it returns false
     * before anything is sent.
     */
    public static boolean doVyzvaKZaplaceni(DataSource incomingDataSource) {

        Object resultMessage = incomingDataSource.getActualValue("P917_ID");
        if (resultMessage==null || !resultMessage.equals(Postsignum.ZASILKA_OK)) {
            String msg = "<html><body>Zpr\u00E1va je\u0161t\u011B nen\u00ED \u00FAsp\u011B\u0161n\u011B zkontrolov\u00E1na.\n P\u0159esto si p\u0159ejete pokra\u010Dovat?";
            int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg, "Upozorn\u011Bn\u00ED", "YES NO",JOptionPane.QUESTION_MESSAGE);
            if (result != SPDialog.YES) return false;
        }

        // The data source is reopened whether or not sending succeeded, and the returned flag
        // reports only the send result.
        boolean vyzvaSent = PodatelnaActions.getSingleInstance().sendVyzvaKZaplaceni(incomingDataSource,incomingDataSource.getCurrentRow());
            try {
             incomingDataSource.reopenHard();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
            return vyzvaSent;
    }
    

         
    /**
     * Moving writes type code 'EC' for the given id; failures of the update are printed, and both
     * the incoming and waiting-for-payment lists are reopened regardless.
     */
    public void moveSelectedToFolderCekaNaZaplaceni(int id, boolean askForConfirmation) {
        if (askForConfirmation) {
            String msg = "Opravdu si p\u0159ejete vybran\u00FD e-mail p\u0159esunout do slo\u017Eky \u010Cek\u00E1 na zaplacen\u00ED?";
            int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg, "Potvrzen\u00ED", "YES NO", JOptionPane.QUESTION_MESSAGE);
            if (result != SPDialog.YES) return;
        }
        try {
            moveMessageToFolder(id, "EC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.incomingDataSource.reopenHard();
            MailroomDataSource.waitingForPaymentDataSource().reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The folder is nothing more than the P000_TYP value; exceptions propagate so each caller
     * decides how to report them.
     */
    public static void moveMessageToFolder(int messageId, String folderIdentifier) throws ClassNotFoundException, SQLException {
        String sql = "UPDATE P000KORESP SET P000_TYP = '" + folderIdentifier + "' WHERE P000_ID=" + messageId;
        DefaultApp.getConn().executeSqlUpdate(sql);
    }
    public static String CEKA_NA_ZAPLACENI = "Čeká na zaplacení";

    /**
     * Toggles the mark per selected row: a NULL P000_BARVA becomes 0 and any non-null value
     * becomes NULL, because newColor stays null and concatenates as the SQL literal null; for
     * example colour 0 yields "SET P000_BARVA = null".
     */
    public void markMessage() {
        int[] selectedRows = this.incomingDataSource.getTable().getSelectedRows();

        ArrayList<String> batch = new ArrayList<String>();

        for (int i = 0; i < selectedRows.length; i++) {
            
                Integer currentColor = (Integer) this.incomingDataSource.getValueAt(selectedRows[i], "P000_BARVA");
                Integer newColor = null;
                if (currentColor == null) {
                    newColor = new Integer(0);
                }
                String sql = "UPDATE P000KORESP SET P000_BARVA = " + newColor + " WHERE P000_ID = " + this.incomingDataSource.getValueAt(selectedRows[i], "P000_ID");
                batch.add(sql);


            // Same batching as when moving to service e-mails: the list runs at every multiple of
            // 500 and again after the loop.
            if (batch.size() % 500 == 0) {
                try {
                    DefaultApp.getConn().executeBatchEx(batch);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        if (batch.size() > 0) {
            try {
                DefaultApp.getConn().executeBatchEx(batch);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        try {
            this.incomingDataSource.reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a chosen file as a MIME message using a session built from the mailroom account
     * properties and passes it through the same proceedNewMesage path as downloaded mail; the
     * current row is restored by its P000_ID afterwards, except on cancel, which returns before
     * the restore.
     */
    public void importMessageFromMIME() {
        //Save id
        Object pomId = incomingDataSource.getActualValue("P000_ID");
        MailAccountSettings.Account account = CommonSettingsService.getPodatelnaAcount();
        Properties props = account.getProperties();

        Session session = Session.getDefaultInstance(props, null);
        FileInputStream fis = null;

        try {
            //get the file
            File file = selectFileToImport();
            if (file == null)
                return;

            fis = new FileInputStream(file);

            MimeMessage msg = new MimeMessage(session, fis);
            EmailRoomUtil.proceedNewMesage(msg, incomingDataSource);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }    
        }
        incomingDataSource.setActualRow("P000_ID", pomId);
    }


	/**
	 * Builds three views sharing one filter panel with a date filter on P000_DATUM_ODESLANO: the
	 * plain list, the list with sender details and the list with message content; each nested view
	 * gets its own copy of the table via cloneSelf.
	 */
	public void initTemplates() {
        KorespFilterPanel filterPanel = new KorespFilterPanel();
        FilterPanel fp = null;

        fp = new DatumFilterPanel("dorucene.email.datum", "Datum", incomingDataSource, "P000_DATUM_ODESLANO");

        filterPanel.registerFilter(fp);

        TemplHPanel masterTableTemplate=TemplateFactory.createTable("mailroom.incoming","mailroom.incoming-table",
				"Doru\u010Den\u00E9 zpr\u00E1vy",this.incomingDataSource);

        masterTable = (DBComplexTable) masterTableTemplate.getInnerTemplate();
        // Installs the panel-specific colour model on the underlying table, which is also where
        // doAcceptMessages and rejectMessages read the selection.
        DBTableColorModel cm = new DoruceneZpravyTableColorModel(masterTable.getDBTable());
        masterTable.getDBTable().setDbTableColorModel(cm);
		
        DetailOdesilatelPanel adresarEdit = new DetailOdesilatelPanel(incomingDataSource,"P000_OD_","");
        adresarEdit.setCaption("Odes\u00EDlatel");
        adresarEdit.setId("podatelna.dorucene.odesilatel");
        
        TemplHPanel udajeHPanel=TemplateFactory.createHPanel(adresarEdit);

        
        obsah = new ObsahZasilky();
        obsah.setEditable(false);
        obsah.setCaption("Obsah");
        obsah.setId("podatelna.dorucene.obsah");
        // The content panel follows the master data source, so it refreshes as the current row
        // changes.
        obsah.setMasterDataSource(this.incomingDataSource);
        obsah.refresh();
        Template obsahPanel = TemplateFactory.createHPanel(obsah);
                
        Template t1=TemplateFactory.createSplitTemplTempl("doruceneFilterSplit", "Doru\u010Den\u00E9 zpr\u00E1vy",filterPanel,masterTableTemplate);
		addTemplate(t1);

		// Seznam [sx50] Odesilatel [ x Udaje-Kontaktni ]
		addTemplate(TemplateFactory.createSplitTemplTempl("doruceneFilterSplit", "Odes\u00EDlatel",filterPanel,
                TemplateFactory.createSplitTemplTempl("Podatelna.dorucene.ODESILATEL", "Odes\u00EDlatel",masterTableTemplate.cloneSelf(),udajeHPanel)));
        
	  
		
		// Seznam [sx100] Obsah
		Template t3=TemplateFactory.createSplitTemplTempl("doruceneFilterSplit", "Obsah", filterPanel,
				TemplateFactory.createSplitTemplTempl("Podatelna.dorucene.OBSAH", "Obsah",masterTableTemplate.cloneSelf(),obsahPanel));
		addTemplate(t3);
		
		// The plain list view is shown first when the panel opens.
		t1.show("", new ShowContext(this));
	}

	@Override
	public void init() {
		// The data sources must be assigned before initTemplates and initActions, which both
		// capture incomingDataSource.
		incomingDataSource = MailroomDataSource.incomingDataSource();
		rejectedDataSource = MailroomDataSource.rejectedDataSource();

		setToolBar(AppManager.getAppManager().getSPToolBar());

		initTemplates();
        initActions();
	}


    /**
     * Returns true only for an explicit YES; closing the dialog counts as no.
     */
    private boolean showConfirmDialog(String title, String message) {
        int option=JOptionPane.YES_NO_OPTION;
        int answer = SPDialog.showConfirmDialog(this, message, title, option);
        return answer==JOptionPane.YES_OPTION;
    }
    
    /**
     * After confirmation the download runs on a new thread while the progress dialog is shown; the
     * thread remembers the current P000_ID, restores that row after the lists are reopened, and
     * also refreshes the service e-mail list.
     */
    public void getNewMails() {
    	String message="Opravdu si p\u0159ejete p\u0159\u00EDjmout nov\u00E9 zpr\u00E1vy?";
    	String title="P\u0159ijmout zpr\u00E1vy";
		
		if (!showConfirmDialog(title,message)) {
			return;
		}
		
		ProgressDialog.show();
		Thread t = new Thread(new Runnable() {
			public void run() {
		    	//Save id
		    	Object pomId = incomingDataSource.getActualValue("P000_ID");

				_getNewMails();
		    	
		    	incomingDataSource.setActualRow("P000_ID", pomId);

		    	try {
					MailroomDataSource.sluzebniEmailyDataSource().reopenHard();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
    }
    	
    	
    /**
     * Connects over POP3 with host, user and password from the mailroom account, opens INBOX
     * read-write so delete flags can be set, and hands every message not sent from the account's
     * own address to proceedNewMesage; the progress dialog is hidden on success and on connection
     * errors, which are also shown to the user.
     */
    private void _getNewMails() {
    	Stopwatch.start("_getNewMails");

    	MailAccountSettings.Account account = CommonSettingsService.getPodatelnaAcount();
    	Properties props = account.getProperties();
    	
    	Message[] messages = null;
    	Folder folder = null;
    	Store store = null;
    	
    	ProgressDialog.setTitle("Stahov\u00E1n\u00ED po\u0161ty");
    	ProgressDialog.setText("Prob\u00EDh\u00E1 sta\u017Een\u00ED zpr\u00E1v z po\u0161tovn\u00EDho serveru.");
    	
    	try {

    		Session session = Session.getDefaultInstance(props, null);
    		store = session.getStore("pop3");
    		store.connect(props.getProperty("mail.host"),props.getProperty("mail.user"),props.getProperty("mail.password"));
    		folder = store.getFolder("INBOX");
    		folder.open(Folder.READ_WRITE);
    		messages = folder.getMessages();
    		for (int i = 0; i < messages.length; i++) {

    			String text="Prob\u00EDh\u00E1 ov\u011B\u0159ov\u00E1n\u00ED zpr\u00E1v<br><br>Zpr\u00E1va "+(i+1)+"/"+messages.length;
    			System.out.println(text);
    			ProgressDialog.setText("<HTML><BODY>"+text+"</BODY></HTML>");
    			
    			Address[] from = messages[i].getFrom();
    			boolean fromSelf = false;
    			// getFrom may return null, in which case the message is treated as not from self.
    			for (int j = 0; from != null && j < from.length; j++) {
    				String sender = from[j].toString();
    				
    				//Zpravy od vlastni adresy se jen mazou
    				if (sender!=null && sender.equals(props.get("mail.from"))) {
    					messages[i].setFlag(Flags.Flag.DELETED, true);
    					fromSelf = true;
    					break;
    				}
    			}
    			if (!fromSelf) {
    				try {
    		    		Stopwatch.start("jedna zprava zpracovani");
    					// Exceptions are caught per message, so one failing message does not stop
    					// the remaining ones from being processed.
    					EmailRoomUtil.proceedNewMesage((MimeMessage) messages[i], this.incomingDataSource);
    		    		Stopwatch.stop("jedna zprava zpracovani");
    				} catch(Exception e) {
    					e.printStackTrace();
    				}
    			}
    		}
    		ProgressDialog.hide();
    	} catch (MessagingException e) {
    		ProgressDialog.hide();
    		SPDialog.showMessageDialog(AppManager.getAppManager().getAppFrame(),"Došlo k chybě při připojování k mailovému serveru:\n"+e,"Chyba",JOptionPane.ERROR_MESSAGE);
    		e.printStackTrace();
    	} finally {
    		if (folder != null) {
    			try {
    				// Closing with expunge true removes the messages flagged deleted above from
    				// the server.
    				folder.close(true);
    			} catch (MessagingException e) {
    				e.printStackTrace();
    			}
    		}
    		if (store != null) {
    			try {
    				store.close();
    			} catch (MessagingException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	
		// Runs after the finally block, so the incoming and rejected lists are reopened even when
		// the connection failed.
		try {
    		Stopwatch.start("reopen");
			this.incomingDataSource.reopenHard();
			this.rejectedDataSource.reopenHard();
    		Stopwatch.stop("reopen");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
    	Stopwatch.stop("_getNewMails");
    }
    
    
    
    public void acceptMessages() {
    	doAcceptMessages(incomingDataSource,masterTable);
    }
    
    /**
     * Static so it can serve other panels; an empty selection returns without asking, and after
     * confirmation each selected row is accepted unless it was excluded by the CRL check.
     */
    public static void doAcceptMessages(DataSource incomingDataSource, DBComplexTable masterTable) {
    	int[] selectedRows = masterTable.getDBTable().getSelectedRows();    	
    	if (selectedRows==null || selectedRows.length==0) {
    		return ;
    	}
    	
    	String msg = "Opravdu si p\u0159ejete akceptovat ";
    	msg += selectedRows.length == 1 ? "vybranou zprávu?" : "vybrané zprávy?";
    	int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg, "Potvrzení přijetí", "YES NO",JOptionPane.QUESTION_MESSAGE);
    	if (result != SPDialog.YES) return ;
    			
    	for (int i = 0; i < selectedRows.length; i++) {
    		if (!CommonSettingsService.schvalovaniBezCRL()) {
	    		// The CRL check runs first and P000_TYP is read afterwards; a row is skipped only
	    		// when the check returns true and the type is "EV". With the no-CRL approval
	    		// setting on, no check runs and every row is accepted.
	    		if (EmailRoomUtil.checkCRLForMessage(selectedRows[i], incomingDataSource) && "EV".equals(incomingDataSource.getValueAt(selectedRows[i], "P000_TYP"))) {
	    			System.err.println("Zpráva byla vyřazena při kontrole CRL");
	    			continue;
	    		}
    		}
    		
    		EmailRoomUtil.acceptMessage(selectedRows[i], incomingDataSource);
    	}
    	try {
    		// Selection is cleared before reopening so stale row indexes are not reused against
    		// the refreshed data.
    		masterTable.getDBTable().clearSelection();
			incomingDataSource.reopenHard();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    }

    
    /**
     * Silent rejection differs only in the flag passed down, which turns off the notice to the
     * sender.
     */
    public void silentRejectMessages() {
    	rejectMessages(incomingDataSource,masterTable,true);
    }
    
    public void rejectMessages() {
    	rejectMessages(incomingDataSource,masterTable,false);
    }
    
    /**
     * Rejects every selected row with reason "USERREJECT" by default; under Ceska Posta the user
     * picks a reason, cancelling the dialog aborts without rejecting, and a null choice falls back
     * to "USERREJECT".
     */
    public static void rejectMessages(DataSource incomingDataSource, DBComplexTable masterTable, boolean silent) {
    	int[] selectedRows = masterTable.getDBTable().getSelectedRows();
    	if (selectedRows==null || selectedRows.length==0) {
    		return ;
    	}
    	
    	String msg = "Opravdu si p\u0159ejete zam\u00EDtnout ";
    	msg += selectedRows.length == 1 ? "vybranou zprávu?" : "vybrané zprávy?";
    	int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg, "Potvrzení zamítnutí", "YES NO",JOptionPane.QUESTION_MESSAGE);
    	if (result != SPDialog.YES) return ;

    	String rejectReason = "USERREJECT";
    	if (PostOfficeCustomizations.isCeskaPosta()) {
    	    RejectReasonChooserDialog dlg = new RejectReasonChooserDialog();
    	    dlg.show();
    	    if (dlg.getReturnValue()!=RejectReasonChooserDialog.OK) return;
    	    
    	    rejectReason = dlg.getRejectReason();
            if (rejectReason == null) {
                rejectReason = "USERREJECT";
            }
    	}
    	
    	for (int i = 0; i < selectedRows.length; i++) {
    		// The third argument is !silent, so a normal rejection notifies and a silent one does
    		// not.
    		EmailRoomUtil.rejectMessage(selectedRows[i], rejectReason, !silent, incomingDataSource);
    	}
    	try {
    		masterTable.getDBTable().clearSelection();
			incomingDataSource.reopenHard();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    }    

    
    
    /**
     * The notice text is built with the current time as the sending moment plus the rejected
     * message's subject and the reason.
     */
    protected void rejectNotifyMail(String reason, String to, String subject) {
    	String text = EmailMessage.textRejectEmail(new GregorianCalendar() /*odesilame zpravu*/, subject,reason);
    	notifyMail(to, "Ozn\u00E1men\u00ED o nep\u0159ijet\u00ED zpr\u00E1vy", text);
    }
    
    protected void accceptNotifyMail(String to, String originalSubject) {
    	String text = EmailMessage.textAcceptEmail(new GregorianCalendar(), originalSubject); 
    	notifyMail(to,"Ozn\u00E1men\u00ED o p\u0159ijet\u00ED zpr\u00E1vy.",text);
    }
    
    /**
     * Sends over SMTP on a new thread so the caller is not blocked; any failure is printed and
     * shown through Dlg.exception from that worker thread.
     */
    private void notifyMail(final String to, final String subject, final String text) {
    	Thread t = new Thread(new Runnable() {
			public void run() {
		    	MimeBodyPart body = new MimeBodyPart();  	
		    	try {
		    		body.setText(text);	    		
		    		MailroomUtil.smtpSend(to,subject,body,true);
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
    
    /**
     * Last check for CRL
     */
    private Date lastCRLcheck;
    
	 /**
	  * Skips the pass when the last one finished less than 5 seconds ago: with a finish at t=10 s,
	  * activating at t=13 s gives a threshold of 8 s and returns, while t=16 s gives 11 s and
	  * starts a new pass. Because the timestamp is written only when a pass ends, activations
	  * during a running pass are not throttled.
	  */
	 @Override
    public void activate() {
		 
		 //Kontrola probehla pred mene nez 5 sekundami, neni treba ji opakovat
		 Date now = new Date();
		 now.setTime(now.getTime()-5000);
		 if (lastCRLcheck!=null && lastCRLcheck.after(now)) {
			 return;
		 }
		 
		 Thread t = new Thread(new Runnable() {
			public void run() {
				// Checks rows from a separate source returned by incomingDataSourceInit rather
				// than the panel's incomingDataSource, then reopens the panel's incoming and
				// rejected lists so results appear there.
				DataSource src = MailroomDataSource.incomingDataSourceInit();
		        try {
		            src.reopenHard();
		        } catch (Exception e1) {
		            e1.printStackTrace();
		        }
				
		        for (int i = 0; i < src.getRowCount(); i++) {
		        	String poznamka = (String) src.getValueAt(i, "P000_POZNAMKA");
		        	// Rows whose note equals the display value of the UNKNOWNSIG reject reason are
		        	// not checked at all.
		        	if (poznamka!=null && poznamka.equals(PostOfficePickList.duvodZamitnuti().getShowValueFor("UNKNOWNSIG"))) {
		        		//Tohle vubec nehlidame
		        	} else {
		        		EmailRoomUtil.checkCRLForMessage(i, src);
		        	}
		        }
		        
				lastCRLcheck = new Date();

		        try {
					incomingDataSource.reopenHard();
					rejectedDataSource.reopenHard();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		 });
		 t.start();
	 }
	 	 
    /**
     * Carries no data; callers distinguish it only by its type.
     */
    public static class AttachmentTypeException extends Exception {
    }
    
    
    protected void priradVariabilniSymbol() {
    }
    
    /**
     * Checks only the selected rows of the incoming table; rows noted with the UNKNOWNSIG reason
     * are skipped, and if any were skipped one summary message is shown. The lists are not
     * reopened here.
     */
    public void checkCRLForSelectedMessages() {
    	int[] selectedRows = this.incomingDataSource.getTable().getSelectedRows();
    	
    	boolean someUnchecked = false;
    	for (int i = 0; i < selectedRows.length; i++) {
        	String poznamka = (String) incomingDataSource.getValueAt(selectedRows[i], "P000_POZNAMKA");
        	if (poznamka!=null && poznamka.equals(PostOfficePickList.duvodZamitnuti().getShowValueFor("UNKNOWNSIG"))) {
        		someUnchecked = true;
        	} else {
        		EmailRoomUtil.checkCRLForMessage(selectedRows[i], incomingDataSource);
        	}
		}
    	
    	if (someUnchecked) {
    		SPDialog.messageStr("U některých záznamů nebylo možné provést kontrolu proti CRL.");
    	}
    }
    
}

/*
 * Tabbed panel for messages waiting for payment, driven by
 * MailroomDataSource.waitingForPaymentDataSource. init loads the data source, then builds three
 * tabbed views (table, table with sender, table with content) around one table template and one
 * date filter, then registers five actions. accept, reject and silent reject hand the data source
 * and the table's selection to static DoruceneZpravyPanel methods. vyzvaKZaplaceni sends a payment
 * request for the current row. distributeMessages forwards each selected message's original MIME
 * by SMTP and moves it to folder "EO". Both of these reload the data source when they finish.
 */
package cz.solrero.postoffice.emailroom;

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
import cz.solrero.postoffice.Postsignum;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.nastaveni.MailAccountSettings;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

public class CekaNaZaplaceniPanel extends TabbedModulePanel
{
	/**
	 * Set in init before the views are built; all views and actions share it.
	 */
	private DataSource waitingForPaymentDataSource = null;
	
	/**
	 * The table's selected rows choose which messages accept, reject and distribute act on.
	 */
	private DBComplexTable masterTable;

	private ObsahZasilky obsah;
	
	public CekaNaZaplaceniPanel(AbstractAppModule module)
	{
		super(module);
	}

	@Override
	public void init()
	{
	    waitingForPaymentDataSource = MailroomDataSource.waitingForPaymentDataSource();
	
	    setToolBar(AppManager.getAppManager().getSPToolBar());
	    initTemplates();
	    initActions();
	}

	/**
	 * Metoda vytvori komponenty panelu
	 */
	public void initTemplates()
	{
		KorespFilterPanel filterPanel = new KorespFilterPanel();
		FilterPanel fp = null;
		fp = new DatumFilterPanel("dorucene.email.datum", "Datum", waitingForPaymentDataSource, "P000_DATUM_ODESLANO");
		filterPanel.registerFilter(fp);
		       	
//------------------------MASTER TABULKA------------
	    TemplHPanel masterTableTemplate = TemplateFactory.createTable("mailroom.incoming", "mailroom.incoming-table", "Doručené zprávy", waitingForPaymentDataSource);
        // Cast to DBComplexTable, the type createTable is expected to wrap here; a different inner
        // template type would throw ClassCastException.
        masterTable = (DBComplexTable)masterTableTemplate.getInnerTemplate();
        SluzebniEmailTableColorModel cm = new SluzebniEmailTableColorModel(masterTable.getDBTable());
        masterTable.getDBTable().setDbTableColorModel(cm);
	
//------------------------DETAIL ODESILATELE------------
	    DetailOdesilatelPanel adresarEdit = new DetailOdesilatelPanel( waitingForPaymentDataSource, "P000_OD_","" );
	    adresarEdit.setCaption("Odesílatel");
	    adresarEdit.setId("podatelna.dorucene.odesilatel");
	    //template pro adresar
	    TemplHPanel udajeHPanel = TemplateFactory.createHPanel( adresarEdit );
	
		//------------------------Obsah------------
			obsah = new ObsahZasilky();
			obsah.setEditable(false);
			obsah.setCaption("Obsah");
			obsah.setId("podatelna.dorucene.obsah");
			obsah.setMasterDataSource(waitingForPaymentDataSource);
			// Loads the content for the data source's current row right after binding.
			obsah.refresh();

			//template pro editaci obsahu dopisu
			Template obsahPanel = TemplateFactory.createHPanel(obsah);
	
			//----------------------------------------------------
	
	    //zakladni view
	    Template first = TemplateFactory.createSplitTemplTempl("doruceneFilterSplit", "Doručené zprávy", filterPanel, masterTableTemplate);
	    addTemplate(first);
	    //template obsahujici tabulku a udaje odesilatele
	    addTemplate(TemplateFactory.createSplitTemplTempl("doruceneFilterSplit", "Odesílatel", filterPanel, TemplateFactory.createSplitTemplTempl("Podatelna.dorucene.ODESILATEL", "Odesílatel", masterTableTemplate.cloneSelf(), udajeHPanel)));
	    //template obsahujici tabulku a obsah zasilky
	    addTemplate(TemplateFactory.createSplitTemplTempl("doruceneFilterSplit", "Obsah", filterPanel, TemplateFactory.createSplitTemplTempl("Podatelna.dorucene.OBSAH", "Obsah", masterTableTemplate.cloneSelf(), obsahPanel)));
	
	    first.show("", new ShowContext(this));
	}

	public void initActions()
	{
	    DefaultActionSource das = new DefaultActionSource();
	    SPAction action;
	    // Each action gets this panel and a method name; each string matches one of the public
	    // methods below.
	    action = new SPAction(this, "distributeMessages", "Vydat vybrané zprávy", 32154, 120, "podatelna/akceptovat32.png", "podatelna/akceptovat16.png");
	    das.addAction(action);
	    action = new SPAction(this, "acceptMessages", "Akceptovat vybrané zprávy", 2736, 121, "podatelna/akceptovat32.png", "podatelna/akceptovat16.png");
	    das.addAction(action);
	    action = new SPAction(this, "rejectMessages", "Zamítnout vybrané zprávy", 2737, 122, "podatelna/zamitnout32.png", "podatelna/zamitnout16.png");
	    das.addAction(action);
	    action = new SPAction(this, "silentRejectMessages", "Tiše zamítnout vybrané zprávy", 2517, 123, "podatelna/zamitnout_tise32.png", "podatelna/zamitnout_tise16.png");
	    das.addAction(action);
	    action = new SPAction(this, "vyzvaKZaplaceni", "Výzva k zaplacení", 4686, 128, "podatelna/vyzva_k_zaplaceni32.png", "podatelna/vyzva_k_zaplaceni16.png");
	    das.addAction(action);
	    addUIActionSource(das);
	}

    /**
     * Odesle vyzvu k zaplaceni k aktualni zprave. Neni-li zprava
     * uspesne zkontrolovana, vyzada si nejprve potvrzeni uzivatele.
     */
    public void vyzvaKZaplaceni()
    {
    	// zprava by mela byt uspesne zkontrolovana
    	Object resultMessage = waitingForPaymentDataSource.getActualValue("P917_ID");
    	if( !(resultMessage != null && resultMessage.equals(Postsignum.ZASILKA_OK) ) )
    	{
    		String msg = "<html><body>Zpráva ještě není úspěšně zkontrolována.\n Přesto si přejete pokračovat?";
    		int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
		            msg, "Upozornění", "YES NO", JOptionPane.QUESTION_MESSAGE );
	    	// Any answer other than YES stops before anything is sent.
	    	if( result != SPDialog.YES ) return;
    	}

    	// provedeni samotne akce
    	PodatelnaActions.getSingleInstance().sendVyzvaKZaplaceni(waitingForPaymentDataSource, waitingForPaymentDataSource.getCurrentRow());

    	try
		{
			// Reloads the list after sending; a failure is only printed.
			waitingForPaymentDataSource.reopenHard();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
    }
	

	public void acceptMessages()
	{
		// Uses the data source and the table's selection, so the user's selected rows are the ones
		// accepted.
		DoruceneZpravyPanel.doAcceptMessages(waitingForPaymentDataSource, masterTable);
	}

	public void silentRejectMessages()
	{
		// true selects the silent variant; rejectMessages below passes false.
		DoruceneZpravyPanel.rejectMessages(waitingForPaymentDataSource, masterTable, true);
	}

	public void rejectMessages()
	{
		DoruceneZpravyPanel.rejectMessages(waitingForPaymentDataSource, masterTable, false);
	}

	
    /**
     * Yes/no dialog owned by this panel; the caller proceeds only on true.
     */
    private boolean showConfirmDialog(String title, String message) {
        int option = JOptionPane.YES_NO_OPTION;
        int answer = SPDialog.showConfirmDialog(this, message, title, option);
        
        // Only YES counts as confirmation; every other answer means no.
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }
    
    
	/**
	 * Any exception ends the loop. Rows already handled have been sent and moved, later rows are
	 * untouched, and the final reload is skipped.
	 */
	public void distributeMessages() throws Exception {
		String text = "Opravdu si přejete vydat vybrané zprávy?";
		String title = "Vydat vybrané zprávy";
		if(!showConfirmDialog(title, text)) return;
		// Rows are processed one by one in the order getSelectedRows returns them.
		int selectedRows[] = masterTable.getDBTable().getSelectedRows();
		for(int i = 0; i < selectedRows.length; i++)
		{
			// Cast to Integer, so P000_ID must be held as an Integer in the data source.
			Integer p000_id = (Integer) waitingForPaymentDataSource.getValueAt(selectedRows[i], "P000_ID"); 
    		System.out.println("Spustena akce Vydani zpravy. Akce se nyni provede nad zpravou s id=" + p000_id);
    		ObsahZasilkyModel obsahModel = new ObsahZasilkyModel();
    		obsahModel.setZasilkaId(p000_id);
    		// A fresh content model with only the message id set is used to fetch the stored
    		// original MIME.
    		MimeMessage message = MailroomUtil.getOriginalIncomingMimeFetched(obsahModel);
			String subjectPrefix = CommonSettingsService.getDistributedMessagesSubjectPrefix();
			String originalSubject = message.getSubject();
            // The configured prefix is put before the original subject. For example, prefix "FW: "
            // and subject "Faktura" give "FW: Faktura".
            message.setSubject(subjectPrefix + originalSubject);
            message.setSentDate(new Date());
            String recipientAddress = CommonSettingsService.getDistributedMessagesSenderAddress(); 
            // The recipient is checked again for each row. If it is null or empty, the run stops
            // before this row is sent.
            if(recipientAddress == null || recipientAddress.isEmpty())
            {
            	System.out.println("Nebyla zadana adresa prijemce.");
            	throw new Exception("V Nastavení není vyplněna adresa příjemce.");
            }
            // setRecipient replaces any existing TO addresses with this single address.
            message.setRecipient(Message.RecipientType.TO,
                    new InternetAddress(recipientAddress));
            // The account is looked up again for each message; a null account stops the run with
            // an exception.
            MailAccountSettings.Account account = CommonSettingsService.getPodatelnaAcount();
     		if(account == null)
    		{
    			System.out.println("Vychozi emailovy ucet nenalezen.");
    	   		throw new Exception("Nebyl nalazen žádný účet.");
    		}
    		Properties accountProperties = account.getProperties();
    		String senderAddress = account.getProperties().getProperty("mail.from");
    		accountProperties.setProperty("mail.from", senderAddress);
    		// SMTP authentication is turned off in the account properties before sending.
    		accountProperties.setProperty("mail.smtp.auth", "false");

            System.out.println("Bude se odesilat email na adresu " + recipientAddress);
    		
            MailroomUtil.smtpSend(message, false, accountProperties);
            
            System.out.println("Odesilani mailu dokonceno.");
            
    		System.out.println("Presouvani prave odeslane vydane zpravy do slozky s odeslanymi.");
    		// Reached only if smtpSend returned without throwing, so only sent messages are moved
    		// to folder "EO".
    		DoruceneZpravyPanel.moveMessageToFolder(p000_id, "EO");
		}

		// Runs once, after every selected row has been sent and moved.
		waitingForPaymentDataSource.reopenHard();
	}

}

/*
 * Manages the rows of MailroomDataSource.outgoingDataSource(), shown in three tabs that share one
 * date filter: the table, the table with the recipient address, and the table with editable
 * content. It lets the user write a new message, import messages from a folder, and send either
 * the current row or every row. Each row is sent by the static send(DataSource, int): a stored
 * original e-mail document is resent as is, otherwise a body is built from the row's documents. In
 * both cases the row then gets a send date and P000_TYP "EO". Both send actions run on their own
 * thread behind ProgressDialog and end with reopenHard, and edits in the content editor are
 * written back when it loses focus.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.dokumenty.DokumentZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.dokumenty.ObsahZasilkyModel;
import cz.solrero.postoffice.messaging.NewMessageWindow;
import cz.solrero.postoffice.nastaveni.podatelna.service.CommonSettingsService;
import cz.solrero.postoffice.nastaveni.podatelna.ui.IntegraceTemplForm;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

public class ZpravyKOdeslaniPanel extends TabbedModulePanel implements FocusListener {
    /**
     * Assigned in init and null before that; reopen checks for null, but the other methods do not.
     */
    DataSource dataSource;
    /**
     * Content editor; its editor component reports focus events to this panel, which saves the
     * edited text in focusLost.
     */
    ObsahZasilky obsah = new ObsahZasilky();

    public ZpravyKOdeslaniPanel(AbstractAppModule module) {
        super(module);
    }

    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();

        SPAction action = new SPAction(this,
                "createNewMail",
                "Napsat zprávu",
                2739,
                120,
                "podatelna/rozepsany32.png",
                "podatelna/rozepsany16.png");
        das.addAction(action);

        action = new SPAction(this,
                "send",
                "Odeslat",
                2740,
                121,
                "podatelna/odeslat32.png",
                "epodatelna/odeslat16.png");
        das.addAction(action);

        action = new SPAction(this,
                "sendAll",
                "Odeslat vše",
                2741,
                122,
                "podatelna/odeslatvse32.png",
                "podatelna/odeslatvse16.png");
        das.addAction(action);
        // The import action is added only when isCeskaPosta is false; when it is true, the menu
        // items below are added instead.
        if (! PostOfficeCustomizations.isCeskaPosta()) {
            action = new SPAction(this,
                    "importMessages",
                    "Import odchozích",
                    2741,
                    122,
                    "import32.png",
                    "import16.png");
            das.addAction(action);
        }

        if (PostOfficeCustomizations.isCeskaPosta()) {
            das.addJMenuItem(PodatelnaActions.importUpozorneniONeplatnychCertifikatechAction());
            das.addJMenuItem(PodatelnaActions.odeslatUpozorneniExpiraceAction());
            das.addJMenuItem(PodatelnaActions.importURLAction());
            das.addJMenuItem(PodatelnaActions.odeslatURLAction());
            das.addJMenuItem(PodatelnaActions.importBothAction());
        }

        addUIActionSource(das);
    }

    public void initTemplates() {
        // The table is bound to dataSource, so init must assign that field before calling this
        // method.
        Template table = TemplateFactory.createTable("podatelna.kodeslani", "podatelna.kodeslani.table",
                "Zprávy k odeslání", dataSource);

        DetailAddressSimple adresarEdit = new DetailAddressSimple(dataSource, "P000_AD_", "");
        adresarEdit.setCaption("Adresát");
        adresarEdit.setId("podatelna.kodeslani.adresat");
        TemplHPanel udajeHPanel = TemplateFactory.createHPanel(adresarEdit);

        obsah.setCaption("Obsah");
        obsah.setId("podatelna.kodeslani.obsah");
        obsah.getEditor().getEditorComponent().addFocusListener(this);
        // The content follows the current row of dataSource.
        obsah.setMasterDataSource(dataSource);
        Template obsahPanel = TemplateFactory.createHPanel(obsah);


        KorespFilterPanel filterPanel = new KorespFilterPanel();
        FilterPanel fp = null;
        fp = new DatumFilterPanel("kodeslani.email.datum", "Datum",dataSource,
                "P000_DATUM_ODESLANO");
        filterPanel.registerFilter(fp);

        Template first = TemplateFactory.createSplitTemplTempl("kodeslani.email.split",
                "Zprávy k odeslání", filterPanel, table);
        addTemplate(first);
        // The two later tabs get table.cloneSelf(), while the first tab holds the table itself;
        // filterPanel is shared by all three tabs.
        addTemplate(TemplateFactory.createSplitTemplTempl("kodeslani.email.split",
                "Adresát", filterPanel,
                TemplateFactory.createSplitTemplTempl("podatelna.kodeslani.ADRESAT",
                "Adresát",
                table.cloneSelf(), udajeHPanel)));
        addTemplate(TemplateFactory.createSplitTemplTempl("kodeslani.email.split",
                "Obsah", filterPanel,
                TemplateFactory.createSplitTemplTempl("podatelna.kodeslani.OBSAH",
                "Obsah",
                table.cloneSelf(), obsahPanel)));

        first.show("", new ShowContext(this));
    }

    @Override
    public void init() {
        dataSource = MailroomDataSource.outgoingDataSource();
        setToolBar(AppManager.getAppManager().getSPToolBar());
        initTemplates();
        initActions();
    }

    public void createNewMail() {
        NewMessageWindow wnd = new NewMessageWindow();
        wnd.setTitle("Nová zpráva");
        wnd.setType("EMAIL");
        wnd.addWindowListener(new WindowListener() {
            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {
            }

            @Override
            public void windowClosed(WindowEvent e) {
                try {
                    // After the window closes, the outgoing source is reread and moved to its last
                    // row, whether or not a message was saved.
                    MailroomDataSource.outgoingDataSource().reopen();
                    MailroomDataSource.outgoingDataSource().last();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowActivated(WindowEvent e) {
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }
        });
        wnd.setTypZasilky("EK");
        // Limits the address picker to entries whose P000_AD_A001_EMAIL is not null.
        wnd.setAdresarFilter("P000_AD_A001_EMAIL IS NOT NULL");
        wnd.show();
    }

    public void send() {
        // Runs on a new thread so the progress dialog can stay visible while the send blocks.
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    // Nothing is sent when the source is empty or has no current row; the finally
                    // block still runs reopen and hide.
                    if (dataSource.getRowCount() == 0 || dataSource.getCurrentRow() < 0) {
                        SPDialog.messageStr("Nebyla vybrána žádná zpráva k odeslání.",
                                JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    ProgressDialog.setTitle("Odesílání pošty");
                    ProgressDialog.show();
                    ProgressDialog.setText("Probíhá odesílání odchozí zprávy");
                    // Only the current row is sent.
                    send(dataSource.getCurrentRow());
                    reopen();
                    ProgressDialog.hide();
                    SPDialog.messageStr("Odeslání bylo dokončeno.",
                            JOptionPane.INFORMATION_MESSAGE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    SPDialog.messageStr(
                            "Při odesilání zásilky došlo k chybě:\n" + ex.getLocalizedMessage(),
                            JOptionPane.ERROR_MESSAGE);
                } finally {
                    // Runs after both success and failure, so the data is reread and the dialog
                    // hidden even when send throws.
                    reopen();
                    ProgressDialog.hide();
                }
            }
        });
        t.start();
    }

    public void importMessages() {
        if (!IntegraceTemplForm.isImportOutgoingMessages()) {
            SPDialog.messageStr("Pro zpřístupnění importu odchozích zpráv je třeba zapnout tuto funkci v nastavení elektronické podatelny",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The source folder and the delete-after-import flag both come from the IntegraceTemplForm
        // settings.
        cz.solrero.postoffice.emailroom.PodatelnaActions.getMailsFromDirectory(
                new java.io.File(IntegraceTemplForm.getImportOutgoingFolder()), "", "", false,
                false, IntegraceTemplForm.isDeleteAfterImport());
    }

    /**
     * Loads the row's documents by P000_ID, which must hold an Integer. The first document whose
     * type equals MailroomUtil.ORIGINAL_EMAIL_FILE is parsed from its stored bytes and resent, and
     * any later ones are ignored. If sending throws, the exception propagates before the row is
     * updated, so the row keeps its type and gets no send date.
     */
    public static void send(DataSource dataSource, int row) throws Exception {
        ObsahZasilkyModel modelZasilky = new ObsahZasilkyModel();

        modelZasilky.setZasilkaId((Integer) dataSource.getValueAt(row, "P000_ID"));

        int size = modelZasilky.getSize();
        boolean createMessageFromScratch = true;
        for (int i = 0; i < size; i++) {
            DokumentZasilky doc = (DokumentZasilky) modelZasilky.getElementAt(i);
            if (doc == null || !MailroomUtil.ORIGINAL_EMAIL_FILE.equals(doc.getTyp())) {
                continue;
            }
            doc.fetchData();
            InputStream mailStream = new ByteArrayInputStream(doc.getData());

            // Session.getDefaultInstance returns the JVM-wide default session, which keeps the
            // properties it was first created with; these properties are also passed directly to
            // smtpSend.
            Properties properties = CommonSettingsService.getPodatelnaAcount().getProperties();
            Session session = Session.getDefaultInstance(properties, null);

            MimeMessage msg = new MimeMessage(session, mailStream);
            MailroomUtil.smtpSend(msg, true, properties);
            dataSource.setValueAt(new Date(System.currentTimeMillis()), row, "P000_DATUM_ODESLANO");
            dataSource.setValueAt("EO", row, "P000_TYP");
            // Clearing the flag skips the fallback below, and break stops at the first original
            // e-mail document.
            createMessageFromScratch = false;
            break;
        }
        // Fallback when no original document exists: a body part is built from the model and sent
        // to P000_AD_A001_EMAIL with P000_PREDMET as the subject.
        if (createMessageFromScratch) {
            MimeBodyPart bodyPart = MailroomUtil.createBodyPart(modelZasilky);
            MailroomUtil.smtpSend((String) dataSource.getValueAt(row, "P000_AD_A001_EMAIL"),
                    (String) dataSource.getValueAt(row, "P000_PREDMET"), bodyPart, true);
            dataSource.setValueAt(new Date(System.currentTimeMillis()), row, "P000_DATUM_ODESLANO");
            dataSource.setValueAt("EO", row, "P000_TYP");
        }
    }

    private void send(int row) throws Exception {
        send(dataSource, row);
    }

    public void sendAll() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                // With no rows, only a message is shown and the progress dialog is never opened.
                if (dataSource.getRowCount() == 0) {
                    SPDialog.messageStr("Nejsou k dispozici žádné zprávy k odeslání.",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                ProgressDialog.setTitle("Odesílání pošty");
                ProgressDialog.show();
                // The row count is read once, and rows 0 to rowCount-1 are sent by index whatever
                // the current row is.
                int rowCount = dataSource.getRowCount();
                boolean skipAllErrors = false;
                int messages = 0, errors = 0;
                rows:
                for (int i = 0; i < rowCount; i++) {
                    // The counter starts at 1; for example, i = 2 with rowCount = 5 shows
                    // "Zpráva3/5".
                    ProgressDialog.setText("<HTML><BODY>" +
                            "Probíhá odesílání odchozích zpráv" +
                            "<br><br>" +
                            "Zpráva" +
                            (i + 1) + "/" + rowCount + "</BODY></HTML>");
                    try {
                        send(i);
                        messages++;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Errors are counted even after the prompt has been switched off.
                        errors++;
                        if (!skipAllErrors) {
                            int res = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(),
                                    "Při odesilání zásilky došlo k chybě.\n\n" +
                                            ex.toString() +
                                            "\n\nPřejete si pokračovat?",
                                    "Chybové hlášení", "YES YES_ALL NO ",
                                    JOptionPane.ERROR_MESSAGE);
                            // YES_ALL suppresses later prompts; NO leaves the loop; anything else
                            // continues.
                            switch (res) {
                                case SPDialog.YES_ALL:
                                    skipAllErrors = true;
                                    break;
                                case SPDialog.NO:
                                    break rows;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Example: with 5 rows, if row 2 fails and the user picks YES_ALL and row 4 then
                // fails silently, the summary reports 3 sent and 2 errors. Picking NO at the first
                // error reports only the rows sent before it.
                SPDialog.messageStr("Odeslání bylo dokončeno." +
                                "\n\nOdeslaných zpráv: " + messages +
                                (errors > 0 ? "\nChyb při odesílání: " +
                                        errors : ""),
                        JOptionPane.INFORMATION_MESSAGE);
                reopen();
                ProgressDialog.hide();
            }
        });
        t.start();
    }

    /**
     * Returns at once if dir is not a directory. Each regular file is parsed as a MIME message,
     * using a session built from the system properties, and saved into outgoingDataSourceInit()
     * with "EK". A file that fails is printed and skipped, so one bad file does not stop the rest.
     */
    void getMailsFromDirectory(File dir) {
        if (!dir.isDirectory()) return;
        File[] files = dir.listFiles();
        Properties props = System.getProperties();
        Session session = Session.getDefaultInstance(props, null);
        for (int i = 0; i < files.length; i++) {
            if (files[i] == null || files[i].isDirectory()) continue;
            try {
                MimeMessage msg = new MimeMessage(session, new FileInputStream(files[i]));
                MailroomUtil.saveMessage(msg, null, MailroomDataSource.outgoingDataSourceInit(),
                        "EK", false, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null-safe; a failure is only printed.
     */
    private void reopen() {
        if (dataSource != null) {
            try {
                dataSource.reopenHard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        // nic se nedeje
    }

    @Override
    public void focusLost(FocusEvent e) {
        System.out.println("RepOdchoziPanel.focusLost(e)");
        String text = obsah.getEditor().getEditorComponent().getText();
        // The primary document of the content model holds the text shown in the editor.
        DokumentZasilky ds = (DokumentZasilky) obsah.getModel().getElementAt(obsah.getModel().getPrimaryIndex());
        ds.fetchData();
        // The stored bytes are decoded with the platform default charset, the same one getBytes
        // uses when writing, so unchanged text compares equal; null data counts as empty.
        String puvodni = ds.getData() != null ? new String(ds.getData()) : "";
        // Writes only when the text really changed, so a focus change alone stores nothing.
        if (!puvodni.equals(text)) {
            ds.setData(text.getBytes());
            ds.putSelfToDataSource();
        }
    }
}

/*
 * Builds the settings panel for the filing office as a series of tabs. The tabs hold common
 * settings, the user and root certificate tables, and, depending on
 * PostOfficeCustomizations.isCeskaPosta(), either the MIME import folders and reject reasons or an
 * integration form. The constructor fetches only the settings data source, and init() must then
 * fetch the two certificate data sources before the template builders bind tables, detail forms
 * and listeners to them. Each SPAction is built with the name of a public method of this panel,
 * and those methods hand the work to CertService or to a pick-list dialog. Deleting a root
 * certificate also deletes the CRL row that has the same E001_ID.
 */
package cz.solrero.postoffice.nastaveni.podatelna.ui;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.PickList;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBDialog;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.postoffice.nastaveni.podatelna.model.PickListFactory;
import cz.solrero.postoffice.nastaveni.podatelna.service.CertService;
import cz.solrero.tools.HelpPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.StrokeLabel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class PodatelnaPanel extends TabbedModulePanel
    implements ActionListener
{
    
    // Datasource pro tabulky
    
    /** DBComplexTable pro certifikáty uživatelů */
    DBComplexTable masterTableUserCert = new DBComplexTable("certUserIDCT");
    /**
     * Null until init() assigns it; getUserCertTemplate and updateUserCertAction both rely on it
     * being set by then.
     */
    DataSource masterUserCertSource = null;
    
    /** DBComplexTable pro root certifikáty */
    DBComplexTable masterTableRootCert = new DBComplexTable("certRootIDCT");
    /**
     * Null until init(); shared by the root table, the RootCertTemplateDetail form and the delete
     * listener registered in getRootCertTemplate.
     */
    DataSource masterRootCertSource = null;
    
    /** DataSource nastavení */
    DataSource dataSource;
    

    
    /**
     * Only the settings data source is created here, because the certificate sources are fetched
     * in init(), when the tabs are built.
     */
    public PodatelnaPanel(AbstractAppModule __module)
    {
        super(__module);
        
        // Settings record whose E020_* columns are bound to the service e-mail fields in
        // getPodatelnaCPostTemplate.
        this.dataSource = DataSourceFactory.settings();
    }
    
    
    /* (non-Javadoc)
     * @see cz.solrero.appmanager.TabbedModulePanel#init()
     */
    public void init()
    {
        
        // These two must be assigned before getUserCertTemplate and getRootCertTemplate run;
        // otherwise setDataSource receives null and addDataSourceValueChangedListener throws a
        // NullPointerException.
        this.masterUserCertSource = DataSourceFactory.certUsers();
        this.masterRootCertSource = DataSourceFactory.rootsCert(true);
        
        this.setToolBar(AppManager.getAppManager().getSPToolBar());
        
        // Tabs are added in this order: common settings, then user certificates outside Česká
        // pošta, then root certificates, then either import plus reject reasons or integration.
        Template tmpPodatelna = new CommonSettingsTemplate();
        this.addTemplate(TemplateFactory.createHPanel(tmpPodatelna));
        initPodatelnaAction(tmpPodatelna);
        
        if (!PostOfficeCustomizations.isCeskaPosta())
        {
            Template tmpUserSlit = this.getUserCertTemplate();
            this.addTemplate(tmpUserSlit);
            this.initUserCertActions(tmpUserSlit);
        }
        
        // The root certificate tab is added under both customizations.
        Template tmpRoot = this.getRootCertTemplate();
        this.addTemplate(tmpRoot);
        initRootCertAction(tmpRoot);
        
        if (PostOfficeCustomizations.isCeskaPosta())
        {
            Template tmpImport = getPodatelnaCPostTemplate();
            this.addTemplate(tmpImport);
            
            Template tmpReasonsReject = getRejectReasonsTemplate();
            this.addTemplate(tmpReasonsReject);
        }
        if (!PostOfficeCustomizations.isCeskaPosta())
        {
            Template tmpIntegr = getIntegracePodatelnaPanel();
            this.addTemplate(tmpIntegr);
        }
        
    }
    
    private Template getIntegracePodatelnaPanel()
    {
        return new IntegraceTemplForm();
    }
    
    
    private Template getRejectReasonsTemplate()
    {
        // A plain table tab over the reject-reason data source, created through
        // TemplateFactory.createTable.
        DataSource ds = DataSourceFactory.reasonRejectMessage(true);
        
        return TemplateFactory.createTable("rejectReasons",
                                           "rejectReasonsTable",
                                           "Důvody zamítnutí",
                                           ds);
    }
    
    
    /**
     * Stacks two import panels on an absolute layout, tracking their total height and the widest
     * width so the help panel can sit to their right, then places the service e-mail fields at
     * fixed coordinates.
     */
    private Template getPodatelnaCPostTemplate()
    {
        TemplForm tm = new TemplForm();
        // With a null layout every component added below needs explicit bounds, or it is laid out
        // at zero size and stays invisible.
        tm.getContentPane().setLayout(null);
        int aktHeight = 0;
        int maxWidth = 0;

        JPanel pImportUpozorneni = this.getSingleImportMimePanel("Složka pro import zásilek s umpozoněním o expiraci certifikátu",
                                                                 "upozorneni");
        pImportUpozorneni.setBounds(0,
                                    aktHeight,
                                    pImportUpozorneni.getPreferredSize().width,
                                    pImportUpozorneni.getPreferredSize().height);
        tm.getContentPane().add(pImportUpozorneni);
        aktHeight += pImportUpozorneni.getPreferredSize().height;
        // maxWidth keeps the widest panel so far; it decides where the help panel starts.
        if (pImportUpozorneni.getPreferredSize().width > maxWidth)
        {
            maxWidth = pImportUpozorneni.getPreferredSize().width;
        }
        
        JPanel pImportCerticifateGet = this.getSingleImportMimePanel("Složka pro import zásilek s URL pro vyzvednutí certifikátu",
                                                                     "URL");
        pImportCerticifateGet.setBounds(0,
                                        aktHeight,
                                        pImportCerticifateGet.getPreferredSize().width,
                                        pImportCerticifateGet.getPreferredSize().height);
        tm.getContentPane().add(pImportCerticifateGet);
        aktHeight += pImportCerticifateGet.getPreferredSize().height;
        if (pImportCerticifateGet.getPreferredSize().width > maxWidth)
        {
            maxWidth = pImportCerticifateGet.getPreferredSize().width;
        }
        aktHeight += 10;
        
        
        tm.setCaption("Import MIME souborů"); //$NON-NLS-1$
        tm.setId("import.MIME.folder");

        aktHeight += 30;
        
        aktHeight += 30;
        // The help panel is placed to the right of the widest import panel and fills up to x =
        // 690: with two 400-pixel panels it starts at x = 410 and is 680 - 400 = 280 wide and 350
        // high.
        HelpPanel hp = new HelpPanel("Nastavení pro průběh zpracování",
                                     "<html>" + "Pole pro nastavení složek určují, ze kterých složek na pevném disku budou importována data. Data jsou soubory ve formátu MIME. Do Aplikace Post Office je možné importovat dva druhy těchto souborů. Prvním z nich jsou upozornění o blížící se expiraci certifikátů, druhým typem je informační zpráva, ve které se uživatel dozví o vydání nového certifikátu a o místě (URL), ze kterého si ho může vyzvednout."
                                             + "<br><br>"
                                             + "Jednotlivé importy je možné rozlišit složkou, ze kterého import probíhá a/nebo formátem názvu souboru. U informaci o vydaném certifikátu je nutné, aby měly importované soubory název ve formátu:"
                                             + "<br>             <i>Prefix</i>VariabilniSymbol<i>Suffix</i>"
                                             + "<br><br>"
                                             + "Tlačítko pro nastavení formátu variabilníh osymbolu umožňuje nastavit formát generovaného čísla, které je přiřazeno jednotlivým žádostem."
                                             + "</html>", maxWidth + 10, 0,
                                     680 - maxWidth, 350
        );
        tm.add(hp);
        // A fixed y of 205 puts the service e-mail block just below the two stacked import panels,
        // each 98 high, which end at y = 196.
        int aktY = 205;
        StrokeLabel jbSlushebni = new StrokeLabel("Služební e-maily");
        jbSlushebni.setBounds(10, aktY, 320, 21);

        JLabel jbOdesilatel = new JLabel("Odesílatel zprávy");
        jbOdesilatel.setBounds(10, aktY + 25, 100, 21);

        DBTextField dbOdesilatel = new DBTextField();
        dbOdesilatel.setBounds(120, aktY + 25, 200, 21);
        // These fields write into the settings data source, not into the AppManager config where
        // the import folder panels store their values.
        dbOdesilatel.setDataSourceField(this.dataSource, "E020_SLEMAILODESILATEL");
        

        JLabel jbSubject = new JLabel("Předmět zprávy");
        jbSubject.setBounds(10, aktY + 50, 100, 21);

        DBTextField dbSubject = new DBTextField();
        dbSubject.setBounds(120, aktY + 50, 200, 21);
        dbSubject.setDataSourceField(this.dataSource, "E020_SLEMAILPREDMET");        

        DBCheckBox dbSlAutoCheck = new DBCheckBox();
        dbSlAutoCheck.setBounds(120, aktY + 75, 250, 21);
        dbSlAutoCheck.setDataSourceField(this.dataSource, "E020_SLAUTOPRESUN");
        dbSlAutoCheck.setText("Automaticky třídit služební e-maily.");

        tm.getContentPane().add(jbOdesilatel);
        tm.getContentPane().add(jbSubject);
        tm.getContentPane().add(dbOdesilatel);
        tm.getContentPane().add(dbSubject);
        tm.getContentPane().add(dbSlAutoCheck);
        tm.getContentPane().add(jbSlushebni);
        
        // The form is wrapped in a titled TemplHPanel, and that wrapper is what becomes the tab.
        return new TemplHPanel("import.mime.hpanel", "Složky pro import MIME souborů", tm);
    }
    
    
    /**
     * Builds one folder, prefix and suffix panel backed by the config keys
     * "import.MIME.<key>.directory", ".prefix" and ".suffix"; for __key "URL" the folder key is
     * "import.MIME.URL.directory". Values are read once when the panel is built and are written
     * back only when Uložit is clicked.
     */
    private JPanel getSingleImportMimePanel(String __folderDescription, final String __key)
    {
        
        final JPanel result = new JPanel();
        
        result.setLayout(null);
        JLabel jbFolder = new JLabel(__folderDescription);
        jbFolder.setBounds(10, 10, 380, 19);
        
        final JTextField folder = new JTextField();
        folder.setBounds(10, 30, 359, 20);
        // Disabled, so the folder can be changed only through the chooser button.
        folder.setEnabled(false);
        // The returned instance is discarded, because the configuration is reached through the
        // static AppManager.getConfig().
        AppManager.getAppManager();
        folder.setText(AppManager.getConfig().get("import.MIME." + __key + ".directory"));
        
        //Tlačítko pro výběr složky
        JButton dojFolder = new JButton("..."); //$NON-NLS-1$
        dojFolder.setBounds(370, 30, 22, 20);
        
        dojFolder.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                JFileChooser fc = new JFileChooser();
                // The chooser opens at the currently shown folder when the field holds text.
                if (folder.getText() != null)
                {
                    fc.setCurrentDirectory(new File(folder.getText()));
                }
                fc.setDialogType(JFileChooser.SAVE_DIALOG);
                // Only directories can be picked, since the value is an import folder.
                fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                int navrat = fc.showOpenDialog(PodatelnaPanel.this);
                // Cancelling leaves the field unchanged, and even an approved choice is only shown
                // here until Uložit saves it to the config.
                if (navrat == JFileChooser.APPROVE_OPTION)
                {
                    folder.setText(fc.getSelectedFile().getAbsolutePath());
                }
            }
            
        });
        
        JLabel jbPrefix = new JLabel("Prefix");
        jbPrefix.setBounds(10, 52, 50, 19);
        JLabel jbSufix = new JLabel("Suffix");
        jbSufix.setBounds(10, 73, 50, 19);
        
        final JTextField prefix = new JTextField();
        prefix.setBounds(60, 51, 90, 20);
        final JTextField suffix = new JTextField();
        suffix.setBounds(60, 72, 90, 20);
        
        
        JButton jbSave = new JButton("Uložit");
        // The button is right-aligned to x = 392, the right edge of the folder field and its
        // button: a 70-pixel-wide button starts at x = 322.
        jbSave.setBounds(392 - jbSave.getPreferredSize().width,
                         60,
                         jbSave.getPreferredSize().width,
                         jbSave.getPreferredSize().height);
        jbSave.addActionListener(new ActionListener()
        {
            
            // Saves all three current texts at once, so a folder picked without pressing Uložit is
            // lost when the panel is rebuilt.
            public void actionPerformed(ActionEvent e)
            {
                AppManager.getAppManager();
                AppManager.getConfig().set("import.MIME." + __key + ".directory", folder.getText());
                AppManager.getAppManager();
                AppManager.getConfig().set("import.MIME." + __key + ".suffix", suffix.getText());
                AppManager.getAppManager();
                AppManager.getConfig().set("import.MIME." + __key + ".prefix", prefix.getText());
            }
        });
        
        AppManager.getAppManager();
        suffix.setText(AppManager.getConfig().get("import.MIME." + __key + ".suffix"));
        AppManager.getAppManager();
        prefix.setText(AppManager.getConfig().get("import.MIME." + __key + ".prefix"));
        
        result.add(jbFolder);
        result.add(folder);
        result.add(dojFolder);
        result.add(jbPrefix);
        result.add(prefix);
        result.add(jbSufix);
        result.add(suffix);
        result.add(jbSave);
        
        // This fixed 400x98 preferred size is what getPodatelnaCPostTemplate uses for both the
        // stacking height and the help panel position.
        result.setPreferredSize(new Dimension(400, 98));
        return result;
    }
    
    
    /**
     * Root certificate tab: the table on top and a detail form below, both on
     * masterRootCertSource, so the detail follows the selected row. A listener also removes a
     * certificate's CRL entry before the certificate itself is deleted.
     */
    private Template getRootCertTemplate()
    {
        
        // A failure to bind the data source is only printed, and the rest of the tab is still
        // built around the table.
        try
        {
            this.masterTableRootCert.setDataSource(this.masterRootCertSource);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        this.masterTableRootCert.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.masterTableRootCert.getDBTable().setPopupmenuEnabled(true);
        // The table's popup menu is filled from the search forms after the data source is set.
        this.masterTableRootCert.getDBTable().fillPopupFromSearchForms();
        this.masterTableRootCert.setModulePanel(this);
        this.masterTableRootCert.setMinimumSize(new Dimension(500, 150));
        
        TemplHPanel topPanel = new TemplHPanel("certRootTop", "Kořenové certifikáty", this.masterTableRootCert); //$NON-NLS-1$
        topPanel.setIconFromFile("dosla16.png"); //$NON-NLS-1$
        
        // The detail form receives the same data source, and it registers itself for row changes
        // on it.
        TemplHPanel bottomPanel = new TemplHPanel("certRootBottom", "Certifikát - detailní údaje", new RootCertTemplateDetail(this.masterRootCertSource)); //$NON-NLS-1$
        
        Template rootTemplate = TemplateFactory.createSplitTemplTempl("POD_ROOTCERTTEMPLATE_1", "Kořenové certifikáty", topPanel, //$NON-NLS-1$
                                                                      bottomPanel);
        
        
        
        // Of this listener's methods, only beforeRowDeleted does anything.
        this.masterRootCertSource.addDataSourceValueChangedListener (new DataSourceValueChangedListener ()
        {
            
            public void beforeValueChanged (DataSourceValueChangedEvent e)
            {
            }
            
            public void valueChanged (DataSourceValueChangedEvent e)
            {
            }
            
            public void beforeRowAdded (DataSourceValueChangedEvent e)
            {
            }
            
            public void rowAdded (DataSourceValueChangedEvent e)
            {
            }
            
            // Runs before the delete, while the actual row is still the certificate being removed,
            // so the E001_ID read below refers to it. CertService.nodeUpdateRootCert is called
            // whether or not a CRL row was found.
            public void beforeRowDeleted (DataSourceValueChangedEvent e)
            {
                
                DataSource dsCRL = DataSourceFactory.CRL();
                // The cast requires E001_ID to come back as an Integer; any other type throws a
                // ClassCastException here.
                Integer idActualCert = (Integer) PodatelnaPanel.this.masterRootCertSource.getActualValue("E001_ID");
                if(dsCRL.setActualRow("E001_ID", idActualCert))
                {
                    try
                    {
                        // Confirmation is turned off so that deleting the dependent CRL row does
                        // not show a second question to the user.
                        dsCRL.setDeleteQuestionEnabled(false);
                        // The row index is looked up again by E001_ID, and that index is what
                        // delete expects.
                        dsCRL.delete(new int[]{dsCRL.getRowIndex("E001_ID", idActualCert)});
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }    
                }
                CertService.nodeUpdateRootCert();
            }
            
            public void rowDeleted (DataSourceValueChangedEvent e)
            {
            }
            
            public void reopened (DataSourceValueChangedEvent e)
            {
            }
        });
        
        return rootTemplate;
    }
    
    
    /**
     * Same layout as the root certificate tab, a table over a detail form sharing
     * masterUserCertSource, but it has no delete listener.
     */
    private Template getUserCertTemplate()
    {
        
        try
        {
            this.masterTableUserCert.setDataSource(this.masterUserCertSource);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        this.masterTableUserCert.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.masterTableUserCert.getDBTable().setPopupmenuEnabled(true);
        this.masterTableUserCert.getDBTable().fillPopupFromSearchForms();
        this.masterTableUserCert.setModulePanel(this);
        this.masterTableUserCert.setMinimumSize(new Dimension(500, 150));
        
        //Top panel
        Template topPanel = new TemplHPanel("certUserTop", "Uživatelé", this.masterTableUserCert); //$NON-NLS-1$
        topPanel.setIconFromFile("dosla16.png"); //$NON-NLS-1$
        
        Template bottomPanel = new TemplHPanel("certUserBottom", "Certifikát - detailní údaje", new UserCertTemplateDetail(this.masterUserCertSource)); //$NON-NLS-1$
        
        Template userCertTemplate = TemplateFactory.createSplitTemplTempl("POD_USERCERTTEMPLATE_1", "Certifikáty uživatelů", topPanel, //$NON-NLS-1$
                                                                          bottomPanel);
        
        return userCertTemplate;
    }
    
    /**
     * Both actions are placed in the user table's default table actions, so das stays empty when
     * it is attached to the template.
     */
    public void initUserCertActions(Template tmpl)
    {
        DefaultActionSource das = new DefaultActionSource();
        SPAction action = null;
        action =
                new SPAction(this,
                             "updateUserCertAction", "Změnit certifikát", 4, 55, "podatelna/certifikaty32.png", "podatelna/certifikaty16.png"); //$NON-NLS-1$ //$NON-NLS-2$
        if (action != null)
        {
            this.masterTableUserCert.getDefaultTableActions().setAction(action);
        }
        
        // The action name vlozitZaznam matches the public method that adds a user through a pick
        // list.
        action = new SPAction(this, "vlozitZaznam", "Vložit uživatele", 1, 53, "nav_new.png", "nav_new16.png"); //$NON-NLS-1$ //$NON-NLS-2$
        if (action != null)
        {
            this.masterTableUserCert.getDefaultTableActions().setAction(action);
        }
        
        tmpl.addUIActionSource(das);
    }
    
    /**
     * Unlike the certificate tables, the common settings tab receives its action through the
     * DefaultActionSource itself.
     */
    public void initPodatelnaAction(Template tmpl)
    {
        DefaultActionSource das = new DefaultActionSource();
        SPAction action = null;
        action =
                new SPAction(this,
                             "updatePodatelnaCert", "Změnit certifikát", 765475, 520, "podatelna/certifikaty32.png", "podatelna/certifikaty16.png"); //$NON-NLS-1$ //$NON-NLS-2$
        if (action != null)
        {
            das.addAction(action);
        }
        
        tmpl.addUIActionSource(das);
    }
    
    
    /**
     * Registers add and update actions on the root table's default actions, and das is attached
     * empty.
     */
    public void initRootCertAction(Template tmpl)
    {
        DefaultActionSource das = new DefaultActionSource();
        SPAction action = null;
        action =
                new SPAction(this,
                             "addRootCertAction", "Přidat certifikát", 1, 520, "podatelna/certifikaty32.png", "podatelna/certifikaty16.png"); //$NON-NLS-1$ //$NON-NLS-2$
        if (action != null)
        {
            this.masterTableRootCert.getDefaultTableActions().setAction(action);
        }
        
        
        action =
                new SPAction(this,
                             "updateRootCertAction", "Změnit certifikát", 4, 520, "podatelna/certifikaty32.png", "podatelna/certifikace16.png"); //$NON-NLS-1$ //$NON-NLS-2$
        
        if (action != null)
        {
            this.masterTableRootCert.getDefaultTableActions().setAction(action);
        }
        
        tmpl.addUIActionSource(das);
    }
    
    
    
    /**
     * <p>Metoda pro výběr a přidání nového kořenového certifikátu.</p>
     */
    public void addRootCertAction()
    {
        // Selecting the certificate and storing it are both left to CertService, which receives
        // the table's data source.
        CertService.addRootCert(this.masterRootCertSource);
    }
    
    
    /**
     * <p>Metoda pro update kořenového certifikátu.</p>
     */
    public void updateRootCertAction()
    {
        CertService.updateRootCert(this.masterRootCertSource);
    }
    
    
    
    /**
     * <p>Metoda pro update certifiktát uživatele.</p>
     */
    public void updateUserCertAction()
    {
        // The update works on the row currently selected in masterUserCertSource.
        CertService.updateUserCert(this.masterUserCertSource);
    }
    
    public void updatePodatelnaCert()
    {
        // Takes no data source, because it changes the filing office's own certificate rather than
        // a table row.
        CertService.updatePodatelnaCert();
    }
    
    /**
     * <p>Metoda pro přidání uživatele.</p>
     */
    public void vlozitZaznam()
    {
        // Lets the user pick one entry from the pick list and stores its first result column as
        // ID_G001 in a new certificate-user row. If storing fails, the new row is deleted and an
        // error is shown.
        PickList pl = PickListFactory.userCertPickList(true);
        DBDialog dlg = PickList.getDBDialog(pl, "", null); //$NON-NLS-1$
        dlg.show();
        // A negative result row index means the dialog was closed without a choice, and nothing is
        // added.
        if (dlg.getResultRowIndex() >= 0)
        {
            Object newVal = dlg.getResult(0);
            if (newVal != null)
            {
                // The row is appended to a data source obtained from DataSourceFactory, not to the
                // masterUserCertSource field.
                DataSource ds = DataSourceFactory.certUsers();
                ds.addRowMoveLast();
                try
                {
                    ds.setActualValue(newVal, "ID_G001");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    
                    try
                    {
                        // Confirmation is switched off only around this delete and switched back
                        // on afterwards, so later deletes on this data source still ask.
                        ds.setDeleteQuestionEnabled(false);
                        ds.delete();
                        ds.setDeleteQuestionEnabled(true);
                    }
                    catch (Exception ex1)
                    {
                        ex1.printStackTrace();
                    }
                    
                    // The message tells the user the chosen person is probably already in the
                    // list, whatever exception was actually thrown.
                    SPDialog.messageStr("Chyba při vkládání uživatele. Zvolený uživatel již pravděpodobně je zaveden do seznamu uživatelů podatelny.", JOptionPane.ERROR_MESSAGE);
                }
                
            }
        }
    }
    
    
    public void actionPerformed(ActionEvent e)
    {
    }
    
}

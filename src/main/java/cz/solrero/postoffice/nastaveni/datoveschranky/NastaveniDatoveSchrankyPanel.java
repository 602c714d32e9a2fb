/*
 * Builds a settings tab split into a top form for the data-box service address and proxy, and a
 * bottom table of per-centre mailbox rows from P018WSDS. init assembles both halves, and the
 * buttons are wired only when sluzbaForm runs from it. Every button routes to actionPerformed on
 * this panel, which tells them apart by event source. One button validates the URL and stores it
 * in the application configuration under the worker's base-URL key, one resets the field to
 * DEFAULT_URL, and one opens the proxy dialog. The table's source is kept in a field and set to
 * EDIT_MODE_NO.
 */
package cz.solrero.postoffice.nastaveni.datoveschranky;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.DefaultDataSourcePrepare;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.datoveschranky.DatoveSchrankyExportImportWorker;
import cz.solrero.postoffice.datoveschranky.ProxySettingsDialog;
import cz.solrero.postoffice.nastaveni.NastaveniRepUzivateleTableRendere;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel nastaveni datovych schranek. Nahore adresa sluzby ISDS a proxy server (konfigurace
 * aplikace), dole tabulka schranek stredisek (P018WSDS: stredisko, ID schranky, login, heslo,
 * adresare pro prijate a odesilane zpravy).
 */
public class NastaveniDatoveSchrankyPanel extends TabbedModulePanel implements ActionListener {

    /**
     * Shared by sluzbaForm, which places and pre-fills it, and actionPerformed, which reads,
     * normalises and writes it back.
     */
    JTextField urlField = new JTextField();
    JButton ulozitUrlButton = new JButton("Uložit");
    JButton vychoziUrlButton = new JButton("Výchozí");
    JButton proxyButton = new JButton("Proxy server...");

    /**
     * Set in init. It stays null until then, or if init throws before reaching that step.
     */
    DataSource schranky = null;

    /** adresa sluzby, ktera se pouzije, neni-li v konfiguraci zadna */
    public static final String DEFAULT_URL = "https://ws1.mojedatovaschranka.cz/DS/";

    public NastaveniDatoveSchrankyPanel(AbstractAppModule module) {
        super(module);
    }

    public void init() {
        setToolBar(AppManager.getAppManager().getSPToolBar());
        try {
            Template top = new TemplHPanel("nastaveni.datoveSchranky.sluzba", "Webová služba", sluzbaForm());
            // formular se nezmensuje pod svou vysku, tabulka dostane zbytek
            top.setMinimumSize(new Dimension(0, top.getPreferredSize().height));
            // A failure anywhere in this block is shown by SPDialog.exception. Because addTemplate
            // is the last step, a failure leaves no template added to the panel.
            schranky = schrankyDataSource();
            DBComplexTable table = new DBComplexTable("nastaveni.datoveSchranky.schranky");
            table.getDBTable().setConfigKey("configkey.nastaveni.datoveSchranky.schranky");
            table.setDataSource(schranky);
            Template bottom = new TemplHPanel("nastaveni.datoveSchranky.schrankyH", "Datové schránky středisek", table);
            // Only the split template is added; the top and bottom parts reach the panel through
            // it.
            addTemplate(TemplateFactory.createSplitTemplTempl("nastaveni.datoveSchranky.split", "Datové schránky", top, bottom));
        } catch (Exception ex) {
            SPDialog.exception(ex);
        }
    }

    protected TemplForm sluzbaForm() {
        TemplForm form = new TemplForm("nastaveni.datoveSchranky.form", "Webová služba");
        // Absolute layout: the URL group box is at 5,5 and 560x85, with the proxy button to its
        // right at x 575. The preferred size 715x95 covers both: 575 + 130 + 10 wide, 5 + 85 + 5
        // high.
        form.getContentPane().setLayout(null);

        JPanel urlPanel = new JPanel(null);
        urlPanel.setOpaque(false);
        urlPanel.setBorder(SPBorderFactory.createStrokeTitled("Adresa služby datových schránek"));
        urlPanel.setBounds(5, 5, 560, 85);

        JLabel urlLabel = new JLabel("URL:");
        urlLabel.setBounds(10, 22, 40, 21);
        urlField.setBounds(50, 22, 500, 21);
        // The field is filled from configuration only here. After a save, actionPerformed writes
        // the normalised value back into it.
        urlField.setText(SPConfigure.getConfig().get(DatoveSchrankyExportImportWorker.SPCONFIG_KEY_BASE_URL, DEFAULT_URL));
        ulozitUrlButton.setBounds(360, 50, 90, 23);
        vychoziUrlButton.setBounds(460, 50, 90, 23);
        // All three buttons share this panel as their listener.
        ulozitUrlButton.addActionListener(this);
        vychoziUrlButton.addActionListener(this);
        urlPanel.add(urlLabel);
        urlPanel.add(urlField);
        urlPanel.add(ulozitUrlButton);
        urlPanel.add(vychoziUrlButton);

        proxyButton.setBounds(575, 15, 130, 23);
        proxyButton.addActionListener(this);

        form.getContentPane().add(urlPanel);
        form.getContentPane().add(proxyButton);
        form.getContentPane().setPreferredSize(new Dimension(715, 95));
        return form;
    }

    /**
     * Schranky stredisek; heslo je v databazi sifrovane a v tabulce se zobrazuje jen hvezdickami.
     */
    protected DataSource schrankyDataSource() {
        // prepareColumn is applied to each column returned by the * select. P018_ID gets a
        // sequence and is hidden, and the other columns get captions.
        DataSource ds = DataSource.createTableDataSource("*", "P018WSDS", "", "", "P018_NAZEV",
            new DefaultDataSourcePrepare(new String[] {"P018_P002_ID", "P018_NAZEV", "P018_LOGIN", "P018_HESLO", "P018_IMPORT_DIR", "P018_EXPORT_DIR"}) {
                public void prepareColumn(Column column) {
                    if (column.isIdentifiedBy("P018_ID")) {
                        column.setSequence(true);
                        column.setVisible(false);
                    }
                    else if (column.isIdentifiedBy("P018_P002_ID")) {
                        column.setCaption("Středisko");
                        column.setPickList(PostOfficePickList.strediskoSimplePickList(false));
                        // Centre and mailbox ID are the only two columns marked required.
                        column.setRequired(true);
                    }
                    else if (column.isIdentifiedBy("P018_NAZEV")) {
                        column.setCaption("ID schránky");
                        column.setRequired(true);
                    }
                    else if (column.isIdentifiedBy("P018_LOGIN")) {
                        column.setCaption("Přihlašovací jméno");
                    }
                    else if (column.isIdentifiedBy("P018_HESLO")) {
                        column.setCaption("Heslo");
                        column.setCrypted(true);
                        column.setTableCellRenderer(new NastaveniRepUzivateleTableRendere());
                    }
                    else if (column.isIdentifiedBy("P018_IMPORT_DIR")) {
                        column.setCaption("Adresář pro přijaté zprávy");
                    }
                    else if (column.isIdentifiedBy("P018_EXPORT_DIR")) {
                        column.setCaption("Adresář pro odesílané zprávy");
                    }
                }
            });
        // The edit mode is set on the returned source, after its columns have been prepared.
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
        return ds;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ulozitUrlButton) {
            // Null text is treated as empty, so the empty check below covers both cases.
            String url = urlField.getText() != null ? urlField.getText().trim() : "";
            if (url.length() == 0) {
                SPDialog.messageStr("Zadejte adresu služby datových schránek.", JOptionPane.WARNING_MESSAGE);
                return;
            }
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                SPDialog.messageStr("Adresa služby musí začínat http:// nebo https://", JOptionPane.WARNING_MESSAGE);
                return;
            }
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            // The normalised value goes back into the field before saving, so the field shows
            // exactly what was stored.
            urlField.setText(url);
            SPConfigure.getConfig().set(DatoveSchrankyExportImportWorker.SPCONFIG_KEY_BASE_URL, url);
            SPDialog.messageStr("Adresa služby byla uložena.");
        }
        else if (e.getSource() == vychoziUrlButton) {
            // This only resets the field; nothing is stored until Uložit is pressed.
            urlField.setText(DEFAULT_URL);
        }
        else if (e.getSource() == proxyButton) {
            // A new dialog is created on each click. Because it is modal, setVisible blocks until
            // it closes.
            ProxySettingsDialog dlg = new ProxySettingsDialog();
            dlg.setModal(true);
            dlg.setLocationRelativeTo(this);
            dlg.setVisible(true);
        }
    }
}

/*
 * Shows a table of workers and, when the installation is customized for one specific customer, a
 * tree of organizational structure next to it; a read-only person form follows the current row.
 * All of these share one data source that is created in init. Adding a worker picks a person in a
 * dialog and appends a row keyed by G100_ID. A bulk action writes one chosen organization node
 * into g006_id_node on every selected row. The panel also listens to its own data source so that
 * picking an A001_ID fills A001_NAZEV.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Connection;
import cz.solrero.db.DBTreeModel;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.PickList;
import cz.solrero.db.Tree2DSConnection;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.pridatvyberem.PridatVyberem;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.OsobaPickListDialog;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.postoffice.ui.OsobaForm;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.TemplDBTree;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;

public class NastaveniPracovniciPanel extends TabbedModulePanel implements DataSourceValueChangedListener {

    public NastaveniPracovniciPanel(AbstractAppModule module) {
        super(module);
    }
    /**
     * Created in init and null until then. The table, the tree connection, the person form link
     * and the bulk action all use this one instance.
     */
    protected DataSource dataSource = null;
    /**
     * The table over dataSource. HromadneZaradit reads its selected rows.
     */
    protected DBComplexTable masterTable = null;

    /**
     * Puts the "Vložit" action on the table's default actions, bound by name to addPracovnik. It
     * must run after init has created masterTable, which is why init calls it last.
     */
    public void initActions() {
        SPAction action = new SPAction(this, "addPracovnik", "Vložit", 1,
                53, "nav_new.png", "nav_new16.png");
        if (action != null) {
            masterTable.getDefaultTableActions().setAction(action);
        }
    }

    /**
     * Returns without any message when the data source refuses new rows. The dialog offers only
     * persons of type TYP_NOT_PRACOVNICI.
     */
    public void addPracovnik() {
        if (!dataSource.canAddRow()) {
            return;
        }
        OsobaPickListDialog dlg = new OsobaPickListDialog(OsobaPickListDialog.TYP_NOT_PRACOVNICI);
        dlg.show();
        // Only OK adds a row. Any other return leaves the data source unchanged.
        if (dlg.getReturnValue() == CenterDialog.OK) {
            // The row is appended and made current first, so that setActualValue writes G100_ID
            // into the new row rather than the previous one. G100_ID is the key that init uses to
            // link the person form.
            dataSource.addRowMoveLast();
            dataSource.setActualValue(dlg.getReturnOsobaId(), "G100_ID");
        }
    }

    @Override
    public void activate() {
        // The parent activation runs first. The help topic is set only when a help manager for
        // "PO" exists.
        super.activate();
        if (HelpManager.getInstance("PO") != null) {
            HelpManager.getInstance("PO").setHelpTopicId("371.htm");
        }
    }

    @Override
    public void init() {
        try {
            dataSource = PostOfficeDataSource.pracovniciDataSource(false);
            // Registers this panel so that valueChanged runs on every edit in the workers data
            // source.
            dataSource.addDataSourceValueChangedListener(this);
            masterTable = new DBComplexTable();
            masterTable.setId("pracovniciTable");
            masterTable.setDataSource(dataSource);
            Template tabulka = new TemplHPanel("hpracovnici", "Pracovníci", masterTable);

            TemplDBTree treeView = new TemplDBTree();
            // The tree is built over G006HIER with the column prefix G006_ and a root caption, and
            // it is given a null connection.
            DBTreeModel treeModel = new DBTreeModel(
                    (Connection) null, "G006HIER", "G006_", "Organizační struktura", null, new ImageIcon(getClass().getResource("/resource/img/user16.png")));
            treeView.setModel(treeModel);
            // Links the tree to dataSource through g006_id_node, the same column that
            // HromadneZaradit rewrites.
            new Tree2DSConnection(treeView, dataSource, "g006_id_node");

            TemplSplitPane masterSplit = TemplateFactory.createSplitTemplTempl("uziv.masterSplit", "Pracovníci", tabulka, treeView);
            masterSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);

            // The bulk-assign action is attached only to masterSplit. masterSplit is placed in the
            // panel only in the customized branch below, so that is the only branch that carries
            // the action.
            DefaultActionSource das = new DefaultActionSource();
            Action hromadneZaradit = new HromadneZaradit(this);
            das.addAction(hromadneZaradit);

            masterSplit.addUIActionSource(das);

            OsobaForm osobaTemplate = new OsobaForm();
            // The person data source cannot be edited here. The master-detail connection on
            // G100_ID makes it follow the current worker row.
            DataSource osoba = DataSource.createTableDataSource("G100OSOBA", null);
            osoba.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
            osobaTemplate.setDataSource(osoba);
            DS2DSConnection.createConnection(dataSource, osoba, new String[]{"G100_ID"}, new String[]{"G100_ID"});

            TemplHPanel osobaHPanel = new TemplHPanel("pracOsUdaje", "Osoba", osobaTemplate);

            // The customized layout nests the table-and-tree split above the person panel. Every
            // other installation puts the plain table above it.
            if (PostOfficeCustomizations.isJihomoravskePlynarny()) {
                Template templ = TemplateFactory.createSplitTemplTempl("P003PRAC", "Pracovníci", masterSplit, osobaHPanel);
                addTemplate(templ);
            } else {
                Template templ = TemplateFactory.createSplitTemplTempl("P003PRAC", "Pracovníci", tabulka, osobaHPanel);
                addTemplate(templ);
            }
            initActions();
            setToolBar(AppManager.getAppManager().getSPToolBar());
        } catch (Exception ex) {
            SPDialog.exception(ex);
        }
    }

    /**
     * This callback and the other empty ones below do nothing; valueChanged is the only callback
     * that reacts.
     */
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }

    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }

    public void rowAdded(DataSourceValueChangedEvent e) {
    }

    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }

    public void reopened(DataSourceValueChangedEvent e) {
    }

    /**
     * Při volbě A&A kódu přenese název prijmu nebo výdaje
     */
    public void valueChanged(DataSourceValueChangedEvent e) {
        // Finds the picked id in the picklist's own data source by ID_G001. Only when that row
        // exists does it copy G001_PRIJM into A001_NAZEV. The target first moves to the event's
        // row, because setActualValue writes to the current row. Errors are only printed and never
        // shown to the user.
        if (e.getColumn().isIdentifiedBy("A001_ID")) {
            PickList pl = e.getColumn().getPickList();
            DataSource source = pl.getDataSource();
            if (source.setActualRow("ID_G001", e.getNewValue())) {
                DataSource target = (DataSource) e.getSource();
                try {
                    target.moveTo(e.getRow());
                    // The write is bracketed by startUpdateLater and commitUpdateLater. An
                    // exception thrown between them skips the commit.
                    target.startUpdateLater();
                    target.setActualValue(source.getActualValue("G001_PRIJM"), "A001_NAZEV");
                    target.commitUpdateLater();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void rowDeleted(DataSourceValueChangedEvent e) {
    }

    /**
     * Bulk action: puts every selected worker into one organization node chosen from a picklist.
     */
    class HromadneZaradit extends SPAction {

        /**
         * The owning panel. Its dataSource and masterTable are read at click time, so init must
         * already have run.
         */
        NastaveniPracovniciPanel source;

        public HromadneZaradit(NastaveniPracovniciPanel source) {
            this.source = source;
            setIdAkce(768);
            setPriorita(101);
            setName("Zařadit do organizační struktury");
            setIconFromFile("kontrola_adresatu32.png");
            setLargeIconFromFile("kontrola_adresatu32.png");
        }

        public void actionPerformed(ActionEvent e) {
            // An empty table stops here with an information message, before any picklist opens.
            if (source.dataSource.getRowCount() <= 0) {
                SPDialog.messageStr("Označte prosím nejprve nějaké uživatele.", JOptionPane.INFORMATION_MESSAGE);
                return;
            }


            try {
                 // The picklist returns the chosen node id as an Integer, or null when nothing was
                 // chosen. A value of any other type fails the cast and ends in the catch below.
                 Integer value = (Integer) PostOfficePickList.orgStrukturaPickList(false).getPickListClick().managePickListClick(PostOfficePickList.orgStrukturaPickList(false), null, -1, null);
                if (value == null) {
                    return;
                }
                // These selected row indices go unchanged to setValueAt as data source rows.
                int[] ozn = source.masterTable.getDBTable().getSelectedRows();
                // Only the selected rows are rewritten, and only after the user confirms.
                if (ozn.length > 0) {
                    if (SPDialog.confirmStr((AppManager.getAppManager().getAppFrame()), "Označení uživatelé ("+ozn.length+") budou přesunuti do vybrané skupiny.\nPřejete si pokračovat?", "Dokončení operace", "OK CANCEL", JOptionPane.QUESTION_MESSAGE) == SPDialog.OK) {

                        // Writes the same node into each selected row. For example, with rows 0, 2
                        // and 5 selected and node 12 chosen, three rows get g006_id_node = 12. If
                        // the user cancels, nothing is written and the method returns as well.
                        for (int i = 0; i < ozn.length; i++) {
                            source.dataSource.setValueAt(value, ozn[i], "g006_id_node");
                        }
                    }
                    return;
                }
                // Reached only when a node was chosen but no rows are selected.
                SPDialog.messageStr("Označte prosím nejprve nějaké uživatele.", JOptionPane.WARNING_MESSAGE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Akce - zařadit vybrané uživatele do skupiny
     */
    class HromadneSkupina extends SPAction {

        /**
         * skds supplies the group code from its current row. detail is reopened after the dialog
         * so that it reloads.
         */
        DataSource skds, detail;

        public HromadneSkupina(DataSource skds, DataSource detail) {
            this.skds = skds;
            this.detail = detail;
            setIdAkce(769);
            setPriorita(102);
            setName("Zařadit do skupiny");
            setIconFromFile("kontrola_adresatu32.png");
            setLargeIconFromFile("kontrola_adresatu32.png");
        }

        public void actionPerformed(ActionEvent e) {

            try {
                // The add-by-selection dialog uses the application connection and lists users. Its
                // SQL template leaves {0} open for the dialog to fill, while the group code is
                // fixed into it from skds.
                PridatVyberem pv = new PridatVyberem(AppManager.getAppManager().getAppFrame(), "Přidat uživatele do skupiny");

                pv.setConnection(DefaultApp.getConn());
                pv.addLister(new UzivatelePridatVyberemLister(), "Uživatelé");
                try {
                    // A null group code means no group row is current, so a message is shown
                    // instead of the dialog.
                    String masterId = (String) skds.getActualValue("g002_kodsk");
                    if (masterId != null) {
                        // apostrofy v kódu skupiny se zdvojí, aby nerozbily SQL literál
                        pv.setSqlTemplate("insert into g005skuz (id_g001, g002_kodsk) values ({0}, '" + masterId.replace("'", "''") + "');");
                        pv.show();
                        // Reopens detail after show returns, so that the group's member list is
                        // read again. For a group code O'K, the inserted literal is 'O''K'.
                        detail.reopen();
                    } else {
                        SPDialog.messageStr("Zvolte záznam v tabulce Skupiny");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String message = ex.getLocalizedMessage();
                    // Falls back to toString when the exception has no localized message, so the
                    // dialog never shows "null".
                    message = message == null ? ex.toString() : message;
                    SPDialog.messageStr("Došlo k chybě při výběru uživatelů:\n" + message, JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
                // The outer catch covers a failure while constructing or configuring the dialog;
                // it only prints the exception.
                ex.printStackTrace();
            }
        }
    }
}

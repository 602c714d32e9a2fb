/*
 * Builds the event template screen. init creates one master data source and binds a centre filter,
 * the master table and the event detail form to it, so choosing a master row drives what the
 * detail shows. The parts are nested in two split templates and added as one tab, and then the
 * toolbar and the insert action are set up. activate points the help system at the event settings
 * topic.
 */
package cz.solrero.postoffice.nastaveni.template;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.nastaveni.zasilka.stav.FiltrPanel;
import cz.solrero.postoffice.template.model.TemplateDSFactory;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;

import java.awt.Dimension;

public class EventPanel extends TabbedModulePanel {

// PROMENNE
    /* panel */
    private FiltrPanel fp = null;
    private DataSource masterSource = null;
    private KorespFilterPanel filterPanel = new KorespFilterPanel();

    public EventPanel(AbstractAppModule newOwner) {
        super(newOwner);
    }

    public void activate() {
        super.activate();

        // The PO help manager may be missing, so the topic is set only when an instance comes
        // back.
        if (HelpManager.getInstance("PO") != null) {
            HelpManager.getInstance("PO").setHelpTopicId("402.htm");
        }
    }

    public void init() {
        initTemplate();
    }

    private void initTemplate() {
        // This has to come first: the filter, the master table and EventDetailPanel all take this
        // source, and the detail panel subscribes to its row changes in its own constructor.
        masterSource = TemplateDSFactory.templateEventMasterDS(true);
        // Filters the master rows by centre through the P002_ID column. It is registered with
        // filterPanel, and filterPanel is placed in the outer split beside the master/detail
        // split.
        fp = new FiltrPanel("filtr.nastaveni.sablona.udalost", "Středisko",
            masterSource, "P002_ID");
        filterPanel.registerFilter(fp);

        TemplHPanel hPanel = new TemplHPanel("doslaTop",
            "Šablony", masterTable(masterSource));

        EventDetailPanel detail = new EventDetailPanel(masterSource);

        Template split = TemplateFactory.createSplitTemplTempl("KD001", "Došlá", hPanel, detail);

        Template temp1 = TemplateFactory.createSplitTemplTempl("splitUseStredisko",
            "Šablony", filterPanel, split);
        temp1.setIconFromFile("dosla16.png");
        temp1.setVisibleIconInTab(true);

        addTemplate(temp1, "Korespondence");

        initActions();
    } // initTemplate()

    private void initActions() {
        this.setToolBar(AppManager.getAppManager().getSPToolBar());
        this.setToolBar(AppManager.getAppManager().getSPToolBar());

        new DefaultActionSource();

        new SPAction(this, "addTemplate", "Vložit", 1, 50,
                     "nav_new.png", "nav_new16.png");
    }

// POMOCNE METODY
    private DBComplexTable masterTable(DataSource ds) {

        DBComplexTable masterTable = new DBComplexTable();
        masterTable.setId("dbComplexTable.nastaveni.template.event.master");
        masterTable.getDBTable().setConfigKey("configkey.dbComplexTable.nastaveni.template.event.master");
        // A failure to bind the data source is only printed, and the table is still returned and
        // shown.
        try {
            masterTable.setDataSource(ds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With auto-resize off, columns keep their own widths instead of being fitted to the table
        // width.
        masterTable.getDBTable().setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        masterTable.getDBTable().setPopupmenuEnabled(true);
        masterTable.getDBTable().fillPopupFromSearchForms();  // naplneni popup menu nabidkou hledaci formularu
        masterTable.setModulePanel(this);
        masterTable.setMinimumSize(new Dimension(500, 150));

        return masterTable;

    } // masterTable()

} // EventPanel

/*
 * Shows one kind of outgoing mailroom record as three tabs. The kind comes from the code that the
 * owning module passes in. All three tabs share one data source and one date filter panel. init
 * resolves the data source for the code, builds the tabs and then adds toolbar actions. activate
 * reopens the same data source each time the panel is shown.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;

public class ElPodatelnaOdchoziFilteredPanel extends TabbedModulePanel {

    /**
     * getCaption and getDataSource recognise only the KOD_ constants, and the owning modules pass
     * one of them to the constructor.
     */
    public static String KOD_UPOZORNENI = "upozorneni";

    public static String KOD_VYZVA = "vyzva";

    public static String KOD_POTVRZENI = "potvrzeni";

    public static String KOD_URL = "URL";

    public static String KOD_ZNEPLATNENI = "zneplateni";

    public ElPodatelnaOdchoziFilteredPanel(AbstractAppModule appModule, String kod) {
        super(appModule);
        this.kod = kod;
    }

    String kod = null;

    /**
     * Set once in init from getDataSource. The table, its clones, the address detail, the content
     * view and the date filter all use it, so they move over the same rows.
     */
    DataSource dataSource = null;

    /**
     * One instance sits at the top of all three tabs, so a filter set on any tab works on the
     * shared data source.
     */
    KorespFilterPanel filterPanel = new KorespFilterPanel();

    /**
     * Adds import and send actions only when the isCeskaPosta customization is on and the code is
     * KOD_UPOZORNENI or KOD_URL. Any other code still gets an empty action source.
     */
    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();

        if (PostOfficeCustomizations.isCeskaPosta()) {
            if (KOD_UPOZORNENI.equals(kod)) {
                das.addAction(PodatelnaActions.importUpozorneniONeplatnychCertifikatechAction());
                das.addAction(PodatelnaActions.odeslatUpozorneniExpiraceAction());
            }
            if (KOD_URL.equals(kod)) {
                das.addAction(PodatelnaActions.importURLAction());
                das.addAction(PodatelnaActions.odeslatURLAction());
            }
        }

        addUIActionSource(das);
    }

    protected String getCaption() {
        if (KOD_UPOZORNENI.equals(kod)) {
            return "Upozornění";
        }

        if (KOD_VYZVA.equals(kod)) {
            return "Výzva";
        }

        if (KOD_POTVRZENI.equals(kod)) {
            return "Potvrzení";
        }

        if (KOD_ZNEPLATNENI.equals(kod)) {
            return "Zneplatnění";
        }

        if (KOD_URL.equals(kod)) {
            return "Informace o vydaném certifikátu";
        }
        // An unrecognised code, including null, leaves the tab caption empty.
        return "";
    }

    public DataSource getDataSource() {
        if (KOD_UPOZORNENI.equals(kod)) {
            return MailroomDataSource.upozorneniDataSource();
        }

        if (KOD_VYZVA.equals(kod)) {
            return MailroomDataSource.vyzvaDataSource();
        }

        if (KOD_POTVRZENI.equals(kod)) {
            return MailroomDataSource.potvrzeniDataSource();
        }

        if (KOD_ZNEPLATNENI.equals(kod)) {
            return MailroomDataSource.zneplatneniDataSource();
        }

        if (KOD_URL.equals(kod)) {
            return MailroomDataSource.urlDataSource();
        }

        // Returns null for an unrecognised code, and init stores that as the panel's data source.
        return null;
    }

    public void initTemplates() {
        try {

            // Component ids embed the code. For example, kod "vyzva" gives
            // "podatelna.vyzva.table", so each module's panel gets its own ids.
            DBComplexTable table = new DBComplexTable("podatelna." + kod + ".table");
            table.setDataSource(dataSource);
            DBTable dbTable = table.getDBTable();
            // The two masks are summed to turn on both refresh and edit for the table.
            dbTable.setDefaultTableActions(new DefaultTableActionSource(DefaultTableActionSource.MASK_REFRESH + DefaultTableActionSource.MASK_EDIT, dbTable));
            Template tablePanel = TemplateFactory.createHPanel(table);
            tablePanel.setCaption(getCaption());

            // Address view over the same rows, reading fields with the P000_AD_ prefix.
            DetailAddressSimple adresarEdit = new DetailAddressSimple(dataSource, "P000_AD_", "");
            adresarEdit.setCaption("Adresát");
            adresarEdit.setId("podatelna." + kod + ".odesilatel");
            TemplHPanel udajeHPanel = TemplateFactory.createHPanel(adresarEdit);

            ObsahZasilky obsah = new ObsahZasilky();
            obsah.setEditable(false);
            obsah.setCaption("Obsah");
            obsah.setId("podatelna." + kod + ".obsah");
            // Read-only content view that takes the shared data source as its master.
            obsah.setMasterDataSource(dataSource);

            // The content view's print action goes on the table panel and on both clones, so
            // printing is offered from every tab.
            SPAction tiskAkce = obsah.getTiskAction();

            DefaultActionSource das = new DefaultActionSource();
            das.addAction(tiskAkce);
            tablePanel.addUIActionSource(das);

            Template obsahPanel = TemplateFactory.createHPanel(obsah);

            FilterPanel fp = null;
            // Filters the shared data source by the P000_DATUM_ODESLANO column.
            fp = new DatumFilterPanel("odchozi.email.datum", "Datum", dataSource,
                    "P000_DATUM_ODESLANO");

            filterPanel.registerFilter(fp);

            Template temp1 = TemplateFactory.createSplitTemplTempl("splitOdchoziEmailFilters",
                                    "Odchozí ", filterPanel, tablePanel);

            // Kept so the first tab can be shown once all three tabs are added.
            Template first = temp1;
            addTemplate(temp1);

            // The second and third tabs use copies of the table panel, placed beside the address
            // view or the content view. Each copy gets the print action again.
            Template clone = tablePanel.cloneSelf();
            clone.addUIActionSource(das);
            temp1 = TemplateFactory.createSplitTemplTempl("splitOdchoziEmailFilters",
                    "Odesílatel ", filterPanel, TemplateFactory.createSplitTemplTempl(
                            "podatelna." + kod + ".ODESILATEL", "Odesílatel", clone, udajeHPanel));
            addTemplate(temp1);

            clone = tablePanel.cloneSelf();
            clone.addUIActionSource(das);
            temp1 = TemplateFactory.createSplitTemplTempl("splitOdchoziEmailFilters", "Obsah ",
                    filterPanel, TemplateFactory.createSplitTemplTempl("podatelna." + kod
                            + ".OBSAH", "Obsah", clone, obsahPanel));
            addTemplate(temp1);


            first.show("", new ShowContext(this));

        } catch (Exception e) {
            // Any failure is only printed. Tabs added before it stay, and the later ones are not
            // added.
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        // The data source must be resolved before initTemplates, because that method binds every
        // component to this field.
        dataSource = getDataSource();

        setToolBar(AppManager.getAppManager().getSPToolBar());

        initTemplates();
        initActions();
    }

    @Override
    public void activate() {
        try {
            // Reloads rows each time the panel becomes active; failures are printed and ignored.
            dataSource.reopen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

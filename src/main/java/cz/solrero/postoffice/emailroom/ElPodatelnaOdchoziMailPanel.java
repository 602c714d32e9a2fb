/*
 * Builds the e-mail tab: a date filter panel beside a table of outgoing mail, both over
 * MailroomDataSource.outgoingMailDataSource(). init adds the actions first, then the tab, then the
 * shared toolbar.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.postoffice.PostOfficeCustomizations;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;

public class ElPodatelnaOdchoziMailPanel extends TabbedModulePanel {

    public ElPodatelnaOdchoziMailPanel(AbstractAppModule appModule) {
        super(appModule);
    }

    /**
     * All five import and send actions are added only when the isCeskaPosta customization is on.
     * Otherwise the action source added is empty.
     */
    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();

        if (PostOfficeCustomizations.isCeskaPosta()) {
            das.addAction(PodatelnaActions.importUpozorneniONeplatnychCertifikatechAction());
            das.addAction(PodatelnaActions.odeslatUpozorneniExpiraceAction());
            das.addAction(PodatelnaActions.importURLAction());
            das.addAction(PodatelnaActions.odeslatURLAction());
            das.addAction(PodatelnaActions.importBothAction());
        }

        addUIActionSource(das);
    }

    public void initTemplates() {

        KorespFilterPanel filterPanel = new KorespFilterPanel();

        FilterPanel fp = null;

        // Filters on the P000_DATUM_ODESLANO column of the outgoing mail data source.
        fp = new DatumFilterPanel(
                "odchozi.email.datum",
                "Datum",
                MailroomDataSource.outgoingMailDataSource(),
                "P000_DATUM_ODESLANO");

        filterPanel.registerFilter(fp);

        // The split puts the filter panel beside the "mailroom.all" table. The table gets its data
        // source from its own call to outgoingMailDataSource().
        addTemplate(TemplateFactory.createSplitTemplTempl("odchozi.email.split", "Zprávy",
                filterPanel, TemplateFactory.createTable("mailroom.all", "mailroom.all-table",
                        "Zprávy", MailroomDataSource.outgoingMailDataSource())));

    }

    @Override
    public void init() {

        initActions();
        initTemplates();
        setToolBar(AppManager.getAppManager().getSPToolBar());

    }

}

/*
 * Builds the tabbed main panel of the e-mail module. init() runs its steps in order: register a
 * default action source, add the templates, then take the shared toolbar from the AppManager. The
 * one template is a split view with a filter panel and a table over
 * MailroomDataSource.incomingMailDataSource().
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;

public class ElPodatelnaDoslaMailPanel extends TabbedModulePanel {

    public ElPodatelnaDoslaMailPanel(AbstractAppModule module) {
        super(module);
    }

    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();
        addUIActionSource(das);
    }

    public void initTemplates() {

        KorespFilterPanel filterPanel = new KorespFilterPanel();
        FilterPanel fp = null;

        // Filters on column P000_DATUM_ODESLANO under the key dosla.email.datum. Registering it
        // with filterPanel is what puts it into the split view.
        fp = new DatumFilterPanel("dosla.email.datum", "Datum", MailroomDataSource.incomingMailDataSource(),
                "P000_DATUM_ODESLANO");

        filterPanel.registerFilter(fp);

        addTemplate(TemplateFactory.createSplitTemplTempl("mailroom.dosla.all.split", "Zprávy", filterPanel,
                TemplateFactory.createTable("mailroom.all", "mailroom.all-table", "Zprávy", MailroomDataSource
                        .incomingMailDataSource())));

    }

    @Override
    public void init() {

        initActions();
        initTemplates();
        setToolBar(AppManager.getAppManager().getSPToolBar());
    }

}

/*
 * Shows a single tab with the "mailroom.all" table over
 * MailroomDataSource.outgoingAllDataSource(). init adds an empty action source, then the table
 * tab, then the shared toolbar.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplateFactory;

public class ElPodatelnaOdchoziPanel extends TabbedModulePanel {

    public ElPodatelnaOdchoziPanel(AbstractAppModule appModule) {
        super(appModule);
    }

    /**
     * No actions are added, but the empty source is still registered.
     */
    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();

        addUIActionSource(das);
    }

    public void initTemplates() {
        // A single tab with no filter panel.
        addTemplate(TemplateFactory.createTable("mailroom.all", "mailroom.all-table", "Zprávy",
                MailroomDataSource.outgoingAllDataSource()));
    }

    @Override
    public void init() {

        initActions();
        initTemplates();
        setToolBar(AppManager.getAppManager().getSPToolBar());

    }
}

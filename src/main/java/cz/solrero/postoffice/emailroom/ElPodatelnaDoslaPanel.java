/*
 * Builds the tabbed main panel of the top-level module. init() registers default actions, adds one
 * table template, then installs the shared toolbar from the AppManager.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplateFactory;

public class ElPodatelnaDoslaPanel extends TabbedModulePanel {

    public ElPodatelnaDoslaPanel(AbstractAppModule appModule) {
        super(appModule);
    }

    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();
        addUIActionSource(das);
    }

    public void initTemplates() {
        // Uses the same template keys, mailroom.all and mailroom.all-table, as
        // ElPodatelnaDoslaMailPanel, but over incomingAllDataSource() with no filter panel.
        addTemplate(TemplateFactory.createTable("mailroom.all", "mailroom.all-table", "Zprávy", MailroomDataSource
                .incomingAllDataSource()));

    }

    @Override
    public void init() {

        initActions();
        initTemplates();
        setToolBar(AppManager.getAppManager().getSPToolBar());
    }

}

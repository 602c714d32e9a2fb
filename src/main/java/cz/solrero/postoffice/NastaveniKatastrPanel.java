/*
 * Module panel that shows one table template over PostOfficeDataSource.katastryDataSource(false).
 * init sets the toolbar supplied by the AppManager singleton and then adds the template.
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;

public class NastaveniKatastrPanel extends TabbedModulePanel {
    public NastaveniKatastrPanel(AbstractAppModule module) {
        super(module);
    }

    public void initTemplates() {
        // Only one template is added, so the tabbed panel shows this single table.
        Template template = TemplateFactory.createTable("katastryHPanel", "katastryTable", "Katastry", PostOfficeDataSource.katastryDataSource(false));

        addTemplate(template);
    }

    public void init() {
        setToolBar(AppManager.getAppManager().getSPToolBar());
        initTemplates();
    }
}

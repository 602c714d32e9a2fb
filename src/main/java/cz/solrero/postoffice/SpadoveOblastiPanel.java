/*
 * Tabbed module panel whose init first attaches the shared toolbar from AppManager and then adds
 * one table template. The template is backed by
 * PostOfficeDataSource.spadoveOblastiDataSource(false).
 */
package cz.solrero.postoffice;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;

public class SpadoveOblastiPanel extends TabbedModulePanel {

    public SpadoveOblastiPanel(AbstractAppModule module) {
        super(module);
    }
    public void initTemplates(){
        Template template = TemplateFactory.createTable("spadoveOblastiHPanel", "spadoveOblastiTable", "Spádové oblasti", PostOfficeDataSource.spadoveOblastiDataSource(false));
        addTemplate(template);
    }

    @Override
    public void init() {
        this.setToolBar(AppManager.getAppManager().getSPToolBar());
        initTemplates();
    }
}

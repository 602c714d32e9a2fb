/*
 * Shows a single tab holding one table of every message from MailroomDataSource.allDataSource,
 * with an empty action source and the shared application toolbar.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;

public class ElektronickaPodatelnaPanel extends TabbedModulePanel {
	
	public ElektronickaPodatelnaPanel(final AbstractAppModule appModule) {
		super(appModule);
	}
	
	public void initActions() {
		DefaultActionSource das = null;
		das = new DefaultActionSource();
		// The action source holds no actions.
		this.addUIActionSource(das);
	}
	
	public void initTemplates() {
		Template table = TemplateFactory.createTable("mailroom.all", "mailroom.all-table", "Zprávy", MailroomDataSource.allDataSource());
		this.addTemplate(TemplateFactory.createHPanel(table));
	}
	
	public void init() {
		// Actions and templates are built before the toolbar is set, the reverse of the request
		// panel's order.
		initActions();
		initTemplates();
		
		this.setToolBar(AppManager.getAppManager().getSPToolBar());
	}
}

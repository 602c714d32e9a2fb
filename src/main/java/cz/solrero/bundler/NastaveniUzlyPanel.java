package cz.solrero.bundler;

import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplateFactory;

/**
 * Main panel for the node settings module.
 *
 */
public class NastaveniUzlyPanel extends TabbedModulePanel {

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
	 */
	@Override
	protected void initTemplates() {
		DataSource ds = BundlerDataSource.uzlyDS(false);
		// Registers one table tab over the shared node data source that bundling reads (so a node
		// entered here serves the next bundling), captioned by "NastaveniUzlyPanel.caption".
		addTemplate(TemplateFactory.createTable("hUzly", "uzlyTable", getMessage("caption"), ds));
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#init()
	 */
	@Override
	public void init() {
		// Templates are built only when init is called.
		initTemplates();
	}

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("NastaveniUzlyPanel."+key);
	}
}

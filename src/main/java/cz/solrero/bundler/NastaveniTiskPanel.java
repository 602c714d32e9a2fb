/*
 * Tab panel for print settings. init adds one table template, "tiskTable", over the print data
 * source, captioned from "NastaveniTiskPanel.caption".
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplateFactory;

/**
 * Main panel for the print settings module.
 *
 */
public class NastaveniTiskPanel extends TabbedModulePanel {

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
	 */
	@Override
	protected void initTemplates() {
		//tiskTable
		DataSource ds = BundlerDataSource.tiskDS(true);
		addTemplate(TemplateFactory.createTable("htisk", "tiskTable", getMessage("caption"), ds));
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#init()
	 */
	@Override
	public void init() {
		// Templates are added only when init runs, not at construction.
		initTemplates();
	}

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("NastaveniTiskPanel."+key);
	}
}

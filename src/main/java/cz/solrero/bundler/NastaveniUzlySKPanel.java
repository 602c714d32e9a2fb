/*
 * Builds two tabs, HSS and OSS, each a split view with a node table and a postal-code range table.
 * For each tab, a node data source and a range data source are connected by DS2DSConnection on
 * column P908_ID.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.bundler.i18n.BundlerI18nMessage;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DS2DSConnection;
import cz.solrero.db.template.TemplateFactory;

/**
 * Main panel for the Slovak node settings module.
 *
 */
public class NastaveniUzlySKPanel extends TabbedModulePanel {


	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
	 */
	@Override
	protected void initTemplates() {
		DataSource ds = BundlerDataSource.uzlySKHSSDS(true);
		// Each tab asks for its range source with its own call, so each split view connects its
		// own pair of sources.
		DataSource rozsahyHss = BundlerDataSource.rozsahyUzluSKDS(true);
		DS2DSConnection.createConnection(ds, rozsahyHss, new String[]{"P908_ID"}, new String[]{"P908_ID"});
		// The arguments are the template name, the panel and table names for the node half, then
		// for the range half, then captions and data sources.
		addTemplate(TemplateFactory.createSplitTableTable(
				"uzlySkHSSSplit", "hssHPanel", "hssUzlyTable",
				"hssRozsahPanel", "hssRozsahTable",
				getMessage("uzly.HSS"), getMessage("uzel"), ds,
				getMessage("rozsahPsc"), rozsahyHss
		));

		// The OSS tab repeats the HSS setup with its own node source and "oss" names.
		DataSource ds2 = BundlerDataSource.uzlySKOSSDS(true);
		DataSource rozsahyOss = BundlerDataSource.rozsahyUzluSKDS(true);
		DS2DSConnection.createConnection(ds2, rozsahyOss, new String[]{"P908_ID"}, new String[]{"P908_ID"});
		addTemplate(TemplateFactory.createSplitTableTable(
				"uzlySkOSSSplit", "ossHPanel", "ossUzlyTable",
				"ossRozsahPanel", "ossRozsahTable",
				getMessage("uzly.OSS"), getMessage("uzel"), ds2,
				getMessage("rozsahPsc"), rozsahyOss
		));
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#init()
	 */
	@Override
	public void init() {
		// Templates are only created when init is called.
		initTemplates();
	}

	private static String getMessage(String key) {
		return BundlerI18nMessage.getInstance().getMessage("NastaveniUzlySKPanel."+key);
	}
}

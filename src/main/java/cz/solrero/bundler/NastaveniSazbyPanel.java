/*
 * Tabbed panel whose init adds one table tab, built by TemplateFactory over the data source from
 * BundlerDataSource.sazbyDS(true). Each init call creates a fresh data source and a fresh tab.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplateFactory;

public class NastaveniSazbyPanel extends TabbedModulePanel {

    public NastaveniSazbyPanel() {

    }

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
     */
    protected void initTemplates() {
        DataSource ds = BundlerDataSource.sazbyDS(true);
        addTemplate( TemplateFactory.createTable("hsazby", "sazbyTable", "Sazby", ds) );
    }

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.TabbedModulePanel#init()
     */
    public void init() {
        initTemplates();
    }

}

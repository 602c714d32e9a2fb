/*
 * Tabbed panel whose init adds a single tab holding a new NastaveniP2002Form; each further init
 * call adds another new form.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.TabbedModulePanel;

public class NastaveniP2002Panel extends TabbedModulePanel {

    public NastaveniP2002Panel() {
    }

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
     */
    protected void initTemplates() {
        addTemplate( new NastaveniP2002Form() );
    }

    /* (non-Javadoc)
     * @see cz.solrero.appmanager.TabbedModulePanel#init()
     */
    public void init() {
        initTemplates();
    }

}

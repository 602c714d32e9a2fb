/*
 * Tabbed module panel for the export settings. init adds the main form as the only template, and
 * getMainForm creates that form lazily so repeated calls share one instance.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.template.TemplForm;

public class NastaveniExportuPanel extends TabbedModulePanel {
    
    protected TemplForm mainForm = null;
    
    public NastaveniExportuPanel(AbstractAppModule module) {
        super(module);
    }

    public void init() {
        initTemplates();
        initActions();
    }
    
    public void initActions() {
    }
    
    public void initTemplates() {
        addTemplate(getMainForm());
    }
    
    public TemplForm getMainForm() {
        if (mainForm == null) {
            mainForm = new NastaveniExportuMainForm();
        }
        return mainForm;
    }

}

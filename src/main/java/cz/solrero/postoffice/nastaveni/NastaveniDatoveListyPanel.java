/*
 * Tabbed panel that hosts the data-sheet settings template. init gives the template two sample
 * post-item data sources, compiles it and adds it as a tab. It then installs the application's
 * shared toolbar. activate additionally points help at topic 441.htm when a help manager is
 * registered under PO.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.template.NastaveniDatovychListuTemplate;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.PostOfficeDataSource;

/**
 * Panel s voláním šablony nastavení datových listů
 */
public class NastaveniDatoveListyPanel extends TabbedModulePanel {
    
    public NastaveniDatoveListyPanel(AbstractAppModule module){
        super(module);
    }
    
    public void activate() {
        super.activate();
        if (HelpManager.getInstance("PO") != null)
            HelpManager.getInstance("PO").setHelpTopicId("441.htm");
    }

    public void init(){
        NastaveniDatovychListuTemplate templ = new NastaveniDatovychListuTemplate();
        templ.addVzorovyDataSource(PostOfficeDataSource.postovniZasilkyDataSourceVzor());
        templ.addVzorovyDataSource(PostOfficeDataSource.postovniZasilkyDoslaVzor());
        templ.compile();
        addTemplate(templ);
        
        setToolBar(AppManager.getAppManager().getSPToolBar());
    }
}

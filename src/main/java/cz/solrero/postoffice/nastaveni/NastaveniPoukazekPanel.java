/*
 * Hosts a NastaveniPoukazekTypy component in one template and listens to
 * ciselnikPoukazekDataSource. Whenever a value in that source changes, the source is reopened and
 * revizualizeTabs shows or hides the template mapped to each row's p910_id, depending on whether
 * p910_aktivni equals "A". init assigns the data source and registers the listener, so
 * valueChanged and revizualizeTabs expect init to have run first.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;

import java.util.HashMap;

public class NastaveniPoukazekPanel extends TabbedModulePanel implements DataSourceValueChangedListener{
    DataSource masterSource, ciselnikPoukazekDataSource;
    SPToolBar jToolBar1 = null;
    
    private HashMap zasilkaIdToNastaveniZasilka = new HashMap();
    /**
     * Read by revizualizeTabs to find the template for a p910_id.
     */
    private HashMap zasilkaIdToTemplate = new HashMap();
    private HashMap templateToZasilkaId = new HashMap();
    /** Creates a new instance of NastaveniPoukazekPanel */
    public NastaveniPoukazekPanel(AbstractAppModule parentModule) {
        super(parentModule);

    }
    
    public void init() {
        try {
            NastaveniZasilka tmpZas = null;
            Template tmpTempl = null;
            Integer tmpZasilkaId = null;
            
            ciselnikPoukazekDataSource = PostOfficeDataSource.ciselnikPoukazekDataSource();
            ciselnikPoukazekDataSource.addDataSourceValueChangedListener(this);
            
            addTemplate(TemplateFactory.createHPanel(new NastaveniPoukazekTypy()));

        } catch (Exception e) {
            SPDialog.exception(e);
        }
    }
    
    public void revizualizeTabs() {
        for (int i=0; i<ciselnikPoukazekDataSource.getRowCount(); i++) {
            // A row's template is visible only when p910_aktivni is exactly "A"; the map key is
            // the p910_id value cast to Integer.
            setVisibleTab((Template)zasilkaIdToTemplate.get((Integer)ciselnikPoukazekDataSource.getValueAt(i,
            ciselnikPoukazekDataSource.getColumnIndex("p910_id"))),
            ciselnikPoukazekDataSource.getValueAt(i, ciselnikPoukazekDataSource.getColumnIndex("p910_aktivni")).equals("A"));
        }
    }
    
    public void rowAdded(DataSourceValueChangedEvent e) {
    }
    
    public void valueChanged(DataSourceValueChangedEvent e) {
        try {
            // Reopen errors are ignored, and the tabs are then recalculated from whatever rows the
            // source holds.
            ciselnikPoukazekDataSource.reopen();
        } catch (Exception ex) {
        }
        revizualizeTabs();
    }
    
    public void rowDeleted(DataSourceValueChangedEvent e) {
    }
    
    public void reopened(DataSourceValueChangedEvent e) {
    }
    
    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }
    
    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }
    
    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }
}

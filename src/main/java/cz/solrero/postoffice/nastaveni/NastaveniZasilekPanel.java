/*
 * Tabbed panel for consignment types. init() opens the global consignment codelist and the
 * per-centre codelist, listens to both, and adds the types tab and the contract tab.
 * revizualizeTabs() then shows or hides each per-type tab, found through zasilkaIdToTemplate,
 * which is keyed by type id. Any value change in either source reopens the global codelist and
 * recomputes visibility, and so does a reopen of either source.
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

public class NastaveniZasilekPanel extends TabbedModulePanel implements DataSourceValueChangedListener {

	DataSource ciselnikZasilekDataSource;
	DataSource ciselnikZasilekProStrediskoDataSource;

	SPToolBar jToolBar1 = null;
	
	/**
	 * Passed on to NastaveniSmlouvaZasilky to say whether the panel is shown for a centre.
	 */
	boolean stredisko = false;
	
	private HashMap zasilkaIdToNastaveniZasilka = new HashMap();
	private HashMap zasilkaIdToTemplate = new HashMap();
	private HashMap templateToZasilkaId = new HashMap();

    public NastaveniZasilekPanel(AbstractAppModule module, boolean stredisko) {
        super(module);
        this.stredisko = stredisko;
    }

	/**
	 * Both data source fields must be set before revizualizeTabs() runs. Until then they are null,
	 * and the resulting exception is only printed.
	 */
	public void init() {
        try {
            NastaveniZasilkaJenomJako fakeTempl = null;
            Integer tmpZasilkaId = null;
            ciselnikZasilekDataSource = PostOfficeDataSource.ciselnikZasilekDataSource();
            ciselnikZasilekDataSource.addDataSourceValueChangedListener(this);
            ciselnikZasilekProStrediskoDataSource = PostOfficeDataSource.ciselnikZasilekProStrediskoDataSource();
            ciselnikZasilekProStrediskoDataSource.addDataSourceValueChangedListener(this);
            
            addTemplate(TemplateFactory.createHPanel( new TypyZasilekPanel()));
            addTemplate(TemplateFactory.createHPanel( new NastaveniSmlouvaZasilky(PostOfficeDataSource.vlastnikMaster(), stredisko)));
            revizualizeTabs();
        } catch (Exception ex){
            SPDialog.exception(ex);
        }
	}
	
	/**
	 * There are two passes. The first hides the tab of every type in the global codelist. The
	 * second shows only the types whose per-centre p811_aktivni equals "A", so a type missing from
	 * the per-centre list stays hidden. For example, type 5 with "N" is hidden and with "A" is
	 * visible.
	 */
	public void revizualizeTabs(){
        try {
            for (int i = 0; i < ciselnikZasilekDataSource.getRowCount(); i++){
                Number value = (Number)ciselnikZasilekDataSource.getValueAt(i, ciselnikZasilekDataSource.getColumnIndex("p911_id"));
                // The id is reduced to int and boxed as an Integer, so that Long or decimal ids
                // match the map's keys. A null id looks up the null key.
                setVisibleTab((Template)zasilkaIdToTemplate.get(value != null ? value.intValue() : null), false);
            }            
            for (int i = 0; i < ciselnikZasilekProStrediskoDataSource.getRowCount(); i++){
                Number idZasilky = (Number)ciselnikZasilekProStrediskoDataSource.getValueAt(i, ciselnikZasilekProStrediskoDataSource.getColumnIndex("p911_id"));
                if (idZasilky != null){
                    idZasilky = idZasilky.intValue();
                    //Zde se schovavaji nektere
                    setVisibleTab((Template)zasilkaIdToTemplate.get( (Integer)idZasilky), ciselnikZasilekProStrediskoDataSource.getValueAt(i, ciselnikZasilekProStrediskoDataSource.getColumnIndex("p811_aktivni")).equals("A"));
                }
            }            
        } catch (Exception ex){
            ex.printStackTrace();
        }
	}

	public void rowAdded(DataSourceValueChangedEvent e) {
    }	

	public void valueChanged(DataSourceValueChangedEvent e) {
        try {
            // A failed reopen is ignored, and visibility is still recomputed from the current
            // rows.
            ciselnikZasilekDataSource.reopen();
        } catch (Exception ex){        }
        revizualizeTabs();
    }	
	
	public void rowDeleted(DataSourceValueChangedEvent e) {
    }
    
    public void reopened(DataSourceValueChangedEvent e) {
        revizualizeTabs();
    }	    
 	
	public void beforeValueChanged(DataSourceValueChangedEvent e) {	
	}
    
 	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}
    
	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}

    /**
     * Before switching, a wrapper tab's inner NastaveniZasilka is refreshed, so that the selected
     * tab shows current data.
     */
    public void setSelectedIndex(int index) {
        Template tab = super.getTabByIndex(index);
        System.out.println("NastaveniZasilekPanel.setSelectedIndex(index) " + tab);
        if (tab != null) {
        	if (tab instanceof NastaveniZasilkaJenomJako){
    			if (((NastaveniZasilkaJenomJako)tab).getInnerTemplate() != null) ((NastaveniZasilka)((NastaveniZasilkaJenomJako)tab).getInnerTemplate()).refresh();
        	}
        }
        super.setSelectedIndex(index);
    }
	
}

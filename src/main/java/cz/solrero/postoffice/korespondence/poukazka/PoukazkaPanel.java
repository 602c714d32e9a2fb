/*
 * Builds a tabbed postal-order panel around one master data source. init() creates the source,
 * attaches a value-change listener, binds it to the table and then adds four templates: the table
 * alone, and three splits that pair a cloneSelf() result of the table panel with a detail form, a
 * sender address editor and an addressee address editor. Because every template reads the same
 * masterSource, the row chosen in the table is the record all detail views show. addSPAction adds
 * extra actions to the table's default actions.
 */
package cz.solrero.postoffice.korespondence.poukazka;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaDataSourceFactory;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaDataSourceValueChangedListener;
import cz.solrero.tools.SPAction;

import javax.swing.JTable;

/**
 * Panel poukázek
 */
public class PoukazkaPanel extends TabbedModulePanel
{
    /**
     * Exists from construction; init() binds it to the master source.
     */
    private DBComplexTable masterTable = new DBComplexTable();
    
    /**
     * Konstruktor
     * 
     * @param modul
     */
    public PoukazkaPanel(AbstractAppModule modul)
    {
        super(modul);
    }

    @Override
    public void init()
    {
        try {
            DataSource masterSource = PoukazkaDataSourceFactory.typePoukazkaDataSource(false, null);
            masterSource.addDataSourceValueChangedListener(new PoukazkaDataSourceValueChangedListener(null));
            masterTable.setDataSource(masterSource);
            // Columns keep their own widths instead of being squeezed to the viewport width.
            masterTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            
            masterTable.setId("dbcomplextable.poukazka.main");
            masterTable.getDBTable().setPopupmenuEnabled(true);
            masterTable.getDBTable().fillPopupFromSearchForms();
            masterTable.setModulePanel(this);
            
            TemplHPanel masterPanel = TemplateFactory.createHPanel(masterTable);
            masterPanel.setCaption("Pouk\u00e1zky");
            masterPanel.setId("poukazka.top.masterpanel");
            addTemplate(masterPanel, "Pouk\u00e1zky");


            PoukazkaZakladniUdajeForm ed = new PoukazkaZakladniUdajeForm(masterSource);
            ed.setCaption("Detailn\u00ed rozpis");
            TemplHPanel p = TemplateFactory.createHPanel(ed);

            // Each split gets its own masterPanel.cloneSelf() result rather than masterPanel,
            // which is already placed as the first tab.
            addTemplate(TemplateFactory.createSplitTemplTempl("poukazka.detailni.rozpis", "Detailn\u00ed rozpis", masterPanel.cloneSelf(), p));            
            
            
            // The sender editor reads the P000_OD_ columns and the addressee editor below the
            // P000_AD_ columns, the same two prefixes that PoukazkaUtil.switchAddress swaps.
            DetailAddressSimple d = new DetailAddressSimple(masterSource, "P000_OD_", "");
            d.setCaption("Odes\u00edlatel");
            d.setId("poukazka.odesilatel");
            p = TemplateFactory.createHPanel(d);
            addTemplate(TemplateFactory.createSplitTemplTempl("zasilka.odesilatel", "Odes\u00edlatel", masterPanel.cloneSelf(), p));            

            d = new DetailAddressSimple(masterSource, "P000_AD_", "");
            d.setCaption("Adres\u00e1t");
            d.setId("poukazka.adresat");
            p = TemplateFactory.createHPanel(d);
            addTemplate(TemplateFactory.createSplitTemplTempl("zasilka.adresat", "Adres\u00e1t", masterPanel.cloneSelf(), p));            
        }
        catch(Exception ex)
        {
            // A setup failure is printed and the remaining templates are skipped, but initActions
            // below still installs the toolbar.
            ex.printStackTrace();
        }

        initActions();
    }
    
    private void initActions() {
        setToolBar(AppManager.getAppManager().getSPToolBar());
    }
    
    public void addSPAction(SPAction action) {
        // Null actions are ignored.
        if (action != null) {
            masterTable.getDefaultTableActions().setAction(action);
        }
    }
    
}

/*
 * Builds a split view of a table over P000KORESP, newest P000_DATUM first, next to an ObsahZasilky
 * view that takes the same data source as its master. init creates the data source and adds the
 * split template. createZasilkyDataSource opens the query and returns null if opening fails.
 */
package cz.solrero.postoffice.test;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;

/**
 * Hlavni panel testovaciho modulu zasilek
 *
 */
public class ZasilkyTestPanel extends TabbedModulePanel {



    DataSource zasilkyDataSource = null;

    public ZasilkyTestPanel() {
        super();
    }

    public ZasilkyTestPanel(AbstractAppModule modul) {
        super(modul);
    }


    /**
     * Uses one data source for both the table and ObsahZasilky, so both views work on the same
     * records.
     */
    public void init() {
        zasilkyDataSource = createZasilkyDataSource();
        
        DBComplexTable masterTable = new DBComplexTable();
        masterTable.setId("zasilkytest.mastertable");
        masterTable.setCaption("Korepondence");
        // Exceptions from binding are swallowed, so init goes on and adds the template even with
        // an unbound table.
        try {
          masterTable.setDataSource(zasilkyDataSource);
        } catch (Exception ex) {
        }


        ObsahZasilky obsah = new ObsahZasilky();
        obsah.setMasterDataSource(zasilkyDataSource);

        addTemplate(
              TemplateFactory.createSplitTemplTempl(
               "obsahy",
               "Zásilky test",
               TemplateFactory.createHPanel(masterTable),
               TemplateFactory.createHPanel(obsah)
              )
            );
    }
    
    
    public DataSource createZasilkyDataSource() {
        
        // The builder gets the column list, the table name, two empty strings and the ordering
        // clause.
        DBDataServer dbs = new DBDataServer(    
                SQLBuilder.createBuilder(
                       "P000_ID, P000_DATUM, P000_AD_A001_NAZEV, P000_PREDMET",
                       "P000KORESP",
                       "",
                       "",
                       "P000_DATUM DESC"
                       )
            );

        try {
            dbs.open();
            
            // vypnout edit mode
            dbs.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
            
            // The open server's own data source is returned, so callers share the state held by
            // the server.
            return dbs.getDataSource();
            
        } catch(Exception ex) {
            
        }
        
        // Reached only when open or the edit-mode change throws; init then passes null on to the
        // table and to ObsahZasilky.
        return null;
    }
    
    
}

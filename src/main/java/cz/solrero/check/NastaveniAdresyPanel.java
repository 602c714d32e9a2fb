/*
 * Builds a module panel that shows one database table under the header "Adresy", filled from the
 * data source for all addresses; the constructor lays it out once through jbInit.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppModule;
import cz.solrero.appmanager.DefaultModulePanel;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.ui.HPanel;

import java.awt.BorderLayout;

/**
 * ModulePanel, který zobrazuje tabulku všech adres.
 *
 */
public class NastaveniAdresyPanel extends DefaultModulePanel {

    BorderLayout borderLayout1 = new BorderLayout();

    HPanel sPDBPanel1 = new HPanel();

    DBComplexTable dBComplexTable1 = new DBComplexTable();

    /**
     * Konstruktor.
     */
    public NastaveniAdresyPanel() {
        try {
            // Any exception from building the layout is swallowed, so the panel may be left partly
            // built with no report.
            jbInit();
        } catch (Exception ex) {

        }
    }

    public void setModule(AppModule module) {
        super.setModule(module);

    }

    /**
     * Provede inicializaci GUI komponent.
     *
     * @throws Exception
     */
    protected void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        sPDBPanel1.setHeaderTitle("Adresy");
        this.add(sPDBPanel1, BorderLayout.CENTER);
        dBComplexTable1.setDataSource(DataSourceFactory.createAllAdressesDataSource());
        sPDBPanel1.add(dBComplexTable1, BorderLayout.CENTER);
        dBComplexTable1.setModulePanel(this);

    }

}

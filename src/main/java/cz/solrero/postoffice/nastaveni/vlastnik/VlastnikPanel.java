/*
 * Edits the owner profile. init opens the owner data source and makes sure there is a row to edit.
 * It then adds a basic-data tab holding an address form and a tab holding parcel settings. Both
 * init and activate switch StrediskoMasterConnection to owner mode, and activate also sets the
 * help topic and reloads the source.
 */
package cz.solrero.postoffice.nastaveni.vlastnik;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSPTabbedPane;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.nastaveni.NastaveniZasilekPanel;
import cz.solrero.postoffice.nastaveni.StrediskoMasterConnection;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBar;

import javax.swing.JMenuBar;

public class VlastnikPanel extends TabbedModulePanel {
    DataSource dataSource;
    SPToolBar jToolBar1 = null;

    public VlastnikPanel(AbstractAppModule newOwner) {
        super(newOwner);
    }

    public void init() {
        try {
            dataSource = PostOfficeDataSource.vlastnikMaster();
            dataSource.open();

            this.setToolBar(AppManager.getAppManager().getSPToolBar());

            // není-li právě jeden řádek, přidá se nový
            if (dataSource.getRowCount() != 1) {
              // Runs for any row count other than one; for example, an empty source goes from 0 to
              // 1 rows, so the address form has a record to edit.
              dataSource.addRow();
            }

            TemplHPanel hp = TemplateFactory.createHPanel(
            new DetailAddressSimple(dataSource, "P002_", ""));
            hp.setCaption("Základní údaje");
            hp.setIconFromFile("/resource/img/16_podavatel.png");
            this.addTemplate(hp);


            NastaveniZasilekPanel p = new NastaveniZasilekPanel(null, false);
            p.init();
            TemplSPTabbedPane tabbedPane = new TemplSPTabbedPane("vlastnik.zasilky", p);
            tabbedPane.setCaption("Nastavení zásilek");
            // The flag is set through a static call, so it is shared state, and activate sets it
            // again each time this panel is shown.
            StrediskoMasterConnection.setUseVlastnik(true);
            this.addTemplate(tabbedPane);
        } catch (Exception ex) {
            // Any failure stops the rest of the setup and is shown in a dialog, while tabs added
            // before it stay in place.
            SPDialog.exception(ex);
        }
    }

    public SPToolBar getJToolBar() {
        return jToolBar1;
    }

    public void setJToolBar(SPToolBar newJToolBar) {
        this.jToolBar1 = newJToolBar;
    }

    public JMenuBar getJMenuBar() {
        return super.getJMenuBar();
    }

    public void setJMenuBar(JMenuBar newJMenuBar) {
        super.setJMenuBar(newJMenuBar);
    }

    public void activate() {

       if (HelpManager.getInstance("PO") != null) {
         HelpManager.getInstance("PO").setHelpTopicId("351.htm");
       }

       StrediskoMasterConnection.setUseVlastnik(true);

       // dataSource is still null if init has not run or failed before assigning it, and then no
       // reload is attempted.
       if(dataSource != null) {
        try {
          dataSource.reopenHard();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

    }
}

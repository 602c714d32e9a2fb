/*
 * Shows the sent e-mail shipments from MailroomDataSource.sentDataSource() as three tabs that
 * share one date filter panel. init() must run first, because it creates the data source that
 * initTemplates() passes to every template. The first tab is the table alone. The other two pair a
 * clone of that table with the recipient's address or with the read-only message content.
 * activate() reloads the data each time the module is activated.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;

/**
 * A panel for showing all sent messages.
 *
 */
public class OdeslaneZpravyPanel extends TabbedModulePanel {
  /**
   * Stays null until init(), so templates built before that would be bound to null.
   */
  DataSource dataSource = null;
  ObsahZasilky obsah = new ObsahZasilky(false);
  
  /**
   * Constructs the panel.
   *
   * @param module the module to which this panel belongs.
   */
  
  public OdeslaneZpravyPanel(AbstractAppModule module) {
    super(module);
  }
  
  /*
   * Initialize actions. (non-Javadoc)
   *
   * @see cz.solrero.appmanager.ModulePanel#initActions()
   */
  
  public void initActions() {
    DefaultActionSource das = new DefaultActionSource();
    addUIActionSource(das);
  }
  
  /*
   * Initialize panel templates. The table shows elektronni korespondence, there is also a panel 
   * with the recipient's address and attachment panel (see ObsahZasilky object) allowing viewing
   * the message content.
   * (non-Javadoc)
   *
   * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
   */
  
  public void initTemplates() {
    Template table = TemplateFactory.createTable("mailroom.sent",
        "mailroom.sent-table", "Odeslané zprávy", dataSource);
    
    // The "P000_AD_" prefix matches the recipient columns that addMessageToDatabase copies into
    // each shipment row, such as P000_AD_A001_OBEC.
    DetailAddressSimple adresarEdit = new
    	DetailAddressSimple(dataSource, "P000_AD_", "");
    adresarEdit.setCaption("Adresát");
    adresarEdit.setId("podatelna.odeslane.adresat");
    TemplHPanel udajeHPanel = TemplateFactory.createHPanel(adresarEdit);
    
    this.obsah.setEditable(false);
    this.obsah.setCaption("Obsah");
    this.obsah.setId("podatelna.odeslane.obsah");
    // The content follows the selected row of the same data source that the table and the address
    // panel use.
    this.obsah.setMasterDataSource(this.dataSource);
    Template obsahPanel = TemplateFactory.createHPanel(this.obsah);
    
    KorespFilterPanel filterPanel = new KorespFilterPanel();
    FilterPanel fp = null;
    // Filters on P000_DATUM_ODESLANO, the column that send() fills only after a message went out.
    fp = new DatumFilterPanel("odeslane.email.datum",
        "Datum", dataSource, "P000_DATUM_ODESLANO");
    filterPanel.registerFilter(fp);
    
    Template first = TemplateFactory.createSplitTemplTempl(
        "odeslane.email.split", "Odeslané zprávy", filterPanel, table);

    addTemplate(first);
    
    // The same filterPanel object sits in all three tabs, while the second and third tabs each get
    // their own table.cloneSelf() copy.
    Template secondTi = TemplateFactory.createSplitTemplTempl(
        "odeslane.email.split", "Adresát", filterPanel,
        TemplateFactory.createSplitTemplTempl(
            "Podatelna.odeslane.ADRESAT", "Adresát", table.cloneSelf(),
            udajeHPanel));
    
    addTemplate(secondTi);

    Template secondTiI = TemplateFactory.createSplitTemplTempl(
            "odeslane.email.split", "Obsah", filterPanel,
            TemplateFactory.createSplitTemplTempl(
                "Podatelna.odeslane.OBSAH", "Obsah", table.cloneSelf(),
                obsahPanel));

    addTemplate(secondTiI);
    
    // Only the first tab is shown at start-up.
    first.show("", new ShowContext(this));
  }
  
  /*
   * Initialize data source, set modules toolbar and initialize templates. (non-Javadoc)
   *
   * @see cz.solrero.appmanager.ModulePanel#init()
   */
  
  public void init() {
    this.dataSource = MailroomDataSource.sentDataSource();
    setToolBar(AppManager.getAppManager().getSPToolBar());
    initTemplates();
    initActions();
  }
  
  public void activate() {
    try {
      // A hard reopen on each activation reloads the rows. A failure is only printed.
      this.dataSource.reopenHard();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

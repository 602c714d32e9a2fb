/*
 * Builds a tabbed module panel for one PoukazkaType: a master table over a data source from
 * PoukazkaDataSourceFactory, plus three split tabs that each pair a clone of the master panel with
 * a detail view. Every tab is built on the same masterSource, so the detail form and both address
 * panels show and edit the row selected in the master table. The
 * PoukazkaDataSourceValueChangedListener attached in init fills address columns when a row is
 * added or its stredisko changes. init must run before switchAddress, uzavrit or anything reading
 * masterSource, because that field is null until then.
 */
package cz.solrero.postoffice.korespondence.poukazka;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeUzavreni;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaDataSourceFactory;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaDataSourceValueChangedListener;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;
import cz.solrero.tools.SPAction;

import javax.swing.JTable;

public class TypePoukazkaPanel extends TabbedModulePanel {

  private PoukazkaType poukazkaType = null;
  private DBComplexTable masterTable = new DBComplexTable();
  /**
   * Null until init assigns it; switchAddress passes it on as it is.
   */
  private DataSource masterSource = null;

  public TypePoukazkaPanel(AbstractAppModule modul, PoukazkaType poukazkaType) {
    super(modul);
    this.poukazkaType = poukazkaType;
  }

  /** Initializes the interface GUI. */
  @Override
  public void init() {

    try {

      // The factory builds a fresh, unopened data source on every call, whatever the flag.
      masterSource = PoukazkaDataSourceFactory.typePoukazkaDataSource(false, poukazkaType);
      masterSource.addDataSourceValueChangedListener(new PoukazkaDataSourceValueChangedListener(poukazkaType));
      masterTable.setDataSource(masterSource);
      // With auto-resize off the columns keep their own widths, and a wide table scrolls sideways
      // instead of squeezing columns.
      masterTable.getDBTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      masterTable.setId("dbcomplextable.poukazka.type.main");
      masterTable.getDBTable().setPopupmenuEnabled(true);
      masterTable.getDBTable().fillPopupFromSearchForms();
      masterTable.setModulePanel(this);
      // This panel becomes the first tab, index 0, and its clones form the upper half of each
      // split tab below.
      TemplHPanel masterPanel = TemplateFactory.createHPanel(masterTable);
      masterPanel.setCaption(getTitle(poukazkaType));
      masterPanel.setId("poukazka.type.top.masterpanel");
      this.addTemplate(masterPanel, getTitle(poukazkaType));

      TemplForm ed = null;
      ed = new PoukazkaTypeZakladniUdajeForm(masterSource, poukazkaType);
      ed.setId("poukazka.type.zakladni.udaje");
      ed.setCaption("Detailní rozpis");
      TemplHPanel p = TemplateFactory.createHPanel(ed);
      // Second tab, index 1, which init selects for any type other than UNKNOWN.
      addTemplate(TemplateFactory.createSplitTemplTempl("poukazka.detailni.rozpis", "Detailní rozpis",
        masterPanel.cloneSelf(), p));

      // The prefix P000_OD_ picks the sender address columns of the row; the adresat panel below
      // uses P000_AD_. The listener's initFields uses the same two prefixes.
      DetailAddressSimple d = new DetailAddressSimple(masterSource, "P000_OD_", "");
      d.setCaption("Odesílatel");
      d.setId("poukazka.type.odesilatel");
      p = TemplateFactory.createHPanel(d);
      addTemplate(TemplateFactory.createSplitTemplTempl("zasilky.odesilatel", "Odesílatel",
        masterPanel.cloneSelf(), p));

      d = new DetailAddressSimple(masterSource, "P000_AD_", "");
      d.setCaption("Adresát");
      d.setId("poukazka.type.adresat");
      p = TemplateFactory.createHPanel(d);
      addTemplate(TemplateFactory.createSplitTemplTempl("zasilka.type.adresat", "Adresát",
        masterPanel.cloneSelf(), p));

    } catch (Exception ex) {
      // A failure is only printed; tab selection and action setup still run, so the panel can show
      // up partly built.
      ex.printStackTrace();
    }
    // UNKNOWN opens on the master list tab; a concrete type opens on the Detailní rozpis tab.
    if (poukazkaType.equals(PoukazkaType.UNKNOWN)) {
      this.setSelectedIndex(0);
    } else {
      this.setSelectedIndex(1);
    }
    initActions();
  }

  private void initActions() {

    SPAction action = new SPAction(this, "switchAddress", "Výměna adresát/adesilatel", 2323,
      2, "32_check address.png", "16_check address.png");
    // Goes through addSPAction into the master table's default actions; the name string matches
    // the public method switchAddress.
    this.addSPAction(action);

    // The uzavrit action is registered through a separate action source instead of the table's
    // actions.
    DefaultActionSource das = new DefaultActionSource();
    action = new SPAction(this, "uzavrit", "Uzavření", 1687, 94,
      "postoffice32.png", "postoffice16.png");
    if (action != null) {
      das.addAction(action);
    }
    this.addUIActionSource(das);

    // tool bar
    setToolBar(AppManager.getAppManager().getSPToolBar());

  }

  public void switchAddress() {
    // Relies on init having set masterSource.
    PoukazkaUtil.switchAddress(masterSource);
  }

  public void uzavrit() {
    // After closing, the master source is reopened so the table reloads and shows the changed
    // rows; a reopen failure is only printed.
    PostOfficeUzavreni.uzavriPoukazky();
    try {
      masterTable.getDataSource().reopen();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * Add new SPAction to module menu.
   */
  public void addSPAction(SPAction action) {
    // A null action is silently ignored.
    if (action != null) {
      masterTable.getDefaultTableActions().setAction(action);
    }
  }

  /**
   * null gives Poukázky and VYDAJOVA gives Výdajové poukázky; every other value, PRIJMOVA and
   * UNKNOWN alike, reaches the last return.
   */
  private String getTitle(PoukazkaType poukazkaType) {
    if (poukazkaType == null)
      return "Poukázky";
    if (poukazkaType.equals(PoukazkaType.VYDAJOVA))
      return "Výdajové poukázky";
    return "Příjmové poukázky";
  }
}

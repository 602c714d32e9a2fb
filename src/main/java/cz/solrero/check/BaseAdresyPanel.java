/*
 * Shows addresses from an AdresaDataServer in a DBComplexTable and offers toolbar actions to
 * import, export, add, remove, remove all and edit them. The constructor builds an SPAction for
 * each action method it finds by reflection, and setDataServer then binds the table to the data
 * source and builds the captioned panel. The action methods do not work on this instance: they
 * take the main panel of the application's current module and, if it is an AdresyPanel, call its
 * method. Adding and editing pass an Adresa to the "singleAdresa" module's panel, make that module
 * active and turn module switching off.
 */
package cz.solrero.check;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.export.txt.TxtExporter;
import cz.solrero.tools.SPAction;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.Wizard;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.lang.reflect.Method;

public class BaseAdresyPanel extends TabbedModulePanel implements AdresyPanel, MouseListener
{
  /**
   * Stays null until setDataServer, so the table, delete, add and export methods need that call
   * first.
   */
  AdresaDataServer dataServer = null;
  // panel
  Template adresyHPanel = null;
  DBComplexTable adresyComplexTable = new DBComplexTable();

  public BaseAdresyPanel()
  {
    // Each action is added only when getMethod finds its handler, and getMethod returns null if
    // the lookup fails.
    DefaultActionSource das = new DefaultActionSource();
    Method m = getMethod("actionImport");
    if (m != null) {

      SPAction a = new SPAction(this, m);
      a.setIconFromFile("checkpsc/Import16.png");
      a.setLargeIconFromFile("checkpsc/Import32.png");
      a.setName("Import");
      a.setIdAkce(1050);
      a.setPriorita(25);
      das.addAction(a);
    }
    m = getMethod("actionExport");
    if (m != null) {

      SPAction a = new SPAction(this, m);
      a.setIconFromFile("checkpsc/export16.png");
      a.setLargeIconFromFile("checkpsc/export32.png");
      a.setName("Export");
      a.setIdAkce(1060);
      a.setPriorita(30);
      das.addAction(a);
    }
    m = getMethod("actionPridej");
    if (m != null) {

      SPAction a = new SPAction(this, m);
      a.setIconFromFile("checkpsc/pridej16.png");
      a.setLargeIconFromFile("checkpsc/pridej32.png");
      a.setName("Vložit");
      a.setIdAkce(1070);
      a.setPriorita(35);
      das.addAction(a);
    }
    m = getMethod("actionSmaz");
    if (m != null) {
      SPAction a = new SPAction(this, m);
      a.setIconFromFile("checkpsc/odeber16.png");
      a.setLargeIconFromFile("checkpsc/odeber32.png");
      a.setName("Odebrat");
      a.setIdAkce(1075);
      a.setPriorita(40);
      das.addAction(a);
    }
    m = getMethod("actionSmazVse");
    if (m != null) {
      SPAction a = new SPAction(this, m);
      a.setIconFromFile("checkpsc/odebervse16.png");
      a.setLargeIconFromFile("checkpsc/odebervse32.png");
      a.setName("Odebrat vše");
      a.setIdAkce(1080);
      a.setPriorita(45);
      das.addAction(a);
    }
    m = getMethod("actionOpravit");
    if (m != null) {
      SPAction a = new SPAction(this, m);
      a.setIconFromFile("checkpsc/opravit16.png");
      a.setLargeIconFromFile("checkpsc/opravit32.png");
      a.setName("Upravit");
      a.setIdAkce(1085);
      a.setPriorita(50);
      das.addAction(a);
    }
    // Actions are registered first, then the shared application toolbar is attached.
    addUIActionSource(das);
    super.setJToolBar(AppManager.getAppManager().getSPToolBar());
  }

  public AdresaDataServer getDataServer()
  {
    return dataServer;
  }

  /**
   * Edit mode is set to EDIT_MODE_NO and all filters are cleared, so the table lists every record
   * read-only. A null argument is stored and then throws NullPointerException on the next line.
   */
  public void setDataServer(AdresaDataServer dataServer)
  {
    this.dataServer = dataServer;
    this.dataServer.getDataSource().getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO);
    dataServer.clearAllFilters();

    // table
    try {
      // A failure while binding is only printed, and the mouse listener and panel are still set
      // up.
      adresyComplexTable.setDataSource( dataServer.getDataSource() );
      adresyComplexTable.getDBTable().setDefaultTableActions(
          new DefaultTableActionSource( 0, adresyComplexTable.getDBTable() ) );
    } catch( Exception ex ) {
      ex.printStackTrace();
    }
    // double click listener
    adresyComplexTable.getDBTable().addMouseListener(this);

    // create hPanel
    adresyHPanel = TemplateFactory.createHPanel(adresyComplexTable);
    adresyHPanel.setCaption("Adresy");
  }

  /**
   * Passes the selected table row straight to dataServer.delete and refreshes only if delete
   * returns true. With no selection the row is -1 and nothing happens, and any exception is
   * silently ignored.
   */
  public void odeber()
  {
    int row = adresyComplexTable.getDBTable().getSelectedRow();
    if (row >= 0) {
      try {
        if ( dataServer.delete(row) ) {
          dataServer.refresh();
        }
      } catch (Exception ex) {
      }
    }
  }

  public void odeberVse()
  {
    try {
      // Deletes from the last index down, so removing row i never shifts rows still to be deleted;
      // with size 3 it deletes 2, 1, then 0. An exception stops the loop and skips the refresh.
      for (int i = dataServer.size() - 1; i >= 0; i--) {
        dataServer.delete(i);
      }
      dataServer.refresh();
    } catch (Exception ex) {
    }
  }

  public void pridej() {
    // The index is one past the total size, so with 10 records getAdresa(11) is opened in the
    // editor. The check below fails only when totalSize() is below -1.
    int row = dataServer.totalSize() + 1;
    if (row >= 0) {
      Adresa a = dataServer.getAdresa(row);
      // The cast assumes the "singleAdresa" module's main panel is a SingleAdressPanel, or it
      // throws ClassCastException. Module switching is turned off after the change.
      SingleAdressPanel p = (SingleAdressPanel)AppManager.getAppManager().getNodeForCode("singleAdresa").getModul().getHlavniPanel();
      p.setAdresa(a);
      AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("singleAdresa"));
      AppManager.getAppManager().setChangingModulesEnabled(false);
    }
  }

  public void exportTxt()
  {
    // The exporter gets this panel's data server; its return value is read and then dropped.
    TxtExporter ex = new TxtExporter();
    ex.setDataServer(dataServer);
    ex.show();
    ex.getReturnValue();
  }

  public void importTxt()
  {
  }

  /**
   * Same flow as pridej, but opens the selected row; nothing happens when no row is selected.
   */
  public void oprav()
  {
    int row = adresyComplexTable.getDBTable().getSelectedRow();
    if (row >= 0) {
      Adresa a = dataServer.getAdresa(row);
      SingleAdressPanel p = (SingleAdressPanel)AppManager.getAppManager().getNodeForCode("singleAdresa").getModul().getHlavniPanel();
      p.setAdresa(a);
      AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("singleAdresa"));
      AppManager.getAppManager().setChangingModulesEnabled(false);

    }
  }

  // double click listener
  public void mouseClicked(MouseEvent e) {
    // Reacts only to double clicks on the table itself; rowAtPoint gives -1 below the last row,
    // and that case is ignored.
    if ((e.getClickCount() > 1) && (e.getSource() == adresyComplexTable.getDBTable())) {
      int row = adresyComplexTable.getDBTable().rowAtPoint(e.getPoint());
      if (row >= 0) {
        Adresa a = dataServer.getAdresa(row);
        SingleAdressPanel p = (SingleAdressPanel)AppManager.getAppManager().getNodeForCode("singleAdresa").getModul().getHlavniPanel();
        p.setAdresa(a);
        AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("singleAdresa"));
        AppManager.getAppManager().setChangingModulesEnabled(false);

      }
    }
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  /**
   * Handler that init puts on the table's add action; it forwards to the current module's panel,
   * not to this one.
   */
  public void addNew() {
        ModulePanel panel = AppManager.getAppManager().
            getCurrentModule().getModul().getHlavniPanel();
        if (panel instanceof AdresyPanel) {
          ( (AdresyPanel) panel).pridej();
        }
  }

  /**
   * getClass() means a subclass's public no-arg methods are found too. Lookup errors are printed
   * and null is returned.
   */
  protected Method getMethod(String name)
  {
    try {
      Method m = getClass().getMethod(name);
      return(m);
    }  catch (SecurityException ex) {
      ex.printStackTrace();
    } catch (NoSuchMethodException ex) {
      ex.printStackTrace();
    }
    return(null);
  }

  public void actionImport()
  {
    // If the frame cannot be obtained the wizard gets a null owner and is placed relative to this
    // panel instead.
    Frame f = null;
    try {
      f = AppManager.getAppManager().getAppFrame();
    } catch (Exception ex) {
    }
    Wizard wizard = new Wizard(f, "Nastavení importu", true);
    // finish is disabled at the start of the wizard
    wizard.setFinishEnabled(false);
    if (f != null) {
      wizard.setLocationRelativeTo(f);
    } else {
      wizard.setLocationRelativeTo(this);
    }
    ImportFileWizCont wc = new ImportFileWizCont();
    // Prefills the wizard with the file stored under LastImportFile, if there is one.
    String fileName = SPConfigure.getConfig().get("LastImportFile", null);
    if (fileName != null) {
      wc.setSoubor(new File(fileName));
    }
    wizard.setWizardContent(wc);
    wc.setWizard(wizard);
    wizard.show();
    if (wizard.isCommited()) {
      ImportFileDescriptor desc = (ImportFileDescriptor)wizard.getReturnValue();
      // Imports into the data server of the "adresy" module's panel, cast to CheckPanel, not into
      // this panel's dataServer.
      FileImporter fi = new FileImporter(  desc,
                                           ( (CheckPanel)
                                            AppManager.getAppManager().getNodeForCode("adresy").
                                            getModul().getHlavniPanel() ).dataServer
                                         );
      fi.importujAdresy();
      // An absent check1key setting counts as "F" (as in the settings panel); "T" switches to the
      // "adresyNT" module after import.
      if ( SPConfigure.getConfig().get(NastaveniObecnePanel.check1key, "F").equals("T") ) {
        AppManager.getAppManager().changeActiveModule(AppManager.getAppManager().getNodeForCode("adresyNT"));
      }
    }
  }

    /**
     * This and the following action methods share one pattern: they act on the current module's
     * panel only when it implements AdresyPanel, and otherwise do nothing.
     */
    public void actionExport() {
      ModulePanel panel = AppManager.getAppManager().
          getCurrentModule().getModul().getHlavniPanel();
      if (panel instanceof AdresyPanel) {
        ( (AdresyPanel) panel).exportTxt();
      }
    }

    public void actionSmaz() {
        ModulePanel panel = AppManager.getAppManager().
            getCurrentModule().getModul().getHlavniPanel();
        if (panel instanceof AdresyPanel) {
          ( (AdresyPanel) panel).odeber();
        }
    }

    public void actionSmazVse() {
        ModulePanel panel = AppManager.getAppManager().
            getCurrentModule().getModul().getHlavniPanel();
        if (panel instanceof AdresyPanel) {
          ( (AdresyPanel) panel).odeberVse();
        }
    }

    public void actionPridej() {
        ModulePanel panel = AppManager.getAppManager().
            getCurrentModule().getModul().getHlavniPanel();
        if (panel instanceof AdresyPanel) {
          ( (AdresyPanel) panel).pridej();
        }
    }

    public void actionOpravit() {
        ModulePanel panel = AppManager.getAppManager().
            getCurrentModule().getModul().getHlavniPanel();
        if (panel instanceof AdresyPanel) {
          ( (AdresyPanel) panel).oprav();
        }
    }

    /**
     * Takes the action with id 1 from the table's default actions, enables it and sets its handler
     * to addNew by reflection. If that action is absent this step is skipped, and a lookup error
     * is shown in an exception dialog.
     */
    public void init() {
      // table's add action is redirected to addNew
      SPAction act = (SPAction)adresyComplexTable.getDefaultTableActions().getAction(1);
      if (act != null) {
        try {
          act.setEnabled(true);
          act.setController(this);
          act.setHandler(getClass().getMethod("addNew"));
        }
        catch (Exception ex) {
          SPDialog.exception(ex);
        }
      }
      // Attaches the shared toolbar again, here through setToolBar rather than the setJToolBar
      // call the constructor makes.
      setToolBar(AppManager.getAppManager().getSPToolBar());
    }

}

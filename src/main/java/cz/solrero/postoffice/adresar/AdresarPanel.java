/*
 * Builds the address-book tab of the module. init registers up to three service actions: the Pošta
 * 2002 import, an optional generic import item and an address check bound by reflection. It then
 * creates the master address table over the module's data source and a basic-data form over the
 * same source, laid out as a split template. The module passed to the constructor must be a
 * MasterModul, since init casts it to read the data source.
 */
package cz.solrero.postoffice.adresar;

import cz.solrero.application.db.MasterModul;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.TemplSplitPane;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.importy.ImportUtil;
import cz.solrero.postoffice.adresar.edit.AdresarEditZakladniUdaje;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBarButton;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class AdresarPanel extends TabbedModulePanel
{

    protected DataSource masterSource = null;

    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu jMenu1 = new JMenu();
    JMenuItem jMenuItem1 = new JMenuItem();
    protected SPAction moneyExport = null;
    protected SPAction moneyImport = null;
    protected SPAction vlozitDoClenu = null;
    protected SPAction vlozitDoDarcu = null;
    protected SPToolBarButton pridatDoAdresare = new SPToolBarButton();

    public AdresarPanel(AbstractAppModule module)
    {
        super(module);

        try
        {
            // Exceptions from myInit are only printed, so the panel is still constructed.
            myInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    void myInit() throws Exception
    {
    }

    public AdresarPanel()
    {
    }

    public void zkontroluj()
    {

    }

    public void showCheckResult(int correct, int incorrect)
    {
        // The total is correct plus incorrect, e.g. 7 correct and 3 incorrect show 10 checked.
        SPDialog.messageStr("Zkontrolovano: " + (correct + incorrect) + "\nSprávně:" +
                correct + "\nNesprávně:" + incorrect);
    }

    public void init()
    {
        /* Inicializace vlastnich akci */
        DefaultActionSource das = new DefaultActionSource();
        SPAction akce = new SPAction()
        {

            public void actionPerformed(ActionEvent e)
            {
                ImportPosta2002.importuj();
            }

        };

        akce.setIdAkce(5678);
        akce.setPriorita(200);
        akce.setIconFromFile("import16.png");
        akce.setLargeIconFromFile("import32.png");
        akce.setName("Import z Pošta 2002");
        akce.setMenuPosition("Služby");

        das.addAction(akce);

        /* Import polozek */
        akce = ImportUtil.getImportAction(ImportUtil.IMPORT_TARGET_ADRESAR);
        // getImportAction may return null, and then no import entry is added; this action is
        // registered with addJMenuItem rather than addAction.
        if (akce != null)
        {
            das.addJMenuItem(akce);
        }

        /* Zkontrolovat adresy */
        try
        {
            // zkontroluj is found by name through reflection, so renaming it or making it
            // non-public makes getMethod throw; the exception is only printed and the check action
            // is left out.
            Method m = getClass().getMethod("zkontroluj");

            akce = new SPAction(this, m);
            akce.setIdAkce(1685);
            akce.setPriorita(210);
            akce.setIconFromFile("16_check address.png");
            akce.setLargeIconFromFile("32_check address.png");
            akce.setName("Kontrola adres");
            akce.setMenuPosition("Služby");
            das.addAction(akce);
        }
        catch (SecurityException ex)
        {
            ex.printStackTrace();
        }
        catch (NoSuchMethodException ex)
        {
            ex.printStackTrace();
        }

        addUIActionSource(das);

        // Throws ClassCastException if the module given to the constructor is not a MasterModul.
        masterSource = ((MasterModul) module).getDataSource();

        DBComplexTable masterTable = new DBComplexTable();

        // NeziskovkyTable builds the listing bound to masterSource; the form below is given the
        // same source.
        masterTable = NeziskovkyTable.adresarMaster(masterSource);

        TemplHPanel hPanelTop = TemplateFactory.createHPanel(masterTable);
        TemplHPanel hPanelBottom = TemplateFactory.createHPanel(
                new AdresarEditZakladniUdaje(masterSource));

        hPanelTop.setCaption("Výpis adresáře");
        hPanelBottom.setCaption("Základní údaje");

        // The split template receives the listing panel first and the basic-data form second, with
        // PA001 as its identifier.
        TemplSplitPane split = TemplateFactory.createSplitTemplTempl("PA001", "Adresář", hPanelTop, hPanelBottom);
        addTemplate(split, "Výpis adresáře");

        // The toolbar is the shared one held by the AppManager singleton.
        setToolBar(AppManager.getAppManager().getSPToolBar());


    }
}

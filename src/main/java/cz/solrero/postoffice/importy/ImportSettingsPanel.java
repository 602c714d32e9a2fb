package cz.solrero.postoffice.importy;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTable;
import cz.solrero.db.ui.HelpManager;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportUtil;
import cz.solrero.importy.ui.NewImportWizard;
import cz.solrero.importy.ui.SettingsDialog;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Modulový panel pro správu importů. Obsahuje:
 * <br>
 * <ul>
 * <li> Tabulku importů spolu s formulářem vybraného importu
 * <li> Panel pro předplnění typu zásilky
 * </ul>
 * <br>
 * Tabulka i formulář pracují s datovým zdrojem importů z {@code ImportUtil}.
 */
public class ImportSettingsPanel extends TabbedModulePanel {

    /**
     * Remains null until init(), so init must run before initActions, initTemplates or activate.
     */
    DataSource importDataSource = null;

    public ImportSettingsPanel(AbstractAppModule module) {
        super(module);
    }

    /**
     * Vytvoří a nastaví akce specifické pro tento panel, nic nevrací.
     */
    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();
        // Besides the toolbar actions, the insert and delete actions replace the table's default
        // actions for the ids 1 and 8.
        SPAction action = new SPAction(this, "showSettingsDialog", "Nastavení importu",
                2736, 120, "podatelna/stahnout32.png", "podatelna/stahnout16.png") {
            @Override
            public void actionPerformed(ActionEvent e) {
                showSettingsDialog();
            }
        };
        das.addAction(action);

        action = new SPAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                newImportWizard();
            }
        };
        action.setIconFromFile("nav_new16.png");
        action.setLargeIconFromFile("nav_new.png");
        action.setName("Vložit");
        action.setPriorita(53);
        action.setIdAkce(1);
        importDataSource.getTable().getDefaultTableActions().setAction(action);

        action = new SPAction(this, "doImport", "Provést import", 2737, 122,
                "podatelna/stahnout32.png", "podatelna/stahnout16.png") {
            @Override
            public void actionPerformed(ActionEvent e) {
                doImport();
            }
        };
        das.addAction(action);

        action = new SPAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteImport();
            }
        };
        action.setIconFromFile("nav_delete16.png");
        action.setLargeIconFromFile("nav_delete.png");
        action.setName("Smazat");
        action.setPriorita(55);
        action.setIdAkce(8);
        importDataSource.getTable().getDefaultTableActions().setAction(action);

        addUIActionSource(das);
    }

    /**
     * Vytvoří šablony panelu: rozdělený panel s tabulkou importů a formulářem
     * vybraného importu a panel pro předplnění typu zásilky.
     * Nic nevrací.
     */
    public void initTemplates() {
        // vytvoření panelu s formulářem
        Template settingsFormHPanel = TemplateFactory.createHPanel(new ImportSettingsForm(this));
        settingsFormHPanel.setCaption("Import");
        // vytvoření tabulky
        final DBComplexTable table = new DBComplexTable("nastaveni.importy.table");
        table.setCaption("Importy");
        // A failure to bind only prints the stack trace, and the table stays without data.
        try {
            table.setDataSource(importDataSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final DBTable dbTable = table.getDBTable();
        dbTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click opens the settings dialog only on columns that are not editable,
                // so in-place editing of editable cells still works.
                if (e.getClickCount() == 2) {
                    int selColIndex = dbTable.getSelectedColumn();
                    Column col = importDataSource.getColumn(selColIndex);
                    if (col == null || !col.isEditable()) {
                        showSettingsDialog();
                    }
                }
            }
        });
        // Turns off automatic editing of the next row.
        dbTable.setAutoEditNextLine(false);
        Template tablePanel = TemplateFactory.createHPanel(table);

        addTemplate(TemplateFactory.createSplitTemplTempl("nastaveni.importy.split", "Importy", tablePanel,
                settingsFormHPanel));

        addTemplate(new PodaciNaTypPanel(), "Předplnění typu zásilky");
    }

    /**
     * Načte datový zdroj importů, nastaví mu pickList uživatelů, nastaví
     * nástrojovou lištu a připraví šablony a akce.
     * Nic nevrací.
     */
    @Override
    public void init() {
        // The data source must be loaded before templates and actions, since both dereference it.
        importDataSource = ImportUtil.importDataSource();

        // pickList uživatelů pro sloupec s ID uživatele
        importDataSource.getColumn("ID_G001").setPickList(
                PostOfficePickList.uzivatelPickList(true));

        // Templates are built before actions because the actions use the table defaults set up by
        // the data source.
        setToolBar(AppManager.getAppManager().getSPToolBar());
        initTemplates();
        initActions();
    }

    /**
     * Nastaví téma nápovědy a znovu otevře datový zdroj importů.
     * Nic nevrací.
     */
    @Override
    public void activate() {
        if (HelpManager.getInstance("PO") != null) {
            HelpManager.getInstance("PO").setHelpTopicId("401.htm");
        }
        try {
            // Reopening on every activation reloads imports that may have been changed elsewhere.
            importDataSource.reopen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zobrazí dialog nastavení vybraného importu a poté uzavře jeho zdroj.
     * Nic nevrací.
     */
    public void showSettingsDialog() {
        // With no selected import nothing is shown; a selected import is assumed to have a source.
        Import imp = ImportUtil.readSelectedImport();
        if (imp == null) {
            return;
        }
        SettingsDialog dialog = new SettingsDialog(imp);
        dialog.show();
        try {
            // The source is closed after the modal dialog returns, so the dialog can use it while
            // it is open.
            imp.getSource().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zobrazí průvodce vytvořením nového importu.
     * Nic nevrací.
     */
    public void newImportWizard() {
        new NewImportWizard().show();
    }

    /**
     * Provede vybraný import.
     * Nic nevrací.
     */
    public void doImport() {
        // Without a selected import nothing is run.
        Import imp = ImportUtil.readSelectedImport();
        if (imp != null) {
            imp.doImport(false);
        }
    }

    /**
     * Smaže vybraný import.
     * Nic nevrací.
     */
    public void deleteImport() {
        ImportUtil.deleteSelectedImport();
    }
}

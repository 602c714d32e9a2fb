/*
 * Shows the application's database tables in a split view: the upper table lists table names, and
 * the lower table shows the rows of whichever name is current. createDBTablesDS builds a
 * read-only, in-memory list of the names from PostOfficeSQL and registers the panel as its row
 * listener. actualRowChanged then swaps the lower table's data source for one bound to the chosen
 * table. init sets the toolbar, then builds the templates, which also fills the tables field the
 * listener reads, and then adds the actions.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.PostOfficeSQL;
import cz.solrero.ui.SPDialog;
import javax.swing.JOptionPane;

public class DatabasePanel extends TabbedModulePanel implements ModelActualRowListener
{
    //
    // --- Datove promenne ---
    //

    DataSource tables = null;
    /**
     * Created once and reused; only its data source is replaced, so the lower panel built around
     * it stays the same component.
     */
    DBComplexTable detailTable = new DBComplexTable();



    public DatabasePanel(AbstractAppModule m)
    {
        super(m);
    }

    public void initActions()
    {
        DefaultActionSource das = new DefaultActionSource();
        addUIActionSource(das);
    }

    public void initTemplates()
    {
        addTemplate(getMainTabTemplate());
    }

    protected Template getMainTabTemplate()
    {
        // Must be assigned before any row change can arrive, because actualRowChanged reads the
        // current value from this field.
        tables = createDBTablesDS();
        // Horni panel s nazvy tabulek
        Template topPanel = TemplateFactory.createTable("databaseHPanel", "databaseTable", "Tabulky", tables);
        // Spodni panel, ktery vzdy ukaze data z jedne tabulky, vybrane z horniho panelu
        // Prozatim je to vaze na konkretni tabulku P000KORESP
        try
        {
            // Gives the lower panel content before any row is chosen; if binding fails, the stack
            // trace is printed and the split view is still built.
            detailTable.setDataSource(DataSource.createTableDataSource("P000KORESP", null));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        Template bottomPanel = new TemplHPanel("dbDetailH", "Data", detailTable);
        // Spojovaci sablona
        return TemplateFactory.createSplitTemplTempl("splitDB", "Databáze", topPanel, bottomPanel);
    }

    protected DataSource createDBTablesDS()
    {
        SimpleDataServer server = new SimpleDataServer();
        DataSource ds = new DataSource(server);
        ds.setId("databaseTables");
        Column column = new Column();
        column.setColumnName("Název tabulky");
        column.setColumnClass(String.class);
        ds.addColumn(column);
        
        // A null result leaves the list empty rather than failing.
        String[] tables = PostOfficeSQL.getSql().getDBTableNames();
        if(tables != null)
            for(int i = 0; i < tables.length; i++)
            {
                // Each row has one cell, matching the single column added above, so the name is
                // always at index 0.
                server.add(new String[] { tables[i] });
            }
        
        // The list only selects a table and cannot be edited.
        ds.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);
        // This registration is what makes the lower panel follow the selection.
        ds.addModelActualRowListener(this);
        return ds;
    }

    public void init()
    {
        setToolBar(AppManager.getAppManager().getSPToolBar());
        initTemplates();
        initActions();
    }

    public void activate()
    {
        SPDialog.messageStr("Modul databáze slouží k přímé editaci dat aplikace.\n" +
            "Změny provádějte pouze v nejnutnějších případech. Při chybně provedených úpravách může dojít k narušení funkčnosti aplikace",
            "Varování", JOptionPane.WARNING_MESSAGE);
    }

    //
    // --- Reakce na zmenu aktualniho radku v panelu se jmeny tabulek ---
    //

    public void actualRowChanged(ModelActualRowEvent e)
    {
        String tableName = (String) tables.getActualValue(0);
        // Built outside the try, so only a failure while binding it to the detail table is caught
        // and printed.
        DataSource detail = DataSource.createTableDataSource(tableName, null);
        try
        {
            detailTable.setDataSource(detail);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
}

/*
 * Defines a wizard page where the user maps invoice-number prefixes to the data file that holds
 * their invoice items, plus the input-file column positions of each field. The page keeps its rows
 * in an in-memory DataSource with one column per setting, and binds the table and the text fields
 * below it to that DataSource. The constructor lays out the components, then creates the
 * DataSource, binds the fields to it and fills the toolbar, in that order.
 * updateSettingsFromImport copies the import source's SBKompletPolozkyInfo into the DataSource.
 * updateImportFromSetttings rebuilds that info from the current rows and stores it back on the
 * import's source.
 */
package cz.solrero.postoffice;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.importy.Import;
import cz.solrero.importy.ImportSource;
import cz.solrero.importy.ui.ImportSettings;
import cz.solrero.postoffice.importy.source.SBKompletImportSource;
import cz.solrero.postoffice.importy.source.SBKompletPolozkyInfo;
import cz.solrero.postoffice.importy.ui.SBKompletParametersPanel;
import cz.solrero.postoffice.importy.ui.ZasilkyParamPanel;
import cz.solrero.tools.HelpPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tento panel obsahuje popis polozek faktur, ktere se importuji z datovych souboru
 */
public class SBKompletPolozkyDetailPanel extends ImportSettings
{
    /**
     * The sibling parameter panels are only stored and returned through the accessors below.
     */
    private ZasilkyParamPanel zasilkyParamPanel = null;
    /**
     * Holds the object last loaded by fillDataSourceFromPolozkyInfo, or one created by
     * rebuildInfo; rebuildInfo writes the current rows into this same instance.
     */
    SBKompletPolozkyInfo info = null;
    DataSource dataSource = null;
    private SBKompletParametersPanel sbKompletPanel = null;
    /**
     * Created at field initialisation so jbInit can place it at the top and initActions can add
     * buttons to it afterwards.
     */
    SPToolBar toolBar = new SPToolBar();

    public SBKompletPolozkyDetailPanel()
    {
        try
        {
            // Field initialisers run before the constructor body, so the components declared below
            // jbInit already exist here; a layout exception is only printed and construction
            // continues.
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The DataSource must exist before connectToDataSource binds the table and fields to it.
        createDataSource();
        connectToDataSource();
        initActions();
    }

    /**
     * A null source, or a source whose items info is null, only prints a message and leaves the
     * current rows unchanged.
     */
    public void setImportSource(SBKompletImportSource importSource)
    {
        if (importSource == null)
        {
            System.err.println("SBKompletImportSource je null");
            return;
        }
        if (importSource.getPolozkyInfo() == null)
        {
            System.err.println("SBKompletImportSource ma null polozkyInfo");
            return;
        }
        fillDataSourceFromPolozkyInfo(importSource.getPolozkyInfo());
    }

    /**
     * The method names passed to SPAction, addTypPolozky and removeTypPolozky, match the public
     * methods below, so renaming either side means changing both.
     */
    protected void initActions()
    {
        SPAction action = new SPAction(this,
                "addTypPolozky",
                "Vložit",
                27568,
                10,
                "nav_new.png",
                "nav_new16.png");
        toolBar.add(new SPToolBarButton(action));
        action = new SPAction(this,
                "removeTypPolozky",
                "Odstranit",
                27552,
                15,
                "nav_delete.png",
                "nav_delete16.png");
        toolBar.add(new SPToolBarButton(action));
        toolBar.viewLarge();
    }

    /**
     * Builds the DataSource the panel edits; the server and the DataSource each hold a reference
     * to the other, so setDataSource follows construction.
     */
    protected void createDataSource()
    {
        SimpleDataServer server = new SimpleDataServer();
        dataSource = new DataSource(server);
        server.setDataSource(dataSource);
        dataSource.killEditMode();
        dataSource.addColumn(new Column("P089_ID", "ID", Integer.class, false, false, true));
        dataSource.addColumn(new Column("P089_PREFIX", "Prefix", String.class, true, true, true, 289));
        dataSource.addColumn(new Column("P089_DB_FILE", "Datový soubor", String.class, false, false, true));
        dataSource.addColumn(new Column("P089_DB_NICKNAME", "Kopie souboru", String.class, false, false, true));
        // Following the help text, the column defaults are 1-based positions in the input file:
        // the name column defaults to 4, quantity to 7, price to 8, and the code also to 4, so by
        // default code and name come from the same column.
        Column col = new Column("P089_COL_NAZEV", "Název", Integer.class, false, false, true);
        col.setDefaultValue(new Integer(4));
        dataSource.addColumn(col);
        col = new Column("P089_COL_MNOZSTVI", "Množství", Integer.class, false, false, true);
        col.setDefaultValue(7);
        dataSource.addColumn(col);
        col = new Column("P089_COL_CENA", "Cena", Integer.class, false, false, true);
        col.setDefaultValue(8);
        dataSource.addColumn(col);
        col = new Column("P089_COL_KOD", "Kód", Integer.class, false, false, true);
        col.setDefaultValue(4);
        dataSource.addColumn(col);
        // P089_COL_KOD_SIZE defaults to 13 for the length of the code.
        col = new Column("P089_COL_KOD_SIZE", "Délka kódu", Integer.class, false, false, true);
        col.setDefaultValue(13);
        dataSource.addColumn(col);
    }

    /**
     * Each field is bound by column name, so these strings must match the names added in
     * createDataSource; any binding error is printed and the remaining bindings are skipped.
     */
    protected void connectToDataSource()
    {
        try
        {
            complexTable.setDataSource(dataSource);
            prefixField.setDataSourceField(dataSource, "P089_PREFIX");
            databaseField.setDataSourceField(dataSource, "P089_DB_FILE");
            nickNameField.setDataSourceField(dataSource, "P089_DB_NICKNAME");
            colNazevField.setDataSourceField(dataSource, "P089_COL_NAZEV");
            colMnozstviField.setDataSourceField(dataSource, "P089_COL_MNOZSTVI");
            colCenaField.setDataSourceField(dataSource, "P089_COL_CENA");
            colKodField.setDataSourceField(dataSource, "P089_COL_KOD");
            colKodZnakuField.setDataSourceField(dataSource, "P089_COL_KOD_SIZE");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * mainPanel uses absolute positioning, so every component gets fixed bounds and the panel
     * needs an explicit preferred size for the BorderLayout centre.
     */
    private void jbInit() throws Exception
    {
        JPanel mainPanel = new JPanel(null);
        this.setLayout(new BorderLayout());
        jLabel1.setText("Prefix");
        jLabel1.setBounds(new Rectangle(20, 132, 52, 15));
        prefixField.setBounds(new Rectangle(104, 129, 105, 20));
        databaseField.setBounds(new Rectangle(104, 152, 208, 20));
        jLabel2.setText("Datový soubor");
        jLabel2.setBounds(new Rectangle(20, 155, 79, 15));
        jLabel3.setText("Název kopie DB");
        jLabel3.setBounds(new Rectangle(20, 178, 103, 15));
        nickNameField.setBounds(new Rectangle(104, 178, 208, 20));
        jLabel4.setText("Název");
        jLabel4.setBounds(new Rectangle(10, 24, 98, 15));
        colNazevField.setText("");
        colNazevField.setBounds(new Rectangle(95, 21, 62, 20));
        colMnozstviField.setText("");
        colMnozstviField.setBounds(new Rectangle(95, 44, 62, 20));
        colCenaField.setText("");
        colCenaField.setBounds(new Rectangle(95, 67, 62, 20));
        colKodField.setText("");
        colKodField.setBounds(new Rectangle(95, 90, 62, 20));
        jLabel5.setText("Množství");
        jLabel5.setBounds(new Rectangle(10, 47, 98, 15));
        jLabel6.setText("Cena");
        jLabel6.setBounds(new Rectangle(10, 70, 98, 15));
        jLabel7.setText("Kód");
        jLabel7.setBounds(new Rectangle(10, 93, 98, 15));
        jLabel8.setText("Počet znaků");
        jLabel8.setBounds(new Rectangle(176, 93, 66, 15));
        colKodZnakuField.setText("");
        colKodZnakuField.setBounds(new Rectangle(240, 90, 62, 20));
        helpPanel1.setPreferredSize(new Dimension(317, 310));
        helpPanel1.setTitle("Napojení položek");
        helpPanel1.setContent("<html>Napojení položek slouží pro napojení tabulek, které obsahují položky faktur v aplikaci SBKomplet.<br><br>Pro jednotlivé druhy faktur je možné importovat položky z různých datových tabulek. Rozlišení typu faktury se provádí na základě prefixu u čísla faktury (FVSK - Sklad, ...).<br><br>Pokud je při importu nalezena faktura s číslem, které odpovídá některému ze zadaných prefixů, použije se Datový soubor, který je u tohoto prefixu uveden jako zdroj por import položek faktury. Zdrojová tabulka je nejdříve zkopírována na tabulku se zadaným názvem a poté je proveden samotný import položek.<br><br>Jednotlivá pole jsou ze zdroje importována tak, jak je uvedeno v napojení polí. Pro jednotlivé pole je nutné zadat pozici tohoto sloupce ve vstupním souboru. Sloupce ve vstupním souboru jsou číslovány od 1.</html>");
        helpPanel1.setBounds(new Rectangle(331, 9, 319, 305));
        // The field-mapping group has its own absolute layout and sits below the prefix, data-file
        // and copy-name fields, which sit below the table.
        jPanel1.setBounds(new Rectangle(10, 205, 315, 110));
        jPanel1.setLayout(null);
        complexTable.setBounds(new Rectangle(20, 7, 292, 110));
        mainPanel.setPreferredSize(new Dimension(659, 315));
        mainPanel.add(helpPanel1, null);
        jPanel1.setBorder(SPBorderFactory.createStrokeTitled("Napojení polí"));
        jPanel1.add(colCenaField, null);
        jPanel1.add(colMnozstviField, null);
        jPanel1.add(colNazevField, null);
        jPanel1.add(jLabel4, null);
        jPanel1.add(jLabel5, null);
        jPanel1.add(jLabel6, null);
        jPanel1.add(jLabel7, null);
        jPanel1.add(colKodZnakuField, null);
        jPanel1.add(jLabel8, null);
        jPanel1.add(colKodField, null);
        mainPanel.add(prefixField, null);
        mainPanel.add(jLabel3, null);
        mainPanel.add(databaseField, null);
        mainPanel.add(jLabel2, null);
        mainPanel.add(nickNameField, null);
        mainPanel.add(jLabel1, null);
        mainPanel.add(jPanel1, null);
        mainPanel.add(complexTable, null);
        toolBar.setFloatable(false);
        this.add(toolBar, BorderLayout.NORTH);
        this.add(mainPanel, BorderLayout.CENTER);
    }
    JLabel jLabel1 = new JLabel();
    DBTextField prefixField = new DBTextField();
    DBTextField databaseField = new DBTextField();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    DBTextField nickNameField = new DBTextField();
    JLabel jLabel4 = new JLabel();
    DBTextField colNazevField = new DBTextField();
    DBTextField colMnozstviField = new DBTextField();
    DBTextField colCenaField = new DBTextField();
    DBTextField colKodField = new DBTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    DBTextField colKodZnakuField = new DBTextField();
    HelpPanel helpPanel1 = new HelpPanel();
    JPanel jPanel1 = new JPanel();
    DBComplexTable complexTable = new DBComplexTable();

    /**
     * Creates the info object only when none was loaded, then refills it from whatever rows the
     * DataSource holds now.
     */
    public void rebuildInfo()
    {
        if (info == null)
        {
            info = new SBKompletPolozkyInfo();
        }
        info.rebuildFromDataSource(dataSource);
    }

    /**
     * Never returns null, and the result always reflects the rows as they are at the time of the
     * call.
     */
    public SBKompletPolozkyInfo getPolozkyInfo()
    {
        rebuildInfo(); // kvuli tomu, ze se v pripade nulovosti vraci novej

        return info;
    }

    /**
     * Keeps the reference so that a later rebuildInfo writes the edited rows back into this same
     * object.
     */
    protected void fillDataSourceFromPolozkyInfo(SBKompletPolozkyInfo info)
    {
        this.info = info;
        info.storeToDataSource(dataSource);
    }

    /**
     * When the page is shown inside a wizard, it enables Back, Next and OK and makes OK the root
     * pane's default button, so Enter triggers it; outside a wizard nothing happens.
     */
    public void isShow()
    {
        if (this.getWizard() != null)
        {
            this.getWizard().setHeaderLabel("Napojení na datové soubory obsahující položky faktur");
            this.getWizard().backButtonEnabled(true);
            this.getWizard().nextButtonEnabled(true);
            this.getWizard().okButtonEnabled(true);
            this.getWizard().getRootPane().setDefaultButton(this.wizard.getOkButton());
        }
    }

    public ZasilkyParamPanel getZasilkyParamPanel()
    {
        return zasilkyParamPanel;
    }

    public SBKompletParametersPanel getSbKompletPanel()
    {
        return sbKompletPanel;
    }

    public void setZasilkyParamPanel(ZasilkyParamPanel zasilkyParamPanel)
    {
        this.zasilkyParamPanel = zasilkyParamPanel;
    }

    public void setSbKompletPanel(SBKompletParametersPanel sbKompletPanel)
    {
        this.sbKompletPanel = sbKompletPanel;
    }

    /**
     * Delegates to the table's built-in actions by index.
     */
    public void addTypPolozky()
    {
        complexTable.getDefaultTableActions().invokeAction(1);
    }

    public void removeTypPolozky()
    {
        complexTable.getDefaultTableActions().invokeAction(8);
    }

    /**
     * A source of another type makes the cast throw ClassCastException; a null source passes the
     * cast and setImportSource only prints a message.
     */
    public void updateSettingsFromImport(Import imp)
    {
        setImportSource((SBKompletImportSource) imp.getSource());
    }

    public void updateImportFromSetttings(Import imp)
    {
        // Another source type is replaced by a new SBKompletImportSource that is set on imp and
        // filled.
        ImportSource src = imp.getSource();
        // instanceof is also false for a null source, so an import without a source gets a new
        // one.
        if (!(src instanceof SBKompletImportSource))
        {
            src = new SBKompletImportSource();
            imp.setSource(src);
        }
        ((SBKompletImportSource) src).setPolozkyInfo(getPolozkyInfo());
    }

    public String getDescription()
    {
        return "Položky";
    }
}

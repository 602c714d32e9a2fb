/*
 * Lists the persons linked to the actual address row in a DBComplexTable, with buttons to add,
 * edit and delete them and a select action that copies the chosen person's name into the address's
 * A001_OSOBA column. Each person source comes from DataSourceFactory.personOfAddress, keyed by the
 * address's A001_ID. When the address source reports a new actual row, actualRowChanged calls
 * changeAddress, which rebinds the table and re-registers the actions. The constructor binds the
 * table in initializeDialog before initializeUI creates the buttons, and it registers the row
 * listener last.
 */
package cz.solrero.adresar.ui;

import cz.solrero.adresar.model.DataSourceFactory;
import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.db.ModelActualRowEvent;
import cz.solrero.db.ModelActualRowListener;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.tools.SPAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class PersonDataPanel extends InnerAddresPanel implements ModelActualRowListener {

    private JButton appendPerson = null;
    private JButton editPerson = null;
    private JButton removePerson = null;
    private JButton selectPerson = null;
    private DBComplexTable table = new DBComplexTable("adresar.nextperson");
    /**
     * The source currently shown in the table; selectPerson reads from it. It stays null if
     * personOfAddress throws.
     */
    private DataSource osobyDataSource = null;

    public PersonDataPanel(DataSource datasource) {
        this(datasource, "", "");
    }

    public PersonDataPanel(DataSource datasource, String prefix, String sufix) {
        super(datasource, "Osoby", prefix, sufix);
        initializeDialog();
        initializeUI();
        dataSource.addModelActualRowListener(this);
    }

    private void initializeUI() {
        setSize(new Dimension(431, 182));
        setLayout(new BorderLayout());
        add(table, BorderLayout.CENTER);
        add(buttonPanel(), BorderLayout.SOUTH);
    }

    /**
     * Each SPAction names the method of this panel it runs. The add, delete and select actions are
     * registered with the table's default actions; the edit action is not. The select button is
     * not placed on the panel, but connectActions reads its action.
     */
    private JPanel buttonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panel.setBorder(BorderFactory.createEmptyBorder());
        SPAction action = new SPAction(this, "showAppendPersonDialog", "Vložit",
            1, 10, "nav_new.png", "nav_new16.png");
        appendPerson = new JButton(action);
        panel.add(appendPerson);
        table.getDefaultTableActions().setAction(action);
        action = new SPAction(this, "showEditPersonDialog", "Opravit", 2604,
            11, "edit32.png", "edit16.png");
        editPerson = new JButton(action);
        panel.add(editPerson);
        action = new SPAction(this, "showRemovePersonDialog", "Smazat", 8,
            12, "nav_delete.png", "nav_delete16.png");
        removePerson = new JButton(action);
        panel.add(removePerson);
        table.getDefaultTableActions().setAction(action);
        action = new SPAction(this, "selectPerson", "Vybrat", 4,
            13, null, null);
        selectPerson = new JButton(action);
        table.getDefaultTableActions().setAction(action);
        return panel;
    }


    private DataSource getPersonDataSource() {
        return DataSourceFactory.personOfAddress(false, getDataSource().getActualValue(
            "A001_ID"));
    }

    /**
     * Differs from getPersonDataSource only in passing true to personOfAddress.
     * showAppendPersonDialog uses it for the new row.
     */
    private DataSource getPersonDataSourceNewInstance() {
        return DataSourceFactory.personOfAddress(true, getDataSource().getActualValue(
            "A001_ID"));
    }

    private Object actualIdAddress() {
        return getDataSource().getActualValue("A001_ID");
    }


    /**
     * Adds a row to a new source and shows the dialog in mode 0. On cancel, the row is deleted
     * with the delete question switched off, so no confirmation appears. Otherwise the row gets
     * the current address id in A001_ID_RODIC and 1 in A901_ID. Either way the person source from
     * getPersonDataSource is then reopened.
     */
    public void showAppendPersonDialog() {
        DataSource ds = getPersonDataSourceNewInstance();
        ds.addRow();
        EditPersonDialog editPersonDialog = new EditPersonDialog(ds, AppManager.getAppManager()
            .getAppFrame(), "Osoba", 0);
        editPersonDialog.show();
        if (editPersonDialog.isCancel()) {
            try {
                ds.setDeleteQuestionEnabled(false);
                ds.delete();
                ds.setDeleteQuestionEnabled(true);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ds.setActualValue(actualIdAddress(), "A001_ID_RODIC");
            ds.setActualValue(new Integer(1), "A901_ID");
        }
        try {
            getPersonDataSource().reopenHard();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the dialog in mode 1 on the source returned by getPersonDataSource, unlike the new
     * source and mode 0 used when adding.
     */
    public void showEditPersonDialog() {
        EditPersonDialog editPersonDialog = new EditPersonDialog(getPersonDataSource(),
            AppManager.getAppManager().getAppFrame(), "Osoba",
            1);
        editPersonDialog.show();
    }


    /**
     * Deletes through the source from getPersonDataSource; any exception is only printed.
     */
    public void showRemovePersonDialog() {
        try {
            getPersonDataSource().delete();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: last name "Berg" and first name "Anna" give "Berg Anna"; with only "Anna" the text
     * " Anna" is trimmed to "Anna".
     */
    public void selectPerson() {
        String prijmeni = (String) osobyDataSource.getActualValue("A001_PRIJMENI");
        String jmeno = (String) osobyDataSource.getActualValue("A001_JMENO");
        if (prijmeni == null) {
            prijmeni = "";
        }
        if (jmeno == null) {
            jmeno = "";
        }
        String nazev = (prijmeni + " " + jmeno).trim();
        getDataSource().setActualValue(nazev, "A001_OSOBA");
    }

    /**
     * The table allows a single selected row, and row 0 is selected at start.
     */
    private void initializeDialog() {
        setPersonDataSourceTable();
        table.getDBTable().getSelectionModel().setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        table.getDBScrollTable().getDBTable().getSelectionModel().
            setSelectionInterval(0, 0);
    }

    private void setPersonDataSourceTable() {
        try {
            osobyDataSource = DataSourceFactory.personOfAddress(false, idActualAddress());
            table.setDataSource(osobyDataSource);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object idActualAddress() {
        return getDataSource().getActualValue("A001_ID");
    }

    /**
     * Rebinds the table to the new address's persons, then registers the three actions with the
     * table again.
     */
    public void changeAddress() {
        setPersonDataSourceTable();
        connectActions();
    }

    protected void connectActions() {
        table.getDefaultTableActions().setAction((SPAction) selectPerson.getAction());
        table.getDefaultTableActions().setAction((SPAction) appendPerson.getAction());
        table.getDefaultTableActions().setAction((SPAction) removePerson.getAction());
    }

    public void actualRowChanged(ModelActualRowEvent e) {
        changeAddress();
    }

}

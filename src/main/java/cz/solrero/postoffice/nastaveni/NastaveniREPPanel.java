/*
 * Builds two tabs that share the REP mailbox table. The first pairs the table with
 * SchrankaREPPanel; the second pairs a clone of the table with a table of REP users. Users cannot
 * be edited directly in that table. Adding a user picks a person, looks up that person's account
 * in G001UZIV by G100_ID, appends a row with the account id and login, reopens the list and opens
 * the edit dialog. init must run fully before the actions are used, because initActions reads the
 * second tab and usersTable.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.OsobaPickListDialog;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.nastaveni.rep.EditUserDialog;
import cz.solrero.postoffice.nastaveni.rep.SchrankaREPPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

/**
 * Nastavení REP
 */
public class NastaveniREPPanel extends TabbedModulePanel {

    //REP schránky
    protected DataSource repSchrankyDataSource = null;
    //tabulka uživatelů REP
    protected DBComplexTable usersTable = null;

    public NastaveniREPPanel(AbstractAppModule module) {
        super(module);
    }

    /**
     * getComponentAt(1) is the second tab, split2, because init adds split1 first. "Přidat" goes
     * on that tab, while "Upravit" and "Odebrat" go on the users table.
     */
    protected void initActions() {
// akce pro přidání uživatelů
        DefaultActionSource das = new DefaultActionSource();
        SPAction action = new SPAction(this, "addUsers", "Přidat", 750, 750, "user16.png", "user32.png");
        if (action != null) {
            das.addAction(action);
        }

        ((Template) getComponentAt(1)).addUIActionSource(das);

// akce nad tabulkou uživatelů
        DefaultActionSource das2 = new DefaultActionSource();
        action = new SPAction(this, "editUser", "Upravit", 4, 755, "user16.png", "user32.png");
        if (action != null) {
            das2.addAction(action);
        }
        action = new SPAction(this, "removeUsers", "Odebrat", 760, 760, "user16.png", "user32.png");
        if (action != null) {
            das2.addAction(action);
        }
        usersTable.addUIActionSource(das2);
    }

    /**
     * The selection only decides whether delete runs. delete is called on the users data source
     * without passing the selected indices.
     */
    public void removeUsers() {
        int[] rows = usersTable.getDBTable().getSelectedRows();
        if ((rows == null) || (rows.length == 0)) {
            SPDialog.messageStr("Není vybraný žádný uživatel");
            return;
        } else {
            try {
                usersTable.getDataSource().delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Přidává uživatele vybrané v dialogu do aktuální schránky pomocí ID.
     * **/
    public void addUsers() {
        // P310_ID of the current mailbox. When no mailbox row is current it is null and nothing is
        // added.
        Object idSchranka = repSchrankyDataSource.getActualValue("P310_ID");
        if (idSchranka == null) {
            SPDialog.messageStr("Není vybraná žádná schránka", 64);
            return;
        }
        OsobaPickListDialog uzivDlg = new OsobaPickListDialog(OsobaPickListDialog.TYP_UZIVATELE, false);
        uzivDlg.show();
        // CANCEL means the dialog was cancelled. Every other value goes on to look up
        // the chosen person.
        if (uzivDlg.getReturnValue() == CenterDialog.CANCEL) {
            return;
        }
        Object osobaId = uzivDlg.getReturnOsobaId();
        // Each call opens a new data source over G001UZIV. setActualRow returns false when the
        // person has no user account, and then the method ends without any message. A null ID_G001
        // also ends it silently.
        DataSource g001uziv = DataSource.createTableDataSource("G001UZIV", null);
        if (g001uziv.setActualRow("G100_ID", osobaId)) {
            Object uzivId = g001uziv.getActualValue("ID_G001");
            if (uzivId != null) {
                DataSource users = usersTable.getDataSource();
                // The new row is appended and made current before ID_G001 and G001_LOGIN are
                // written into it. Then the list is reopened and editUser opens the edit dialog.
                users.addRowMoveLast();
                users.setActualValue(uzivId, "ID_G001");
                users.setActualValue(g001uziv.getActualValue("G001_LOGIN"), "G001_LOGIN");
                try {
                    users.reopen();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
                editUser();

            }
        }
    }

    /**
     * The dialog receives the data source returned by a new call to uzivateleProREP(false), not
     * usersTable's data source.
     */
    public void editUser() {
        EditUserDialog dlg = new EditUserDialog();
        dlg.setDataSource(PostOfficeDataSource.uzivateleProREP(false));
        dlg.show();
    }

    @Override
    public void init() {

        // Order matters: split1 becomes tab 0 and split2 becomes tab 1, which is what initActions
        // relies on.
        repSchrankyDataSource = PostOfficeDataSource.repSchranky(false);
        Template tabulka = TemplateFactory.createTable("hrepschranky", "repschranky", "REP Schránky", repSchrankyDataSource);
        tabulka.setIconFromFile("/resource/img/rep16.png");

        Template split1 = TemplateFactory.createSplitTemplTempl("idRepSchr", "REP Schránky", tabulka, TemplateFactory.createHPanel(new SchrankaREPPanel()));
        split1.setIconFromFile("/resource/img/rep16.png");
        addTemplate(split1);
        usersTable = new DBComplexTable();
        usersTable.setId("repuziv");
        usersTable.setCaption("Uživatelé");
        DataSource userDataSource = PostOfficeDataSource.uzivateleProREP(false);
        try {
            //this data source should not allow direct edit
            userDataSource.getEditModeModel().setModeType(EditModeModel.EDIT_MODE_NO_EDITING);

            usersTable.setDataSource(userDataSource);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Template t = TemplateFactory.createHPanel(usersTable);
        t.setIconFromFile("/resource/img/user16.png");

        // The second tab shows a clone of the mailbox table next to the users panel, and it
        // carries the same id "idRepSchr" as the first split.
        Template split2 = TemplateFactory.createSplitTemplTempl("idRepSchr", "Uživatelé", tabulka.cloneSelf(), t);
        split2.setIconFromFile("/resource/img/user16.png");
        addTemplate(split2);

        setToolBar(AppManager.getAppManager().getSPToolBar());

        // Runs last because it needs both tabs and usersTable to exist.
        initActions();
    }
}

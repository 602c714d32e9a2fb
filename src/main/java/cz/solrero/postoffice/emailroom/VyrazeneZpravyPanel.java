/*
 * Shows the rows of MailroomDataSource.rejectedDataSource() in two tabs that share one date filter
 * panel: the table alone, and the table beside a sender address detail. It adds two toolbar
 * actions that work on the rows selected in that table. init must run first, because it loads the
 * data source that the templates, the actions and activate all read. The filter, the table and the
 * detail editor are all bound to that one source, so a row change or reopenHard shows in every
 * view. Both actions end with reopenHard so the table shows what they wrote or sent.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.adresar.ui.DetailAddressSimple;
import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.md.DefaultActionSource;
import cz.solrero.db.md.DefaultTableActionSource;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import javax.swing.JOptionPane;

public class VyrazeneZpravyPanel extends TabbedModulePanel {
    /**
     * Null until init runs; activate and both actions dereference it without a check, so they all
     * need init to have run first.
     */
    private DataSource rejectedDataSource = null;

    public VyrazeneZpravyPanel(AbstractAppModule module) {
        super(module);
    }

    /**
     * The action names equal the names of the public methods presunDoDorucenych and
     * rejectMessagesAgain below; keep each name and its method identical when renaming either.
     */
    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();

        SPAction action = new SPAction(this,
                "presunDoDorucenych",
                "Do doručených",
                32155,
                120,
                "podatelna/prijmout32.png",
                "podatelna/prijmout16.png");
        das.addAction(action);

        action = new SPAction(this,
                "rejectMessagesAgain",
                "Znovu odeslat zamítnutí vybraných zpráv",
                32156,
                122,
                "podatelna/zamitnout32.png",
                "podatelna/zamitnout16.png");
        das.addAction(action);


        addUIActionSource(das);
    }

    public void initTemplates() {
        DBComplexTable table = new DBComplexTable("podatelna.vyrazene.table");
        KorespFilterPanel filterPanel = new KorespFilterPanel();
        FilterPanel fp = null;

        // Filters on the P000_DATUM_ODESLANO column of the same data source that the table shows.
        fp = new DatumFilterPanel("dosla.email.datum","Datum", rejectedDataSource,
                "P000_DATUM_ODESLANO");
        filterPanel.registerFilter(fp);

        try {
            table.setDataSource(rejectedDataSource);
            // Only the refresh default action is given to the table (MASK_REFRESH).
            table.getDBTable().setDefaultTableActions(
                    new DefaultTableActionSource(DefaultTableActionSource.MASK_REFRESH, table.getDBTable()));

            Template tablePanel = TemplateFactory.createHPanel(table);
            tablePanel.setCaption("Vyřazené zprávy");
            DetailAddressSimple adresarEdit = new DetailAddressSimple(rejectedDataSource, "P000_OD_", "");
            adresarEdit.setCaption("Odesílatel");
            adresarEdit.setId("podatelna.vyrazene.odesilatel");
            TemplHPanel udajeHPanel = TemplateFactory.createHPanel(adresarEdit);


            // The first tab holds tablePanel itself, and the second gets tablePanel.cloneSelf();
            // the same filterPanel instance goes into both tabs.
            Template first = TemplateFactory.createSplitTemplTempl("email.vyrazene.split",
                    "Vyřazené zprávy",filterPanel, tablePanel);
            addTemplate(first);
            addTemplate(TemplateFactory.createSplitTemplTempl("email.vyrazene.split",
                    "Odesílatel",filterPanel,
                    TemplateFactory.createSplitTemplTempl("podatelna.vyrazene.ODESILATEL",
                    "Odesílatel",tablePanel.cloneSelf(), udajeHPanel)));


            first.show("", new ShowContext(this));

        } catch (Exception e) {
            // Any failure while building the templates is only printed, so the panel keeps just
            // the templates added before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        rejectedDataSource = MailroomDataSource.rejectedDataSource();
        setToolBar(AppManager.getAppManager().getSPToolBar());
        initTemplates();
        initActions();
    }

    @Override
    public void activate() {
        try {
            // Rereads the data each time the panel is activated, so changes made elsewhere appear.
            rejectedDataSource.reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void presunDoDorucenych() {
        // The selected view indices are used directly as data source row numbers in the loop
        // below.
        int[] selectedRows = rejectedDataSource.getTable().getSelectedRows();

        String msg = "Opravdu si přejete ";
        msg += (selectedRows.length == 1 ? "vybraný e-mail" : "vybrané emaily");
        msg += " přesunout do doručených e-mailů?";

        int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg,"Potvrzení",
            "YES NO", JOptionPane.QUESTION_MESSAGE);
        if (result != SPDialog.YES) {
            return;
        }
        // For each selected row, P000_TYP becomes "ED", and P000_VS is copied into
        // P000_PRIDELENE_CISLO only when it is neither null nor empty. Example: VS "123" sets
        // PRIDELENE_CISLO to "123", while VS "" leaves PRIDELENE_CISLO as it was.
        for (int i = 0; i < selectedRows.length; i++) {
            rejectedDataSource.setValueAt("ED", selectedRows[i], "P000_TYP");
            String prideleneCislo = (String) rejectedDataSource.getValueAt(selectedRows[i], "P000_VS");
            if (prideleneCislo != null && !prideleneCislo.isEmpty()) {
                rejectedDataSource.setValueAt(prideleneCislo, selectedRows[i], "P000_PRIDELENE_CISLO");
            }
        }
        try {
            rejectedDataSource.reopenHard();
            // The incoming data source is also reopened so that its view rereads the data after
            // the type change.
            MailroomDataSource.incomingDataSource().reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rejectMessagesAgain() {
        int[] selectedRows = rejectedDataSource.getTable().getSelectedRows();
        // With no selection the method returns before any dialog is shown.
        if (selectedRows == null || selectedRows.length == 0) {
            return;
        }

        String msg = "Opravdu si přejete znovu zamítnout ";
        msg += (selectedRows.length == 1 ? "vybranou zprávu?" : "vybrané zprávy?");

        int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg,"Potvrzení zamítnutí",
                "YES NO", JOptionPane.QUESTION_MESSAGE);
        if (result != SPDialog.YES) {
            return;
        }
        
        for (int i = 0; i < selectedRows.length; i++) {
            int selectedRow = selectedRows[i];
            // Each row's stored P000_DUVOD_VYRAZENI is passed to EmailRoomUtil.sendRejectMessage,
            // one call per row in selection order. A runtime exception from that call ends the
            // loop and skips the later rows and the reopen.
            String rejectReason = (String)rejectedDataSource.getValueAt(selectedRow, "P000_DUVOD_VYRAZENI");

            EmailRoomUtil.sendRejectMessage(rejectedDataSource, selectedRow, rejectReason);
        }
        try {
            rejectedDataSource.reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

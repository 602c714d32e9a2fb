/*
 * Module panel that lists service e-mails from MailroomDataSource.sluzebniEmailyDataSource, with a
 * date filter, a message table, and tabs for sender details and message content. init must run
 * first, because it loads the data source and then builds the templates and the toolbar action,
 * all of which bind to that source. The single action moves the selected messages to delivered
 * mail. It does this by writing ED into their P000_TYP column and then reloading both this source
 * and the incoming source.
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
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

import java.util.Date;

import javax.swing.JOptionPane;

public class SluzebniEmailPanel extends TabbedModulePanel {

    Date lastCRLcheck;
    /**
     * Codes for the reasons a message was rejected. REJECT_USER has the same value that
     * RejectReasonChooserDialog stores when the user-rejection option is chosen.
     */
    public static String REJECT_SIZE = "SIZE";
    public static String REJECT_WRONG_SIGNATURE = "WRONGSIG";
    public static String REJECT_WRONG_CIPHER = "WRONGCIPH";
    public static String REJECT_NO_SIGNATURE = "NOSIG";
    public static String REJECT_UNKNOWN_SIGNATURE = "UNKNOWNSIG";
    public static String REJECT_REVOK = "REVOKCERT";
    public static String REJECT_PATH = "PATHERROR";
    public static String REJECT_USER = "USERREJECT";
    public static String REJECT_ATTACHMENT = "ATTACHTYPE";
    public static String REJECT_PARSE_ERROR = "PARSEERROR";
    
    DataSource sluzebniDataSource = null;
    DataSource korespCertSrc = null;
    DataSource signerCertSource = null;
    DBComplexTable masterTable;
    ObsahZasilky obsah;

    public SluzebniEmailPanel(AbstractAppModule module) {
        super(module);
    }

    public void initActions() {
        DefaultActionSource das = new DefaultActionSource();
        SPAction action;

        // The action names the public method presunDoDorucenych below, which performs the move;
        // the numeric arguments go to SPAction as they are.
        action = new SPAction(this, "presunDoDorucenych", "Do doručených", 2735, 120, "podatelna/prijmout32.png", "podatelna/prijmout16.png");
        das.addAction(action);
        addUIActionSource(das);
    }

    public void initTemplates() {

        TemplHPanel masterTableTemplate;
        Template obsahPanel;
        TemplHPanel udajeHPanel;


        KorespFilterPanel filterPanel = new KorespFilterPanel();
        FilterPanel fp = null;
        // Filters sluzebniDataSource on its P000_DATUM_ODESLANO column, so the source must already
        // be loaded; init ensures this.
        fp = new DatumFilterPanel("dorucene.email.datum", "Datum", sluzebniDataSource, "P000_DATUM_ODESLANO");
        filterPanel.registerFilter(fp);

        masterTableTemplate = TemplateFactory.createTable("mailroom.incoming", "mailroom.incoming-table", "Doručené zprávy", sluzebniDataSource);
        masterTable = (DBComplexTable) masterTableTemplate.getInnerTemplate();

        // The address editor reads the sender fields from columns of the same source that start
        // with P000_OD_.
        DetailAddressSimple adresarEdit = new DetailAddressSimple(sluzebniDataSource, "P000_OD_", "");
        adresarEdit.setCaption("Odesílatel");
        adresarEdit.setId("podatelna.dorucene.odesilatel");
        udajeHPanel = TemplateFactory.createHPanel(adresarEdit);

        obsah = new ObsahZasilky();
        obsah.setEditable(false);
        obsah.setCaption("Obsah");
        obsah.setId("podatelna.dorucene.obsah");
        obsah.setMasterDataSource(sluzebniDataSource);
        // The content viewer is read-only and is bound to the same master source before its first
        // refresh.
        obsah.refresh();
        obsahPanel = TemplateFactory.createHPanel(obsah);


        Template first = TemplateFactory.createSplitTemplTempl("doruceneFilterSplit",
                "Doručené zprávy",
                filterPanel,
                masterTableTemplate);

        // The three tabs share one filter panel. The second and third tabs pair a clone of the
        // table template with the sender panel and the content panel respectively.
        addTemplate(first);

        addTemplate(TemplateFactory.createSplitTemplTempl("doruceneFilterSplit",
                "Odesílatel",
                filterPanel,
                TemplateFactory.createSplitTemplTempl("Podatelna.dorucene.ODESILATEL",
                "Odesílatel",
                masterTableTemplate.cloneSelf(),
                udajeHPanel)));

        addTemplate(TemplateFactory.createSplitTemplTempl("doruceneFilterSplit",
                "Obsah",
                filterPanel,
                TemplateFactory.createSplitTemplTempl("Podatelna.dorucene.OBSAH",
                "Obsah",
                masterTableTemplate.cloneSelf(),
                obsahPanel)));




        // Only the first tab is shown at start.
        first.show("", new ShowContext(this));
    }

    public void init() {
        // Must come before initTemplates, because every filter and template takes this field when
        // it is built; in the other order they would receive null.
        sluzebniDataSource = MailroomDataSource.sluzebniEmailyDataSource();
        setToolBar(
                AppManager.getAppManager().getSPToolBar());
        initTemplates();
        initActions();

    }

    public void presunDoDorucenych() {
        // Row indices come from the table bound to the source. With no rows selected, the loop
        // does nothing, but the confirmation and the reload still run.
        int[] selectedRows = sluzebniDataSource.getTable().getSelectedRows();

        // One selected row gives the singular wording and any other count gives the plural, so 3
        // rows ask about vybrané emaily.
        String msg = "Opravdu si přejete " + ((selectedRows.length == 1) ? "vybraný e-mail" : "vybrané emaily") + " přesunout do doručených e-mailů?";
        int result = SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), msg, "Potvrzení", "YES NO", JOptionPane.QUESTION_MESSAGE);
        // 4 is the dialog's "yes" answer
        if (result != SPDialog.YES) {
            return;
        }
        for (int i = 0; i < selectedRows.length; i++) {
            // Setting P000_TYP to ED on each selected row is the whole of the move.
            sluzebniDataSource.setValueAt("ED", selectedRows[i], "P000_TYP");
        }
        try {
            // Both sources are reopened so this list and the incoming list reload after the type
            // change; a failure is only printed.
            sluzebniDataSource.reopenHard();
            MailroomDataSource.incomingDataSource().reopenHard();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void activate() {
    }
}

/*
 * Tabbed panel that shows accepted messages from MailroomDataSource.acceptedDataSource. init
 * obtains the data source, then builds the views, then adds the MIME export action. There are
 * three tabs, and each pairs one shared date filter with a copy of the message table: the table
 * alone, the table with sender details, and the table with message content. The sender detail and
 * content views are bound to the same data source as the table, so they follow its current row.
 * activate reloads the data on every activation, and sendVyzvaKZaplaceni passes the current row to
 * PodatelnaActions.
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
import cz.solrero.db.ui.DBTable;
import cz.solrero.postoffice.dokumenty.ObsahZasilky;
import cz.solrero.postoffice.ui.DatumFilterPanel;
import cz.solrero.postoffice.ui.FilterPanel;
import cz.solrero.postoffice.ui.KorespFilterPanel;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;

/**
 * Tento panel zobrazuje akceptovane zpravy.
 * Z panelu lze odeslat vyzvu k zaplaceni.
 * 
 */
public class AkceptovaneZpravyPanel extends TabbedModulePanel
{

    /**
     * Null until init runs; every view, the filter and the actions read this one shared instance.
     */
    DataSource dataSource = null;
	/**
	 * Created in initTemplates; the export action reads its model when it is triggered.
	 */
	ObsahZasilky obsah;

    public AkceptovaneZpravyPanel(AbstractAppModule module)
    {
        super(module);
    }

    public void initActions()
    {
        final DefaultActionSource das = new DefaultActionSource();
        
        SPAction exportAction = new SPAction ( null, null, "Export zprávy do MIME", 2738, 123,
        		"export32.png", "export16.png")
        {
        	// Exports the original incoming MIME for the message loaded in the content view's
        	// model.
        	public void actionPerformed(ActionEvent e) {
        		MailroomUtil.exportOriginaIncomingMime(obsah.getModel(), dataSource);
        	}
        };
        
        das.addAction(exportAction);
        addUIActionSource(das);
    }

    /**
     * Metoda vytvori komponenty panelu
     */
    public void initTemplates()
    {
        try
        {
			KorespFilterPanel filterPanel = new KorespFilterPanel();
			FilterPanel fp = null;
			// Filters the shared data source by the P000_DATUM_ODESLANO column; the same filter
			// panel is put into all three tabs.
			fp = new DatumFilterPanel("akceptovane.email.datum", "Datum", dataSource, "P000_DATUM_ODESLANO");
			filterPanel.registerFilter(fp);
			       	
		//------------------------MASTER TABULKA------------
			DBComplexTable table = new DBComplexTable("podatelna.prijate.table");
			table.setDataSource( dataSource );
			DBTable dbTable = table.getDBTable();
			// The table gets only the refresh and edit default actions.
			dbTable.setDefaultTableActions(new DefaultTableActionSource(DefaultTableActionSource.MASK_REFRESH + DefaultTableActionSource.MASK_EDIT, dbTable ));

	        //template master table
	        Template tablePanel = TemplateFactory.createHPanel(table);
	        tablePanel.setCaption("Akceptované zprávy");


		//------------------------DETAIL ODESILATELE------------
	        DetailAddressSimple adresarEdit = new DetailAddressSimple( dataSource, "P000_OD_","" );
	        adresarEdit.setCaption("Odesílatel");
	        adresarEdit.setId("podatelna.akceptovane.odesilatel");
	        //template pro adresar
	        TemplHPanel udajeHPanel = TemplateFactory.createHPanel( adresarEdit );

	    	//------------------------Obsah------------
			obsah = new ObsahZasilky();
			obsah.setEditable(false);
			obsah.setCaption("Obsah");
			obsah.setId("podatelna.akceptovane.obsah");
			// Bound to the master data source, so the content follows the row selected in the
			// table.
			obsah.setMasterDataSource(dataSource);

			// The content view's print action goes into one action source, which is attached to
			// the table panel and to both clones below.
			SPAction tiskAkce = obsah.getTiskAction();
			DefaultActionSource das = new DefaultActionSource();
			das.addAction(tiskAkce);
			tablePanel.addUIActionSource(das);

			//template pro editaci obsahu dopisu
			Template obsahPanel = TemplateFactory.createHPanel(obsah);

			//----------------------------------------------------

            //zakladni view
            Template first = TemplateFactory.createSplitTemplTempl("akceptovane.email.split", "Akceptované zprávy", filterPanel, tablePanel);
            addTemplate(first);
            //template obsahujici tabulku a udaje odesilatele
            Template clone = tablePanel.cloneSelf();
            clone.addUIActionSource(das);
            addTemplate(TemplateFactory.createSplitTemplTempl("akceptovane.email.split", "Odesílatel", filterPanel, TemplateFactory.createSplitTemplTempl("podatelna.akceptovane.ODESILATEL", "Odesílatel", clone, udajeHPanel)));
            //template obsahujici tabulku a obsah zasilky
            clone = tablePanel.cloneSelf();
            clone.addUIActionSource(das);
            addTemplate(TemplateFactory.createSplitTemplTempl("akceptovane.email.split", "Obsah", filterPanel, TemplateFactory.createSplitTemplTempl("podatelna.akceptovane.OBSAH", "Obsah", clone, obsahPanel)));

            // The plain table view is shown first.
            first.show("", new ShowContext(this));
        }
        catch( Exception e )
        {
            // Any exception during building is only printed, so templates added before the failure
            // stay in place.
            e.printStackTrace();
        }
    }

    @Override
    public void init()
    {
        // Must come before initTemplates, because the filter, table and detail views are all bound
        // to this field when they are created.
        dataSource = MailroomDataSource.acceptedDataSource();

        setToolBar(AppManager.getAppManager().getSPToolBar());
        initTemplates();
        initActions();
    }
    
    @Override
    public void activate()
    {
    	try
        {
			// Reloads the accepted messages each time the panel is activated; a failure is only
			// printed.
			dataSource.reopenHard();
		}
		catch( Exception e )
        {
			e.printStackTrace();
		}
    }

    public void sendVyzvaKZaplaceni()
    {
    	// Acts on the data source's current row, the message selected in the table.
    	PodatelnaActions.getSingleInstance().sendVyzvaKZaplaceni(dataSource, dataSource.getCurrentRow());
    }
}

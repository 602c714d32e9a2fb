/*
 * Builds the module panel for certificate renewal requests: a main table of requests, a table of
 * related messages, and sender and content views. init loads the two data sources, sets the
 * toolbar, then builds the templates and only then the actions. The templates and the action
 * handlers all read the shared dataSource field, so nothing here works before init has run. Each
 * of the three tabs puts the same filter panel beside a different view: the
 * request/related-messages split, the sender address, or the content. Action handlers work on the
 * current or selected rows and then reload data.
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
import cz.solrero.postoffice.ui.TypZpravyFiltrPanel;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;

public class ElPodatelnaZadostiPanel extends TabbedModulePanel {

	public ElPodatelnaZadostiPanel(final AbstractAppModule module) {
		super(module);
	}
	
	/**
	 * Datový zdroj zpráv
	 */
	DataSource dataSource = null;

	/**
	 * Datový zdroj, který zpřístupňuje zprávy ve vazbě na žádost
	 */
	DataSource detailDataSource = null;
	
	/**
	 * One instance is placed beside the views in all three tabs, so the date and type filters
	 * registered in initTemplates appear on every tab.
	 */
	KorespFilterPanel filterPanel = new KorespFilterPanel();

	/**
	 * Each action gets this panel and a name string; the strings are the names of the public
	 * handler methods below, so keep them in step when renaming either.
	 */
	public void initActions() {
		DefaultActionSource das = null;
		SPAction akce = null;

		das = new DefaultActionSource();

		akce = PodatelnaActions.odeslatVyzvuKZaplaceniAction(this, "sendVyzvaKZaplaceni");
		das.addAction(akce);
		
		akce = PodatelnaActions.odeslatURLSCertifikatemAction(this, "odeslatURLSCertifikatem");
		das.addAction(akce);
		
		akce = PodatelnaActions.odeslatZneplatneniNasledneho(this, "zneplatneniNaslednehoCertifikatu");
		das.addAction(akce);

		akce = PodatelnaActions.presunoutDoDorucenychZprav(this, "presunoutDoDorucenychZprav");
		das.addAction(akce);

		addUIActionSource(das);
	}

	public void initTemplates() {
	
		try {
		// The table is bound to dataSource, which is still null unless init has already loaded it.
		DBComplexTable table = new DBComplexTable("podatelna.prijate.table");
		table.setDataSource(dataSource);
		DBTable dbTable = table.getDBTable();
		// The default table actions are limited to refresh and edit, combined by adding the two
		// mask constants.
		dbTable.setDefaultTableActions(new DefaultTableActionSource(DefaultTableActionSource.MASK_REFRESH + DefaultTableActionSource.MASK_EDIT, dbTable));
		
		Template detailPanel = TemplateFactory.createTable("detail.zadost", "detail.zadost.table", "Související zprávy",detailDataSource);
		
		Template tablePanel = TemplateFactory.createHPanel(table);
		tablePanel.setCaption("Žádosti o obnovu certifikátu");
			
		// Filtry
		FilterPanel fp = null;

		// Filters the main source by the P000_DATUM_ODESLANO column.
		fp = new DatumFilterPanel("odchozi.email.datum", "Datum", dataSource,
				"P000_DATUM_ODESLANO");
		filterPanel.registerFilter(fp);

	
		fp = new TypZpravyFiltrPanel("odchozi.zprava.typ", "Typ", dataSource);
		filterPanel.registerFilter(fp);	

		// mainPage splits the request table against the related-messages table built from
		// detailDataSource.
		Template mainPage = TemplateFactory.createSplitTemplTempl("zadosti.split", "Žádosti", tablePanel, detailPanel);
	
//		ODESLATEL
		DetailAddressSimple adresarEdit = new DetailAddressSimple(dataSource,
				"P000_OD_", "");
		adresarEdit.setCaption("Odesílatel");
		adresarEdit.setId("podatelna.akceptovane.odesilatel");
		TemplHPanel udajeHPanel = TemplateFactory.createHPanel(adresarEdit);

//		OBSAH
		ObsahZasilky obsah = new ObsahZasilky(false);
		obsah.setCaption("Obsah");
		obsah.setId("podatelna.akceptovane.obsah");
		obsah.setMasterDataSource(dataSource);
		SPAction tiskAkce = obsah.getTiskAction();
		DefaultActionSource das = new DefaultActionSource();
		das.addAction(tiskAkce);
		// The content view's print action is attached to the table panel, and the same action
		// source is added again to each clone below.
		tablePanel.addUIActionSource(das);
		
		Template obsahPanel = TemplateFactory.createHPanel(obsah);

		// The first tab shows the filters beside mainPage and takes its caption.
		Template first = TemplateFactory.createSplitTemplTempl("splitDoslaZadostiFilters", mainPage.getCaption(), filterPanel, mainPage);
		this.addTemplate(first);

		// The second and third tabs each get a fresh clone of the table panel, paired with the
		// sender view or the content view.
		Template clone = tablePanel.cloneSelf();
		clone.addUIActionSource(das);
		Template second = TemplateFactory.createSplitTemplTempl("splitDoslaZadostiFilters", "Odesílatel", filterPanel, 
			TemplateFactory.createSplitTemplTempl("podatelna.akceptovane.ODESILATEL", "Odesílatel", clone, udajeHPanel));
		
		this.addTemplate(second);
		
		clone = tablePanel.cloneSelf();
		clone.addUIActionSource(das);
		Template third = TemplateFactory.createSplitTemplTempl("splitDoslaZadostiFilters", "Obsah", filterPanel, 
			TemplateFactory.createSplitTemplTempl("podatelna.akceptovane.OBSAH", "Obsah", clone, obsahPanel));

		this.addTemplate(third);
		
		// Only the first tab is shown when the panel is built.
		first.show("", new ShowContext(this));

		// Reads the current P000_ID and writes it back, so the source sees a set of its current
		// value once all views are built.
		Object idPom = dataSource.getActualValue("P000_ID");
		dataSource.setActualValue(idPom, "P000_ID");
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	
	public void init() {
		// Both sources must be set here before initTemplates binds views to them.
		dataSource = MailroomDataSource.zadostiDataSource();
		detailDataSource = MailroomDataSource.zadostiDetailDataSource();
	
		this.setToolBar(AppManager.getAppManager().getSPToolBar());
		
		initTemplates();
		initActions();
	}
	
	/**
	 * Reloads the main list each time the panel is activated; a failure is only printed.
	 */
	public void activate() {
		try {
			dataSource.reopen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches the detail source again from MailroomDataSource instead of using the field, and
	 * hard-reloads it so the related messages show what the action just sent; errors are only
	 * printed.
	 */
	private void reopenDataSource()  {
		try {
			MailroomDataSource.zadostiDetailDataSource().reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Acts on the current row of the main source only.
	 */
	public void sendVyzvaKZaplaceni() {
		PodatelnaActions.getSingleInstance().sendVyzvaKZaplaceni(dataSource, dataSource.getCurrentRow());
		reopenDataSource();
	}
	
	public void odeslatURLSCertifikatem() {
		PodatelnaActions.getSingleInstance().odeslatURLSCertifikatem(dataSource, dataSource.getCurrentRow());
		reopenDataSource();
	}

	public void zneplatneniNaslednehoCertifikatu() {
		PodatelnaActions.getSingleInstance().sendZneplatneniNasledneho(dataSource, dataSource.getCurrentRow());
		reopenDataSource();
	}
	
	/**
	 * Unlike the single-row handlers, this walks every selected table row, moving each message to
	 * folder "ED" and unmarking it as a request, then reloads the main list once. An exception
	 * stops the loop with earlier rows already moved, and is shown in a dialog.
	 */
	public void presunoutDoDorucenychZprav() {
		try {
			int[] selectedRows =  dataSource.getTable().getSelectedRows();
			for (int i=0; i < selectedRows.length; i++) {
				System.out.print("Presouvani zpravy s id=");
				// The cast expects P000_ID to be an Integer; any other type throws and lands in
				// the catch.
				Integer p000_id = (Integer)dataSource.getValueAt(selectedRows[i], "P000_ID");
				System.out.println(p000_id);
				DoruceneZpravyPanel.moveMessageToFolder(p000_id, "ED");
				E100Utils.odznacJakoZadost(p000_id);
			}
			dataSource.reopenHard();
		} catch (Exception e) {
			e.printStackTrace();
			SPDialog.exception(e);
		}
	}
	
}

/*
 * Module tab that shows the voucher settings form. init builds NastaveniPoukazkaForm on the owner
 * master data source, wraps it in a horizontal panel template and adds it, reporting any exception
 * through SPDialog.exception. Every data source listener method is empty, so the panel does not
 * react to any event.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.TabbedModulePanel;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.template.TemplateFactory;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.ui.SPDialog;

public class NastaveniPoukazkaPanel extends TabbedModulePanel implements DataSourceValueChangedListener {

	boolean stredisko = false;

	public NastaveniPoukazkaPanel( AbstractAppModule module, boolean stredisko )
	{
		super( module );

		// Stored only; the form created in init is built without this flag.
		this.stredisko = stredisko;
		

	}

	public void init()
	{
		try {
			// The one-argument constructor is used, so the form gets stredisko false whatever this
			// panel holds.
			addTemplate(TemplateFactory.createHPanel(new NastaveniPoukazkaForm( PostOfficeDataSource.vlastnikMaster() )));
		} catch ( Exception ex ) {
			SPDialog.exception(ex);
		}
	}

	public void beforeRowAdded(DataSourceValueChangedEvent e) {
	}

	public void beforeRowDeleted(DataSourceValueChangedEvent e) {
	}

	public void beforeValueChanged(DataSourceValueChangedEvent e) {
	}

	public void reopened(DataSourceValueChangedEvent e) {
	}

	public void rowAdded(DataSourceValueChangedEvent e) {
	}

	public void rowDeleted(DataSourceValueChangedEvent e) {
	}

	public void valueChanged(DataSourceValueChangedEvent e) {
	}


}

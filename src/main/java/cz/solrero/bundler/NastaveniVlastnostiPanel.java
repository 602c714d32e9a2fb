package cz.solrero.bundler;

import cz.solrero.appmanager.TabbedModulePanel;

/**
 * Main window for Configuration (options) panel. 
 *
 */
public class NastaveniVlastnostiPanel extends TabbedModulePanel {

	NastaveniVlastnostiContentPane contentPane = null;

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#initTemplates()
	 */
	@Override
	protected void initTemplates() {
		// The form is kept in a field so activate can refresh its values.
		contentPane = new NastaveniVlastnostiContentPane();
		addTemplate(contentPane);
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.TabbedModulePanel#init()
	 */
	@Override
	public void init() {
		initTemplates();
	}

	/* (non-Javadoc)
	 * @see cz.solrero.appmanager.AppModulePanel#activate()
	 */
	public void activate() {
		// Before init has run there is no form, so activation does nothing.
		if(contentPane!=null){
			contentPane.initVals();
		}
	}

}

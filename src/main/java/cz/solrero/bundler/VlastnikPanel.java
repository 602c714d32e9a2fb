/*
 * Tabbed panel whose constructor adds one ZakladniUdaje template bound to the owner data source.
 */
package cz.solrero.bundler;

import cz.solrero.appmanager.TabbedModulePanel;

public class VlastnikPanel extends TabbedModulePanel {

	public VlastnikPanel() {
		super();
		templatesInit();
	}

	public void templatesInit() {
		ZakladniUdaje zu = new ZakladniUdaje(false, false);
		zu.setDataSource(BundlerDataSource.vlastnikDS(false));
		addTemplate(zu);
	}
}

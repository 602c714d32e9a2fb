/*
 * A tabbed module panel that only passes its owning module to TabbedModulePanel and adds nothing
 * of its own.
 */
package cz.solrero.postoffice.korespondence.poukazka.prijmova;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.TabbedModulePanel;

public class PrijmovaPoukazkaPanel extends TabbedModulePanel {

	public PrijmovaPoukazkaPanel(AbstractAppModule module) {
		super(module);
	}
	
}

/*
 * Registers an application module with code "modul.poukazka.vydajova" and three names; its main
 * panel is a TypePoukazkaPanel created once in the constructor and returned unchanged by
 * getHlavniPanel.
 */
package cz.solrero.postoffice.korespondence.poukazka.vydajova;

import cz.solrero.appmanager.AbstractAppModule;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.postoffice.korespondence.poukazka.TypePoukazkaPanel;

public class VydajovaPoukazkaModul extends AbstractAppModule {
	
	TypePoukazkaPanel vydajovaPoukazkaPanel = null;
	
	public VydajovaPoukazkaModul() {
		super();
		setKod("modul.poukazka.vydajova");
		setNazev("Výdajové poukázky");
		setDlouhyNazev("Výdajové poukázky");
		setPopis("Výdajové poukázky");
		// Built with this module as owner and a null second argument.
		vydajovaPoukazkaPanel = new TypePoukazkaPanel(this, null);
	}

	public ModulePanel getHlavniPanel() {
		return vydajovaPoukazkaPanel;
	}

	/**
	 * Does nothing on registration, so no child modules are added under the node.
	 */
	public void onRegister(AppManagerNode node) {
	}

}

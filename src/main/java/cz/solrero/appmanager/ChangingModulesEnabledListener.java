package cz.solrero.appmanager;

import java.util.EventListener;

/**
 * Posluchac povoleni a zakazani zmeny modulu (AppManager.setChangingModulesEnabled).
 */
public interface ChangingModulesEnabledListener extends EventListener {

	/**
	 * Zmena modulu byla opet povolena
	 */
	public void changingModulesEnabled(ChangingModulesEnabledEvent e);

	/**
	 * Zmena modulu byla zakazana
	 */
	public void changingModulesDisabled(ChangingModulesEnabledEvent e);
}

package cz.solrero.appmanager;

import java.util.EventObject;

/**
 * Udalost o povoleni nebo zakazani zmeny modulu v AppManageru.
 */
public class ChangingModulesEnabledEvent extends EventObject {

	/**
	 * Carries only the source. Listeners learn the new state from which listener method is called.
	 */
	public ChangingModulesEnabledEvent(Object source) {
		super(source);
	}
}

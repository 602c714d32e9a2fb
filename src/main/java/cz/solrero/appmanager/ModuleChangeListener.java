package cz.solrero.appmanager;

import java.util.EventListener;

/**
 * Posluchac zmeny aktivniho modulu (AppManager.addModuleChangeListener).
 */
public interface ModuleChangeListener extends EventListener {

	/**
	 * Je volana po zmene aktivniho modulu
	 */
	public void moduleChanged(ModuleChangeEvent e);
}

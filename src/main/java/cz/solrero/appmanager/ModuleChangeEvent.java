package cz.solrero.appmanager;

import java.util.EventObject;

/**
 * Udalost o zmene aktivniho modulu v AppManageru.
 */
public class ModuleChangeEvent extends EventObject {

	/**
	 * Both modules are transient, so they come back null if the event is serialized and read
	 * again.
	 */
	private transient AppModule oldModule;
	private transient AppModule newModule;

	/**
	 * @param source zdroj udalosti (AppManager)
	 * @param oldModule drive aktivni modul, null pri prvni aktivaci
	 * @param newModule nove aktivni modul
	 */
	public ModuleChangeEvent(Object source, AppModule oldModule, AppModule newModule) {
		super(source);
		this.oldModule = oldModule;
		this.newModule = newModule;
	}

	/**
	 * Vraci modul, ktery byl aktivni pred zmenou (muze byt null)
	 */
	public AppModule getOldModule() { return oldModule; }

	/**
	 * Vraci nove aktivni modul
	 */
	public AppModule getNewModule() { return newModule; }
}

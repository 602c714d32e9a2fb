package cz.solrero.dts;

import cz.solrero.tools.Settings;

import java.util.HashMap;

/**
 *	Udaje, ktere ovlivnuji nastaveni zobrazeni, nebo funkcnost modelu 
 */
public class ModelSettings extends Settings {
	
	/**
	 * Settings per column, keyed by column index; an index with no entry yields null from
	 * getColumnSettings.
	 */
	HashMap<Integer, Settings> columnModelSettings = new HashMap<Integer, Settings>();
	
	public Settings getColumnSettings(int index) {
		return columnModelSettings.get(index);
	}

}

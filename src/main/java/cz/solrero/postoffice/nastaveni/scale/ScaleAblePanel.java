package cz.solrero.postoffice.nastaveni.scale;

/**
 * Supplies the scale choice that PortPropertiesWindow reads each time it builds an AScale.
 */
public interface ScaleAblePanel {
	/**
	 *  Vrati ID aktualnich vybranych vah nebo NULL
	 * @return
	 */
	Integer activeScale();
	/**
	 * Vrati port, ktery je aktualne nastaven
	 * @return
	 */
	Object activePort();
	
	/**
	 * Vrati stav, pokud je aktivni balancingMod pro danou vahu
	 * @return
	 */
	boolean activeBalancing();
}

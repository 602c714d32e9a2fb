package cz.solrero.dbupdate.exception;

/**
 * Vyjimka pri nespravne zadane aplikaci.
 * 
 */
public class IllegalAppException extends Exception {

	/**
	 * konstruktor
	 * @param appId aktualni konestova aplikace
	 * @param scriptAppId aplikace pro kterou je skript napsan
	 */
	public IllegalAppException(String appId, String scriptAppId) {
		// Argument order matters: the first names the running application, the second the
		// application the script targets.
		super("Skript na aktualizaci databaze je spusten v prostredi aplikace: "
				+ appId + ", ale je urcen pro aplikaci:" + scriptAppId);

	}

}

package cz.solrero.dbupdate.exception;

/**
 * Vyjimka pri spatnych vstupnich podminkach skriptu.
 * 
 * 
 */
public class IllegalDBUpdatePreconditionsException extends Exception {

	/**
	 * konstruktor
	 * 
	 *  
	 */
	public IllegalDBUpdatePreconditionsException() {
		// The message is fixed and gives no detail about which precondition failed.
		super("Nejsou splneny vstupni podminky scriptu.");
	}

}

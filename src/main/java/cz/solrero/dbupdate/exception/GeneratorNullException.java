package cz.solrero.dbupdate.exception;

/**
 * Vjimka pro to pokud je nazev generatoru nevalidni.
 * 
 */
public class GeneratorNullException extends Exception {

	/**
	 * 
	 * konstuktor
	 * 
	 */
	public GeneratorNullException() {
		// The message is fixed and carries no generator name, so it cannot show which value
		// failed.
		super("Nazev generatoru nemuze byt null.");
	}
}

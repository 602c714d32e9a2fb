/*
 * Checked exception for a missing log directory, always carrying the same fixed message.
 */
package cz.solrero.log;

public class LogPackingException extends Exception {
	public LogPackingException() {
		super("Adresar log neexistuje");
	}
}

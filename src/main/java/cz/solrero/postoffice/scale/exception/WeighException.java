/*
 * Checked weighing error with either a fixed generic message or the caller's text.
 */
package cz.solrero.postoffice.scale.exception;

public class WeighException extends Exception {
	public WeighException() {
		super("Neznámá chyba!");
	}

	public WeighException(String msg) {
		super(msg);
	}
}

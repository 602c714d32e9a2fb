/*
 * General checked exception for scale errors, carrying the caller's message unchanged.
 */
package cz.solrero.postoffice.scale.exception;

public class ScaleException extends Exception {
	public ScaleException(String messg) {
		super(messg);
	}
}

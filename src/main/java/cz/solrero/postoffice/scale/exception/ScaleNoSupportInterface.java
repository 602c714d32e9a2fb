/*
 * Checked exception thrown when a scale cannot use the requested port type.
 */
package cz.solrero.postoffice.scale.exception;

public class ScaleNoSupportInterface extends Exception {
	public ScaleNoSupportInterface(String message) {
		super(message);
	}
}

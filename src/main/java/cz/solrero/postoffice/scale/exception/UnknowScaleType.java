/*
 * Checked exception for an unknown scale type; adds a fixed prefix to the given text.
 */
package cz.solrero.postoffice.scale.exception;

public class UnknowScaleType extends Exception {
	public UnknowScaleType(String message) {
		super("Neznamy typ vahy: " + message);
	}
}

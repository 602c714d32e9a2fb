/*
 * Checked exception with a fixed message: item exceeds the scale's capacity.
 */
package cz.solrero.postoffice.scale.exception;

public class OverflowResultWeight extends Exception {
	public OverflowResultWeight() {
		super("Hmotnost vazeneho predmentu je vetsi nez nostnost vahy");
	}
}

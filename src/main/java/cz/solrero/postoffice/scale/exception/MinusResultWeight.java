/*
 * Checked exception with a fixed message reporting a negative weighing result.
 */
package cz.solrero.postoffice.scale.exception;

public class MinusResultWeight extends Exception {
	public MinusResultWeight() {
		super("Hodnota vazeni je zaporna");
	}
}

/*
 * FrankMachineException with a fixed message, optionally followed directly by caller text; the
 * franking code throws it.
 */
package cz.solrero.postoffice.frankmachine.exception;

public class FrankException
	extends FrankMachineException {

	public FrankException() {
		super("Frrankoavni se nezdarilo");
	}

	public FrankException(String messg) {
		super("Frrankoavni se nezdarilo" + messg);
	}
}

/*
 * Checked base exception for all franking-machine errors, carrying only a message.
 */
package cz.solrero.postoffice.frankmachine.exception;

public class FrankMachineException
	extends Exception {

	public FrankMachineException(String messg) {
		super(messg);
	}
}

/*
 * Signals that FrankMachineFactory got an id matching no enabled machine.
 */
package cz.solrero.postoffice.frankmachine.exception;

public class CreateFrankMachineException
	extends FrankMachineException {
	
	public CreateFrankMachineException() {
		super("Neznamy druh frankovaciho stroje");
	}
}
